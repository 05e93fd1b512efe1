package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.UpLoadPicAndVideoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhaoShuiActivity;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ConnectionFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.KanBuLiaoDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PayFailDialog2;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UpLoadFailDialog2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The appraisal flow (掌一眼): choose an expert, pay, wait, the result, history, the expert's side. */
public class AppraisalJobsTest extends AppTest {

    private final List<ActivityController<MainActivity>> homes = new ArrayList<>();

    /** The home screen on its 掌一眼 tab; it is paused after the test, which stops the tab's timer. */
    private MainActivity home() throws Exception {
        homes.add(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        return homes.get(homes.size() - 1).get();
    }

    @After
    public void pauseHomes() {
        for (ActivityController<MainActivity> home : homes) {
            home.pause();
        }
        Word.isZhangYanJieGuoOpened = false;
    }

    /** An evaluation of {@code owner} by {@code expert} (老窑瓷, one picture), paid unless status 5. */
    private Store.Evaluation seed(Store.User owner, Store.User expert, int status, long overtime) {
        synchronized (server.store) {
            Store.Evaluation e = new Store.Evaluation();
            e.evaluationid = server.store.id();
            e.foruserid = owner.userid;
            e.beuserid = expert.userid;
            e.typeid = 1;
            e.starnum = 5;
            e.status = status;
            e.createtime = System.currentTimeMillis();
            e.overtime = overtime;
            e.coverpic = server.store.fileUrl("q1.png");
            e.pics.add(e.coverpic);
            server.store.evaluations.put(e.evaluationid, e);
            if (status != 5) {
                Store.Order o = new Store.Order();
                o.userid = owner.userid;
                o.ordertype = 1;
                o.targetid = e.evaluationid;
                o.orderprice = 50;
                o.orderstatus = 1;
                o.systemtradeno = "ZY" + e.evaluationid;
                server.store.orders.put(o.systemtradeno, o);
            }
            return e;
        }
    }

    private static long minutes(int n) {
        return System.currentTimeMillis() + n * 60000L;
    }

    /** The dialog of that kind once the tab's status poll has opened it (the poll runs every second after the deadline). */
    @SuppressWarnings("unchecked")
    private <T extends Dialog> T shown(final Class<T> kind) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Dialog d = ShadowDialog.getLatestDialog();
                return kind.isInstance(d) && d.isShowing();
            }
        });
        return (T) ShadowDialog.getLatestDialog();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The star tab at index {@code tab} of the choose-an-expert screen. */
    private static View starTab(ZhaoShuiActivity choose, int tab) {
        ViewPager pager = (ViewPager) choose.findViewById(R.id.vg_class);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Only this expert is online, with five stars in every category (the first tab). */
    private Store.User onlyExpert(String nick) {
        Store.User expert = server.store.addUser(nick);
        synchronized (server.store) {
            for (Store.User u : server.store.users.values()) {
                u.userstatus = u == expert ? 1 : 0;
            }
            expert.userstar = expert.jadeskillstar = expert.bronzeskillstar = 5;
        }
        return expert;
    }

    /** From the 掌一眼 tab: 老窑瓷, the first row of the five-star tab, the upload screen. */
    private UpLoadPicAndVideoActivity uploadScreen() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.tv_laoyaoci).performClick();
        ZhaoShuiActivity choose = next(main);
        settle();
        tapRow((ListView) starTab(choose, 0).findViewById(R.id.lv_list), 0);
        return next(choose);
    }

    private static File jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Picks a photo from the album for the upload grid, as the system picker answers. */
    private void pickPhoto(UpLoadPicAndVideoActivity upload) throws Exception {
        tapRow((AdapterView<?>) upload.findViewById(R.id.gv_pics_), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Activity picker = start(shadowOf(upload.getApplication()).getNextStartedActivity());
        Intent ask = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("photo.jpg"))));
        idle();
    }

    /** Picks a video from the album, as the system's media picker and store answer. */
    private void pickVideo(UpLoadPicAndVideoActivity upload) throws Exception {
        File video = new File(upload.getCacheDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[2048]);
        out.close();
        Uri picked = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1");
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        VideoStore.path = video.getPath();
        upload.findViewById(R.id.iv_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent ask = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The system's media store, as far as the video picker's answer is read. */
    public static class VideoStore extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.VideoColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void chooseCategoryThenExpertOfTheUsersStar() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.tv_laoyaoci).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));

        Store.User me = logIn("藏家");
        MyApp.getInstance().saveInfoCompeleteState(false);
        main.findViewById(R.id.tv_gaoguyu).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), started(main));
        assertEquals("请先完善信息再操作!", ShadowToast.getTextOfLatestToast());

        MyApp.getInstance().saveInfoCompeleteState(true);
        Store.User expert = onlyExpert("专家");
        synchronized (server.store) {
            me.userstatus = 1;
            me.jadeskillstar = 3;
            expert.userstar = 3;
            expert.jadeskillstar = 3;
            expert.jadeskilldes = "和田玉,岫玉";
        }
        main.findViewById(R.id.tv_gaoguyu).performClick();
        ZhaoShuiActivity choose = next(main);
        settle();
        // my own jade star picks the three-star tab; its price and the online three-star jade experts
        assertEquals(2, ((ViewPager) choose.findViewById(R.id.vg_class)).getCurrentItem());
        View tab = starTab(choose, 2);
        ListView list = (ListView) tab.findViewById(R.id.lv_list);
        assertEquals("20.0", ((TextView) tab.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("和田玉  岫玉", ((TextView) row.findViewById(R.id.tv_shanchang)).getText().toString());

        tapRow(list, 0);
        assertEquals("这是您自己,不可选!", ShadowToast.getTextOfLatestToast());
        tapRow(list, 1);
        Intent upload = shadowOf(choose).getNextStartedActivity();
        assertEquals(UpLoadPicAndVideoActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(2, upload.getIntExtra("TYPE", 0));
        assertEquals("20.0", upload.getStringExtra("price"));
        assertEquals("" + expert.userid, upload.getStringExtra("userid"));
    }

    @Test
    public void paidRequestSendsPhotoAndVideoToTheExpertOnce() throws Exception {
        Store.User me = logIn("藏家");
        Store.User expert = onlyExpert("专家");
        UpLoadPicAndVideoActivity upload = uploadScreen();
        upload.findViewById(R.id.tv_upload).performClick();
        assertEquals("还未选择图片或视频", ShadowToast.getTextOfLatestToast());

        pickPhoto(upload);
        pickVideo(upload);
        upload.findViewById(R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ib_close).performClick();
        upload.findViewById(R.id.tv_upload).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("50.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        int files = server.store.files.size();
        WXAPIFactory.setStandInPaid(true);
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(finished(upload));
        settle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(upload));
        synchronized (server.store) {
            // the closed first dialog uploads nothing: one photo, one video cover, one video
            assertEquals(files + 3, server.store.files.size());
            Store.Evaluation e = only(me);
            assertEquals(0, e.status);
            assertEquals(1, e.typeid);
            assertEquals(me.userid, e.foruserid);
            assertEquals(expert.userid, e.beuserid);
            assertEquals(1, e.pics.size());
            assertTrue(e.videoaffix.endsWith(".mp4"));
            assertTrue(server.store.files.containsKey(e.coverpic.substring(e.coverpic.lastIndexOf('/') + 1)));
            assertEquals(50.0, server.store.paidOrder(1, e.evaluationid, me.userid).orderprice, 0);
            Store.Message ask = message(e);
            assertEquals(expert.userid, ask.userid);
            assertEquals(3, ask.msgtype);
        }
    }

    @Test
    public void unpaidRequestIsCancelledOrPaidAgain() throws Exception {
        Store.User me = logIn("藏家");
        onlyExpert("专家");
        UpLoadPicAndVideoActivity upload = uploadScreen();
        pickPhoto(upload);
        upload.findViewById(R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        dialogWith(R.id.tv_cancle).findViewById(R.id.tv_cancle).performClick();
        settle();
        assertEquals("取消支付成功", ShadowToast.getTextOfLatestToast());
        Store.Evaluation cancelled = only(me);
        synchronized (server.store) {
            assertEquals(1, cancelled.isdel);
        }

        upload.findViewById(R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        Dialog failed = dialogWith(R.id.tv_re_pay);
        WXAPIFactory.setStandInPaid(true);
        failed.findViewById(R.id.tv_re_pay).performClick();
        waitFor(finished(upload));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Store.Evaluation paid = only(me);
        synchronized (server.store) {
            assertEquals(0, paid.status);
            assertEquals(1, paid.pics.size());
        }
    }

    /** The user's latest evaluation on the server. */
    private Store.Evaluation only(Store.User owner) {
        synchronized (server.store) {
            Store.Evaluation last = null;
            for (Store.Evaluation e : server.store.evaluations.values()) {
                last = e.foruserid == owner.userid ? e : last;
            }
            return last;
        }
    }

    /** The last message the server sent about an evaluation. */
    private Store.Message message(Store.Evaluation e) {
        synchronized (server.store) {
            Store.Message last = null;
            for (Store.Message m : server.store.messages.values()) {
                last = ("" + e.evaluationid).equals(m.targetid) ? m : last;
            }
            return last;
        }
    }

    /** The dialog on top once it shows the view {@code id}. */
    private Dialog dialogWith(final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void failedSubmitUploadsTheLocalVideoAgain() throws Exception {
        Store.User me = logIn("藏家");
        onlyExpert("专家");
        final UpLoadPicAndVideoActivity upload = uploadScreen();
        pickVideo(upload);
        upload.findViewById(R.id.tv_upload).performClick();
        WXAPIFactory.setStandInPaid(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        // the submit after the video upload is refused once: the login lapses right after paying
        final String token = MyApp.getInstance().getUserTicket();
        while (true) {
            synchronized (server.store) {
                Store.Evaluation e = only(me);
                if (e != null && e.status == 4) {
                    server.store.tokens.remove(token);
                    break;
                }
            }
            idle();
            Thread.sleep(10);
        }
        Dialog failed = dialogWith(R.id.tv_re_pay);
        assertEquals("上传失败，请重新上传", ((TextView) failed.findViewById(R.id.tv_tishi)).getText().toString());
        synchronized (server.store) {
            server.store.tokens.put(token, me.userid);
        }
        failed.findViewById(R.id.tv_re_pay).performClick();
        waitFor(finished(upload));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertEquals(0, only(me).status);
            assertTrue(only(me).videoaffix.endsWith(".mp4"));
        }
    }

    @Test
    public void countdownUntilTheExpertCannotJudgeThenRefund() throws Exception {
        Store.User me = logIn("藏家");
        Store.Evaluation e = seed(me, onlyExpert("专家"), 0, minutes(10));
        MainActivity main = home();
        assertEquals(View.VISIBLE, visibility(main, R.id.zhengzaizhangyan));
        assertEquals(View.GONE, visibility(main, R.id.zhangyiyan));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "09".equals(((TextView) main.findViewById(R.id.tv_fen)).getText().toString());
            }
        });
        synchronized (server.store) {
            e.status = 1;
        }
        shown(KanBuLiaoDialog.class).findViewById(R.id.tv_re_select).performClick();
        settle();
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(main, R.id.zhangyiyan));
        synchronized (server.store) {
            assertEquals(1, e.isdel);
            assertEquals(2, server.store.orders.get("ZY" + e.evaluationid).orderstatus);
        }
    }

    @Test
    public void cannotJudgeThenAnotherExpertOfTheSameStar() throws Exception {
        Store.User me = logIn("藏家");
        Store.User first = onlyExpert("专家");
        Store.User second = onlyExpert("另一位专家");
        Store.Evaluation e = seed(me, first, 1, minutes(-1));
        synchronized (server.store) {
            e.starnum = 3;
            second.userstar = 3;
        }
        MainActivity main = home();
        shown(KanBuLiaoDialog.class).findViewById(R.id.tv_continue).performClick();
        ZhaoShuiActivity choose = next(main);
        settle();
        assertEquals(View.VISIBLE, visibility(choose, R.id.tuikuan));
        assertEquals(2, ((ViewPager) choose.findViewById(R.id.vg_class)).getCurrentItem());
        tapRow((ListView) starTab(choose, 2).findViewById(R.id.lv_list), 0);
        settle();
        assertEquals("重新选择掌眼人成功", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
        synchronized (server.store) {
            assertEquals(second.userid, e.beuserid);
            assertEquals(0, e.status);
            assertEquals(second.userid, message(e).userid);
        }
    }

    @Test
    public void expiredRequestCallsTheSameExpertAgain() throws Exception {
        Store.User me = logIn("藏家");
        Store.User expert = onlyExpert("专家");
        Store.Evaluation e = seed(me, expert, 0, minutes(-1));
        MainActivity main = home();
        assertEquals("00", ((TextView) main.findViewById(R.id.tv_fen)).getText().toString());
        shown(ConnectionFailDialog.class).findViewById(R.id.tv_continue).performClick();
        settle();
        assertEquals("重新呼叫成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(main, R.id.zhengzaizhangyan));
        synchronized (server.store) {
            assertEquals(0, e.status);
            assertEquals(expert.userid, e.beuserid);
            assertTrue(e.overtime > minutes(9));
        }
    }

    @Test
    public void unpaidRequestCancelledThenUnsentOneRefunded() throws Exception {
        Store.User me = logIn("藏家");
        Store.User expert = onlyExpert("专家");
        Store.Evaluation unsent = seed(me, expert, 4, 0);
        Store.Evaluation unpaid = seed(me, expert, 5, 0);
        MainActivity main = home();
        shown(PayFailDialog2.class).findViewById(R.id.tv_cancle).performClick();
        settle();
        assertEquals("取消支付成功", ShadowToast.getTextOfLatestToast());
        shown(UpLoadFailDialog2.class).findViewById(R.id.tv_cancle).performClick();
        settle();
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(main, R.id.zhangyiyan));
        synchronized (server.store) {
            assertEquals(1, unpaid.isdel);
            assertEquals(1, unsent.isdel);
            assertEquals(2, server.store.orders.get("ZY" + unsent.evaluationid).orderstatus);
        }
    }

    @Test
    public void unsentRequestUploadedAgain() throws Exception {
        Store.User me = logIn("藏家");
        Store.Evaluation e = seed(me, onlyExpert("专家"), 4, 0);
        synchronized (server.store) {
            e.pics.clear();
        }
        MainActivity main = home();
        shown(UpLoadFailDialog2.class).findViewById(R.id.tv_re_pay).performClick();
        UpLoadPicAndVideoActivity upload = next(main);
        pickPhoto(upload);
        upload.findViewById(R.id.tv_upload).performClick();
        waitFor(finished(upload));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertEquals(0, e.status);
            assertEquals(1, e.pics.size());
        }
    }
}
