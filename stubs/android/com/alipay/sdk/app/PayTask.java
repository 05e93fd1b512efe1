// Stand-in for the Alipay SDK's PayTask. It contacts nothing and answers UNPAID: payV2 returns resultStatus "6001"
// (the user cancelled). Test hook: PayTask.standInPaid(true), called by a test itself, makes payV2 answer "9000"
// (paid) until standInPaid(false).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public static void standInPaid(boolean isPaid) {
        paid = isPaid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
