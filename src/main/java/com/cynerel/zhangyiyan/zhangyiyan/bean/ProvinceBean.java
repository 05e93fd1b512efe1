package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 地区（省份）列表
 */
public class ProvinceBean extends ShanChangBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int areaid;
        private String areaname;

        public int getAreaid() {
            return areaid;
        }

        public String getAreaname() {
            return areaname;
        }
    }
}
