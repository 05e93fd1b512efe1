/*
 * Keeps a list of evaluation records with a message and a numeric status, each record carrying its
 * own picture list, as mutable objects with a getter and a setter for each field and no logic.
 * Setters store values and getters return the same references, so the outer List, each DataEntity
 * and each piclist stay shared with whoever set them. The result name, age and kiln, and the
 * picture entry's evaluationid, are typed as Object, so readers must check or cast them.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

public class ZhangYanJiLuBean {

    private String message;
    private int status;
    /**
     * Null until setData runs; a missing list and an empty list are different states, and callers
     * must handle both.
     */
    private List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored List itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * The per-record type. It has the same simple name as the nested class in ZhangYanDetailBean,
     * but the two are distinct types and cannot be assigned to each other.
     */
    public static class DataEntity {

        private int evaluationid;
        private int foruserid;
        private int typeid;
        private int starnum;
        private String videoaffix;
        private int beuserid;
        /**
         * A long holds large values such as 1500000000000 without overflow; no unit is enforced
         * and no order is checked among createtime, evaluatetime and overtime.
         */
        private long createtime;
        private int status;
        private int resulttype;
        /**
         * Typed as Object, so a value may arrive as a String, a number or null; callers cast it or
         * call toString after a null check.
         */
        private Object resultname;
        private Object resultage;
        private Object resultkiln;
        private String resultaffix;
        private long evaluatetime;
        private int isquestion;
        private String coverpic;
        private long overtime;
        /**
         * isdel, isquestion and status are ints with no range check, so any integer is kept as
         * given.
         */
        private int isdel;
        private List<PiclistEntity> piclist;

        public int getEvaluationid() {
            return evaluationid;
        }

        public void setEvaluationid(int evaluationid) {
            this.evaluationid = evaluationid;
        }

        public int getForuserid() {
            return foruserid;
        }

        public void setForuserid(int foruserid) {
            this.foruserid = foruserid;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getStarnum() {
            return starnum;
        }

        public void setStarnum(int starnum) {
            this.starnum = starnum;
        }

        public String getVideoaffix() {
            return videoaffix;
        }

        public void setVideoaffix(String videoaffix) {
            this.videoaffix = videoaffix;
        }

        public int getBeuserid() {
            return beuserid;
        }

        public void setBeuserid(int beuserid) {
            this.beuserid = beuserid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getResulttype() {
            return resulttype;
        }

        public void setResulttype(int resulttype) {
            this.resulttype = resulttype;
        }

        /**
         * Returns the stored Object unchanged; a direct cast to String fails with
         * ClassCastException if a different type was stored.
         */
        public Object getResultname() {
            return resultname;
        }

        public void setResultname(Object resultname) {
            this.resultname = resultname;
        }

        public Object getResultage() {
            return resultage;
        }

        public void setResultage(Object resultage) {
            this.resultage = resultage;
        }

        public Object getResultkiln() {
            return resultkiln;
        }

        public void setResultkiln(Object resultkiln) {
            this.resultkiln = resultkiln;
        }

        public String getResultaffix() {
            return resultaffix;
        }

        public void setResultaffix(String resultaffix) {
            this.resultaffix = resultaffix;
        }

        public long getEvaluatetime() {
            return evaluatetime;
        }

        public void setEvaluatetime(long evaluatetime) {
            this.evaluatetime = evaluatetime;
        }

        public int getIsquestion() {
            return isquestion;
        }

        public void setIsquestion(int isquestion) {
            this.isquestion = isquestion;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public void setCoverpic(String coverpic) {
            this.coverpic = coverpic;
        }

        public long getOvertime() {
            return overtime;
        }

        public void setOvertime(long overtime) {
            this.overtime = overtime;
        }

        public int getIsdel() {
            return isdel;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        public List<PiclistEntity> getPiclist() {
            return piclist;
        }

        /**
         * Keeps the given reference; passing null removes the pictures, and getPiclist then
         * returns null.
         */
        public void setPiclist(List<PiclistEntity> piclist) {
            this.piclist = piclist;
        }

        /**
         * A picture entry whose evaluationid is Object, unlike the int in the detail bean, so it
         * stays null when unset instead of reading 0.
         */
        public static class PiclistEntity {

            private int id;
            private Object evaluationid;
            private String evaluationpic;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getEvaluationid() {
                return evaluationid;
            }

            /**
             * Accepts any value, for example an Integer or a String, with no conversion.
             */
            public void setEvaluationid(Object evaluationid) {
                this.evaluationid = evaluationid;
            }

            public String getEvaluationpic() {
                return evaluationpic;
            }

            /**
             * The last setter; it stores the String as given, with no trimming and no null check.
             */
            public void setEvaluationpic(String evaluationpic) {
                this.evaluationpic = evaluationpic;
            }
        }
    }
}
