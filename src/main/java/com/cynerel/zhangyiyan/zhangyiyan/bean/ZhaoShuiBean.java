package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 可选的掌眼人列表；每项与用户信息（UserDetailBean.DataEntity.UserinfoEntity）同一结构。
 */
public class ZhaoShuiBean extends ShanChangBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends UserDetailBean.DataEntity.UserinfoEntity {
    }
}
