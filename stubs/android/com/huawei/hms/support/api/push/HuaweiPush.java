// Stand-in for Huawei push: the API handle and the token request, which contacts nothing: it makes a token here
// and broadcasts it to the app's PushReceiver, as the real service hands its token over.
// Test hook: deliverClicked(Context, String) broadcasts a notification click with the text as Huawei hands it.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.util.UUID;

public class HuaweiPush {
    public static final Api PUSH_API = new Api();

    public static class HuaweiPushApi {
        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            send(client.getContext(), PushReceiver.ACTION_TOKEN, UUID.randomUUID().toString());
            return new PendingResult<>(new TokenResult());
        }
    }

    public static void deliverClicked(Context context, String message) {
        send(context, PushReceiver.ACTION_CLICK, message);
    }

    private static void send(Context context, String action, String content) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(PushReceiver.EXTRA, content));
    }
}
