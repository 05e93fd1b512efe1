/*
 * Drives the app's auction screens from end to end under Robolectric, against the in-process
 * server and its Store. Each test first seeds the Store: users, genuine posts, lots, addresses. It
 * then opens the screen a user would start from, taps through it, and asserts both the widgets
 * shown and the Store fields the server changed. Helpers switch the logged-in user through saved
 * tickets, find the visible category list, and poll for status changes made off the main thread.
 * Store reads and writes that can race with the server are made under the Store's lock.
 */
package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynerel.zhangyiyan.zhangyiyan.activity.AuctionAgreementActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MyExpressAddressActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.SendAuctionActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYiPaiJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PayFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PaySuccessDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UserExpressDialog;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 掌一拍 tab (browse, buy, withdraw), consigning a post, the auction records with the after-sale path
 * between seller and buyer, and the mailing addresses, each from the screen a user starts it on.
 */
public class AuctionJobsTest extends AppTest {

    /**
     * Login ticket of each user created through user(), keyed by user id, so as() can later
     * restore that user's session after other logins have replaced it.
     */
    private final Map<Integer, String> tokens = new HashMap<>();

    /**
     * Runs before each test and empties the auctions, so list counts and row order depend only on
     * the lots the test itself adds.
     */
    @Before
    public void noLotsYet() {
        synchronized (server.store) {
            server.store.auctions.clear();
        }
    }

    /**
     * Logs a new user in and saves the ticket the app now holds, since the next login overwrites
     * it.
     */
    private Store.User user(String nick) {
        Store.User u = logIn(nick);
        tokens.put(u.userid, MyApp.getInstance().getUserTicket());
        return u;
    }

    /** Logs the app in again as an earlier user (as a second phone would be). */
    private void as(Store.User u) {
        MyApp.getInstance().setUserLogin(u.usermobile, u.usernick, tokens.get(u.userid), String.valueOf(u.userid), "",
                String.valueOf(u.usersex), u.userisapply);
    }

    /** A finished, genuine (开门) post of the seller with one picture. */
    private Store.Look genuineLook(Store.User seller, int typeid) {
        synchronized (server.store) {
            Store.Look look = server.store.addLook(seller.userid, typeid, server.store.fileUrl("p.jpg"));
            // Moves the creation time back by the full lookMinutes window plus one second, so the
            // post counts as finished when the lot is created.
            look.createtime -= server.store.lookMinutes * 60000L + 1000;
            // Adds a remark from a separate judge user, so the seller never remarks on their own
            // post.
            server.store.addRemark(look.lookid, server.store.addUser("judge").userid, 1, 0);
            return look;
        }
    }

    /**
     * Wraps a genuine post in a lot with the given price; the last argument, 1, is the duration
     * that makes the hour field start at 23 (24 hours less time already elapsed).
     */
    private Store.Auction lot(Store.User seller, int typeid, String goodname, double price) {
        return server.store.addAuction(genuineLook(seller, typeid).lookid, goodname, price, 1);
    }

    /**
     * Stores a first address marked as the used one, in the key layout that
     * keepTwoMailingAddressesAndChooseOne reads back from the form.
     */
    private void address(Store.User u, String name) {
        Map<String, String> a = new LinkedHashMap<>();
        a.put("username1", name);
        a.put("phoneno1", "13900000000");
        a.put("address1", name + "的地址");
        a.put("usedaddress1", "1");
        a.put("usedaddress2", "0");
        server.store.addresses.put(u.userid, a);
    }

    /**
     * Starts the main screen and taps the 掌一拍 entry; settle() after each step lets pending
     * requests and UI work finish first.
     */
    private Activity home() throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        main.findViewById(R.id.ll_auction).performClick();
        settle();
        return main;
    }

    /**
     * Takes the view of item 2 of the main pager's adapter, which holds the category tabs and
     * their pages.
     */
    private View auctionTab(Activity main) {
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(2).getView();
    }

    /** The list of the category page shown on the 掌一拍 tab. */
    private ListView auctionList(Activity main) {
        // Pages have no positions until the window is laid out, and the position test below needs
        // them.
        layOut(main);
        ViewPager kinds = (ViewPager) auctionTab(main).findViewById(R.id.vg_class);
        for (int i = 0; i < kinds.getChildCount(); i++) {
            View page = kinds.getChildAt(i);
            // The page in view is the one whose left edge equals current index times pager width;
            // for example, index 1 at width 480 matches the page at left 480.
            if (page.getLeft() == kinds.getCurrentItem() * kinds.getWidth()) {
                return (ListView) page.findViewById(R.id.lv_ji_lu);
            }
        }
        // Reached only when no child sits at the current offset, for example when the pager has no
        // laid-out children.
        throw new AssertionError("no page shown");
    }

    private View row(ListView list, int position) {
        // Passing null as the convert view builds a fresh row; idle() then runs queued main-looper
        // work so the row is filled before it is read.
        View row = list.getAdapter().getView(position, null, list);
        idle();
        return row;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the decor view at exactly 480 by 8000 pixels, so views get sizes and
     * positions without a real screen.
     */
    private void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
    }

    /** The user drags the list up at its end: the next page loads. */
    private void pullUp(Activity main, ListView list) {
        layOut(main);
        // Touches go to the list's parent layout, which handles the pull gesture.
        View swipeLayout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 600, move to 300, up at 100 within 100 ms: a 500-pixel upward drag.
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Reads under the Store's lock because the server thread writes the status.
     */
    private int status(final Store.Auction a) {
        synchronized (server.store) {
            return a.auctionstatus;
        }
    }

    /**
     * Polls until the server has set the status, then settles so the UI has caught up with the
     * response.
     */
    private void waitForStatus(final Store.Auction a, final int status) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status(a) == status;
            }
        });
        settle();
    }

    /**
     * Counts the Store messages addressed to the user.
     */
    private int messagesTo(Store.User u) {
        int n = 0;
        synchronized (server.store) {
            for (Store.Message m : server.store.messages.values()) {
                n += m.userid == u.userid ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void browseLotsOfEachCategoryPagedAndRefreshed() throws Exception {
        Store.User seller = user("卖家");
        // Status 4 keeps this lot out of the tab, so seven lots in category 1 give six rows, not
        // seven.
        lot(seller, 1, "流拍碗", 100).auctionstatus = 4; // unsold: only the records screen shows it
        for (int i = 1; i <= 6; i++) {
            lot(seller, 1, "瓷碗" + i, 100 * i);
        }
        Store.Look video = genuineLook(seller, 2);
        video.pics.clear();
        video.lookvideo = server.store.fileUrl("v.mp4");
        server.store.addAuction(video.lookid, "青花瓶", 800, 3);
        user("看客");

        Activity main = home();
        ListView list = auctionList(main);
        // The first page holds 5 of the 6 listed lots, newest first, so the last one added, 瓷碗6,
        // comes first.
        assertEquals(5, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("瓷碗6", text(first, R.id.tv_goodname));
        assertEquals("一口价", text(first, R.id.auction_btn));
        assertTrue(first.findViewById(R.id.auction_btn).isEnabled());
        assertTrue(text(first, R.id.tv_hour), text(first, R.id.tv_hour).startsWith("距离拍卖结束23小时"));
        assertEquals("窑口", text(first, R.id.tv_time_tag));
        // With the single remark that genuineLook adds, the row shows 100.0% and the kaimen icon.
        assertEquals("100.0%", text(first, R.id.tv_zhen));
        assertEquals(R.mipmap.kaimen, shadowOf(((ImageView) first.findViewById(R.id.iv_talk)).getDrawable())
                .getCreatedFromResId());
        assertEquals(1, ((GridView) first.findViewById(R.id.gv_pics)).getAdapter().getCount());

        // Pulling up loads the sixth lot, and the toast reports there are no further pages.
        pullUp(main, list);
        settle();
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // Re-tapping the tab reloads page one: seven lots now, five shown, with the new lot on
        // top. Its status stays 1, since listing does not change it.
        Store.Auction fresh = lot(seller, 1, "新碗", 50);
        main.findViewById(R.id.ll_auction).performClick();
        settle();
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("新碗", text(row(list, 0), R.id.tv_goodname));
        assertEquals(1, status(fresh));

        ((TabLayout) auctionTab(main).findViewById(R.id.tb_class)).getTabAt(1).select();
        settle();
        ListView second = auctionList(main);
        assertEquals(1, second.getAdapter().getCount());
        View vase = row(second, 0);
        assertEquals("时期", text(vase, R.id.tv_time_tag));
        assertEquals(View.VISIBLE, vase.findViewById(R.id.fl_video).getVisibility());
        assertEquals(View.GONE, vase.findViewById(R.id.gv_pics).getVisibility());
        assertTrue(text(vase, R.id.tv_hour).startsWith("距离拍卖结束71小时"));

        ((TabLayout) auctionTab(main).findViewById(R.id.tb_class)).getTabAt(2).select();
        settle();
        // On an empty category the empty-state image, found on the list's grandparent, is shown.
        View empty = (View) auctionList(main).getParent().getParent();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.iv_zanwu).getVisibility());
    }

    /** Taps 一口价 on the first lot of the tab: the lot is reserved and the pay dialog opens. */
    private Dialog buyFirst(Activity main) throws Exception {
        // Always taps the top row, so the caller must make sure the wanted lot is first.
        row(auctionList(main), 0).findViewById(R.id.auction_btn).performClick();
        settle();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PaySuccessDialog);
        return pay;
    }

    @Test
    public void buyLotAtFixedPriceUnpaidClosedThenPaid() throws Exception {
        Store.User seller = user("卖家");
        Store.Auction a = lot(seller, 1, "青瓷碗", 1200);
        // The seller's own lot shows a disabled button.
        View own = row(auctionList(home()), 0);
        assertFalse(own.findViewById(R.id.auction_btn).isEnabled());

        Store.User buyer = user("买家");
        Activity main = home();
        Dialog pay = buyFirst(main);
        assertEquals("1200.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // Opening the pay dialog moves the lot to 99 before any payment is made.
        assertEquals(99, status(a));
        pay.findViewById(R.id.tv_pay).performClick();
        // WeChat is not yet set to report payment, so paying puts the lot back to 1 and shows
        // PayFailDialog.
        waitForStatus(a, 1);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed instanceof PayFailDialog);
        failed.findViewById(R.id.tv_cancle).performClick();

        // Closing the dialog without paying also returns the lot to 1.
        buyFirst(main).findViewById(R.id.ib_close).performClick();
        settle();
        assertEquals(1, status(a));

        // With setStandInPaid(true), the same tap ends at 21 with the buyer recorded and one
        // message sent to the seller.
        WXAPIFactory.setStandInPaid(true);
        buyFirst(main).findViewById(R.id.tv_pay).performClick();
        waitForStatus(a, 21);
        assertEquals(buyer.userid, a.buyuserid);
        assertEquals(1, messagesTo(seller));
        // This buyer has no address, so the app asks them to add one. The Alipay test gives the
        // buyer an address and expects no toast.
        assertEquals("为了不影响快递拍品,请及时维护邮寄地址信息！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyWithAlipayGoesOnOnceHerSuccessArrives() throws Exception {
        Store.User seller = user("卖家");
        Store.Auction a = lot(seller, 1, "玉璧", 300);
        Store.User buyer = user("买家");
        address(buyer, "买家");
        Dialog pay = buyFirst(home());
        ((RadioButton) pay.findViewById(R.id.alipay_rb)).setChecked(true);
        // Only the Alipay path is set to report payment here; choosing alipay_rb routes the tap to
        // it.
        PayTask.standInPaid(true);
        pay.findViewById(R.id.tv_pay).performClick();
        waitForStatus(a, 21);
        assertEquals(1, messagesTo(seller));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawOwnLotOnlyWhileOnSale() throws Exception {
        Store.User seller = user("卖家");
        Store.Auction sold = lot(seller, 1, "已售碗", 100);
        // Set directly, without the lock, before any screen is open.
        sold.auctionstatus = 21;
        Store.Auction onSale = lot(seller, 1, "在售碗", 200);
        ListView list = auctionList(home());
        // The newer lot is on top, and it is the one withdrawn.
        View mine = row(list, 0);
        assertEquals("在售碗", text(mine, R.id.tv_goodname));
        mine.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("您已经成功撤拍！", ShadowToast.getTextOfLatestToast());
        // Withdrawing sets status 5 and removes the row; the sold lot remains listed.
        assertEquals(5, status(onSale));
        assertEquals(1, list.getAdapter().getCount());

        View soldRow = row(list, 0);
        assertEquals("已成交", text(soldRow, R.id.auction_btn));
        soldRow.findViewById(R.id.tv_delete).performClick();
        settle();
        // The server rejects withdrawal of a sold lot, and its status is unchanged.
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        assertEquals(21, status(sold));
    }

    @Test
    public void consignMyGenuinePostAfterAgreeing() throws Exception {
        Store.User seller = user("卖家");
        Store.Look look = genuineLook(seller, 1);
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        // Path: 我的, then the list of my own posts; the post row's button opens
        // SendAuctionActivity.
        main.findViewById(R.id.ll_my).performClick();
        main.findViewById(R.id.ll_dajiakan).performClick();
        Activity posts = next(main);
        settle();
        row((ListView) posts.findViewById(R.id.lv_ji_lu), 0).findViewById(R.id.tv_sendauction).performClick();
        Activity send = next(posts);
        assertTrue(send instanceof SendAuctionActivity);
        settle();
        ((EditText) send.findViewById(R.id.et_goodname)).setText("青瓷碗");
        ((EditText) send.findViewById(R.id.et_goodsize)).setText("高10厘米");
        ((EditText) send.findViewById(R.id.et_gooddesc)).setText("完整无缺");
        send.findViewById(R.id.tv_send).performClick();
        // Sending without a price is refused with a toast before anything else happens.
        assertEquals("请填写一口价", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_price)).setText("1500");
        // The three-days option gives the duration 3 checked below.
        send.findViewById(R.id.rb_three_days).performClick();
        send.findViewById(R.id.tv_send).performClick();

        // Robolectric does not start the agreement screen on its own. The test starts it from the
        // recorded intent and later feeds its result back to the send screen.
        Intent toAgreement = shadowOf(send).getNextStartedActivityForResult().intent;
        Activity agreement = start(toAgreement);
        assertTrue(agreement instanceof AuctionAgreementActivity);
        assertEquals(server.url() + "/zhangyiyanupload/zhangyiyanService.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        // Agreeing finishes the agreement screen with a result. That result, once delivered, makes
        // the send screen submit.
        agreement.findViewById(R.id.tv_login).performClick();
        settle();
        assertTrue(agreement.isFinishing());
        shadowOf(send).receiveResult(toAgreement, shadowOf(agreement).getResultCode(),
                shadowOf(agreement).getResultIntent());
        settle();
        assertEquals("送拍成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        // Submitting marks the seller as having agreed.
        assertEquals(1, seller.isagreement);
        // noLotsYet emptied the auctions, so the only lot is the one just created.
        Store.Auction a = server.store.auctions.values().iterator().next();
        assertEquals(look.lookid, a.lookid);
        assertEquals(1500, a.auctionfixedprice, 0);
        assertEquals(3, a.auctionduration);

        main.findViewById(R.id.ll_zhangyipaijilu).performClick();
        Activity records = next(main);
        settle();
        // The new lot also appears under the consigned tab with its on-sale label, and on the 掌一拍
        // tab.
        View record = row((ListView) records.findViewById(R.id.page_send).findViewById(R.id.lv_ji_lu), 0);
        assertEquals("青瓷碗", text(record, R.id.tv_goodname));
        assertEquals("正在拍卖中", text(record, R.id.auction_btn));
        assertEquals("青瓷碗", text(row(auctionList(home()), 0), R.id.tv_goodname));
    }

    /** My auction records as the given user: tab 0 the lots I consigned, tab 1 the lots I took part in. */
    private ListView records(Store.User u, int tab) throws Exception {
        // Switches the session first, so the records screen loads as this user.
        as(u);
        Activity records = start(new Intent(RuntimeEnvironment.getApplication(), ZhangYiPaiJiLuActivity.class));
        settle();
        if (tab == 1) {
            ((TabLayout) records.findViewById(R.id.tb_class)).getTabAt(1).select();
            settle();
        }
        // Tab 0 reads the list in page_send and tab 1 the list in page_take.
        return (ListView) records.findViewById(tab == 0 ? R.id.page_send : R.id.page_take).findViewById(R.id.lv_ji_lu);
    }

    /** Opens the records as the user and taps the action button of a lot, which shows the label. */
    private void tap(Store.User u, int tab, int position, String label) throws Exception {
        // Fails early when the button's label or enabled state differs from the expected step.
        View button = row(records(u, tab), position).findViewById(R.id.auction_btn);
        assertEquals(label, ((TextView) button).getText().toString());
        assertTrue(button.isEnabled());
        button.performClick();
        settle();
    }

    /**
     * Checks that the express dialog shows the other party's name, then taps notify.
     */
    private void notifyFromExpressDialog(String name) throws Exception {
        Dialog express = ShadowDialog.getLatestDialog();
        assertTrue(express instanceof UserExpressDialog);
        assertEquals(name, ((TextView) express.findViewById(R.id.tv_username)).getText().toString());
        express.findViewById(R.id.tv_notify).performClick();
        settle();
        assertEquals("已经通知收货人!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps a button of the latest AlertDialog, such as BUTTON_POSITIVE, and settles.
     */
    private void answer(int which) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        settle();
    }

    @Test
    public void recordsAndTheWholeAfterSalePath() throws Exception {
        Store.User seller = user("卖家");
        address(seller, "卖家");
        Store.User buyer = user("买家");
        Store.Auction kept = lot(seller, 1, "留下的碗", 100);
        Store.Auction returned = lot(seller, 1, "退回的瓶", 200);
        // Both lots are sold to the buyer: kept at 22, returned at 21. returned was created later,
        // so it is row 0 in both tabs and kept is row 1.
        for (Store.Auction a : new Store.Auction[]{kept, returned}) {
            a.auctionstatus = a == kept ? 22 : 21;
            a.buyuserid = buyer.userid;
            a.participants.add(buyer.userid);
        }

        // The buyer has no address yet, so the dialog opens with notify disabled.
        tap(seller, 0, 0, "已成交，获取快递地址");
        assertEquals("未维护邮寄地址信息，请稍候！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_notify).isEnabled());
        address(buyer, "买家");
        tap(seller, 0, 0, "已成交，获取快递地址");
        // Notifying the buyer moves returned from 21 to 22, the status kept already has.
        notifyFromExpressDialog("买家");
        assertEquals(22, status(returned));

        // Confirming receipt (positive button) on kept moves it to 23.
        tap(buyer, 1, 1, "请确认收货或者退货");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("已经确认收货！", ShadowToast.getTextOfLatestToast());
        assertEquals(23, status(kept));
        tap(buyer, 1, 0, "请确认收货或者退货");
        // The negative button asks for a return and moves returned to 3.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("买家发起退货！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, status(returned));

        // The seller's approval takes a single tap with no dialog, moving returned to 31.
        tap(seller, 0, 0, "买家申请退货，请确认");
        assertEquals("卖家已经同意退货！", ShadowToast.getTextOfLatestToast());
        assertEquals(31, status(returned));
        // Next the buyer gets the seller's address and notifies (32), and the seller confirms
        // receiving the return (33).
        tap(buyer, 1, 0, "同意退货，获取卖家地址");
        notifyFromExpressDialog("卖家");
        assertEquals(32, status(returned));
        tap(seller, 0, 0, "收到退货，请确认");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(33, status(returned));

        assertEquals("退货成功", text(row(records(seller, 0), 0), R.id.auction_btn));
        assertEquals("拍品与描述一致，我已经确认收货", text(row(records(buyer, 1), 1), R.id.auction_btn));
        // Message counts taken after the whole path has run.
        assertEquals(2, messagesTo(buyer));
        assertEquals(3, messagesTo(seller));
    }

    @Test
    public void keepTwoMailingAddressesAndChooseOne() throws Exception {
        Store.User u = user("藏家");
        Activity info = start(new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        settle();
        info.findViewById(R.id.ll_my_postadd).performClick();
        Activity form = next(info);
        assertTrue(form instanceof MyExpressAddressActivity);
        settle();
        ((EditText) form.findViewById(R.id.et_username1)).setText("张三");
        ((EditText) form.findViewById(R.id.et_mobile1)).setText("13900000001");
        ((EditText) form.findViewById(R.id.et_postadd1)).setText("杭州西湖区");
        ((EditText) form.findViewById(R.id.et_username2)).setText("李四");
        ((EditText) form.findViewById(R.id.et_mobile2)).setText("13900000002");
        // The second address is chosen while its street field is still empty.
        form.findViewById(R.id.rb_secondpost).performClick();
        form.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The form is refused, and nothing is stored for the user.
        assertEquals("请填写邮寄地址！", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.addresses.get(u.userid));

        ((EditText) form.findViewById(R.id.et_postadd2)).setText("北京朝阳区");
        form.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // After the street is filled in the save succeeds and marks the second address as used.
        assertEquals("1", server.store.addresses.get(u.userid).get("usedaddress2"));

        // A fresh form loads both saved streets and checks the second address as the one in use.
        Activity again = start(new Intent(RuntimeEnvironment.getApplication(), MyExpressAddressActivity.class));
        settle();
        assertEquals("杭州西湖区", ((EditText) again.findViewById(R.id.et_postadd1)).getText().toString());
        assertEquals("北京朝阳区", ((EditText) again.findViewById(R.id.et_postadd2)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_secondpost)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.rb_firstpost)).isChecked());
    }
}
