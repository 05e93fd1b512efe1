package com.cynerel.zhangyiyan.zhangyiyan.interfaces;

/**
 * 有无未读消息的观察者
 */
public interface MessageObserver {

    void hasUnReadMessage();

    void noUnReadMessage();
}
