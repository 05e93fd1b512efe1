/*
 * Signs the user in through WeChat authorization via the Umeng SDK, then exchanges the returned
 * openid and access token with the app's server. Tapping the login button starts authorization;
 * umAuthListener stores the result in Word.wxLoginMap and calls setLogin, which posts a login
 * request. A server status of 2 triggers setRegister, whose success calls setLogin again, so a
 * first-time user goes register then login, with hasRegister false marking that path. One progress
 * dialog, created in setLogin, is shared by both requests and dismissed on every final outcome
 * except the register-to-login handoffs.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.tv_privacy)
    TextView tvPrivacy;
    private UMShareAPI mShareAPI;
    /**
     * Starts true and becomes false only when the login call answers status 2; it then stays false
     * for the retried login, which sends the new user to PersonalInfoActivity.
     */
    private boolean hasRegister=true;
    /**
     * Created lazily in setLogin and reused; setRegister depends on it already existing, which
     * holds because it is only reached from setLogin's callback.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headTitle.setText("登录");
        btn_login.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoveUtils.go(LoginActivity.this,PrivacyActivity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The privacy link has its own listener, so only the back area and login button arrive
        // here.
        switch (v.getId()){
            case R.id.fanhui:
                finish();
                break;
            case R.id.btn_login:
                // Nothing more happens here; the authorization result arrives later through
                // onActivityResult and umAuthListener.
                mShareAPI = UMShareAPI.get( this );
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }

    /**
     * Receives the outcome of getPlatformInfo; only onComplete continues the login flow, while
     * onStart and onCancel just log and onError does nothing.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i( "test1","开始获取登录信息" );
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.i( "test1","onComplete" );
            Log.i("test1","map:"+map.keySet());
            wxLoginMap=map;
            Word.wxLoginMap=map;
            setLogin();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i( "test","微信登录取消" );
        }
    };

    private Map<String,String>wxLoginMap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // The Umeng SDK needs the activity result forwarded to deliver the WeChat authorization
        // outcome to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void setLogin(){
        // The openid and access token are read from the authorization map that onComplete stored
        // in Word.wxLoginMap.
        HashMap<String ,String>params=new HashMap<>();
        params.put("useropentype","1");//微信
        params.put("useropenid",Word.wxLoginMap.get("openid"));
        params.put("useropentoken",Word.wxLoginMap.get("accessToken"));
        params.put("apptype","1");
        // The brand is lower-cased before matching, so a brand reported in upper case still hits
        // its branch; the first check gives mobiletype 1, the second (either of two names) gives 2
        // plus the device token, and anything else gives 3.
        String changShang= Build.BRAND;
        String changShang1=changShang.toLowerCase();
        if (changShang1.contains("xiaomi")){
            Log.i("test111","小米");
            params.put("mobiletype","1");
        }else if (changShang1.contains("huawei")||changShang1.contains("honor")){
            Log.i("test111","华为");
            params.put("mobiletype","2");//华为用户
            Log.i("test111","Word.deviceToken:"+Word.deviceToken);
            params.put("devicetokens",Word.deviceToken);//华为用户才会被使用
        }else {
            params.put("mobiletype","3");
            Log.i("test111","其他");
        }
        Log.i("test111","params:"+params.keySet());
        // After a registration setLogin runs again and finds the dialog already created and
        // showing, so the null and isShowing checks avoid a second instance or a second show().
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMsg("正在登录");
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        RemoteDataHandler.asyncPost("https://app.service-host.example/zhangyiyan/mbuser/loginByOpenNew.json", params, this,false,
                new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // A null json counts as a failed login; otherwise status picks success (1),
                // registration (2) or failure (any other value).
                String json= data.getJson();
                Log.i("test111","登录Json:"+(json!=null));
                if (json!=null){
                    Gson gson=new Gson();
                    LoginBean loginBean=gson.fromJson(json, LoginBean.class);
                    int status=loginBean.getStatus();
                    if (status==1){
                        dialog.dismiss();
                        LoginBean.DataEntity  data1=loginBean.getData();
                        String password=data1.getPassword();
                        String phonenum=data1.getPhonenum();
                        String token=data1.getToken();
                        int uid=data1.getUid();
                        String usernick=data1.getUsernick();
                        String is_apply=data1.getUserIsApply();
                        // Gender comes from the WeChat map rather than the server response, and
                        // the numeric uid is stored as a string.
                        MyApp.getInstance().setUserLogin(phonenum,usernick,token,uid+"",password,Word.wxLoginMap.get("gender"),is_apply);
                        ToastUtils.show(LoginActivity.this,"登录成功");
                        // The service is started only when login state is now set and the service
                        // is not already marked running.
                        if (!MyService.isRun&&myApp.isLogin()) {
                            //开启服务
                            Intent    bindIntent = new Intent( LoginActivity.this,MyService.class );
                            startService( bindIntent );
                        }

                        // hasRegister is false only when this success follows a registration, so
                        // returning users skip the profile screen and just close.
                        if (!hasRegister){//第一次登录 进来完善信息
                            MoveUtils.go(LoginActivity.this,PersonalInfoActivity.class);
                        }
                        finish();//直接关闭掉这个页面
                    }else if (status==2){
                        // The dialog is left open here; setRegister changes its text and keeps it
                        // up for the next request.
                        hasRegister=false;
                        setRegister();//注册
                    }else {
                        dialog.dismiss();
                        ToastUtils.show(LoginActivity.this,"登录失败");
                    }
                }else {
                    dialog.dismiss();
                    ToastUtils.show(LoginActivity.this,"登录失败");
                }
            }
        });



    }



    /**
     * 这个接口只有在  登录失败返回值为 2  时才去走注册  自定义的code码
     */
    private void  setRegister(){
        HashMap<String ,String> params=new HashMap<>();
        // Unlike setLogin, these keys are camel-cased and also carry the nickname and avatar from
        // the WeChat map.
        params.put("userOpenType","1");//微信第三方
        params.put("userOpenId",Word.wxLoginMap.get("openid"));
        params.put("userOpenToken",Word.wxLoginMap.get("accessToken"));
        params.put("usernick",Word.wxLoginMap.get("name"));
        params.put("userpic",Word.wxLoginMap.get("iconurl"));
        // The WeChat gender "女" maps to sex "2"; "男" and any other value map to "1", so an
        // unrecognized gender defaults to 1.
        if (Word.wxLoginMap.get("gender").equals("女")){
            params.put("sex","2");
        }else if (Word.wxLoginMap.get("gender").equals("男")){
            params.put("sex","1");
        }else {
            params.put("sex","1");
        }
        params.put("apptype","1");
        Log.i("test111","params:"+params.keySet());
        // The dialog created in setLogin is still showing, so only its message changes.
        dialog.setMsg("正在注册");
        RemoteDataHandler.asyncPost("https://app.service-host.example/zhangyiyan/mbuser/registByOpen.json", params, this, false,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String  json=data.getJson();
                        Log.i("test111","注册Json:"+json);
                        if (json!=null){
                            Gson gson=new Gson();
                            RegisterBean registerBean=gson.fromJson( json, RegisterBean.class );
                            int  status=registerBean.getStatus();
                            // Success needs both status 1 and data.isRegister equal to 1; either
                            // one failing dismisses the dialog and reports a registration failure.
                            if (status==1){
                                int  isRegister=registerBean.getData().getIsRegister();
                               if (isRegister==1){
                                   ToastUtils.show(LoginActivity.this,"注册成功");
                                   // logout runs before the retried login, whose success path then
                                   // calls setUserLogin with the new account's data.
                                   myApp.logout();
                                   setLogin();//注册成功之后开始调登录  hasRegister为false
                               }else {
                                   dialog.dismiss();
                                   ToastUtils.show(LoginActivity.this,"注册失败");
                               }
                            }else {
                                dialog.dismiss();
                                ToastUtils.show(LoginActivity.this,"注册失败");
                            }

                        }else {
                            dialog.dismiss();
                            // A null json here is reported as a server error, unlike setRegister's
                            // other failures, which report a failed registration.
                            ToastUtils.show(LoginActivity.this,"服务器错误");
                        }

                    }
                } );

    }

}
