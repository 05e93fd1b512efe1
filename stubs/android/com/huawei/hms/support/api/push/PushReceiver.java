// Stand-in for the Huawei push SDK's receiver base. An app's receiver, declared in the manifest with the actions
// below, overrides the callbacks it wants. HuaweiPush broadcasts to it: the token when the app asks for one, a
// notification click only when a test hands one over (HuaweiPush.deliverClicked).
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushReceiver extends BroadcastReceiver {
    static final String ACTION_TOKEN = "com.huawei.hms.support.api.push.TOKEN";
    static final String ACTION_CLICK = "com.huawei.hms.support.api.push.CLICK";
    static final String EXTRA = "content";

    public enum Event {
        NOTIFICATION_OPENED
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra(EXTRA));
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            onEvent(context, Event.NOTIFICATION_OPENED, intent.getStringExtra(EXTRA));
        }
    }

    public void onToken(Context context, String token) {
    }

    public void onEvent(Context context, Event event, String message) {
    }
}
