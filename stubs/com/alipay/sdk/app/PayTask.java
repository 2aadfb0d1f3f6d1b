/*
 * Stand-in for the Alipay SDK's PayTask, which can't be had here (a payment service is not
 * rebuilt): every payment answers unpaid. Only a test's own call to setResultForTest may make it
 * answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** "4000": the order was not paid. */
    public static final String UNPAID = "4000";

    private static volatile String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer with. */
    public static void setResultForTest(String status) {
        resultStatus = status == null ? UNPAID : status;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", UNPAID.equals(resultStatus) ? "payment service not available" : "");
        return result;
    }
}
