package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 掌眼状态：data 为掌眼的状态值。
 */
public class ZhangYanStatusBean extends ShanChangBean {

    private int data;

    public int getData() {
        return data;
    }
}
