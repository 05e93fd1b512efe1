/*
 * Shows the result of one appraisal. onCreate binds the views and reads an appraisal id, and
 * sometimes a message id, from the launching Intent. It then posts a detail request. The request
 * callback parses the reply into detail and fills the screen through setData; when a message id
 * was supplied, it also posts a second request that marks that message as read. setData loads the
 * picture scaled to the screen width, shows the genuine or fake mark and prepares the voice clip
 * in the shared MediaPlayer, and the isPrepared flag decides whether onClick will play it. While
 * the clip plays, a Timer ticks every 300 ms and posts frame numbers to AudioAnimationHandler,
 * which swaps the speaker icon.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ZhangYanDetailBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ShareDialogUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.umeng.socialize.ShareAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ZhangYanJieGuoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.fanhui)
    LinearLayout fanhui;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.iv_zhen)
    ImageView ivZhen;
    @Bind(R.id.iv_fang)
    ImageView ivFang;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.tv_yaokou)
    TextView tvYaokou;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_yuyin)
    LinearLayout llYuyin;
    @Bind(R.id.activity_zhang_yan_jie_guo)
    LinearLayout activityZhangYanJieGuo;
    @Bind(R.id.ib_more)
    ImageButton ib_more;
    @Bind(R.id.iv_yuyin)
    ImageView iv_yuyin;
    @Bind(R.id.tuikuan)
    LinearLayout tuikuan;
    @Bind(R.id.tv_time_tag)
    TextView tvTimeTag;
    /**
     * Identifies where the screen was launched from. When it is empty, the ids come from the
     * orderstatus and orderid extras. The values "message" and "notify" read the zhangyanID extra,
     * and "notify" also reads messageID.
     */
    private String fromWhere;
    /**
     * Id of the message to mark as read. When it is empty, no read request follows a successful
     * load.
     */
    private String messageID;
    /**
     * Dialog for the detail request. The callback dismisses it only when the reference is
     * non-null, and onDestroy sets the reference to null.
     */
    private ProgressDialog progressDialog;
    private String zhangyanID;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Current animation frame, 0 to 2. Each tick advances it modulo 3 while the clip plays.
     */
    private int index = 1;
    /**
     * A new handler is created on every playAudioAnimation call. The previous handler is first
     * told to show the resting icon.
     */
    private ZhangYanJieGuoActivity.AudioAnimationHandler audioAnimationHandler = null;
    /**
     * One player serves the whole screen: setData gives it the clip, onClick starts or pauses it,
     * and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Counts timer ticks. It is reset to 0 when playback is paused from onClick.
     */
    private int tickCount = 0;
    /**
     * Rebuilt by getShareUrl immediately before the share dialog is created.
     */
    private String shareUrl;
    /**
     * Set only in onPrepared. Until then, taps on the voice row show a toast instead of playing.
     */
    private boolean isPrepared = false;
    /**
     * Stays null until a detail request succeeds. setData, the picture click and getShareUrl all
     * check it before use.
     */
    private ZhangYanDetailBean.DataEntity detail;

    /**
     * initView must run after ButterKnife.bind because it uses the bound fields. The branches
     * below choose the extra keys according to fromWhere. For a fromWhere value that is neither
     * empty, "message" nor "notify", zhangyanID stays null and no request is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_yan_jie_guo);
        ButterKnife.bind(this);
        initView();
        Intent intent = getIntent();
        fromWhere = intent.getStringExtra("fromWhere");
        if (TextUtils.isEmpty(fromWhere)) {//友盟
            Log.i("test111", "友盟");
            messageID = intent.getStringExtra("orderstatus");
            zhangyanID = intent.getStringExtra("orderid");
        }
        // A launch from the message list carries only the appraisal id. messageID stays null, so
        // no read request is sent.
        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("message")) {//消息列表
            Log.i("test111", "消息列表");
            zhangyanID = intent.getStringExtra("zhangyanID");
            Log.i("test111", "zhangyanID：" + zhangyanID);
        }
        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("notify")) {//小米
            Log.i("test111", "小米");
            zhangyanID = intent.getStringExtra("zhangyanID");
            messageID = intent.getStringExtra("messageID");
        }
        Log.i("test111", "zhangyanID:" + zhangyanID);
        Log.i("test111", "messageID:" + messageID);
        if (!TextUtils.isEmpty(zhangyanID)) {
            getZhangYanDetail();
        }
    }

    /**
     * 获取掌眼详情
     */
    private void getZhangYanDetail() {
        // Posts evaluationid to the detail endpoint while a dialog that Back cannot cancel covers
        // the screen. The reply is handled in the callback below.
        String url = "https://app.server.example/zhangyiyan/evaluation/detail.html";
        HashMap<String, String> params = new HashMap<>();
        params.put("evaluationid", zhangyanID);
        //弹窗
        progressDialog = new ProgressDialog(this);
        progressDialog.setMsg("正在加载");
        progressDialog.setCancelable(false);//设置是否可以通过点击Back键取消
        progressDialog.show();
        //开始请求
        RemoteDataHandler.asyncPost(url, params, this,
                false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        if (tvTimeTag == null) {//页面关闭，返回为空
                            return;
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                        String json = data.getJson();
                        Log.i("test111", "获取掌眼详情的Json:" + json);
                        if (json != null) {
                            //解析json
                            Gson gson = new Gson();
                            ZhangYanDetailBean zhanYanDetailBean = gson.fromJson(json, ZhangYanDetailBean.class);
                            // Only status 1 counts as success. Any other status shows a failure
                            // toast and leaves detail null, so the picture click does nothing and
                            // the share button reports that no data is available.
                            if (zhanYanDetailBean.getStatus() == 1) {//获取数据成功
                                // setData runs before the read request, so the screen is filled
                                // even when marking the message as read fails.
                                detail = zhanYanDetailBean.getData();
                                setData();
                                //设置已读
                                if (!TextUtils.isEmpty(messageID)) {
                                    setHaveRead();
                                }
                            } else {
                                ToastUtils.show(ZhangYanJieGuoActivity.this, "获取数据失败");
                            }
                        } else {//服务器没数据
                            ToastUtils.show(ZhangYanJieGuoActivity.this, "服务器错误");
                        }
                    }
                });
    }

    /**
     * 设置为已读
     */
    private void setHaveRead() {
        // Sends the user token and messageID. It is reached only after the detail has loaded and
        // messageID is non-empty.
        String token = myApp.getUserTicket();
        String url = "https://app.server.example/zhangyiyan/sysMsg/auth/msgRead.json";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("msgid", messageID);
        Log.i("test111", "params:" + params.toString());
        // This dialog is local to the read request and separate from the detail dialog field. The
        // callback dismisses it whatever the reply.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMsg("正在标记为已读");
        progressDialog.setCancelable(false);//设置是否可以通过点击Back键取消
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        RemoteDataHandler.asyncPost(url, params, this,
                false, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        progressDialog.dismiss();
                        String json = data.getJson();
                        Log.i("test111", "标记为已读Json:" + json);
                        if (json != null) {
                            //解析json
                            Gson gson = new Gson();
                            // Only the status of the reply is used. Status 1 shows the success
                            // toast, while any other status or a null body shows the failure
                            // toast.
                            ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                            if (shanChangBean.getStatus() == 1) {
                                Log.i("test", "标记为已读成功");
                                ToastUtils.show(ZhangYanJieGuoActivity.this, "标记已读成功");
                            } else {
                                ToastUtils.show(ZhangYanJieGuoActivity.this, "标记已读失败");
                            }
                        } else {
                            ToastUtils.show(ZhangYanJieGuoActivity.this, "标记已读失败");

                        }
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setData() {
        Log.i("test111", "setData");
        // Returns without change if no detail has been loaded.
        if (detail == null) {
            Log.i("test111", "null");
            return;
        }
        String evaluationpic;
        // The first piclist entry is preferred. When the list is null or empty, the cover picture
        // is used instead.
        if (detail.getPiclist() != null && detail.getPiclist().size() > 0) {
            ZhangYanDetailBean.DataEntity.PiclistEntity piclistEntity = detail.getPiclist().get(0);
            evaluationpic = piclistEntity.getEvaluationpic();
        } else {
            evaluationpic = detail.getCoverpic();
        }
        //设置图片
        Glide.with(this)
                .load(evaluationpic)
                .asBitmap()
                .error(R.mipmap.zanting)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Log.i("test111", "glide完毕");
                        double height = resource.getHeight();
                        double width = resource.getWidth();
                        Log.i("test111", "获取完宽高");
                        // Scales the height by the ratio of screen width to image width so the
                        // picture keeps its shape. For example, an image 800 wide and 600 high on
                        // a screen 1080 wide gets height 600 / 800 × 1080 = 810. Doubles are used
                        // because integer division would give 600 / 800 = 0.
                        height = height / width * MyApp.getScreenWidth();
                        ViewGroup.LayoutParams para = ivPic.getLayoutParams();
                        // The cast drops any fraction of a pixel.
                        para.height = (int) height;
                        para.width = MyApp.getScreenWidth();
                        ivPic.setLayoutParams(para);

                        ivPic.setImageBitmap(resource);
                        Log.i("test111", "设置完毕");
                    }
                });
        // A resulttype of 0 shows only the fake mark and 1 shows only the genuine mark. Any other
        // value leaves both views as the layout set them.
        int resulttype = detail.getResulttype();
        if (resulttype == 0) {//伪
            ivZhen.setVisibility(View.GONE);
            ivFang.setVisibility(View.VISIBLE);
        }
        if (resulttype == 1) {//真
            ivFang.setVisibility(View.GONE);
            ivZhen.setVisibility(View.VISIBLE);
        }
        tvName.setText(detail.getResultname());
        tvYear.setText(detail.getResultage());
        // typeid chooses the label shown before the value field: 1 gives kiln, 2 jade quality and
        // 3 variety. Any other type gives an empty label.
        int typeid = detail.getTypeid();
        String timeNameByType = "";
        switch (typeid) {
            case 1:
                timeNameByType = "窑口：";
                break;
            case 2:
                timeNameByType = "玉质：";
                break;
            case 3:
                timeNameByType = "品种：";
                break;
        }
        tvTimeTag.setText(timeNameByType);
        tvYaokou.setText(detail.getResultkiln());
        Log.i("test111", "窑口");
        // When resultaffix is null, the voice row is made INVISIBLE, so it still takes its space.
        // Otherwise the row is shown and the player loads the clip in the background.
        String mp3Url = detail.getResultaffix();
        Log.i("test111", "mp3Url:" + mp3Url);
        if (mp3Url != null) {
            Log.i("test111", "mp3Url != null");
            llYuyin.setVisibility(View.VISIBLE);
            try {
                Log.i("test111", "try");
                // setDataSource can throw IOException for a bad source, or IllegalStateException
                // if the player already has a source. Both exceptions are only printed, and
                // isPrepared then stays false.
                mediaPlayer.setDataSource(mp3Url);
                Log.i("test111", "setDataSource");
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        isPrepared = true;
                        Log.i("test111", "mediaPlayer.getDuration():" + mediaPlayer.getDuration());
                        // Converts the duration from milliseconds to whole seconds, then to
                        // minutes and seconds. For example, 75,400 ms gives 75 s, minute 1 and
                        // second 15, shown as "1:15"; 62,000 ms gives "1:02".
                        int time = mediaPlayer.getDuration() / 1000;
                        int minute = time / 60;
                        int second = time - minute * 60;
                        // A seconds part of 0 is shown as 1, so a clip shorter than one second
                        // reads "0:01".
                        if (second == 0) {
                            second = 1;
                        }
                        if (second < 10) {
                            tvTime.setText(minute + ":0" + second);
                        } else
                            tvTime.setText(minute + ":" + second);
                    }
                });
                Log.i("test111", "prepare");
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            llYuyin.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Uses the bound fields, so onCreate calls it after ButterKnife.bind. All four clickable views
     * send their clicks to onClick.
     */
    private void initView() {
        headTitle.setText("掌一眼结果");
        ib_more.setVisibility(View.VISIBLE);
        fanhui.setOnClickListener(this);
        ib_more.setOnClickListener(this);
        llYuyin.setOnClickListener(this);
        ivPic.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui://返回
                finish();
                break;
            case R.id.iv_pic://图片
                // 详情尚未加载时不打开大图
                if (detail == null) {
                    break;
                }
                ArrayList<String> picList = new ArrayList<>();
                // Only the cover picture is sent to the large-image screen, even when the result
                // view shows the first piclist image.
                picList.add(detail.getCoverpic());
                Intent intent = new Intent(this, DaTuActivity.class);
                intent.putExtra("JieGuoUrlsss", picList);
                intent.putExtra("flag", "jieguo");
                startActivity(intent);
                break;
            case R.id.ll_yuyin://语音
                // A tap before onPrepared only shows a toast and returns, so the animation does
                // not start.
                if (!isPrepared) {
                    ToastUtils.show(this, "语音还未准备完毕");
                    return;
                }
                // Pausing and seeking to 0 works as a stop, so the next tap plays from the start.
                // tickCount is reset along with it.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(0);
                    tickCount = 0;
                } else {
                    mediaPlayer.start();
                }
                // Runs after either branch. After a pause, the first tick finds the player idle,
                // posts the resting frame and stops the timer.
                playAudioAnimation(iv_yuyin);
                break;
            case R.id.ib_more:
                // shareUrl is rebuilt on every tap. When detail is null it keeps its earlier
                // value, which is null on the first tap, a toast is shown, and the dialog is still
                // created.
                getShareUrl();
                new ShareDialogUtils(this, new ShareAction(this),
                        shareUrl, "掌一眼",
                        "辨真伪，一“掌”便知，随时随地，专业解答。下载吧，红包拿到手软！");
                break;
        }
    }

    /**
     * 获取要分享的地址
     */
    private void getShareUrl() {
        if (detail == null) {
            ToastUtils.show(this, "暂无获取到分享信息");
            return;
        }
        // Builds the query string in the map's iteration order, so the key order is not fixed, and
        // the string ends with a trailing '&'. For example, it may give "type=1&evaluationid=42&".
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("evaluationid", detail.getEvaluationid() + "");
        String pkey = "";
        if (params != null) {
            for (String key : params.keySet()) {
                pkey += key + "=" + params.get(key) + "&";
            }
        }
        shareUrl = "http://app.server.example/zhangyiyan/shareurl/resultshare.json?" + pkey;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void playAudioAnimation(ImageView imageView) {
        // Cancels any timer already running, so only one task drives the icon at a time.
        stopTimer();
        mTimer = new Timer();
        // Sends 3 to the previous handler so its icon returns to the resting frame before the new
        // handler takes over.
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }
        audioAnimationHandler = new ZhangYanJieGuoActivity.AudioAnimationHandler(imageView);
        // The task runs on the Timer's background thread. It therefore posts messages to the
        // handler instead of changing the ImageView directly.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                tickCount++;
                float seconds = tickCount * 300 / 1000;

                if (mediaPlayer.isPlaying()) {
                    // Starting from the initial value 1, index runs 2, 0, 1, 2 and so on,
                    // selecting the three icon frames in turn.
                    index = (index + 1) % 3;
                    Message msg = new Message();
                    msg.what = index;
                    audioAnimationHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);
                    stopTimer();
                }
            }
        };

        // The first tick runs at once and later ticks follow every 300 ms.
        mTimer.schedule(mTimerTask, 0, 300);
    }

    /**
     * The null checks let it run when nothing is scheduled. Clearing both fields lets
     * playAudioAnimation start with new objects.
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
        // Stops only the icon animation; the player itself is not paused here. It also clears the
        // flag in Word.
        stopTimer();
        Word.isZhangYanJieGuoOpened = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog = null;
        // Playback stops only if the clip is playing at the time. The player is then released.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    /**
     * Created inside playAudioAnimation, which runs from onClick on the main thread. It therefore
     * uses the main looper, so the icon changes happen on the UI thread. Messages 0 to 2 pick the
     * three frames, and any other value, such as 3, shows the third frame as the resting icon.
     */
    class AudioAnimationHandler extends Handler {

        ImageView imageView;

        public AudioAnimationHandler(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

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
}
