// Stand-in for the Alipay SDK's PayTask. It answers UNPAID: payV2 returns resultStatus "6001" (the user
// cancelled). Test hook: PayTask.standInPaid(true), called by a test itself, makes payV2 answer "9000" (paid) until
// standInPaid(false); a paid payment first tells the app's server, as Alipay's server would, by a form POST to the
// order's notify_url (out_trade_no from biz_content, trade_status TRADE_SUCCESS).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static volatile boolean paid;

    public static void standInPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * The activity is ignored. The Alipay SDK's PayTask opens its payment pages from it.
     */
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean isPaid = paid;
        if (isPaid) {
            notifyServer(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", isPaid ? "9000" : "6001");
        result.put("memo", isPaid ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }

    private static void notifyServer(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            Matcher no = Pattern.compile("\"out_trade_no\":\"([^\"]*)\"").matcher(String.valueOf(order.get("biz_content")));
            if (order.get("notify_url") == null || !no.find()) {
                return;
            }
            String body = "out_trade_no=" + URLEncoder.encode(no.group(1), "UTF-8") + "&trade_status=TRADE_SUCCESS";
            HttpURLConnection conn = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            Log.i("PayTask", "notify: HTTP " + conn.getResponseCode());
            conn.disconnect();
        } catch (IOException e) {
            Log.w("PayTask", "notify: " + e);
        }
    }
}
