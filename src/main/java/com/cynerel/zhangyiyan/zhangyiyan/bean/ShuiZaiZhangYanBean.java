/*
 * Holds one response made of a message string, an int status and a list of user records, each
 * record a flat set of profile, login, integral and skill values. The outer class and its nested
 * DataEntity are plain mutable holders: values enter only through setters, and getters hand them
 * back unchanged, with no validation, conversion or derived state between the two. Fields left
 * unset keep Java defaults, so numeric values read as 0 or 0.0 and object values read as null.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import java.util.List;

/**
 * Response wrapper whose getters and setters work in pairs on three fields; nothing links message,
 * status and data, so a caller must check status and data separately.
 */
public class ShuiZaiZhangYanBean {

    /*
    水再掌眼DataBean*/
    /**
     * message : Success
     * status : 1
     */

    private String message;
    /**
     * Stored as a primitive int, so an unset status reads 0 and cannot be told apart from a status
     * that was explicitly set to 0.
     */
    private int status;
    /**
     * The list reference is kept as given; it is null until setData runs and may also be empty, so
     * code iterating it must handle both cases.
     */
    private List<DataEntity> data;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the same list object that was stored, not a copy; adding or removing entries through
     * it changes this bean's data.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One user record; every field is independent and set only through its own setter, with no
     * field computed from another.
     */
    public static class DataEntity {

        /**
         * Primitive numeric fields such as this one read 0 until set, so a record whose userid was
         * never filled in still reports 0 rather than failing.
         */
        private int userid;
        private String usernick;
        private String usercountrycode;
        private String usermobile;
        private String userpass;
        private int userstatus;
        private int usertype;
        private int userlogintype;
        private String userweixinid;
        private String userweixintoken;
        /**
         * From here many fields are typed Object rather than a concrete type, so the value is
         * stored exactly as supplied; code reading them must test for null and check the runtime
         * type before casting.
         */
        private Object userxinlangid;
        private Object userxinlangtoken;
        private Object userqqid;
        private Object userqqtoken;
        private Object userintegral;
        private String userpic;
        /**
         * userlng and userlat are Object as well, so no numeric conversion happens here; a caller
         * needing numbers must convert whatever object was stored.
         */
        private Object userlng;
        private Object userlat;
        /**
         * Held as long, so values beyond the int range, up to about 9.2 × 10^18, fit without
         * overflow; unset it reads 0.
         */
        private long userregisttime;
        private Object username;
        private Object usernumber;
        private int usersex;
        private Object userbirthday;
        private Object usermail;
        private Object areaid;
        private Object userisapply;
        private Object userisvalidate;
        private Object industryid;
        private Object userdesc;
        private Object usercompanyname;
        private Object userposition;
        private int userispush;
        private int userapptype;
        /**
         * Also a long, defaulting to 0 when unset, in the same way as userregisttime.
         */
        private long usercurrentlogintime;
        private String usercurrentloginip;
        private Object userrecommendedid;
        private Object isnewfocus;
        private Object useriscert;
        private int userisdel;
        private Object userispopular;
        private Object userlogincount;
        /**
         * The four double fields read 0.0 when unset; being floating point, sums of them may carry
         * rounding error, so exact equality checks on them are unreliable.
         */
        private double kilnintegral;
        private double jadeintegral;
        private double bronzeintegral;
        private double userreward;
        /**
         * The int fields from userstar through evaluatenum default to 0, so a value of 0 may mean
         * either unset or zero.
         */
        private int userstar;
        private int skilltype;
        private String skilldes;
        private int skillprovince;
        private int skilltypetwo;
        private int skillage;
        private int evaluatenum;
        /**
         * The last field is typed Object, like the other untyped ones above, and defaults to null.
         */
        private Object skilldetail;

        /**
         * Setters in this class only assign the argument to its field; none checks ranges, rejects
         * null or trims text, so any value a caller passes is kept as is.
         */
        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public void setUsercountrycode(String usercountrycode) {
            this.usercountrycode = usercountrycode;
        }

        public void setUsermobile(String usermobile) {
            this.usermobile = usermobile;
        }

        public void setUserpass(String userpass) {
            this.userpass = userpass;
        }

        public void setUserstatus(int userstatus) {
            this.userstatus = userstatus;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public void setUserlogintype(int userlogintype) {
            this.userlogintype = userlogintype;
        }

        public void setUserweixinid(String userweixinid) {
            this.userweixinid = userweixinid;
        }

        public void setUserweixintoken(String userweixintoken) {
            this.userweixintoken = userweixintoken;
        }

        /**
         * Object-typed setters accept any reference, including null, which simply clears the
         * stored value.
         */
        public void setUserxinlangid(Object userxinlangid) {
            this.userxinlangid = userxinlangid;
        }

        public void setUserxinlangtoken(Object userxinlangtoken) {
            this.userxinlangtoken = userxinlangtoken;
        }

        public void setUserqqid(Object userqqid) {
            this.userqqid = userqqid;
        }

        public void setUserqqtoken(Object userqqtoken) {
            this.userqqtoken = userqqtoken;
        }

        public void setUserintegral(Object userintegral) {
            this.userintegral = userintegral;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public void setUserlng(Object userlng) {
            this.userlng = userlng;
        }

        public void setUserlat(Object userlat) {
            this.userlat = userlat;
        }

        /**
         * Takes a long, so passing an int widens without loss.
         */
        public void setUserregisttime(long userregisttime) {
            this.userregisttime = userregisttime;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public void setUsernumber(Object usernumber) {
            this.usernumber = usernumber;
        }

        public void setUsersex(int usersex) {
            this.usersex = usersex;
        }

        public void setUserbirthday(Object userbirthday) {
            this.userbirthday = userbirthday;
        }

        public void setUsermail(Object usermail) {
            this.usermail = usermail;
        }

        public void setAreaid(Object areaid) {
            this.areaid = areaid;
        }

        public void setUserisapply(Object userisapply) {
            this.userisapply = userisapply;
        }

        public void setUserisvalidate(Object userisvalidate) {
            this.userisvalidate = userisvalidate;
        }

        public void setIndustryid(Object industryid) {
            this.industryid = industryid;
        }

        public void setUserdesc(Object userdesc) {
            this.userdesc = userdesc;
        }

        public void setUsercompanyname(Object usercompanyname) {
            this.usercompanyname = usercompanyname;
        }

        public void setUserposition(Object userposition) {
            this.userposition = userposition;
        }

        public void setUserispush(int userispush) {
            this.userispush = userispush;
        }

        public void setUserapptype(int userapptype) {
            this.userapptype = userapptype;
        }

        public void setUsercurrentlogintime(long usercurrentlogintime) {
            this.usercurrentlogintime = usercurrentlogintime;
        }

        public void setUsercurrentloginip(String usercurrentloginip) {
            this.usercurrentloginip = usercurrentloginip;
        }

        public void setUserrecommendedid(Object userrecommendedid) {
            this.userrecommendedid = userrecommendedid;
        }

        public void setIsnewfocus(Object isnewfocus) {
            this.isnewfocus = isnewfocus;
        }

        public void setUseriscert(Object useriscert) {
            this.useriscert = useriscert;
        }

        public void setUserisdel(int userisdel) {
            this.userisdel = userisdel;
        }

        public void setUserispopular(Object userispopular) {
            this.userispopular = userispopular;
        }

        public void setUserlogincount(Object userlogincount) {
            this.userlogincount = userlogincount;
        }

        /**
         * Accepts any double, including negative values, NaN or infinity, since nothing here
         * checks the range.
         */
        public void setKilnintegral(double kilnintegral) {
            this.kilnintegral = kilnintegral;
        }

        public void setJadeintegral(double jadeintegral) {
            this.jadeintegral = jadeintegral;
        }

        public void setBronzeintegral(double bronzeintegral) {
            this.bronzeintegral = bronzeintegral;
        }

        public void setUserreward(double userreward) {
            this.userreward = userreward;
        }

        public void setUserstar(int userstar) {
            this.userstar = userstar;
        }

        public void setSkilltype(int skilltype) {
            this.skilltype = skilltype;
        }

        public void setSkilldes(String skilldes) {
            this.skilldes = skilldes;
        }

        public void setSkillprovince(int skillprovince) {
            this.skillprovince = skillprovince;
        }

        public void setSkilltypetwo(int skilltypetwo) {
            this.skilltypetwo = skilltypetwo;
        }

        public void setSkillage(int skillage) {
            this.skillage = skillage;
        }

        public void setEvaluatenum(int evaluatenum) {
            this.evaluatenum = evaluatenum;
        }

        public void setSkilldetail(Object skilldetail) {
            this.skilldetail = skilldetail;
        }

        /**
         * Getters return the stored field directly, so reading never changes state and two reads
         * without a set in between give the same value.
         */
        public int getUserid() {
            return userid;
        }

        public String getUsernick() {
            return usernick;
        }

        public String getUsercountrycode() {
            return usercountrycode;
        }

        public String getUsermobile() {
            return usermobile;
        }

        public String getUserpass() {
            return userpass;
        }

        public int getUserstatus() {
            return userstatus;
        }

        public int getUsertype() {
            return usertype;
        }

        public int getUserlogintype() {
            return userlogintype;
        }

        public String getUserweixinid() {
            return userweixinid;
        }

        public String getUserweixintoken() {
            return userweixintoken;
        }

        /**
         * Returns null when setUserxinlangid was never called or was called with null.
         */
        public Object getUserxinlangid() {
            return userxinlangid;
        }

        public Object getUserxinlangtoken() {
            return userxinlangtoken;
        }

        public Object getUserqqid() {
            return userqqid;
        }

        public Object getUserqqtoken() {
            return userqqtoken;
        }

        public Object getUserintegral() {
            return userintegral;
        }

        public String getUserpic() {
            return userpic;
        }

        public Object getUserlng() {
            return userlng;
        }

        public Object getUserlat() {
            return userlat;
        }

        /**
         * Returns 0 when never set.
         */
        public long getUserregisttime() {
            return userregisttime;
        }

        public Object getUsername() {
            return username;
        }

        public Object getUsernumber() {
            return usernumber;
        }

        public int getUsersex() {
            return usersex;
        }

        public Object getUserbirthday() {
            return userbirthday;
        }

        public Object getUsermail() {
            return usermail;
        }

        public Object getAreaid() {
            return areaid;
        }

        public Object getUserisapply() {
            return userisapply;
        }

        public Object getUserisvalidate() {
            return userisvalidate;
        }

        public Object getIndustryid() {
            return industryid;
        }

        public Object getUserdesc() {
            return userdesc;
        }

        public Object getUsercompanyname() {
            return usercompanyname;
        }

        public Object getUserposition() {
            return userposition;
        }

        public int getUserispush() {
            return userispush;
        }

        public int getUserapptype() {
            return userapptype;
        }

        public long getUsercurrentlogintime() {
            return usercurrentlogintime;
        }

        /**
         * Returns the stored string, null when unset.
         */
        public String getUsercurrentloginip() {
            return usercurrentloginip;
        }

        public Object getUserrecommendedid() {
            return userrecommendedid;
        }

        public Object getIsnewfocus() {
            return isnewfocus;
        }

        public Object getUseriscert() {
            return useriscert;
        }

        public int getUserisdel() {
            return userisdel;
        }

        public Object getUserispopular() {
            return userispopular;
        }

        public Object getUserlogincount() {
            return userlogincount;
        }

        /**
         * These double getters return 0.0 for a record whose values were never set.
         */
        public double getKilnintegral() {
            return kilnintegral;
        }

        public double getJadeintegral() {
            return jadeintegral;
        }

        public double getBronzeintegral() {
            return bronzeintegral;
        }

        public double getUserreward() {
            return userreward;
        }

        public int getUserstar() {
            return userstar;
        }

        public int getSkilltype() {
            return skilltype;
        }

        /**
         * Returns the stored string reference, which is null when unset; callers should not assume
         * an empty string.
         */
        public String getSkilldes() {
            return skilldes;
        }

        public int getSkillprovince() {
            return skillprovince;
        }

        public int getSkilltypetwo() {
            return skilltypetwo;
        }

        public int getSkillage() {
            return skillage;
        }

        public int getEvaluatenum() {
            return evaluatenum;
        }

        /**
         * Returns the stored object, null when unset; its runtime type depends on whatever was
         * passed to setSkilldetail.
         */
        public Object getSkilldetail() {
            return skilldetail;
        }
    }
}
