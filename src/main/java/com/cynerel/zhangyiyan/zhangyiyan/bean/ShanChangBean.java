package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 通用的返回：status（1 成功）和 message。
 */
public class ShanChangBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
