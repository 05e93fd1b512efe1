package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 第三方注册的返回：data.isRegister 为 1 表示已注册。
 */
public class RegisterBean extends ShanChangBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int isRegister;

        public int getIsRegister() {
            return isRegister;
        }
    }
}
