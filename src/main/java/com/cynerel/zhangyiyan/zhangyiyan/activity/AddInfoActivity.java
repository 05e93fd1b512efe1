/*
 * Collects a supplementary appraisal for one evaluation and posts it to the server. The appraisal
 * has a name, an age and a third text field, plus an optional voice recording. Launch extras
 * decide whether the result counts as genuine and which hints appear, and recording is enabled
 * only after storage and audio permissions are granted. On commit, a recording is uploaded first
 * and its returned URL is passed to sendDataToServer. A successful submit marks the related
 * message read, after which the screen opens ZhangyiYanHongBaoActivity or closes itself and
 * ZhangYanActivity. One MediaPlayer, a Timer and a Handler share playback of the recording and its
 * icon animation.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.SubmitZhangYanBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.LuYinDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MyUtil;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.UpLoadAudioUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for back, commit, delete and playback. The llJiangLiangJu listener
 * set in initView has no case in onClick, and startLuYin replaces it.
 */
public class AddInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AddInfoActivity.class.getSimpleName();
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tuikuan)
    LinearLayout tuikuan;

    @Bind(R.id.tv_login)
    TextView tvLogin;

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.ib_more)
    ImageButton ibMore;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.activity_add_info)
    LinearLayout activityAddInfo;

    @Bind(R.id.et_nick)
    EditText et_nick;
    @Bind(R.id.ll_nick)
    LinearLayout llNick;
    @Bind(R.id.et_year)
    EditText et_year;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.et_yaokou)
    EditText et_yaokou;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.ll_jiang_liang_ju)
    LinearLayout llJiangLiangJu;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    @Bind(R.id.iv_yuyin)
    ImageView ivYuyin;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_yuyin)
    LinearLayout llYuyin;
    @Bind(R.id.ib_delete)
    ImageButton ibDelete;
    @Bind(R.id.rv_yu_yin)
    RelativeLayout rvYuYin;

    @Bind(R.id.ib_huatong)
    ImageView ibHuatong;
    @Bind(R.id.tv_jin_fang)
    TextView tvJinFang;
    @Bind(R.id.tv_guide)
    TextView tvGuide;

    /**
     * Created by startLuYin; its public i and url fields are read when it is dismissed.
     */
    private LuYinDialog luYinDialog;
    /**
     * Length copied from luYinDialog.i at dismissal, shown in tvTime and sent as "second" only
     * when an audio URL is submitted.
     */
    private long luYinTime;
    /**
     * Non-empty only while a recording exists; onClick and sendDataToServer use it to choose
     * between submitting directly and uploading first, and delFile resets it to null.
     */
    private String mp3Url;//录音路径
    /**
     * Created per recording in setOnDismiss and released in delFile or onDestroy; it is null
     * before any recording and after deletion.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestPermissions.
     */
    static final int VOICE_REQUEST_CODE = 66;
    /**
     * Forwarded unchanged as "resulttype"; only "1" counts as genuine, and any other value,
     * including null, does not.
     */
    private String resulttype;
    private String evaluationid;
    /**
     * Set from a status-1 submit response and otherwise left at 0; goLookRepackage does nothing
     * while it is 0.
     */
    private long rewordID;
    private boolean real;
    private String messageID;
    /**
     * Shared by onClick and sendDataToServer: the upload path creates it before submitting and the
     * no-audio path creates it inside sendDataToServer, so it is non-null when setMsg is called
     * there.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_info);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because initView touches bound views; requestPermissions
        // may show the system prompt straight away.
        initView();
        requestPermissions();
    }

    private void initView() {
        headTitle.setText("信息补充");
        rvYuYin.setVisibility(View.GONE);
        fanhui.setOnClickListener(this);
        llJiangLiangJu.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        ibDelete.setOnClickListener(this);
        llYuyin.setOnClickListener(this);

        Intent intent = getIntent();
        resulttype = intent.getStringExtra("resulttype");
        // Example: resulttype "1" gives real=true; "0" or a missing extra gives false, which shows
        // tvJinFang and later prefixes the submitted age with 今仿.
        real = TextUtils.equals("1", resulttype);
        if (!real) { //伪标 就显示禁止
            tvJinFang.setVisibility(View.VISIBLE);
        }
        evaluationid = intent.getStringExtra("evaluationid");
        messageID = intent.getStringExtra("messageID");
        String typeid = intent.getStringExtra("typeid");
        Log.i(TAG, "typeid: " + typeid);
        // The parsed type picks one of the cases below. Example: typeid "2" runs case 2; a value
        // outside 1 to 3 leaves hints and labels as the layout defines them.
        int i = MyUtil.getIntFromString(typeid, 1);

        switch (i) {
            case 1:
                et_nick.setHint("例：双鱼洗");
                tvTimeDesc.setText("窑口");
                et_year.setHint(real ? "宋代" : "宋");
                et_yaokou.setHint(real ? "龙泉" : "今仿龙泉");
                tvGuide.setText("围绕气韵 造型纹饰 釉质 胎质 老化来描述");
                break;
            case 2:
                et_nick.setHint("例：谷纹璧");
                tvTimeDesc.setText("玉质");
                et_year.setHint("战国");
                et_yaokou.setHint(real ? "青海白玉" : "今仿青海白玉");
                tvGuide.setText("围绕气韵 造型纹饰 玉质 雕工 老化来描述");
                break;
            case 3:
                et_nick.setHint("例：凤尾尊");
                tvTimeDesc.setText("品种");
                et_year.setHint("康熙");
                et_yaokou.setHint(real ? "青花五彩" : "今仿青花五彩");
                tvGuide.setText("围绕气韵 造型纹饰 画工 胎质 老化来描述");
                break;

        }


    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // Only four ids are handled here; any other view that reaches this method does nothing.
        switch (v.getId()) {
            case R.id.ll_yuyin:
                // Playing audio is paused and rewound to 0 with the tick counter reset, which acts
                // as a stop; otherwise playback starts.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(0);
                    i = 0;
                } else {
                    mediaPlayer.start();
                }
                // Runs in both branches: after a stop, the first tick finds the player idle, posts
                // message 3 to reset the icon and cancels its own timer.
                playAudioAnimation(ivYuyin);
                break;
            case R.id.ib_delete:
                // Restores the pre-recording layout; delFile then releases the player and removes
                // the file.
                rvYuYin.setVisibility(View.GONE);
                tvGuide.setVisibility(View.VISIBLE);
                ibHuatong.setVisibility(View.VISIBLE);
                delFile();
                break;
            case R.id.tv_commit:
                Log.i("test111", "tv_commit");
                // Without a recording the text is submitted at once; with one, the audio is
                // uploaded first and submission continues from the dialog's dismiss listener.
                if (TextUtils.isEmpty(mp3Url)) {
                    Log.i("test111", "没有语音");
                    sendDataToServer(null);
                } else {
                    Log.i("test111", "有语音");
                    dialog = new ProgressDialog(this);
                    dialog.setMsg("正在上传语音");
                    dialog.setCancelable(false);
                    dialog.show();
                    // The upload helper gets the dialog; the listener below submits only when
                    // isSuccess is true, so a failed upload ends without any submit.
                    final UpLoadAudioUtils upLoadAudioUtils = new UpLoadAudioUtils(this, mp3Url, dialog);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (upLoadAudioUtils.isSuccess) {
                                Log.i("test111", "语音上传成功");
                                final String audioPath = upLoadAudioUtils.successUrl;
                                Log.i("test111", "audioPath：" + audioPath);
                                sendDataToServer(audioPath);
                            }
                        }
                    });

                }
                break;
            case R.id.fanhui:
                finish();
                break;
        }
    }

    /**
     * Set when the server answers -111; after marking the message read, the screen then closes
     * instead of opening the reward screen.
     */
    private boolean haveOver = false;

    //提交补充信息
    private void sendDataToServer(String audioPaht) {
        Log.i("test111", "sendDataToServer：");
        // The three text fields are all-or-nothing. Example: only the name filled trips the second
        // check. All three filled, or all three empty with audio, passes every check. All empty
        // with no audio trips the first.
        if (TextUtils.isEmpty(audioPaht) && TextUtils.isEmpty(et_nick.getText().toString()) && TextUtils.isEmpty(et_year.getText().toString()) && TextUtils.isEmpty(et_yaokou.getText().toString())) {
            //所有文字没填 没有语音
            ToastUtils.show(this, "还未填写内容");
            return;
        }
        if (!TextUtils.isEmpty(et_nick.getText().toString()) && TextUtils.isEmpty(et_year.getText().toString()) && TextUtils.isEmpty(et_yaokou.getText().toString())) {
            //年代和窑口没有填写
            ToastUtils.show(this, "年代和窑口还未填写");
            return;
        }
        if (TextUtils.isEmpty(et_nick.getText().toString()) && !TextUtils.isEmpty(et_year.getText().toString()) && TextUtils.isEmpty(et_yaokou.getText().toString())) {
            //名称和窑口没有填写
            ToastUtils.show(this, "名称和窑口还未填写");
            return;
        }
        if (TextUtils.isEmpty(et_nick.getText().toString()) && TextUtils.isEmpty(et_year.getText().toString()) && !TextUtils.isEmpty(et_yaokou.getText().toString())) {
            //名称和年代没有填写
            ToastUtils.show(this, "名称和年代还未填写");
            return;
        }
        if (!TextUtils.isEmpty(et_nick.getText().toString()) && !TextUtils.isEmpty(et_year.getText().toString()) && TextUtils.isEmpty(et_yaokou.getText().toString())) {
            //窑口没有填写
            ToastUtils.show(this, "窑口还未填写");
            return;
        }
        if (!TextUtils.isEmpty(et_nick.getText().toString()) && TextUtils.isEmpty(et_year.getText().toString()) && !TextUtils.isEmpty(et_yaokou.getText().toString())) {
            //年代没有填写
            ToastUtils.show(this, "年代还未填写");
            return;
        }
        if (TextUtils.isEmpty(et_nick.getText().toString()) && !TextUtils.isEmpty(et_year.getText().toString()) && !TextUtils.isEmpty(et_yaokou.getText().toString())) {
            //名称没有填写
            ToastUtils.show(this, "名称还未填写");
            return;
        }
        MyApp application = MyApp.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", application.getUserTicket());
        params.put("evaluationid", evaluationid);
        // Emptiness is tested untrimmed, but only the age is trimmed before sending; example:
        // real=false and "宋" give "今仿宋".
        if (!TextUtils.isEmpty(et_year.getText().toString())) {
            String timeContent = et_year.getText().toString().trim();
            if (!real) {
                timeContent = "今仿" + timeContent;
            }
            params.put("resultage", timeContent);
        }
        if (!TextUtils.isEmpty(et_nick.getText().toString())) {
            params.put("resultname", et_nick.getText().toString());
        }

        if (!TextUtils.isEmpty(et_yaokou.getText().toString())) {
            params.put("resultkiln", et_yaokou.getText().toString());
        }

        params.put("resulttype", resulttype);//对错是不是
        // A null audioPaht sends neither key, so the length is only sent together with a URL.
        if (audioPaht != null) {
            params.put("resultaffix", audioPaht);
            params.put("second", luYinTime + "");//时间
        }

        // With a recording, the dialog from the upload path is reused and only its message
        // changes; otherwise it is created here.
        if (TextUtils.isEmpty(mp3Url)) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
            dialog.show();
        }
        dialog.setMsg("正在提交");
        Log.i("test111", "params：" + params);
        // Status 1 stores data as rewordID, and -111 sets haveOver; both continue to setHaveRead.
        // Any other status, or a null JSON string, only shows a failure toast.
        RemoteDataHandler.asyncPost("https://app.sample-service.example/zhangyiyan/evaluation/auth/zhangyan.html", params, AddInfoActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Dismissed before branching, so no outcome leaves the progress dialog showing.
                dialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "提交信息的Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    SubmitZhangYanBean submitBean = gson.fromJson(json, SubmitZhangYanBean.class);
                    int status = submitBean.getStatus();
                    if (status == 1) {
                        rewordID = submitBean.getData();
                        Log.i("test111", "红包ID：" + rewordID);
                        setHaveRead();
                    } else if (status == -111) {
                        haveOver = true;
                        ToastUtils.show(AddInfoActivity.this, "该掌眼已结束");
                        setHaveRead();
                    }else {
                        ToastUtils.show(AddInfoActivity.this, "提交失败");
                    }
                } else {
                    ToastUtils.show(AddInfoActivity.this, "提交失败");
                }

            }
        });
    }

    //标记为已读
    private void setHaveRead() {
        // Runs only after a submit answered 1 or -111, using messageID from the launch extras.
        String token = myApp.getUserTicket();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("msgid", messageID);
        Log.i("test111", "标记已读的params:" + params.toString());
        ProgressDialog dialog = new ProgressDialog(this);
        // This is the dialog shown and then dismissed in the callback below.
        final ProgressDialog finalProgressDialog = new ProgressDialog(this);
        finalProgressDialog.setMsg("正在标记为已读");
        finalProgressDialog.setCancelable(false);
        finalProgressDialog.show();
        RemoteDataHandler.asyncPost("https://app.sample-service.example/zhangyiyan/sysMsg/auth/msgRead.json", params, AddInfoActivity.this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                finalProgressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "标记为已读Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    int status = shanChangBean.getStatus();
                    if (status == 1) {
                        Log.i("test", "标记为已读成功");
                        // After a successful mark, an ongoing evaluation goes to goLookRepackage;
                        // an ended one closes ZhangYanActivity by its simple class name and
                        // finishes. A non-1 status shows the server message and keeps the screen
                        // open.
                        if (!haveOver) {
                            goLookRepackage();
                        } else {
                            String simpleName = ZhangYanActivity.class.getSimpleName();
                            MyApp.getInstance().closeActivity(simpleName);
                            finish();
                        }
                    } else {
                        ToastUtils.show(AddInfoActivity.this, shanChangBean.getMessage());
                    }
                } else {
                    ToastUtils.show(AddInfoActivity.this, "标记已读失败");
                }
            }
        });
    }

    private void goLookRepackage() {
        // A zero id means no reward id came back, and the screen then stays open; otherwise the id
        // goes out as a string extra with where="addInfo".
        if (rewordID != 0) {
            Intent intent1 = new Intent(AddInfoActivity.this, ZhangyiYanHongBaoActivity.class);
            intent1.putExtra("where", "addInfo");
            intent1.putExtra("rewordID", rewordID + "");
            startActivity(intent1);
            String simpleName = ZhangYanActivity.class.getSimpleName();
            MyApp.getInstance().closeActivity(simpleName);
            finish();
        }
    }

    /**
     * Does nothing without a recording. It stops and releases the player before deleting the file,
     * then reports success by checking whether the file still exists. It also resets i so a later
     * animation counts from 0.
     */
    public void delFile() {
        if (!TextUtils.isEmpty(mp3Url)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            File file = new File(mp3Url);
            if (file.isFile()) {
                file.delete();
            }
            if (file.exists()) {
                ToastUtils.show(this, "删除失败");
            } else {
                ToastUtils.show(this, "删除成功");
            }
            mp3Url = null;
            i = 0;
        }
    }

    private void requestPermissions() {
        // Recording needs both permissions; if either is missing, both are requested together and
        // startLuYin waits for the result.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startLuYin();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == VOICE_REQUEST_CODE) {
            // Needs at least two results, both granted, in the requested order; an empty array
            // from a cancelled prompt falls through to the toast.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLuYin();
            } else {
                ToastUtils.show(this, "已拒绝权限！");
            }
        }
    }

    /**
     * Swaps in the real listener, so the record dialog opens only after permissions are granted; a
     * visible rvYuYin means a recording exists and blocks a second one.
     */
    private void startLuYin() {
        luYinDialog = new LuYinDialog(this);
        llJiangLiangJu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = rvYuYin.getVisibility();
                if (visibility == View.VISIBLE) {
                    ToastUtils.show(AddInfoActivity.this, "不能重复添加");
                } else {
                    // The dialog is shown before its width is set so the attributes apply to the
                    // live window; setOnDismiss re-registers the listener on every open.
                    luYinDialog.show();
                    setDialogWidth();
                    setOnDismiss();
                }
            }
        });
    }

    private void setOnDismiss() {
        luYinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The counter is reset after copying so the next recording starts from 0; a null
                // url means the dialog produced no file.
                luYinTime = luYinDialog.i;
                luYinDialog.i = 0;
                mp3Url = luYinDialog.url;
                if (mp3Url != null) {
                    rvYuYin.setVisibility(View.VISIBLE);
                    tvGuide.setVisibility(View.GONE);
                    ibHuatong.setVisibility(View.GONE);
                    tvTime.setText(luYinTime + "");
                    // A fresh player is prepared synchronously for each recording; an IOException
                    // is only printed, leaving the player unprepared.
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(mp3Url);
                        mediaPlayer.prepare();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(AddInfoActivity.this, "录音时间过短，请重新录制");
                }
            }
        });
    }

    private void setDialogWidth() {
        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = luYinDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // A multiplier of 1 gives full screen width; example: a 1080 px wide display gives a 1080
        // px wide dialog.
        p.width = (d.getWidth() * 1);    //宽度为屏幕的1
        luYinDialog.getWindow().setAttributes(p);     //设置生效
    }

    //音乐图片动画
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void playAudioAnimation(final ImageView imageView) {
        //显示语音动画,三个图片轮流
        stopTimer();
        // The old timer is cancelled first, so only one task ticks at a time.
        mTimer = new Timer();
        // The previous handler gets message 3 to reset its image before it is replaced.
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }
        // Built on the calling main thread, so image changes posted from the timer thread run on
        // the UI thread.
        audioAnimationHandler = new AudioAnimationHandler(imageView);
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread every 300 ms, sharing i with the main thread.
                i++;  //三百毫秒加一次
                float f = (i * 300) / 1000;    //已过去的时间换算成秒
                if (mediaPlayer == null) {
                    stopTimer();
                } else {
                    if (mediaPlayer.isPlaying()) {
                        // With index at its initial 1, ticks post 2, 0, 1, 2…, and each value
                        // selects one of three frames; a later playback continues from where the
                        // last one stopped.
                        index = (index + 1) % 3;
                        Message msg = new Message();
                        msg.what = index;
                        audioAnimationHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        // Message 3 falls to the default case, leaving the third frame as the
                        // resting image before the task cancels its own timer.
                        msg.what = 3;
                        audioAnimationHandler.sendMessage(msg);
                        stopTimer();
                    }
                }
            }
        };
        //延迟执行；循环间隔时间
        mTimer.schedule(mTimerTask, 0, 300);
    }

    /**
     * Messages 0 to 2 set the three animation frames, and any other value shows the third frame.
     */
    class AudioAnimationHandler extends Handler {
        ImageView imageView;

        public AudioAnimationHandler(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("test1", "msg.what:" + msg.what);
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(R.mipmap.icon_xiangqiang_yuyin1);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.icon_xiangqiang_yuyin2);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.icon_xiangqiang_yuyin3);
                    break;
                default:
                    imageView.setImageResource(R.mipmap.icon_xiangqiang_yuyin3);
                    break;
            }
        }
    }

    //--语音播放动画相关
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Advanced before each post, so the first frame shown for a new playback follows the last one
     * sent.
     */
    private int index = 1;
    private AudioAnimationHandler audioAnimationHandler = null;

    /**
     * Both fields are nulled, so repeated calls do nothing; the timer task calls it too, to stop
     * itself.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops only the animation when the screen leaves the foreground; audio playback is not
        // paused here.
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is null when no recording exists or after delFile.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Tick counter for the animation, reset to 0 on stop and in delFile.
     */
    private int i = 0;
    /**
     * Its label text is set per type in initView.
     */
    @Bind(R.id.tv_time_desc)
    TextView tvTimeDesc;
}
