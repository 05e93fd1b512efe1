package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 发布大家看等操作的返回，与 ReleaseZhangYanBean 同一结构（data 为新记录的 id）。
 */
public class ReleaseDaJiaKanBean extends ReleaseZhangYanBean {
}
