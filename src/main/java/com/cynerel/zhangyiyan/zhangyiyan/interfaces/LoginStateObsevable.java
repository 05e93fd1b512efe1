package com.cynerel.zhangyiyan.zhangyiyan.interfaces;

import android.database.Observable;

public class LoginStateObsevable extends Observable<LoginStateObserver> {

    public void notifyLogin() {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onLogin();
            }
        }
    }

    public void notifyLogout() {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onLogout();
            }
        }
    }
}
