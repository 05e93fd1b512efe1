/*
 * Wraps a reply made of a message, an int status and a list of DataEntity reward rows. Each row
 * carries int ids, a double rewardprice, an int rewardtype, two int flags and a long createtime.
 * Setters and getters only store and return fields, so this class checks no value.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

public class HongBaoBean {

    private String message;
    private int status;
    /**
     * Null until setData is called; callers should treat a null list and an empty list separately.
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

        private int rewardid;
        private int userid;
        /**
         * A double, so a price is binary floating point and a decimal value may not be held
         * exactly.
         */
        private double rewardprice;
        private int rewardtype;
        private int fromid;
        /**
         * isopen and isrec are plain ints that default to 0; nothing here restricts them to 0 or
         * 1.
         */
        private int isopen;
        private int isrec;
        private long createtime;

        public void setRewardid(int rewardid) {
            this.rewardid = rewardid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setRewardprice(double rewardprice) {
            this.rewardprice = rewardprice;
        }

        public void setRewardtype(int rewardtype) {
            this.rewardtype = rewardtype;
        }

        public void setFromid(int fromid) {
            this.fromid = fromid;
        }

        public void setIsopen(int isopen) {
            this.isopen = isopen;
        }

        public void setIsrec(int isrec) {
            this.isrec = isrec;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getRewardid() {
            return rewardid;
        }

        public int getUserid() {
            return userid;
        }

        public double getRewardprice() {
            return rewardprice;
        }

        public int getRewardtype() {
            return rewardtype;
        }

        public int getFromid() {
            return fromid;
        }

        public int getIsopen() {
            return isopen;
        }

        public int getIsrec() {
            return isrec;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
