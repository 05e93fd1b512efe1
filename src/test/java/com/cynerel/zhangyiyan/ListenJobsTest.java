/*
 * Robolectric tests that drive the listen tab of MainActivity and the TingYiTingJiLuActivity
 * record screen against an in-process server whose store each test seeds under its lock. A test
 * adds listens, records or orders to server.store, then reaches a screen through home() or open()
 * and taps views found by tab, pages, tingList and row. It waits on conditions built by rows() or
 * recorded(), then asserts on row text, started intents, toasts, store orders and the media
 * players. Every MediaPlayer the app creates is captured in players by the listener set in
 * emptyListens, so playing() can report which one, if any, is started.
 */
package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.TingYiTingJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.VideoPlayActivity;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.TingFragment;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 听一听 tab (TingFragment/TingPresenter: browse, listen, watch, buy) and the listen records screen
 * (TingYiTingJiLuActivity), against the stand-in server. Audio URLs are registered with Robolectric's media
 * player as a device would decode them; every player the app makes asserts on a call in a wrong state.
 */
public class ListenJobsTest extends AppTest {

    /**
     * Every ShadowMediaPlayer created during the current test, in creation order; only the create
     * listener appends to it, and playing() scans it.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Set by tests that log in; recorded() and ordersOf() read its userid, so those helpers are
     * only usable after logIn has assigned it.
     */
    private Store.User user;

    @Before
    public void emptyListens() {
        // Listens and records are cleared under the store's lock, the same lock the helpers below
        // take before reading it, so each test starts with no listens and no listen records.
        synchronized (server.store) {
            server.store.listens.clear();
            server.store.listenRecords.clear();
        }
        // Registered before any activity starts, so players created by the tab and by the record
        // screen are all caught.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                // ASSERT makes any call the app issues in a wrong player state fail the test
                // instead of being silently ignored.
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
                players.add(shadow);
            }
        });
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void browseEachCategoryPagedAndRefreshed() throws Exception {
        // Six category-1 audios are created from 瓷6 down to 瓷1, and only 瓷1 is free. Subtracting i
        // minutes makes 瓷1 the newest and 瓷6 the oldest, so the first rows read 瓷1 and then 瓷2.
        for (int i = 6; i >= 1; i--) {
            audio(1, "瓷" + i, i == 1).createtime -= i * 60000L;
        }
        video(2, "明清", false);
        MainActivity main = home();

        ListView porcelain = tingList(main, 0);
        // The first page shows five of the six listens; 瓷6 is held back for the next page.
        assertEquals(5, porcelain.getAdapter().getCount());
        assertEquals("专业点评免费听", text(row(porcelain, 0), R.id.text_status));
        assertEquals("瓷2", text(row(porcelain, 1), R.id.listen_title));
        assertEquals("专业点评9.9元听", text(row(porcelain, 1), R.id.text_status));

        // Scrolling to row 4 brings the list's end into view, so the following pull-up loads the
        // next page. That page brings the sixth row and then the no-more-data toast.
        row(porcelain, 4);
        pullUp(porcelain.getParent());
        waitFor(rows(porcelain, 6));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // The pager's second page shows category 2, which holds only the 明清 video.
        pages(main).setCurrentItem(1);
        ListView ming = tingList(main, 1);
        waitFor(rows(ming, 1));
        assertEquals("专业点评19.9元看", text(row(ming, 0), R.id.text_status));

        // This audio is added after the first page has loaded. Returning to page 0 and tapping the
        // tab reloads from the first page, giving five rows again with 新瓷, the newest, on top.
        audio(1, "新瓷", false);
        pages(main).setCurrentItem(0);
        tab(main, R.id.ll_message).performClick();
        waitFor(rows(porcelain, 5));
        assertEquals("新瓷", text(row(porcelain, 0), R.id.listen_title));
    }

    @Test
    public void listenToFreeAudioWatchBoughtVideoAndLeaveTheTab() throws Exception {
        user = logIn("听众");
        final Store.Listen free = audio(1, "免费", true);
        Store.Listen bought = video(1, "已买", false);
        // One second newer than the free audio, so the bought video sorts into row 0.
        bought.createtime += 1000;
        // A record keyed "userid:listenid" is what marks this listen as bought for the user,
        // giving the status text "专业点评已开通".
        server.store.listenRecords.add(user.userid + ":" + bought.listenid);
        MainActivity main = home();
        ListView list = tingList(main, 0);

        View videoRow = row(list, 0);
        assertEquals("专业点评已开通", text(videoRow, R.id.text_status));
        videoRow.findViewById(R.id.video).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(bought.lookvideo, video.getStringExtra("path"));

        final View audioRow = row(list, 1);
        audioRow.findViewById(R.id.iv_tingplay).performClick();
        // The play tap is expected to log a listen record on the server and raise listennum from 0
        // to 1.
        waitFor(recorded(free));
        assertEquals(DataSource.toDataSource(free.resultaffix), playing().getDataSource());
        assertEquals(1, free.listennum);
        // Five seconds of main-looper time let the progress view grow past width 0; the clip is 10
        // s long, as registered by audio().
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return audioRow.findViewById(R.id.iv_hasplay).getLayoutParams().width > 0;
            }
        });

        // Switching to the my tab must leave no player in the STARTED state.
        tab(main, R.id.ll_my).performClick();
        idle();
        assertNull(playing());
    }

    @Test
    public void buyAPaidCommentaryAfterClosingThePayDialogOnce() throws Exception {
        user = logIn("买家");
        Store.Listen paid = audio(1, "收费", false);
        MainActivity main = home();
        final ListView list = tingList(main, 0);
        // A paid listen that has not been bought opens the pay dialog instead of playing.
        row(list, 0).findViewById(R.id.iv_tingplay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("专业点评9.9元听", text(pay.getWindow().getDecorView(), R.id.tv_pricetitle));
        // Closing the dialog must create no order and start no player.
        pay.findViewById(R.id.ib_close).performClick();
        assertFalse(pay.isShowing());
        assertTrue(ordersOf(paid).isEmpty());
        assertNull(playing());

        row(list, 0).findViewById(R.id.iv_tingplay).performClick();
        // With WXAPIFactory.setStandInPaid(true) set before the pay tap, the test expects the
        // listen to be recorded and the row to switch to the opened status.
        WXAPIFactory.setStandInPaid(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitFor(recorded(paid));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "专业点评已开通".equals(text(row(list, 0), R.id.text_status));
            }
        });
        // Exactly one listen order (ordertype 3) exists for the user, with status 1 and price 9.9.
        List<Store.Order> orders = ordersOf(paid);
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).orderstatus);
        assertEquals(9.9, orders.get(0).orderprice, 0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidPaymentOffersToPayAgain() throws Exception {
        user = logIn("再付");
        Store.Listen paid = video(1, "视频", false);
        MainActivity main = home();
        row(tingList(main, 0), 0).findViewById(R.id.video).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("专业点评19.9元看", text(pay.getWindow().getDecorView(), R.id.tv_pricetitle));
        // The paid flag is not set here, so the test waits for the dialog carrying the re-pay
        // button.
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.tv_re_pay) != null;
            }
        });
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        // The order already exists but stays at status 0, and no record grants the listen.
        assertEquals(0, ordersOf(paid).get(0).orderstatus);
        assertFalse(server.store.listenRecords.contains(user.userid + ":" + paid.listenid));

        // Paying again through the same order is expected to bring it to status 1 and record the
        // listen.
        WXAPIFactory.setStandInPaid(true);
        failed.findViewById(R.id.tv_re_pay).performClick();
        waitFor(recorded(paid));
        settle();
        assertEquals(1, ordersOf(paid).get(0).orderstatus);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myListenRecordsReplayWatchAndShare() throws Exception {
        user = logIn("回听");
        Store.Listen heard = audio(1, "汝窑盘", false);
        // Only the audio gets a kiln, so only its row shows the params block with the 窑口 label.
        heard.kilnid = "101";
        heard.kilnname = "汝窑";
        Store.Listen seen = video(1, "青花", true);
        // Made one second older so the audio record comes first.
        seen.createtime -= 1000;
        server.store.listenRecords.add(user.userid + ":" + heard.listenid);
        server.store.listenRecords.add(user.userid + ":" + seen.listenid);
        MainActivity main = home();
        tab(main, R.id.ll_my).performClick();
        main.findViewById(R.id.ll_tingyiting).performClick();
        ActivityController<TingYiTingJiLuActivity> screen = open(shadowOf(main).getNextStartedActivity());
        TingYiTingJiLuActivity records = screen.get();
        ListView list = (ListView) records.findViewById(R.id.lv_ji_lu);
        waitFor(rows(list, 2));

        View audioRow = row(list, 0);
        assertEquals("汝窑盘", text(audioRow, R.id.listen_title));
        assertEquals("专业点评已开通", text(audioRow, R.id.text_status1));
        assertEquals(View.VISIBLE, audioRow.findViewById(R.id.cs_params).getVisibility());
        assertEquals("窑口", text(audioRow, R.id.tv_time_tag));
        assertEquals("汝窑", text(audioRow, R.id.tv_time_content));
        audioRow.findViewById(R.id.ll_yuyin).performClick();
        assertEquals(DataSource.toDataSource(heard.resultaffix), playing().getDataSource());
        // 0:10 comes from the 10000 ms duration that audio() registers for the clip.
        assertEquals("0:10", text(audioRow, R.id.tv_yuyin_time));

        View videoRow = row(list, 1);
        assertEquals("专业点评免费看", text(videoRow, R.id.text_status1));
        assertEquals(View.GONE, videoRow.findViewById(R.id.cs_params).getVisibility());
        videoRow.findViewById(R.id.iv_video).performClick();
        // Video records open the player activity with the clip URL in the "path" extra.
        assertEquals(seen.lookvideo, shadowOf(records).getNextStartedActivity().getStringExtra("path"));

        audioRow.findViewById(R.id.iv_comment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // scrolling hands the audio row over to the video record
        View recycled = list.getAdapter().getView(1, audioRow, list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.fl_video).getVisibility());

        records.findViewById(R.id.fanhui).performClick();
        assertTrue(records.isFinishing());
        // Destroying the record screen must leave no player started.
        screen.pause().stop().destroy();
        assertNull(playing());
    }

    // ------------------------------------------------------------------ rules and faults

    @Test
    public void listeningNeedsALoginAndACompleteProfile() throws Exception {
        // No logIn is called here, so the first tap runs while logged out.
        Store.Listen free = audio(1, "门槛", true);
        MainActivity main = home();
        View play = row(tingList(main, 0), 0).findViewById(R.id.iv_tingplay);
        // While logged out, the play tap opens LoginActivity.
        play.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        user = logIn("未完善");
        // Once logged in but flagged as incomplete, the same tap toasts and opens
        // PersonalInfoActivity. It starts no player and leaves listennum at 0.
        MyApp.getInstance().saveInfoCompeleteState(false);
        play.performClick();
        assertEquals("请先完善信息再观看!", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(playing());
        assertEquals(0, free.listennum);
    }

    @Test
    public void aClipThatCannotBeLoadedPlaysNothingOnTheTabNorInTheRecords() throws Exception {
        user = logIn("断流");
        Store.Listen lost = audio(1, "失联", true);
        // Robolectric throws this IOException when any player is given this data source, so
        // loading the clip fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(lost.resultaffix), new IOException("unreachable"));
        server.store.listenRecords.add(user.userid + ":" + lost.listenid);
        MainActivity main = home();
        View play = row(tingList(main, 0), 0).findViewById(R.id.iv_tingplay);
        // The second tap checks that retrying after a failed load also plays nothing; the ASSERT
        // behavior fails the test on any wrong-state call made along the way.
        play.performClick();
        play.performClick();
        assertNull(playing());

        tab(main, R.id.ll_my).performClick();
        main.findViewById(R.id.ll_tingyiting).performClick();
        ListView list = (ListView) open(shadowOf(main).getNextStartedActivity()).get().findViewById(R.id.lv_ji_lu);
        waitFor(rows(list, 1));
        View clip = row(list, 0).findViewById(R.id.ll_yuyin);
        clip.performClick();
        clip.performClick();
        assertNull(playing());
    }

    @Test
    public void recordsLoadMoreAtTheEndThenRefreshAndCloseWithoutPlaying() throws Exception {
        user = logIn("记录");
        Store.Listen heard = audio(2, "一条", true);
        server.store.listenRecords.add(user.userid + ":" + heard.listenid);
        // Opened directly rather than from the my tab, so only the record screen is built.
        ActivityController<TingYiTingJiLuActivity> screen = open(
                new Intent(RuntimeEnvironment.getApplication(), TingYiTingJiLuActivity.class));
        final ListView list = (ListView) screen.get().findViewById(R.id.lv_ji_lu);
        waitFor(rows(list, 1));

        // With one record, a pull-up finds nothing more and shows the no-more-data toast.
        pullUp(list.getParent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Store.Listen second = audio(2, "两条", true);
        server.store.listenRecords.add(user.userid + ":" + second.listenid);
        // A pull-down after adding a second record reloads the list.
        pullDown((View) list.getParent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() >= 2;
            }
        });
        // After settling, the count must be exactly 2, so the refresh has not appended duplicate
        // rows.
        settle();
        assertEquals(2, list.getAdapter().getCount());

        screen.pause().stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }

    // ------------------------------------------------------------------ helpers

    private Store.Listen audio(int type, String title, boolean free) {
        // The clip is registered with a 10000 ms duration and 0 ms preparation delay, so
        // setDataSource on this URL succeeds and the player reports ten seconds.
        String url = server.store.fileUrl(title + ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        return server.store.addListen(type, title, free, url, server.store.fileUrl(title + ".png"));
    }

    private Store.Listen video(int type, String title, boolean free) {
        // No media info is registered, since these tests only check the URL handed to the video
        // activity.
        return server.store.addListen(type, title, free, server.store.fileUrl(title + ".mp4"));
    }

    /** Holds once the list shows n rows and no server call is under way. */
    private Callable<Boolean> rows(final ListView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The count is checked before settling, then again after. A load still under way
                // that changes the count makes this return false, and the wait retries.
                if (list.getAdapter() == null || list.getAdapter().getCount() != n) {
                    return false;
                }
                settle();
                return list.getAdapter().getCount() == n;
            }
        };
    }

    private Callable<Boolean> recorded(final Store.Listen l) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.store) {
                    // Uses the same "userid:listenid" key the tests add to grant a listen, so it
                    // needs user to be set.
                    return server.store.listenRecords.contains(user.userid + ":" + l.listenid);
                }
            }
        };
    }

    private List<Store.Order> ordersOf(Store.Listen l) {
        List<Store.Order> list = new ArrayList<>();
        synchronized (server.store) {
            for (Store.Order o : server.store.orders.values()) {
                // Keeps only orders with ordertype 3 for this listen and the logged-in user.
                if (o.ordertype == 3 && o.targetid == l.listenid && o.userid == user.userid) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** The home screen on the 听一听 tab. */
    private MainActivity home() throws Exception {
        // Builds MainActivity, then taps the bar item with id ll_message, which shows the listen
        // tab, and waits until the first list has an adapter.
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        tab(main, R.id.ll_message).performClick();
        final ListView list = tingList(main, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return list.getAdapter() != null;
            }
        });
        settle();
        return main;
    }

    private ActivityController<TingYiTingJiLuActivity> open(Intent intent) throws Exception {
        // setup() carries the activity through create, start and resume before the settle.
        ActivityController<TingYiTingJiLuActivity> c = Robolectric.buildActivity(TingYiTingJiLuActivity.class, intent).setup();
        settle();
        return c;
    }

    /** A tab of the home screen's bottom bar (the my tab reuses some of its ids). */
    private static View tab(Activity main, int id) {
        // The search is limited to the bottom bar, the parent of ll_service, because the my tab
        // reuses some of these ids and a search of the whole activity could return its view
        // instead.
        return ((ViewGroup) main.findViewById(R.id.ll_service).getParent()).findViewById(id);
    }

    private static ViewPager pages(MainActivity main) {
        // The pager is looked up through the TingFragment found among the support fragments; the
        // test fails when no such fragment exists.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TingFragment) {
                return (ViewPager) f.getView().findViewById(R.id.vg_class);
            }
        }
        throw new AssertionError("no 听一听 tab");
    }

    private static ListView tingList(MainActivity main, int kind) {
        // The kind is the pager's child index, so 0 is the first page and 1 the second; each page
        // holds its own lv_ji_lu list.
        return (ListView) pages(main).getChildAt(kind).findViewById(R.id.lv_ji_lu);
    }

    /** The row at position, scrolled into view. */
    private View row(ListView list, int position) {
        // setSelection plus idle lays out the row, and the child index is then offset by the first
        // visible position, because ListView only holds the rows on screen.
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drawn up over the list's refresh layout: at the list's end it loads the next page. */
    private void pullUp(Object refreshLayout) {
        View v = (View) refreshLayout;
        long t = SystemClock.uptimeMillis();
        // All three events share the same down time and run from y=300 up to y=50, a 250-pixel
        // upward drag at x=100.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
        idle();
    }

    /** The player that is playing, or null. */
    private ShadowMediaPlayer playing() {
        // Returns the first captured player in STARTED state. Prepared, paused, stopped or errored
        // players count as not playing.
        for (ShadowMediaPlayer p : players) {
            if (p.getState() == ShadowMediaPlayer.State.STARTED) {
                return p;
            }
        }
        return null;
    }
}
