package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 身份列表，元素为 ShenfenBean。
 */
public class ShenFenListBean extends ShanChangBean {

    private List<ShenfenBean> data;

    public List<ShenfenBean> getData() {
        return data;
    }
}
