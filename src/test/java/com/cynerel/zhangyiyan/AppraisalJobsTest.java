/*
 * End-to-end tests of the appraisal flow against the local server. Each test seeds users,
 * evaluations, orders and messages directly into server.store, drives the app's screens by tapping
 * views, rows and dialogs, and then asserts on toasts, started intents and the store's records.
 * Store objects are read and written inside synchronized(server.store) blocks, because the app's
 * calls reach the server from background threads. Home screens built by home() are remembered so
 * the @After method can pause them before the next test. shown() and finishes() advance the main
 * looper until a dialog appears or a screen finishes.
 */
package com.cynerel.zhangyiyan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.zhangyiyan.activity.AddInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MessageActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.UpLoadPicAndVideoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanJieGuoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangyiYanHongBaoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhaoShuiActivity;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ConnectionFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.KanBuLiaoDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.LuYinDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PayFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PayFailDialog2;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UpLoadFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UpLoadFailDialog2;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The appraisal flow (掌一眼): choose an expert, pay, wait, the result, history, the expert's side. */
public class AppraisalJobsTest extends AppTest {

    /**
     * Every home screen built by home() in this test, so pauseHomes can pause all of them.
     */
    private final List<ActivityController<MainActivity>> homes = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Pausing the home screens stops the 掌一眼 tab's timer. */
    @After
    public void pauseHomes() {
        for (ActivityController<MainActivity> home : homes) {
            home.pause();
        }
        // The base class's reset does not clear this static flag, so it is cleared here; otherwise
        // the next test would start with it still set.
        Word.isZhangYanJieGuoOpened = false;
    }

    /**
     * Builds and fully sets up a new MainActivity, then waits until its startup server calls are
     * answered. The controller is kept so the activity can be paused later.
     */
    private MainActivity home() throws Exception {
        homes.add(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        return homes.get(homes.size() - 1).get();
    }

    /**
     * Any object that is neither an Activity nor a Dialog is cast to View, so passing anything
     * else throws ClassCastException.
     */
    private static View v(Object on, int id) {
        return on instanceof Activity ? ((Activity) on).findViewById(id)
                : on instanceof Dialog ? ((Dialog) on).findViewById(id) : ((View) on).findViewById(id);
    }

    private static void tap(Object on, int id) {
        v(on, id).performClick();
    }

    private static String text(Object on, int id) {
        return ((TextView) v(on, id)).getText().toString();
    }

    /**
     * The latest dialog created, whether or not it is still showing.
     */
    private static Dialog top() {
        return ShadowDialog.getLatestDialog();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Consumes the next started intent, so calling this again returns the one after it; if no
     * intent is waiting, this throws NullPointerException.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Builds a fresh row view from the adapter and clicks it, so the row does not need to be laid
     * out on screen.
     */
    private static void tapRow(Object on, int id, int position) {
        AdapterView<?> list = (AdapterView<?>) v(on, id);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /**
     * Returns the root view of the fragment for that tab. Tab 0 is the five-star tab and tab 2 the
     * three-star tab, as the tests below use them.
     */
    private static View starTab(ZhaoShuiActivity choose, int tab) {
        ViewPager pager = (ViewPager) choose.findViewById(R.id.vg_class);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /**
     * Wall-clock milliseconds n minutes from now; a negative n gives a deadline already past, for
     * example minutes(-1) is 60000 ms ago.
     */
    private static long minutes(int n) {
        return System.currentTimeMillis() + n * 60000L;
    }

    /** Waits for a showing dialog of that kind, letting the app's clock run (the tab polls each second past the deadline). */
    @SuppressWarnings("unchecked")
    private <T extends Dialog> T shown(final Class<T> kind) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // The latest dialog must be of that class and still showing; a hidden earlier
                // dialog of the same class does not count.
                return kind.isInstance(top()) && top().isShowing();
            }
        });
        return (T) top();
    }

    /**
     * Waits, through waitFor's 10 s limit, until finish() has been called on the activity.
     */
    private void finishes(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Only this expert is online, five stars in every category (the first tab). */
    private Store.User onlyExpert(String nick) {
        // The expert is added before the loop so it is among the users being set. Every other
        // user, including one already logged in, goes offline with status 0.
        Store.User expert = server.store.addUser(nick);
        synchronized (server.store) {
            for (Store.User u : server.store.users.values()) {
                u.userstatus = u == expert ? 1 : 0;
            }
            // The chained assignment sets the overall, jade and bronze star fields all to 5.
            expert.userstar = expert.jadeskillstar = expert.bronzeskillstar = 5;
        }
        return expert;
    }

    /** An evaluation (老窑瓷, one picture), paid for 50 unless status 5. */
    private Store.Evaluation seed(Store.User owner, Store.User expert, int status, long overtime) {
        synchronized (server.store) {
            Store.Evaluation e = new Store.Evaluation();
            // Ids come from server.store.id(), and the order's trade number "ZY" + id is the key
            // the tests later use to find the order.
            e.evaluationid = server.store.id();
            e.foruserid = owner.userid;
            e.beuserid = expert.userid;
            e.typeid = 1;
            e.starnum = 5;
            e.status = status;
            e.overtime = overtime;
            e.coverpic = server.store.fileUrl("q1.png");
            e.pics.add(e.coverpic);
            server.store.evaluations.put(e.evaluationid, e);
            // Status 5 is the unpaid case, so it gets no order; every other status gets an order
            // with orderstatus 1 and price 50.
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

    /**
     * Returns the owner's evaluation met last while iterating the store's map, or null when the
     * owner has none.
     */
    private Store.Evaluation latest(Store.User owner) {
        Store.Evaluation last = null;
        synchronized (server.store) {
            for (Store.Evaluation e : server.store.evaluations.values()) {
                last = e.foruserid == owner.userid ? e : last;
            }
        }
        return last;
    }

    /**
     * Returns the last message whose targetid equals the evaluation id as a string, or null when
     * there is none.
     */
    private Store.Message message(Store.Evaluation e) {
        Store.Message last = null;
        synchronized (server.store) {
            for (Store.Message m : server.store.messages.values()) {
                last = ("" + e.evaluationid).equals(m.targetid) ? m : last;
            }
        }
        return last;
    }

    /** From the 掌一眼 tab: 老窑瓷, the first row of the five-star tab, the upload screen. */
    private UpLoadPicAndVideoActivity uploadScreen() throws Exception {
        MainActivity main = home();
        tap(main, R.id.tv_laoyaoci);
        ZhaoShuiActivity choose = next(main);
        // settle() again because the chooser loads its expert list from the server after it
        // starts.
        settle();
        tapRow(starTab(choose, 0), R.id.lv_list, 0);
        return next(choose);
    }

    /** Photos from the album for the upload grid, as the system picker answers (several in one clip). */
    private void pickPhoto(UpLoadPicAndVideoActivity upload, int count) throws Exception {
        ClipData picked = null;
        for (int i = 0; i < count; i++) {
            // Each photo is a real 40x40 JPEG in the cache directory, so the app can read and
            // upload it.
            File photo = new File(app.getCacheDir(), "photo" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(photo);
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // The first photo creates the ClipData and each later one is appended, so a count of 2
            // yields one clip with two URIs.
            if (picked == null) {
                picked = ClipData.newRawUri("", Uri.fromFile(photo));
            } else {
                picked.addItem(new ClipData.Item(Uri.fromFile(photo)));
            }
        }
        // Tapping the first grid cell opens the source dialog. Its album button starts a picker
        // activity, and that activity in turn asks for a result.
        tapRow(upload, R.id.gv_pics_, 0);
        tap(top(), R.id.tv_album);
        Activity picker = start(shadowOf(app).getNextStartedActivity());
        Intent ask = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent answer = new Intent();
        answer.setClipData(picked);
        // The clip goes back as the picker's result, standing for the system's multi-select
        // answer.
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, answer);
        idle();
    }

    /** A video in the device's media store, picked from the album. */
    private void pickVideo(UpLoadPicAndVideoActivity upload) throws Exception {
        // Inserts a media-store row named clip.mp4 holding 2048 zero bytes, so the app resolves a
        // real content URI.
        ContentValues clip = new ContentValues();
        clip.put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4");
        Uri picked = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip);
        OutputStream out = app.getContentResolver().openOutputStream(picked);
        out.write(new byte[2048]);
        out.close();
        tap(upload, R.id.iv_video);
        tap(top(), R.id.tv_album);
        // Unlike the photos, the video result goes straight back to the upload screen, which made
        // the album request itself.
        Intent ask = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void chooseCategoryThenExpertOfTheUsersStar() throws Exception {
        MainActivity main = home();
        tap(main, R.id.tv_laoyaoci);
        // Without a login, the category tap only starts the login screen.
        assertEquals(LoginActivity.class.getName(), started(main));
        Store.User me = logIn("藏家");
        // Logged in but with the profile flag off, the tap goes to the personal info screen and
        // shows a toast.
        MyApp.getInstance().saveInfoCompeleteState(false);
        tap(main, R.id.tv_gaoguyu);
        assertEquals(PersonalInfoActivity.class.getName(), started(main));
        assertEquals("请先完善信息再操作!", toast());

        MyApp.getInstance().saveInfoCompeleteState(true);
        Store.User expert = onlyExpert("专家");
        // These five three-star jade experts are added after onlyExpert has run, so they keep the
        // status addUser gives them. With the logged-in user and the chosen expert, the tab lists
        // seven in all.
        for (int i = 0; i < 5; i++) {
            server.store.addUser("专家" + i).jadeskillstar = 3;
        }
        synchronized (server.store) {
            me.userstatus = 1;
            me.jadeskillstar = expert.jadeskillstar = expert.userstar = 3;
            expert.jadeskilldes = "和田玉,岫玉";
        }
        tap(main, R.id.tv_gaoguyu);
        ZhaoShuiActivity choose = next(main);
        settle();
        // my own jade star picks the three-star tab: its price and the online three-star jade experts
        assertEquals(2, ((ViewPager) v(choose, R.id.vg_class)).getCurrentItem());
        View tab = starTab(choose, 2);
        ListView list = (ListView) tab.findViewById(R.id.lv_list);
        assertEquals("20.0", ((TextView) tab.findViewById(R.id.tv_price)).getText().toString());
        // The first page shows 5 rows, and loadMore fetches the remaining 2.
        assertEquals(5, list.getAdapter().getCount());
        loadMore(list);
        assertEquals(7, list.getAdapter().getCount());
        // Row 1 is the chosen expert, and the comma in jadeskilldes is shown as two spaces.
        assertEquals("和田玉  岫玉", text(list.getAdapter().getView(1, null, list), R.id.tv_shanchang));
        tapRow(tab, R.id.lv_list, 0);
        // Row 0 is the logged-in user, which the app refuses to select.
        assertEquals("这是您自己,不可选!", toast());
        tapRow(tab, R.id.lv_list, 1);
        Intent upload = shadowOf(choose).getNextStartedActivity();
        assertEquals(UpLoadPicAndVideoActivity.class.getName(), upload.getComponent().getClassName());
        // TYPE carries the category tapped, 2 here. The price is the three-star tab's 20.0, and
        // userid is the chosen expert.
        assertEquals(2, upload.getIntExtra("TYPE", 0));
        assertEquals("20.0 " + expert.userid, upload.getStringExtra("price") + " " + upload.getStringExtra("userid"));
    }

    @Test
    public void paidRequestSendsPhotoAndVideoToTheExpertOnce() throws Exception {
        Store.User me = logIn("藏家");
        Store.User expert = onlyExpert("专家");
        UpLoadPicAndVideoActivity upload = uploadScreen();
        tap(upload, R.id.tv_upload);
        // With nothing picked, the upload button only shows a toast.
        assertEquals("还未选择图片或视频", toast());
        pickPhoto(upload, 1);
        pickVideo(upload);
        tap(upload, R.id.tv_upload);
        // The first price dialog is closed without paying; the next tap opens a new one, which
        // shows the five-star price 50.0.
        tap(top(), R.id.ib_close);
        tap(upload, R.id.tv_upload);
        assertEquals("50.0", text(top(), R.id.tv_price));
        // The store's file count before paying; the assertion below expects exactly three more.
        int files = server.store.files.size();
        // Makes the next WeChat payment report success.
        WXAPIFactory.setStandInPaid(true);
        tap(top(), R.id.tv_pay);
        // The upload screen finishes once payment and uploads are done; settle then lets the
        // remaining server calls complete before the store is checked.
        finishes(upload);
        settle();
        assertEquals("上传成功", toast());
        assertEquals(MainActivity.class.getName(), started(upload));
        Store.Evaluation e = latest(me);
        synchronized (server.store) {
            // the dialog closed first uploads nothing: one photo, one video cover, one video
            assertEquals(files + 3, server.store.files.size());
            // Expected: status 0, typeid 1 for the category tapped in uploadScreen, the chosen
            // expert, and one picture.
            assertEquals("0 1 " + expert.userid + " 1", e.status + " " + e.typeid + " " + e.beuserid + " " + e.pics.size());
            assertTrue(e.videoaffix.endsWith(".mp4") && e.coverpic.endsWith(".jpg"));
            assertEquals(50.0, server.store.paidOrder(1, e.evaluationid, me.userid).orderprice, 0);
            // The expert receives a message of type 3 for the new evaluation.
            assertEquals(expert.userid + " 3", message(e).userid + " " + message(e).msgtype);
        }
    }

    @Test
    public void unpaidRequestIsCancelledOrPaidAgain() throws Exception {
        Store.User me = logIn("藏家");
        onlyExpert("专家");
        UpLoadPicAndVideoActivity upload = uploadScreen();
        pickPhoto(upload, 1);
        tap(upload, R.id.tv_upload);
        tap(top(), R.id.tv_pay);
        // Without the paid flag the payment fails and PayFailDialog shows; cancelling deletes the
        // request on the server, which sets isdel to 1.
        tap(shown(PayFailDialog.class), R.id.tv_cancle);
        settle();
        assertEquals("取消支付成功", toast());
        assertEquals(1, latest(me).isdel);

        // In the second attempt the payment fails again. The flag is then set, and the dialog's
        // re-pay button completes the payment; the request ends at status 0 with its one picture.
        tap(upload, R.id.tv_upload);
        tap(top(), R.id.tv_pay);
        PayFailDialog failed = shown(PayFailDialog.class);
        WXAPIFactory.setStandInPaid(true);
        tap(failed, R.id.tv_re_pay);
        finishes(upload);
        assertEquals("上传成功", toast());
        synchronized (server.store) {
            assertEquals("0 1", latest(me).status + " " + latest(me).pics.size());
        }
    }

    @Test
    public void failedSubmitUploadsTheLocalVideoAgain() throws Exception {
        final Store.User me = logIn("藏家");
        onlyExpert("专家");
        UpLoadPicAndVideoActivity upload = uploadScreen();
        pickVideo(upload);
        tap(upload, R.id.tv_upload);
        WXAPIFactory.setStandInPaid(true);
        tap(top(), R.id.tv_pay);
        // the login lapses right after paying, so the submit after the uploads is refused once
        String token = MyApp.getInstance().getUserTicket();
        // Waits until the server holds the request at status 4, then drops the login token so the
        // submit that follows the uploads is refused.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latest(me) != null && latest(me).status == 4;
            }
        });
        synchronized (server.store) {
            server.store.tokens.remove(token);
        }
        // The refused submit shows UpLoadFailDialog. The token is put back before retrying so the
        // retry can succeed.
        UpLoadFailDialog failed = shown(UpLoadFailDialog.class);
        assertEquals("上传失败，请重新上传", text(failed, R.id.tv_tishi));
        synchronized (server.store) {
            server.store.tokens.put(token, me.userid);
        }
        // The retry uploads the locally picked video again; afterwards status is 0 and videoaffix
        // ends in .mp4.
        tap(failed, R.id.tv_re_pay);
        finishes(upload);
        assertEquals("上传成功", toast());
        synchronized (server.store) {
            assertTrue(latest(me).status == 0 && latest(me).videoaffix.endsWith(".mp4"));
        }
    }

    @Test
    public void severalAlbumPhotosAndAFailedPhotoUploadSentAgain() throws Exception {
        Store.User me = logIn("藏家");
        onlyExpert("专家");
        UpLoadPicAndVideoActivity upload = uploadScreen();
        pickPhoto(upload, 2);
        // Tapping the second grid cell opens the picture viewer, whose JieGuoUrlsss extra holds
        // the local paths of both picked photos.
        tapRow(upload, R.id.gv_pics_, 1);
        List<String> pics = shadowOf(upload).getNextStartedActivity().getStringArrayListExtra("JieGuoUrlsss");
        assertEquals(2, pics.size());
        // the second picture can't be read while it is uploaded
        File second = new File(pics.get(1));
        File aside = new File(second.getPath() + ".aside");
        // Moving the file aside makes that photo's upload fail. Once the failure dialog is up, the
        // loop below checks that no ProgressDialog is left showing.
        assertTrue(second.renameTo(aside));
        tap(upload, R.id.tv_upload);
        WXAPIFactory.setStandInPaid(true);
        tap(top(), R.id.tv_pay);
        UpLoadFailDialog failed = shown(UpLoadFailDialog.class);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue("the upload spinner is down", !(d instanceof ProgressDialog) || !d.isShowing());
        }
        // Restoring the file lets the retry upload both photos, giving status 0 with two pictures.
        assertTrue(aside.renameTo(second));
        tap(failed, R.id.tv_re_pay);
        finishes(upload);
        assertEquals("上传成功", toast());
        synchronized (server.store) {
            assertEquals("0 2", latest(me).status + " " + latest(me).pics.size());
        }
    }

    @Test
    public void countdownUntilTheExpertCannotJudgeThenRefund() throws Exception {
        Store.User me = logIn("藏家");
        // Status 0 with a deadline 10 minutes ahead, so the home shows the in-progress panel and
        // its countdown.
        Store.Evaluation e = seed(me, onlyExpert("专家"), 0, minutes(10));
        final MainActivity main = home();
        assertEquals(View.VISIBLE, v(main, R.id.zhengzaizhangyan).getVisibility());
        assertEquals(View.GONE, v(main, R.id.zhangyiyan).getVisibility());
        // Waiting for "09" in the minutes field shows that the countdown from 10 minutes is
        // running.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "09".equals(text(main, R.id.tv_fen));
            }
        });
        synchronized (server.store) {
            // The server marks the request as status 1, so the tab's polling shows
            // KanBuLiaoDialog. Its tv_re_select button leads to a refund: isdel becomes 1 and the
            // order's status 2.
            e.status = 1;
        }
        tap(shown(KanBuLiaoDialog.class), R.id.tv_re_select);
        settle();
        assertEquals("退款成功", toast());
        assertEquals(View.VISIBLE, v(main, R.id.zhangyiyan).getVisibility());
        synchronized (server.store) {
            assertEquals("1 2", e.isdel + " " + server.store.orders.get("ZY" + e.evaluationid).orderstatus);
        }
    }

    @Test
    public void cannotJudgeThenAnotherExpertOfTheSameStar() throws Exception {
        Store.User me = logIn("藏家");
        Store.User first = onlyExpert("专家");
        // A second onlyExpert call leaves only the second expert online, while the first stays
        // assigned to the evaluation.
        Store.User second = onlyExpert("另一位专家");
        Store.Evaluation e = seed(me, first, 1, minutes(-1));
        synchronized (server.store) {
            // Star 3 on both the evaluation and the second expert makes the chooser open on tab 2,
            // with the second expert in its first row.
            e.starnum = second.userstar = 3;
        }
        MainActivity main = home();
        tap(shown(KanBuLiaoDialog.class), R.id.tv_continue);
        ZhaoShuiActivity choose = next(main);
        settle();
        // Opened from this dialog, the chooser shows its tuikuan view. Choosing a row reassigns
        // the evaluation instead of starting an upload: status returns to 0, and both beuserid and
        // the new message point at the second expert.
        assertEquals(View.VISIBLE, v(choose, R.id.tuikuan).getVisibility());
        assertEquals(2, ((ViewPager) v(choose, R.id.vg_class)).getCurrentItem());
        tapRow(starTab(choose, 2), R.id.lv_list, 0);
        settle();
        assertEquals("重新选择掌眼人成功", toast());
        assertTrue(choose.isFinishing());
        synchronized (server.store) {
            assertEquals(second.userid + " 0 " + second.userid, e.beuserid + " " + e.status + " " + message(e).userid);
        }
    }

    @Test
    public void expiredRequestCallsTheSameExpertAgain() throws Exception {
        Store.User me = logIn("藏家");
        Store.User expert = onlyExpert("专家");
        Store.Evaluation e = seed(me, expert, 0, minutes(-1));
        MainActivity main = home();
        // A deadline in the past shows "00" and brings up ConnectionFailDialog. Continuing calls
        // the same expert again, with status 0 and a new deadline more than 9 minutes ahead.
        assertEquals("00", text(main, R.id.tv_fen));
        tap(shown(ConnectionFailDialog.class), R.id.tv_continue);
        settle();
        assertEquals("重新呼叫成功", toast());
        assertEquals(View.VISIBLE, v(main, R.id.zhengzaizhangyan).getVisibility());
        synchronized (server.store) {
            assertTrue(e.status == 0 && e.beuserid == expert.userid && e.overtime > minutes(9));
        }
    }

    @Test
    public void unpaidRequestCancelledThenUnsentOneRefunded() throws Exception {
        Store.User me = logIn("藏家");
        Store.User expert = onlyExpert("专家");
        // Status 4 has a paid order while status 5 has none. The unpaid one's PayFailDialog2 is
        // cancelled first, setting isdel to 1; then the unsent one's UpLoadFailDialog2 is
        // cancelled, which refunds it with isdel 1 and order status 2.
        Store.Evaluation unsent = seed(me, expert, 4, 0);
        Store.Evaluation unpaid = seed(me, expert, 5, 0);
        MainActivity main = home();
        tap(shown(PayFailDialog2.class), R.id.tv_cancle);
        settle();
        assertEquals("取消支付成功", toast());
        tap(shown(UpLoadFailDialog2.class), R.id.tv_cancle);
        settle();
        assertEquals("退款成功", toast());
        assertEquals(View.VISIBLE, v(main, R.id.zhangyiyan).getVisibility());
        synchronized (server.store) {
            assertEquals("1 1 2", unpaid.isdel + " " + unsent.isdel + " "
                    + server.store.orders.get("ZY" + unsent.evaluationid).orderstatus);
        }
    }

    @Test
    public void unsentRequestUploadedAgain() throws Exception {
        Store.User me = logIn("藏家");
        Store.Evaluation e = seed(me, onlyExpert("专家"), 4, 0);
        synchronized (server.store) {
            // Clearing the pictures means the final count of 1 comes only from the new upload.
            e.pics.clear();
        }
        MainActivity main = home();
        // The re-upload button opens the upload screen for the paid request. No pay dialog is
        // tapped before the screen finishes.
        tap(shown(UpLoadFailDialog2.class), R.id.tv_re_pay);
        UpLoadPicAndVideoActivity upload = next(main);
        pickPhoto(upload, 1);
        tap(upload, R.id.tv_upload);
        finishes(upload);
        assertEquals("上传成功", toast());
        synchronized (server.store) {
            assertEquals("0 1", e.status + " " + e.pics.size());
        }
    }

    @Test
    public void resultFromTheTabAndFromAPushWhichMarksItsMessageRead() throws Exception {
        Store.User me = logIn("藏家");
        Store.Evaluation e = seed(me, onlyExpert("专家"), 0, minutes(10));
        final MainActivity main = home();
        String voice = server.store.fileUrl("listen1.wav");
        // Registers a 3000 ms duration for the voice URL, so the result screen shows 0:03.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Store.Message told;
        synchronized (server.store) {
            // Status 3 with resulttype 1, plus a type 4 message for the owner; the home's polling
            // then starts the result screen.
            e.status = 3;
            e.resulttype = 1;
            e.resultname = "双鱼洗";
            e.resultage = "宋";
            e.resultkiln = "龙泉";
            e.resultaffix = voice;
            told = server.store.addMessage(me.userid, 4, "您的掌眼结果已出", "" + e.evaluationid, 0);
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(main).peekNextStartedActivity();
                // An intent with no component is the permission request. It is consumed and
                // waiting continues until the result screen's intent arrives.
                if (next != null && next.getComponent() == null) {
                    shadowOf(main).getNextStartedActivity(); // the permission request
                    return false;
                }
                return next != null;
            }
        });
        ZhangYanJieGuoActivity result = next(main);
        settle();
        // resulttype 1 shows iv_zhen and hides iv_fang.
        assertEquals(View.VISIBLE, v(result, R.id.iv_zhen).getVisibility());
        assertEquals(View.GONE, v(result, R.id.iv_fang).getVisibility());
        assertEquals("双鱼洗 宋 窑口：龙泉 0:03", text(result, R.id.tv_name) + " " + text(result, R.id.tv_year) + " "
                + text(result, R.id.tv_time_tag) + text(result, R.id.tv_yaokou) + " " + text(result, R.id.tv_time));
        tap(result, R.id.iv_pic);
        assertEquals(e.coverpic, shadowOf(result).getNextStartedActivity().getStringArrayListExtra("JieGuoUrlsss").get(0));
        tap(result, R.id.ib_more);
        tap(top(), R.id.ll_weixin);
        idle();
        assertEquals("分享成功", toast());

        // The push payload is comma-separated, starting with the evaluation id, message type 4 and
        // the message id. Opening the screen it starts marks the message read, so msgstatus
        // becomes 1.
        MiPushClient.deliverClicked(app, new MiPushMessage("m1", "掌一眼", "", e.evaluationid + ",4," + told.msgid + ",0,0,1"));
        idle();
        start(shadowOf(app).getNextStartedActivity());
        settle();
        assertEquals("标记已读成功", toast());
        synchronized (server.store) {
            assertEquals(1, told.msgstatus);
        }
    }

    @Test
    public void historyPagesAndActsOnEachEntry() throws Exception {
        Store.User me = logIn("藏家");
        Store.User expert = onlyExpert("专家");
        // Two finished entries are seeded first, then nine in-progress ones. The first page holds
        // 10 rows, loadMore adds the 11th, and the end-of-data toast follows.
        Store.Evaluation expired = seed(me, expert, 2, minutes(-1));
        Store.Evaluation answered = seed(me, expert, 3, minutes(-1));
        synchronized (server.store) {
            expired.typeid = 2;
            answered.resulttype = 1;
        }
        for (int i = 0; i < 9; i++) {
            seed(me, expert, 0, minutes(10));
        }
        MainActivity main = home();
        tap(main, R.id.ll_my);
        tap(main, R.id.ll_zhangyiyanjilu);
        ZhangYanJiLuActivity history = next(main);
        settle();
        ListView list = (ListView) v(history, R.id.lv_zhangyanjilu);
        assertEquals(10, list.getAdapter().getCount());
        // Rows come newest first: the nine in-progress entries, then answered at row 9 and expired
        // at row 10.
        assertEquals("掌眼结果：真", text(list.getAdapter().getView(9, null, list), R.id.tv_jieguo));
        loadMore(list);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("没有更多数据了", toast());

        // An in-progress row only shows a toast, and the answered row opens its result by
        // zhangyanID. The expired row shows a dialog whose reselect button opens the chooser with
        // the evaluation id and its typeid 2 as TYPE.
        tapRow(history, R.id.lv_zhangyanjilu, 0);
        assertEquals("正在掌眼", toast());
        tapRow(history, R.id.lv_zhangyanjilu, 9);
        assertEquals("" + answered.evaluationid, shadowOf(history).getNextStartedActivity().getStringExtra("zhangyanID"));
        tapRow(history, R.id.lv_zhangyanjilu, 10);
        tap(top(), R.id.tv_re_select);
        Intent choose = shadowOf(history).getNextStartedActivity();
        assertEquals(ZhaoShuiActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(expired.evaluationid + " 2", choose.getStringExtra("evaluationid") + " " + choose.getIntExtra("TYPE", 0));

        // Pulling down reloads the first page, so the count returns to 10.
        pullDown((View) list.getParent());
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void expertJudgesGenuineWithAVoiceNoteThenWithdrawsTheRedPacket() throws Exception {
        // The owner is created without logging in; the logged-in user is the expert, who receives
        // a type 3 message for the request.
        Store.User owner = server.store.addUser("藏家");
        Store.User me = logIn("专家");
        Store.Evaluation e = seed(owner, me, 0, minutes(10));
        Store.Message ask = server.store.addMessage(me.userid, 3, "请掌眼", "" + e.evaluationid, e.overtime);
        // Granting the recording and storage permissions and giving every media source 2000 ms
        // lets the recording dialog and playback run.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(2000, 0);
            }
        });
        MessageActivity messages = start(new Intent(app, MessageActivity.class));
        settle();
        ListView list = (ListView) v(messages, R.id.lv_message);
        // The message row's button opens the judging screen, which shows the evaluation's one
        // picture.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_click).performClick();
        ZhangYanActivity judge = next(messages);
        settle();
        assertEquals(1, ((AdapterView<?>) v(judge, R.id.gv_pics_)).getAdapter().getCount());
        tap(judge, R.id.ll_zhen);
        AddInfoActivity info = next(judge);
        ((TextView) v(info, R.id.et_nick)).setText("双鱼洗");
        ((TextView) v(info, R.id.et_year)).setText("宋");
        ((TextView) v(info, R.id.et_yaokou)).setText("龙泉");
        tap(info, R.id.ll_jiang_liang_ju);
        LuYinDialog recorder = (LuYinDialog) top();
        View mic = v(recorder, R.id.ib_lu_yin);
        // A 1500 ms press on the mic records a note. The test then writes bytes into the dialog's
        // url file so that a recording file exists.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        FileOutputStream note = new FileOutputStream(recorder.url); // what the microphone recorded
        note.write(new byte[1024]);
        note.close();
        idle();
        assertEquals(View.VISIBLE, v(info, R.id.rv_yu_yin).getVisibility());
        tap(info, R.id.tv_commit);
        settle();
        ZhangyiYanHongBaoActivity packet = next(info);
        synchronized (server.store) {
            // Submitting sets status 3, resulttype 1 and the entered name, age and kiln, and marks
            // the request message read. It also uploads an .m4a voice note and sends the owner a
            // message.
            assertEquals("3 1 双鱼洗 宋 龙泉 1", e.status + " " + e.resulttype + " " + e.resultname + " " + e.resultage
                    + " " + e.resultkiln + " " + ask.msgstatus);
            assertTrue(e.resultaffix.endsWith(".m4a"));
            assertEquals(owner.userid, message(e).userid);
        }
        // Opening the 50.0 packet withdraws it, so the balance stays 0. A 0.5 reward is refused as
        // too small and remains in the balance.
        tap(packet, R.id.ib_kai);
        settle();
        assertEquals("50.0", text(packet, R.id.tv_money));
        assertEquals(View.VISIBLE, v(packet, R.id.ll_back).getVisibility());
        assertEquals(0.0, server.store.balance(me.userid), 0);

        Store.Reward small = server.store.addReward(me.userid, 1, e.evaluationid, 0.5);
        packet = start(new Intent(app, ZhangyiYanHongBaoActivity.class).putExtra("moneyID", "" + small.rewardid));
        tap(packet, R.id.ib_kai);
        settle();
        assertEquals("红包余额不足提现，请到酬金中查看", text(packet, R.id.tv_change));
        assertEquals(0.5, server.store.balance(me.userid), 0);
    }

    @Test
    public void expertCannotJudgeAndAFinishedRequestIsRefused() throws Exception {
        Store.User me = logIn("专家");
        Store.User owner = server.store.addUser("藏家");
        Store.Evaluation open = seed(owner, me, 0, minutes(10));
        Store.Evaluation taken = seed(owner, me, 0, minutes(10));
        Store.Message ask = server.store.addMessage(me.userid, 3, "请掌眼", "" + open.evaluationid, open.overtime);
        // The push click for message type 3 opens the judging screen for the open request.
        MiPushClient.deliverClicked(app, new MiPushMessage("m1", "掌一眼", "", open.evaluationid + ",3," + ask.msgid + ",0,0,1"));
        idle();
        ZhangYanActivity judge = start(shadowOf(app).getNextStartedActivity());
        settle();
        // Declaring that the expert cannot judge and confirming sets status 1, marks the message
        // read and finishes the screen.
        tap(judge, R.id.ll_kan_bu_liao);
        tap(top(), R.id.tv_sure);
        settle();
        assertEquals("提交成功", toast());
        assertTrue(judge.isFinishing());
        synchronized (server.store) {
            assertEquals("1 1", open.status + " " + ask.msgstatus);
        }

        // The second request is opened from messages and then set to status 2 on the server before
        // the expert acts. The same action is therefore refused with the finished toast, and the
        // screen closes.
        judge = start(new Intent(app, ZhangYanActivity.class).putExtra("fromWhere", "message")
                .putExtra("zhangyanID", "" + taken.evaluationid));
        settle();
        synchronized (server.store) {
            taken.status = 2;
        }
        tap(judge, R.id.ll_kan_bu_liao);
        tap(top(), R.id.tv_sure);
        settle();
        assertEquals("该掌眼已结束", toast());
        assertTrue(judge.isFinishing());
    }

    @Test
    public void whoIsUsingShowsEveryUsersAvatar() throws Exception {
        logIn("藏家");
        MainActivity main = home();
        tap(main, R.id.ll_my);
        tap(main, R.id.ll_zhangyiyan);
        Activity wall = next(main);
        settle();
        AdapterView<?> grid = (AdapterView<?>) v(wall, R.id.lv_zhangyan);
        // The grid has one cell per user in the store. Tapping a cell's avatar opens a dialog
        // whose tv_weixinhao shows that cell's tv_name.
        assertEquals(server.store.users.size(), grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.iv_icon).performClick();
        assertTrue(top().isShowing());
        assertEquals(text(cell, R.id.tv_name), text(top(), R.id.tv_weixinhao));
    }
}
