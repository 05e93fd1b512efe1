package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ModifyPhoneActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.common.Mystar;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.fragment.WodeFragment;
import com.cynerel.zhangyiyan.zhangyiyan.ui.loopview.LoopView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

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

    private MainActivity main;

    /** The home screen with the 我的 tab shown; returns the tab. */
    private WodeFragment myTab() throws Exception {
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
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
        return f.getView().findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void tabShowsSummaryAndClearsCache() throws Exception {
        Store.User me = logIn("张三");
        synchronized (server.store) {
            me.jadeskillstar = 4;
            me.fromplacename = "";
            server.store.addReward(me.userid, 1, 0, 12.5);
            server.store.addMessage(me.userid, 2, "欢迎", "0", 0);
        }
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[2048]);
        out.close();

        WodeFragment tab = myTab();
        assertEquals("张三", text(v(tab, R.id.tv_user_nick)));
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
        pickInWheel(2);
        info.findViewById(R.id.btn_login2).performClick();
        assertEquals("身份未完善！", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.ll_shenfen).performClick();
        pickInWheel(1);
        info.findViewById(R.id.btn_login2).performClick();
        assertEquals("手机号未填写！", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertEquals("", me.fromplacename);
        }

        info.findViewById(R.id.ll_phone).performClick();
        Intent phone = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ModifyPhoneActivity.class.getName(), phone.getComponent().getClassName());
        shadowOf(info).receiveResult(phone, Activity.RESULT_OK, new Intent().putExtra("phoneNum", "13900000000"));
        info.findViewById(R.id.ll_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman).performClick();
        ((EditText) info.findViewById(R.id.tv_nick)).setText("李四");
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        info.findViewById(R.id.ll_touxiang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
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
        myTab();
        assertTrue(MyApp.getInstance().isInfoComplete());
    }

    /** Turns the wheel of the latest dialog to the given row and confirms. */
    private static void pickInWheel(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((LoopView) dialog.findViewById(R.id.wheel_view)).setInitPosition(row);
        dialog.findViewById(R.id.tv_ensure).performClick();
    }
}
