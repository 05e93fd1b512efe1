package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * 某一类别下的窑口（年代）列表
 */
public class TimesBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int kilnid;
        private String kilnname;

        public int getKilnid() {
            return kilnid;
        }

        public String getKilnname() {
            return kilnname;
        }
    }
}
