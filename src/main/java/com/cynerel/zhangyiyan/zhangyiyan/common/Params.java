/*
 * Holds two string constants whose values equal their own field names.
 */
package com.cynerel.zhangyiyan.zhangyiyan.common;

public class Params {
    public static final String KIND_LIST = "KIND_LIST";
    public static final String typeid = "typeid";
}
