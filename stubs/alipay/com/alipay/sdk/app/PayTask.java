// Stand-in for Alipay's PayTask (com.alipay.sdk, not served by any registry). The Alipay SDK is not
// bundled, so no payment can happen: payV2 answers at once, without UI or network, with an unpaid
// result (resultStatus 4000, order payment failed) and a memo saying why. It never answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用（未集成支付宝SDK）");
        return result;
    }
}
