/*
 * Pairs an int starLevel with a kilnnames string in one mutable holder; starLevel reads 0 and
 * kilnnames null until their setters run.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class StarInfoBean {
    private int starLevel;
    private String kilnnames;

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getKilnnames() {
        return kilnnames;
    }

    public void setKilnnames(String kilnnames) {
        this.kilnnames = kilnnames;
    }
}
