/*
 * Starts activities from a Context. go opens any Activity class, the tab helpers open MainActivity
 * with a tab index in the "page" extra, and goLogin opens the login screen.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.content.Context;
import android.content.Intent;

import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;

/**
 * 跳转GO的工具类
 */
public class MoveUtils {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is set, so context is expected to be an Activity, because Android
     * rejects this call from other contexts on most versions.
     */
    public static void go(Context context, Class classname)
    {
        context.startActivity(new Intent(context,classname));
    }

    /**
     * The "page" extra selects MainActivity's tab by its index: home/service 0, order 1, message 3, mine 4.
     */
    public static void goHome(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page",0);
        context.startActivity(intent);
    }
    /**
     * goService sends the same tab index, 0, as goHome, so both open the same tab.
     */
    public static void goService(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page",0);
        context.startActivity(intent);
    }
    public static void goMessage(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page",3);
        context.startActivity(intent);
    }
    public static void goOrder(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page",1);
        context.startActivity(intent);
    }
    public static void goMine(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page",4);
        context.startActivity(intent);
    }

    public static void goLogin(Context context )
    {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
