// Stand-in for the Alipay SDK's PayTask: billing is a service that can't be had here, so every
// payment answers unpaid (resultStatus "4000", not the paid "9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers with the keys the SDK gives: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "no payment service here");
        return result;
    }
}
