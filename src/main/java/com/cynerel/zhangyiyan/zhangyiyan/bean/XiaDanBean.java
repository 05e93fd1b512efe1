package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 下单的返回：data.orderno 为订单号。
 */
public class XiaDanBean extends ShanChangBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String orderno;

        public String getOrderno() {
            return orderno;
        }
    }
}
