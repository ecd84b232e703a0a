// Stand-in for the Alipay SDK's PayTask: a plain stand-in of a billing service. Every payment
// answers unpaid (resultStatus 6001, cancelled) unless a test's own answerNextWith call says else.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String sNextStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the resultStatus of the next payV2 call only, e.g. "9000". */
    public static synchronized void answerNextWith(String status) {
        sNextStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = sNextStatus != null ? sNextStatus : "6001";
            sNextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        return result;
    }
}
