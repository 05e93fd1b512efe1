/*
 * Holds a response made of a message string, an int status and a nested data object, which in turn
 * wraps a time value and a per-look record. Values move only through the paired getters and
 * setters: each setter stores what it is given without any check, and each getter returns the
 * field as stored without deriving anything. Unset int fields read as 0 and unset reference fields
 * read as null, so callers should test for null before reaching into data or perlook.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * Provides blueprint for unfinished DaJiaKan request response
 */
public class UnfinishedDaJiaKanBean {

    /**
     * Free text that travels with status; it stays null until setMessage is called.
     */
    private String message;

    /**
     * Null until setData is called, so a chain such as getData().getPerlook().getLookid() throws
     * NullPointerException unless both levels were filled first.
     */
    private DataEntity data;
    /**
     * A plain int that reads 0 when never set, so a status of 0 cannot be told apart from a
     * missing one.
     */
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
         * No unit or range is fixed here; any int is kept, and it reads 0 when unset.
         */
        private int time;

        private PerlookEntity perlook;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public PerlookEntity getPerlook() {
            return perlook;
        }

        public void setPerlook(PerlookEntity perlook) {
            this.perlook = perlook;
        }

        /**
         * Every numeric field in this record is a bare int with no range check, and the three
         * Object fields accept any value at all.
         */
        public static class PerlookEntity {
            private int lookid;
            private int foruserid;
            private int typeid;
            /**
             * Declared Object, like createtime and coverpic, so the setter takes any value and the
             * getter returns it uncast; callers must check its runtime type with instanceof before
             * using it as text or a number.
             */
            private Object lookvideo;
            private Object createtime;
            /**
             * The integral and intuse counters are independent ints. Nothing here keeps them
             * consistent: setting trueintegral to 10 leaves trueintuse unchanged.
             */
            private int trueintegral;
            private int falseintegral;
            private int uncertainintegral;
            /**
             * An int rather than a boolean, so the reading depends on the caller's test: a stored
             * 2 counts as finished under != 0 but not under == 1.
             */
            private int isfinish;
            private Object coverpic;
            private int trueintuse;
            private int falseintuse;
            private int uncertainintuse;
            private int lookstatus;
            private int isdel;

            public int getLookid() {
                return lookid;
            }

            public void setLookid(int lookid) {
                this.lookid = lookid;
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

            public Object getLookvideo() {
                return lookvideo;
            }

            public void setLookvideo(Object lookvideo) {
                this.lookvideo = lookvideo;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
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

            public int getUncertainintegral() {
                return uncertainintegral;
            }

            public void setUncertainintegral(int uncertainintegral) {
                this.uncertainintegral = uncertainintegral;
            }

            public int getIsfinish() {
                return isfinish;
            }

            public void setIsfinish(int isfinish) {
                this.isfinish = isfinish;
            }

            public Object getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(Object coverpic) {
                this.coverpic = coverpic;
            }

            public int getTrueintuse() {
                return trueintuse;
            }

            public void setTrueintuse(int trueintuse) {
                this.trueintuse = trueintuse;
            }

            public int getFalseintuse() {
                return falseintuse;
            }

            public void setFalseintuse(int falseintuse) {
                this.falseintuse = falseintuse;
            }

            public int getUncertainintuse() {
                return uncertainintuse;
            }

            public void setUncertainintuse(int uncertainintuse) {
                this.uncertainintuse = uncertainintuse;
            }

            public int getLookstatus() {
                return lookstatus;
            }

            public void setLookstatus(int lookstatus) {
                this.lookstatus = lookstatus;
            }

            public int getIsdel() {
                return isdel;
            }

            public void setIsdel(int isdel) {
                this.isdel = isdel;
            }
        }
    }
}
