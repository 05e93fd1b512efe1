// Part of the stand-in for the app's backend server (stubs/server, named in README.md).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer.Part;
import standin.StandInServer.Req;
import standin.Store.Auction;
import standin.Store.Evaluation;
import standin.Store.Listen;
import standin.Store.Look;
import standin.Store.Message;
import standin.Store.Order;
import standin.Store.Remark;
import standin.Store.Reward;
import standin.Store.User;
import standin.Store.Withdraw;

/**
 * The app's server calls, one case per path after /zhangyiyan/. Status 1 means success unless a caller
 * reads another value; a call that needs a login answers 402 without a known token and 403 for a token
 * replaced by a later login of the same user ("logged in elsewhere").
 */
class Api {

    private final Store s;

    Api(Store s) {
        this.s = s;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("status", 1, "message", "ok", "data", data);
    }

    static Map<String, Object> fail(int status, String message) {
        return m("status", status, "message", message);
    }

    Object call(String path, Req r) {
        synchronized (s) {
            s.tick();
            switch (path) {
                // ---------------------------------------------------------------- fixed data
                case "zytype/getbypid.html":
                    return ok(s.fixedList("kinds", r.any("parentid") == null ? "0" : r.s("parentid")));
                case "autoUpdate/getVersion.json":
                    return ok(m("versionCode", s.versionCode, "versionName", s.versionName,
                            "content", s.versionContent, "url", s.versionUrl));
                case "sysAd/list.json":
                    return ok(s.fixedList("guide", r.any("type") == null ? "2" : r.s("type")));
                case "sysArea/getAreaList.json":
                    return ok("0".equals(r.any("parentareaid")) || r.any("parentareaid") == null
                            ? s.fixedList("areas", null) : new ArrayList<Object>());
                case "age/agelist.json":
                    return ok(s.fixedList("ages", null));
                case "mbUseridentity/getAllIdentityList.json":
                    return ok(s.fixedList("identities", null));
                case "sysText/three.json":
                    return ok(s.fixedList("about", r.any("textflag") == null ? "1" : r.s("textflag")));
                case "price/list.json":
                    return ok(s.fixedList("prices", null));
                case "perKiln/getKilnListByTypeId.json":
                    return ok(s.fixedList("kilns", r.i("typeid", 1)));
                // ---------------------------------------------------------------- login and profile
                case "mbuser/loginByOpenNew.json":
                    return login(r);
                case "mbuser/registByOpen.json":
                    return register(r);
                case "mbUserPer/getCode.json":
                    return getCode(r);
                case "mbuser/userinfo.json":
                    return userInfo(r);
                case "mbuser/alluser.json":
                    return allUsers(r);
                case "mbuser/onlineuser.json":
                    return onlineUsers(r);
                case "perUserstar/getMyStarByUidAndTid.json":
                    return stars(r);
                // ---------------------------------------------------------------- payment
                case "wxpay/getnotify.json":
                case "alipay/getnotify.json":
                    return notifyPaid(r);
                // ---------------------------------------------------------------- public lists
                case "evaluation/status.html":
                    return evaluationStatus(r);
                case "evaluation/detail.html":
                    return evaluationDetail(r);
                case "look/getLookVoListByType.json":
                case "look/looklist.json":
                case "look/looklistone.json":
                    return lookList(r, me(r));
                case "auction/getAuctionVoListByType.json":
                    return auctionList(r, me(r));
                case "listen/getListenVoListByType.json":
                    return listenList(r, me(r));
                // ---------------------------------------------------------------- uploads
                case "tool/uploadpro.json":
                    return upload(r, ".jpg");
                case "tool/uploadAudio.json":
                    return upload(r, ".amr");
                case "tool/uploadVideo.json":
                    return upload(r, ".mp4");
                case "getAuth/createUploadAuth.json": {
                    String videoId = "v" + s.id();
                    return ok(m("videoId", videoId, "uploadAuth", UUID.randomUUID().toString(),
                            "uploadAddress", s.base + "/zhangyiyan/tool/uploadVideo.json?videoId=" + videoId));
                }
                // ---------------------------------------------------------------- auction lists of a user
                case "auction/getAuctionVoListByUserID.json":
                case "auction/getGoAuctionVoListByUserID.json":
                    return myAuctions(r, me(r), path.contains("GoAuction"));
                default:
                    break;
            }
            if (!AUTH_PATHS.contains(path)) {
                System.err.println("standin: unknown path " + path);
                return fail(0, "unknown");
            }
            User u = me(r);
            if (u == null) {
                String t = r.s("token");
                return t != null && s.staleTokens.contains(t) ? fail(403, "你的账号已在其他地方登录") : fail(402, "请先登录");
            }
            return authCall(path, r, u);
        }
    }

    /** Every call that needs a login (answered by authCall). */
    private static final java.util.Set<String> AUTH_PATHS = new java.util.HashSet<String>(java.util.Arrays.asList(
            "mbuser/auth/userbaseinfo.json", "mbuser/auth/editMbUser.json", "mbuser/auth/editskill.json",
            "mbuser/auth/updateUserMobile.json", "mbuser/auth/updateBankAcc.json",
            "mbuser/auth/doAuctionAgreement.json", "sysMsg/auth/msglist.json", "sysMsg/auth/msgRead.json",
            "evaluation/auth/saveeva.html", "evaluation/auth/fulleva.html", "evaluation/auth/unfinish.html",
            "evaluation/auth/zhangyan.html", "evaluation/auth/myevaluation.html", "evaluation/auth/changezy.html",
            "evaluation/auth/deleteZY.json", "evaluation/auth/applyrefund.json", "wxpay/auth/refundOrder.json",
            "wxpay/auth/lookRefundOrder.json", "wxpay/auth/placeOrder.json", "order/auth/saveorder.json",
            "reward/auth/list.json", "reward/auth/savemoney.html", "wxpay/auth/sendRedpack.html",
            "wxpay/auth/resend.html", "withdraw/auth/mywithdraw.html", "zyrecord/auth/questionlist.json",
            "zyrecord/auth/answerquestion.json", "look/auth/savelook.json", "look/auth/fulllook.html",
            "look/auth/unfinish.html", "look/auth/applyrefund.json", "look/auth/mylook.json",
            "look/auth/delmylook.json", "remark/auth/remarklook.json", "listen/savelistenrecord.json",
            "listen/getMyListen.json", "auction/auth/goaction.json", "auction/auth/delmyauction.json",
            "auction/auth/lockorUlockActionById.json", "auction/auth/updateAuctionStatusByAuctionId.json",
            "auction/auth/sendAppNotify.json", "auction/auth/queryuseraddress.json",
            "auction/auth/queryotheraddress.json", "auction/auth/saveuseraddress.json",
            "auction/auth/getAuctionByLookId.json", "auction/auth/sendLooktoAuction.json"));

    private Object authCall(String path, Req r, User u) {
        switch (path) {
            case "mbuser/auth/userbaseinfo.json":
                return ok(m("hasmsg", hasUnread(u) ? 1 : 0, "hasreward", hasUnopened(u) ? 1 : 0, "userinfo", userJson(u)));
            case "mbuser/auth/editMbUser.json":
                return editUser(r, u);
            case "mbuser/auth/editskill.json":
                return editSkill(r, u);
            case "mbuser/auth/updateUserMobile.json":
                return updateMobile(r, u);
            case "mbuser/auth/updateBankAcc.json":
                if (empty(r.s("username")) || empty(r.s("cardno")) || empty(r.s("bankname"))) {
                    return fail(0, "请填写完整的银行卡信息");
                }
                u.userdesc = r.s("username");
                u.usercompanyname = r.s("cardno");
                u.userposition = r.s("bankname");
                return ok(null);
            case "mbuser/auth/doAuctionAgreement.json":
                u.isagreement = 1;
                return ok(1);
            case "sysMsg/auth/msglist.json": {
                List<Object> list = new ArrayList<Object>();
                for (Message msg : newestFirst(s.messages.values())) {
                    if (msg.userid == u.userid) {
                        list.add(msg);
                    }
                }
                return ok(page(list, r, 20));
            }
            case "sysMsg/auth/msgRead.json": {
                Message msg = s.messages.get(r.i("msgid", 0));
                if (msg == null || msg.userid != u.userid) {
                    return fail(0, "消息不存在");
                }
                msg.msgstatus = 1;
                return ok(null);
            }
            case "evaluation/auth/saveeva.html":
                return saveEvaluation(r, u);
            case "evaluation/auth/fulleva.html":
                return fullEvaluation(r, u);
            case "evaluation/auth/unfinish.html":
                return unfinishedEvaluation(u);
            case "evaluation/auth/zhangyan.html":
                return answerEvaluation(r, u);
            case "evaluation/auth/myevaluation.html": {
                List<Object> list = new ArrayList<Object>();
                for (Evaluation e : newestFirst(s.evaluations.values())) {
                    if (e.foruserid == u.userid && e.isdel == 0) {
                        list.add(evaluationJson(e));
                    }
                }
                return ok(page(list, r, 10));
            }
            case "evaluation/auth/changezy.html":
                return changeExpert(r, u);
            case "evaluation/auth/deleteZY.json": {
                Evaluation e = s.evaluations.get(r.i(r.any("evaluationId") != null ? "evaluationId" : "evaluationid", 0));
                if (e == null || e.foruserid != u.userid || e.isdel == 1) {
                    return fail(0, "掌眼不存在");
                }
                if (e.status != 5) {
                    return fail(0, "只能取消未支付的掌眼");
                }
                e.isdel = 1;
                return ok(null);
            }
            case "evaluation/auth/applyrefund.json": {
                Evaluation e = s.evaluations.get(r.i("evaluationid", 0));
                if (e == null || e.foruserid != u.userid || e.isdel == 1) {
                    return fail(0, "掌眼不存在");
                }
                Order o = s.paidOrder(1, e.evaluationid, u.userid);
                if ((e.status != 1 && e.status != 2 && e.status != 4) || o == null) {
                    return fail(0, "该掌眼不能退款");
                }
                return ok(o);
            }
            case "wxpay/auth/refundOrder.json":
                return refund(r, u, 1);
            case "wxpay/auth/lookRefundOrder.json":
                return refund(r, u, 2);
            case "wxpay/auth/placeOrder.json":
                return placeOrder(r, u);
            case "order/auth/saveorder.json":
                return saveOrder(r, u);
            case "reward/auth/list.json": {
                List<Object> list = new ArrayList<Object>();
                for (Reward rw : newestFirst(s.rewards.values())) {
                    if (rw.userid == u.userid && rw.isopen == r.i("isopen", 0)) {
                        list.add(rw);
                    }
                }
                return ok(pageOrNone(list, r, 20));
            }
            case "reward/auth/savemoney.html": {
                Reward rw = s.rewards.get(r.i("rewardid", 0));
                if (rw == null || rw.userid != u.userid) {
                    return fail(0, "红包不存在");
                }
                if (rw.isopen == 1) {
                    return fail(0, "该红包已经领取过了");
                }
                rw.isopen = 1;
                return ok(m("amount", s.balance(u.userid), "reward", rw));
            }
            case "wxpay/auth/sendRedpack.html":
                return withdraw(r, u);
            case "wxpay/auth/resend.html":
                return resend(r, u);
            case "withdraw/auth/mywithdraw.html": {
                List<Object> list = new ArrayList<Object>();
                for (Withdraw w : newestFirst(s.withdrawals.values())) {
                    if (w.userid == u.userid) {
                        list.add(w);
                    }
                }
                return ok(page(list, r, 25));
            }
            case "zyrecord/auth/questionlist.json":
                return questions(r, u);
            case "zyrecord/auth/answerquestion.json":
                return answerQuestion(r, u);
            case "look/auth/savelook.json": {
                int type = r.i("type", -1);
                if (type < 1 || type > 4) {
                    return fail(0, "类别错误");
                }
                Look l = new Look();
                l.lookid = s.id();
                l.foruserid = u.userid;
                l.typeid = type;
                l.createtime = System.currentTimeMillis();
                s.looks.put(l.lookid, l);
                return ok(l.lookid);
            }
            case "look/auth/fulllook.html":
                return fullLook(r, u);
            case "look/auth/unfinish.html": {
                for (Look l : newestFirst(s.looks.values())) {
                    if (l.foruserid == u.userid && l.isdel == 0 && !l.hasMedia()
                            && s.paidOrder(2, l.lookid, u.userid) != null) {
                        return m("status", -110, "message", "有未完成的大家看",
                                "data", m("time", s.lookMinutes, "perlook", lookJson(l, u)));
                    }
                }
                return ok(m("time", s.lookMinutes));
            }
            case "look/auth/applyrefund.json": {
                Look l = s.looks.get(r.i("lookid", 0));
                Order o = l == null ? null : s.paidOrder(2, l.lookid, u.userid);
                if (l == null || l.foruserid != u.userid || l.isdel == 1 || l.hasMedia() || o == null) {
                    return fail(0, "该大家看不能退款");
                }
                return ok(o);
            }
            case "look/auth/mylook.json": {
                List<Object> list = new ArrayList<Object>();
                for (Look l : newestFirst(s.looks.values())) {
                    if (l.foruserid == u.userid && l.isdel == 0 && l.hasMedia()) {
                        list.add(lookJson(l, u));
                    }
                }
                return ok(pageOrNone(list, r, 15));
            }
            case "look/auth/delmylook.json": {
                Look l = s.looks.get(r.i("lookid", 0));
                if (l == null || l.foruserid != u.userid || l.isdel == 1) {
                    return fail(0, "大家看不存在");
                }
                l.isdel = 1;
                return ok(null);
            }
            case "remark/auth/remarklook.json":
                return remark(r, u);
            case "listen/savelistenrecord.json": {
                Listen l = s.listens.get(r.i("listenid", 0));
                if (l == null) {
                    return fail(0, "听一听不存在");
                }
                String key = u.userid + ":" + l.listenid;
                if (s.listenRecords.contains(key)) {
                    return fail(-1, "已经听过了");
                }
                if (l.isfree == 0 && s.paidOrder(3, l.listenid, u.userid) == null) {
                    return fail(0, "请先购买");
                }
                s.listenRecords.add(key);
                l.listennum++;
                return ok(null);
            }
            case "listen/getMyListen.json": {
                List<Object> list = new ArrayList<Object>();
                for (Listen l : byCreatetime(s.listens.values())) {
                    if (s.listenRecords.contains(u.userid + ":" + l.listenid)) {
                        list.add(listenJson(l, u));
                    }
                }
                List<Object> shown = page(list, r, 15);
                // a later page past the end answers without data: the record screen reads that as "no more"
                return shown.isEmpty() && r.i("currentPage", 1) > 1 ? m("status", 1, "message", "没有更多数据了")
                        : ok(m("perlisten", shown));
            }
            case "auction/auth/goaction.json":
            case "auction/auth/delmyauction.json":
            case "auction/auth/lockorUlockActionById.json":
            case "auction/auth/updateAuctionStatusByAuctionId.json":
            case "auction/auth/sendAppNotify.json":
                return auctionAction(path, r, u);
            case "auction/auth/queryuseraddress.json":
                return address(u.userid);
            case "auction/auth/queryotheraddress.json": {
                int other = r.i("otheruserid", 0);
                for (Auction a : s.auctions.values()) {
                    if ((a.userid == u.userid && a.buyuserid == other) || (a.userid == other && a.buyuserid == u.userid)) {
                        return address(other);
                    }
                }
                return fail(0, "无权查看对方的地址");
            }
            case "auction/auth/saveuseraddress.json":
                return saveAddress(r, u);
            case "auction/auth/getAuctionByLookId.json":
                return auctionOfLook(r, u);
            case "auction/auth/sendLooktoAuction.json":
                return sendToAuction(r, u);
            default:
                return fail(0, "unknown");
        }
    }

    // -------------------------------------------------------------------- helpers

    private User me(Req r) {
        return s.userByToken(r.s("token"));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty() || "null".equals(v);
    }

    private static JsonObject tree(Object o) {
        return Store.GSON.toJsonTree(o).getAsJsonObject();
    }

    /** Pages are 1-based; 0 and 1 both mean the first page. */
    private static List<Object> page(List<Object> all, Req r, int defaultSize) {
        int p = Math.max(1, r.i("currentPage", 1));
        int n = r.i("pageSize", defaultSize);
        n = n <= 0 ? defaultSize : n;
        int from = (p - 1) * n;
        return from >= all.size() ? new ArrayList<Object>()
                : new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + n)));
    }

    /** Like page, but a page past the first with nothing on it has no data (the callers' load-more expects null). */
    private static List<Object> pageOrNone(List<Object> all, Req r, int defaultSize) {
        List<Object> list = page(all, r, defaultSize);
        return list.isEmpty() && r.i("currentPage", 1) > 1 ? null : list;
    }

    private static <T> List<T> newestFirst(java.util.Collection<T> values) {
        List<T> list = new ArrayList<T>(values);
        Collections.reverse(list);
        return list;
    }

    private static List<Listen> byCreatetime(java.util.Collection<Listen> values) {
        List<Listen> list = new ArrayList<Listen>(values);
        Collections.sort(list, new Comparator<Listen>() {
            @Override
            public int compare(Listen a, Listen b) {
                return Long.compare(b.createtime, a.createtime);
            }
        });
        return list;
    }

    private static List<String> split(String urls) {
        List<String> list = new ArrayList<String>();
        if (urls != null) {
            for (String u : urls.split(",")) {
                if (!u.trim().isEmpty()) {
                    list.add(u.trim());
                }
            }
        }
        return list;
    }

    private boolean mobileTaken(String mobile, int exceptUserid) {
        for (User x : s.users.values()) {
            if (mobile.equals(x.usermobile) && x.userid != exceptUserid) {
                return true;
            }
        }
        return false;
    }

    private boolean hasUnread(User u) {
        for (Message msg : s.messages.values()) {
            if (msg.userid == u.userid && msg.msgstatus == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean hasUnopened(User u) {
        for (Reward rw : s.rewards.values()) {
            if (rw.userid == u.userid && rw.isopen == 0) {
                return true;
            }
        }
        return false;
    }

    private JsonObject userJson(User u) {
        JsonObject o = tree(u);
        double earned = 0, paid = 0;
        for (Reward rw : s.rewards.values()) {
            earned += rw.userid == u.userid ? rw.rewardprice : 0;
        }
        for (Withdraw w : s.withdrawals.values()) {
            paid += w.userid == u.userid && w.status == 1 ? w.withdrawsum : 0;
        }
        int evaluated = 0;
        for (Evaluation e : s.evaluations.values()) {
            evaluated += e.beuserid == u.userid && e.status == 3 ? 1 : 0;
        }
        o.addProperty("userreward", Math.round(earned * 100) / 100.0);
        o.addProperty("unrecreward", Math.round((earned - paid) * 100) / 100.0);
        o.addProperty("evaluatenum", evaluated);
        return o;
    }

    private String fixedName(String key, Object sub, String idKey, int id, String nameKey) {
        for (Object o : s.fixedList(key, sub)) {
            if (((Number) Store.map(o).get(idKey)).intValue() == id) {
                return String.valueOf(Store.map(o).get(nameKey));
            }
        }
        return "";
    }

    // -------------------------------------------------------------------- login and profile

    private Object login(Req r) {
        String openid = r.any("useropenid", "userOpenId");
        if (openid == null) {
            return fail(0, "缺少openid");
        }
        User u = s.userByOpenid(openid);
        if (u == null) {
            return fail(2, "用户不存在，请先注册");
        }
        u.opentoken = r.any("useropentoken", "userOpenToken");
        u.mobiletype = r.i("mobiletype", u.mobiletype);
        if (r.s("devicetokens") != null) {
            u.devicetokens = r.s("devicetokens");
        }
        String token = s.login(u);
        return ok(m("password", "", "phonenum", u.usermobile, "token", token, "uid", u.userid,
                "usernick", u.usernick, "userIsApply", u.userisapply));
    }

    private Object register(Req r) {
        String openid = r.any("userOpenId", "useropenid");
        if (openid == null) {
            return fail(-1, "缺少openid");
        }
        if (s.userByOpenid(openid) != null) {
            return fail(-2, "该用户已注册");
        }
        String mobile = r.any("userMobile", "usermobile");
        if (mobile != null) {
            if (!String.valueOf(r.s("code")).equals(s.codes.get(mobile))) {
                return fail(-3, "验证码错误");
            }
            if (mobileTaken(mobile, 0)) {
                return ok(m("isRegister", 0));
            }
            s.codes.remove(mobile);
        }
        User u = s.addUser(r.any("usernick") == null ? "微信用户" : r.s("usernick"));
        u.openid = openid;
        u.opentoken = r.any("userOpenToken", "useropentoken");
        u.userpic = r.any("userpic") == null ? "" : r.s("userpic");
        u.usersex = r.i("sex", 1);
        u.usermobile = mobile == null ? "" : mobile;
        return ok(m("isRegister", 1, "userid", u.userid));
    }

    private Object getCode(Req r) {
        String phone = r.s("phoneNum");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(2, "请输入正确的手机号");
        }
        if ("1".equals(r.s("forwhat")) && mobileTaken(phone, 0)) {
            return fail(0, "该手机号已经注册");
        }
        s.codes.put(phone, s.code());
        return ok(null);
    }

    private Object updateMobile(Req r, User u) {
        String phone = r.s("newphonenum");
        if (phone == null || !String.valueOf(r.s("usercode")).equals(s.codes.get(phone))) {
            return fail(2, "验证码错误");
        }
        if (mobileTaken(phone, u.userid)) {
            return fail(0, "该手机号已经注册");
        }
        s.codes.remove(phone);
        u.usermobile = phone;
        return ok(null);
    }

    private Object editUser(Req r, User u) {
        if (r.any("usernick") != null) u.usernick = r.s("usernick");
        if (r.any("usersex") != null) u.usersex = r.i("usersex", u.usersex);
        if (r.any("userpic") != null) u.userpic = r.s("userpic");
        if (r.any("useridentity") != null) u.useridentity = r.s("useridentity");
        if (r.any("fromplacename") != null) u.fromplacename = r.s("fromplacename");
        if (r.any("usermobile") != null) u.usermobile = r.s("usermobile");
        return ok(null);
    }

    private Object editSkill(Req r, User u) {
        if (r.s("kilnskilldes") != null) u.kilnskilldes = r.s("kilnskilldes");
        if (r.s("jadeskilldes") != null) u.jadeskilldes = r.s("jadeskilldes");
        if (r.s("bronzeskilldes") != null) u.bronzeskilldes = r.s("bronzeskilldes");
        u.skillprovince = r.i("skillprovince", u.skillprovince);
        u.skilltypetwo = r.i("skilltypetwo", u.skilltypetwo);
        u.skillage = r.i("skillage", u.skillage);
        return ok(null);
    }

    private Object userInfo(Req r) {
        User u = s.users.get(r.i("userid", 0));
        if (u == null) {
            return fail(0, "用户不存在");
        }
        JsonObject o = userJson(u);
        o.addProperty("provincename", fixedName("areas", null, "areaid", u.skillprovince, "areaname"));
        o.addProperty("agename", fixedName("ages", null, "ageid", u.skillage, "agename"));
        String sub = "";
        for (int type = 1; type <= 4 && sub.isEmpty(); type++) {
            sub = fixedName("kinds", type, "typeid", u.skilltypetwo, "typename");
        }
        o.addProperty("typetwoname", sub);
        return ok(o);
    }

    private Object allUsers(Req r) {
        List<Object> list = new ArrayList<Object>();
        for (User u : s.users.values()) {
            list.add(userJson(u));
        }
        return ok(page(list, r, 100));
    }

    /** Online users whose star for the category equals starnum; two stars stands for two and fewer. */
    private Object onlineUsers(Req r) {
        int type = r.i("type", 1);
        int wanted = Math.min(5, Math.max(2, r.i("starnum", 5)));
        List<Object> list = new ArrayList<Object>();
        for (User u : s.users.values()) {
            if (u.userstatus == 1 && Math.min(5, Math.max(2, Store.star(u, type))) == wanted) {
                list.add(userJson(u));
            }
        }
        return ok(page(list, r, 5));
    }

    /** The user's star in a category with the kilns judged on 大家看 and, per kiln, how often and how well. */
    private Object stars(Req r) {
        User u = s.users.get(r.i("userid", 0));
        if (u == null) {
            return fail(0, "用户不存在");
        }
        int type = r.i("typeid", 1);
        int star = Store.star(u, type);
        Map<String, Map<String, Object>> rows = new LinkedHashMap<String, Map<String, Object>>();
        Map<String, int[]> counts = new LinkedHashMap<String, int[]>();
        for (Remark rm : s.remarks) {
            Look l = s.looks.get(rm.lookid);
            if (rm.remarkuser != u.userid || rm.kilnid == null || l == null || l.typeid != type) {
                continue;
            }
            Map<String, Object> row = rows.get(rm.kilnid);
            if (row == null) {
                row = m("userstarid", rows.size() + 1, "userid", u.userid, "kilnid", Integer.valueOf(rm.kilnid),
                        "kilnname", rm.kilnname, "typeid", type, "starlevel", star);
                rows.put(rm.kilnid, row);
                counts.put(rm.kilnid, new int[3]);
            }
            int[] c = counts.get(rm.kilnid);
            c[0]++;
            int result = s.result(l);
            if (result == 1 || result == 2) {
                c[1]++;
                c[2] += (result == 1 && rm.remark == 1) || (result == 2 && rm.remark == 0) ? 1 : 0;
            }
            row.put("commentpostnum", c[0]);
            row.put("acceptnum", c[2]);
            row.put("correntpercent", c[1] == 0 ? 0.0 : Math.round(c[2] * 1000.0 / c[1]) / 10.0);
            row.put("updatedate", rm.remarktime);
        }
        StringBuilder kilnnames = new StringBuilder();
        for (Map<String, Object> row : rows.values()) {
            kilnnames.append(kilnnames.length() > 0 ? "," : "").append(row.get("kilnname"));
        }
        Object userStar = m("starLevel", star, "kilnnames", kilnnames.toString());
        return ok(m("userStar", userStar, "starList", new ArrayList<Object>(rows.values())));
    }

    // -------------------------------------------------------------------- appraisal

    private JsonObject evaluationJson(Evaluation e) {
        JsonObject o = tree(e);
        JsonArray pics = new JsonArray();
        for (int i = 0; i < e.pics.size(); i++) {
            pics.add(tree(m("id", i + 1, "evaluationid", e.evaluationid, "evaluationpic", e.pics.get(i))));
        }
        o.add("piclist", pics);
        return o;
    }

    private Object evaluationStatus(Req r) {
        Evaluation e = s.evaluations.get(r.i("evaluationid", 0));
        return e == null || e.isdel == 1 ? fail(0, "掌眼不存在") : ok(e.status);
    }

    private Object evaluationDetail(Req r) {
        Evaluation e = s.evaluations.get(r.i("evaluationid", 0));
        return e == null ? fail(0, "掌眼不存在") : ok(evaluationJson(e));
    }

    private Object saveEvaluation(Req r, User u) {
        int type = r.i("type", -1);
        if (type < 1 || type > 4) {
            return fail(0, "类别错误");
        }
        User expert = s.users.get(r.i("beuserid", 0));
        if (expert == null || expert.userid == u.userid) {
            return fail(0, "请重新选择掌眼人");
        }
        Evaluation e = new Evaluation();
        e.evaluationid = s.id();
        e.foruserid = u.userid;
        e.beuserid = expert.userid;
        e.typeid = type;
        e.starnum = r.i("starnum", Store.star(expert, type));
        e.createtime = System.currentTimeMillis();
        s.evaluations.put(e.evaluationid, e);
        return ok(e.evaluationid);
    }

    /** Starts (or restarts) the expert's countdown and asks the expert by message. */
    private void submit(Evaluation e) {
        e.status = 0;
        e.createtime = System.currentTimeMillis();
        e.overtime = e.createtime + s.evaluationMinutes * 60000L;
        s.addMessage(e.beuserid, 3, "您有一个新的掌眼请求，请及时掌眼", String.valueOf(e.evaluationid), e.overtime);
    }

    private Object fullEvaluation(Req r, User u) {
        Evaluation e = s.evaluations.get(r.i("evaid", 0));
        if (e == null || e.foruserid != u.userid || e.isdel == 1) {
            return fail(0, "掌眼不存在");
        }
        if (e.status == 5) {
            return fail(0, "订单未支付");
        }
        if (e.status != 4) {
            return fail(0, "资料已经提交过了");
        }
        List<String> pics = split(r.s("evaluationpic"));
        String video = r.s("videoaffix");
        if (pics.isEmpty() && empty(video)) {
            return fail(0, "请上传图片或视频");
        }
        e.pics = pics;
        e.videoaffix = empty(video) ? null : video;
        e.coverpic = !empty(r.s("coverpic")) ? r.s("coverpic") : pics.isEmpty() ? null : pics.get(0);
        submit(e);
        return ok(null);
    }

    /** The latest evaluation not answered nor closed is pending (status 0 here); nothing pending answers 1. */
    private Object unfinishedEvaluation(User u) {
        for (Evaluation e : newestFirst(s.evaluations.values())) {
            if (e.foruserid == u.userid && e.isdel == 0 && e.status != 3) {
                return m("status", 0, "message", "有未完成的掌眼",
                        "data", m("time", s.evaluationMinutes, "zyevaluation", evaluationJson(e)));
            }
        }
        return m("status", 1, "message", "没有未完成的掌眼", "data", m("time", s.evaluationMinutes));
    }

    /** resulttype 2 = can't judge (answers -103); 0/1 = fake/genuine (answers 1 with the expert's reward id). */
    private Object answerEvaluation(Req r, User u) {
        Evaluation e = s.evaluations.get(r.i("evaluationid", 0));
        if (e == null || e.isdel == 1) {
            return fail(0, "掌眼不存在");
        }
        if (e.beuserid != u.userid) {
            return fail(0, "您不是该掌眼的掌眼人");
        }
        if (e.status != 0) {
            return fail(-111, "该掌眼已结束");
        }
        int type = r.i("resulttype", -1);
        long now = System.currentTimeMillis();
        if (type == 2) {
            e.status = 1;
            e.evaluatetime = now;
            return fail(-103, "提交成功");
        }
        if (type != 0 && type != 1) {
            return fail(0, "请选择真伪");
        }
        e.resulttype = type;
        e.resultname = r.s("resultname");
        e.resultage = r.s("resultage");
        e.resultkiln = r.s("resultkiln");
        e.resultaffix = empty(r.s("resultaffix")) ? null : r.s("resultaffix");
        e.second = r.s("second");
        e.status = 3;
        e.evaluatetime = now;
        s.addMessage(e.foruserid, 4, "您的掌眼结果已出，请查看", String.valueOf(e.evaluationid), 0);
        Order paid = s.paidOrder(1, e.evaluationid, e.foruserid);
        Reward reward = s.addReward(u.userid, 1, e.evaluationid, paid == null ? 0 : paid.orderprice);
        return ok(reward.rewardid);
    }

    private Object changeExpert(Req r, User u) {
        Evaluation e = s.evaluations.get(r.i("evaid", 0));
        if (e == null || e.foruserid != u.userid || e.isdel == 1) {
            return fail(0, "掌眼不存在");
        }
        if (e.status != 1 && e.status != 2) {
            return fail(0, "该掌眼不能重新选择掌眼人");
        }
        User expert = s.users.get(r.i("newbeid", 0));
        if (expert == null || expert.userid == u.userid) {
            return fail(0, "掌眼人不存在");
        }
        for (Message msg : s.messages.values()) {
            if (msg.msgtype == 3 && msg.userid == e.beuserid && String.valueOf(e.evaluationid).equals(msg.targetid)) {
                msg.msgstatus = 1;
            }
        }
        e.beuserid = expert.userid;
        submit(e);
        return ok(null);
    }

    private Object questions(Req r, User u) {
        int type = r.i("type", 1);
        List<Object> list = new ArrayList<Object>();
        for (Object q : s.fixedList("questions", type)) {
            int id = ((Number) Store.map(q).get("evaluationid")).intValue();
            if (!s.answers.contains(u.userid + ":" + id)) {
                list.add(q);
            }
        }
        return m("status", 1, "message", "ok", "type", String.valueOf(type),
                "data", m("jifen", integral(u, type), "questions", list));
    }

    private double integral(User u, int type) {
        return type == 1 ? u.kilnintegral : type == 2 ? u.jadeintegral : type == 3 ? u.bronzeintegral : 0;
    }

    /** recordtype 1 right (one point in the category), 0 wrong (half a point off), 2 skipped. */
    private Object answerQuestion(Req r, User u) {
        int type = r.i("type", 1);
        int id = r.i("evaluationid", 0);
        boolean known = false;
        for (Object q : s.fixedList("questions", type)) {
            known |= ((Number) Store.map(q).get("evaluationid")).intValue() == id;
        }
        if (!known) {
            return fail(0, "题目不存在");
        }
        if (!s.answers.add(u.userid + ":" + id)) {
            return fail(0, "已经答过该题");
        }
        if (r.i("recordtype", 2) == 1) {
            if (type == 1) u.kilnintegral++;
            if (type == 2) u.jadeintegral++;
            if (type == 3) u.bronzeintegral++;
        } else if (r.i("recordtype", 2) == 0) {
            if (type == 1) u.kilnintegral -= 0.5;
            if (type == 2) u.jadeintegral -= 0.5;
            if (type == 3) u.bronzeintegral -= 0.5;
        }
        return ok(m("jifen", integral(u, type)));
    }

    // -------------------------------------------------------------------- orders, payment, money

    private Object saveOrder(Req r, User u) {
        int type = r.i("type", 0);
        int target = r.i("targetid", 0);
        double price = r.d("orderprice", 0);
        if (price <= 0) {
            return fail(0, "金额错误");
        }
        String error = null;
        if (type == 1) {
            Evaluation e = s.evaluations.get(target);
            error = e == null || e.foruserid != u.userid || e.isdel == 1 || e.status != 5 ? "该掌眼不需要支付" : null;
        } else if (type == 2) {
            Look l = s.looks.get(target);
            error = l == null || l.foruserid != u.userid || l.isdel == 1 || s.paidOrder(2, target, 0) != null
                    ? "该大家看不需要支付" : null;
        } else if (type == 3) {
            error = s.listens.get(target) == null ? "听一听不存在" : null;
        } else if (type == 4) {
            Auction a = s.auctions.get(target);
            error = a == null || a.auctionstatus != 99 || a.buyuserid != u.userid ? "该拍品不能购买" : null;
        } else {
            error = "类型错误";
        }
        if (error != null) {
            return fail(0, error);
        }
        Order o = s.newOrder(u.userid, type, target, price, r.i("paytype", 1));
        return ok(m("orderno", o.systemtradeno, "orderid", o.orderid, "orderprice", o.orderprice));
    }

    /** A WeChat prepay order for an unpaid order number; the amount is total_fee (fen) or price (yuan). */
    private Object placeOrder(Req r, User u) {
        Order o = s.orders.get(r.any("out_trade_no", "orderno"));
        if (o == null || o.userid != u.userid) {
            return fail(0, "订单不存在");
        }
        if (o.orderstatus != 0) {
            return fail(0, "订单已支付");
        }
        long fee = Math.round(o.orderprice * 100);
        if ((r.any("total_fee") != null && r.i("total_fee", -1) != fee)
                || (r.any("price") != null && Math.round(r.d("price", -1) * 100) != fee)) {
            return fail(0, "订单金额不符");
        }
        // The appid, partnerid and sign are fixed strings and the prepayid is built from the trade
        // number, so the WeChat SDK cannot complete a payment with them; WeChat Pay expects a
        // prepayid from its unified-order call and a sign computed over these fields with the
        // merchant key.
        return ok(m("appid", "wxstandin", "partnerid", "1900000001", "prepayid", "wx" + o.systemtradeno,
                "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin",
                "out_trade_no", o.systemtradeno, "total_fee", fee));
    }

    /** The WeChat or Alipay payment notification: marks the order paid (other result_code/trade_status: unpaid). */
    private Object notifyPaid(Req r) {
        Order o = s.orders.get(r.any("out_trade_no", "orderno"));
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if ((r.any("result_code") != null && !"SUCCESS".equalsIgnoreCase(r.s("result_code")))
                || (r.any("trade_status") != null && !"TRADE_SUCCESS".equals(r.s("trade_status")))) {
            return fail(0, "支付未成功");
        }
        s.markPaid(o.systemtradeno);
        return ok(m("orderno", o.systemtradeno, "orderstatus", o.orderstatus));
    }

    /** Refunds a paid evaluation (kind 1: can't judge, overtime, or never uploaded) or an unfinished look (2). */
    private Object refund(Req r, User u, int kind) {
        Order o = s.orders.get(r.any("out_trade_no", "out_refund_no"));
        if (o == null || o.userid != u.userid || o.ordertype != kind) {
            return fail(0, "订单不存在");
        }
        if (o.orderstatus != 1) {
            return fail(0, "订单未支付或已退款");
        }
        long fee = Math.round(o.orderprice * 100);
        if (r.i("refund_fee", -1) != fee || r.i("total_fee", -1) != fee) {
            return fail(0, "退款金额不符");
        }
        if (kind == 1) {
            Evaluation e = s.evaluations.get(o.targetid);
            if (e == null || (e.status != 1 && e.status != 2 && e.status != 4)) {
                return fail(0, "该掌眼不能退款");
            }
            e.isdel = 1;
        } else {
            Look l = s.looks.get(o.targetid);
            if (l == null || l.hasMedia()) {
                return fail(0, "该大家看不能退款");
            }
            l.isdel = 1;
        }
        o.orderstatus = 2;
        return ok(null);
    }

    /** Sends price (fen) of the balance by WeChat; a failed transfer stays in the list to be sent again. */
    private Object withdraw(Req r, User u) {
        double sum = r.i("price", 0) / 100.0;
        if (sum <= 0 || sum > s.balance(u.userid) + 0.001) {
            return fail(0, "账户余额不足");
        }
        Withdraw w = new Withdraw();
        w.withdrawid = s.id();
        w.userid = u.userid;
        w.withdrawsum = sum;
        w.createtime = System.currentTimeMillis();
        w.systemno = "WD" + w.createtime + w.withdrawid;
        w.status = s.payoutFails ? 0 : 1;
        s.withdrawals.put(w.withdrawid, w);
        return s.payoutFails ? fail(0, "账户余额不足，请到酬金中查看") : ok(m("withdrawid", w.withdrawid));
    }

    private Object resend(Req r, User u) {
        Withdraw w = s.withdrawals.get(r.i("withdrawid", 0));
        if (w == null || w.userid != u.userid || w.status == 1) {
            return fail(0, "提现记录不存在");
        }
        if ((r.any("sysno") != null && !r.s("sysno").equals(w.systemno))
                || r.i("price", -1) != Math.round(w.withdrawsum * 100)) {
            return fail(0, "提现信息不符");
        }
        if (s.payoutFails) {
            return fail(0, "系统账户余额不足，请稍后再试");
        }
        w.status = 1;
        return ok(null);
    }

    private Object upload(Req r, String defaultExt) {
        Part f = r.files.get("file");
        if (f == null && !r.files.isEmpty()) {
            f = r.files.values().iterator().next();
        }
        if (f == null || f.data.length == 0) {
            return fail(0, "没有上传文件");
        }
        String name = f.filename == null ? "" : f.filename;
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : defaultExt;
        String id = r.any("videoId") != null ? r.s("videoId").replaceAll("[^A-Za-z0-9]", "") : String.valueOf(s.id());
        return ok(s.putFile(id + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : defaultExt), f.data));
    }

    // -------------------------------------------------------------------- 大家看

    /** A look as the lists show it, with the viewer's rights (poster, judged already, or finished). */
    private JsonObject lookJson(Look l, User viewer) {
        JsonObject o = tree(l);
        List<Remark> list = s.remarksOf(l.lookid);
        boolean finished = s.finished(l);
        boolean mine = viewer != null && viewer.userid == l.foruserid;
        boolean judged = false;
        Map<String, Integer> kilns = new LinkedHashMap<String, Integer>();
        Map<String, String> kilnNames = new LinkedHashMap<String, String>();
        for (Remark rm : list) {
            judged |= viewer != null && rm.remarkuser == viewer.userid;
            if (rm.kilnid != null) {
                Integer w = kilns.get(rm.kilnid);
                kilns.put(rm.kilnid, (w == null ? 0 : w) + Store.weight(rm.starnum));
                kilnNames.put(rm.kilnid, rm.kilnname);
            }
        }
        String kilnid = null;
        for (Map.Entry<String, Integer> k : kilns.entrySet()) {
            kilnid = kilnid == null || k.getValue() > kilns.get(kilnid) ? k.getKey() : kilnid;
        }
        int t = Store.integral(list, 1), f = Store.integral(list, 0), un = Store.integral(list, 2);
        int all = Math.max(1, t + f + un);
        JsonArray pics = new JsonArray();
        for (int i = 0; i < l.pics.size(); i++) {
            pics.add(tree(m("picid", i + 1, "lookid", l.lookid, "lookpic", l.pics.get(i))));
        }
        int show = mine || judged || finished ? 1 : 0;
        o.add("pics", pics);
        o.add("remarks", Store.GSON.toJsonTree(list));
        o.addProperty("isfinish", finished ? 1 : 0);
        o.addProperty("resultparam", s.result(l));
        o.addProperty("trueintegral", t);
        o.addProperty("falseintegral", f);
        o.addProperty("uncertainintegral", un);
        o.addProperty("truepercent", "真" + Math.round(t * 100.0 / all) + "%");
        o.addProperty("falsepercent", "仿" + Math.round(f * 100.0 / all) + "%");
        o.addProperty("unpercent", "疑" + Math.round(un * 100.0 / all) + "%");
        o.addProperty("kilnid", kilnid);
        o.addProperty("kilnname", kilnid == null ? null : kilnNames.get(kilnid));
        o.addProperty("ismy", mine ? 1 : 0);
        o.addProperty("isShowRemarkList", show);
        o.addProperty("isShowResult", show);
        o.addProperty("lookstatus", finished ? 1 : 0);
        return o;
    }

    /** Published (paid, with pictures or video) looks of a category, newest first; looklistone: one look. */
    private Object lookList(Req r, User viewer) {
        int type = r.i("type", 1);
        int only = r.i("lookid", 0);
        List<Object> list = new ArrayList<Object>();
        for (Look l : newestFirst(s.looks.values())) {
            if (l.isdel == 0 && l.hasMedia() && (only != 0 ? l.lookid == only : l.typeid == type)
                    && s.paidOrder(2, l.lookid, 0) != null) {
                list.add(lookJson(l, viewer));
            }
        }
        return ok(m("time", s.lookMinutes, "perlook", page(list, r, 5)));
    }

    private Object fullLook(Req r, User u) {
        Look l = s.looks.get(r.i("lookid", 0));
        if (l == null || l.foruserid != u.userid || l.isdel == 1) {
            return fail(0, "大家看不存在");
        }
        if (s.paidOrder(2, l.lookid, u.userid) == null) {
            return fail(0, "订单未支付");
        }
        if (l.hasMedia()) {
            return fail(0, "资料已经提交过了");
        }
        List<String> pics = split(r.s("lookpic"));
        String video = r.s("lookvideo");
        if (pics.isEmpty() && empty(video)) {
            return fail(0, "请上传图片或视频");
        }
        l.pics = pics;
        l.lookvideo = empty(video) ? null : video;
        l.coverpic = !empty(r.s("coverpic")) ? r.s("coverpic") : pics.isEmpty() ? null : pics.get(0);
        l.createtime = System.currentTimeMillis();
        return ok(null);
    }

    private Object remark(Req r, User u) {
        Look l = s.looks.get(r.i("lookid", 0));
        if (l == null || l.isdel == 1 || !l.hasMedia()) {
            return fail(0, "该大家看不存在");
        }
        if (s.finished(l)) {
            return fail(0, "该大家看已经结束");
        }
        if (l.foruserid == u.userid) {
            return fail(0, "不能评论自己发布的大家看");
        }
        for (Remark rm : s.remarksOf(l.lookid)) {
            if (rm.remarkuser == u.userid) {
                return fail(0, "已经评论过该条大家看");
            }
        }
        int remark = r.i("remark", -1);
        if (remark < 0 || remark > 2) {
            return fail(0, "请选择真伪");
        }
        int kilnid = r.i("kilnid", 0);
        if (kilnid != 0 && s.kilnName(l.typeid, kilnid) == null) {
            return fail(0, "请选择正确的窑口或年代");
        }
        s.addRemark(l.lookid, u.userid, remark, kilnid);
        return ok(lookJson(l, u));
    }

    // -------------------------------------------------------------------- 掌一拍

    private JsonObject auctionJson(Auction a, User viewer) {
        JsonObject o = tree(a);
        Look l = s.looks.get(a.lookid);
        JsonArray pics = new JsonArray();
        JsonArray looks = new JsonArray();
        if (l != null) {
            for (String p : l.pics) {
                pics.add(tree(m("lookpic", p)));
            }
            looks.add(lookJson(l, viewer));
        } else {
            looks.add(tree(m("foruserid", a.userid, "typeid", a.typeid)));
        }
        o.add("pics", pics);
        o.add("looks", looks);
        return o;
    }

    private Object auctionList(Req r, User viewer) {
        int type = r.i("type", 1);
        List<Object> list = new ArrayList<Object>();
        for (Auction a : newestFirst(s.auctions.values())) {
            if (a.typeid == type && a.auctionstatus != 5 && a.auctionstatus != 4) {
                list.add(auctionJson(a, viewer));
            }
        }
        return ok(m("perAuction", page(list, r, 5)));
    }

    /** Lots the user consigned, or (took part) lots the user bid on or bought. */
    private Object myAuctions(Req r, User u, boolean tookPart) {
        List<Object> list = new ArrayList<Object>();
        for (Auction a : newestFirst(s.auctions.values())) {
            boolean mine = u != null && (tookPart ? a.participants.contains(u.userid) || a.buyuserid == u.userid
                    : a.userid == u.userid);
            if (mine) {
                list.add(auctionJson(a, u));
            }
        }
        return ok(m("perAuction", page(list, r, 5)));
    }

    private static final String[] NOTICES = {"", "您送拍的拍品已经成交，请尽快安排快递!", "已经发货!请注意查收", "已经确认收货！",
            "买家发起退货！", "卖家已经同意退货！"};

    private Object auctionAction(String path, Req r, User u) {
        Auction a = s.auctions.get(r.i("auctionid", 0));
        if (path.endsWith("lockorUlockActionById.json")) {
            // Only the bidder's own locked lot changes; any other id is answered and left as it is.
            if (a == null || a.auctionstatus != 99 || a.buyuserid != u.userid) {
                return ok(null);
            }
            boolean paid = s.paidOrder(4, a.auctionid, u.userid) != null;
            if ("2".equals(r.s("dowhat"))) {
                if (!paid) {
                    return fail(0, "订单未支付");
                }
                a.auctionstatus = 21;
            } else if ("3".equals(r.s("dowhat")) && !paid) {
                a.auctionstatus = 1;
                a.buyuserid = 0;
            }
            return ok(null);
        }
        if (a == null) {
            return fail(0, "拍品不存在");
        }
        if (path.endsWith("goaction.json")) {
            if (a.userid == u.userid) {
                return fail(0, "不能参拍自己的拍品");
            }
            if (a.auctionstatus != 1) {
                return fail(0, "该拍品已被出价或已结束");
            }
            a.auctionstatus = 99;
            a.buyuserid = u.userid;
            a.lockedAt = System.currentTimeMillis();
            a.participants.add(u.userid);
            return ok(a.auctionid);
        }
        if (path.endsWith("delmyauction.json")) {
            if (a.userid != u.userid || a.auctionstatus != 1) {
                return fail(0, "只能撤拍正在拍卖中的拍品");
            }
            a.auctionstatus = 5;
            return ok(null);
        }
        if (path.endsWith("sendAppNotify.json")) {
            User to = s.users.get(r.i("userid", 0));
            int kind = r.i("auctionsystype", 0);
            if (to == null || kind < 1 || kind > 5 || (a.userid != u.userid && a.buyuserid != u.userid)) {
                return fail(0, "通知失败");
            }
            s.addMessage(to.userid, 1, "拍品「" + a.goodname + "」：" + NOTICES[kind], String.valueOf(a.auctionid), 0);
            return ok(null);
        }
        // updateAuctionStatusByAuctionId: seller 21→22, 3→31, 32→33; buyer 22→23, 22→3, 31→32
        int from = a.auctionstatus;
        int to = r.i("auctionstatus", 0);
        boolean seller = a.userid == u.userid;
        boolean buyer = a.buyuserid == u.userid;
        boolean allowed = (seller && ((from == 21 && to == 22) || (from == 3 && to == 31) || (from == 32 && to == 33)))
                || (buyer && ((from == 22 && (to == 23 || to == 3)) || (from == 31 && to == 32)));
        if (!allowed) {
            return fail(0, "当前状态不能进行该操作");
        }
        a.auctionstatus = to;
        return ok(null);
    }

    private static final String[] ADDRESS_KEYS = {"username", "phoneno", "address", "usedaddress"};

    private Object address(int userid) {
        Map<String, String> saved = s.addresses.get(userid);
        if (saved == null) {
            return fail(0, "未维护邮寄地址信息");
        }
        Map<String, Object> out = m("userid", userid);
        for (int n = 1; n <= 3; n++) {
            for (String k : ADDRESS_KEYS) {
                String v = saved.get(k + n);
                out.put(k + n, v != null ? v : k.equals("usedaddress") ? "0" : "");
            }
        }
        return ok(m("mbuseraddress", out));
    }

    /** Stores the three address slots; the one marked in use must be complete. */
    private Object saveAddress(Req r, User u) {
        Map<String, String> saved = new LinkedHashMap<String, String>();
        for (int n = 1; n <= 3; n++) {
            for (String k : ADDRESS_KEYS) {
                saved.put(k + n, r.s(k + n) == null ? (k.equals("usedaddress") ? "0" : "") : r.s(k + n));
            }
            if ("1".equals(saved.get("usedaddress" + n))) {
                String name = saved.get("username" + n);
                if (name.isEmpty() || name.length() > 15 || saved.get("phoneno" + n).length() != 11
                        || saved.get("address" + n).isEmpty()) {
                    return fail(0, "请填写完整的邮寄地址");
                }
            }
        }
        s.addresses.put(u.userid, saved);
        return ok(null);
    }

    private Auction activeAuction(int lookid) {
        for (Auction a : s.auctions.values()) {
            if (a.lookid == lookid && a.auctionstatus != 4 && a.auctionstatus != 5) {
                return a;
            }
        }
        return null;
    }

    /** For the consign screen: the lot already made from the look (auctionid 0 when none) and isagreement. */
    private Object auctionOfLook(Req r, User u) {
        Look l = s.looks.get(r.i("lookid", 0));
        if (l == null || l.foruserid != u.userid || l.isdel == 1) {
            return fail(0, "大家看不存在");
        }
        Auction a = activeAuction(l.lookid);
        if (a == null) {
            a = new Auction();
            a.lookid = l.lookid;
            a.userid = u.userid;
            a.typeid = l.typeid;
            a.auctionstatus = 0;
        }
        JsonObject o = auctionJson(a, u);
        o.addProperty("isagreement", u.isagreement);
        return ok(o);
    }

    /** Puts a finished, genuine (开门) look of the user on sale: goodname, goodsize, gooddesc, price, 1 or 3 days. */
    private Object sendToAuction(Req r, User u) {
        Look l = s.looks.get(r.i("lookid", 0));
        if (l == null || l.foruserid != u.userid || l.isdel == 1) {
            return fail(0, "大家看不存在");
        }
        if (s.result(l) != 1) {
            return fail(0, "该藏品不开门，无法送拍!");
        }
        if (activeAuction(l.lookid) != null) {
            return fail(0, "该藏品已经送拍");
        }
        if (u.isagreement != 1) {
            return fail(2, "请先同意掌一眼拍卖服务协议");
        }
        double price = r.d("auctionfixedprice", 0);
        int days = r.i("auctionduration", 0);
        if (empty(r.s("goodname")) || price <= 0 || (days != 1 && days != 3)) {
            return fail(0, "请填写完整的拍品信息");
        }
        Auction a = s.addAuction(l.lookid, r.s("goodname"), price, days);
        a.goodsize = r.any("goodsize") == null ? "" : r.s("goodsize");
        a.gooddesc = r.any("gooddesc") == null ? "" : r.s("gooddesc");
        return ok(a.auctionid);
    }

    // -------------------------------------------------------------------- 听一听

    private JsonObject listenJson(Listen l, User viewer) {
        JsonObject o = tree(l);
        JsonArray pics = new JsonArray();
        for (int i = 0; i < l.pics.size(); i++) {
            pics.add(tree(m("picid", i + 1, "listenid", l.listenid, "listenpic", l.pics.get(i))));
        }
        o.add("pics", pics);
        o.add("nums", new JsonArray());
        boolean paid = viewer != null && (s.listenRecords.contains(viewer.userid + ":" + l.listenid)
                || s.paidOrder(3, l.listenid, viewer.userid) != null);
        o.addProperty("isPay", paid ? 1 : 0);
        return o;
    }

    private Object listenList(Req r, User viewer) {
        int type = r.i("type", 1);
        List<Object> list = new ArrayList<Object>();
        for (Listen l : byCreatetime(s.listens.values())) {
            if (l.typeid == type && l.status == 1) {
                list.add(listenJson(l, viewer));
            }
        }
        return ok(m("perlisten", page(list, r, 5)));
    }
}
