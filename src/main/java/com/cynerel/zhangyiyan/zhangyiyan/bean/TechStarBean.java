/*
 * Groups a list of TechBean records with a single StarInfoBean; both references are stored and
 * returned as given, and each is null until set.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

public class TechStarBean {
    private List<TechBean> starList;
    private StarInfoBean userStar;

    public List<TechBean> getStarList() {
        return starList;
    }

    public void setStarList(List<TechBean> starList) {
        this.starList = starList;
    }

    public StarInfoBean getUserStar() {
        return userStar;
    }

    public void setUserStar(StarInfoBean userStar) {
        this.userStar = userStar;
    }
}
