package com.cynerel.zhangyiyan;

import android.content.Context;
import android.os.Message;

import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 华为推送的接收者：token（存到 Word.deviceToken，登录时作为 devicetokens 上传；what 4）和通知栏点击
 * （what 5，obj 为华为给的原文，首尾各包两个字符，内容为 "id,type,messageID,rewardid,price"）交给 MyApp 的
 * DemoHandler。
 */
public class HuaWeiPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        // Stored before sending, so the token is kept even when no handler exists yet to receive
        // it.
        Word.deviceToken = token;
        Message msg = Message.obtain();
        msg.what = 4;
        send(msg);
    }

    @Override
    public void onEvent(Context context, Event event, String message) {
        // Only notification taps are forwarded; every other push event is ignored.
        if (event == Event.NOTIFICATION_OPENED) {
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = message;
            send(msg);
        }
    }

    private static void send(Message msg) {
        // the handler exists once MyApp has set up push for a logged-in user
        MyApp.DemoHandler handler = MyApp.getHandler();
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
