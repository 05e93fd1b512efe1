/*
 * Robolectric tests drive the app's 大家看 screens against a local server whose store they seed and
 * inspect directly. Each test puts users, posts, remarks and rewards into server.store, opens
 * MainActivity through openTab, newPost or fromMyTab, clicks views, then checks both what the
 * screen shows and what the store recorded. The field main is set by openTab and fromMyTab and
 * read by the list helpers, so those helpers work only after one of them has run. The @Before
 * method empties the store's post, remark, order, reward and withdrawal collections, so counts in
 * each test start from what that test adds; start, next, settle, idle, waitFor, logIn, pullDown
 * and server are inherited from AppTest.
 */
package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanHongBaoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.SendAuctionActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.UpLoadPicAndVideoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.VideoPlayActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.profile.PortraitFragment;
import com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee.OtherProfileActivity;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PayFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PaySuccessDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UpLoadFailDialog3;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 大家看 (everyone looks) jobs, from the home screen's 大家看 tab, its camera button and the 我的 tab,
 * against the stand-in server.
 */
public class EveryoneLooksJobsTest extends AppTest {

    /**
     * The MainActivity most recently started by openTab or fromMyTab; pager, page, list, row and
     * shownRow all look views up in it, so they throw NullPointerException if called before it is
     * set.
     */
    private Activity main;

    /** Posts, judgements, orders and red packets of earlier tests are gone; so is their push handler. */
    @Before
    public void clearPosts() throws Exception {
        // The store is cleared under its own monitor, the same lock finished() and the isdel loop
        // take, so no holder of that lock sees it half cleared.
        synchronized (server.store) {
            server.store.looks.clear();
            server.store.remarks.clear();
            server.store.orders.clear();
            server.store.rewards.clear();
            // Withdrawals are cleared too: the red packet tests read the first withdrawal as their
            // own and expect the collection to be empty when nothing was withdrawn.
            server.store.withdrawals.clear();
        }
    }

    /**
     * Finds a field declared on exactly that class (inherited fields are not found and
     * NoSuchFieldException is thrown) and makes it reachable even if it is private.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Each call starts a fresh MainActivity and replaces main; the first settle lets the home
     * screen finish loading before ll_order, the tab these tests use for 大家看, is clicked, and the
     * second lets that tab's list load.
     */
    private void openTab() throws Exception {
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        main.findViewById(R.id.ll_order).performClick();
        settle();
    }

    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.vg_class);
    }

    /**
     * As the tests use it, position 0 lists typeid 1 posts, position 1 typeid 2 and position 2
     * typeid 3: newPost(1) produces a typeid 2 post, and a typeid 3 post is found after
     * showCategory(2).
     */
    private void showCategory(int position) throws Exception {
        pager().setCurrentItem(position);
        settle();
    }

    private View page() {
        // Treats the pager child whose index equals the current item as that category's page.
        return pager().getChildAt(pager().getCurrentItem());
    }

    private ListView list() {
        return (ListView) page().findViewById(R.id.lv_ji_lu);
    }

    /** Row i of the category shown, as the list draws it. */
    private View row(int i) {
        // Passing null as the convert view makes the adapter build a fresh row bound to item i
        // rather than returning the one on screen; click listeners set while binding still work on
        // it, and idle() runs anything the binding queued on the main looper.
        View row = list().getAdapter().getView(i, null, list());
        idle();
        return row;
    }

    /** Row i as it is on screen (the judging popup drops down from it). */
    private View shownRow(int i) {
        // Child indexes count from the first visible position: with position 3 first on screen,
        // row 5 is child 2; a row that is not on screen gives null.
        return list().getChildAt(i - list().getFirstVisiblePosition());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The user scrolls to the end of the list and pulls it up. */
    private void loadMore(ListView lv, View swipe) throws Exception {
        // Selecting the last item puts the list at its bottom, so the following drag counts as a
        // pull-up rather than a scroll.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        // A 100 ms gesture at x=100 that moves from y=400 to y=100, a 300 pixel upward drag;
        // settle then lets the next page's request finish and the list update.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
    }

    private void waitFinishing(final Activity activity) throws Exception {
        // Polls until the activity has called finish, then settles so whatever runs after it, such
        // as the tab's list reload, completes before the test reads the list.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        settle();
    }

    private Store.Look finished(Store.Look l) {
        synchronized (server.store) {
            // Moves the post's creation time back by the judging window plus one second, so it
            // counts as judged: with lookMinutes at 60 that is 60 × 60000 + 1000 = 3,601,000 ms
            // earlier.
            l.createtime -= server.store.lookMinutes * 60000L + 1000;
        }
        return l;
    }

    private Store.Look lastLook() {
        Store.Look look = null;
        // Keeps the last value the store's map yields, so "last" follows that map's iteration
        // order; with no posts it returns null.
        for (Store.Look l : server.store.looks.values()) {
            look = l;
        }
        return look;
    }

    @Test
    public void browseCategoriesPagesRefreshesAndMedia() throws Exception {
        // One finished post with two pictures carries a genuine remark (kiln 103) from a
        // three-star user and a fake one (101) from a new user; five fresh typeid 1 posts and one
        // typeid 2 video post follow.
        Store.User poster = server.store.addUser("藏友");
        Store.User judge = server.store.addUser("行家");
        judge.userstar = 3;
        String pic = server.store.fileUrl("guide1.png");
        Store.Look done = finished(server.store.addLook(poster.userid, 1, pic, server.store.fileUrl("guide2.png")));
        server.store.addRemark(done.lookid, judge.userid, 1, 103);
        server.store.addRemark(done.lookid, server.store.addUser("新手").userid, 0, 101);
        for (int i = 0; i < 5; i++) {
            server.store.addLook(poster.userid, 1, pic);
        }
        Store.Look video = server.store.addLook(poster.userid, 2);
        video.lookvideo = server.store.fileUrl("v.mp4");
        video.coverpic = pic;

        openTab();
        // The first page shows five of the six typeid 1 posts; a fresh one counts down from "59"
        // and hides its parameter block, and the finished post arrives only on the pull-up, which
        // also reports there is no more data.
        assertEquals(5, list().getAdapter().getCount());
        assertEquals("59", text(row(0), R.id.tv_minute));
        assertEquals(View.GONE, row(0).findViewById(R.id.cs_params).getVisibility());
        loadMore(list(), page().findViewById(R.id.swipe_layout));
        assertEquals(6, list().getAdapter().getCount());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        View old = row(5);
        assertEquals("83.3%", text(old, R.id.tv_zhen));
        assertEquals("定窑", text(old, R.id.tv_time_content));
        assertEquals("00", text(old, R.id.tv_minute));
        ((GridView) old.findViewById(R.id.gv_pics)).performItemClick(null, 1, 1);
        Activity photos = next(main);
        assertTrue(photos instanceof ImageBroseActivity);
        assertEquals("2/2", text(photos, R.id.tv_index));

        // the first page again: pulled down, the tab chosen again, a post published
        pullDown(page().findViewById(R.id.swipe_layout));
        assertEquals(5, list().getAdapter().getCount());
        // Every typeid 1 post except the finished one is flagged deleted, while the video post is
        // kept, so after clicking the tab again the first category holds a single row.
        synchronized (server.store) {
            for (Store.Look l : server.store.looks.values()) {
                l.isdel = l.lookid == done.lookid || l.typeid != 1 ? 0 : 1;
            }
        }
        main.findViewById(R.id.ll_order).performClick();
        settle();
        assertEquals(1, list().getAdapter().getCount());
        server.store.addLook(poster.userid, 1, pic);
        // The PUBLISH_COMPLETE broadcast alone makes the tab reload, which picks up the post just
        // added to the store: two rows.
        main.sendBroadcast(new Intent("PUBLISH_COMPLETE"));
        settle();
        assertEquals(2, list().getAdapter().getCount());

        showCategory(1);
        assertEquals(1, list().getAdapter().getCount());
        // The player receives the post's video URL as its "path" extra.
        row(0).findViewById(R.id.video).performClick();
        Activity player = next(main);
        assertTrue(player instanceof VideoPlayActivity);
        assertEquals(video.lookvideo, player.getIntent().getStringExtra("path"));
    }

    private View popup(int id) {
        // The content of the last popup window the application showed, which is where the judging
        // buttons appear.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Judges shown row 0 genuine (ll_zhen) or fake (ll_fang), then picks the kiln or period by name. */
    private void judge(int verdict, String kiln) throws Exception {
        // The on-screen row is clicked so the popup has a view to drop down from; the kiln or
        // period is then chosen by matching its name against the dialog's items, and if no item
        // matches nothing is clicked and no judgement is sent.
        shownRow(0).findViewById(R.id.iv_comment).performClick();
        popup(verdict).performClick();
        ListView kilns = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_supply);
        for (int i = 0; i < kilns.getAdapter().getCount(); i++) {
            if (kiln.equals(kilns.getAdapter().getItem(i))) {
                kilns.performItemClick(null, i, i);
            }
        }
        settle();
    }

    @Test
    public void judgeGenuineWithKiln() throws Exception {
        Store.User poster = server.store.addUser("藏友");
        Store.Look look = server.store.addLook(poster.userid, 1, server.store.fileUrl("guide1.png"));
        // The existing fake remark means that, after this test's genuine one, one of two remarks
        // is genuine, shown as 50.0%.
        server.store.addRemark(look.lookid, server.store.addUser("行家").userid, 0, 101);
        Store.User me = logIn("眼力");
        openTab();
        assertEquals(View.GONE, row(0).findViewById(R.id.cs_params).getVisibility());
        judge(R.id.ll_zhen, "定窑");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        Store.Remark remark = server.store.remarksOf(look.lookid).get(1);
        assertEquals(me.userid, remark.remarkuser);
        assertEquals(1, remark.remark);
        // Picking 定窑 stores kiln id "103", the same id the other tests seed for 定窑.
        assertEquals("103", remark.kilnid);
        View row = row(0);
        assertEquals("50.0%", text(row, R.id.tv_zhen));
        ListView comments = (ListView) row.findViewById(R.id.lv_comment);
        assertEquals(2, comments.getAdapter().getCount());
        View mine = comments.getAdapter().getView(1, null, comments);
        assertEquals("真", text(mine, R.id.textView2));
        assertEquals("定窑", text(mine, R.id.tv_times));

        // A second tap on the same post is refused with a toast, and the store still holds exactly
        // two remarks.
        shownRow(0).findViewById(R.id.iv_comment).performClick();
        assertEquals("已经评论过该条大家看", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store.remarksOf(look.lookid).size());
    }

    @Test
    public void judgeWithAnEyeSendsThatVerdict() throws Exception {
        Store.Look look = server.store.addLook(server.store.addUser("藏友").userid, 1, server.store.fileUrl("guide1.png"));
        Store.User me = logIn("眼力");
        openTab();
        // The ll_youyiyan button sends verdict 2, next to 1 for genuine; the fake verdict seeded
        // elsewhere is stored as 0.
        judge(R.id.ll_youyiyan, "定窑");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        Store.Remark remark = server.store.remarksOf(look.lookid).get(0);
        assertEquals(me.userid + " 2 103", remark.remarkuser + " " + remark.remark + " " + remark.kilnid);
    }

    @Test
    public void judgingNeedsLoginProfileServerAndOneJudgementEach() throws Exception {
        Store.Look look = server.store.addLook(server.store.addUser("藏友").userid, 3, server.store.fileUrl("guide1.png"));
        openTab();
        showCategory(2);
        shownRow(0).findViewById(R.id.iv_comment).performClick();
        // Without a login the comment icon opens LoginActivity rather than the judging popup.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Store.User me = logIn("眼力");
        // Logged in but with the profile marked incomplete, the icon shows a toast and opens
        // PersonalInfoActivity instead.
        MyApp.getInstance().saveInfoCompeleteState(false);
        shownRow(0).findViewById(R.id.iv_comment).performClick();
        assertEquals("请先完善信息再评论!", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MyApp.getInstance().saveInfoCompeleteState(true);
        // The server property is pointed at port 9 on the local host so the judging request fails,
        // and it is restored right after, before any other request is made, so later calls reach
        // the test server again.
        System.setProperty(RemoteDataHandler.SERVER_PROPERTY, "http://127.0.0.1:9");
        judge(R.id.ll_fang, "汉");
        System.setProperty(RemoteDataHandler.SERVER_PROPERTY, server.url());
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());

        // judged meanwhile on another phone: the list does not know it, the server refuses
        server.store.addRemark(look.lookid, me.userid, 1, 301);
        judge(R.id.ll_fang, "汉");
        assertEquals("已经评论过该条大家看", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.remarksOf(look.lookid).size());
    }

    @Test
    public void deleteMyPostAndSendAGenuineOneToAuction() throws Exception {
        // Rows come newest first: someone else's fresh post, my post still being judged, my judged
        // fake, my judged genuine.
        Store.User me = logIn("藏友");
        Store.User judge = server.store.addUser("行家");
        judge.userstar = 5;
        String pic = server.store.fileUrl("guide1.png");
        Store.Look genuine = server.store.addLook(me.userid, 1, pic);
        server.store.addRemark(genuine.lookid, judge.userid, 1, 103);
        Store.Look fake = server.store.addLook(me.userid, 1, pic);
        server.store.addRemark(fake.lookid, judge.userid, 0, 103);
        finished(genuine);
        finished(fake);
        Store.Look judging = server.store.addLook(me.userid, 1, pic);
        server.store.addLook(server.store.addUser("别人").userid, 1, pic);
        openTab();
        // On another user's post the delete and send-to-auction buttons are invisible.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.tv_sendauction).getVisibility());
        // Send-to-auction is refused while judging is running and for a post judged fake; only the
        // genuine one opens SendAuctionActivity, with its lookid and type 1.
        row(1).findViewById(R.id.tv_sendauction).performClick();
        assertEquals("该藏品正在点评中，请稍后送拍!", ShadowToast.getTextOfLatestToast());
        row(2).findViewById(R.id.tv_sendauction).performClick();
        assertEquals("该藏品不开门，无法送拍!", ShadowToast.getTextOfLatestToast());
        row(3).findViewById(R.id.tv_sendauction).performClick();
        Activity consign = next(main);
        assertTrue(consign instanceof SendAuctionActivity);
        assertEquals(genuine.lookid, consign.getIntent().getIntExtra("lookid", 0));
        assertEquals(1, consign.getIntent().getIntExtra("type", 0));

        // Deleting row 1 removes the post still being judged: three rows remain and the store
        // marks it deleted.
        row(1).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(3, list().getAdapter().getCount());
        assertEquals(1, judging.isdel);
    }

    /** Photo cell `cell` of the upload screen: 从相册选择, and the system's picker answers with one picture. */
    private void pickPhoto(Activity upload, int cell) throws Exception {
        ((GridView) upload.findViewById(R.id.gv_pics_)).performItemClick(null, cell, cell);
        // The activity launched from 从相册选择 is started, and the intent it launches in turn is
        // answered with RESULT_OK and a content URI registered to return an 8×8 PNG; the URI ends
        // in the cell index, so each cell gets its own picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Activity picker = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + cell);
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** The video button of the upload screen: 从相册选择, and the system's picker answers with a video file. */
    private void pickVideo(Activity upload) throws Exception {
        // The file starts with an MP4 box header (size 24, type ftyp), enough for it to begin like
        // a video file.
        final File video = new File(upload.getCacheDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        upload.findViewById(R.id.iv_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Uri uri = Uri.parse("content://standin.gallery/video/7");
        // The cursor answers moveToFirst and returns the file's path for any column, so the app's
        // query on the returned URI resolves to that file.
        shadowOf(upload.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public String getString(int column) {
                return video.getPath();
            }
        });
        // Unlike pickPhoto, the result goes straight to the upload screen, which launched the
        // picker itself.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** The camera button on the 大家看 tab showing category `position`: the upload screen it opens. */
    private Activity newPost(int position) throws Exception {
        // The category shown when the camera is pressed decides the new post's typeid.
        openTab();
        showCategory(position);
        main.findViewById(R.id.iv_camera).performClick();
        return next(main);
    }

    @Test
    public void postPhotosPaidAppearsOnTopOfItsCategory() throws Exception {
        Store.User me = logIn("藏友");
        Activity upload = newPost(1);
        pickPhoto(upload, 0);
        pickPhoto(upload, 1);
        upload.findViewById(R.id.tv_upload).performClick();
        settle();
        // Uploading shows the payment dialog with a price of 5.0 before anything is published.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PaySuccessDialog);
        assertEquals("5.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // Payment is set to be reported as paid before the pay button is pressed; the upload
        // screen then finishes.
        WXAPIFactory.setStandInPaid(true);
        pay.findViewById(R.id.tv_pay).performClick();
        waitFinishing(upload);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        Store.Look look = lastLook();
        assertEquals(me.userid, look.foruserid);
        assertEquals(2, look.typeid);
        assertEquals(2, look.pics.size());
        // The post belongs to me, lies in typeid 2 (category 1), has both pictures and a paid
        // order; the refreshed category list shows it with two grid cells.
        assertTrue(server.store.paidOrder(2, look.lookid, me.userid) != null);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals(2, ((GridView) row(0).findViewById(R.id.gv_pics)).getAdapter().getCount());
    }

    @Test
    public void postOneVideoPaid() throws Exception {
        logIn("藏友");
        Activity upload = newPost(0);
        upload.findViewById(R.id.tv_upload).performClick();
        // Uploading with nothing chosen only shows a toast.
        assertEquals("还未选择图片或视频", ShadowToast.getTextOfLatestToast());
        pickVideo(upload);
        ((GridView) upload.findViewById(R.id.gv_pics_)).performItemClick(null, 0, 0);
        assertEquals("大家看只能上传图片或视频中的一种", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.tv_upload).performClick();
        settle();
        WXAPIFactory.setStandInPaid(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitFinishing(upload);
        Store.Look look = lastLook();
        assertEquals(1, look.typeid);
        // The stored video URL starts with the server's URL, so the file was uploaded to the
        // server rather than referenced locally.
        assertTrue(look.lookvideo.startsWith(server.url()));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.fl_video).getVisibility());
    }

    @Test
    public void postUnpaidOffersPayingAgainAlsoFromARecreatedScreen() throws Exception {
        Store.User me = logIn("藏友");
        openTab();
        showCategory(2);
        main.findViewById(R.id.iv_camera).performClick();
        // The upload screen is recreated right after setup, so picking, uploading and paying are
        // checked on a rebuilt instance.
        Activity upload = Robolectric.buildActivity(UpLoadPicAndVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        pickPhoto(upload, 0);
        upload.findViewById(R.id.tv_upload).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        // Here the payment ends in the failure dialog instead of finishing the screen.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof PayFailDialog;
            }
        });
        // The post is stored under typeid 3 without media and without a paid order, and the
        // category list stays empty.
        Store.Look look = lastLook();
        assertEquals(me.userid, look.foruserid);
        assertEquals(3, look.typeid);
        assertTrue(!look.hasMedia());
        assertNull(server.store.paidOrder(2, look.lookid, me.userid));
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void paidPostWithoutPicturesIsUploadedAgainOrRefunded() throws Exception {
        Store.User me = logIn("藏友");
        // A post with no pictures makes opening the tab offer UpLoadFailDialog3; paying again
        // leads to the upload screen.
        Store.Look look = server.store.addLook(me.userid, 1);
        openTab();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof UpLoadFailDialog3);
        offer.findViewById(R.id.tv_re_pay).performClick();
        Activity upload = next(main);
        pickPhoto(upload, 0);
        // No payment dialog is handled here: the upload alone finishes the screen, adds one
        // picture to the existing post and leaves a single order.
        upload.findViewById(R.id.tv_upload).performClick();
        waitFinishing(upload);
        assertEquals(1, look.pics.size());
        assertEquals(1, server.store.orders.size());
        assertEquals(1, list().getAdapter().getCount());

        // A second user with a picture-less post opens the tab again and cancels instead; the
        // refund marks that post's order with status 2, leaves the other order at 1 and deletes
        // the post.
        Store.Look other = server.store.addLook(logIn("新手").userid, 1);
        openTab();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        settle();
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        for (Store.Order o : server.store.orders.values()) {
            assertEquals(o.targetid == other.lookid ? 2 : 1, o.orderstatus);
        }
        assertEquals(1, other.isdel);
    }

    /** The 我的 tab, then one of its entries. */
    private Activity fromMyTab(int entry) throws Exception {
        // Starts a fresh MainActivity, switches to the 我的 tab and clicks one entry; the settle
        // after next lets the opened screen load its data.
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        main.findViewById(R.id.ll_my).performClick();
        main.findViewById(entry).performClick();
        Activity screen = next(main);
        settle();
        return screen;
    }

    @Test
    public void myPostsPagedDeletedSharedConsignedAndCommenters() throws Exception {
        Store.User me = logIn("藏友");
        Store.User judge = server.store.addUser("行家");
        judge.userstar = 5;
        String pic = server.store.fileUrl("guide1.png");
        // Fifteen fresh posts cycle through typeids 1, 2 and 3, and a sixteenth, judged genuine by
        // a five-star user, is moved past its window.
        for (int i = 0; i < 15; i++) {
            server.store.addLook(me.userid, 1 + i % 3, pic);
        }
        Store.Look done = server.store.addLook(me.userid, 1, pic);
        server.store.addRemark(done.lookid, judge.userid, 1, 103);
        finished(done);
        Activity mine = fromMyTab(R.id.ll_dajiakan);
        ListView lv = (ListView) mine.findViewById(R.id.lv_ji_lu);
        View swipe = mine.findViewById(R.id.swipe_layout);
        // The list shows all categories: fifteen rows on the first page, sixteen after one
        // pull-up; a second pull-up has nothing more, and pulling down goes back to fifteen.
        assertEquals(15, lv.getAdapter().getCount());
        loadMore(lv, swipe);
        assertEquals(16, lv.getAdapter().getCount());
        loadMore(lv, swipe);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        pullDown(swipe);
        assertEquals(15, lv.getAdapter().getCount());

        View row = lv.getAdapter().getView(0, null, lv);
        // Row 0 is the judged post, whose one genuine remark gives 100.0%; row 1 is still being
        // judged, so its delete button is gone.
        assertEquals("100.0%", text(row, R.id.tv_zhen));
        assertEquals(View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_delete).getVisibility());
        // On this screen the comment icon opens a share dialog.
        row.findViewById(R.id.iv_comment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.tv_sendauction).performClick();
        assertEquals(done.lookid, shadowOf(mine).getNextStartedActivity().getIntExtra("lookid", 0));
        ((ListView) row.findViewById(R.id.lv_comment)).performItemClick(null, 0, 0);
        Activity profile = next(mine);
        assertTrue(profile instanceof OtherProfileActivity);
        assertEquals(String.valueOf(judge.userid), profile.getIntent().getStringExtra("userid"));
        assertTrue(((FragmentActivity) profile).getSupportFragmentManager().findFragmentById(R.id.fl_container)
                instanceof PortraitFragment);
        // After the profile screen is rebuilt, exactly one PortraitFragment must be in its
        // fragment manager.
        FragmentActivity turned = (FragmentActivity) Robolectric.buildActivity(OtherProfileActivity.class,
                profile.getIntent()).setup().recreate().get();
        int profiles = 0;
        for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
            profiles += f instanceof PortraitFragment ? 1 : 0;
        }
        assertEquals("one profile after the screen turns", 1, profiles);

        row.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation; after it the post is flagged deleted and fourteen rows
        // remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        settle();
        assertEquals(1, done.isdel);
        assertEquals(14, lv.getAdapter().getCount());
    }

    @Test
    public void myRedPacketsAndOpeningOneWithdrawsTheBalance() throws Exception {
        Store.User me = logIn("藏友");
        // One 0.5 reward already opened, one 2.5 reward not yet opened, and an 8 reward with a
        // different first argument; the claimed list shows only +0.5.
        server.store.addReward(me.userid, 2, 1, 0.5).isopen = 1;
        Store.Reward reward = server.store.addReward(me.userid, 2, 2, 2.5);
        server.store.addReward(me.userid, 1, 3, 8);
        Activity packets = fromMyTab(R.id.ll_wodehongbao);
        ListView claimed = (ListView) packets.findViewById(R.id.lv_yilingqu);
        assertEquals("+0.5", text(claimed.getAdapter().getView(0, null, claimed), R.id.tv_money));
        loadMore(claimed, packets.findViewById(R.id.swipe_yilingqu));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        pullDown(packets.findViewById(R.id.swipe_yilingqu));
        assertEquals(1, claimed.getAdapter().getCount());
        // The unclaimed tab lists the 2.5 and 8 rewards; row 1 opens the 2.5 one.
        packets.findViewById(R.id.ll_wei).performClick();
        settle();
        ListView unclaimed = (ListView) packets.findViewById(R.id.lv_weilingqu);
        assertEquals(2, unclaimed.getAdapter().getCount());

        unclaimed.getAdapter().getView(1, null, unclaimed).findViewById(R.id.tv_lingqu).performClick();
        Activity packet = next(packets);
        assertTrue(packet instanceof DaJiaKanHongBaoActivity);
        assertEquals("2.5", text(packet, R.id.tv_money));
        packet.findViewById(R.id.ib_kai).performClick();
        settle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, reward.isopen);
        // The withdrawal of 3.0 equals 0.5 + 2.5, the two opened rewards; the unopened 8 is not in
        // it, and the balance ends at 0.
        assertEquals(3.0, server.store.withdrawals.values().iterator().next().withdrawsum, 0.001);
        assertEquals(0, server.store.balance(me.userid), 0.001);
        // One second on the main looper lets the card's turning animation run to its end before
        // the back face is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View back = packet.findViewById(R.id.ll_back);
        assertEquals("the card turns to its back", "1.0 0.0", back.getAlpha() + " " + back.getRotationY());
        packet.findViewById(R.id.ib_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_cycle).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redPacketFromAPushBelowOneYuanStaysInTheBalance() throws Exception {
        Store.User me = logIn("藏友");
        Store.Reward reward = server.store.addReward(me.userid, 2, 1, 0.6);
        // The push click carries this reward's id and its amount of 0.6 in the message content,
        // and the app opens the red packet screen from it.
        MiPushClient.deliverClicked(RuntimeEnvironment.getApplication(), new MiPushMessage("m1", "大家看红包", "",
                "0,5,0," + reward.rewardid + ",0.6,1"));
        idle();
        Activity packet = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        packet.findViewById(R.id.ib_share).performClick();
        // Sharing works before the packet is opened; the dialog is dismissed so the open button
        // can be clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        packet.findViewById(R.id.ib_kai).performClick();
        settle();
        // With 0.6 the reward is marked open but nothing is withdrawn: the message points to the
        // reward balance, which keeps the 0.6, and no withdrawal is recorded.
        assertEquals("红包余额不足提现，请到酬金中查看", text(packet, R.id.tv_change));
        assertEquals(1, reward.isopen);
        assertEquals(0.6, server.store.balance(me.userid), 0.001);
        assertTrue(server.store.withdrawals.isEmpty());
    }
}
