package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 大家看退款的返回，只有 status 和 message
 */
public class DaJiaKanTuiKuanBean extends ShanChangBean {
}
