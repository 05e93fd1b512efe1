/*
 * Models a reply carrying one DataEntity instead of a list, alongside a message string and an int
 * status. DataEntity pairs a double amount with a nested RewardEntity. RewardEntity repeats the
 * reward row fields of HongBaoBean's DataEntity and adds an Object tradeno. The levels nest
 * strictly (reply, then data, then reward) and each reference may be null. Readers therefore call
 * getData and then getReward, checking for null at each step.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class LingHongBaoBean {

    /**
     * A single object, not a list; null until setData is called.
     */
    private DataEntity data;
    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataEntity {

        /**
         * amount is a double kept apart from the reward's rewardprice; nothing here keeps the two
         * equal.
         */
        private double amount;
        /**
         * Null unless setReward runs, so a chained getReward().getRewardid() can throw
         * NullPointerException.
         */
        private RewardEntity reward;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public RewardEntity getReward() {
            return reward;
        }

        public void setReward(RewardEntity reward) {
            this.reward = reward;
        }

        public static class RewardEntity {

            private int rewardid;
            private int userid;
            private double rewardprice;
            private int rewardtype;
            private int fromid;
            private int isopen;
            private int isrec;
            /**
             * Declared as Object, so it may hold a string, a number, another type or null; check
             * its runtime type with instanceof before casting.
             */
            private Object tradeno;
            /**
             * A long like createtime in the other beans here; it stays zero when never set.
             */
            private long createtime;

            public int getRewardid() {
                return rewardid;
            }

            public void setRewardid(int rewardid) {
                this.rewardid = rewardid;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public double getRewardprice() {
                return rewardprice;
            }

            public void setRewardprice(double rewardprice) {
                this.rewardprice = rewardprice;
            }

            public int getRewardtype() {
                return rewardtype;
            }

            public void setRewardtype(int rewardtype) {
                this.rewardtype = rewardtype;
            }

            public int getFromid() {
                return fromid;
            }

            public void setFromid(int fromid) {
                this.fromid = fromid;
            }

            public int getIsopen() {
                return isopen;
            }

            public void setIsopen(int isopen) {
                this.isopen = isopen;
            }

            public int getIsrec() {
                return isrec;
            }

            public void setIsrec(int isrec) {
                this.isrec = isrec;
            }

            public Object getTradeno() {
                return tradeno;
            }

            public void setTradeno(Object tradeno) {
                this.tradeno = tradeno;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }
        }
    }
}
