package com.cynerel.zhangyiyan.zhangyiyan.interfaces;

import android.database.Observable;

public class ZhangYanStateObsevable extends Observable<ZhangYanStateObserver> {

    public void notifyZhangYiYan() {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onZhangYiYan();
            }
        }
    }

    public void notifyZhengZaiZhangYan() {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onZhengZaiZhangYan();
            }
        }
    }
}
