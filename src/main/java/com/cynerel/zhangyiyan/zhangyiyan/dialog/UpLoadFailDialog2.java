/*
 * Shows a centred, untitled, transparent-backed dialog that offers either a re-upload of an
 * evaluation's photos or videos, or a refund for it. Re-upload opens UpLoadPicAndVideoActivity
 * with the evaluation id and closes the dialog. A refund takes two requests in a chain:
 * shenQingTuiDan applies for the refund for evaluationid, and on status 1 hands the returned trade
 * number and price to tuiKuan, which posts the refund order. The progressDialog field spans both
 * requests: the first step opens it, and it is closed either by a failed first step or by the
 * second step's response. setEvaluationid must be called before a tap, or 0 is sent.
 */
package com.cynerel.zhangyiyan.zhangyiyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.activity.UpLoadPicAndVideoActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShenQingTuiKuanBean;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

public class UpLoadFailDialog2 extends Dialog implements View.OnClickListener{
    /**
     * Shared by both refund steps; each refund tap replaces it with a new instance.
     */
    private ProgressDialog progressDialog;
    private TextView tv_cancle;
    private TextView tv_re_pay;
    private ImageButton ib_close;
    private TextView tv_tishi;
    private Context context;
    /**
     * Becomes true only when the second refund request returns status 1, and nothing here sets it
     * back to false.
     */
    public boolean isTuiKuanSuccess=false;
    /**
     * Stays 0 until setEvaluationid is called; it is read on each click, not at construction.
     */
    private int evaluationid;

    public UpLoadFailDialog2(Context context) {
        super(context,R.style.dialog);
        // requestFeature has to run before setContentView in init, so the window setup comes
        // first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        // A fully transparent window background, so only the layout's own drawing shows.
        android.graphics.drawable.Drawable d = new android.graphics.drawable.ColorDrawable(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(d);
        this.context=context;
        init();
    }

    public void setEvaluationid(int evaluationid) {
        this.evaluationid = evaluationid;
    }

    private void init(){
        setContentView(R.layout.dialog_upload_fail);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_re_pay = (TextView) findViewById(R.id.tv_re_pay);
        ib_close = (ImageButton) findViewById(R.id.ib_close);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        // The close button is hidden, so the ib_close case in onClick runs only if something makes
        // the button visible again.
        ib_close.setVisibility(View.GONE);
        tv_cancle.setText("退款");
        tv_cancle.setOnClickListener(this);
        tv_re_pay.setOnClickListener(this);
        ib_close.setOnClickListener(this);
        tv_tishi.setText("您在上次使用中，支付成功，照片或视频上传失败!");
        tv_re_pay.setText("重新上传");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.tv_cancle:
                shenQingTuiDan();
                break;
            case R.id.tv_re_pay:
                Log.i("test111","点击重新上传");
                // The context must be an Activity; any other Context makes this cast throw
                // ClassCastException.
                Activity activity=(Activity) context;
                Intent intent = new Intent(context, UpLoadPicAndVideoActivity.class);
                intent.putExtra("reUpLoad","reUpLoad");
                // Sent as an int extra next to the "reUpLoad" marker extra.
                intent.putExtra("failID",evaluationid);
                activity.startActivity(intent);
                dismiss();
                break;
            default:

                break;
        }
    }


    private void shenQingTuiDan() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        params.put("evaluationid", evaluationid+"");
        Log.i("test111","evaluationid:"+evaluationid);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在退款");
        progressDialog.setCancelable(false);
        // Not cancelable, so the user cannot back out while the two-step refund is running.
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://api.gallery-service.example/zhangyiyan/evaluation/auth/applyrefund.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "申请退款的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShenQingTuiKuanBean shenQingTuiKuanBean = gson.fromJson(json, ShenQingTuiKuanBean.class);
                    // Status 1 means the application was accepted and data carries systemtradeno
                    // and orderprice for the actual refund.
                    if (shenQingTuiKuanBean.getStatus() == 1) {
                        ShenQingTuiKuanBean.DataEntity data1 = shenQingTuiKuanBean.getData();
                        String systemtradeno = data1.getSystemtradeno();
                        double orderprice = data1.getOrderprice();
                        // The progress dialog stays open here; tuiKuan's callback closes it.
                        tuiKuan(systemtradeno,orderprice);
                    } else {
                        // Failure paths close the progress dialog themselves because tuiKuan will
                        // not run.
                        progressDialog.dismiss();
                        ToastUtils.show(context, "退款失败");
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtils.show(context, "退款失败");
                }
            }
        });
    }

    private void tuiKuan(final String systemNum, double price) {
        // 元换算为分
        int price1 = (int) Math.round(100.0 * price);
        HashMap<String, String> params=new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        // total_fee and refund_fee are equal, so the whole order amount is refunded.
        params.put("total_fee",price1+"");
        params.put("refund_fee",price1+"");
        params.put("out_trade_no", systemNum);
        // The trade number is reused as the refund number, so each trade has exactly one refund
        // id.
        params.put("out_refund_no", systemNum);
        // Builds a query-style string such as "refund_fee=29&total_fee=29&...&" for the log only,
        // skipping the token. HashMap order is unspecified, so the key order can vary.
        String pkey = "";
        if (params != null) {
            for (String key : params.keySet()) {
                // token 不写入日志
                if ("token".equals(key)) {
                    continue;
                }
                pkey += key + "=" + params.get(key) + "&";
            }
        }
        String ukey = "http://api.gallery-service.example/zhangyiyan/wxpay/auth/refundOrder.json?";
        ukey += pkey;
        Log.i("test111", "ukey:" + ukey);
        // The request posts params; the ukey string built above is only logged.
        RemoteDataHandler.asyncPost("https://api.gallery-service.example/zhangyiyan/wxpay/auth/refundOrder.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Closed first, so the spinner goes away whatever the response is.
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "退款的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    int status = shanChangBean.getStatus();
                    if (status==1) {
                        // Callers holding this dialog can read the flag after it closes.
                        isTuiKuanSuccess = true;
                        ToastUtils.show(context,"退款成功");
                        // The dialog closes only on success; on failure it stays open so the user
                        // can try again.
                        dismiss();
                    } else {
                        ToastUtils.show(context,"退款失败");
                    }
                }else{
                    ToastUtils.show(context,"退款失败");
                }
            }
        });
    }
}
