// Stand-in for the Umeng social SDK's UMShareAPI, used for WeChat sign-in. getPlatformInfo answers onComplete on the
// main thread with the profile read from the system properties zhangyiyan.wx.openid, zhangyiyan.wx.name,
// zhangyiyan.wx.iconurl, zhangyiyan.wx.gender ("男"/"女") and zhangyiyan.wx.accessToken (plain defaults when unset),
// under the keys openid, name, iconurl, gender, accessToken.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code the SDK reports for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Every platform gets the same profile here, whereas the SDK fetches it from the platform
     * passed in.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = new HashMap<>();
        profile.put("openid", System.getProperty("zhangyiyan.wx.openid", "wx-openid-1"));
        profile.put("name", System.getProperty("zhangyiyan.wx.name", "微信用户"));
        profile.put("iconurl", System.getProperty("zhangyiyan.wx.iconurl", ""));
        profile.put("gender", System.getProperty("zhangyiyan.wx.gender", "男"));
        profile.put("accessToken", System.getProperty("zhangyiyan.wx.accessToken", "wx-access-token-1"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /** The stand-in opens no WeChat screen, so no result comes back for it to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
