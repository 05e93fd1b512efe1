package com.cynerel.zhangyiyan.zhangyiyan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.bean.MessageBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;

import java.util.HashMap;
import java.util.List;

/**
 * 登录后运行：每 30 秒查一次消息列表，有未读消息时让 MyApp 通知小红点；服务器说这个 token 因账号在别处
 * 登录而失效时，发出 "state_remote_login" 广播（MainActivity 收到后退出登录）。未登录时自行停止。
 */
public class MyService extends Service {

    private static final String TAG = "MyService";
    private static final long PERIOD = 30 * 1000;
    /** the status msglist.json answers when the account has logged in elsewhere since this token was given */
    private static final int STATUS_REMOTE_LOGIN = 403;

    public static boolean isRun = false;

    private final Handler handler = new Handler();

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!MyApp.getInstance().isLogin()) {
                stopSelf();
                return;
            }
            checkMessages();
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        isRun = true;
        handler.post(check);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        isRun = false;
        super.onDestroy();
    }

    private void checkMessages() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        params.put("currentPage", "0");
        params.put("pageSize", "20");
        RemoteDataHandler.asyncPost(Constants.URL_MY_MESSAGE, params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (json == null || !MyApp.getInstance().isLogin()) {
                    return;
                }
                MessageBean messageBean = new Gson().fromJson(json, MessageBean.class);
                if (messageBean.getStatus() == 1) {
                    if (hasUnread(messageBean.getData())) {
                        MyApp.getInstance().setHasMessAge();
                    } else {
                        MyApp.getInstance().setNoMessAge();
                    }
                } else if (messageBean.getStatus() == STATUS_REMOTE_LOGIN) {
                    Log.i(TAG, "账号已在其它地方登录");
                    sendBroadcast(new Intent("state_remote_login"));
                }
            }
        });
    }

    private static boolean hasUnread(List<MessageBean.DataEntity> messages) {
        if (messages != null) {
            for (MessageBean.DataEntity message : messages) {
                if (message.getMsgstatus() == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
