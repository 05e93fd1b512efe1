/*
 * Callback that RefreshObservable calls with a page number when it broadcasts a refresh.
 */
package com.cynerel.zhangyiyan.zhangyiyan.common;

public interface OnPageRefreshListener {

    public void onRefresh(int whichPage);

}
