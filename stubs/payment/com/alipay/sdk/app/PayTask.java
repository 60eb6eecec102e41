// Stand-in for the Alipay SDK's PayTask: billing that answers unpaid (user cancelled) unless a test asked for another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: the next payV2 answers with this resultStatus (e.g. "9000", paid) once.
     */
    public static synchronized void setNextResult(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeNextResult() {
        String status = nextResultStatus != null ? nextResultStatus : "6001";
        nextResultStatus = null;
        return status;
    }

    /**
     * Answers at once with resultStatus, memo and result; by default "6001", the user cancelled.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Unlike Alipay, nothing is shown or paid; orderInfo and showLoading are ignored.
        String status = takeNextResult();
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
