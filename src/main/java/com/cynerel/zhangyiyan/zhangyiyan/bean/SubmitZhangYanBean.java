package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 提交掌眼结果的返回：data 为红包 id。
 */
public class SubmitZhangYanBean extends ShanChangBean {

    private long data;

    public long getData() {
        return data;
    }
}
