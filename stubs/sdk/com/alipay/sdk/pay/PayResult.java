package com.alipay.sdk.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay demo's PayResult (com.alipay.sdk.pay.PayResult), which can't be had
 * here: parses the string PayTask.pay() answers, key={value} parts joined by ';'
 * (resultStatus, memo, result).
 */
public class PayResult {

    private final Map<String, String> values = new HashMap<String, String>();

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf("={");
            if (eq > 0 && part.endsWith("}")) {
                values.put(part.substring(0, eq), part.substring(eq + 2, part.length() - 1));
            }
        }
    }

    public String getResultStatus() {
        return values.get("resultStatus");
    }

    public String getResult() {
        return values.get("result");
    }
}
