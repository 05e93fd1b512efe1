/*
 * Models the 大家看 list response and the entry type PerlookEntity, which other beans extend for
 * records and for appraisals attached to lots. Most entry fields are read-only, but the result,
 * the display flags, the kiln fields, the integrals, the remarks and the percentages have setters.
 * Those values can therefore be changed on a loaded object.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 大家看列表：data.time 为计时的分钟数，data.perlook 为各条大家看。
 */
public class DaJiaKanListBean extends ShanChangBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * An int field, so it stays 0 when never set.
         */
        private int time;
        private List<PerlookEntity> perlook;

        public int getTime() {
            return time;
        }

        /**
         * Returned as stored, with no empty default, so callers must allow for null.
         */
        public List<PerlookEntity> getPerlook() {
            return perlook;
        }

        /**
         * 一条大家看（也是大家看记录和拍品所带的鉴定记录的结构）。
         */
        public static class PerlookEntity {

            private int lookid;
            private int foruserid;
            private int typeid;
            /**
             * 1 表示已结束
             */
            private int isfinish;
            /**
             * 结果：1 开门，2 新仿，其他有疑
             */
            private int resultparam;
            /**
             * Pictures of the entry, each holding one lookpic string.
             */
            private List<PicsEntity> pics;
            private String coverpic;
            private String lookvideo;
            /**
             * 发布时间（毫秒）
             */
            private long createtime;
            /**
             * 0 表示是自己发布的
             */
            private int ismy;
            /**
             * isShowRemarkList and isShowResult are int flags rather than booleans, and both have
             * setters, so the display state can be switched on an entry after loading.
             */
            private int isShowRemarkList;
            private int isShowResult;
            /**
             * kilnid is a String, unlike the int ids above, and it is set separately from kilnname
             * by its own setter.
             */
            private String kilnid;
            private String kilnname;
            private int trueintegral;
            private int falseintegral;
            /**
             * Has a setter, so the whole remark list can be replaced after loading.
             */
            private List<RemarksEntity> remarks;
            /**
             * The three percentages are held as strings, so any number formatting or % sign comes
             * from the response or from whoever calls the setter, not from this class.
             */
            private String truepercent;
            private String falsepercent;
            private String unpercent;

            public int getLookid() {
                return lookid;
            }

            public int getForuserid() {
                return foruserid;
            }

            public int getTypeid() {
                return typeid;
            }

            public int getIsfinish() {
                return isfinish;
            }

            public int getResultparam() {
                return resultparam;
            }

            /**
             * Lets the result be changed after loading; with the codes in the field comment, 1
             * reads as 开门, 2 as 新仿 and any other value as 有疑.
             */
            public void setResultparam(int resultparam) {
                this.resultparam = resultparam;
            }

            public List<PicsEntity> getPics() {
                return pics;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public String getLookvideo() {
                return lookvideo;
            }

            /**
             * Milliseconds as stored, per the field comment.
             */
            public long getCreatetime() {
                return createtime;
            }

            /**
             * Compare with 0 to pick out the user's own entries.
             */
            public int getIsmy() {
                return ismy;
            }

            public int getIsShowRemarkList() {
                return isShowRemarkList;
            }

            public void setIsShowRemarkList(int isShowRemarkList) {
                this.isShowRemarkList = isShowRemarkList;
            }

            public int getIsShowResult() {
                return isShowResult;
            }

            public void setIsShowResult(int isShowResult) {
                this.isShowResult = isShowResult;
            }

            public String getKilnid() {
                return kilnid;
            }

            public void setKilnid(String kilnid) {
                this.kilnid = kilnid;
            }

            public String getKilnname() {
                return kilnname;
            }

            public void setKilnname(String kilnname) {
                this.kilnname = kilnname;
            }

            public int getTrueintegral() {
                return trueintegral;
            }

            public void setTrueintegral(int trueintegral) {
                this.trueintegral = trueintegral;
            }

            public int getFalseintegral() {
                return falseintegral;
            }

            public void setFalseintegral(int falseintegral) {
                this.falseintegral = falseintegral;
            }

            public List<RemarksEntity> getRemarks() {
                return remarks;
            }

            public void setRemarks(List<RemarksEntity> remarks) {
                this.remarks = remarks;
            }

            public String getTruepercent() {
                return truepercent;
            }

            public void setTruepercent(String truepercent) {
                this.truepercent = truepercent;
            }

            public String getFalsepercent() {
                return falsepercent;
            }

            public void setFalsepercent(String falsepercent) {
                this.falsepercent = falsepercent;
            }

            public String getUnpercent() {
                return unpercent;
            }

            public void setUnpercent(String unpercent) {
                this.unpercent = unpercent;
            }

            /**
             * Picture entry that AuctionListBean reuses, through an empty subclass, for lot
             * pictures.
             */
            public static class PicsEntity {

                private String lookpic;

                public String getLookpic() {
                    return lookpic;
                }
            }

            /**
             * 一条点评
             */
            public static class RemarksEntity {

                private int remarkuser;
                /**
                 * 0 仿，1 真，2 有一眼
                 */
                private int remark;
                /**
                 * Star count as a plain int; no range is enforced here.
                 */
                private int starnum;
                /**
                 * Belongs to this remark, separate from the kilnname of the entry that holds it.
                 */
                private String kilnname;

                public int getRemarkuser() {
                    return remarkuser;
                }

                /**
                 * Returns the raw code; turning 0, 1 and 2 into 仿, 真 and 有一眼 is left to the
                 * caller.
                 */
                public int getRemark() {
                    return remark;
                }

                public int getStarnum() {
                    return starnum;
                }

                public String getKilnname() {
                    return kilnname;
                }
            }
        }
    }
}
