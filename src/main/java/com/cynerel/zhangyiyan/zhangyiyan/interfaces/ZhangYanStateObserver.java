package com.cynerel.zhangyiyan.zhangyiyan.interfaces;

/**
 * 掌眼状态的观察者：正在掌眼 / 可以掌一眼
 */
public interface ZhangYanStateObserver {

    void onZhengZaiZhangYan();

    void onZhangYiYan();
}
