/*
 * Delegates the network check to SystemHelper.isConnected, so a null context gives false.
 */
package com.cynerel.zhangyiyan.handongkeji.widget;

import android.content.Context;

import com.cynerel.zhangyiyan.handongkeji.common.SystemHelper;

public class NetUtils {

    private NetUtils() {
    }

    /**
     * 是否联网
     */
    public static boolean isNet(Context context) {
        return SystemHelper.isConnected(context);
    }
}
