/*
 * Refunds an evaluation order through two chained POSTs, started by the constructor. The
 * application with evaluationid returns the trade number and price, and tuiKuan then posts a
 * full-amount refund. A non-cancelable progress dialog spans both calls. Any failure shows the
 * same "退款失败" toast. Success clears Word.evaluationid and, when both layouts were passed, swaps
 * the refund button for the return button.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShanChangBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShenQingTuiKuanBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;

import java.util.HashMap;

/**
 * 掌眼退款：构造时即开始，先申请退款（evaluation/auth/applyrefund.json）拿到订单号和金额，再退款
 * （wxpay/auth/refundOrder.json）。退款成功后，给了按钮时把退款按钮换回返回按钮。
 */
public class TuiKuanUtils {

    private final Context context;
    /**
     * tuikuan and fanhui may be null; the buttons are then left alone.
     */
    private final LinearLayout tuikuan;
    private final LinearLayout fanhui;
    private final ProgressDialog progressDialog;

    public TuiKuanUtils(String evaluationid, Context context, LinearLayout tuikuan, LinearLayout fanhui) {
        this.context = context;
        this.tuikuan = tuikuan;
        this.fanhui = fanhui;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在退款");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        // evaluationid is sent as given, without checks.
        params.put("evaluationid", evaluationid);
        RemoteDataHandler.asyncPost(Constants.URL_SHEN_QING_TUI_DAN, params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "申请退款的json:" + json);
                // A null reply and a status other than 1 both fall through to the shared failure
                // path below.
                if (json != null) {
                    ShenQingTuiKuanBean bean = new Gson().fromJson(json, ShenQingTuiKuanBean.class);
                    if (bean.getStatus() == 1) {
                        ShenQingTuiKuanBean.DataEntity order = bean.getData();
                        tuiKuan(order.getSystemtradeno(), order.getOrderprice());
                        // Returning keeps the dialog up; tuiKuan's callback dismisses it.
                        return;
                    }
                }
                progressDialog.dismiss();
                ToastUtils.show(TuiKuanUtils.this.context, "退款失败");
            }
        });
    }

    private void tuiKuan(String systemtradeno, double price) {
        // 元换算为分
        String fee = "" + Math.round(100.0 * price);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        params.put("total_fee", fee);
        // refund_fee equals total_fee, so the whole amount is refunded, and the trade number also
        // serves as the refund number.
        params.put("refund_fee", fee);
        params.put("out_trade_no", systemtradeno);
        params.put("out_refund_no", systemtradeno);
        RemoteDataHandler.asyncPost(Constants.URL_TUI_KUAN, params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Dismissed first because this reply ends the flow whether or not it succeeded.
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "退款的json:" + json);
                // Only the reply's status is read; a null reply counts as failure.
                if (json != null && new Gson().fromJson(json, ShanChangBean.class).getStatus() == 1) {
                    // Resets the static Word.evaluationid after a successful refund.
                    Word.evaluationid = null;
                    ToastUtils.show(context, "退款成功");
                    // The buttons are swapped only when both were given.
                    if (tuikuan != null && fanhui != null) {
                        tuikuan.setVisibility(View.GONE);
                        fanhui.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(context, "退款失败");
                }
            }
        });
    }
}
