/*
 * Starts an Alipay app payment for one order. getOrderInfo takes the order number and amount and
 * hands them to pay on a new thread. pay records the order pay type, then builds and signs the
 * order string, using the RSA2 key when one is set and the RSA key otherwise, and calls the SDK's
 * blocking payV2. A "9000" resultStatus sends a broadcast; any other status posts a failure notice
 * to PayCallback through the Activity's main-looper handler.
 */
package com.cynerel.zhangyiyan.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.alipay.util.OrderInfoUtil2_0;
import com.cynerel.zhangyiyan.zhangyiyan.common.PayCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AliPay {

    private static final String TAG = "AliPay";

    //商户RSA2私钥
    public static final String RSA2_PRIVATE =
            "YOUR_RSA2_PRIVATE_KEY";

    public static final String APPID = "YOUR_ALIPAY_APPID";
    public static final String PID = "";
    public static final String TARGET_ID = "";

    public static final String RSA_PRIVATE = "";

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The Activity given to the constructor runs the SDK pay task and sends the success broadcast.
     */
    private Activity mActivity;
    private Handler mHandler;

    private OnPayResult onPayResult;

    public AliPay(Activity activity) {
        this.mActivity = activity;
        // Bound to the Activity's main looper so the failure callback runs on the UI thread.
        mHandler = new Handler(activity.getMainLooper());
    }
    private Handler handler = new Handler(Looper.getMainLooper());
    public void getOrderInfo(String outtradeno, String paymoney)
    {
        HashMap<String,String> params = new HashMap<>();
        final String out_trade_no = outtradeno;
        final String total_amount =  paymoney;
        if (TextUtils.isEmpty(paymoney)){
            paymoney = "0";
        }
        SharedPreferences sp = mActivity.getSharedPreferences("WXOrderId",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.commit();
        // Double.valueOf throws NumberFormatException for non-numeric text, on the caller's
        // thread, before any payment starts.
        double totalfee = Double.valueOf(paymoney);
        params.put("token", MyApp.getInstance().getUserTicket());
        // The amount becomes a truncated integer hundredth, e.g. "12.5" gives 1250.
        params.put("total_fee",((int) (totalfee * 100)) + "");
        params.put("out_trade_no",outtradeno);

        // payV2 blocks, so the payment runs off the calling thread
        new Thread() {
            public void run() {
                try {
                    pay(out_trade_no,total_amount);
                } catch (JSONException e) {
                    // A JSONException from signing is only printed; the user sees no result
                    // callback.
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * call alipay sdk pay. 支付
     *
     */
    private void pay(String out_trade_no,String total_amount) throws JSONException {
        // Set before the configuration check, so pay type "2" is recorded even when pay returns
        // early.
        MyApp.getInstance().setOrderPayType("2");

        // Returns with no broadcast or callback when there is no app id or no key of either kind.
        if (TextUtils.isEmpty(APPID) || (TextUtils.isEmpty(RSA2_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))) {
            return;
        }

        // One flag picks both the key and the signature type given to getSign, so they always
        // match.
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(APPID, out_trade_no, total_amount, rsa2);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);

        Log.i("支付宝下单参数签名后：",sign);

        final String orderInfo = orderParam + "&" + sign;

        PayTask alipay = new PayTask(mActivity);
        // Blocks until the user leaves the Alipay screen; true asks the SDK to show its loading
        // view.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Log.i("支付宝支付返回结果：",result.toString());
        Log.i("支付宝支付返回结果：",result.get("resultStatus"));

        if (result.get("resultStatus").equals("9000"))
        {
            Intent alipaystate = new Intent("state_alipay_successs");
            mActivity.sendBroadcast(alipaystate);
        }else
        {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PayCallback.getInstance().notifyPayFailed();
                }
            });
        }
    }

    public void setOnPayResult(OnPayResult onPayResult) {
        this.onPayResult = onPayResult;
    }

    public interface OnPayResult {
        void onResult(boolean ok);
    }

    /**
     * Returns "null" for a null bundle, otherwise one "key=>value" line per key, e.g. a bundle
     * holding a=1 gives "a=>1\n".
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }
}
