/*
 * Shows a reward card whose front face has an open button. Tapping the button posts the user
 * ticket and reward id to a server. On success it either flips the card to its back face or, when
 * the returned amount is at least 1, makes a second post for that amount in hundredths and flips
 * only if that post succeeds. moneyID comes from the intent, lingBean is filled by the first
 * response and later read to build the share link, and isShowFront tracks which face
 * startAnimation brings in next.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

public class ZhangyiYanHongBaoActivity extends BaseActivity implements View.OnClickListener {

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
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.ll_front)
    LinearLayout llFront;
    @Bind(R.id.tv_change)
    TextView tvChange;
    /**
     * Amount text passed in by the caller, shown on the card before any server call.
     */
    private String money;
    /**
     * Reward id sent as "rewardid"; it comes from the "moneyID" extra, or from "rewordID" when
     * where is "addInfo".
     */
    private String moneyID;
    /**
     * Caller tag; only the value "addInfo" changes behaviour, both for picking the reward id and
     * for writing the returned price into tvMoney.
     */
    private String where;
    /**
     * Last parsed claim response; it is set only in the claim callback, and getShareUrl reads the
     * reward id from it.
     */
    private LingHongBaoBean lingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_jia_kan_hong_bao);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headTitle.setText("掌一眼红包");
        fanhui.setOnClickListener(this);
        ibKai.setOnClickListener(this);
        ibShare.setOnClickListener(this);
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        moneyID = intent.getStringExtra("moneyID");
        // TextUtils.isEmpty treats null and "" alike, so a missing extra leaves the layout's own
        // text in tvMoney.
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText(money);
        }
        where = intent.getStringExtra("where");
        Log.i("test111", "where:" + where);
        if (!TextUtils.isEmpty(where)) {
            if (where.equals("addInfo")) {
                // Overwrites the id read above, so for "addInfo" callers the "rewordID" extra is
                // the one sent to the server.
                moneyID = intent.getStringExtra("rewordID");
                Log.i("test111", "moneyID:" + moneyID);
            }
        }
        // Must come before setAnimatorListener, which adds a listener to mFrontAnimator, and that
        // field is only filled here.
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
                // The link comes from getShareUrl, which takes its reward id from lingBean, not
                // from moneyID.
                new ShareDialogUtils(this, new ShareAction(this), getShareUrl(), "掌一眼",
                        "红包天天有，多少靠眼力。下载吧，长知识，新体验！");
                break;
            case R.id.ib_kai://领取红包按钮事件
                lingHongbao();
                break;
            default:
                break;
        }
    }

    private String getShareUrl() {
        HashMap<String, String> params = new HashMap();
        params.put("type", "1");
        params.put("rewardid", "" + lingBean.getData().getReward().getRewardid());

        String pkey = "";
        // Builds the query string with every pair followed by "&", e.g. "type=1&rewardid=7&"; the
        // pair order follows HashMap iteration, not insertion.
        if (params != null) {
            for (String key :
                    params.keySet()) {
                pkey += key + "=" + params.get(key) + "&";
            }
        }
        String url = "http://app.hongbao.example/zhangyiyan/shareurl/hongbaoshare.json?" + pkey;
        return url;
    }

    /**
     * True while the front face is showing; each startAnimation call inverts it.
     */
    private boolean isShowFront = true;
    private AnimatorSet mFrontAnimator;
    private AnimatorSet mBackAnimator;

    private void lingHongbao() {
        String token = myApp.getUserTicket();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("rewardid", moneyID);
        // The dialog cannot be cancelled, so it stays up until the callback dismisses it, which
        // happens first whatever the response.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMsg("正在加载");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.hongbao.example/zhangyiyan//reward/auth/savemoney.html", params, this, false,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        progressDialog.dismiss();
                        String json = data.getJson();
                        Log.i("test111", "红包Json:" + json);
                        // A null body shows a generic server error, while a parsed body whose
                        // status is not 1 shows the server's own message.
                        if (json != null) {
                            Gson gson = new Gson();
                            lingBean = gson.fromJson(json, LingHongBaoBean.class);

                            if (lingBean.getStatus() == 1) {
                                if (!TextUtils.isEmpty(where))
                                    if (where.equals("addInfo")) {
                                        tvMoney.setText("" + lingBean.getData().getReward().getRewardprice());
                                        Log.i("test111", "tvMoney:" + lingBean.getData().getReward().getRewardprice());
                                    }
                                LingHongBaoBean.DataEntity data1 = lingBean.getData();
                                // Amounts below 1 skip the payout: 0.5 sets the low-balance text
                                // and flips the card at once, while 1.0 or more goes to toTiXian
                                // and the flip waits for that call.
                                if (data1.getAmount() < 1) {
                                    tvChange.setText("红包余额不足提现，请到酬金中查看");
                                    llBack.setVisibility(View.VISIBLE);
                                    startAnimation();
                                    headTitle.setText("领取红包");
                                } else {
                                    double amountdprice = data1.getAmount();
                                    toTiXian(amountdprice);
                                }
                            } else {
                                ToastUtils.show(ZhangyiYanHongBaoActivity.this, lingBean.getMessage());
                            }
                        } else {
                            ToastUtils.show(ZhangyiYanHongBaoActivity.this, "服务器错误");
                        }

                    }
                }
        );
    }

    private void toTiXian(double price) {

        // The cast drops any fraction below hundredths, e.g. 1.5 becomes 150 and 1.234 becomes
        // 123.
        int fenPrice = (int) (price * 100);
        String token = myApp.getUserTicket();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("price", "" + fenPrice);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMsg("正在加载");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.hongbao.example/zhangyiyan//wxpay/auth/sendRedpack.html", params, this, false,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        progressDialog.dismiss();
                        String json = data.getJson();
                        Log.i("test111", "提现的Json:" + json);
                        if (json != null) {
                            Gson gson = new Gson();
                            TiXianBean tiXianBean = gson.fromJson(json, TiXianBean.class);
                            // The card flips only on status 1; otherwise it stays on its front and
                            // tvChange gets the low-balance text.
                            if (tiXianBean.getStatus() == 1) {
                                llBack.setVisibility(View.VISIBLE);
                                startAnimation();
                                headTitle.setText("领取红包");
                            } else {
                                tvChange.setText("账户余额不足，请到酬金中查看");
                            }
                        } else {
                            ToastUtils.show(ZhangyiYanHongBaoActivity.this, "服务器错误");
                        }

                    }
                }
        );
    }

    /**
     * 初始化属性动画
     */
    private void initAnimator() {
        mFrontAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_in);
        mBackAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_out);
    }

    /**
     * 设置镜头距离，视距角
     */
    private void setCameraDistance() {
        int distance = 6000;
        // The distance is scaled by screen density, e.g. 6000 on a density of 2.0 gives 12000, and
        // both faces get the same value so they match during the flip.
        float scale = getResources().getDisplayMetrics().density * distance;
        llFront.setCameraDistance(scale);
        llBack.setCameraDistance(scale);
    }

    /**
     * 设置动画监听
     */
    private void setAnimatorListener() {
        // Only the front animator gets a listener. It blocks ibKai when the flip starts, and
        // nothing in this class makes the button clickable again.
        mFrontAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                ibKai.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides llFront whatever the animator's current target is.
                llFront.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // On the first call isShowFront is true, so anim_in plays on llBack and anim_out on
        // llFront, bringing the back face in. The next call swaps the targets back, and both sets
        // start together each time.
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
