/*
 * Groups nine private fields (string ids, int flags and integrals, a long createtime) and declares
 * no accessors.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class ArticalBean {

    private String lookid;
    private String foruserid;
    private int isfinish;
    private String lookvideo;
    private int typeid;
    private int trueintegral;
    private int falseintegral;
    private int uncertainintegral;
    private long createtime;

}
