/*
 * Launch screen that plays a packaged video, requests guide-picture data in the background, and
 * counts down 10 seconds while showing the remaining seconds in tvTime. When the countdown
 * finishes, TimeCount posts message 0 to mHandler, which runs goWhere. On the first launch (the
 * FIRST_LAUNCH preference) goWhere opens SplashActivity and passes guideBean; on later launches it
 * opens MainActivity. Tapping tvTime or touching the screen cancels the timer and goes straight to
 * MainActivity. guideBean is shared between the server callback and goWhere, so the bean that is
 * passed on is whatever has arrived by then.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.GuidePictureBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.ui.CustomVideoView;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.SPUtil;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GuideActivity extends BaseActivity {
    private static final String TAG = "GuideActivity";
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.activity_guide)
    RelativeLayout activityGuide;
    @Bind(R.id.iv_qidong)
    GifImageView iv_qidong;
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.video)
    CustomVideoView video;
    /**
     * Starts as an empty bean, so goWhere has a non-null extra to pass even if the server reply
     * has not arrived yet.
     */
    private GuidePictureBean guideBean = new GuidePictureBean();
    private List<GuidePictureBean.DataEntity> data1;
    /**
     * 10000 ms in total, with a tick every 1000 ms that drives the tvTime label.
     */
    private TimeCount timeCount = new TimeCount(10000, 1000);
    /**
     * Created on the main thread, so handleMessage, and with it goWhere and the navigation, runs
     * on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is acted on, and only TimeCount.onFinish sends it.
            if (msg.what == 0) {
                timeCount.cancel();
                goWhere();
                Log.i(TAG, "handleMessage: gowher");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保证只启动一个此activity
        Log.i("test111","Word.isAPPLanched:"+Word.isAPPLanched);
        // Word.isAPPLanched is static and is never reset here, so once it is set it stays true for
        // the life of the process.
        if (Word.isAPPLanched) {
            finish();

        }
        Word.isAPPLanched = true;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        String MY_PKG_NAME = "com.cyberblue.iitag";
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                break;
            }
        }
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Plays a video from this app's own package through an android.resource URI, and starts it
        // right after the views are bound.
        video.setVideoURI(Uri.parse("android.resource://com.cynerel.zhangyiyan/2131165184"));
        video.start();
        getDataFromServer();
    }


    private void getDataFromServer() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The request sends a single form parameter, type set to "2".
        params.put("type", "2");
        RemoteDataHandler.asyncPost("https://app.guideserver.example/zhangyiyan/sysAd/list.json", params,
                GuideActivity.this, false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        // A null body leaves guideBean as it was, empty or previously parsed.
                        if (json != null) {
                            Gson gson = new Gson();
                            // Replaces the shared bean with the parsed response; goWhere picks up
                            // this object only if the reply lands before the countdown ends.
                            guideBean = gson.fromJson(json, GuidePictureBean.class);
                            if (guideBean.getStatus() == 1) {
                            }


                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts on every resume; a CountDownTimer restart begins again from the full
        // 10 seconds, and the countdown of the last resume is cancelled so that only one finishes.
        timeCount.cancel();
        timeCount.start();
    }

    private void goWhere() {
        SharedPreferences sp = SPUtil.getSharedPreferences();
        // The default of true makes a missing key count as a first launch. The flag is cleared
        // only on this countdown path. A user who skips by touch or tap on the first run therefore
        // still gets SplashActivity on the next launch.
        boolean aBoolean = sp.getBoolean("FIRST_LAUNCH", true);
        if (aBoolean) {
            sp.edit().putBoolean("FIRST_LAUNCH", false).apply();
            Intent intent = new Intent(this, SplashActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pics1", guideBean);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            // The fade animations are applied to the switch from this screen to the started
            // activity.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim
                    .fade_out);
        } else {
            MoveUtils.go(this, MainActivity.class);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim
                    .fade_out);
        }
    }

    @Override
    public Looper getMainLooper() {
        return super.getMainLooper();
    }

    @OnClick(R.id.tv_time)
    public void onClick() {
        // Cancelling first stops onFinish from later posting message 0 and running goWhere a
        // second time.
        timeCount.cancel();
        MoveUtils.go(this, MainActivity.class);
        finish();
    }

    /**
     * An empty body overrides the default, so Back cannot leave the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * A touch (its first event) skips straight to MainActivity, bypassing the first-launch
     * SplashActivity route in goWhere().
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        // The timer is cancelled before leaving so that its finish cannot trigger goWhere
        // afterwards.
        timeCount.cancel();
        MoveUtils.go(this, MainActivity.class);
        finish();
        return true;
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Routes the finish through mHandler instead of calling goWhere directly.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value: 5400 ms left shows "5" and 900 ms shows "0".
            String s = millisUntilFinished / 1000 + "";
            tvTime.setText("轻点屏幕跳过" + s);
        }
    }

}
