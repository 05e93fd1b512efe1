package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 上传文件的返回：data 为文件的地址。
 */
public class UpLoadPicBean extends ShanChangBean {

    private String data;

    public String getData() {
        return data;
    }
}
