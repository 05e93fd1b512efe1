/*
 * Holds one record of three Strings and a long createdate, each with a plain getter and setter.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class ShenfenBean {

    private String identityid;
    private String identityname;
    private long createdate;
    /**
     * isuse is a String here while RemarkBean keeps its isuse as an int, so compare it with
     * equals, not ==.
     */
    private String isuse;


    public String getIdentityid() {
        return identityid;
    }

    public void setIdentityid(String identityid) {
        this.identityid = identityid;
    }

    public String getIdentityname() {
        return identityname;
    }

    public void setIdentityname(String identityname) {
        this.identityname = identityname;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getIsuse() {
        return isuse;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }
}
