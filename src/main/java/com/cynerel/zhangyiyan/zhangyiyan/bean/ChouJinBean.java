/*
 * Holds a list-shaped reply: a message string, an int status and a list of DataEntity rows, each
 * describing one withdrawid with its sum, status, createtime and systemno. The outer and nested
 * classes are plain holders. Every setter stores its argument as given and every getter returns
 * the stored value, so nothing is checked, copied or converted here.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

public class ChouJinBean {

    private String message;
    private int status;
    /**
     * Stays null until setData runs, so readers must handle a null list as well as an empty one.
     */
    private List<DataEntity> data;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int withdrawid;
        private int userid;
        /**
         * Kept as a double, so a sum is binary floating point and a decimal amount may not be
         * exact.
         */
        private double withdrawsum;
        private long createtime;
        /**
         * This row status is separate from the reply's own status field; neither is derived from
         * the other.
         */
        private int status;
        private String systemno;

        public void setWithdrawid(int withdrawid) {
            this.withdrawid = withdrawid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setWithdrawsum(double withdrawsum) {
            this.withdrawsum = withdrawsum;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSystemno(String systemno) {
            this.systemno = systemno;
        }

        public int getWithdrawid() {
            return withdrawid;
        }

        public int getUserid() {
            return userid;
        }

        public double getWithdrawsum() {
            return withdrawsum;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getStatus() {
            return status;
        }

        public String getSystemno() {
            return systemno;
        }
    }
}
