package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1); callers pass it as int or long
     */
    public static void show(Context context, String msg, long duration) {
        // A fragment's getActivity() is null once it is detached; there is nothing to show on then.
        if (context == null) {
            return;
        }
        // Any duration other than LENGTH_LONG (1) shows short, so a millisecond count such as 3000
        // gives a short toast, not a 3 s one.
        Toast.makeText(context.getApplicationContext(), msg,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * 屏幕中间显示
     */
    public static void showCenter(Context context, String msg) {
        // Same detached-fragment guard as show(). The duration here is always short.
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 类别还没开通
     */
    public static void showZhengZaiKaiTong(Context context) {
        showCenter(context, "该类别正在开通中，敬请期待！");
    }
}
