/*
 * Holds one response of message, int status, a type string and a DataEntity whose perlisten list
 * carries the entries. Each PerlistenEntity keeps its own scalar fields plus two nested lists,
 * pics of PicsEntity and nums of NumsEntity, so reaching a picture goes response, data, perlisten
 * entry, then pics. All classes are plain mutable holders: setters assign, getters return the
 * stored value, and nothing is validated or derived.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

public class TingYiTingListBean {
    /**
     * message : Success
     * status : 1
     */

    private String message;
    /**
     * Unset status reads 0, the primitive default, rather than the sample value 1 given above.
     */
    private int status;
    /**
     * type is declared here, between status and data, but nothing in this class ties it to status
     * or data; it is null until setType runs.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unlike ShuiZaiZhangYanBean, data here is a single DataEntity object rather than a list; it
     * is null until setData runs, so getData().getPerlisten() throws NullPointerException if data
     * was never set.
     */
    private DataEntity data;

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
         * perlisten may be null or empty; getPerlisten returns the stored list itself, so changes
         * through it affect this DataEntity.
         */
        private List<PerlistenEntity> perlisten;

        public List<PerlistenEntity> getPerlisten() {
            return perlisten;
        }

        public void setPerlisten(List<PerlistenEntity> perlisten) {
            this.perlisten = perlisten;
        }

        /**
         * The nested classes are static, so each can be created without an enclosing instance when
         * the lists are filled.
         */
        public static class PerlistenEntity {
            /**
             * listenid : 5
             * typeid : 2
             * kilnname : 哦哦
             * listennum : 1
             * createtime : 1489478603000
             * listenstatus : 0
             * isPay : 0
             * status : 0
             * nums : [{"userstar":0,"starnum":1}]
             * isfree : 1
             */

            private int listenid;
            private int typeid;
            /**
             * kilnid is a String here, while TechBean keeps its kilnid as Object, so comparing the
             * two needs an explicit conversion.
             */
            private String kilnid;
            private String kilnname;
            private String listentitle;
            private String videosummary;
            private int resultparam;
            private String lookvideo;
            private String coverpic;
            private int listennum;
            /**
             * createtime is a long; the sample above shows a 13-digit value, which would overflow
             * int, so the long type is needed.
             */
            private long createtime;
            private String resultaffix;
            private int listenstatus;
            /**
             * isPay, status and isfree are int fields defaulting to 0; the class does not
             * interpret them.
             */
            private int isPay;
            private int status;
            private int isfree;
            /**
             * Both lists default to null, so a caller must check before iterating even though the
             * sample shows nums with one element.
             */
            private List<PicsEntity> pics;
            private List<NumsEntity> nums;

            public String getListentitle() {
                return listentitle;
            }

            public void setListentitle(String listentitle) {
                this.listentitle = listentitle;
            }

            public String getVideosummary() {
                return videosummary;
            }

            public void setVideosummary(String videosummary) {
                this.videosummary = videosummary;
            }

            public int getListenid() {
                return listenid;
            }

            public void setListenid(int listenid) {
                this.listenid = listenid;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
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

            public int getResultparam() {
                return resultparam;
            }

            public void setResultparam(int resultparam) {
                this.resultparam = resultparam;
            }

            public String getLookvideo() {
                return lookvideo;
            }

            public void setLookvideo(String lookvideo) {
                this.lookvideo = lookvideo;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(String coverpic) {
                this.coverpic = coverpic;
            }

            public int getListennum() {
                return listennum;
            }

            public void setListennum(int listennum) {
                this.listennum = listennum;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getResultaffix() {
                return resultaffix;
            }

            public void setResultaffix(String resultaffix) {
                this.resultaffix = resultaffix;
            }

            public int getListenstatus() {
                return listenstatus;
            }

            public void setListenstatus(int listenstatus) {
                this.listenstatus = listenstatus;
            }

            public int getIsfree() {
                return isfree;
            }

            public void setIsfree(int isfree) {
                this.isfree = isfree;
            }

            public List<PicsEntity> getPics() {
                return pics;
            }

            public void setPics(List<PicsEntity> pics) {
                this.pics = pics;
            }

            public List<NumsEntity> getNums() {
                return nums;
            }

            public void setNums(List<NumsEntity> nums) {
                this.nums = nums;
            }

            /**
             * The getter keeps the capital P of the field name, getIsPay, so the property name
             * follows isPay exactly.
             */
            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * One picture entry; its listenid is a separate int that this class does not check
             * against the enclosing entry's listenid.
             */
            public static class PicsEntity {
                private int picid;
                private int listenid;
                private String listenpic;

                public void setPicid(int picid) {
                    this.picid = picid;
                }

                public void setListenid(int listenid) {
                    this.listenid = listenid;
                }

                public void setListenpic(String listenpic) {
                    this.listenpic = listenpic;
                }

                public int getPicid() {
                    return picid;
                }

                public int getListenid() {
                    return listenid;
                }

                public String getListenpic() {
                    return listenpic;
                }
            }


            /**
             * Pairs userstar with starnum as in the sample nums array; both default to 0 when
             * unset.
             */
            public static class NumsEntity {
                private int starnum;
                private int userstar;

                public int getUserstar() {
                    return userstar;
                }

                public void setUserstar(int userstar) {
                    this.userstar = userstar;
                }

                public int getStarnum() {
                    return starnum;
                }

                public void setStarnum(int starnum) {
                    this.starnum = starnum;
                }
            }
        }
    }
}
