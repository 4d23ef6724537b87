/*
 * Its sign() only stores "", so the inherited MD5 of the sorted key=value fields is never
 * computed.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * 获取重置支付密码短信指令请求
 */
public class GetResetPassSmsRequest extends CommomParams {

    public GetResetPassSmsRequest(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }
}
