package com.cynerel.zhangyiyan.zhangyiyan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类别列表。data 的顺序就是类别的顺序：data[i] 对应 type i+1。
 */
public class KindBean extends ShanChangBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 可放进 Bundle（首页把类别列表传给各个标签页）。
     */
    public static class DataEntity implements Parcelable {

        private int typeid;
        private String typename;
        /**
         * 0 表示该类别尚未开通
         */
        private int isuse;

        public int getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }

        public int getIsuse() {
            return isuse;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(typeid);
            dest.writeString(typename);
            dest.writeInt(isuse);
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                DataEntity entity = new DataEntity();
                entity.typeid = source.readInt();
                entity.typename = source.readString();
                entity.isuse = source.readInt();
                return entity;
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
