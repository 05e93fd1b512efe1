package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 人物画像：data 为用户的星级概况和各窑口星级（TechStarBean）。
 */
public class ProfileBean extends ShanChangBean {

    private TechStarBean data;

    public TechStarBean getData() {
        return data;
    }
}
