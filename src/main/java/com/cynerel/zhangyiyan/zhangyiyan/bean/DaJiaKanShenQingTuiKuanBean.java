package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 大家看申请退款的返回，与掌眼申请退款（ShenQingTuiKuanBean）同一结构。
 */
public class DaJiaKanShenQingTuiKuanBean extends ShenQingTuiKuanBean {
}
