package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynerel.zhangyiyan.zhangyiyan.activity.AuctionAgreementActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MyExpressAddressActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.SendAuctionActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYiPaiJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PayFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PaySuccessDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UserExpressDialog;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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

    private final Map<Integer, String> tokens = new HashMap<>();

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
            look.createtime -= server.store.lookMinutes * 60000L + 1000;
            server.store.addRemark(look.lookid, server.store.addUser("judge").userid, 1, 0);
            return look;
        }
    }

    private Store.Auction lot(Store.User seller, int typeid, String goodname, double price) {
        return server.store.addAuction(genuineLook(seller, typeid).lookid, goodname, price, 1);
    }

    private void address(Store.User u, String name) {
        Map<String, String> a = new LinkedHashMap<>();
        a.put("username1", name);
        a.put("phoneno1", "13900000000");
        a.put("address1", name + "的地址");
        a.put("usedaddress1", "1");
        a.put("usedaddress2", "0");
        server.store.addresses.put(u.userid, a);
    }

    private Activity home() throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        main.findViewById(R.id.ll_auction).performClick();
        settle();
        return main;
    }

    private View auctionTab(Activity main) {
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(2).getView();
    }

    /** The list of the category page shown on the 掌一拍 tab. */
    private ListView auctionList(Activity main) {
        layOut(main);
        ViewPager kinds = (ViewPager) auctionTab(main).findViewById(R.id.vg_class);
        for (int i = 0; i < kinds.getChildCount(); i++) {
            View page = kinds.getChildAt(i);
            if (page.getLeft() == kinds.getCurrentItem() * kinds.getWidth()) {
                return (ListView) page.findViewById(R.id.lv_ji_lu);
            }
        }
        throw new AssertionError("no page shown");
    }

    private View row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        idle();
        return row;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
    }

    /** The user drags the list up at its end: the next page loads. */
    private void pullUp(Activity main, ListView list) {
        layOut(main);
        View swipeLayout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private int status(final Store.Auction a) {
        synchronized (server.store) {
            return a.auctionstatus;
        }
    }

    private void waitForStatus(final Store.Auction a, final int status) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status(a) == status;
            }
        });
        settle();
    }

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
        assertEquals(5, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("瓷碗6", text(first, R.id.tv_goodname));
        assertEquals("一口价", text(first, R.id.auction_btn));
        assertTrue(first.findViewById(R.id.auction_btn).isEnabled());
        assertTrue(text(first, R.id.tv_hour), text(first, R.id.tv_hour).startsWith("距离拍卖结束23小时"));
        assertEquals("窑口", text(first, R.id.tv_time_tag));
        assertEquals("100.0%", text(first, R.id.tv_zhen));
        assertEquals(R.mipmap.kaimen, shadowOf(((ImageView) first.findViewById(R.id.iv_talk)).getDrawable())
                .getCreatedFromResId());
        assertEquals(1, ((GridView) first.findViewById(R.id.gv_pics)).getAdapter().getCount());

        pullUp(main, list);
        settle();
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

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
    }

    /** Taps 一口价 on the first lot of the tab: the lot is reserved and the pay dialog opens. */
    private Dialog buyFirst(Activity main) throws Exception {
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
        View own = row(auctionList(home()), 0);
        assertFalse(own.findViewById(R.id.auction_btn).isEnabled());

        Store.User buyer = user("买家");
        Activity main = home();
        Dialog pay = buyFirst(main);
        assertEquals("1200.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(99, status(a));
        pay.findViewById(R.id.tv_pay).performClick();
        waitForStatus(a, 1);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed instanceof PayFailDialog);
        failed.findViewById(R.id.tv_cancle).performClick();

        buyFirst(main).findViewById(R.id.ib_close).performClick();
        settle();
        assertEquals(1, status(a));

        WXAPIFactory.setStandInPaid(true);
        buyFirst(main).findViewById(R.id.tv_pay).performClick();
        waitForStatus(a, 21);
        assertEquals(buyer.userid, a.buyuserid);
        assertEquals(1, messagesTo(seller));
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
        PayTask.standInPaid(true);
        pay.findViewById(R.id.tv_pay).performClick();
        waitForStatus(a, 21);
        assertEquals(1, messagesTo(seller));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
