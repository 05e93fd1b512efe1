/*
 * Binds a phone number to an account built from open-login data already held in Word.wxLoginMap.
 * The user first requests a verification code through geCode; on success a 60-second TimeCount
 * disables tvGetCode and relabels it each second. btnSure then calls setRegister, which posts the
 * phone number, the code and profile fields. A successful registration ends the current session
 * and calls setLogin, which stores the returned user in MyApp, starts MyService if needed and
 * opens LoginSetActivity. Each request goes through RemoteDataHandler.asyncPost, and each callback
 * parses the JSON with Gson and reports the outcome by toast.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.LoginBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.RegisterBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.service.MyService;
import com.cynerel.zhangyiyan.zhangyiyan.utils.CheckUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

/**
 * 手机绑定界面
 */
public class PhoneActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binder and
     * stay null before that call.
     */
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.ll_yaoqinghaoyou)
    LinearLayout llYaoqinghaoyou;
    @Bind(R.id.ll_zhangyiyan)
    LinearLayout llZhangyiyan;
    @Bind(R.id.activity_phone)
    LinearLayout activityPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        // bind must come after setContentView, since the views are looked up in the inflated
        // layout. initView must come after bind because it uses the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Only the confirm button, the code button and the back area get listeners. The other bound
     * views are not handled by onClick.
     */
    private void initView() {
        headTitle.setText("手机号");
        btnSure.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        fanhui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_get_code:
                // The number's format is checked with CheckUtils.isMobileNO only before a code is
                // requested. The confirm path below checks only that the fields are non-empty.
                if (CheckUtils.isMobileNO(etPhone.getText().toString())){
                    geCode();
                }else{
                    ToastUtils.show(this,"请输入正确的手机号码");
                }

                break;
            case R.id.btn_sure:
                // This test uses the raw text, whereas setRegister sends trimmed values, so input
                // made only of spaces passes here and is sent as an empty string.
                if (!TextUtils.isEmpty(etPhone.getText().toString())&&!TextUtils.isEmpty(etCode.getText().toString())){

                        setRegister();

                }else {
                    ToastUtils.show(this,"手机号或验证码不能为空");
                }

                break;
        }
    }

    /**
     * Builds the open-registration form from the stored login data plus the two input fields,
     * shows a progress dialog and posts it. On success it chains into setLogin.
     */
    private void setRegister(){
        HashMap<String, String> params = new HashMap<>();
        params.put("userOpenType","1");
        // Word.wxLoginMap must already hold the openid, accessToken, name, iconurl and gender
        // entries. gender in particular must be present, because equals is called on it.
        params.put("userOpenId",Word.wxLoginMap.get("openid"));
        params.put("userOpenToken",Word.wxLoginMap.get("accessToken"));
        params.put("usernick",Word.wxLoginMap.get("name"));
        params.put("userpic",Word.wxLoginMap.get("iconurl"));
        // The gender text maps to a numeric sex code: "女" gives "2", "男" gives "1", and any other
        // value gives "0".
        if (Word.wxLoginMap.get("gender").equals("女")){
            params.put("sex","2");
        }else if (Word.wxLoginMap.get("gender").equals("男")){
            params.put("sex","1");
        }else {
            params.put("sex","0");
        }
        params.put("userMobile",etPhone.getText().toString().trim());
        params.put("code",etCode.getText().toString().trim());
        params.put("apptype","1");
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMsg("正在注册");
        dialog.show();
        RemoteDataHandler.asyncPost("https://app.service-host.example/zhangyiyan/mbuser/registByOpen.json", params, this, false,new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // The dialog is dismissed first, so it closes on every response path, including a
                // null body.
                dialog.dismiss();
                String json = data.getJson();
                Log.i("test","注册Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    RegisterBean registerBean = gson.fromJson(json, RegisterBean.class);
                    // Status 1 only means the request was handled. isRegister then decides the
                    // result: 1 is a new registration, 0 means the number is already registered,
                    // and any other value is a failure.
                    if (registerBean.getStatus() == 1) {
                        int isRegister = registerBean.getData().getIsRegister();
                        if (isRegister == 1){
                            ToastUtils.show(PhoneActivity.this,"注册成功");
                            // The previous session is ended before setLogin stores the new user.
                            // setLogin only starts an asynchronous post, so finish runs before the
                            // login result arrives.
                            myApp.logout();
                            setLogin();
                            finish();
                        }else if (isRegister == 0){
                            ToastUtils.show(PhoneActivity.this,"该手机号码已注册");
                        }else{
                            ToastUtils.show(PhoneActivity.this,"注册失败");
                        }
                    } else {
                        ToastUtils.show(PhoneActivity.this,"注册失败");

                    }
                } else {
                    ToastUtils.show(PhoneActivity.this,"服务器错误");
                }
            }
        });
    }

    private void setLogin() {

        HashMap<String, String> params = new HashMap<>();
        params.put("useropentype", "1");
        params.put("useropenid", Word.wxLoginMap.get("openid"));
        params.put("useropentoken", Word.wxLoginMap.get("accessToken"));
        params.put("apptype", "1");

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMsg("正在登录");
        // The dialog cannot be cancelled, so the user cannot dismiss it while the login request is
        // pending.
        dialog.setCancelable(false);
        dialog.show();

        RemoteDataHandler.asyncPost("https://app.service-host.example/zhangyiyan/mbuser/loginByOpenNew.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                dialog.dismiss();
                String json = data.getJson();
                if (json != null) {
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(json, LoginBean.class);
                    // The login response fields are read only when status is 1. A null body or any
                    // other status both produce the same failure toast.
                    if (loginBean.getStatus() == 1) {
                        LoginBean.DataEntity data1 = loginBean.getData();
                        String password = data1.getPassword();
                        String phonenum = data1.getPhonenum();
                        String token = data1.getToken();
                        int uid = data1.getUid();
                        String usernick = data1.getUsernick();
                        String userisapply = data1.getUserIsApply();
                        // uid is turned into a string by concatenation. The gender stored comes
                        // from wxLoginMap rather than from the login response.
                        MyApp.getInstance().setUserLogin(phonenum, usernick, token, uid + "", password, Word.wxLoginMap.get("gender"),userisapply);
                        // The service is started only when it is not already running and MyApp
                        // reports a logged-in user after setUserLogin.
                        if (!MyService.isRun && myApp.isLogin()) {
                            startService(new Intent(PhoneActivity.this, MyService.class));
                        }
                        ToastUtils.show(PhoneActivity.this,"登录成功");
                        MoveUtils.go(PhoneActivity.this,LoginSetActivity.class);
                        finish();

                    } else {
                        ToastUtils.show(PhoneActivity.this,"登录失败");
                    }

                } else {
                    ToastUtils.show(PhoneActivity.this,"登录失败");
                }
            }
        });

    }

    //phoneNum - 手机号

    //forwhat - 1.注册

    private void geCode() {

        // The response is parsed into LoginBean only to read its status. No other field of it is
        // used here.
        HashMap<String,String> params = new HashMap<>();
        params.put("phoneNum", etPhone.getText().toString().trim());
        params.put("forwhat","1");

        RemoteDataHandler.asyncPost("https://app.service-host.example/zhangyiyan/mbUserPer/getCode.json", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test","获取验证码Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(json, LoginBean.class);
                    int status = loginBean.getStatus();
                    // Status 1 starts the countdown, 0 means the number is already registered, and
                    // any other status or a null body shows a failure toast.
                    if (status == 1) {
                        // A new timer runs 60000 ms with a tick every 1000 ms. Each successful
                        // request creates another timer, and no reference to it is kept.
                        TimeCount time = new TimeCount(60000, 1000);
                        time.start();
                    } else if (status == 0) {

                        ToastUtils.show(PhoneActivity.this,"该手机号已经注册");
                    } else {
                        ToastUtils.show(PhoneActivity.this,"获取验证码失败");
                    }
                } else {
                    ToastUtils.show(PhoneActivity.this,"获取验证码失败");

                }
            }
        });
    }

    /**
     * This is an inner, non-static class, so it writes directly to the enclosing activity's
     * tvGetCode.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // When time runs out, the original label returns and the button accepts clicks again.
            tvGetCode.setText("发送验证码");
            tvGetCode.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // Each tick keeps the code button unclickable. Integer division shows whole seconds,
            // so 45300 ms remaining is shown as "45s".
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
