/*
 * Forwards Xiaomi push events to MyApp's handler, which then deals with the registration outcome
 * and notification taps on its own thread; both callbacks build a Message and pass it to send,
 * which drops it when no handler exists yet.
 */
package com.cynerel.zhangyiyan;

import android.content.Context;
import android.os.Message;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送的接收者：注册结果（what 1，arg1 1 成功 / 0 失败）和通知栏点击（what 2，obj 为消息内容
 * "id,type,messageID,rewardid,price,typeid"）交给 MyApp 的 DemoHandler。
 */
public class XiaoMiMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Results of other commands that reach this callback are ignored.
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
            Message msg = Message.obtain();
            msg.what = 1;
            // Any result code other than SUCCESS counts as failure (arg1 0).
            msg.arg1 = message.getResultCode() == ErrorCode.SUCCESS ? 1 : 0;
            send(msg);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = message.getContent();
        send(msg);
    }

    /**
     * Messages sent before a handler exists are lost, not queued for later.
     */
    private static void send(Message msg) {
        // the handler exists once MyApp has set up push for a logged-in user
        MyApp.DemoHandler handler = MyApp.getHandler();
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
