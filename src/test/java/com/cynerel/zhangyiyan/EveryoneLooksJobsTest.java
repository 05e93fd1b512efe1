package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanHongBaoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.SendAuctionActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.UpLoadPicAndVideoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.activity.VideoPlayActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee.OtherProfileActivity;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PayFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PaySuccessDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UpLoadFailDialog3;
import com.cynerel.zhangyiyan.zhangyiyan.imagebrose.ImageBroseActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 大家看 (everyone looks) jobs, from the home screen's 大家看 tab and the 我的 tab, against the stand-in server. */
public class EveryoneLooksJobsTest extends AppTest {

    private Activity main;

    private Activity openTab() throws Exception {
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        main.findViewById(R.id.ll_order).performClick();
        settle();
        return main;
    }

    private View page() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vg_class);
        return pager.getChildAt(pager.getCurrentItem());
    }

    private ListView list() {
        return (ListView) page().findViewById(R.id.lv_ji_lu);
    }

    /** Row i of the shown category as the list draws it. */
    private View row(int i) {
        ListView lv = list();
        View row = lv.getAdapter().getView(i, null, lv);
        idle();
        return row;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** What the refresh widget does once the user has pulled the list down and let go. */
    private void pullDown() throws Exception {
        pullDown(page().findViewById(R.id.swipe_layout));
    }

    private void pullDown(View swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private Store.Look finishedLook(Store.Look l) {
        synchronized (server.store) {
            l.createtime -= server.store.lookMinutes * 60000L + 1000;
        }
        return l;
    }

    @Test
    public void browseCategoryPagesRefreshAndMedia() throws Exception {
        Store.User poster = server.store.addUser("藏友");
        Store.User judge1 = server.store.addUser("行家");
        judge1.userstar = 3;
        Store.User judge2 = server.store.addUser("新手");
        String pic = server.store.fileUrl("guide1.png");
        Store.Look done = finishedLook(server.store.addLook(poster.userid, 1, pic, server.store.fileUrl("guide2.png")));
        server.store.addRemark(done.lookid, judge1.userid, 1, 103);
        server.store.addRemark(done.lookid, judge2.userid, 0, 101);
        for (int i = 0; i < 5; i++) {
            server.store.addLook(poster.userid, 1, pic);
        }
        Store.Look video = server.store.addLook(poster.userid, 2);
        video.lookvideo = server.store.fileUrl("v.mp4");
        video.coverpic = pic;

        openTab();
        assertEquals(5, list().getAdapter().getCount());
        View newest = row(0);
        assertEquals("59", text(newest, R.id.tv_minute));
        assertEquals(View.GONE, newest.findViewById(R.id.cs_params).getVisibility());

        // load more: the last row is in view and the user pulls up
        list().setSelection(4);
        idle();
        drag(page().findViewById(R.id.swipe_layout), 400, 100);
        settle();
        assertEquals(6, list().getAdapter().getCount());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        View old = row(5);
        assertEquals(View.VISIBLE, old.findViewById(R.id.cs_params).getVisibility());
        assertEquals("83.3%", text(old, R.id.tv_zhen));
        assertEquals("16.7%", text(old, R.id.tv_fang));
        assertEquals("定窑", text(old, R.id.tv_time_content));
        assertEquals("00", text(old, R.id.tv_minute));

        assertEquals(R.mipmap.icon_huihongbao, shadowOf(((ImageView) old.findViewById(R.id.iv_hongbao)).getDrawable()).getCreatedFromResId());
        ((GridView) old.findViewById(R.id.gv_pics)).performItemClick(null, 1, 1);
        Activity photos = next(main);
        assertTrue(photos instanceof ImageBroseActivity);
        assertEquals("2/2", text(photos.findViewById(android.R.id.content), R.id.tv_index));

        // the first page again: pulled down, the tab chosen again, a post published
        list().setSelection(0);
        idle();
        pullDown();
        settle();
        assertEquals(5, list().getAdapter().getCount());
        synchronized (server.store) {
            for (Store.Look l : server.store.looks.values()) {
                l.isdel = l.lookid == done.lookid || l.typeid != 1 ? 0 : 1;
            }
        }
        main.findViewById(R.id.ll_order).performClick();
        settle();
        assertEquals(1, list().getAdapter().getCount());
        server.store.addLook(poster.userid, 1, pic);
        main.sendBroadcast(new Intent("PUBLISH_COMPLETE"));
        settle();
        assertEquals(2, list().getAdapter().getCount());

        // another category: a video post
        ((ViewPager) main.findViewById(R.id.vg_class)).setCurrentItem(1);
        settle();
        assertEquals(1, list().getAdapter().getCount());
        row(0).findViewById(R.id.video).performClick();
        Activity player = next(main);
        assertTrue(player instanceof VideoPlayActivity);
        assertEquals(video.lookvideo, player.getIntent().getStringExtra("path"));
    }

    /** Row i as it is on screen (the judging popup drops down from it). */
    private View shownRow(int i) {
        return list().getChildAt(i - list().getFirstVisiblePosition());
    }

    private View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The kiln (or period) picker: choose the entry with this name. */
    private void chooseKiln(String name) {
        ListView kilns = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_supply);
        for (int i = 0; i < kilns.getAdapter().getCount(); i++) {
            if (name.equals(kilns.getAdapter().getItem(i))) {
                kilns.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no kiln " + name);
    }

    @Test
    public void judgeGenuineWithKiln() throws Exception {
        Store.User poster = server.store.addUser("藏友");
        Store.User other = server.store.addUser("行家");
        Store.Look look = server.store.addLook(poster.userid, 1, server.store.fileUrl("guide1.png"));
        server.store.addRemark(look.lookid, other.userid, 0, 101);
        Store.User me = logIn("眼力");
        openTab();
        assertEquals(View.GONE, row(0).findViewById(R.id.cs_params).getVisibility());

        shownRow(0).findViewById(R.id.iv_comment).performClick();
        popup(R.id.ll_zhen).performClick();
        chooseKiln("定窑");
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        Store.Remark remark = server.store.remarksOf(look.lookid).get(1);
        assertEquals(me.userid, remark.remarkuser);
        assertEquals(1, remark.remark);
        assertEquals("103", remark.kilnid);
        View row = row(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cs_params).getVisibility());
        assertEquals("50.0%", text(row, R.id.tv_zhen));
        ListView comments = (ListView) row.findViewById(R.id.lv_comment);
        assertEquals(2, comments.getAdapter().getCount());
        View mine = comments.getAdapter().getView(1, null, comments);
        assertEquals("真", text(mine, R.id.textView2));
        assertEquals("定窑", text(mine, R.id.tv_times));

        // a second judgement of the same post
        shownRow(0).findViewById(R.id.iv_comment).performClick();
        assertEquals("已经评论过该条大家看", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store.remarksOf(look.lookid).size());
    }

    @Test
    public void judgingNeedsLoginProfileAndOneJudgementEach() throws Exception {
        Store.User poster = server.store.addUser("藏友");
        Store.Look look = server.store.addLook(poster.userid, 3, server.store.fileUrl("guide1.png"));
        openTab();
        ((ViewPager) main.findViewById(R.id.vg_class)).setCurrentItem(2);
        settle();
        shownRow(0).findViewById(R.id.iv_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Store.User me = logIn("眼力");
        MyApp.getInstance().saveInfoCompeleteState(false);
        shownRow(0).findViewById(R.id.iv_comment).performClick();
        assertEquals("请先完善信息再评论!", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MyApp.getInstance().saveInfoCompeleteState(true);
        System.setProperty(RemoteDataHandler.SERVER_PROPERTY, "http://127.0.0.1:9");
        shownRow(0).findViewById(R.id.iv_comment).performClick();
        popup(R.id.ll_fang).performClick();
        chooseKiln("汉");
        settle();
        System.setProperty(RemoteDataHandler.SERVER_PROPERTY, server.url());
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());

        // judged meanwhile on another phone: the list does not know, the server refuses
        server.store.addRemark(look.lookid, me.userid, 1, 301);
        shownRow(0).findViewById(R.id.iv_comment).performClick();
        popup(R.id.ll_fang).performClick();
        chooseKiln("汉");
        settle();
        assertEquals("已经评论过该条大家看", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.remarksOf(look.lookid).size());
    }

    @Test
    public void deleteMyPostAndSendAGenuineOneToAuction() throws Exception {
        Store.User me = logIn("藏友");
        Store.User judge = server.store.addUser("行家");
        judge.userstar = 5;
        String pic = server.store.fileUrl("guide1.png");
        Store.Look genuine = server.store.addLook(me.userid, 1, pic);
        server.store.addRemark(genuine.lookid, judge.userid, 1, 103);
        finishedLook(genuine);
        Store.Look fake = server.store.addLook(me.userid, 1, pic);
        server.store.addRemark(fake.lookid, judge.userid, 0, 103);
        finishedLook(fake);
        Store.Look judging = server.store.addLook(me.userid, 1, pic);
        server.store.addLook(server.store.addUser("别人").userid, 1, pic);
        openTab();
        assertEquals(4, list().getAdapter().getCount());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.tv_sendauction).getVisibility());

        row(1).findViewById(R.id.tv_sendauction).performClick();
        assertEquals("该藏品正在点评中，请稍后送拍!", ShadowToast.getTextOfLatestToast());
        row(2).findViewById(R.id.tv_sendauction).performClick();
        assertEquals("该藏品不开门，无法送拍!", ShadowToast.getTextOfLatestToast());
        row(3).findViewById(R.id.tv_sendauction).performClick();
        Activity consign = next(main);
        assertTrue(consign instanceof SendAuctionActivity);
        assertEquals(genuine.lookid, consign.getIntent().getIntExtra("lookid", 0));
        assertEquals(1, consign.getIntent().getIntExtra("type", 0));

        row(1).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(3, list().getAdapter().getCount());
        assertEquals(1, judging.isdel);
        pullDown();
        settle();
        assertEquals(3, list().getAdapter().getCount());
    }

    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Photo cell `cell` of the upload screen: 从相册选择, and the system's picker answers with one picture. */
    private void pickPhoto(Activity upload, int cell) throws Exception {
        ((GridView) upload.findViewById(R.id.gv_pics_)).performItemClick(null, cell, cell);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Activity picker = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Uri uri = Uri.parse("content://media/external/images/media/" + cell);
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png()));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** From the 大家看 tab's page `category`: the camera button, its upload screen. */
    private Activity newPost(int category) throws Exception {
        openTab();
        ((ViewPager) main.findViewById(R.id.vg_class)).setCurrentItem(category);
        settle();
        main.findViewById(R.id.iv_camera).performClick();
        return next(main);
    }

    @Test
    public void postPhotosPaidAppearsOnTopOfItsCategory() throws Exception {
        Store.User me = logIn("藏友");
        final Activity upload = newPost(1);
        pickPhoto(upload, 0);
        pickPhoto(upload, 1);
        upload.findViewById(R.id.tv_upload).performClick();
        settle();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PaySuccessDialog);
        assertEquals("5.0", text(pay.findViewById(R.id.tv_price).getRootView(), R.id.tv_price));
        WXAPIFactory.setStandInPaid(true);
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return upload.isFinishing();
            }
        });
        settle();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        Store.Look look = null;
        for (Store.Look l : server.store.looks.values()) {
            look = l;
        }
        assertEquals(me.userid, look.foruserid);
        assertEquals(2, look.typeid);
        assertEquals(2, look.pics.size());
        assertEquals(look.pics.get(0), look.coverpic);
        assertTrue(server.store.paidOrder(2, look.lookid, me.userid) != null);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals(2, ((GridView) row(0).findViewById(R.id.gv_pics)).getAdapter().getCount());
    }

    /** 上传视频: 从相册选择, and the system's video picker answers with a video file. */
    private File pickVideo(Activity upload) throws Exception {
        final File video = new File(upload.getCacheDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        upload.findViewById(R.id.iv_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Uri uri = Uri.parse("content://standin.gallery/video/7");
        shadowOf(upload.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public String getString(int column) {
                return video.getPath();
            }
        });
        Intent asked = shadowOf(upload).getNextStartedActivity();
        shadowOf(upload).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        return video;
    }

    @Test
    public void postVideoPaid() throws Exception {
        Store.User me = logIn("藏友");
        final Activity upload = newPost(0);
        upload.findViewById(R.id.tv_upload).performClick();
        assertEquals("还未选择图片或视频", ShadowToast.getTextOfLatestToast());
        pickVideo(upload);
        ((GridView) upload.findViewById(R.id.gv_pics_)).performItemClick(null, 0, 0);
        assertEquals("大家看只能上传图片或视频中的一种", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.tv_upload).performClick();
        settle();
        WXAPIFactory.setStandInPaid(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return upload.isFinishing();
            }
        });
        settle();
        Store.Look look = null;
        for (Store.Look l : server.store.looks.values()) {
            look = l;
        }
        assertEquals(1, look.typeid);
        assertTrue(look.lookvideo.startsWith(server.url()));
        assertTrue(look.coverpic.startsWith(server.url()));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.fl_video).getVisibility());
    }

    @Test
    public void postUnpaidOffersPayingAgainAlsoFromARecreatedScreen() throws Exception {
        Store.User me = logIn("藏友");
        openTab();
        ((ViewPager) main.findViewById(R.id.vg_class)).setCurrentItem(2);
        settle();
        main.findViewById(R.id.iv_camera).performClick();
        ActivityController<UpLoadPicAndVideoActivity> screen = Robolectric.buildActivity(UpLoadPicAndVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Activity upload = screen.recreate().get();
        pickPhoto(upload, 0);
        upload.findViewById(R.id.tv_upload).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof PayFailDialog;
            }
        });
        Store.Look look = null;
        for (Store.Look l : server.store.looks.values()) {
            look = l;
        }
        assertEquals(me.userid, look.foruserid);
        assertEquals(3, look.typeid);
        assertTrue(!look.hasMedia());
        assertEquals(null, server.store.paidOrder(2, look.lookid, me.userid));
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void paidPostWithoutPicturesIsUploadedAgainOrRefunded() throws Exception {
        Store.User me = logIn("藏友");
        Store.Look look = server.store.addLook(me.userid, 1);
        openTab();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof UpLoadFailDialog3);
        offer.findViewById(R.id.tv_re_pay).performClick();
        final Activity upload = next(main);
        pickPhoto(upload, 0);
        upload.findViewById(R.id.tv_upload).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return upload.isFinishing();
            }
        });
        settle();
        assertEquals(1, look.pics.size());
        assertEquals(1, server.store.orders.size());
        assertEquals(1, list().getAdapter().getCount());

        Store.User other = logIn("新手");
        Store.Look unpaidMedia = server.store.addLook(other.userid, 1);
        openTab();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        settle();
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        for (Store.Order o : server.store.orders.values()) {
            assertEquals(o.targetid == unpaidMedia.lookid ? 2 : 1, o.orderstatus);
        }
        assertEquals(1, unpaidMedia.isdel);
    }

    /** 我的 tab, then one of its entries (ll_dajiakan, ll_wodehongbao). */
    private Activity fromMyTab(int entry) throws Exception {
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        main.findViewById(R.id.ll_my).performClick();
        main.findViewById(entry).performClick();
        Activity screen = next(main);
        settle();
        return screen;
    }

    /** The user scrolls to the end of the list and pulls up. */
    private void loadMore(ListView lv, View swipe) throws Exception {
        lv.setSelection(lv.getAdapter().getCount() - 1);
        idle();
        drag(swipe, 400, 100);
        settle();
    }

    @Test
    public void myPostsPagedDeletedSharedConsignedAndCommenters() throws Exception {
        Store.User me = logIn("藏友");
        Store.User judge = server.store.addUser("行家");
        judge.userstar = 5;
        String pic = server.store.fileUrl("guide1.png");
        for (int i = 0; i < 15; i++) {
            server.store.addLook(me.userid, 1 + i % 3, pic);
        }
        Store.Look done = server.store.addLook(me.userid, 1, pic);
        server.store.addRemark(done.lookid, judge.userid, 1, 103);
        finishedLook(done);
        final Activity mine = fromMyTab(R.id.ll_dajiakan);
        ListView lv = (ListView) mine.findViewById(R.id.lv_ji_lu);
        assertEquals(15, lv.getAdapter().getCount());
        loadMore(lv, mine.findViewById(R.id.swipe_layout));
        assertEquals(16, lv.getAdapter().getCount());
        loadMore(lv, mine.findViewById(R.id.swipe_layout));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        lv.setSelection(0);
        idle();
        pullDown(mine.findViewById(R.id.swipe_layout));
        settle();
        assertEquals(15, lv.getAdapter().getCount());

        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("100.0%", text(row, R.id.tv_zhen));
        assertEquals(View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_delete).getVisibility());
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

        row.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        settle();
        assertEquals(1, done.isdel);
        assertEquals(14, lv.getAdapter().getCount());
    }

    @Test
    public void myRedPacketsAndOpeningOneWithdrawsTheBalance() throws Exception {
        Store.User me = logIn("藏友");
        server.store.addReward(me.userid, 2, 1, 0.5).isopen = 1;
        Store.Reward mine = server.store.addReward(me.userid, 2, 2, 2.5);
        server.store.addReward(me.userid, 1, 3, 8);
        Activity packets = fromMyTab(R.id.ll_wodehongbao);
        ListView claimed = (ListView) packets.findViewById(R.id.lv_yilingqu);
        assertEquals(1, claimed.getAdapter().getCount());
        assertEquals("+0.5", text(claimed.getAdapter().getView(0, null, claimed), R.id.tv_money));
        loadMore(claimed, packets.findViewById(R.id.swipe_yilingqu));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        pullDown(packets.findViewById(R.id.swipe_yilingqu));
        settle();
        assertEquals(1, claimed.getAdapter().getCount());
        packets.findViewById(R.id.ll_wei).performClick();
        settle();
        ListView unclaimed = (ListView) packets.findViewById(R.id.lv_weilingqu);
        assertEquals(2, unclaimed.getAdapter().getCount());

        unclaimed.getAdapter().getView(1, null, unclaimed).findViewById(R.id.tv_lingqu).performClick();
        Activity packet = next(packets);
        assertTrue(packet instanceof DaJiaKanHongBaoActivity);
        assertEquals("2.5", text(packet.findViewById(android.R.id.content), R.id.tv_money));
        packet.findViewById(R.id.ib_kai).performClick();
        settle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, packet.findViewById(R.id.ll_back).getVisibility());
        assertEquals(1, mine.isopen);
        assertEquals(3.0, server.store.withdrawals.values().iterator().next().withdrawsum, 0.001);
        assertEquals(0, server.store.balance(me.userid), 0.001);
        packet.findViewById(R.id.ib_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_cycle).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redPacketFromAPushBelowOneYuanStaysInTheBalance() throws Exception {
        Store.User me = logIn("藏友");
        Store.Reward reward = server.store.addReward(me.userid, 2, 1, 0.6);
        MiPushClient.deliverClicked(RuntimeEnvironment.getApplication(), new MiPushMessage("m1", "大家看红包", "",
                "0,5,0," + reward.rewardid + ",0.6,1"));
        idle();
        Activity packet = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        packet.findViewById(R.id.ib_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        packet.findViewById(R.id.ib_kai).performClick();
        settle();
        assertEquals("红包余额不足提现，请到酬金中查看", text(packet.findViewById(android.R.id.content), R.id.tv_change));
        assertEquals(1, reward.isopen);
        assertEquals(0.6, server.store.balance(me.userid), 0.001);
        assertTrue(server.store.withdrawals.isEmpty());
    }
}
