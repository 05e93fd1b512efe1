/*
 * Screen where a signed-in user replaces their phone number. A verification code is requested for
 * the typed number, then the number and code are posted together and the result is returned to the
 * caller. onClick routes the back, code and confirm buttons; geCode and sendNewNumberToServer each
 * post asynchronously through RemoteDataHandler and react in their callbacks. TimeCount runs a
 * 60-second countdown on the code button once the server accepts the code request. On success the
 * new number is stored on the app object and sent back with RESULT_OK before the activity closes.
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
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.utils.CheckUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

/**
 *         分析：仅两步：
 *         第一！注意：输入手机号需网络请求，验证码需倒计时！
 *         第二！获取输入框内容，上传服务器！
 */
//修改手机号
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.btn_sure)
    Button btnSure;
    private String phone;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.activity_phone)
    LinearLayout activityPhone;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.ll_yaoqinghaoyou)
    LinearLayout llYaoqinghaoyou;
    @Bind(R.id.ll_zhangyiyan)
    LinearLayout llZhangyiyan;
    @Bind(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headTitle.setText("手机号");
        btnSure.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        phone = getIntent().getStringExtra("phone");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_get_code:
                // The format check through CheckUtils.isMobileNO applies only to the code request;
                // the confirm button below tests only for empty input.
                if (CheckUtils.isMobileNO(etPhone.getText().toString())) {
                    geCode();
                } else {
                    ToastUtils.show(ModifyPhoneActivity.this, "请输入正确的手机号码");

                }
                break;
            case R.id.btn_sure://根据修改手机号息，更新原有手机号！
                // Emptiness is tested on the raw text, so input made only of spaces passes here
                // and is then sent as an empty value after trim.
                if (TextUtils.isEmpty(etPhone.getText().toString()) ||
                        TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(ModifyPhoneActivity.this, "手机号或验证码不能为空");
                } else {
                    //去发送修改后的手机新号和验证码到服务器！
                    sendNewNumberToServer();
                }


                break;

        }
    }


    /**
     * Posts the trimmed new number as newphonenum and the code as usercode. The session ticket is
     * added as token only when one exists. A non-cancelable progress dialog blocks the screen
     * until the callback dismisses it.
     */
    private void sendNewNumberToServer() {
        HashMap<String, String> params = new HashMap<>();
        String url = "https://app.host.example/zhangyiyan/mbuser/auth/updateUserMobile.json";
        String token=MyApp.getInstance().getUserTicket();
        if(!TextUtils.isEmpty(token)){
            params.put("token",token);
        }

        params.put("newphonenum", etPhone.getText().toString().trim());
        params.put("usercode", etCode.getText().toString().trim());


        final ProgressDialog progressDialog = new ProgressDialog(ModifyPhoneActivity.this);
        progressDialog.setMsg("正在加载");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost(url, params, ModifyPhoneActivity.this, false,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // Dismissed first so the dialog closes on every outcome, including a null
                        // body.
                        progressDialog.dismiss();
                        String json = data.getJson();
                        Log.i("test", "修改手机号Json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                            // Status 1 means the change was accepted and 0 that the number is
                            // already registered; any other value is shown as a general failure.
                            int status = shanChangBean.getStatus();
                            if (status == 1) {
                                ToastUtils.show(ModifyPhoneActivity.this, "修改手机号码成功");

                                // The number is read again from the field when the response
                                // arrives. The value stored here is untrimmed, while the extra
                                // returned below is trimmed.
                                if(!TextUtils.isEmpty(etPhone.getText().toString())){
                                    myApp.setNumber(etPhone.getText().toString());
                                }
                                Intent intent = new Intent();
                                intent.putExtra("phoneNum",etPhone.getText().toString().trim());//回传手机号码
                                // The caller receives the new number under the phoneNum extra with
                                // RESULT_OK; setResult has to come before finish for the result to
                                // be delivered.
                                setResult(RESULT_OK,intent);

                                finish();
                            } else if (status == 0) {
                                ToastUtils.show(ModifyPhoneActivity.this, "该手机号已经注册");
                            } else {
                                ToastUtils.show(ModifyPhoneActivity.this, "修改手机号码失败");
                            }

                        } else {

                            ToastUtils.show(ModifyPhoneActivity.this, "修改手机号码失败");
                        }
                    }
                });
    }

    //获取验证码
    private void geCode(

    ) {


        String url = "https://app.host.example/zhangyiyan/mbUserPer/getCode.json";

        HashMap<String, String> params = new HashMap<>();
        // Trimmed here, although the format check in onClick ran on the untrimmed text; forwhat is
        // always sent as the fixed value "1".
        params.put("phoneNum", etPhone.getText().toString().trim());
        params.put("forwhat", "1");
        Log.i("test111", "params:" + params.toString());
        RemoteDataHandler.asyncPost(url, params, ModifyPhoneActivity.this, false,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        Log.i("test111", "获取验证码Json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            LoginBean loginBean = gson.fromJson(json, LoginBean.class);

                            // Only status 1 starts the countdown. Otherwise the server's own
                            // message is shown and the button stays tappable, so the user can
                            // retry.
                            if (loginBean.getStatus() == 1) {

                                // A new timer is created for each successful request: 60000 ms in
                                // total, ticking every 1000 ms.
                                TimeCount timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
                                timeCount.start();//开始计时
                            } else {
                                ToastUtils.show(ModifyPhoneActivity.this, loginBean.getMessage());
                            }

                        } else {
                            ToastUtils.show(ModifyPhoneActivity.this, "获取验证码失败");
                        }
                    }
                });
    }

    //构造Timer
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetCode.setText("发送验证码");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickable is set to false on every tick, so repeat taps are blocked for the whole
            // countdown.
            tvGetCode.setClickable(false);
            // Integer division shows whole seconds left; for example, 45300 ms remaining displays
            // "45s".
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
