package com.cynerel.zhangyiyan.zhangyiyan.interfaces;

/**
 * A screen that can show loading and the outcome of a request.
 */
public interface Viewable {

    void onFailed(String msg);

    void onSucceed(String msg);

    void loading();

    void loadFinish();
}
