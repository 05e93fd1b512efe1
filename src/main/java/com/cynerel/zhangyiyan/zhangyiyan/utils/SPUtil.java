/*
 * Holds one app-wide SharedPreferences file opened in private mode. init must run first, because
 * getSharedPreferences returns the static msp, which is null until the constructor sets it.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private final String SP_NAME = "xiaoweiqiye";
    private static SPUtil instance;
    private Context context;
    private static SharedPreferences msp;

    public static void init(Context context) {
        // Each call builds a new instance and reopens the same preferences file into msp.
        instance = new SPUtil(context);
    }

    private SPUtil(Context context) {
        this.context = context;
        msp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences() {
        return msp;
    }
}
