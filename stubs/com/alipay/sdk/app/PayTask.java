// Stand-in for the Alipay SDK (not served): no payment is ever made; the answer is "not paid" unless a test sets another.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's status for an order that was not paid. */
    public static final String STATUS_NOT_PAID = "4000";

    private static volatile String resultStatus = STATUS_NOT_PAID;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the following payV2 calls answer ("9000" paid, "6001"
     * cancelled); null restores "not paid".
     */
    public static void setResultStatusForTest(String status) {
        resultStatus = status == null ? STATUS_NOT_PAID : status;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
