package com.cynerel.zhangyiyan.zhangyiyan.common;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 支付结果的回调：支付成功时观察者收到 onChanged()，失败时收到 onInvalidated()。
 * Observers unregister themselves inside the callback, which DataSetObservable allows because it
 * walks its list backwards.
 */
public class PayCallback extends DataSetObservable {

    private static PayCallback instance;

    private PayCallback() {
    }

    public static PayCallback getInstance() {
        if (instance == null) {
            synchronized (PayCallback.class) {
                if (instance == null) {
                    instance = new PayCallback();
                }
            }
        }
        return instance;
    }

    /**
     * A dialog may register again before an earlier payment answered; it stays registered once.
     */
    public void registerPayCallback(DataSetObserver observer) {
        synchronized (mObservers) {
            if (!mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }
    }

    /**
     * The dialogs unregister both in the callback and on close, so an unknown observer is ignored.
     */
    public void unregisterPayCallback(DataSetObserver observer) {
        synchronized (mObservers) {
            mObservers.remove(observer);
        }
    }

    public void notifyPaySuccess() {
        notifyChanged();
    }

    public void notifyPayFailed() {
        notifyInvalidated();
    }
}
