/*
 * Robolectric tests that drive the my tab of MainActivity and the screens it opens, against an
 * in-process server whose store fields each test seeds under its lock. myTab() builds the home
 * activity, shows the tab and keeps the controller and activity in home and main. Tests then tap
 * rows, follow started activities with next() or start(), and use pick() to turn LoopView wheels
 * in picker dialogs. Results are checked on view text, toasts, started intents and the store
 * fields the server wrote. Pausing and resuming home is how the tests make the tab show store
 * changes made after it loaded.
 */
package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.zhangyiyan.activity.AboutUsActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.DaJiaKanJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MessageActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ModifyPhoneActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MyChouJinActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MyRedPacket;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ShuiZaiZhangYiYanActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.TingYiTingJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanJieGuoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYiPaiJiLuActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee.OtherProfileActivity;
import com.cynerel.zhangyiyan.zhangyiyan.common.Mystar;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.WodeFragment;
import com.cynerel.zhangyiyan.zhangyiyan.ui.PictureLayout;
import com.cynerel.zhangyiyan.zhangyiyan.ui.loopview.LoopView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the 我的 (my) tab: the summary, personal info, specialties and portraits, the bank card, payouts,
 * messages and the record rows, each from the screen a user opens it on against the stand-in server.
 */
public class MyTabJobsTest extends AppTest {

    /**
     * Kept so tests can pause and resume the home screen and then see the tab reflect store
     * changes; main is read for its started intents.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;

    /** The home screen with the 我的 tab shown; returns the tab. */
    private WodeFragment myTab() throws Exception {
        // Each call builds a fresh MainActivity and overwrites home and main, so earlier
        // references keep pointing at the old screen.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        settle();
        main.findViewById(R.id.ll_my).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WodeFragment) {
                return (WodeFragment) f;
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private static View v(Fragment f, int id) {
        // The lookup runs inside the fragment's own view, so ids reused elsewhere in the activity
        // do not match.
        return f.getView().findViewById(id);
    }

    private static String text(View v) {
        // Works for EditText fields too, since they extend TextView.
        return ((TextView) v).getText().toString();
    }

    @Test
    public void tabShowsSummaryAndClearsCache() throws Exception {
        Store.User me = logIn("张三");
        synchronized (server.store) {
            // A four-star rating is expected to show star 4 and hide star 5. The empty birthplace
            // makes the saved info state incomplete.
            me.jadeskillstar = 4;
            me.fromplacename = "";
            me.userpic = server.store.fileUrl("me.png");
            // A 12.5 reward is expected as "12.5元", and the unread message lights both red dots.
            server.store.addReward(me.userid, 1, 0, 12.5);
            server.store.addMessage(me.userid, 2, "欢迎", "0", 0);
        }
        // 2048 bytes in the cache directory are expected to read as 2048 / 1024 = "2.00KB".
        // Clearing the cache deletes the file and shows "0B".
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[2048]);
        out.close();

        WodeFragment tab = myTab();
        assertEquals("张三", text(v(tab, R.id.tv_user_nick)));
        assertEquals(me.userpic, ((PictureLayout) v(tab, R.id.iv_my_icon)).getImgUrl());
        assertEquals(View.VISIBLE, v(tab, R.id.iv_xing_4).getVisibility());
        assertEquals(View.INVISIBLE, v(tab, R.id.iv_xing_5).getVisibility());
        assertEquals(4, Mystar.getMyStar());
        assertEquals("12.5元", text(v(tab, R.id.tv_zong_chou_jin)));
        assertEquals(View.VISIBLE, v(tab, R.id.tv_hongdian).getVisibility());
        assertEquals(View.VISIBLE, v(tab, R.id.tv_hongdian2).getVisibility());
        assertEquals(me.userid, Word.userinfo.getUserid());
        assertFalse(MyApp.getInstance().isInfoComplete());
        assertEquals("2.00KB", text(v(tab, R.id.tv_size)));

        v(tab, R.id.ll_clear_cache).performClick();
        assertFalse(junk.exists());
        assertEquals("0B", text(v(tab, R.id.tv_size)));
    }

    @Test
    public void personalInfoSavedStraightAfterFirstLogin() throws Exception {
        Store.User me = logIn("微信用户");
        synchronized (server.store) {
            // Blanking mobile, birthplace and identity makes the save button refuse in this order:
            // birthplace, then identity, then phone. Each is checked after the previous one is
            // filled in.
            me.usermobile = "";
            me.fromplacename = "";
            me.useridentity = "";
        }
        MyApp.getInstance().saveInfoCompeleteState(false);
        // As LoginActivity opens it for a new user: the 我的 tab has not loaded Word.userinfo yet.
        PersonalInfoActivity info = start(new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        settle();
        assertEquals("微信用户", text(info.findViewById(R.id.tv_nick)));

        info.findViewById(R.id.btn_login2).performClick();
        assertEquals("籍贯未完善！", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.ll_native_place).performClick();
        // Wheel row 2 of the place picker is expected to save as 河北省, and row 1 of the identity
        // picker as 鉴定师.
        pick(R.id.wheel_view, R.id.tv_ensure, 2);
        info.findViewById(R.id.btn_login2).performClick();
        assertEquals("身份未完善！", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.ll_shenfen).performClick();
        pick(R.id.wheel_view, R.id.tv_ensure, 1);
        info.findViewById(R.id.btn_login2).performClick();
        assertEquals("手机号未填写！", ShadowToast.getTextOfLatestToast());
        // The refused saves must not have reached the server.
        synchronized (server.store) {
            assertEquals("", me.fromplacename);
        }

        info.findViewById(R.id.ll_phone).performClick();
        Intent phone = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ModifyPhoneActivity.class.getName(), phone.getComponent().getClassName());
        // The phone screen's result carries the new number in the "phoneNum" extra.
        shadowOf(info).receiveResult(phone, Activity.RESULT_OK, new Intent().putExtra("phoneNum", "13900000000"));
        info.findViewById(R.id.ll_sex).performClick();
        // Picking woman is expected to save usersex 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman).performClick();
        ((EditText) info.findViewById(R.id.tv_nick)).setText("李四");
        // A four-byte file stands as the chosen photo; after saving, the server must hold exactly
        // these bytes under the file name at the end of userpic.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        info.findViewById(R.id.ll_touxiang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The album choice starts an activity through the application. That activity in turn asks
        // for a result, which is answered with the file's Uri.
        Activity picker = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));

        info.findViewById(R.id.btn_login2).performClick();
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        synchronized (server.store) {
            assertEquals("李四", me.usernick);
            assertEquals(2, me.usersex);
            assertEquals("河北省", me.fromplacename);
            assertEquals("鉴定师", me.useridentity);
            assertEquals("13900000000", me.usermobile);
            assertArrayEquals(new byte[]{1, 2, 3, 4},
                    server.store.files.get(me.userpic.substring(me.userpic.lastIndexOf('/') + 1)));
        }
        assertEquals(me.userpic, Word.userinfo.getUserpic());
        // A fresh tab is built so the info-complete state is read again after the save.
        myTab();
        assertTrue(MyApp.getInstance().isInfoComplete());
    }

    @Test
    public void specialtiesSavedAndPortraitsShown() throws Exception {
        Store.User me = logIn("王五");
        Store.User other = server.store.addUser("赵六");
        synchronized (server.store) {
            // Province 11 is expected to read as 浙江省 on the skill screen, and it must still be 11
            // after saving because it is never repicked.
            me.skillprovince = 11;
            me.kilnskilldes = "越窑,龙泉窑,定窑,耀州窑";
            // Four remarks by me on another user's looks, one for each kiln id. My profile then
            // lists four rows, and its heading shows three names followed by "...".
            for (int kiln : new int[]{102, 101, 103, 106}) {
                server.store.addRemark(server.store.addLook(other.userid, 1, "p.png").lookid, me.userid, 1, kiln);
            }
            // One type-2 look of mine, remarked on by the other user. That user's profile opened
            // with ANTIQUE_TYPE 2 shows one row.
            server.store.addRemark(server.store.addLook(me.userid, 2, "p.png").lookid, other.userid, 0, 201);
        }
        WodeFragment tab = myTab();
        v(tab, R.id.ll_login).performClick();
        Activity info = next(main);
        settle();
        info.findViewById(R.id.ll_shanchang).performClick();
        final Activity skill = next(info);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(skill.findViewById(R.id.tv_leibie)).length() > 0;
            }
        });
        assertEquals("浙江省", text(skill.findViewById(R.id.tv_select_province)));
        assertEquals("越窑,龙泉窑,定窑,耀州窑", text(skill.findViewById(R.id.tv_leibie)));

        ((EditText) skill.findViewById(R.id.tv_leibie)).setText("");
        skill.findViewById(R.id.ll_kind).performClick();
        pick(R.id.sheng, R.id.confirm, 1);
        skill.findViewById(R.id.ll_year).performClick();
        pick(R.id.sheng, R.id.confirm, 3);
        assertEquals("白瓷、秦汉", text(skill.findViewById(R.id.tv_leibie)));
        // After btn_2 the same field edits jadeskilldes, which is saved as "明清官窑" while
        // kilnskilldes keeps the picked text.
        skill.findViewById(R.id.btn_2).performClick();
        ((EditText) skill.findViewById(R.id.tv_leibie)).setText("明清官窑");
        skill.findViewById(R.id.btn_login2).performClick();
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(skill.isFinishing());
        synchronized (server.store) {
            assertEquals("白瓷、秦汉", me.kilnskilldes);
            assertEquals("明清官窑", me.jadeskilldes);
            assertEquals(102, me.skilltypetwo);
            assertEquals(4, me.skillage);
            assertEquals(11, me.skillprovince);
        }
        assertEquals("明清官窑", Word.userinfo.getJadeskilldes());

        info.findViewById(R.id.ll_my_profile).performClick();
        Activity mine = next(info);
        settle();
        assertEquals("龙泉窑   越窑   定窑...", text(mine.findViewById(R.id.tv_high_star)));
        RecyclerView rows = (RecyclerView) mine.findViewById(R.id.recycler_view);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Measuring and laying out at 480×800 makes the RecyclerView create its child views;
        // without a layout, getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("龙泉窑", text(rows.getChildAt(0).findViewById(R.id.tv_chao)));
        assertEquals("1", text(rows.getChildAt(0).findViewById(R.id.tv_comment_count)));

        Activity his = start(new Intent(RuntimeEnvironment.getApplication(), OtherProfileActivity.class)
                .putExtra("userid", String.valueOf(other.userid)).putExtra("ANTIQUE_TYPE", 2));
        settle();
        assertEquals("洪武", text(his.findViewById(R.id.tv_high_star)));
        assertEquals(1, ((RecyclerView) his.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void bankCardPrefilledCheckedAndSaved() throws Exception {
        Store.User me = logIn("王五");
        synchronized (server.store) {
            me.userdesc = "王五";
            // The three store fields the bank screen prefills: holder name, card number and bank
            // name.
            me.usercompanyname = "6222020000000000000";
            me.userposition = "中国工商银行";
        }
        WodeFragment tab = myTab();
        v(tab, R.id.ll_login).performClick();
        Activity info = next(main);
        info.findViewById(R.id.ll_my_bank).performClick();
        Activity bank = next(info);
        settle();
        assertEquals("王五", text(bank.findViewById(R.id.et_username)));
        assertEquals("6222020000000000000", text(bank.findViewById(R.id.et_bankacc)));
        assertEquals("中国工商银行", text(bank.findViewById(R.id.et_bankname)));

        ((EditText) bank.findViewById(R.id.et_bankacc)).setText("6225880000000009");
        bank.findViewById(R.id.tv_confirm).performClick();
        assertEquals("银行卡号输入不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.et_bankacc)).setText("6225880000000001");
        assertEquals("招商银行", text(bank.findViewById(R.id.et_bankname)));
        bank.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(bank.isFinishing());
        synchronized (server.store) {
            assertEquals("6225880000000001", me.usercompanyname);
            assertEquals("招商银行", me.userposition);
        }
    }

    @Test
    public void payoutsPagedAndFailedOneSentAgain() throws Exception {
        Store.User me = logIn("王五");
        Store.Withdraw failed = null;
        synchronized (server.store) {
            // One open reward of 100, and 27 withdrawals of 1 each where only the first has status
            // 0. The header's 74.00 equals 100 minus the 26 with status 1.
            server.store.addReward(me.userid, 1, 0, 100).isopen = 1;
            for (int i = 0; i < 27; i++) {
                Store.Withdraw w = new Store.Withdraw();
                w.withdrawid = server.store.id();
                w.userid = me.userid;
                w.withdrawsum = 1;
                w.status = i == 0 ? 0 : 1;
                w.systemno = "WD" + w.withdrawid;
                w.createtime = System.currentTimeMillis();
                server.store.withdrawals.put(w.withdrawid, w);
                if (i == 0) {
                    failed = w; // the oldest, on the second page
                }
            }
        }
        WodeFragment tab = myTab();
        v(tab, R.id.ll_wodechoujin).performClick();
        Activity payouts = next(main);
        settle();
        assertEquals("未领取酬金：74.00元", text(payouts.findViewById(R.id.tv_reword)));
        ListView list = (ListView) payouts.findViewById(R.id.lv_chou_jin);
        // The first page holds 25 rows, and loading more adds the last two before the no-more-data
        // toast.
        assertEquals(25, list.getAdapter().getCount());
        loadMore(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(27, list.getAdapter().getCount());

        // Position 26 is the status-0 withdrawal, the only row expected to show the resend button.
        View last = list.getAdapter().getView(26, null, list);
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_choujin).getVisibility());
        // payoutFails makes the resend fail with the balance toast. Clearing it lets the second
        // tap succeed, setting the status to 1 and reloading the list from page one.
        server.store.payoutFails = true;
        last.findViewById(R.id.tv_choujin).performClick();
        settle();
        assertEquals("系统账户余额不足，请稍后再试", ShadowToast.getTextOfLatestToast());
        server.store.payoutFails = false;
        last.findViewById(R.id.tv_choujin).performClick();
        settle();
        assertEquals("重新提现成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertEquals(1, failed.status);
        }
        // The list starts again from its first page.
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void messagesActedOnByTypeAndMarkedRead() throws Exception {
        Store.User me = logIn("王五");
        long now = System.currentTimeMillis();
        Store.Message auction, request, expired, result;
        synchronized (server.store) {
            for (int i = 0; i < 21; i++) {
                // 21 read notices, then four unread messages, for 25 in all. The newest sorts
                // first, so rows 0 to 3 are auction, result, expired request and open request.
                server.store.addMessage(me.userid, 2, "通知" + i, "0", 0).msgstatus = 1;
            }
            request = server.store.addMessage(me.userid, 3, "请掌眼", "77", now + 600000);
            // This request expired a second ago, while the one above stays valid for ten minutes.
            expired = server.store.addMessage(me.userid, 3, "请掌眼", "78", now - 1000);
            result = server.store.addMessage(me.userid, 4, "掌眼结果", "79", 0);
            auction = server.store.addMessage(me.userid, 1, "拍品已成交", "80", 0);
        }
        WodeFragment tab = myTab();
        assertEquals(View.VISIBLE, v(tab, R.id.tv_hongdian).getVisibility());
        v(tab, R.id.ll_message).performClick();
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MessageActivity messages = screen.get();
        settle();
        ListView list = (ListView) messages.findViewById(R.id.lv_message);
        // Messages come in pages of 20, and one load-more brings the remaining 5.
        assertEquals(20, list.getAdapter().getCount());
        loadMore(list);
        assertEquals(25, list.getAdapter().getCount());

        row(list, 0).performClick();
        settle();
        assertEquals("涉及资金以及货物物流，请到<我->掌一拍记录>中查看进展并及时处理！", ShadowToast.getTextOfLatestToast());
        row(list, 2).performClick();
        settle();
        assertEquals("该掌眼已过期", ShadowToast.getTextOfLatestToast());
        // A second tap on the expired request, now marked read, gives the completed toast instead
        // of the expired one.
        row(list, 2).performClick();
        assertEquals("该掌眼已完成", ShadowToast.getTextOfLatestToast());
        row(list, 3).performClick();
        Intent appraise = shadowOf(messages).getNextStartedActivity();
        assertEquals(ZhangYanActivity.class.getName(), appraise.getComponent().getClassName());
        assertEquals("77", appraise.getStringExtra("zhangyanID"));
        assertEquals(String.valueOf(request.msgid), appraise.getStringExtra("messageID"));
        row(list, 1).performClick();
        settle();
        Intent verdict = shadowOf(messages).getNextStartedActivity();
        assertEquals(ZhangYanJieGuoActivity.class.getName(), verdict.getComponent().getClassName());
        assertEquals("79", verdict.getStringExtra("zhangyanID"));
        synchronized (server.store) {
            assertEquals(1, auction.msgstatus);
            assertEquals(1, expired.msgstatus);
            assertEquals(1, result.msgstatus);
            // Opening the appraisal alone leaves the open request unread, unlike the other three
            // types.
            assertEquals(0, request.msgstatus);
        }
        // Back from the result: the list is loaded again from its first page.
        screen.pause().resume();
        settle();
        assertEquals(20, list.getAdapter().getCount());

        screen.pause().stop().destroy();
        home.pause().resume();
        settle();
        // The dot stays lit while any message is unread. Once the request is marked read, the next
        // resume hides it.
        assertEquals(View.VISIBLE, v(tab, R.id.tv_hongdian).getVisibility());
        synchronized (server.store) {
            request.msgstatus = 1; // answered in the appraisal flow (AddInfoActivity marks it read)
        }
        home.pause().resume();
        settle();
        assertEquals(View.INVISIBLE, v(tab, R.id.tv_hongdian).getVisibility());
    }

    /** The action button of a row of the message list. */
    private static View row(ListView list, int position) {
        // Builds a new row view each call, with no recycled view, and returns its action button.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.tv_click);
    }

    @Test
    public void recordRowsOpenTheirScreensOrLoginAndInviteShares() throws Exception {
        // rows and screens are parallel arrays: row i is expected to open screens[i].
        int[] rows = {R.id.ll_message, R.id.ll_wodehongbao, R.id.ll_wodechoujin, R.id.ll_zhangyiyanjilu,
                R.id.ll_dajiakan, R.id.ll_tingyiting, R.id.ll_zhangyipaijilu, R.id.ll_zhangyiyan, R.id.ll_about_us};
        Class<?>[] screens = {MessageActivity.class, MyRedPacket.class, MyChouJinActivity.class,
                ZhangYanJiLuActivity.class, DaJiaKanJiLuActivity.class, TingYiTingJiLuActivity.class,
                ZhangYiPaiJiLuActivity.class, ShuiZaiZhangYiYanActivity.class, AboutUsActivity.class};
        WodeFragment tab = myTab();
        assertEquals(View.VISIBLE, v(tab, R.id.ll_not_login).getVisibility());
        assertEquals(View.GONE, v(tab, R.id.ll_login).getVisibility());
        v(tab, R.id.ll_not_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < rows.length; i++) {
            v(tab, rows[i]).performClick();
            // While logged out, the first seven rows open LoginActivity, and only the last two
            // open their own screens.
            Class<?> expected = i < 7 ? LoginActivity.class : screens[i];
            assertEquals(expected.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        logIn("王五");
        // Resuming after logIn switches the tab to its logged-in header, and then every row opens
        // its own screen.
        home.pause().resume();
        settle();
        assertEquals(View.VISIBLE, v(tab, R.id.ll_login).getVisibility());
        for (int i = 0; i < rows.length; i++) {
            v(tab, rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        v(tab, R.id.ll_yaoqinghaoyou).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The recorded share must go to WeChat with the invite link type 1 and the app's title.
        assertTrue(ShareAction.standInLastShare().startsWith(
                "WEIXIN http://app.service.example/zhangyiyan/mbuser/shareUrl.json?type=1& | 掌一眼 | "));
    }

    /** Turns the wheel of the latest picker dialog to the given row and confirms. */
    private static void pick(int wheel, int ok, int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((LoopView) dialog.findViewById(wheel)).setInitPosition(row);
        dialog.findViewById(ok).performClick();
    }
}
