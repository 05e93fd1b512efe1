/*
 * Response holder for the about-us texts: data is a list of entries, each carrying one text
 * string, on top of the fields of ShanChangBean.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 关于我们的文字：依次为公众号、电话、邮箱、官网。
 */
public class AboutUsBean extends ShanChangBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String text;

        public String getText() {
            return text;
        }
    }
}
