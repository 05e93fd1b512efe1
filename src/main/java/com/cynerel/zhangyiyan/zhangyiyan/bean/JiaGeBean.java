/*
 * Price list response; each entry pairs a display name with an amount.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 价格表：每项为收费名称和金额。
 */
public class JiaGeBean extends ShanChangBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String pricename;
        /**
         * Held as a double, so an amount such as 9.9 may not be exact in binary.
         */
        private double price;

        public String getPricename() {
            return pricename;
        }

        public double getPrice() {
            return price;
        }
    }
}
