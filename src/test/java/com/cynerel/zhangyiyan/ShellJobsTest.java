/*
 * Drives the app under Robolectric from the screens a user touches, then checks the UI and the
 * server's store. Each test starts MainActivity, the launch screen or a single activity, clicks
 * views by id and runs the main looper so that posted work and network replies land. It then reads
 * toasts, dialogs, started intents and store records. Tests change shared state: the store's
 * versionCode, the WeChat system properties, Build's manufacturer and brand, and Word's static
 * push fields. restore puts all of these back, so any new shared change belongs there too. The
 * helpers chain in order: home gives a settled MainActivity, and weChatLogin builds on it to reach
 * the login screen.
 */
package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.zhangyiyan.activity.AboutUsActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanHongBaoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MessageActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ModifyPhoneActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PrivacyActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanJieGuoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee.WeSeeFragment;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.WodeFragment;
import com.cynerel.zhangyiyan.zhangyiyan.service.MyService;
import com.cynerel.zhangyiyan.zhangyiyan.utils.SPUtil;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.umeng.socialize.ShareAction;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shell's jobs from the screens a user starts them on: home categories and update check, WeChat login
 * (register, land on personal info), logout and login again, logged in elsewhere and the unread dot, push
 * clicks, share, about us, and the phone number change.
 */
public class ShellJobsTest extends AppTest {

    /**
     * Runs after every test, even a failed one, so the next test starts with version 1, no WeChat
     * overrides, the real server URL and no push connection.
     */
    @After
    public void restore() {
        // Writes to the store hold its lock, as every test that touches store fields outside a
        // request does.
        synchronized (server.store) {
            server.store.versionCode = 1;
        }
        System.clearProperty("zhangyiyan.wx.openid");
        System.clearProperty("zhangyiyan.wx.name");
        System.clearProperty("zhangyiyan.wx.gender");
        // serverDown points this property at a dead port, and later tests need the test server
        // back.
        System.setProperty(RemoteDataHandler.SERVER_PROPERTY, server.url());
        // Undoes the HUAWEI manufacturer and brand that the Huawei push test sets.
        ShadowBuild.reset();
        // Clears the push token and client so that a later waitFor on deviceToken cannot pass on a
        // leftover value.
        Word.deviceToken = null;
        Word.mClient = null;
        Word.hasConnected = false;
    }

    /**
     * Starts MainActivity fresh and settles it, so replies to its startup requests, such as
     * categories and the version check, have arrived before callers look at the screen.
     */
    private MainActivity home() throws Exception {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        return main;
    }

    /**
     * Returns the first attached support fragment of the given type, or throws AssertionError so
     * the test fails with the type's name.
     */
    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A view of the 我的 tab (its ids repeat ids of the home screen). */
    private static View my(Activity main, int id) {
        // Searching the fragment's own view avoids hitting the home screen's view that shares the
        // same id.
        return fragment(main, WodeFragment.class).getView().findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the openid property just before the login click so the login it triggers picks that
     * value up. Returns the login activity, which may already be finishing.
     */
    private Activity weChatLogin(Activity main, String openid) throws Exception {
        // Switches to the 我的 tab so that the rows clicked next belong to its fragment.
        main.findViewById(R.id.ll_my).performClick();
        my(main, R.id.ll_not_login).performClick();
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        System.setProperty("zhangyiyan.wx.openid", openid);
        login.findViewById(R.id.btn_login).performClick();
        settle();
        return login;
    }

    @Test
    public void homeCategoriesAndUpdateCheck() throws Exception {
        MainActivity main = home();
        // The version check answers asynchronously. Sleeping and idling give its reply time to
        // arrive, so an absent dialog means "no offer" rather than "not yet".
        Thread.sleep(300);
        idle();
        assertNull("no newer version, no offer", ShadowAlertDialog.getLatestAlertDialog());

        main.findViewById(R.id.ll_order).performClick();
        assertEquals("大家看", text(main, R.id.tv_title_main));
        ViewPager kinds = (ViewPager) fragment(main, WeSeeFragment.class).getView().findViewById(R.id.vg_class);
        // The server's category list yields four pages. The last one, index 3, only shows a toast
        // when selected.
        assertEquals(4, kinds.getAdapter().getCount());
        assertEquals("杂项", kinds.getAdapter().getPageTitle(3));
        kinds.setCurrentItem(3);
        idle();
        assertEquals("该类别正在开通中，敬请期待！", ShadowToast.getTextOfLatestToast());

        // With versionCode raised from 1 to 2, the second home() sees a newer version and offers
        // it.
        synchronized (server.store) {
            server.store.versionCode = 2;
        }
        home();
        // Polls until the update dialog appears, since it follows the version reply.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Drops earlier started activities so that the next one read is the download intent from
        // the positive button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The download link must point at something the test server actually serves: fetching it
        // must return HTTP 200.
        assertEquals(200, ((HttpURLConnection) new URL(download.getDataString()).openConnection()).getResponseCode());
    }

    @Test
    public void serverDown() throws Exception {
        // Nothing listens on loopback port 1, so every request fails with the connection refused.
        System.setProperty(RemoteDataHandler.SERVER_PROPERTY, "http://127.0.0.1:1");
        MainActivity main = home();
        assertTrue(ShadowToast.showedToast("获取类别列表失败"));
        assertEquals("掌一眼", text(main, R.id.tv_title_main));
        // The home pager does not depend on the category list and still has 5 pages.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());

        Activity login = weChatLogin(main, "wx-down");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApp.getInstance().isLogin());
        // A failed login keeps the login screen open so that the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void firstWeChatLoginRegistersAndLandsOnPersonalInfo() throws Exception {
        // These properties supply the WeChat profile. Gender 女 is stored on the new user as
        // usersex 2.
        System.setProperty("zhangyiyan.wx.name", "小张");
        System.setProperty("zhangyiyan.wx.gender", "女");
        MainActivity main = home();
        Activity login = weChatLogin(main, "wx-new");

        Store.User user = server.store.userByOpenid("wx-new");
        assertNotNull("registered", user);
        assertEquals("小张", user.usernick);
        assertEquals(2, user.usersex);
        MyApp app = MyApp.getInstance();
        assertTrue(app.isLogin());
        // The ticket the app keeps must be the token the server issued to this new user.
        assertEquals(user, server.store.userByToken(app.getUserTicket()));
        assertEquals(String.valueOf(user.userid), app.getUserid());
        assertEquals("小张", app.getUserName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());

        assertEquals(View.VISIBLE, my(main, R.id.ll_login).getVisibility());
        assertEquals("小张", ((TextView) my(main, R.id.tv_user_nick)).getText().toString());
        // A first login finishes the login screen and opens PersonalInfoActivity.
        Activity info = next(login);
        assertTrue(info instanceof PersonalInfoActivity);
        settle();
        assertEquals("小张", text(info, R.id.tv_nick));
    }

    @Test
    public void logoutThenLoginAgainInTheSameRun() throws Exception {
        Store.User user = logIn("老王");
        // Kept so that the server can later be checked to have marked this first session's token
        // stale.
        String oldToken = MyApp.getInstance().getUserTicket();
        synchronized (server.store) {
            // Giving the account an openid lets the later WeChat login with wx-old find it instead
            // of registering a new one.
            user.openid = "wx-old";
        }
        // The user count before the second login; an equal count afterwards proves no duplicate
        // account was made.
        int users = server.store.users.size();
        MainActivity main = home();
        main.findViewById(R.id.ll_my).performClick();
        my(main, R.id.ll_logout).performClick();
        // Logout asks for confirmation first, and only the positive button logs out.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出么？", shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(MyApp.getInstance().isLogin());
        assertEquals(View.VISIBLE, my(main, R.id.ll_not_login).getVisibility());
        assertEquals(View.GONE, my(main, R.id.ll_logout).getVisibility());

        Activity login = weChatLogin(main, "wx-old");
        assertEquals("no second account", users, server.store.users.size());
        assertEquals(user, server.store.userByToken(MyApp.getInstance().getUserTicket()));
        assertTrue(server.store.staleTokens.contains(oldToken));
        assertTrue(login.isFinishing());
        // Drains every activity the login screen started. None may be the profile screen, which a
        // first login opens.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertFalse("a known user is not sent to fill in the profile",
                    String.valueOf(i.getComponent()).contains("PersonalInfoActivity"));
        }
        assertEquals(View.VISIBLE, my(main, R.id.ll_login).getVisibility());
        assertEquals(View.VISIBLE, my(main, R.id.ll_logout).getVisibility());
    }

    @Test
    public void unreadDotAndLoggedInElsewhere() throws Exception {
        Store.User user = logIn("甲");
        // A message added for this user and not yet read must light the dot; reading it must set
        // msgstatus to 1.
        Store.Message message = server.store.addMessage(user.userid, 1, "您的拍品已售出", "0", 0);
        MainActivity main = home();
        // Opening home starts MyService. Robolectric only records started services, so the test
        // creates the service itself from the recorded intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyService.class, service).create();
        settle();
        View dot = main.findViewById(R.id.ag_msgcount);
        assertEquals(View.VISIBLE, dot.getVisibility());

        main.findViewById(R.id.ll_my).performClick();
        my(main, R.id.ll_message).performClick();
        Activity messages = next(main);
        assertTrue(messages instanceof MessageActivity);
        settle();
        ListView list = (ListView) messages.findViewById(R.id.lv_message);
        list.getChildAt(0).findViewById(R.id.tv_click).performClick();
        settle();
        assertEquals(1, message.msgstatus);
        // Advancing the main looper by 30 seconds lets delayed work run again; with nothing
        // unread, the dot must then be INVISIBLE.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals(View.INVISIBLE, dot.getVisibility());

        // A fresh server-side login for the same user replaces the token the app holds. The next
        // 30-second pass must log the app out and show the logged-in-elsewhere dialog.
        server.store.login(user);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertFalse(MyApp.getInstance().isLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号已在其它地方登录！", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_login).performClick();
        assertTrue(next(main) instanceof LoginActivity);
    }

    @Test
    public void pushClicksOpenTheirScreens() throws Exception {
        Store.User user = logIn("乙");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // After the register command the app sets its alias to the user id followed by Zhangyiyan;
        // user 5, for example, gives 5Zhangyiyan.
        MiPushClient.deliverCommand(app, new MiPushCommandMessage(MiPushClient.COMMAND_REGISTER, 0, null, null));
        idle();
        assertTrue(MiPushClient.getAllAlias(app).contains(user.userid + "Zhangyiyan"));

        // Payload fields are comma separated, and the second field picks the screen. Traced
        // through the four clicks: 3 opens ZhangYanActivity, 4 opens ZhangYanJieGuoActivity, 5
        // opens DaJiaKanHongBaoActivity and 1 opens MainActivity. Fields one, three, four, five
        // and six become zhangyanID, messageID, rewardid, price and typeid.
        Intent opened = click(app, "12,3,34,0,0,1");
        assertEquals(ZhangYanActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("zhangyanID"));
        assertEquals("34", opened.getStringExtra("messageID"));
        assertEquals("1", opened.getStringExtra("typeid"));
        opened = click(app, "13,4,35,0,0,1");
        assertEquals(ZhangYanJieGuoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("13", opened.getStringExtra("zhangyanID"));
        opened = click(app, "0,5,36,77,8.8,0");
        assertEquals(DaJiaKanHongBaoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("77", opened.getStringExtra("rewardid"));
        assertEquals("8.8", opened.getStringExtra("price"));
        opened = click(app, "0,1,37,0,0,0");
        // The type 1 intent is started for real to check that it lands on the 大家看 tab.
        MainActivity main = start(opened);
        settle();
        assertEquals("大家看", text(main, R.id.tv_title_main));
    }

    @Test
    public void huaweiPushTokenGoesWithTheLoginAndAClickOpensItsScreen() throws Exception {
        // A HUAWEI manufacturer and brand steer the app onto the Huawei push path; restore resets
        // both.
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setBrand("HUAWEI");
        // With FIRST_LAUNCH false, the launched screen moves on to MainActivity once 11 seconds of
        // looper time have passed.
        SPUtil.getSharedPreferences().edit().putBoolean("FIRST_LAUNCH", false).apply();
        Activity guide = launch();
        // Waits for the Huawei token before logging in so the login request can carry it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Word.deviceToken != null;
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        MainActivity main = next(guide);
        settle();
        weChatLogin(main, "wx-huawei");
        synchronized (server.store) {
            // The server must store exactly the token the app received, under the account that
            // logged in.
            assertEquals(Word.deviceToken, server.store.userByOpenid("wx-huawei").devicetokens);
        }

        android.app.Application app = RuntimeEnvironment.getApplication();
        // A Huawei click carries a JSON array holding the comma-separated payload. Type 3 opens
        // ZhangYanActivity, as with MiPush.
        HuaweiPush.deliverClicked(app, "[\"12,3,34,0,0\"]");
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ZhangYanActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("zhangyanID"));
        assertEquals("34", opened.getStringExtra("messageID"));
    }

    /**
     * Delivers one MiPush click and returns the activity it started, or null if it started none.
     */
    private Intent click(android.app.Application app, String payload) {
        MiPushClient.deliverClicked(app, new MiPushMessage("m1", "掌一眼", "", payload));
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shareToWeChatAndMoments() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.ll_my).performClick();
        String link = "http://app.service.example/zhangyiyan/mbuser/shareUrl.json?type=1& | ";
        String des = " | 古玩鉴定神器，共享大智慧，体验未来。下载吧，红包拿到手软！";

        my(main, R.id.ll_yaoqinghaoyou).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        idle();
        // Each share records platform, link, title and description. WeChat gets the plain title
        // and Moments a longer one, with the same link and description.
        assertEquals("WEIXIN " + link + "掌一眼" + des, ShareAction.standInLastShare());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        my(main, R.id.ll_yaoqinghaoyou).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_cycle).performClick();
        idle();
        assertEquals("WEIXIN_CIRCLE " + link + "【掌一眼】 古代艺术品，数据服务平台。智能！共享！" + des,
                ShareAction.standInLastShare());
    }

    @Test
    public void aboutUsAndPrivacy() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.ll_my).performClick();
        my(main, R.id.ll_about_us).performClick();
        Activity about = next(main);
        assertTrue(about instanceof AboutUsActivity);
        settle();
        assertEquals("掌一眼", text(about, R.id.tv_gong_zhong_hao));
        assertEquals("400-000-0000", text(about, R.id.tv_dianhua));
        assertEquals("service@example.com", text(about, R.id.tv_youxiang));
        assertEquals("www.example.com", text(about, R.id.tv_guanwang));
        assertEquals("1.0", text(about, R.id.tv_version));

        about.findViewById(R.id.tv_privacy).performClick();
        Activity privacy = next(about);
        assertTrue(privacy instanceof PrivacyActivity);
        assertEquals("掌一眼隐私政策", text(privacy, R.id.head_title));
        assertTrue(text(privacy, R.id.privacy).contains("隐私权政策"));
    }

    /**
     * Enters the phone number, asks for a code and returns what the server stored for that number.
     * The result is null when no code was stored.
     */
    private String requestCode(Activity modify, String phone) throws Exception {
        ((EditText) modify.findViewById(R.id.et_phone)).setText(phone);
        modify.findViewById(R.id.tv_get_code).performClick();
        settle();
        synchronized (server.store) {
            return server.store.codes.get(phone);
        }
    }

    @Test
    public void changePhoneNumberWithSmsCode() throws Exception {
        Store.User user = logIn("丙");
        Activity info = start(new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        settle();
        info.findViewById(R.id.ll_phone).performClick();
        // Peeked before next() consumes the intent, because receiveResult needs the original
        // request.
        Intent started = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity modify = next(info);
        assertTrue(modify instanceof ModifyPhoneActivity);

        String code = requestCode(modify, "13912345678");
        assertNotNull("the server keeps the code it sent", code);
        // Two seconds after sending, the button reads 58s, so it counts down once per second from
        // 60.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58s", text(modify, R.id.tv_get_code));
        ((EditText) modify.findViewById(R.id.et_code)).setText(code);
        modify.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals("修改手机号码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13912345678", user.usermobile);
        assertEquals("13912345678", MyApp.getInstance().getMobile());
        assertTrue(modify.isFinishing());
        // Feeds the modify screen's result back so that PersonalInfoActivity shows the new number.
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertEquals("13912345678", text(info, R.id.tv_phone));
    }

    @Test
    public void phoneChangeRefusals() throws Exception {
        Store.User user = logIn("丁");
        Activity modify = start(new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneActivity.class));
        // A seven-digit number fails the app's format check, so no code is stored.
        assertNull(requestCode(modify, "1391234"));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // 13800000000 is already registered, here as this user's own number, so no code is sent.
        assertNull(requestCode(modify, "13800000000"));
        assertEquals("该手机号已经注册", ShadowToast.getTextOfLatestToast());

        String code = requestCode(modify, "13700000000");
        ((EditText) modify.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        modify.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals("修改手机号码失败", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", user.usermobile);
        assertFalse(modify.isFinishing());
    }
}
