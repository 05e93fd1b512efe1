/*
 * Both the outer bean and its entries implement Serializable, which lets SplashActivity receive
 * the whole object as the "pics1" extra and read each adpic into its page list.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 引导页图片列表；整个对象作为 Serializable 传给引导页。
 */
public class GuidePictureBean implements Serializable {

    private int status;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        /**
         * 图片地址
         */
        private String adpic;

        public String getAdpic() {
            return adpic;
        }
    }
}
