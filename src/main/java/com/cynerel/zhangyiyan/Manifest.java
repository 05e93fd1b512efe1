/*
 * Holds the MiPush receive permission name as a string constant.
 */
package com.cynerel.zhangyiyan;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.cynerel.zhangyiyan.permission.MIPUSH_RECEIVE";
    }
}
