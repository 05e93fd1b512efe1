/*
 * Base for the app's activities: it locks the screen to portrait, sets default window transitions
 * on API 21 and above, and registers the activity with MyApp on create and closes it on destroy.
 * On Huawei devices, while no device token is stored or no connection was made, it builds a shared
 * HuaweiApiClient in the static Word fields and connects it. Once connected it requests a push
 * token; on failure it lets the user resolve the error through a screen whose result returns in
 * onActivityResult. It also offers toasts, a progress dialog, and forwarding of permission and
 * activity results to one settable listener each.
 */
package com.cynerel.zhangyiyan.zhangyiyan.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.interfaces.OnActivityResult;
import com.cynerel.zhangyiyan.zhangyiyan.utils.IsHuaWeiUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

public class BaseActivity extends AppCompatActivity {

    //定义dialog
    public ProgressDialog mDialog;
    public MyApp myApp;
    /**
     * Receives every activity result, including request code 15, before the Huawei resolution
     * handling in onActivityResult runs.
     */
    public OnActivityResult onActivityResult;
    public ActivityCompat.OnRequestPermissionsResultCallback permissionsResultCallback;


    public void setPermissionsResultCallback(ActivityCompat.OnRequestPermissionsResultCallback permissionsResultCallback) {
        this.permissionsResultCallback = permissionsResultCallback;
    }


    public void setOnActivityResult(OnActivityResult onActivityResult) {
        this.onActivityResult = onActivityResult;
    }

    /*
     * 连接网络失败时的提示语
     * */
    protected void toastNetError() {
        ToastUtils.show(this, "无法连接服务器...");
    }

    protected void toast(String s) {
        ToastUtils.show(this, s);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initenimate();
        }
        myApp = (MyApp) getApplicationContext();
        myApp.openActivity(this);


        // Word.deviceToken and Word.hasConnected are static and shared, so once one activity
        // connects, later activities skip building a client; until then each new activity replaces
        // Word.mClient.
        if (TextUtils.isEmpty(Word.deviceToken) || !Word.hasConnected) {
            boolean huaWei = IsHuaWeiUtils.isHuaWei();
            if (huaWei)
                initHuaweiPush(this);
        }
    }

    protected boolean isStringNull(String s) {
        // The literal text "null" counts as empty as well.
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    /**
     * Set while a resolution screen is open so further connection failures do not launch another;
     * cleared when that screen returns in onActivityResult.
     */
    private boolean mResolvingError;
    private int REQUEST_RESOLVE_ERROR = 15;

    /**
     * 华为连接并获取token
     */
    private void initHuaweiPush(Context context) {
        Word.mClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {

                    @Override
                    public void onConnected() {
                        // 设备获取Push Token
                        Word.hasConnected = true;
                        Log.i("hw111", "base：onConnected:连接上");
                        getToken();

                    }

                    @Override
                    public void onConnectionSuspended(final int cause) {

                        // Only logs the cause on the UI thread; no reconnect is attempted here.
                        BaseActivity.this.runOnUiThread(new Runnable() {

                            public void run() {
                                Log.i("hw111", "base：HUAWEI onConnectionSuspended, cause: " + cause
                                        + ", IsConnected: " + Word.mClient.isConnected());
                            }
                        });
                    }
                })
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {

                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                        Log.i("hw111", "base：华为推送链接失败, ErrorCode: " + connectionResult.getErrorCode());
                        if (!mResolvingError) {
                            int errorCode = connectionResult.getErrorCode();
                            HuaweiApiAvailability api = HuaweiApiAvailability.getInstance();
                            boolean b = api.isUserResolvableError(errorCode);
                            if (b) {
                                mResolvingError = true;
                                // Opens the resolution screen with request code 15; its outcome
                                // arrives in onActivityResult.
                                api.resolveError(BaseActivity.this, errorCode, REQUEST_RESOLVE_ERROR);
                            }
                        }
                    }
                }).build();

        Word.mClient.connect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each return to the foreground and retries the connection under the same
        // condition as onCreate, using the Word.mClient built by an earlier onCreate.
        if (TextUtils.isEmpty(Word.deviceToken) || !Word.hasConnected) {
            boolean huaWei = IsHuaWeiUtils.isHuaWei();
            Log.i("test111", "huaWei:" + huaWei);
            if (huaWei)
                Word.mClient.connect();
        }
    }

    private void getToken() {
        if (!isConnected()) {
            Log.i("hw111", "base：HUAWEI获取token失败，未连接华为服务器 ");
            return;
        }
        // await blocks until the token request completes, so it runs on its own thread to keep the
        // UI thread free.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PendingResult<TokenResult> result = HuaweiPush.HuaweiPushApi.getToken(Word.mClient);
                result.await();
            }
        }).start();
    }

    public boolean isConnected() {
        return Word.mClient != null && Word.mClient.isConnected();
    }


    /**
     * Only a null return from setenim applies the default explode on enter and fade on exit; a
     * subclass returning non-null keeps its own transitions.
     */
    private void initenimate() {
        Object enim = setenim(getWindow());
        if (enim == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Transition slide_lsft = TransitionInflater.from(BaseActivity.this).inflateTransition(android.R.transition.explode);
                getWindow().setEnterTransition(slide_lsft);
                Transition slide_right = TransitionInflater.from(BaseActivity.this).inflateTransition(android.R.transition.fade);
                getWindow().setExitTransition(slide_right);
            }
        }
    }


    /**
     * Hook for subclasses to set their own window transitions; returning anything non-null
     * suppresses the defaults.
     */
    public Object setenim(Window window) {
        return null;
    }

    /*
     * 显示自己定义的dialog
     * */
    public void dialogShow(String msg) {
        // Each call creates a new dialog and overwrites mDialog, so dialogDismiss and
        // dialogComplete act only on the latest one; the back key cannot cancel it.
        mDialog = new ProgressDialog(this);
        mDialog.setMsg(msg);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void dialogShow() {
        dialogShow("加载中...");
    }

    /*
     * 销毁自己定义的dialog
     * */
    public void dialogDismiss() {
        // mDialog is null until dialogShow has run, so calling this first throws
        // NullPointerException.
        mDialog.dismiss();
    }

    /*
     * dialog完成
     * */
    public void dialogComplete(ProgressDialog.OnCompleteListener listener, String complMessage) {
        mDialog.complete(listener, complMessage);
    }


    public void setTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.head_title);
        tv.setText(title);
        // The layout must contain head_title and fanhui views; tapping fanhui finishes the
        // activity.
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsResultCallback != null)
            permissionsResultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onActivityResult != null)
            onActivityResult.onActivityResult(requestCode, resultCode, data);


        if (requestCode == REQUEST_RESOLVE_ERROR) {
            Log.i("hw111", "base：onActivityResult, ResultCode: " + resultCode + ", Intent: " + data);
            mResolvingError = false;
            int result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this);
            if (result == ConnectionResult.SUCCESS) {
                // Reconnects only when Huawei Mobile Services now report available and the client
                // is neither connecting nor connected, so no second connect starts.
                if (IsHuaWeiUtils.isHuaWei() && !Word.mClient.isConnecting() && !Word.mClient.isConnected()) {
                    Word.mClient.connect();
                }
            } else {
                Log.i("hw111", "base:else ===== else");
            }
        }
    }

    public String getEditContent(TextView tv) {
        return tv.getText().toString().trim();
    }

    /*
    判断是否为空
     */
    public boolean isEmptydoToast(String s, String msg) {
        boolean b = TextUtils.isEmpty(s);
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is identified by its simple class name rather than by this instance.
        MyApp.getInstance().closeActivity(this.getClass().getSimpleName());
    }

}
