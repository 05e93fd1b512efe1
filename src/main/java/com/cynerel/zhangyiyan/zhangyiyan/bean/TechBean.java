/*
 * Holds one record of star and comment figures, with ids and dates kept as Object while starlevel,
 * commentpostnum, acceptnum, correntpercent and updatedate are primitives. Each getter returns its
 * field and each setter assigns it, with no check and no value derived from another. So
 * correntpercent is stored as given rather than computed from commentpostnum and acceptnum.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class TechBean {
    /**
     * The Object-typed fields default to null and keep whatever object they are given, so readers
     * must check for null and the runtime type before casting.
     */
    private Object userstarid;
    private Object userid;
    private Object kilnid;
    private String kilnname;
    private Object typeid;
    private int starlevel;
    private int commentpostnum;
    private int acceptnum;
    /**
     * Primitive fields default to 0 or 0.0, so an unset value looks the same as an explicit zero.
     */
    private double correntpercent;
    private Object getstardate;
    private Object createdate;
    private long updatedate;

    public Object getUserstarid() {
        return userstarid;
    }

    public void setUserstarid(Object userstarid) {
        this.userstarid = userstarid;
    }

    public Object getUserid() {
        return userid;
    }

    public void setUserid(Object userid) {
        this.userid = userid;
    }

    public Object getKilnid() {
        return kilnid;
    }

    public void setKilnid(Object kilnid) {
        this.kilnid = kilnid;
    }

    public String getKilnname() {
        return kilnname;
    }

    public void setKilnname(String kilnname) {
        this.kilnname = kilnname;
    }

    public Object getTypeid() {
        return typeid;
    }

    public void setTypeid(Object typeid) {
        this.typeid = typeid;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(int starlevel) {
        this.starlevel = starlevel;
    }

    public int getCommentpostnum() {
        return commentpostnum;
    }

    public void setCommentpostnum(int commentpostnum) {
        this.commentpostnum = commentpostnum;
    }

    public int getAcceptnum() {
        return acceptnum;
    }

    public void setAcceptnum(int acceptnum) {
        this.acceptnum = acceptnum;
    }

    public double getCorrentpercent() {
        return correntpercent;
    }

    public void setCorrentpercent(double correntpercent) {
        this.correntpercent = correntpercent;
    }

    public Object getGetstardate() {
        return getstardate;
    }

    /**
     * Setter for getstardate; its getter is named getGetstardate because the field name itself
     * begins with get.
     */
    public void setGetstardate(Object getstardate) {
        this.getstardate = getstardate;
    }

    public Object getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Object createdate) {
        this.createdate = createdate;
    }

    public long getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(long updatedate) {
        this.updatedate = updatedate;
    }

}
