/*
 * Holds a message string, an int status and a list of DataEntity message rows. Each row mixes int
 * ids and flags, two long times, string content and target, and two loosely typed Object fields.
 * All accessors store or return fields unchanged, with no validation or copying.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

public class MessageBean {

    private String message;
    private int status;
    /**
     * Null until setData runs, so a reply with no rows and a reply never filled look different to
     * callers.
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

        private int msgid;
        private String msgcontent;
        /**
         * msgtime and overtime are independent longs; nothing here orders them, so overtime may be
         * earlier than msgtime.
         */
        private long msgtime;
        private int msgstatus;
        private int msgtype;
        private int userid;
        /**
         * areaid and postid are Object, so each may be null, a number or a string; check the type,
         * for example with instanceof Number, before casting.
         */
        private Object areaid;
        private Object postid;
        /**
         * targetid is a String while userid is an int, so comparing the two needs an explicit
         * conversion.
         */
        private String targetid;
        private long overtime;

        public void setMsgid(int msgid) {
            this.msgid = msgid;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public void setMsgtime(long msgtime) {
            this.msgtime = msgtime;
        }

        public void setMsgstatus(int msgstatus) {
            this.msgstatus = msgstatus;
        }

        public void setMsgtype(int msgtype) {
            this.msgtype = msgtype;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setAreaid(Object areaid) {
            this.areaid = areaid;
        }

        public void setPostid(Object postid) {
            this.postid = postid;
        }

        public void setTargetid(String targetid) {
            this.targetid = targetid;
        }

        public void setOvertime(long overtime) {
            this.overtime = overtime;
        }

        public int getMsgid() {
            return msgid;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public long getMsgtime() {
            return msgtime;
        }

        public int getMsgstatus() {
            return msgstatus;
        }

        public int getMsgtype() {
            return msgtype;
        }

        public int getUserid() {
            return userid;
        }

        public Object getAreaid() {
            return areaid;
        }

        public Object getPostid() {
            return postid;
        }

        public String getTargetid() {
            return targetid;
        }

        public long getOvertime() {
            return overtime;
        }
    }
}
