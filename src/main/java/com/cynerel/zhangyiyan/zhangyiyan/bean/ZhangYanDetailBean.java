/*
 * Keeps a single evaluation record with its picture list, wrapped with a message and a numeric
 * status, as mutable objects whose setters store values and whose getters return them with no
 * other logic. The outer object owns one DataEntity, which in turn owns a List of PiclistEntity.
 * Each level stays null until it is set, so readers go from data to piclist and check for null at
 * each step. The fields match the per-item entity in ZhangYanJiLuBean, except that the result
 * name, age and kiln are String here and the picture entry's evaluationid is int.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

public class ZhangYanDetailBean {

    /**
     * A single DataEntity, unlike ZhangYanJiLuBean, where data is a List.
     */
    private DataEntity data;
    private String message;
    /**
     * An int, so a status that was never set reads as 0.
     */
    private int status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the held instance itself, so edits made through it change this bean.
     */
    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A nested record whose status field is separate from the outer status, with its own setter
     * and getter.
     */
    public static class DataEntity {

        /**
         * These int ids and counts read as 0 when unset, which cannot be told apart from a real 0.
         */
        private int evaluationid;
        private int foruserid;
        private int typeid;
        private int starnum;
        private String videoaffix;
        private int beuserid;
        /**
         * createtime, evaluatetime and overtime are long, so values beyond the int range, such as
         * 1500000000000, fit; the code does not check the order of the three.
         */
        private long createtime;
        private int status;
        private int resulttype;
        /**
         * Typed as String here but as Object in ZhangYanJiLuBean, so code that copies a value from
         * that type into this one needs a null check and a cast or toString.
         */
        private String resultname;
        private String resultage;
        private String resultkiln;
        private String resultaffix;
        private long evaluatetime;
        private int isquestion;
        private String coverpic;
        private long overtime;
        private int isdel;
        /**
         * Holds whatever List is passed in; the setter does not copy it, so later changes by the
         * caller show through getPiclist.
         */
        private List<PiclistEntity> piclist;

        public void setEvaluationid(int evaluationid) {
            this.evaluationid = evaluationid;
        }

        public void setForuserid(int foruserid) {
            this.foruserid = foruserid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public void setStarnum(int starnum) {
            this.starnum = starnum;
        }

        public void setVideoaffix(String videoaffix) {
            this.videoaffix = videoaffix;
        }

        public void setBeuserid(int beuserid) {
            this.beuserid = beuserid;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setResulttype(int resulttype) {
            this.resulttype = resulttype;
        }

        public void setResultname(String resultname) {
            this.resultname = resultname;
        }

        public void setResultage(String resultage) {
            this.resultage = resultage;
        }

        public void setResultkiln(String resultkiln) {
            this.resultkiln = resultkiln;
        }

        public void setResultaffix(String resultaffix) {
            this.resultaffix = resultaffix;
        }

        public void setEvaluatetime(long evaluatetime) {
            this.evaluatetime = evaluatetime;
        }

        public void setIsquestion(int isquestion) {
            this.isquestion = isquestion;
        }

        public void setCoverpic(String coverpic) {
            this.coverpic = coverpic;
        }

        public void setOvertime(long overtime) {
            this.overtime = overtime;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        public void setPiclist(List<PiclistEntity> piclist) {
            this.piclist = piclist;
        }

        public int getEvaluationid() {
            return evaluationid;
        }

        public int getForuserid() {
            return foruserid;
        }

        public int getTypeid() {
            return typeid;
        }

        public int getStarnum() {
            return starnum;
        }

        public String getVideoaffix() {
            return videoaffix;
        }

        public int getBeuserid() {
            return beuserid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getStatus() {
            return status;
        }

        public int getResulttype() {
            return resulttype;
        }

        public String getResultname() {
            return resultname;
        }

        public String getResultage() {
            return resultage;
        }

        public String getResultkiln() {
            return resultkiln;
        }

        public String getResultaffix() {
            return resultaffix;
        }

        public long getEvaluatetime() {
            return evaluatetime;
        }

        public int getIsquestion() {
            return isquestion;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public long getOvertime() {
            return overtime;
        }

        public int getIsdel() {
            return isdel;
        }

        /**
         * May return null when never set, or an empty list; callers should handle both before
         * iterating.
         */
        public List<PiclistEntity> getPiclist() {
            return piclist;
        }

        /**
         * One picture entry. Its evaluationid is an int, so it reads 0 when unset, and nothing
         * checks that it matches the parent's evaluationid.
         */
        public static class PiclistEntity {

            private int id;
            private int evaluationid;
            private String evaluationpic;

            public void setId(int id) {
                this.id = id;
            }

            public void setEvaluationid(int evaluationid) {
                this.evaluationid = evaluationid;
            }

            public void setEvaluationpic(String evaluationpic) {
                this.evaluationpic = evaluationpic;
            }

            public int getId() {
                return id;
            }

            public int getEvaluationid() {
                return evaluationid;
            }

            /**
             * Returns the stored String unchanged, or null if it was never set.
             */
            public String getEvaluationpic() {
                return evaluationpic;
            }
        }
    }
}
