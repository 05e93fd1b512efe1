/*
 * Models a reply whose data is one DataEntity, with a type string beside the message and status.
 * DataEntity holds a double jifen and a list of QuestionsEntity records. Each record carries ids,
 * result text fields, three long times, a star count, affix and cover fields, and its own list of
 * PiclistEntity rows. PiclistEntity also has an evaluationid field, named like the question's own.
 * Reaching a row means walking getData, getQuestions, one question and then getPiclist, and each
 * step may return null.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

public class ShiTiBean {

    /**
     * A single object, null until setData runs.
     */
    private DataEntity data;
    /**
     * type is a String in addition to the usual message and status pair; nothing here restricts
     * its values.
     */
    private String type;
    private String message;
    private int status;

    public void setType(String type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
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
         * jifen is a double, so sums use binary rounding; for example, 0.1 plus 0.2 yields
         * 0.30000000000000004.
         */
        private double jifen;
        /**
         * Null until setQuestions runs; the getter hands back the stored list itself.
         */
        private List<QuestionsEntity> questions;

        public void setJifen(double jifen) {
            this.jifen = jifen;
        }

        public void setQuestions(List<QuestionsEntity> questions) {
            this.questions = questions;
        }

        public double getJifen() {
            return jifen;
        }

        public List<QuestionsEntity> getQuestions() {
            return questions;
        }

        /**
         * One question record; its ints and longs default to 0, and its Object and list fields
         * default to null.
         */
        public static class QuestionsEntity {

            private int evaluationid;
            private int status;
            private int resulttype;
            private String resultname;
            /**
             * resultage is a String, not a number, so comparing it numerically needs parsing
             * first.
             */
            private String resultage;
            private String resultkiln;
            /**
             * resultaffix and coverpic are Object, so each may be null, a String or another type;
             * test with instanceof before casting.
             */
            private Object resultaffix;
            /**
             * createtime, evaluatetime and overtime are independent longs, and nothing here orders
             * them. For example, evaluatetime 5000 minus createtime 2000 gives 3000, but a
             * reversed pair gives a negative value.
             */
            private long createtime;
            private long evaluatetime;
            /**
             * isquestion and isdel are int flags, not booleans; nothing here limits them to 0 or
             * 1.
             */
            private int isquestion;
            /**
             * foruserid and beuserid are both ints; nothing here stops them being equal or zero.
             */
            private int foruserid;
            private int beuserid;
            /**
             * starnum is an unbounded int; nothing here clamps it to a range.
             */
            private int starnum;
            /**
             * videoaffix is a String while resultaffix is an Object, so the two need different
             * handling.
             */
            private String videoaffix;
            private int isdel;
            private Object coverpic;
            private long overtime;
            /**
             * Null until setPiclist runs; the getter returns the stored list, so edits made
             * through it change this question.
             */
            private List<PiclistEntity> piclist;
            private int typeid;

            public void setEvaluationid(int evaluationid) {
                this.evaluationid = evaluationid;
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

            public void setResultaffix(Object resultaffix) {
                this.resultaffix = resultaffix;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setEvaluatetime(long evaluatetime) {
                this.evaluatetime = evaluatetime;
            }

            public void setIsquestion(int isquestion) {
                this.isquestion = isquestion;
            }

            public void setForuserid(int foruserid) {
                this.foruserid = foruserid;
            }

            public void setBeuserid(int beuserid) {
                this.beuserid = beuserid;
            }

            public void setStarnum(int starnum) {
                this.starnum = starnum;
            }

            public void setVideoaffix(String videoaffix) {
                this.videoaffix = videoaffix;
            }

            public void setIsdel(int isdel) {
                this.isdel = isdel;
            }

            public void setCoverpic(Object coverpic) {
                this.coverpic = coverpic;
            }

            public void setOvertime(long overtime) {
                this.overtime = overtime;
            }

            public void setPiclist(List<PiclistEntity> piclist) {
                this.piclist = piclist;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public int getEvaluationid() {
                return evaluationid;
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

            public Object getResultaffix() {
                return resultaffix;
            }

            public long getCreatetime() {
                return createtime;
            }

            public long getEvaluatetime() {
                return evaluatetime;
            }

            public int getIsquestion() {
                return isquestion;
            }

            public int getForuserid() {
                return foruserid;
            }

            public int getBeuserid() {
                return beuserid;
            }

            public int getStarnum() {
                return starnum;
            }

            public String getVideoaffix() {
                return videoaffix;
            }

            public int getIsdel() {
                return isdel;
            }

            public Object getCoverpic() {
                return coverpic;
            }

            public long getOvertime() {
                return overtime;
            }

            public List<PiclistEntity> getPiclist() {
                return piclist;
            }

            public int getTypeid() {
                return typeid;
            }

            /**
             * One PiclistEntity row: an int id, an int evaluationid and a String evaluationpic,
             * with setters that store values as given.
             */
            public static class PiclistEntity {

                private int id;
                /**
                 * Matches QuestionsEntity.evaluationid in name and type; nothing here checks that
                 * a row's value equals that of the question holding it.
                 */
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

                public String getEvaluationpic() {
                    return evaluationpic;
                }
            }
        }
    }
}
