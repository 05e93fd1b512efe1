/*
 * Refunds a 大家看 order through two chained POSTs that the constructor starts. The refund
 * application with lookid returns the trade number and price, and tuiKuan then asks for that full
 * amount back. A non-cancelable progress dialog stays up across both calls and is dismissed when
 * the first call fails or the second returns. The outcome is shown as a toast, so callers only
 * construct the object.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanShenQingTuiKuanBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.DaJiaKanTuiKuanBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;

import java.util.HashMap;

/**
 * 大家看退款：构造时即开始，先申请退款（look/auth/applyrefund.json）拿到订单号和金额，再退款
 * （wxpay/auth/lookRefundOrder.json）。
 */
public class DaJiaKanTuiKuanUtils {

    private final Context context;
    private final ProgressDialog progressDialog;

    public DaJiaKanTuiKuanUtils(int lookid, Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMsg("正在退款");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The current user's ticket authorises both requests.
        params.put("token", MyApp.getInstance().getUserTicket());
        params.put("lookid", lookid + "");
        RemoteDataHandler.asyncPost(Constants.URL_DA_JIA_KAN_SHEN_QING_TUI_KUAN, params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "大家看申请退款的json:" + json);
                // A null reply counts as a server error; the dialog is closed here because no
                // second call follows.
                if (json == null) {
                    progressDialog.dismiss();
                    ToastUtils.show(DaJiaKanTuiKuanUtils.this.context, "服务器错误");
                    return;
                }
                DaJiaKanShenQingTuiKuanBean bean = new Gson().fromJson(json, DaJiaKanShenQingTuiKuanBean.class);
                // Only status 1 goes on; the dialog stays open into the refund call, whose
                // callback closes it.
                if (bean.getStatus() == 1) {
                    DaJiaKanShenQingTuiKuanBean.DataEntity order = bean.getData();
                    tuiKuan(order.getSystemtradeno(), order.getOrderprice());
                } else {
                    progressDialog.dismiss();
                    ToastUtils.show(DaJiaKanTuiKuanUtils.this.context, bean.getMessage());
                }
            }
        });
    }

    /**
     * price is in yuan and is converted to fen below.
     */
    private void tuiKuan(String systemtradeno, double price) {
        // 元换算为分
        String fee = "" + Math.round(100.0 * price);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        // A full refund: refund_fee equals total_fee, and the trade number is sent as both the
        // trade and the refund number.
        params.put("total_fee", fee);
        params.put("refund_fee", fee);
        params.put("out_trade_no", systemtradeno);
        params.put("out_refund_no", systemtradeno);
        RemoteDataHandler.asyncPost(Constants.URL_DA_JIA_KAN_TUI_KUAN, params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Dismissed first because this callback ends the flow whatever the result.
                progressDialog.dismiss();
                String json = data.getJson();
                Log.i("test111", "大家看退款的json:" + json);
                if (json == null) {
                    ToastUtils.show(context, "服务器错误");
                    return;
                }
                DaJiaKanTuiKuanBean bean = new Gson().fromJson(json, DaJiaKanTuiKuanBean.class);
                if (bean.getStatus() == 1) {
                    ToastUtils.show(context, "退款成功");
                } else {
                    // On failure the server's own message is shown.
                    ToastUtils.show(context, bean.getMessage());
                }
            }
        });
    }
}
