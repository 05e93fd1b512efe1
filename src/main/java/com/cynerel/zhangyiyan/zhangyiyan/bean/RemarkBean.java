/*
 * Holds one remark record as a flat set of fields, each with its own getter and setter. The fields
 * are string ids, int remark and flag values, an int starnum, a long remarktime, and kilnid with
 * kilnname. There are no nested types, lists or checks, so every value is stored and returned as
 * given.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class RemarkBean {

    /**
     * remarkid and lookid are Strings, unlike the int ids in the nested row types of this package,
     * so compare them with equals rather than ==.
     */
    private String remarkid;
    private String lookid;
    private String remarkuser;
    private int remark;
    private long remarktime;
    private int isuse;
    /**
     * starnum is an unbounded int; nothing here limits it to a range or rejects negatives.
     */
    private int starnum;
    private int isdel;
    private String kilnid;
    private String kilnname;

    public String getRemarkid() {
        return remarkid;
    }

    public void setRemarkid(String remarkid) {
        this.remarkid = remarkid;
    }

    public String getLookid() {
        return lookid;
    }

    public void setLookid(String lookid) {
        this.lookid = lookid;
    }

    public String getRemarkuser() {
        return remarkuser;
    }

    public void setRemarkuser(String remarkuser) {
        this.remarkuser = remarkuser;
    }

    public int getRemark() {
        return remark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public long getRemarktime() {
        return remarktime;
    }

    public void setRemarktime(long remarktime) {
        this.remarktime = remarktime;
    }

    public int getIsuse() {
        return isuse;
    }

    public void setIsuse(int isuse) {
        this.isuse = isuse;
    }

    public int getStarnum() {
        return starnum;
    }

    public void setStarnum(int starnum) {
        this.starnum = starnum;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public String getKilnid() {
        return kilnid;
    }

    public void setKilnid(String kilnid) {
        this.kilnid = kilnid;
    }

    public String getKilnname() {
        return kilnname;
    }

    public void setKilnname(String kilnname) {
        this.kilnname = kilnname;
    }
}
