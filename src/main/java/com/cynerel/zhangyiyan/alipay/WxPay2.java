/*
 * Pays an order with WeChat in two steps: the server places the order and returns prepay fields,
 * which toPayReq turns into a PayReq handed to the WeChat SDK. A missing or unusable server answer
 * and a refused sendReq each report notifyPayFailed; after a request is sent, the SDK's reply
 * decides the outcome. The notify URL goes through serverUrl, so it follows the same server
 * override as the requests.
 */
package com.cynerel.zhangyiyan.alipay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;
import com.cynerel.zhangyiyan.zhangyiyan.common.PayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 微信支付：先让自己的服务器下单（wxpay/auth/placeOrder.json）拿到预支付单，再交给微信支付；
 * 结果在主线程经 PayCallback 通知（成功 notifyPaySuccess，失败或未付 notifyPayFailed）。
 */
public class WxPay2 {

    private static final String TAG = "WxPay2";

    /**
     * The activity used for the server call and for creating the WeChat API.
     */
    private Activity mActivity;

    public WxPay2(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * out_trade_no is the app's order number; price is a decimal amount as text, sent to the
     * server in hundredths.
     */
    public void getOrderInfo(final String out_trade_no, String price) {
        // PayFailDialog 按这个值选择重新支付的方式
        MyApp.getInstance().setOrderPayType("1");
        // An empty price is sent as 0.
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        double totalfee = Double.valueOf(price);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getUserTicket());
        // total_fee is in hundredths and is rounded rather than cut: 0.29 * 100 is
        // 28.999999999999996 in double, which Math.round makes 29 where a cast would give 28.
        params.put("total_fee", Math.round(totalfee * 100) + "");
        params.put("out_trade_no", out_trade_no);
        RemoteDataHandler.asyncPost(Constants.wxOrder, params, mActivity, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i(TAG, "微信下单的json:" + json);
                PayReq req = toPayReq(json);
                // A failed call, a status other than 1, bad JSON or an empty prepayid all come
                // back as null and end as a failed payment.
                if (req == null) {
                    PayCallback.getInstance().notifyPayFailed();
                    return;
                }
                req.extData = out_trade_no;
                req.notifyUrl = RemoteDataHandler.serverUrl(Constants.wxUrl);
                // The API is created with the appid the server sent, not with a value kept in the
                // app.
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, req.appId);
                // sendReq returning false is reported as a failed payment.
                if (!api.sendReq(req, new IWXAPIEventHandler() {
                    @Override
                    public void onResp(BaseResp resp) {
                        Log.i(TAG, "微信支付返回结果：" + resp.errCode);
                        // Only ERR_OK counts as paid; a cancel or any other code is reported as
                        // failed.
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            PayCallback.getInstance().notifyPaySuccess();
                        } else {
                            PayCallback.getInstance().notifyPayFailed();
                        }
                    }
                })) {
                    PayCallback.getInstance().notifyPayFailed();
                }
            }
        });
    }

    /**
     * The prepay order of a reply {status:1, data:{appid, partnerid, prepayid, noncestr, timestamp, package, sign}},
     * or null when there is none.
     */
    private static PayReq toPayReq(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONObject order = object.optJSONObject("data");
            // optInt gives 0 for a missing status, and optJSONObject gives null for missing or
            // non-object data, so both fall through to null.
            if (object.optInt("status") != 1 || order == null || TextUtils.isEmpty(order.optString("prepayid"))) {
                return null;
            }
            PayReq req = new PayReq();
            req.appId = order.optString("appid");
            req.partnerId = order.optString("partnerid");
            req.prepayId = order.optString("prepayid");
            req.nonceStr = order.optString("noncestr");
            req.timeStamp = order.optString("timestamp");
            req.packageValue = order.optString("package");
            req.sign = order.optString("sign");
            return req;
        } catch (JSONException e) {
            Log.w(TAG, "placeOrder: " + e);
            return null;
        }
    }
}
