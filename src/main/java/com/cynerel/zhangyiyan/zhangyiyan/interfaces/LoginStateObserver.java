package com.cynerel.zhangyiyan.zhangyiyan.interfaces;

/**
 * 登录状态的观察者
 */
public interface LoginStateObserver {

    void onLogin();

    void onLogout();
}
