/*
 * Shows a centered, untitled dialog offering three actions: open ZhaoShuiActivity with a refund
 * marker, type and start number; run a two-step refund; or close. The refund first posts to
 * applyrefund, which returns the trade number and order price. It then posts those values to
 * refundOrder, converted from yuan to fen. One non-cancelable progress dialog spans both requests.
 * It is dismissed when the first request fails or once the second answers. A successful refund
 * sets isTuiKuanSuccess, clears the shared static Word.evaluationid and dismisses this dialog.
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
import com.cynerel.zhangyiyan.zhangyiyan.activity.ZhaoShuiActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShenQingTuiKuanBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.HashMap;

public class KanBuLiaoDialog extends Dialog implements View.OnClickListener {
    /**
     * Becomes true only after refundOrder answers with status 1, and is never reset here.
     */
    public boolean isTuiKuanSuccess = false;
    private Context context;
    private ImageButton ib_close;
    private TextView tv_re_select;
    private TextView tv_continue;
    private int typeid;
    private int startNum;
    private String evaluationid;
    /**
     * Shared by both request callbacks: it is created in shenQingTuiDan and dismissed in whichever
     * callback ends the chain.
     */
    private ProgressDialog progressDialog;

    public KanBuLiaoDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        init();
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public void setEvaluationid(String newEvaluationid) {
        evaluationid = newEvaluationid;
    }

    private void init() {
        setContentView(R.layout.dialog_kanbuliao);
        tv_re_select = (TextView) findViewById(R.id.tv_re_select);
        tv_continue = (TextView) findViewById(R.id.tv_continue);
        ib_close = (ImageButton) findViewById(R.id.ib_close);
        tv_continue.setOnClickListener(this);
        tv_re_select.setOnClickListener(this);
        ib_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                // This dialog is closed before the activity starts, so it does not stay on top of
                // the new screen.
                dismiss();
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, ZhaoShuiActivity.class);
                intent.putExtra("isTuiKuan", "tuikuan");
                intent.putExtra("evaluationid", evaluationid);
                intent.putExtra("TYPE", typeid);
                intent.putExtra("startNum", startNum);
                activity.startActivity(intent);
                break;
            case R.id.tv_re_select:
                // In this dialog tv_re_select starts the refund, while tv_continue opens the
                // reselection screen.
                Log.i("test111", "弹框，看不了");
                shenQingTuiDan();
                break;
            case R.id.ib_close:
                dismiss();
                break;
        }
    }

    private void shenQingTuiDan() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        params.put("evaluationid", evaluationid);
        // keep the session token out of the log
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.i("test111", "params:" + logParams.toString());
        progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在退款");
        // Non-cancelable, so the user cannot remove the spinner while the two chained requests are
        // still running.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/evaluation/auth/applyrefund.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "申请退款的json:" + json);

                if (json != null) {
                    Gson gson = new Gson();
                    ShenQingTuiKuanBean shenQingTuiKuanBean = gson.fromJson(json, ShenQingTuiKuanBean.class);
                    // On status 1 the progress dialog stays up, and tuiKuan's callback dismisses
                    // it after the second request answers.
                    if (shenQingTuiKuanBean.getStatus() == 1) {
                        ShenQingTuiKuanBean.DataEntity data1 = shenQingTuiKuanBean.getData();
                        String systemtradeno = data1.getSystemtradeno();
                        // The price arrives in yuan as a double and is converted to fen in
                        // tuiKuan.
                        double orderprice = data1.getOrderprice();
                        tuiKuan(systemtradeno, orderprice);
                    } else {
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

    /**
     * Math.round is used instead of a plain cast because scaling a double can land just below a
     * whole number. For example 0.29 * 100 gives 28.999999999999996, which would cast to 28 but
     * rounds to 29; a price of 12.34 becomes 1234.
     */
    private void tuiKuan(String systemNum, double price) {
        // price is in yuan, the refund amounts are in fen
        int price1 = (int) Math.round(100.0 * price);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        // Equal total and refund amounts make this a full refund of the order. The system trade
        // number serves as both the trade number and the refund number.
        params.put("total_fee", "" + price1);
        params.put("refund_fee", "" + price1);
        params.put("out_trade_no", systemNum);
        params.put("out_refund_no", systemNum);

        // pkey is used only for the log line below. Each key=value pair ends with "&", so the
        // string keeps a trailing "&", and the pairs follow HashMap iteration order, which is
        // unspecified.
        String pkey = "";
        if (params != null) {
            for (String key : params.keySet()) {
                if ("token".equals(key)) {
                    continue; // keep the session token out of the log
                }
                pkey += key + "=" + params.get(key) + "&";
            }
        }
        String ukey = "http://app.example/zhangyiyan/wxpay/auth/refundOrder.json?" + pkey;
        Log.i("test111", "ukey:" + ukey);

        // The posted map still contains the token; only the logged string leaves it out.
        RemoteDataHandler.asyncPost("https://app.example/zhangyiyan/wxpay/auth/refundOrder.json", params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Dismissed first so the spinner goes away on every outcome of the second request.
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "退款的json:" + json);
                if (json != null) {
                    Gson gson = new Gson();
                    ShanChangBean shanChangBean = gson.fromJson(json, ShanChangBean.class);
                    int status = shanChangBean.getStatus();
                    if (status == 1) {
                        isTuiKuanSuccess = true;
                        // Clears the shared static evaluation id after a successful refund, so any
                        // code reading Word.evaluationid sees null.
                        Word.evaluationid = null;
                        ToastUtils.show(context, "退款成功");
                        dismiss();
                    } else {
                        ToastUtils.show(context, "退款失败");
                    }
                } else {
                    // A null body is reported with the same failure toast as a non-1 status, and
                    // the dialog stays open.
                    ToastUtils.show(context, "退款失败");
                }
            }
        });
    }
}
