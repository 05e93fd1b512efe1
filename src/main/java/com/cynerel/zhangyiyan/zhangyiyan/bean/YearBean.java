package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 年代列表
 */
public class YearBean extends ShanChangBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int ageid;
        private String agename;

        public int getAgeid() {
            return ageid;
        }

        public String getAgename() {
            return agename;
        }
    }
}
