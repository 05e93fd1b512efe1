/*
 * Checks mainland mobile numbers against one precompiled pattern.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import java.util.regex.Pattern;

public class CheckUtils {

    /** 11 digits, starting with 13x to 19x */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private CheckUtils() {
    }

    /**
     * 验证手机号
     */
    public static boolean isMobileNO(String mobile) {
        // null is rejected; spaces or a country prefix make the match fail.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
