// Stand-in for the Umeng social SDK's platform enum: the platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only these two values, unlike the SDK's enum of many platforms.
     */
    WEIXIN, WEIXIN_CIRCLE
}
