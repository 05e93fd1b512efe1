/*
 * Provides one process-wide instance that registers OnPageRefreshListener objects through the
 * inherited Observable methods. notifyRefresh hands each registered listener the same page number.
 */
package com.cynerel.zhangyiyan.zhangyiyan.common;

import android.database.Observable;

public class RefreshObservable extends Observable<OnPageRefreshListener> {

    private RefreshObservable() {

    }

    private static RefreshObservable instance;

    public static RefreshObservable getInstance() {
        if (instance == null) {
            synchronized (RefreshObservable.class) {
                if (instance == null) {
                    instance = new RefreshObservable();
                }
            }
        }
        return instance;
    }

    public void notifyRefresh(int whichPage) {
        // Walks backwards so a listener that unregisters itself inside onRefresh does not shift
        // the entries still to be visited.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            OnPageRefreshListener observble = mObservers.get(i);
            observble.onRefresh(whichPage);
        }
    }

}
