/*
 * Shows a red-packet card whose amount and id come from the launching intent, claims that packet
 * from the server when the open button is pressed, and then flips the card to show the result on
 * its back face. A claimed amount of at least 1 is chained straight into a withdrawal request sent
 * in fen, and a successful withdrawal sets the activity result to RESULT_OK. moneyID is shared by
 * the claim request and the share link. The flip relies on initAnimator running before
 * setAnimatorListener and startAnimation, and setCameraDistance runs before any flip starts.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.LingHongBaoBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TiXianBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ShareDialogUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;
import com.umeng.socialize.ShareAction;

import java.util.HashMap;

public class DaJiaKanHongBaoActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.ib_kai)
    ImageButton ibKai;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_money)
    LinearLayout llMoney;
    @Bind(R.id.ib_share)
    ImageButton ibShare;
    /**
     * Intent origin that decides which extra names hold the amount and id; it stays null or empty
     * when the launcher sent no such extra.
     */
    private String fromWhere;
    private String money;
    /**
     * Reward id sent both to the claim endpoint and in the share link; it stays null when no
     * matching extra was found.
     */
    private String moneyID;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.ll_front)
    LinearLayout llFront;
    @Bind(R.id.ll_zhushi)
    LinearLayout ll_zhushi;

    private AnimatorSet mBackAnimator;
    private AnimatorSet mFrontAnimator;
    /**
     * True while the front face is the one showing; each startAnimation call swaps the animator
     * targets and flips this flag.
     */
    private boolean            isShowFront     = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_jia_kan_hong_bao);
        // Binding must happen before initView, because every @Bind field is null until then.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headTitle.setText("大家看红包");
        tvText.setText("大家看红包");
        fanhui.setOnClickListener(this);
        ibKai.setOnClickListener(this);
        ibShare.setOnClickListener(this);
        ll_zhushi.setVisibility(View.GONE);

        // Reads the extras in one of three ways. "utils" reads money/moneyID, while an empty or
        // null origin and "xiaomi" both read price/rewardid. Any other origin leaves money and
        // moneyID null.
        Intent intent = getIntent();
        fromWhere = intent.getStringExtra("fromWhere");
        if (!TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equals("utils")) {
                money = intent.getStringExtra("money");
                moneyID = intent.getStringExtra("moneyID");
            }
        }

        Log.i("test111", "fromWhere:" + fromWhere);
        if (TextUtils.isEmpty(fromWhere)) {
            Log.i("test111", "友盟");
            money = intent.getStringExtra("price");
            moneyID = intent.getStringExtra("rewardid");
        }

        if (!TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equals("xiaomi")) {
                money = intent.getStringExtra("price");
                moneyID = intent.getStringExtra("rewardid");
            }
        }
        tvMoney.setText(money);

        // The listener attaches to mFrontAnimator, so initAnimator has to run first or
        // setAnimatorListener would hit a null field.
        initAnimator();
        setAnimatorListener();

        setCameraDistance();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.ib_share:
                // Passes the link from getShareUrl together with a title and a description to
                // ShareDialogUtils; the created instance is not kept.
                new ShareDialogUtils(DaJiaKanHongBaoActivity.this,
                        new ShareAction(this), getShareUrl(), "掌一眼", "红包天天有，多少靠眼力。下载吧，长知识，新体验！");
                break;
            case R.id.ib_kai:
                lingHongbao();
                break;
        }
    }

    /**
     * Builds the share query by appending key=value& for each entry, for example
     * type=1&rewardid=42& in HashMap iteration order. ""+moneyID turns a null id into the text
     * null.
     */
    private String getShareUrl(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("rewardid", ""+moneyID);
        String pkey = "";
        if(params != null){
            for (String key : params.keySet()) {
                pkey += (key + "="+params.get(key)+"&");
            }
        }
        return "http://app.server.example/zhangyiyan/shareurl/hongbaoshare.json?" + pkey;
    }


    /**
     * Last claim response, kept as a field so it outlives the asynchronous callback.
     */
    private LingHongBaoBean lingBean;
    private void lingHongbao() {
        // The user ticket goes out as the token, so the server decides which account receives the
        // packet.
        final String token = myApp.getUserTicket();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("rewardid", moneyID);
        Log.i("test111", "rewardid:" + moneyID);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMsg("正在加载");
        // A non-cancelable progress dialog blocks further taps until the callback dismisses it,
        // which is the first thing dataLoaded does.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan//reward/auth/savemoney.html", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "红包Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    lingBean = gson.fromJson(json, LingHongBaoBean.class);
                    // Only status 1 counts as a claim; any other status just toasts the server
                    // message, and the card stays unflipped.
                    if (lingBean.getStatus() == 1) {
                        LingHongBaoBean.DataEntity dataBean = lingBean.getData();
                        // Either way the back face is made visible before flipping. An amount of
                        // 0.5 only shows the insufficient-balance note, while 3.2 also triggers
                        // toTiXian(3.2).
                        if (dataBean.getAmount() < 1) {
                            tvChange.setText("红包余额不足提现，请到酬金中查看");
                            llBack.setVisibility(View.VISIBLE);
                            startAnimation();
                            headTitle.setText("领取红包");
                        } else {
                            llBack.setVisibility(View.VISIBLE);
                            startAnimation();
                            headTitle.setText("领取红包");
                            double amountdprice = dataBean.getAmount();
                            toTiXian(amountdprice);
                        }
                    } else {
                        ToastUtils.show(DaJiaKanHongBaoActivity.this, lingBean.getMessage());
                    }
                } else {
                    ToastUtils.show(DaJiaKanHongBaoActivity.this, "服务器错误");
                }
            }
        });

    }

    /**
     * Requests a withdrawal of the claimed amount, converted to whole fen; 3.2 becomes
     * Math.round(320.0) = 320. Rounding instead of truncating keeps binary fractions like 319.9999
     * from dropping a fen.
     */
    private void toTiXian(double price) {
        int fenPrice = (int) Math.round(price * 100);
        final String token = myApp.getUserTicket();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("price", "" + fenPrice);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMsg("正在加载");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RemoteDataHandler.asyncPost("https://app.server.example/zhangyiyan//wxpay/auth/sendRedpack.html", params, this, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "提现的Json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    TiXianBean tiXianBean = gson.fromJson(json, TiXianBean.class);
                    int status = tiXianBean.getStatus();
                    // Status 1 only sets the result for the caller and does not finish the
                    // activity. Status 0 writes a note on the back face, and any other status is
                    // ignored.
                    if (status == 1) {
                        ToastUtils.show(DaJiaKanHongBaoActivity.this, "提现成功");
                        DaJiaKanHongBaoActivity.this.setResult(RESULT_OK);

                    } else if (status == 0) {
                        tvChange.setText("账户余额不足，请到酬金中查看");
                    }

                } else {
                    ToastUtils.show(DaJiaKanHongBaoActivity.this, "服务器错误");
                }
            }
        });
    }

    /**
     * Builds a bottom-anchored share dialog; its two share entries only show a toast, and the
     * close button dismisses it.
     */
    private void showShareDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        Window dialogWindow = dialog.getWindow();
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 设置在底部弹出
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // With bottom gravity, y is an offset upward from the bottom edge rather than an absolute
        // position.
        lp.y = 100;// 设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);
        dialog.setContentView(R.layout.dialog_share);//设置dialog的布局
        ImageButton ib_close = (ImageButton) dialog.findViewById(R.id.ib_close);
        LinearLayout ll_weixin = (LinearLayout) dialog.findViewById(R.id.ll_weixin);
        LinearLayout ll_cycle = (LinearLayout) dialog.findViewById(R.id.ll_cycle);

        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(DaJiaKanHongBaoActivity.this, "分享到微信");
            }
        });

        ll_cycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(DaJiaKanHongBaoActivity.this, "分享到朋友圈");
            }
        });

        dialog.show();//显示对话框
    }

    /**
     * 初始化动画
     */
    private void initAnimator() {
        // The in-animator later drives the face being revealed and the out-animator the face being
        // hidden; which layout each drives is set in startAnimation.
        mFrontAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_in);
        mBackAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_out);
    }

    /**
     * 设置翻转时的摄像头距离
     */
    private void setCameraDistance() {
        // The distance is scaled by screen density so the perspective looks the same on every
        // display. At density 2.0 it becomes 12000, which keeps the rotating faces from distorting
        // or clipping during the flip.
        int distance = 6000;
        float scale = getResources().getDisplayMetrics().density * distance;
        llFront.setCameraDistance(scale);
        llBack.setCameraDistance(scale);
    }

    /**
     * 设置动画监听
     */
    private void setAnimatorListener() {
        // Only the in-animator has a listener, so its start and end alone decide the button lock
        // and the hiding of llFront.
        mFrontAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 翻转开始后禁用开红包按钮
                ibKai.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides llFront whichever face this animator was targeting, so a flip back to the
                // front still ends with llFront gone.
                llFront.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    @Bind(R.id.tv_change)
    TextView tvChange;

    /**
     * 具体的动画翻转
     */
    public void startAnimation() {
        // isShowFront starts true, so the first call takes the else branch: llBack animates in and
        // llFront animates out. Both animators start together so the two rotations stay in step.
        if (!isShowFront) {
            mFrontAnimator.setTarget(llFront);
            mBackAnimator.setTarget(llBack);
            mFrontAnimator.start();
            mBackAnimator.start();
            isShowFront = true;
        } else {
            mFrontAnimator.setTarget(llBack);
            mBackAnimator.setTarget(llFront);
            mFrontAnimator.start();
            mBackAnimator.start();
            isShowFront = false;
        }
    }
}
