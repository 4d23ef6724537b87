/*
 * Overriding sign() with setSign("") means this request sends an empty signature instead of
 * CommomParams' MD5 digest.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * 验证码登录请求
 */
public class LoginBySmsRequest extends CommomParams {

    public LoginBySmsRequest(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }
}
