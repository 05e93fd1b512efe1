/*
 * Empty subclass; all its behaviour comes from the Umeng WXCallbackActivity it extends.
 */
package com.cynerel.zhangyiyan.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
