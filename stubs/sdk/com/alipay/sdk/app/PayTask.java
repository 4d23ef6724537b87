package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which can't be had here.
 * pay() answers in the SDK's result form, resultStatus={..};memo={..};result={..}, as the
 * cashier does when the user leaves it without paying: 6001. An empty order string is refused
 * with 4000. Nothing is ever paid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment; called off the UI thread, like the real SDK.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (orderInfo == null || orderInfo.trim().length() == 0) {
            return "resultStatus={4000};memo={订单信息错误};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
