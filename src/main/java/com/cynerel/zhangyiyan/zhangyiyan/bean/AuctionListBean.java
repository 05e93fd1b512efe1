/*
 * Holds the auction list response, with data.perAuction as the list of lots. Each lot's pictures
 * and attached appraisal records reuse the DaJiaKanListBean structures through empty subclasses,
 * so they read the same fields as a 大家看 entry.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 拍品列表
 */
public class AuctionListBean extends ShanChangBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Returned as stored; nothing here supplies an empty list in its place.
         */
        private List<PerAuctionEntity> perAuction;

        public List<PerAuctionEntity> getPerAuction() {
            return perAuction;
        }

        /**
         * One lot, read-only through getters; this class has no setters.
         */
        public static class PerAuctionEntity {

            private int auctionid;
            /**
             * 1 拍卖中，21/22/23 成交/已发货/已收货，3/31/32/33 退货，4 流拍，5 撤拍，99 出价中
             */
            private int auctionstatus;
            private double auctionfixedprice;
            /**
             * 拍卖天数：1 或 3
             */
            private int auctionduration;
            private long createtime;
            private String goodname;
            private String goodsize;
            private String gooddesc;
            private int buyuserid;
            private List<PicsEntity> pics;
            /**
             * 拍品所带的鉴定记录，取第一条
             */
            private List<PerLookEntity> looks;

            public int getAuctionid() {
                return auctionid;
            }

            public int getAuctionstatus() {
                return auctionstatus;
            }

            public double getAuctionfixedprice() {
                return auctionfixedprice;
            }

            public int getAuctionduration() {
                return auctionduration;
            }

            public long getCreatetime() {
                return createtime;
            }

            public String getGoodname() {
                return goodname;
            }

            public String getGoodsize() {
                return goodsize;
            }

            public String getGooddesc() {
                return gooddesc;
            }

            public int getBuyuserid() {
                return buyuserid;
            }

            public List<PicsEntity> getPics() {
                return pics;
            }

            public List<PerLookEntity> getLooks() {
                return looks;
            }

            /**
             * Empty subclass, so lot pictures read lookpic exactly like 大家看 pictures.
             */
            public static class PicsEntity extends DaJiaKanListBean.DataEntity.PerlookEntity.PicsEntity {
            }

            /**
             * Empty subclass giving each attached record every field and getter of a 大家看 entry,
             * including its setters.
             */
            public static class PerLookEntity extends DaJiaKanListBean.DataEntity.PerlookEntity {
            }
        }
    }
}
