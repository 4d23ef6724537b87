/*
 * An immutable value that pairs a payment type with its result code. Only the result code has a
 * getter; the type can be read only through toString.
 */
package com.weixin.sdk.pay;

/**
 * 支付结果事件：WXPayEntryActivity 通过 EventBus 发给 DroidHtml5
 */
public class PayEvent {

    /** 支付方式，如 "wechat" */
    private final String type;

    /** 支付结果码（微信 errCode） */
    private final String resultStatus;

    public PayEvent(String type, String resultStatus) {
        this.type = type;
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "PayEvent{type=" + type + ", resultStatus=" + resultStatus + "}";
    }
}
