// Stand-in for the Umeng social SDK's platform keys: keeps the WeChat app id and secret the app sets.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
