package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.text.TextUtils;

public class MyUtil {

    private MyUtil() {
    }

    /**
     * Empty, or the text "null" that the server sends for a missing value.
     */
    public static boolean isStringNull(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    /**
     * Leading and trailing spaces are trimmed. Empty text, "null", non-numeric text or a number
     * beyond int range all give defaultValue.
     */
    public static int getIntFromString(String s, int defaultValue) {
        if (isStringNull(s)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
