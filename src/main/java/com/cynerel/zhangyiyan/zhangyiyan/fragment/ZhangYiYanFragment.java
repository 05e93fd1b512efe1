/*
 * Shows the entry screen for appraisal requests: category images that, for a logged-in user with a
 * complete profile, open the request flow, plus a countdown panel for a pending request. Each
 * resume dismisses old dialogs and asks the server for an unfinished request; if one exists, the
 * seconds left are computed from its deadline and a one-second Timer feeds updateBarHandler, which
 * redraws the ring and clock and polls the status. Poll states 1 to 5 stop the timer and show a
 * dialog or the result screen, whose dismiss flags decide between the idle panel and a new query.
 * unfinishBean, max, i and zhangYanStatus are shared across these steps.
 */
package com.cynerel.zhangyiyan.zhangyiyan.fragment;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.activity.LoginActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.PersonalInfoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhangYanJieGuoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhaoShuiActivity;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseFragment;
import com.cynerel.zhangyiyan.zhangyiyan.bean.KindBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UnFinishBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ZhangYanJiLuBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ZhangYanStatusBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ConnectionFailDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.KanBuLiaoDialog;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.PayFailDialog2;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.UpLoadFailDialog2;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RoundprogressBar2;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MoveUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for three of the category images; the other three get their own
 * listeners that only show a toast.
 */
public class ZhangYiYanFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Filled in by ButterKnife.bind in onCreateView and reset to null in onDestroyView; network
     * callbacks and the animator test one of these fields for null to tell whether the view still
     * exists.
     */
    @Bind(R.id.tv_laoyaoci)
    ImageView tvLaoyaoci;
    @Bind(R.id.tv_gaoguyu)
    ImageView tvGaoguyu;
    @Bind(R.id.tv_qingtongqi)
    ImageView tvQingtongqi;
    @Bind(R.id.zhangyiyan)
    RelativeLayout zhangyiyan;
    @Bind(R.id.roundProgressBar2)
    RoundprogressBar2 roundProgressBar2;
    @Bind(R.id.tv_fen)
    TextView tvFen;
    @Bind(R.id.tv_miao)
    TextView tvMiao;
    @Bind(R.id.zhengzaizhangyan)
    LinearLayout zhengzaizhangyan;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.iv_modern_photo)
    ImageView ivModernPhoto;
    @Bind(R.id.iv_old_icon)
    ImageView ivOldIcon;
    @Bind(R.id.iv_laozisha)
    ImageView ivLaozisha;


    /**
     * Replaced together by startAnim and cancelled together by stopTimer; because startAnim stops
     * the old pair first, at most one countdown task is scheduled.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Latest parsed reply of the unfinished-request query; the status poll, the dialogs and the
     * result screen all read the evaluation id, type, user id and star count from it.
     */
    private UnFinishBean unfinishBean;
    /**
     * The dialogs are created on first use and kept for reuse; onResume dismisses any that are
     * still open.
     */
    private KanBuLiaoDialog kanBuLiaoDialog;
    private ConnectionFailDialog connectionFailDialog;
    private PayFailDialog2 payFailDialog2;
    private UpLoadFailDialog2 upLoadFailDialog2;
    /**
     * Full countdown length in seconds; a pending request replaces it with its time in minutes
     * times 60, e.g. 5 minutes gives 300.
     */
    private int max = 300;   //原始总时间
    /**
     * Seconds remaining; the timer task lowers it by one per tick only while 0 <= i < max.
     */
    private int i = 0;   //剩余时间，设置剩余时间的时候必须每次i的值减1
    private ZhangYanJiLuBean.DataEntity dataEntity;
    /**
     * Last state reported by the status poll; while it is 0 an expired countdown keeps asking for
     * a poll every second, any other value stops the timer after the next request.
     */
    private int zhangYanStatus = 0;   //掌眼的状态

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views must be bound before startAnimations runs, because the animator writes rotation to
        // the bound images.
        View view = inflater.inflate(R.layout.fragment_zhangyiyan, container, false);
        ButterKnife.bind(this, view);

        if (tvLaoyaoci != null) {
            startAnimations();
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the click listeners set by setLeiBieState attach to views
        // that are already bound.
        setLeiBieState();
    }


    /**
     * Posts parentid 0 and stores the parsed KindBean in the static Word.kindBean, which
     * setLeiBieState reads; a reply arriving after the view is unbound (progressBar null) is
     * ignored and nothing is stored.
     */
    private void getLerBieFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("parentid", "0");

        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/zytype/getbypid.html", params, getContext(), false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                String json = responseData.getJson();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    if (json != null) {
                        Gson gson = new Gson();
                        KindBean kindBean = gson.fromJson(json, KindBean.class);
                        Word.kindBean = kindBean;
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer before unbinding keeps new ticks from being scheduled once the view
        // fields have been nulled.
        stopTimer();
        ButterKnife.unbind(this);
    }


    /**
     * 停止摇摆动画
     */
    private void stopAnimstions() {

        // Needs the bound views; called after onDestroyView these fields would be null.
        tvLaoyaoci.clearAnimation();
        tvGaoguyu.clearAnimation();
        tvQingtongqi.clearAnimation();
        ivLaozisha.clearAnimation();
        ivModernPhoto.clearAnimation();
        ivOldIcon.clearAnimation();


    }


    /**
     * 开启摇摆动画
     */
    private void startAnimations() {

        // One animator drives all six images, so they swing in step between -20 and 20 degrees,
        // 700 ms per swing, reversing direction on each repeat without end.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(-20, 20);
        valueAnimator.setDuration(700);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // After the fields are unbound the animator cancels itself on its next frame
                // instead of writing to null views.
                if (tvLaoyaoci == null) {
                    valueAnimator.cancel();
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                tvLaoyaoci.setRotation(value);
                tvGaoguyu.setRotation(value);
                tvQingtongqi.setRotation(value);
                ivLaozisha.setRotation(value);
                ivModernPhoto.setRotation(value);
                ivOldIcon.setRotation(value);

            }
        });


        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(Animation.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.start();

    }


    /**
     * 设置各个类别的状态
     */
    private void setLeiBieState() {

        // Click listeners are wired before the category check, so the images respond even when no
        // category list has been loaded; with Word.kindBean null a toast is shown and the method
        // returns.
        initView1();

        if (Word.kindBean == null) {
            ToastUtils.show(getContext(),"未获取到可用类别");
            return;
        } else {
            List<KindBean.DataEntity> data = Word.kindBean.getData();
            for (int i = 0; i < data.size(); i++) {

                KindBean.DataEntity dataEntity = data.get(i);
                int typeid = dataEntity.getTypeid();
                int isuse = dataEntity.getIsuse();


            }

        }


    }

    /**
     * 关闭已弹出的Dialog
     */
    private void initView2() {


        // Called from onResume so a dialog left open on an earlier visit does not stay over the
        // screen while the state is fetched again.
        if (kanBuLiaoDialog != null) {
            Log.i("test111", "kanBuLiaoDialog:" + kanBuLiaoDialog);
            kanBuLiaoDialog.dismiss();
        }

        if (connectionFailDialog != null) {
            Log.i("test111", "connectionFailDialog:" + connectionFailDialog);
            connectionFailDialog.dismiss();
        }

        if (payFailDialog2 != null) {
            Log.i("test111", "payFailDialog2:" + payFailDialog2);
            payFailDialog2.dismiss();
        }

        if (upLoadFailDialog2 != null) {
            Log.i("test111", "upLoadFailDialog2:" + upLoadFailDialog2);
            upLoadFailDialog2.dismiss();
        }

    }

    /**
     * 从服务器获取是否有未完成掌眼的数据，是则执行倒计时操作，否则可以进行掌眼
     */
    private void getDataFromServer() {

        // Without a login ticket there is nothing pending to look up, so the user is marked free
        // to start a request and the idle panel is shown without a network call.
        String ticket = MyApp.getInstance().getUserTicket();

        if (TextUtils.isEmpty(ticket)) {
            //可以掌眼
            myApp.setZhangYanState(1);
            initView();
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("token", ticket);

            // Reply handling: status 1 and 402 both mean no pending request and show the idle
            // panel, 403 changes nothing, and any other status with data switches to the countdown
            // panel.
            RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/evaluation/auth/unfinish.html", params, getContext(), false, new RemoteDataHandler.Callback() {


                @Override
                public void dataLoaded(ResponseData responseData) {
                    // Returns early when the reply arrives after the view was unbound.
                    if (zhengzaizhangyan == null) {
                        return;
                    }
                    String json = responseData.getJson();
                    Log.i("test111", "是否有未完成掌眼的json:" + json);
                    if (json != null) {
                        Gson gson = new Gson();
                        // Overwrites the stored reply, so later status polls and dialogs use this
                        // request's ids.
                        unfinishBean = gson.fromJson(json, UnFinishBean.class);
                        int status = unfinishBean.getStatus();
                        if (status == 1) {
                            //可以掌眼
                            myApp.setZhangYanState(1);
                            initView();
                        } else if (status == 402) {
                            //可以掌眼
                            myApp.setZhangYanState(1);
                            initView();
                        } else if (status == 403) {
                        } else {
                            if (unfinishBean != null && unfinishBean.getData() != null) {
                                // The server's time is in minutes; e.g. a time of 3 sets max to
                                // 180 seconds.
                                max = unfinishBean.getData().getTime() * 60;
                                Log.i("test111","max:"+max);
                                //正在掌眼,不可掌眼
                                myApp.setZhangYanState(0);
                                int type = unfinishBean.getData().getZyevaluation().getTypeid();
                                // Stores the pending request's category type in the shared
                                // Word.evaluationType.
                                Word.evaluationType = type;
                                Log.i("test111", "Word.evaluationType:" + Word.evaluationType);
                                initViewZhengzaizhangyan();
                            }
                        }
                    } else {
                        ToastUtils.show(getContext(), "服务器错误");
                    }
                }
            });
        }

    }

    /**
     * 初始化正在掌眼UI
     */
    private void initViewZhengzaizhangyan() {
        Log.i("test111", "initViewZhengzaizhangyan");

        // Hides the category panel and shows the countdown panel.
        zhengzaizhangyan.setVisibility(View.VISIBLE);
        zhangyiyan.setVisibility(View.GONE);

        UnFinishBean.DataEntity data = unfinishBean.getData();
        Log.i("test111", "data:" + data);
        if (data == null) {
            Log.i("test111", "data===null");
        } else {
            long overtime = data.getZyevaluation().getOvertime();
            long current = System.currentTimeMillis();  //单位是毫秒
            // Seconds left are the deadline in epoch milliseconds minus now, divided by 1000; e.g.
            // a deadline 90 000 ms ahead gives i = 90, and a past deadline gives a negative i.
            i = (int) (overtime - current) / 1000;
            Log.i("test111", "i:" + i);


            // Holds i below max so the first tick can still decrement it; e.g. with max 300, i =
            // 300 becomes 299 and the ring starts at progress 1.
            if (i >= max) {
                i = max - 1;
            }

            // A negative i means the deadline has passed: the ring shows full (1 of 1) and the
            // clock 00:00; the timer still starts, and its first tick, finding i out of range,
            // requests a status poll.
            if (i >= 0 && i < max) {
                roundProgressBar2.setMax(max);
                roundProgressBar2.setProgress(max - i);
            } else {
                roundProgressBar2.setMax(1);
                roundProgressBar2.setProgress(1);

                tvFen.setText("00");
                tvMiao.setText("00");
            }
            startAnim();
        }


    }

    /**
     * 获取掌眼状态
     */
    private void getZhangYanStatus() {

        HashMap<String, String> params = new HashMap<>();
        // The evaluation id is sent only when the last unfinished-query status was not 1;
        // otherwise the post carries no parameters.
        if (unfinishBean != null && unfinishBean.getStatus() != 1) {
            int evaluationid = unfinishBean.getData().getZyevaluation().getEvaluationid();
            params.put("evaluationid", evaluationid + "");
        }

        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan/evaluation/status.html", params, getActivity(), false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                String json = responseData.getJson();

                Log.i("test111", "掌眼状态的json:" + json);

                if (json != null) {
                    Gson gson = new Gson();
                    ZhangYanStatusBean zhangYanStatusBean = gson.fromJson(json, ZhangYanStatusBean.class);
                    // Only a reply status of 1 is acted on; its data field is the request state,
                    // stored first so the timer task sees it, then dispatched to switchStatus2.
                    if (zhangYanStatusBean.getStatus() == 1) {
                        int status = zhangYanStatusBean.getData();
                        zhangYanStatus = status;
                        switchStatus2(status);
                    }

                }
            }
        });

    }

    /**
     * Turns the polled state into UI: 0 leaves the countdown running, 1 to 5 stop the timer and
     * then show a dialog or the result screen. Each dialog is shown only when not already showing,
     * so repeated polls do not stack it, while its dismiss listener is set again on every call.
     */
    private void switchStatus2(int status) {
        switch (status) {

            case 0:
                //loading
                Log.i("test111", "==============0=================");
                break;
            case 1:
                //看不了了
                Log.i("test111", "==============1=================");
                stopTimer();   //关闭计时器
                if (unfinishBean != null && unfinishBean.getStatus() != 1) {
                    int evaluationid_0 = unfinishBean.getData().getZyevaluation().getEvaluationid();
                    Log.i("test111", "kanBuLiaoDialog:" + evaluationid_0);

                    // Created on first need and reused on later polls.
                    if (kanBuLiaoDialog == null) {
                        kanBuLiaoDialog = new KanBuLiaoDialog(getActivity());
                    }

                    if (!kanBuLiaoDialog.isShowing()) {
                        Log.i("test111", "1-----show");
                        int evaluationid = unfinishBean.getData().getZyevaluation().getEvaluationid();
                        Log.i("test111", "1-----id:" + evaluationid);

                        UnFinishBean.DataEntity data = unfinishBean.getData();
                        UnFinishBean.DataEntity.ZyevaluationEntity zyevaluation = data.getZyevaluation();
                        int starnum = zyevaluation.getStarnum();
                        kanBuLiaoDialog.setEvaluationid(unfinishBean.getData().getZyevaluation().getEvaluationid() + "");
                        kanBuLiaoDialog.setStartNum(starnum);
                        kanBuLiaoDialog.setTypeid(zyevaluation.getTypeid());
                        kanBuLiaoDialog.show();
                        // Marked non-cancelable, so only the dialog's own actions close it.
                        kanBuLiaoDialog.setCancelable(false);
                    }

                    kanBuLiaoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Only a completed refund marks the user free again and shows the idle
                            // panel; otherwise this listener changes nothing.
                            boolean isTuiKuanSuccess = kanBuLiaoDialog.isTuiKuanSuccess;
                            if (isTuiKuanSuccess) {
                                myApp.setZhangYanState(1);
                                initView();

                            }
                        }
                    });


                }

                break;
            case 2:
                //重新呼叫
                Log.i("test111", "==============2=================");
                stopTimer();   //关闭计时器
                int old = unfinishBean.getData().getZyevaluation().getEvaluationid();
                Log.i("test111", "过期ID:" + old);
                if (unfinishBean != null && unfinishBean.getStatus() != 1) {

                    if (connectionFailDialog == null) {
                        int evaluationid = unfinishBean.getData().getZyevaluation().getEvaluationid();
                        Log.i("test111", "添加的过期ID:" + evaluationid);
                        connectionFailDialog = new ConnectionFailDialog(getActivity());
                    }

                    if (!connectionFailDialog.isShowing()) {
                        Log.i("test111", "show");
                        connectionFailDialog.setEvaluationid(unfinishBean.getData().getZyevaluation().getEvaluationid() + "");

                        UnFinishBean.DataEntity data = unfinishBean.getData();
                        UnFinishBean.DataEntity.ZyevaluationEntity zyevaluation = data.getZyevaluation();
                        int typeid = zyevaluation.getTypeid();
                        connectionFailDialog.setBeUserid(unfinishBean.getData().getZyevaluation().getBeuserid() + "");
                        connectionFailDialog.setType(typeid);
                        connectionFailDialog.show();
                        connectionFailDialog.setCancelable(false);
                    }

                    connectionFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // After a successful re-call, i is reset and the unfinished query runs
                            // again, which can restart the countdown from the server's new
                            // deadline.
                            boolean isReCallSuccess = connectionFailDialog.isReCallSuccess;

                            if (isReCallSuccess) {


                                //去请求服务器是否有未完成掌眼
                                i = 0;
                                getDataFromServer();

                            }
                        }
                    });

                }
                break;
            case 3:
                //有分数可以查看了
                Log.i("test111", "==============3=================");
                stopTimer();   //关闭计时器

                // The static flag keeps repeated polls from opening the result screen more than
                // once; this class sets it and never clears it.
                if (Word.isZhangYanJieGuoOpened) {

                } else {
                    Word.isZhangYanJieGuoOpened = true;
                    Intent intent = new Intent(getActivity(), ZhangYanJieGuoActivity.class);
                    // The result screen gets the evaluation id as a string and the origin marker
                    // "message".
                    intent.putExtra("zhangyanID", unfinishBean.getData().getZyevaluation().getEvaluationid() + "");
                    intent.putExtra("fromWhere", "message");
                    startActivity(intent);
                }


                break;
            case 4:
                //上传失败
                Log.i("test111", "==============4=================");
                stopTimer();   //关闭计时器
                // As in cases 1 and 2, the dialog is used only when the last unfinished-query
                // status was not 1.
                if (unfinishBean != null && unfinishBean.getStatus() != 1) {

                    if (upLoadFailDialog2 == null) {
                        upLoadFailDialog2 = new UpLoadFailDialog2(getActivity());
                    }

                    if (!upLoadFailDialog2.isShowing()) {

                        upLoadFailDialog2.setEvaluationid(unfinishBean.getData().getZyevaluation().getEvaluationid());
                        upLoadFailDialog2.show();
                        upLoadFailDialog2.setCancelable(false);
                    }

                    upLoadFailDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // A completed refund marks the user free and returns to the idle
                            // panel.
                            if (upLoadFailDialog2.isTuiKuanSuccess) {
                                myApp.setZhangYanState(1);
                                initView();
                            }
                        }
                    });
                }


                break;
            case 5:
                //支付失败
                Log.i("test111", "==============5=================");
                stopTimer();   //关闭计时器

                // This case has no unfinished-status check and hands the whole stored reply to the
                // dialog.
                if (payFailDialog2 == null) {
                    payFailDialog2 = new PayFailDialog2(getActivity());
                }

                if (!payFailDialog2.isShowing()) {
                    payFailDialog2.setUnFinishBean(unfinishBean);
                    payFailDialog2.show();
                    payFailDialog2.setCancelable(false);
                }

                payFailDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        boolean isCancle = payFailDialog2.isCancle;
                        // When the dialog reports isCancle, the unfinished query runs again to
                        // rebuild the screen from the server state.
                        if (isCancle) {


                            //去请求服务器是否有未完成掌眼
                            getDataFromServer();

                        }

                    }
                });

                break;
        }

    }


    /**
     * 开启计时器
     */
    private void startAnim() {
        // Stopping first keeps a single task running; the task starts at once and then repeats
        // every second on the Timer's own thread, which is why it only posts messages and leaves
        // view updates to updateBarHandler.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // While 0 <= i < max each tick lowers i and sends the new value in arg1; e.g. i =
                // 61 sends 60, and i = 0 sends -1.
                if (i < max && i >= 0) {
                    i--;   //减去1秒
                    Message message = new Message();
                    message.arg1 = i;
                    updateBarHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    // arg2 = -1 marks a message that asks only for a status poll, sent one second
                    // later.
                    message.arg2 = -1;

                    if (zhangYanStatus == 0) {
                        //继续刷新

                        updateBarHandler.sendMessageDelayed(message, 1000);
                    } else {
                        updateBarHandler.sendMessageDelayed(message, 1000);
                        // A nonzero state means the poll has already produced a result, so after
                        // this last request the timer is stopped.
                        stopTimer();
                    }
                }
            }
        };

        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 关闭计时器
     */
    private void stopTimer() {
        // Fields already null are skipped, so this can be called from every status case and
        // lifecycle method in any order.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    /**
     * The handler is tied to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and can update views.
     */
    Handler updateBarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.arg2 == -1) {
                //arg2为-1表示不用刷新时间显示，直接刷新状态
                getZhangYanStatus();   //获取掌眼状态


            } else {
                roundProgressBar2.setMax(max);

                // Worked example: arg1 = 125 gives minute 2, shown as "02", and miao 125 - 120 + 1
                // = 6, shown as "06".
                int minute = msg.arg1 / 60;
                if (minute >= 10) {
                    tvFen.setText(minute + "");
                } else {
                    tvFen.setText("0" + minute);
                }
                // When i has just dropped to -1, minute is 0 and miao is 0, so the clock reads
                // 00:00.
                int miao = msg.arg1 - minute * 60 + 1;

                if (miao <= 0) {
                    tvMiao.setText("00");
                } else if (miao < 10) {
                    tvMiao.setText("0" + miao);
                } else {
                    tvMiao.setText(miao + "");
                }
                // The ring fills as time passes: progress is the elapsed seconds, max minus
                // remaining.
                roundProgressBar2.setProgress(max - msg.arg1);

                // Polls when the remaining seconds are a multiple of five, e.g. 295, 290 and 0,
                // but not -1.
                if (msg.arg1 % 5 == 0) {
                    //每5秒根据服务器状态判断是否可以显示了
                    getZhangYanStatus();   //获取掌眼状态
                }

            }


        }
    };


    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen clears old dialogs and rebuilds the state from the server
        // instead of resuming the countdown that onPause stopped.
        initView2();
        getDataFromServer();
    }


    @Override
    public void onPause() {
        super.onPause();

        // Stopping here means the countdown pauses off-screen; onResume recomputes i from the
        // deadline.
        stopTimer();
    }

    /**
     * 初始化掌眼UI
     */
    private void initView() {

        // Shows the category panel and hides the countdown panel.
        zhengzaizhangyan.setVisibility(View.GONE);
        zhangyiyan.setVisibility(View.VISIBLE);


    }


    private void initView1() {

        // These three images only show a not-yet-open toast; the other three go through this
        // fragment's onClick.
        ivLaozisha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showZhengZaiKaiTong(getActivity());
            }
        });
        ivModernPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showZhengZaiKaiTong(getActivity());
            }
        });
        ivOldIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showZhengZaiKaiTong(getActivity());

            }
        });

        tvGaoguyu.setOnClickListener(this);
        tvLaoyaoci.setOnClickListener(this);
        tvQingtongqi.setOnClickListener(this);
    }

    private void setShake(ImageView iv) {
        // Rotates 0 to 20 degrees about the image's centre, 800 ms per swing, reversing on each
        // repeat without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(!rotateAnimation.getFillAfter());
        rotateAnimation.setStartOffset(0);
        rotateAnimation.setRepeatMode(Animation.REVERSE);

        // Attaches the animation to the image and starts it at once.
        iv.setAnimation(rotateAnimation);
        rotateAnimation.startNow();

    }

    @Override
    public void onClick(View v) {
        // Each category needs a login and complete profile info. It then stores its type in
        // Word.evaluationType (3, 1 or 2) and passes the same value as the TYPE extra.
        switch (v.getId()) {
            case R.id.tv_qingtongqi:
                // 判断是否已经登录
                if (!MyApp.getInstance().isLogin()) {
                    // Without a login the user is sent to the login screen and nothing else
                    // happens.
                    MoveUtils.go(getContext(), LoginActivity.class);
                    return;
                }
                // With an incomplete profile a centred toast is shown and the profile screen opens
                // instead of the request flow.
                if (!MyApp.getInstance().isInfoComplete()) {
                    ToastUtils.showCenter(getContext(), "请先完善信息再操作!");
                    getContext().startActivity(new Intent(getContext(), PersonalInfoActivity.class));

                    return;
                }
                Word.evaluationType = 3;
                Intent intent3 = new Intent(getActivity(), ZhaoShuiActivity.class);
                intent3.putExtra("TYPE", 3);
                startActivity(intent3);
                break;
            case R.id.tv_laoyaoci:
                // 判断是否已经登录
                if (!MyApp.getInstance().isLogin()) {
                    MoveUtils.go(getContext(), LoginActivity.class);
                    return;
                }
                if (!MyApp.getInstance().isInfoComplete()) {
                    ToastUtils.showCenter(getContext(), "请先完善信息再操作!");
                    getContext().startActivity(new Intent(getContext(), PersonalInfoActivity.class));

                    return;
                }
                Word.evaluationType = 1;

                Intent intent1 = new Intent(getActivity(), ZhaoShuiActivity.class);
                intent1.putExtra("TYPE", 1);
                startActivity(intent1);
                break;
            case R.id.tv_gaoguyu:

                // 判断是否已经登录
                if (!MyApp.getInstance().isLogin()) {
                    MoveUtils.go(getContext(), LoginActivity.class);
                    return;
                }
                if (!MyApp.getInstance().isInfoComplete()) {
                    ToastUtils.showCenter(getContext(), "请先完善信息再操作!");
                    getContext().startActivity(new Intent(getContext(), PersonalInfoActivity.class));

                    return;
                }
                Word.evaluationType = 2;

                Intent intent2 = new Intent(getActivity(), ZhaoShuiActivity.class);
                intent2.putExtra("TYPE", 2);
                startActivity(intent2);
                break;
        }


    }
}
