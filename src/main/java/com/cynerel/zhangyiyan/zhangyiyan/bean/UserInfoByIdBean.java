/*
 * Keeps one user record beside a message and a numeric status, as plain mutable objects with a
 * setter and a getter for each field and no other logic. The outer class wraps a single nested
 * DataEntity. Setters store values and getters hand back the same values or references, so data
 * goes in only through setters and comes out only through getters. Nothing checks values, links
 * fields to one another or needs calls in a set order, and each getter returns whatever was stored
 * last.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * The wrapper puts status and message beside the payload. Its data field stays null until setData
 * is called, so readers should check getData before using the result.
 */
public class UserInfoByIdBean {

    /**
     * Free text kept exactly as given; null when it was never set.
     */
    private String message;
    private DataEntity data;
    /**
     * A primitive int, so a status that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int status;

    /**
     * Setters store the argument as it is, with no null check and no copy; passing null to setData
     * clears the payload.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Getters return the stored field directly, so getData hands back the same DataEntity instance
     * and any change made through it shows up in this bean.
     */
    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A static nested class, so it can be created without an outer instance. Its fields fall into
     * three groups by Java type: primitives that default to zero, Strings that default to null,
     * and Object fields that can hold a value of any type.
     */
    public static class DataEntity {

        /**
         * An int, so ids above Integer.MAX_VALUE cannot be stored here; a value that was never set
         * reads as 0.
         */
        private int userid;
        private String usernick;
        private String usercountrycode;
        /**
         * Declared as Object rather than as String or a number, so whatever is stored comes back
         * with its runtime type. A caller must check it with instanceof or cast it, and a wrong
         * cast fails with ClassCastException at the call site, not here.
         */
        private Object usermobile;
        private Object mobiletype;
        /**
         * Typed as Object like usermobile; no conversion or masking happens on set or get.
         */
        private Object userpass;
        private int userstatus;
        private int usertype;
        private int userlogintype;
        /**
         * The userweixinid and userweixintoken pair are String, while the xinlang and qq pairs
         * below are Object, so only this pair can be read without a cast.
         */
        private String userweixinid;
        private String userweixintoken;
        private Object userxinlangid;
        private Object userxinlangtoken;
        private Object userqqid;
        private Object userqqtoken;
        /**
         * userintegral is Object, while the three integrals further down are double; the two kinds
         * are not tied together and no sum is kept.
         */
        private Object userintegral;
        private String userpic;
        /**
         * The lng and lat values are kept as Object, so both a number and a numeric string would
         * be accepted; parse or cast them before doing arithmetic.
         */
        private Object userlng;
        private Object userlat;
        /**
         * A long, so a value past the int range, for example 1500000000000, fits without overflow;
         * no unit is enforced here.
         */
        private long userregisttime;
        private Object username;
        private Object usernumber;
        /**
         * A plain int with no range check, so any integer, negative ones included, is accepted.
         */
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
        /**
         * userispush, userisdel and the isskill fields are ints, not booleans, so any value other
         * than 0 or 1 is stored unchanged and each reader decides how to treat it.
         */
        private int userispush;
        private int userapptype;
        /**
         * Two login times are kept apart: usercurrentlogintime here and nearlogintime near the
         * end, and setting one never updates the other.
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
         * A double allows fractional values such as 12.5; like the other primitives, a value that
         * was never set reads as 0.0.
         */
        private double kilnintegral;
        private double jadeintegral;
        private double bronzeintegral;
        private double userreward;
        /**
         * userstar and evaluatenum are unbounded ints; int division by evaluatenum when it is 0
         * would throw ArithmeticException, so any derived average needs that guard.
         */
        private int userstar;
        private Object skilltype;
        private int isskillkiln;
        private int isskilljade;
        private int isskillbronze;
        /**
         * There is one description String per skill, each independent of the matching isskill int,
         * so a description may be set while that int is 0.
         */
        private String kilnskilldes;
        private String jadeskilldes;
        private String bronzeskilldes;
        /**
         * skillprovince, skilltypetwo and skillage hold numbers, while provincename, typetwoname
         * and agename at the end hold Strings; nothing here keeps each number in step with its
         * name.
         */
        private int skillprovince;
        private int skilltypetwo;
        private int skillage;
        private int evaluatenum;
        private String skilldetail;
        /**
         * Object like the other loosely typed fields, unlike userreward above, which is a double.
         */
        private Object unrecreward;
        private long nearlogintime;
        private String provincename;
        private String typetwoname;
        private String agename;

        /**
         * Each setter assigns its argument with no validation, trimming or copy, so the last call
         * wins and a null argument clears a reference field.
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

        /**
         * Object-typed setters accept any value, for example an Integer in one call and a String
         * in the next; the getter returns whichever was stored last.
         */
        public void setUsermobile(Object usermobile) {
            this.usermobile = usermobile;
        }

        public void setMobiletype(Object mobiletype) {
            this.mobiletype = mobiletype;
        }

        public void setUserpass(Object userpass) {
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

        public void setSkilltype(Object skilltype) {
            this.skilltype = skilltype;
        }

        public void setIsskillkiln(int isskillkiln) {
            this.isskillkiln = isskillkiln;
        }

        public void setIsskilljade(int isskilljade) {
            this.isskilljade = isskilljade;
        }

        public void setIsskillbronze(int isskillbronze) {
            this.isskillbronze = isskillbronze;
        }

        public void setKilnskilldes(String kilnskilldes) {
            this.kilnskilldes = kilnskilldes;
        }

        public void setJadeskilldes(String jadeskilldes) {
            this.jadeskilldes = jadeskilldes;
        }

        public void setBronzeskilldes(String bronzeskilldes) {
            this.bronzeskilldes = bronzeskilldes;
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

        public void setSkilldetail(String skilldetail) {
            this.skilldetail = skilldetail;
        }

        public void setUnrecreward(Object unrecreward) {
            this.unrecreward = unrecreward;
        }

        public void setNearlogintime(long nearlogintime) {
            this.nearlogintime = nearlogintime;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public void setTypetwoname(String typetwoname) {
            this.typetwoname = typetwoname;
        }

        public void setAgename(String agename) {
            this.agename = agename;
        }

        /**
         * Getters only read and have no side effects, so they can be called any number of times
         * and in any order.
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

        /**
         * Returns the stored Object unchanged; callers must handle null as well as whatever
         * runtime type was set.
         */
        public Object getUsermobile() {
            return usermobile;
        }

        public Object getMobiletype() {
            return mobiletype;
        }

        public Object getUserpass() {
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
         * Returned as a long; narrowing it to int would silently overflow for values above
         * Integer.MAX_VALUE.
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

        /**
         * Returns the raw int; what 0 means as opposed to any other value is left to the caller.
         */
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
         * The double getters return 0.0 when unset, so a real 0.0 cannot be told apart from a
         * missing value.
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

        public Object getSkilltype() {
            return skilltype;
        }

        public int getIsskillkiln() {
            return isskillkiln;
        }

        public int getIsskilljade() {
            return isskilljade;
        }

        public int getIsskillbronze() {
            return isskillbronze;
        }

        public String getKilnskilldes() {
            return kilnskilldes;
        }

        public String getJadeskilldes() {
            return jadeskilldes;
        }

        public String getBronzeskilldes() {
            return bronzeskilldes;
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

        public String getSkilldetail() {
            return skilldetail;
        }

        /**
         * May return null, since Object fields default to null.
         */
        public Object getUnrecreward() {
            return unrecreward;
        }

        /**
         * Independent of getUsercurrentlogintime; the two values may differ.
         */
        public long getNearlogintime() {
            return nearlogintime;
        }

        public String getProvincename() {
            return provincename;
        }

        public String getTypetwoname() {
            return typetwoname;
        }

        /**
         * The last of the getters; a null return means setAgename was never called or was given
         * null.
         */
        public String getAgename() {
            return agename;
        }
    }
}
