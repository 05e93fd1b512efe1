/*
 * Bottom-anchored, transparent dialog for hold-to-record audio: pressing the button starts an
 * AudioRecoderUtils recording plus two timer tasks, and releasing it stops the recording and the
 * tasks and closes the dialog. Both tasks run on one Timer thread and only post messages.
 * updateBarHandler turns those messages into UI changes: an m:ss counter from the seconds field i
 * and a six-frame background animation from animTime. The recorder's onStop callback leaves the
 * saved file path in url.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.utils.AudioRecoderUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LuYinDialog extends Dialog {
    @Bind(R.id.ib_lu_yin)
    ImageButton ibLuYin;
    @Bind(R.id.tv_dianji_luyin)
    TextView tvDianjiLuyin;
    @Bind(R.id.tv_luyintime)
    TextView tvLuyintime;
    @Bind(R.id.ll_donghua)
    LinearLayout llDonghua;

    /**
     * A new Timer is made on each press by startTimer, because a cancelled Timer cannot schedule
     * again; stopTimer discards it.
     */
    private Timer timer;
    private TimerTask timerTask;
    private TimerTask timerTask2;
    public AudioRecoderUtils mAudioRecoderUtils;
    public String url;
    // 已录音的秒数
    public int i = 0;

    private Context context;
    /**
     * Counts 250 ms animation ticks. Nothing resets it between recordings, so a new press
     * continues the frame cycle from where the last one stopped.
     */
    private int animTime;


    public LuYinDialog(Context context) {
        super(context, R.style.dialog);
        // Window features must be requested before init's setContentView adds content, so this
        // call comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.context = context;
        init();
    }


    private void init() {
        setContentView(R.layout.dialog_lu_yin);
        ButterKnife.bind(this);
        mAudioRecoderUtils =new AudioRecoderUtils();
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                Log.i("test1", "time:" + time);
            }
            @Override
            public void onStop(String filePath) {
                Log.i("test1", "filePath:" + filePath);
                // Keeps the recorded file's path on the dialog before closing it.
                url = filePath;
                dismiss();
            }
        });
        ibLuYin.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        tvDianjiLuyin.setVisibility(View.GONE);
                        llDonghua.setVisibility(View.VISIBLE);
                        ibLuYin.setBackgroundResource(R.mipmap.zanting);
                        // The counter is reset before the tasks start. startTimer must run before
                        // startAnim, because startAnim schedules on the Timer that startTimer
                        // creates.
                        i = 0;
                        startTimer();
                        startAnim();
                        mAudioRecoderUtils.startRecord();

                        break;
                    // On release, recording ends, both tasks are cancelled and the dialog closes.
                    // Other actions, such as ACTION_CANCEL, fall to default and change nothing.
                    case MotionEvent.ACTION_UP:

                        tvDianjiLuyin.setVisibility(View.VISIBLE);
                        llDonghua.setVisibility(View.GONE);
                        mAudioRecoderUtils.stopRecord();
                        stopTimer();
                        ibLuYin.setBackgroundResource(R.mipmap.dianjiluyin);
                        dismiss();
                        break;
                    default:
                        break;
                }
                // Consuming the down event is what makes the view deliver the matching up event to
                // this listener.
                return true;

            }
        });
    }


    /**
     * 启动计时器
     */
    private void startTimer() {

        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, so the UI update goes through updateBarHandler. With
                // zero delay, the first tick sets i to 1 at once and shows 0:01.
                i++;

                Message msg = new Message();
                msg.what = -1;
                msg.arg1 = i;

                updateBarHandler.sendMessage(msg);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }





    /**
     * 开启动画
     */
    private void startAnim() {

        timerTask2 = new TimerTask() {
            @Override
            public void run() {
                animTime = animTime + 1;

                Message msg = new Message();
                msg.what = -2;
                updateBarHandler.sendMessage(msg);
            }
        };
        timer.schedule(timerTask2, 0, 250);
    }

    /**
     * 移除计时器
     */
    private void stopTimer() {

        if (null != timer) {
            // Cancelling the Timer drops every task scheduled on it. Nulling the fields lets the
            // next press build fresh ones.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timerTask2 != null) {
            timerTask2.cancel();
            timerTask2 = null;
        }
    }

    /**
     * Created during construction, so it handles messages on the looper of the thread that built
     * the dialog. A what of -1 carries seconds in arg1; a what of -2 is a frame tick.
     */
    Handler updateBarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                int time = msg.arg1;
                // For 75 s this gives minute 1 and second 15, shown as 1:15. For 65 s it gives
                // second 5, padded to 1:05.
                int minute = time / 60;
                int second = time - minute * 60;

                if (second < 10) {
                    tvLuyintime.setText(minute + ":" + "0" + second);

                } else {
                    tvLuyintime.setText(minute + ":" + second);
                }
            }
            if (msg.what == -2) {
                // With animTime 7 the index is 1, so icon_2 is shown. At 250 ms per tick, a full
                // six-frame cycle takes 1.5 s.
                int index = animTime % 6;

                switch (index) {
                    case 0:
                        llDonghua.setBackgroundResource(R.mipmap.icon_1);
                        break;
                    case 1:
                        llDonghua.setBackgroundResource(R.mipmap.icon_2);
                        break;
                    case 2:
                        llDonghua.setBackgroundResource(R.mipmap.icon_3);
                        break;
                    case 3:
                        llDonghua.setBackgroundResource(R.mipmap.icon_4);
                        break;
                    case 4:
                        llDonghua.setBackgroundResource(R.mipmap.icon_5);
                        break;
                    case 5:
                        llDonghua.setBackgroundResource(R.mipmap.icon_6);
                        break;
                    default:
                        break;
                }


            }
        }
    };


}
