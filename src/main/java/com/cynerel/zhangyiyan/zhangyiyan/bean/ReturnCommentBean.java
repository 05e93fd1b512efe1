/*
 * Wraps one DataBean with a message string and an int status. DataBean joins the fields of a
 * single look entry with kiln data, two int display flags, an int resultparam and a list of
 * remarks. The remarks are typed as DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity, so
 * this class compiles against that nested type. Any change to that type changes what the list
 * holds.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

public class ReturnCommentBean {

    /**
     * A single object, null until setData runs.
     */
    private DataBean data;
    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * Unlike ArticalBean, this holds only true and false integrals, with no uncertainintegral,
         * isfinish or lookvideo.
         */
        private int falseintegral;
        private String foruserid;
        private int typeid;
        private String lookid;
        private int trueintegral;
        /**
         * isShowRemarkList and isShowResult are ints, not booleans, so readers compare them to
         * numeric values; both default to 0.
         */
        private int isShowRemarkList;
        private String kilnname;
        private int isShowResult;
        private String kilnid;
        private long createtime;
        /**
         * Null until setRemarks runs; the getter returns the same list reference, so changes made
         * through it reach this bean.
         */
        private List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> remarks;

        /**
         * resultparam is an int with default 0; no method here derives it from the other fields.
         */
        private int resultparam;

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getKilnname() {
            return kilnname;
        }

        public void setKilnname(String kilnname) {
            this.kilnname = kilnname;
        }

        public String getKilnid() {
            return kilnid;
        }

        public void setKilnid(String kilnid) {
            this.kilnid = kilnid;
        }

        public String getForuserid() {
            return foruserid;
        }

        public void setForuserid(String foruserid) {
            this.foruserid = foruserid;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getLookid() {
            return lookid;
        }

        public void setLookid(String lookid) {
            this.lookid = lookid;
        }

        public int getFalseintegral() {
            return falseintegral;
        }

        public void setFalseintegral(int falseintegral) {
            this.falseintegral = falseintegral;
        }

        public int getResultparam() {
            return resultparam;
        }

        public void setResultparam(int resultparam) {
            this.resultparam = resultparam;
        }

        public int getTrueintegral() {
            return trueintegral;
        }

        public void setTrueintegral(int trueintegral) {
            this.trueintegral = trueintegral;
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

        public List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> getRemarks() {
            return remarks;
        }

        public void setRemarks(List<DaJiaKanListBean.DataEntity.PerlookEntity.RemarksEntity> remarks) {
            this.remarks = remarks;
        }
    }
}
