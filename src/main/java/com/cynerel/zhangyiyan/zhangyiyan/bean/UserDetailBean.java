/*
 * Holds a user-detail response made of a message, an int status and a data object, which carries
 * two int indicators and a large flat user-info record. Each accessor only stores or returns its
 * own field, so no value is checked, derived or copied. Java defaults apply to every unset field:
 * 0, 0L or 0.0 for primitives and null for String and Object, which means an absent value and a
 * real zero look the same. One getter returns its int field through an Object return type, so
 * callers receive a boxed Integer for that value.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class UserDetailBean {

    /**
     * Null until setMessage is called; an empty string and null are kept as distinct values.
     */
    private String message;

    /**
     * Null until setData is called, so getData().getUserinfo() throws NullPointerException unless
     * both levels were set first.
     */
    private DataEntity data;
    /**
     * A plain int that reads 0 when never set, so a missing status and a status of 0 cannot be
     * told apart.
     */
    private int status;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataEntity {
        /**
         * hasmsg and hasreward are ints, not booleans. The caller must choose how to read them: a
         * stored 2 passes a != 0 test but fails an == 1 test.
         */
        private int hasmsg;
        private int hasreward;

        /**
         * Stays null until setUserinfo is called; callers should test for null before reading any
         * user field.
         */
        private UserinfoEntity userinfo;

        public void setHasmsg(int hasmsg) {
            this.hasmsg = hasmsg;
        }

        public void setUserinfo(UserinfoEntity userinfo) {
            this.userinfo = userinfo;
        }

        public void setHasreward(int hasreward) {
            this.hasreward = hasreward;
        }

        public int getHasmsg() {
            return hasmsg;
        }

        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        public int getHasreward() {
            return hasreward;
        }

        /**
         * A flat record with only the default constructor and no validation. It does not override
         * equals, so two records holding the same values are still unequal, and sets or maps
         * compare them by identity.
         */
        public static class UserinfoEntity {
            /**
             * Reads 0 when unset, so 0 cannot serve as a real user id if absence must be detected.
             */
            private int userid;
            /**
             * Like the other String fields, this reads null when unset, and the setter also keeps
             * an empty string as given.
             */
            private String usernick;
            private String usercountrycode;
            private String usermobile;
            private int mobiletype;
            /**
             * Declared Object, like many fields below, so any value is accepted. Getters return it
             * uncast, and callers must check its type with instanceof before treating it as text
             * or a number.
             */
            private Object userpass;
            private int userstatus;
            private int usertype;
            private int userlogintype;
            private String userweixinid;
            private String userweixintoken;
            private Object userxinlangid;
            private Object userxinlangtoken;
            private Object userqqid;
            private Object userqqtoken;
            /**
             * Typed Object, while the kiln, jade and bronze integrals are doubles. To add them
             * together a caller must convert this one separately, for example ((Number)
             * getUserintegral()).doubleValue(), which throws ClassCastException if a String was
             * stored.
             */
            private Object userintegral;
            private String userpic;
            /**
             * userlng and userlat are Object, so arithmetic on them needs a cast to Number. If a
             * String was stored, it must be parsed instead.
             */
            private Object userlng;
            private Object userlat;
            /**
             * A long that reads 0L when unset. No unit or epoch is fixed here, and negative values
             * are stored as given.
             */
            private long userregisttime;
            private Object username;
            private Object usernumber;
            private int usersex;
            private Object userbirthday;
            private Object usermail;
            private Object areaid;
            /**
             * Typed String even though the name reads like a flag, so comparisons must use equals
             * on text rather than numeric tests.
             */
            private String userisapply;
            private Object userisvalidate;
            private Object industryid;
            private String userdesc;
            private String usercompanyname;
            private String userposition;
            private int userispush;
            private int userapptype;
            /**
             * Stored as a long alongside the String login IP below. The two are set independently,
             * so nothing keeps them in step.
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
             * The integral and reward fields are doubles, so sums are in binary floating point.
             * For example, 0.1 + 0.2 gives 0.30000000000000004, so comparisons should allow a
             * tolerance.
             */
            private double kilnintegral;
            private double jadeintegral;
            private double bronzeintegral;
            private double userreward;
            /**
             * The star counts are ints with no range enforced; any value, including a negative
             * one, is stored.
             */
            private int userstar;
            private int jadeskillstar;
            private int bronzeskillstar;
            /**
             * Stored as an int, but getSkilltype returns it through an Object return type, so
             * callers see a boxed Integer.
             */
            private int skilltype;
            /**
             * These three skill indicators are ints, not booleans, so the caller's choice of == 1
             * or != 0 decides how a value such as 2 is read.
             */
            private int isskillkiln;
            private int isskilljade;
            private int isskillbronze;
            /**
             * The three skill descriptions are independent Strings, each null until its own setter
             * runs.
             */
            private String kilnskilldes;
            private String jadeskilldes;
            private String bronzeskilldes;
            private int skillprovince;
            private int skilltypetwo;
            private int skillage;
            private int evaluatenum;
            private Object skilldetail;
            /**
             * A double that reads 0.0 when unset, with the same floating-point rounding as the
             * integral fields.
             */
            private double unrecreward;
            /**
             * A long that reads 0L when unset, kept separate from usercurrentlogintime; neither is
             * derived from the other.
             */
            private long nearlogintime;
            private String useridentity;
            private String fromplacename;

            /**
             * The accessors for fromplacename and useridentity come before the rest. Member order
             * has no effect in Java, so they behave like every other accessor.
             */
            public String getFromplacename() {
                return fromplacename;
            }

            public void setFromplacename(String fromplacename) {
                this.fromplacename = fromplacename;
            }

            public String getUseridentity() {
                return useridentity;
            }

            public void setUseridentity(String useridentity) {
                this.useridentity = useridentity;
            }

            /**
             * Every setter below assigns its argument directly, with no null, range or format
             * check, so bad input is stored as given.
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

            public void setMobiletype(int mobiletype) {
                this.mobiletype = mobiletype;
            }

            /**
             * Keeps the exact reference passed in, so any later change to a mutable object is
             * visible through the getter.
             */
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

            /**
             * Accepts any long, including negative values, and nothing converts between units.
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

            public void setUserisapply(String userisapply) {
                this.userisapply = userisapply;
            }

            public void setUserisvalidate(Object userisvalidate) {
                this.userisvalidate = userisvalidate;
            }

            public void setIndustryid(Object industryid) {
                this.industryid = industryid;
            }

            public void setUserdesc(String userdesc) {
                this.userdesc = userdesc;
            }

            public void setUsercompanyname(String usercompanyname) {
                this.usercompanyname = usercompanyname;
            }

            public void setUserposition(String userposition) {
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

            public void setJadeskillstar(int jadeskillstar) {
                this.jadeskillstar = jadeskillstar;
            }

            public void setBronzeskillstar(int bronzeskillstar) {
                this.bronzeskillstar = bronzeskillstar;
            }

            public void setSkilltype(int skilltype) {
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

            public void setSkilldetail(Object skilldetail) {
                this.skilldetail = skilldetail;
            }

            public void setUnrecreward(double unrecreward) {
                this.unrecreward = unrecreward;
            }

            public void setNearlogintime(long nearlogintime) {
                this.nearlogintime = nearlogintime;
            }

            /**
             * Returns 0 if setUserid was never called.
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

            public int getMobiletype() {
                return mobiletype;
            }

            /**
             * Returns the stored reference itself rather than a copy, so a mutable object obtained
             * here is shared with the bean.
             */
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

            /**
             * Returns Object, so callers must cast before doing arithmetic; for example, a stored
             * Integer 5 needs ((Number) value).intValue().
             */
            public Object getUserintegral() {
                return userintegral;
            }

            public String getUserpic() {
                return userpic;
            }

            /**
             * Returns whatever was stored, or null. The value is not converted to a number here.
             */
            public Object getUserlng() {
                return userlng;
            }

            public Object getUserlat() {
                return userlat;
            }

            /**
             * Returns 0L if the field was never set.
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

            public String getUserisapply() {
                return userisapply;
            }

            public Object getUserisvalidate() {
                return userisvalidate;
            }

            public Object getIndustryid() {
                return industryid;
            }

            public String getUserdesc() {
                return userdesc;
            }

            public String getUsercompanyname() {
                return usercompanyname;
            }

            public String getUserposition() {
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
             * This getter and the other integral getters return 0.0 when unset, so a zero score
             * cannot be told apart from a missing one.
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

            public int getJadeskillstar() {
                return jadeskillstar;
            }

            public int getBronzeskillstar() {
                return bronzeskillstar;
            }

            /**
             * The int field is autoboxed to Integer on return. Casting the result to Integer or
             * Number works, but casting it to Long throws ClassCastException, and == between two
             * such results compares references.
             */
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

            public Object getSkilldetail() {
                return skilldetail;
            }

            /**
             * Returns 0.0 when unset, with no rounding applied.
             */
            public double getUnrecreward() {
                return unrecreward;
            }

            /**
             * Returns 0L when the field was never set.
             */
            public long getNearlogintime() {
                return nearlogintime;
            }
        }
    }
}
