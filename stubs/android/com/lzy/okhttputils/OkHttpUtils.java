// Stand-in for the okhttputils library: the app only initialises it (its requests go through RemoteDataHandler).
package com.lzy.okhttputils;

import android.app.Application;

public class OkHttpUtils {
    private static Application context;

    public static void init(Application app) {
        context = app;
    }
}
