/*
 * Shows a toast whenever a broadcast arrives, then calls the empty onrecieve hook, which
 * subclasses can override to react to the message.
 */
package com.cynerel.zhangyiyan.alipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

public class MyLocalReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 收到本地广播后，提示并回调 onrecieve 方法
        String intentExtra = intent.getStringExtra("data");
        ToastUtils.show(context, "收到消息了");
        onrecieve();
    }

    /**
     * Empty by default, so the base receiver does nothing beyond the toast.
     */
    public void onrecieve() {
    }
}
