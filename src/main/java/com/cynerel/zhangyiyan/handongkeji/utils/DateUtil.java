/*
 * Formats epoch milliseconds as wall-clock text in the device's default time zone, making a new
 * formatter on each call since SimpleDateFormat is not thread-safe.
 */
package com.cynerel.zhangyiyan.handongkeji.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private DateUtil() {
    }

    /**
     * 红包、提现记录的时间，例如 2018-05-06 14:03:27
     */
    public static String getTime1(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 掌眼记录的上传时间，例如 2018-05-06 14:03
     */
    public static String getTime2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
