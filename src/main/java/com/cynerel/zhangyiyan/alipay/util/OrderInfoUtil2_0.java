/*
 * Builds the signed request string for an Alipay app payment. buildOrderParamMap fills the fixed
 * fields, and buildOrderParam joins them URL-encoded in insertion order. getSign signs the same
 * map with keys sorted and values raw, giving the sign pair to join onto the order string. The
 * rsa2 flag has to match between the map and getSign, since sign_type is part of the signed
 * content and names the algorithm.
 */
package com.cynerel.zhangyiyan.alipay.util;

import android.util.Base64;
import android.util.Log;

import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝 App 支付（alipay.trade.app.pay）的订单参数、订单串和签名。
 */
public class OrderInfoUtil2_0 {

    private static final String TAG = "OrderInfoUtil2_0";

    public static Map<String, String> buildOrderParamMap(String appId, String outTradeNo, String totalAmount, boolean rsa2) {
        // LinkedHashMap keeps this insertion order for buildOrderParam; getSign sorts the keys
        // itself.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", appId);
        // biz_content is JSON text built by joining strings, so outTradeNo and totalAmount go in
        // exactly as given (for example total_amount "12.50").
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + totalAmount + "\",\"subject\":\"掌一眼\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        // 支付宝支付成功后异步通知自己的服务器
        params.put("notify_url", RemoteDataHandler.serverUrl(Constants.URL_CONTEXTPATH + "alipay/getnotify.json"));
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp is in the device's time zone, for example 2018-05-06 14:03:27.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * 订单串：key=URL编码后的value，用 & 连接
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are URL-encoded; keys are written plain.
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * 按 key 排序后的原文 key=value&… 用私钥签名，返回 "sign=URL编码后的签名"。
     * 私钥不能用（如占位的密钥）时签名为空串。
     */
    public static String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // The signed content is sorted by key and uses raw values, unlike the order string, which
        // keeps map order and encodes its values.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(map.get(key));
        }
        String sign = "";
        try {
            // privateKey is Base64 PKCS#8 text; bad Base64 throws IllegalArgumentException, which
            // is caught below along with the key errors.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // RSA2 signs with SHA-256, and RSA signs with SHA-1.
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on one line before it is URL-encoded.
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException | UnsupportedEncodingException e) {
            Log.e(TAG, "签名失败", e);
        }
        return "sign=" + encode(sign);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
