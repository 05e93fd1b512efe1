package com.cynerel.zhangyiyan.zhangyiyan.bean;

import com.google.gson.JsonElement;

/**
 * 发布、通知等操作的返回：data 为新记录的 id。
 * 同一个类也用来读查询邮寄地址的返回，那里的 data 是对象，所以 data 先按 JsonElement 读。
 */
public class ReleaseZhangYanBean extends ShanChangBean {

    private JsonElement data;

    public int getData() {
        return data != null && data.isJsonPrimitive() ? data.getAsInt() : 0;
    }
}
