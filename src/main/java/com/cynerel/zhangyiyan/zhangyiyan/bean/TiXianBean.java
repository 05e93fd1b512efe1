package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 提现的返回：status 1 成功，0 余额不足
 */
public class TiXianBean extends ShanChangBean {
}
