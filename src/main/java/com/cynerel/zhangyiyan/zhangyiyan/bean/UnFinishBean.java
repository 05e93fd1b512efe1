/*
 * Holds one response with data, status and message, where data wraps an int time and a single
 * ZyevaluationEntity record. The record stores ids and flags as int, overtime as long, and every
 * field the sample shows as null as Object, so those can stay null. Values pass in through setters
 * and out through getters unchanged; nothing is computed, validated or linked between fields.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class UnFinishBean {


    /**
     * data : {"time":52680,"zyevaluation":{"evaluationid":625,"beuserid":9,"typeid":2,"resultkiln":null,"resultname":null,"resultaffix":null,"resultage":null,"resulttype":null,"coverpic":null,"videoaffix":null,"status":0,"starnum":0,"isquestion":0,"createtime":null,"evaluatetime":null,"overtime":1490092799000,"foruserid":7,"isdel":0}}
     * status : 1
     * message : success
     */

    private DataEntity data;
    /**
     * status and time are primitives that read 0 until set; the sample shows status 1 but this
     * class does not check it.
     */
    private int status;
    private String message;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null when setData was never called, so getData().getZyevaluation() needs a null
     * check on the first step.
     */
    public DataEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Static nested class, so it can be created without an outer UnFinishBean.
     */
    public static class DataEntity {
        /**
         * time : 52680
         * zyevaluation : {"evaluationid":625,"beuserid":9,"typeid":2,"resultkiln":null,"resultname":null,"resultaffix":null,"resultage":null,"resulttype":null,"coverpic":null,"videoaffix":null,"status":0,"starnum":0,"isquestion":0,"createtime":null,"evaluatetime":null,"overtime":1490092799000,"foruserid":7,"isdel":0}
         */

        private int time;
        /**
         * A single ZyevaluationEntity, not a list; it is null until setZyevaluation runs.
         */
        private ZyevaluationEntity zyevaluation;

        /**
         * time is an int, so it holds values up to 2147483647; the sample value 52680 fits well
         * within that.
         */
        public void setTime(int time) {
            this.time = time;
        }

        public void setZyevaluation(ZyevaluationEntity zyevaluation) {
            this.zyevaluation = zyevaluation;
        }

        public int getTime() {
            return time;
        }

        public ZyevaluationEntity getZyevaluation() {
            return zyevaluation;
        }

        /**
         * One record whose fields match the keys in the sample above; each setter assigns one
         * field with no checks and each getter returns it.
         */
        public static class ZyevaluationEntity {
            /**
             * evaluationid : 625
             * beuserid : 9
             * typeid : 2
             * resultkiln : null
             * resultname : null
             * resultaffix : null
             * resultage : null
             * resulttype : null
             * coverpic : null
             * videoaffix : null
             * status : 0
             * starnum : 0
             * isquestion : 0
             * createtime : null
             * evaluatetime : null
             * overtime : 1490092799000
             * foruserid : 7
             * isdel : 0
             */

            private int evaluationid;
            private int beuserid;
            private int typeid;
            /**
             * The result fields, coverpic and videoaffix are Object because the sample only shows
             * them as null; whatever value is later stored keeps its runtime type, so readers must
             * test for null and check the type before casting.
             */
            private Object resultkiln;
            private Object resultname;
            private Object resultaffix;
            private Object resultage;
            private Object resulttype;
            private Object coverpic;
            private Object videoaffix;
            private int status;
            private int starnum;
            private int isquestion;
            /**
             * createtime and evaluatetime are Object while overtime is long: the first two can
             * stay null, but overtime reads 0 when unset.
             */
            private Object createtime;
            private Object evaluatetime;
            /**
             * A long is needed because the sample value has 13 digits, beyond the int range.
             */
            private long overtime;
            private int foruserid;
            private int isdel;

            public void setEvaluationid(int evaluationid) {
                this.evaluationid = evaluationid;
            }

            public void setBeuserid(int beuserid) {
                this.beuserid = beuserid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public void setResultkiln(Object resultkiln) {
                this.resultkiln = resultkiln;
            }

            public void setResultname(Object resultname) {
                this.resultname = resultname;
            }

            public void setResultaffix(Object resultaffix) {
                this.resultaffix = resultaffix;
            }

            public void setResultage(Object resultage) {
                this.resultage = resultage;
            }

            public void setResulttype(Object resulttype) {
                this.resulttype = resulttype;
            }

            public void setCoverpic(Object coverpic) {
                this.coverpic = coverpic;
            }

            public void setVideoaffix(Object videoaffix) {
                this.videoaffix = videoaffix;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Setters accept any int, including negatives; nothing limits starnum or the flag
             * fields to a range.
             */
            public void setStarnum(int starnum) {
                this.starnum = starnum;
            }

            public void setIsquestion(int isquestion) {
                this.isquestion = isquestion;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public void setEvaluatetime(Object evaluatetime) {
                this.evaluatetime = evaluatetime;
            }

            public void setOvertime(long overtime) {
                this.overtime = overtime;
            }

            public void setForuserid(int foruserid) {
                this.foruserid = foruserid;
            }

            public void setIsdel(int isdel) {
                this.isdel = isdel;
            }

            public int getEvaluationid() {
                return evaluationid;
            }

            public int getBeuserid() {
                return beuserid;
            }

            public int getTypeid() {
                return typeid;
            }

            /**
             * Returns null for a record in which resultkiln was never set, matching the sample.
             */
            public Object getResultkiln() {
                return resultkiln;
            }

            public Object getResultname() {
                return resultname;
            }

            public Object getResultaffix() {
                return resultaffix;
            }

            public Object getResultage() {
                return resultage;
            }

            public Object getResulttype() {
                return resulttype;
            }

            public Object getCoverpic() {
                return coverpic;
            }

            public Object getVideoaffix() {
                return videoaffix;
            }

            public int getStatus() {
                return status;
            }

            public int getStarnum() {
                return starnum;
            }

            public int getIsquestion() {
                return isquestion;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public Object getEvaluatetime() {
                return evaluatetime;
            }

            /**
             * Returns 0 when overtime was never set, since a long field cannot hold null.
             */
            public long getOvertime() {
                return overtime;
            }

            public int getForuserid() {
                return foruserid;
            }

            /**
             * isdel, like the other int flags, returns 0 when unset, which cannot be told apart
             * from an explicit 0.
             */
            public int getIsdel() {
                return isdel;
            }
        }
    }
}
