/*
 * Holds the currently selected avatar ID in one static field, shared app-wide, starting at 0.
 */
package com.cynerel.zhangyiyan.zhangyiyan.common;

/**
 * 用于全局存储用户当前选中的头像
 */

public class Mystar {

    public static int myStar = 0;
    public static int getMyStar() {
        return myStar;
    }

    public static void setMyStar(int headPortraitID) {
        myStar = headPortraitID;
    }
}
