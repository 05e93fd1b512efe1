/*
 * Wraps one DataEntity order record with a message string and an int status. DataEntity carries
 * several ids and trade numbers, a double orderprice, a String ordername and a long create time.
 * It also holds several int codes and an Object shipping value. Every accessor only stores or
 * returns its field, so no state change or validation happens here.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class ShenQingTuiKuanBean {

    private String message;
    /**
     * A single object, null until setData runs.
     */
    private DataEntity data;
    private int status;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataEntity {

        /**
         * systemtradeno and outtradeno are separate Strings; nothing here links them or checks
         * that either is present.
         */
        private String systemtradeno;
        /**
         * targetid is an int here, while MessageBean stores its targetid as a String.
         */
        private int targetid;
        private int userid;
        private String ordername;
        private int orderstatus;
        /**
         * Declared as Object, so it may be null or any type; check with instanceof before casting.
         */
        private Object ordershipping;
        private String outtradeno;
        /**
         * orderstatus, orderattribute, orderisdel, orderpaytype and ordertype are raw ints with
         * default 0; this class maps none of them to named values.
         */
        private int orderattribute;
        private int orderisdel;
        private int orderpaytype;
        /**
         * A double, so a price of 0.1 plus 0.2 sums to 0.30000000000000004; round the result or
         * use BigDecimal when totalling.
         */
        private double orderprice;
        private int ordertype;
        private int orderid;
        /**
         * A long that stays zero when never set.
         */
        private long ordercreatetime;

        public void setSystemtradeno(String systemtradeno) {
            this.systemtradeno = systemtradeno;
        }

        public void setTargetid(int targetid) {
            this.targetid = targetid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setOrdername(String ordername) {
            this.ordername = ordername;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setOrdershipping(Object ordershipping) {
            this.ordershipping = ordershipping;
        }

        public void setOuttradeno(String outtradeno) {
            this.outtradeno = outtradeno;
        }

        public void setOrderattribute(int orderattribute) {
            this.orderattribute = orderattribute;
        }

        public void setOrderisdel(int orderisdel) {
            this.orderisdel = orderisdel;
        }

        public void setOrderpaytype(int orderpaytype) {
            this.orderpaytype = orderpaytype;
        }

        public void setOrderprice(double orderprice) {
            this.orderprice = orderprice;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public void setOrdercreatetime(long ordercreatetime) {
            this.ordercreatetime = ordercreatetime;
        }

        public String getSystemtradeno() {
            return systemtradeno;
        }

        public int getTargetid() {
            return targetid;
        }

        public int getUserid() {
            return userid;
        }

        public String getOrdername() {
            return ordername;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public Object getOrdershipping() {
            return ordershipping;
        }

        public String getOuttradeno() {
            return outtradeno;
        }

        public int getOrderattribute() {
            return orderattribute;
        }

        public int getOrderisdel() {
            return orderisdel;
        }

        public int getOrderpaytype() {
            return orderpaytype;
        }

        public double getOrderprice() {
            return orderprice;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public int getOrderid() {
            return orderid;
        }

        public long getOrdercreatetime() {
            return ordercreatetime;
        }
    }
}
