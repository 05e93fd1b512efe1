/*
 * Wraps the user's record list; each entry inherits every field of PerlookEntity through an empty
 * subclass.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 我的大家看记录；每条与大家看列表里的一条同一结构。
 */
public class DaJiaKanJiLuBean extends ShanChangBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends DaJiaKanListBean.DataEntity.PerlookEntity {
    }
}
