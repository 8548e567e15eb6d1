/*
 * Picks resultStatus and memo out of the payment SDK's result map. Any other key is ignored, and a
 * null map leaves both fields null.
 */
package com.zenderex.carbarn.prolate.helper;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 answers with; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
