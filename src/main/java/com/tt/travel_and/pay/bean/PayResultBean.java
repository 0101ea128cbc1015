/*
 * Extracts the resultStatus entry from a raw result map.
 */
package com.tt.travel_and.pay.bean;

import java.util.Map;

/**
 * 支付宝 payV2 的返回结果；resultStatus "9000" 表示支付成功。
 */
public class PayResultBean {
    private String resultStatus;

    public PayResultBean(Map<String, String> rawResult) {
        // A null map leaves resultStatus null instead of throwing, so callers of getResultStatus
        // must check for null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() { return resultStatus; }
}
