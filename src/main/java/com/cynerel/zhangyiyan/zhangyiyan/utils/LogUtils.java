package com.cynerel.zhangyiyan.zhangyiyan.utils;

/**
 * Holds the app's debug-logging switch, set once by MyApp.
 */
public class LogUtils {

    /**
     * Public, so callers read it without a getter. It is false until setDebug runs.
     */
    public static boolean isDebug;

    private LogUtils() {
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }
}
