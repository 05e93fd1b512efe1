/*
 * Converts dp lengths to pixels by delegating to DisplayUtil.dip2px, so its results match that
 * method.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.content.Context;

import com.cynerel.zhangyiyan.handongkeji.utils.DisplayUtil;

public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }
}
