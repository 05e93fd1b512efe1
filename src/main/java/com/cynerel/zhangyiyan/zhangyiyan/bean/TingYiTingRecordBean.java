package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 听一听记录的返回：status 1 已记录，-1 之前已记录
 */
public class TingYiTingRecordBean extends ShanChangBean {
}
