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
     * Passing a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which these helpers never set.
     */
    public static void go(Context context, Class classname)
    {
        context.startActivity(new Intent(context,classname));
    }

    /**
     * The "whichpage" extra selects MainActivity's tab. The numbers here are home 0, service 1,
     * order 2, message 3, mine 4; note that message is 3 and order is 2, not in method order.
     */
    public static void goHome(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("whichpage",0);
        context.startActivity(intent);
    }
    public static void goService(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("whichpage",1);
        context.startActivity(intent);
    }
    public static void goMessage(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("whichpage",3);
        context.startActivity(intent);
    }
    public static void goOrder(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("whichpage",2);
        context.startActivity(intent);
    }
    public static void goMine(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("whichpage",4);
        context.startActivity(intent);
    }

    public static void goLogin(Context context )
    {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
