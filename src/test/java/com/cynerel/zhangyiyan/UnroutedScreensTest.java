/*
 * Opens screens directly with start(Intent) against the test server, seeding its Store and reading
 * results from it. The helpers act on views by id: type sets text, click performs a click and then
 * settles, and text reads a label. weChat fills the static Word.wxLoginMap that PhoneActivity
 * reads. code fetches the verification code the server recorded for a phone. Each test drives a
 * screen and checks the latest toast, the activity state, or user fields in the Store.
 */
package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.zhangyiyan.activity.AuctionAgreementActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.JinJieActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginSetActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PhoneActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.RegisterActivity;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that nothing routes to, each started with what it reads, against the
 * stand-in server: phone binding, first-login setup, the register form, the exam, the auction agreement.
 */
public class UnroutedScreensTest extends AppTest {

    /**
     * The application context used to build every Intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What a WeChat login leaves for PhoneActivity. */
    private void weChat(String openid) {
        // A fresh map on each call, so values from an earlier test do not remain in the static
        // field.
        Word.wxLoginMap = new HashMap<String, String>();
        Word.wxLoginMap.put("openid", openid);
        Word.wxLoginMap.put("accessToken", "at-" + openid);
        Word.wxLoginMap.put("name", "微信" + openid);
        Word.wxLoginMap.put("iconurl", "");
        // The first test expects this gender to be stored as usersex 1.
        Word.wxLoginMap.put("gender", "男");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // settle() runs after each click so the assertions that follow see the screen after the
        // click's posted work.
        settle();
    }

    private String code(String phone) {
        // Synchronizes on server.store so that this read of codes does not race with writes made
        // under the same lock.
        synchronized (server.store) {
            return server.store.codes.get(phone);
        }
    }

    @Test
    public void phoneBindsTheWeChatLoginRegistersAndOpensFirstLoginSetup() throws Exception {
        weChat("o-phone");
        PhoneActivity a = start(new Intent(app, PhoneActivity.class));
        type(a, R.id.et_phone, "13912345678");
        click(a, R.id.tv_get_code);
        // While the code countdown runs the button is not clickable; idling 61 seconds lets the
        // countdown end and the label return.
        assertFalse(a.findViewById(R.id.tv_get_code).isClickable());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", text(a, R.id.tv_get_code));

        // Uses the code read from the Store as the one entered by the user.
        type(a, R.id.et_code, code("13912345678"));
        click(a, R.id.btn_sure);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Store.User u = server.store.userByOpenid("o-phone");
        assertEquals("13912345678", u.usermobile);
        assertEquals(1, u.usersex);
        // The ticket the app now holds resolves to the new user, which shows the login took
        // effect.
        assertEquals(u, server.store.userByToken(MyApp.getInstance().getUserTicket()));
        assertTrue(next(a) instanceof LoginSetActivity);
    }

    @Test
    public void phoneRefusesBadNumbersMissingCodesAndTakenNumbers() throws Exception {
        server.store.createCompleteUser("老用户", "13911111111");
        weChat("o-refused");
        PhoneActivity a = start(new Intent(app, PhoneActivity.class));
        // Seven digits are rejected with a toast; the 11-digit numbers below pass that check.
        type(a, R.id.et_phone, "1391234");
        click(a, R.id.tv_get_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.btn_sure);
        assertEquals("手机号或验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13911111111");
        click(a, R.id.tv_get_code);
        // An already registered number is refused when the code is requested.
        assertEquals("该手机号已经注册", ShadowToast.getTextOfLatestToast());

        // A number taken by someone else between the code and the registration.
        type(a, R.id.et_phone, "13922222222");
        click(a, R.id.tv_get_code);
        type(a, R.id.et_code, code("13922222222"));
        // The number is taken after the code was issued, so the refusal comes at registration with
        // a different toast; no user is stored for the openid, and the screen stays open.
        server.store.createCompleteUser("抢先者", "13922222222");
        click(a, R.id.btn_sure);
        assertEquals("该手机号码已注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.userByOpenid("o-refused"));
        assertFalse(a.isFinishing());
    }

    /**
     * Clicks a row and then confirms the latest dialog without changing it; the later assertions
     * show this yields province 1, kind 101 and era 1.
     */
    private void pickFirst(Activity a, int row) throws Exception {
        click(a, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    @Test
    public void firstLoginSetupSavesSkillsPerCategoryWithProvinceKindAndEra() throws Exception {
        Store.User u = logIn("新专家");
        start(new Intent(app, MainActivity.class));
        settle();
        LoginSetActivity a = start(new Intent(app, LoginSetActivity.class));
        settle();
        // tv_leibie holds the free text for the current category, here the first one.
        type(a, R.id.tv_leibie, "越窑");
        pickFirst(a, R.id.ll_province);
        pickFirst(a, R.id.ll_kind);
        pickFirst(a, R.id.ll_year);
        assertTrue(a.findViewById(R.id.ll_kind).isShown());
        // btn_2 moves to the second category, which hides the kiln-only rows, and the same field
        // then receives 和田玉.
        click(a, R.id.btn_2);
        assertFalse("the kiln's province, kind and era rows are 老窑瓷's alone", a.findViewById(R.id.ll_kind).isShown());
        type(a, R.id.tv_leibie, "和田玉");
        click(a, R.id.btn_login2);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The kiln description joins the typed text with the chosen province, kind and era,
        // separated by 、.
        assertEquals("越窑、北京市、青瓷、新石器时代", u.kilnskilldes);
        assertEquals("和田玉", u.jadeskilldes);
        assertEquals(1, u.skillprovince);
        assertEquals(101, u.skilltypetwo);
        assertEquals(1, u.skillage);
    }

    @Test
    public void firstLoginSetupGatesWithoutCategoriesTextOrLogin() throws Exception {
        LoginSetActivity a = start(new Intent(app, LoginSetActivity.class));
        // Without a login and categories, this toast appears on start, before settle runs.
        assertEquals("未获取到可用类别", ShadowToast.getTextOfLatestToast());
        settle();
        click(a, R.id.btn_2);
        assertEquals("该类别正在开通中，敬请期待！", ShadowToast.getTextOfLatestToast());
        click(a, R.id.btn_login2);
        // The empty text is reported before the missing login.
        assertEquals("还未填写老窑瓷擅长", ShadowToast.getTextOfLatestToast());
        type(a, R.id.tv_leibie, "越窑");
        click(a, R.id.btn_login2);
        // Once text is present, the missing login is reported as 账号信息错误.
        assertEquals("账号信息错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerShowsItsForm() throws Exception {
        RegisterActivity a = start(new Intent(app, RegisterActivity.class));
        assertEquals("注册", text(a, R.id.head_title));
        assertTrue(a.findViewById(R.id.et_phone).isShown());
        assertTrue(a.findViewById(R.id.et_code).isShown());
        assertTrue(a.findViewById(R.id.btn_sure).isShown());
    }

    @Test
    public void examAnswersQuestionsAndKeepsThePoints() throws Exception {
        Store.User u = logIn("考生");
        // An extra type of 1 opens the 老窑瓷 exam, as the title check shows.
        Intent exam = new Intent(app, JinJieActivity.class).putExtra("type", 1);
        JinJieActivity a = start(exam);
        settle();
        assertEquals("老窑瓷考场", text(a, R.id.head_title));
        assertEquals("0.0分", text(a, R.id.tv_fenshu));
        click(a, R.id.tv_next);
        assertEquals("还没有选择答案", ShadowToast.getTextOfLatestToast());

        click(a, R.id.ll_zhen);             // the first is genuine: one point
        click(a, R.id.tv_next);
        assertEquals("1.0分", text(a, R.id.tv_fenshu));
        click(a, R.id.ll_zhen);             // the second is a copy: half a point off
        click(a, R.id.tv_next);
        // Worked example: 1.0 minus 0.5 gives 0.5, and the second question is also the last.
        assertEquals("0.5分", text(a, R.id.tv_fenshu));
        assertEquals("没有更多试题了", ShadowToast.getTextOfLatestToast());
        // A click after the last question gives a different toast from the one shown when the
        // questions ran out.
        click(a, R.id.tv_next);
        assertEquals("已经完成所有题目", ShadowToast.getTextOfLatestToast());
        // The score is kept on the server user as kilnintegral.
        assertEquals(0.5, u.kilnintegral, 0);

        JinJieActivity again = start(exam);
        settle();
        // Reopening the exam reads the stored 0.5 back, with iv_zanwu visible once every question
        // is answered.
        assertEquals("0.5分", text(again, R.id.tv_fenshu));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_zanwu).getVisibility());
    }

    @Test
    public void auctionAgreementShowsThePageAndRecordsTheConsent() throws Exception {
        AuctionAgreementActivity a = start(new Intent(app, AuctionAgreementActivity.class));
        WebView page = (WebView) a.findViewById(R.id.webview);
        // The WebView loads a fixed path under the server's URL.
        assertEquals(server.url() + "/zhangyiyanupload/zhangyiyanService.html", shadowOf(page).getLastLoadedUrl());
        click(a, R.id.tv_login);
        // Without a login, the consent fails with a retry toast and the screen stays open.
        assertEquals("操作失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        Store.User u = logIn("委托人");
        click(a, R.id.tv_login);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, u.isagreement);
        // After the login, the screen returns RESULT_OK with isAgreement "1", matching isagreement
        // 1 on the server.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("isAgreement"));
    }
}
