package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 登录（以及获取验证码）的返回。
 */
public class LoginBean extends ShanChangBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String password;
        private String phonenum;
        /**
         * 之后请求里作为 token 发送
         */
        private String token;
        private int uid;
        private String usernick;
        private String userIsApply;

        public String getPassword() {
            return password;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public String getToken() {
            return token;
        }

        public int getUid() {
            return uid;
        }

        public String getUsernick() {
            return usernick;
        }

        public String getUserIsApply() {
            return userIsApply;
        }
    }
}
