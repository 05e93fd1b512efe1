// Part of the stand-in for the app's backend server (stubs/server, named in README.md).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the stand-in server holds, in memory. Tests may read and change the public maps and fields
 * directly (lock on the store while the server runs) and use the small helpers below to seed users, looks,
 * listens and auctions. Entity fields are the JSON keys the app's beans read.
 */
public class Store {

    public static class User {
        public int userid;
        public String usernick = "", userpic = "", usermobile = "", fromplacename = "", useridentity = "";
        public int usersex = 1;
        /** Stars per category: userstar = 老窑瓷 (type 1), jadeskillstar = type 2, bronzeskillstar = type 3. */
        public int userstar = 1, jadeskillstar = 1, bronzeskillstar = 1;
        public String kilnskilldes = "", jadeskilldes = "", bronzeskilldes = "", skilldetail = "";
        public int skillprovince, skilltypetwo, skillage;
        public double kilnintegral, jadeintegral, bronzeintegral;
        /** Bank account: payee, card number, bank name (MyBankInfoActivity reads them under these names). */
        public String userdesc = "", usercompanyname = "", userposition = "";
        public String userisapply = "0";
        public int isagreement;
        /** 1 = online, listed to choose as appraiser. */
        public int userstatus = 1;
        public int mobiletype;
        public long userregisttime = System.currentTimeMillis();
        public transient String openid, opentoken, devicetokens;
    }

    public static class Evaluation {
        public int evaluationid, foruserid, beuserid, typeid, starnum, isquestion, isdel;
        /** 5 unpaid, 4 paid, 0 waiting for the expert, 1 can't judge, 2 overtime, 3 answered. */
        public int status = 5;
        public long createtime, overtime, evaluatetime;
        public Integer resulttype;
        public String resultname, resultage, resultkiln, resultaffix, second, videoaffix, coverpic;
        public transient List<String> pics = new ArrayList<String>();
    }

    public static class Look {
        public int lookid, foruserid, typeid, isdel;
        public long createtime;
        public String lookvideo, coverpic;
        public transient List<String> pics = new ArrayList<String>();
        /** Rewards handed out once the look finished. */
        public transient boolean settled;

        public boolean hasMedia() {
            return !pics.isEmpty() || (lookvideo != null && !lookvideo.isEmpty());
        }
    }

    public static class Remark {
        public int remarkid, lookid, remarkuser, starnum, isuse = 1, isdel;
        /** 1 真, 0 仿, 2 有一眼. */
        public int remark;
        public long remarktime;
        public String kilnid, kilnname;
    }

    public static class Order {
        public int orderid, userid, targetid, orderpaytype, orderisdel, orderattribute;
        /** 1 evaluation, 2 look, 3 listen, 4 auction (the app's Word.orderType). */
        public int ordertype;
        /** 0 unpaid, 1 paid, 2 refunded. */
        public int orderstatus;
        public double orderprice;
        public String systemtradeno, outtradeno, ordername;
        public long ordercreatetime;
    }

    public static class Reward {
        public int rewardid, userid, fromid, isopen, isrec;
        /** 1 from an appraisal, 2 from a 大家看 judgement. */
        public int rewardtype;
        public double rewardprice;
        public long createtime;
    }

    public static class Withdraw {
        public int withdrawid, userid;
        /** 1 paid out; 0 the transfer failed and may be sent again. */
        public int status;
        public double withdrawsum;
        public long createtime;
        public String systemno;
    }

    public static class Message {
        public int msgid, userid, msgstatus;
        /** 1 auction notice, 2 plain notice, 3 please appraise, 4 appraisal result. */
        public int msgtype;
        public String msgcontent, targetid;
        public long msgtime, overtime;
    }

    public static class Auction {
        public int auctionid, lookid, userid, typeid, buyuserid, auctionduration;
        /** 1 on sale, 99 bidding, 21 sold, 22 shipped, 23 received, 3/31/32/33 return, 4 unsold, 5 withdrawn. */
        public int auctionstatus = 1;
        public double auctionfixedprice;
        public long createtime;
        public String goodname, goodsize, gooddesc;
        public transient long lockedAt;
        public transient Set<Integer> participants = new HashSet<Integer>();
    }

    public static class Listen {
        public int listenid, typeid, resultparam, listennum, isfree, listenstatus = 1, status = 1;
        public String kilnid, kilnname, listentitle, videosummary, lookvideo, coverpic, resultaffix;
        public long createtime;
        public List<String> pics = new ArrayList<String>();
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    /** Current login token of each user (token -> userid); a later login makes the old token stale. */
    public final Map<String, Integer> tokens = new LinkedHashMap<String, Integer>();
    public final Set<String> staleTokens = new HashSet<String>();
    public final Map<Integer, Evaluation> evaluations = new LinkedHashMap<Integer, Evaluation>();
    public final Map<Integer, Look> looks = new LinkedHashMap<Integer, Look>();
    public final List<Remark> remarks = new ArrayList<Remark>();
    /** Orders by order number (= systemtradeno = out_trade_no). */
    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    public final Map<Integer, Reward> rewards = new LinkedHashMap<Integer, Reward>();
    public final Map<Integer, Withdraw> withdrawals = new LinkedHashMap<Integer, Withdraw>();
    public final Map<Integer, Message> messages = new LinkedHashMap<Integer, Message>();
    public final Map<Integer, Auction> auctions = new LinkedHashMap<Integer, Auction>();
    public final Map<Integer, Listen> listens = new LinkedHashMap<Integer, Listen>();
    /** "userid:listenid" of every recorded listen. */
    public final Set<String> listenRecords = new HashSet<String>();
    /** Mailing addresses per userid: username1..3, phoneno1..3, address1..3, usedaddress1..3. */
    public final Map<Integer, Map<String, String>> addresses = new LinkedHashMap<Integer, Map<String, String>>();
    /** Uploaded and generated files by name, served at url()/files/NAME. */
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    /** Last SMS code sent to each phone number. */
    public final Map<String, String> codes = new LinkedHashMap<String, String>();
    /** "userid:evaluationid" of every answered exam question. */
    public final Set<String> answers = new HashSet<String>();
    /** The fixed data (standin/data.json): kinds, prices, areas, ages, about, guide, kilns, questions, ... */
    public final Map<String, Object> fixed;

    public int versionCode = 1;
    public String versionName = "1.0", versionContent = "", versionUrl;
    public int evaluationMinutes = 10, lookMinutes = 60, auctionLockMinutes = 15;
    /** When true, the WeChat transfer of a withdrawal fails (sendRedpack/resend answer 0). */
    public boolean payoutFails;

    public final String base;
    private int nextId = 1;
    private final Random random = new Random();

    Store(String base) {
        this.base = base;
        String text = new String(resource("standin/data.json"), java.nio.charset.StandardCharsets.UTF_8);
        fixed = GSON.fromJson(text.replace("{base}", base), new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, Object> version = map(fixed.get("version"));
        versionContent = String.valueOf(version.get("content"));
        versionUrl = base + "/files/zhangyiyan.apk";
        files.put("zhangyiyan.apk", Arrays.copyOf(new byte[] {'P', 'K', 5, 6}, 22)); // an empty zip archive
        evaluationMinutes = ((Number) map(fixed.get("settings")).get("evaluationMinutes")).intValue();
        lookMinutes = ((Number) map(fixed.get("settings")).get("lookMinutes")).intValue();
        for (Map.Entry<String, Object> e : map(fixed.get("images")).entrySet()) {
            files.put(e.getKey(), StandInServer.png(String.valueOf(e.getValue())));
        }
        for (Object name : (List<?>) fixed.get("sounds")) {
            files.put(String.valueOf(name), StandInServer.wav());
        }
        for (Object o : (List<?>) fixed.get("listens")) {
            Listen l = GSON.fromJson(GSON.toJson(o), Listen.class);
            listens.put(l.listenid, l);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    static byte[] resource(String name) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing resource " + name);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One id sequence for every kind of record, so ids of different kinds never meet. */
    public synchronized int id() {
        return nextId++;
    }

    public synchronized String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---------------------------------------------------------------- helpers for tests

    /** A registered user (WeChat openid "openid-ID"), not logged in. */
    public synchronized User addUser(String usernick) {
        User u = new User();
        u.userid = id();
        u.usernick = usernick;
        u.openid = "openid-" + u.userid;
        users.put(u.userid, u);
        return u;
    }

    /** A new user that is logged in; returns the token the app sends as "token". */
    public synchronized String createLoggedInUser(String usernick) {
        return login(addUser(usernick));
    }

    /** Like createLoggedInUser, with the three fields the app needs before most jobs (INFO_COMPLETE). */
    public synchronized String createCompleteUser(String usernick, String mobile) {
        User u = addUser(usernick);
        u.usermobile = mobile;
        u.fromplacename = "浙江省";
        u.useridentity = "藏家";
        return login(u);
    }

    /** Issues a fresh token for the user; the user's earlier token becomes stale ("logged in elsewhere"). */
    public synchronized String login(User u) {
        for (Map.Entry<String, Integer> e : new ArrayList<Map.Entry<String, Integer>>(tokens.entrySet())) {
            if (e.getValue() == u.userid) {
                tokens.remove(e.getKey());
                staleTokens.add(e.getKey());
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userid);
        return token;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized User userByOpenid(String openid) {
        for (User u : users.values()) {
            if (openid != null && openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    /** The absolute URL of a stored file. */
    public String fileUrl(String name) {
        return base + "/files/" + name;
    }

    /** Stores bytes as a served file and returns its URL. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return fileUrl(name);
    }

    /** A paid 大家看 post with pictures, published now (its timer starts now). */
    public synchronized Look addLook(int foruserid, int typeid, String... picUrls) {
        Look l = new Look();
        l.lookid = id();
        l.foruserid = foruserid;
        l.typeid = typeid;
        l.pics.addAll(Arrays.asList(picUrls));
        l.coverpic = picUrls.length > 0 ? picUrls[0] : null;
        l.createtime = System.currentTimeMillis();
        looks.put(l.lookid, l);
        Order o = newOrder(foruserid, 2, l.lookid, price("大家看收费金额"), 1);
        markPaid(o.systemtradeno);
        return l;
    }

    /** A judgement on a look as remarklook.json makes it (remark 1 真, 0 仿, 2 有一眼; kilnid may be 0). */
    public synchronized Remark addRemark(int lookid, int userid, int remark, int kilnid) {
        Look l = looks.get(lookid);
        Remark r = new Remark();
        r.remarkid = id();
        r.lookid = lookid;
        r.remarkuser = userid;
        r.remark = remark;
        r.remarktime = System.currentTimeMillis();
        r.starnum = star(users.get(userid), l.typeid);
        if (kilnid != 0) {
            r.kilnid = String.valueOf(kilnid);
            r.kilnname = kilnName(l.typeid, kilnid);
        }
        remarks.add(r);
        return r;
    }

    /** A lot on sale for a look, as sendLooktoAuction.json makes it. */
    public synchronized Auction addAuction(int lookid, String goodname, double price, int durationDays) {
        Look l = looks.get(lookid);
        Auction a = new Auction();
        a.auctionid = id();
        a.lookid = lookid;
        a.userid = l.foruserid;
        a.typeid = l.typeid;
        a.goodname = goodname;
        a.goodsize = "";
        a.gooddesc = "";
        a.auctionfixedprice = price;
        a.auctionduration = durationDays;
        a.createtime = System.currentTimeMillis();
        auctions.put(a.auctionid, a);
        return a;
    }

    /** A 听一听 item; an audio item has pictures, a video item has none. */
    public synchronized Listen addListen(int typeid, String title, boolean free, String audioOrVideoUrl,
                                         String... picUrls) {
        Listen l = new Listen();
        l.listenid = id();
        l.typeid = typeid;
        l.listentitle = title;
        l.videosummary = title;
        l.isfree = free ? 1 : 0;
        l.resultparam = 1;
        l.createtime = System.currentTimeMillis();
        l.pics.addAll(Arrays.asList(picUrls));
        if (picUrls.length > 0) {
            l.resultaffix = audioOrVideoUrl;
            l.coverpic = picUrls[0];
        } else {
            l.lookvideo = audioOrVideoUrl;
        }
        listens.put(l.listenid, l);
        return l;
    }

    public synchronized Message addMessage(int userid, int msgtype, String content, String targetid, long overtime) {
        Message m = new Message();
        m.msgid = id();
        m.userid = userid;
        m.msgtype = msgtype;
        m.msgcontent = content;
        m.targetid = targetid;
        m.overtime = overtime;
        m.msgtime = System.currentTimeMillis();
        messages.put(m.msgid, m);
        return m;
    }

    public synchronized Reward addReward(int userid, int rewardtype, int fromid, double price) {
        Reward r = new Reward();
        r.rewardid = id();
        r.userid = userid;
        r.rewardtype = rewardtype;
        r.fromid = fromid;
        r.rewardprice = Math.round(price * 100) / 100.0;
        r.createtime = System.currentTimeMillis();
        rewards.put(r.rewardid, r);
        return r;
    }

    synchronized Order newOrder(int userid, int type, int targetid, double price, int paytype) {
        Order o = new Order();
        o.orderid = id();
        o.userid = userid;
        o.ordertype = type;
        o.targetid = targetid;
        o.orderprice = price;
        o.orderpaytype = paytype;
        o.ordercreatetime = System.currentTimeMillis();
        o.systemtradeno = "ZY" + o.ordercreatetime + o.orderid;
        o.outtradeno = o.systemtradeno;
        o.ordername = new String[]{"", "掌眼", "大家看", "听一听", "掌一拍"}[type];
        orders.put(o.systemtradeno, o);
        return o;
    }

    /**
     * Marks an order paid, as the payment notification (wxpay/getnotify.json) does: a paid evaluation goes
     * from 5 (unpaid) to 4 (paid, pictures not sent yet). Returns null for an unknown order number.
     */
    public synchronized Order markPaid(String orderno) {
        Order o = orders.get(orderno);
        if (o == null || o.orderstatus != 0) {
            return o;
        }
        o.orderstatus = 1;
        Evaluation e = o.ordertype == 1 ? evaluations.get(o.targetid) : null;
        if (e != null && e.status == 5) {
            e.status = 4;
        }
        return o;
    }

    /** The paid (not refunded) order of a kind for a target, optionally of one user; null when none. */
    public synchronized Order paidOrder(int type, int targetid, int userid) {
        for (Order o : orders.values()) {
            if (o.ordertype == type && o.targetid == targetid && o.orderstatus == 1
                    && (userid == 0 || o.userid == userid)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- derived values

    /** The user's star for a category (type 1 userstar, 2 jadeskillstar, 3 bronzeskillstar, other: the best). */
    public static int star(User u, int typeid) {
        if (u == null) {
            return 1;
        }
        switch (typeid) {
            case 1: return u.userstar;
            case 2: return u.jadeskillstar;
            case 3: return u.bronzeskillstar;
            default: return Math.max(u.userstar, Math.max(u.jadeskillstar, u.bronzeskillstar));
        }
    }

    /** Weight of one judgement by the judge's star, as the app shows it (1/N, 2/N, 5/N, 10/N, 20/N). */
    public static int weight(int starnum) {
        return new int[]{0, 1, 2, 5, 10, 20}[Math.max(0, Math.min(5, starnum))];
    }

    public double price(String name) {
        for (Object o : (List<?>) fixed.get("prices")) {
            if (name.equals(map(o).get("pricename"))) {
                return ((Number) map(o).get("price")).doubleValue();
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    public List<Object> fixedList(String key, Object sub) {
        Object o = fixed.get(key);
        if (sub != null) {
            o = o == null ? null : map(o).get(String.valueOf(sub));
        }
        return o == null ? new ArrayList<Object>() : (List<Object>) o;
    }

    public String kilnName(int typeid, int kilnid) {
        for (Object o : fixedList("kilns", typeid)) {
            if (((Number) map(o).get("kilnid")).intValue() == kilnid) {
                return String.valueOf(map(o).get("kilnname"));
            }
        }
        return null;
    }

    public synchronized List<Remark> remarksOf(int lookid) {
        List<Remark> list = new ArrayList<Remark>();
        for (Remark r : remarks) {
            if (r.lookid == lookid && r.isdel == 0) {
                list.add(r);
            }
        }
        return list;
    }

    public boolean finished(Look l) {
        return l.hasMedia() && System.currentTimeMillis() > l.createtime + lookMinutes * 60000L;
    }

    /** Sum of weights of the judgements with the given remark value. */
    public static int integral(List<Remark> list, int remark) {
        int sum = 0;
        for (Remark r : list) {
            if (r.remark == remark) {
                sum += weight(r.starnum);
            }
        }
        return sum;
    }

    /** 0 still being judged, 1 开门 (true share above 78%), 2 新仿 (false share above 51%), 3 undecided. */
    public int result(Look l) {
        if (!finished(l)) {
            return 0;
        }
        List<Remark> list = remarksOf(l.lookid);
        int t = integral(list, 1), f = integral(list, 0);
        if (t + f == 0) {
            return 3;
        }
        return t * 100.0 / (t + f) > 78 ? 1 : f * 100.0 / (t + f) > 51 ? 2 : 3;
    }

    /** Opened rewards less everything withdrawn or waiting to be sent again. */
    public synchronized double balance(int userid) {
        double sum = 0;
        for (Reward r : rewards.values()) {
            if (r.userid == userid && r.isopen == 1) {
                sum += r.rewardprice;
            }
        }
        for (Withdraw w : withdrawals.values()) {
            if (w.userid == userid) {
                sum -= w.withdrawsum;
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    /**
     * Brings time-driven states up to date: overdue evaluations become 2, finished looks pay their red
     * packets, lots past their duration become unsold (4) and abandoned bids are released.
     */
    synchronized void tick() {
        long now = System.currentTimeMillis();
        for (Evaluation e : evaluations.values()) {
            if (e.status == 0 && e.isdel == 0 && now > e.overtime) {
                e.status = 2;
            }
        }
        for (Look l : looks.values()) {
            if (!l.settled && l.isdel == 0 && finished(l)) {
                l.settled = true;
                settle(l);
            }
        }
        for (Auction a : auctions.values()) {
            if (a.auctionstatus == 99 && now > a.lockedAt + auctionLockMinutes * 60000L) {
                a.auctionstatus = 1;
                a.buyuserid = 0;
            }
            if (a.auctionstatus == 1 && now > a.createtime + a.auctionduration * 86400000L) {
                a.auctionstatus = 4;
            }
        }
    }

    /** The poster's fee is shared among those whose judgement matched the finished result. */
    private void settle(Look l) {
        int result = result(l);
        Order paid = paidOrder(2, l.lookid, l.foruserid);
        if (paid == null || (result != 1 && result != 2)) {
            return;
        }
        List<Remark> right = new ArrayList<Remark>();
        for (Remark r : remarksOf(l.lookid)) {
            if ((result == 1 && r.remark == 1) || (result == 2 && r.remark == 0)) {
                right.add(r);
            }
        }
        for (Remark r : right) {
            addReward(r.remarkuser, 2, l.lookid, paid.orderprice / right.size());
        }
    }
}
