/*
 * Static device queries for whether a network is up and for the screen's pixel metrics, each
 * coping with a missing system service rather than failing.
 */
package com.cynerel.zhangyiyan.handongkeji.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class SystemHelper {

    private SystemHelper() {
    }

    /**
     * 是否有可用的网络
     */
    public static boolean isConnected(Context context) {
        // A null context and a missing service both read as no network.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * Screen size in pixels. Works with any context, also before MyApp.getInstance() is set.
     */
    public static DisplayMetrics getScreenInfo(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            // Without a window manager the resources' metrics are copied in, so callers still get
            // a filled object.
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        return dm;
    }
}
