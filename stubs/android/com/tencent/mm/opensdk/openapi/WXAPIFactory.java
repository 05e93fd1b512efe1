// Stand-in for the WeChat pay SDK's factory (com.tencent.mm.opensdk). Nothing is paid: every payment answers
// ERR_USER_CANCEL (unpaid) unless a test calls setStandInPaid(true). A paid payment first tells the app's server,
// as WeChat's server would, by a form POST to the request's notifyUrl (out_trade_no = extData, prepay_id,
// transaction_id, return_code and result_code SUCCESS), then answers ERR_OK.
// Test hook: setStandInPaid(boolean).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class WXAPIFactory {
    private static volatile boolean standInPaid = false;

    public static void setStandInPaid(boolean paid) {
        standInPaid = paid;
    }

    /**
     * The context and appId are ignored here, while in the SDK the app id is what identifies the
     * calling app to WeChat.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(final PayReq req, final IWXAPIEventHandler handler) {
                // Only a missing prepayId or handler makes this return false; the SDK's own
                // argument check on a PayReq also refuses one that lacks its other signed fields.
                if (req == null || req.prepayId == null || handler == null) {
                    return false;
                }
                final boolean paid = standInPaid;
                new Thread() {
                    @Override
                    public void run() {
                        if (paid && req.notifyUrl != null) {
                            notifyServer(req);
                        }
                        final BaseResp resp = new BaseResp(paid ? BaseResp.ErrCode.ERR_OK
                                : BaseResp.ErrCode.ERR_USER_CANCEL);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onResp(resp);
                            }
                        });
                    }
                }.start();
                return true;
            }
        };
    }

    private static void notifyServer(PayReq req) {
        try {
            String body = "out_trade_no=" + URLEncoder.encode(req.extData == null ? "" : req.extData, "UTF-8")
                    + "&prepay_id=" + URLEncoder.encode(req.prepayId, "UTF-8")
                    + "&transaction_id=" + UUID.randomUUID().toString().replace("-", "")
                    + "&return_code=SUCCESS&result_code=SUCCESS";
            HttpURLConnection conn = (HttpURLConnection) new URL(req.notifyUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            Log.i("WXAPIFactory", "notify: HTTP " + conn.getResponseCode());
            conn.disconnect();
        } catch (IOException e) {
            Log.w("WXAPIFactory", "notify " + req.notifyUrl + ": " + e);
        }
    }
}
