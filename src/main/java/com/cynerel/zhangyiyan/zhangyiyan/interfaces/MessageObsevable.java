package com.cynerel.zhangyiyan.zhangyiyan.interfaces;

import android.database.Observable;

public class MessageObsevable extends Observable<MessageObserver> {

    public void hasUnReadMessage() {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).hasUnReadMessage();
            }
        }
    }

    public void noUnReadMessage() {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).noUnReadMessage();
            }
        }
    }
}
