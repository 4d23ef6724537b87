/*
 * sign() here sets an empty signature, so the MD5 built by CommomParams over the fields never
 * runs.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * token自动登录请求
 */
public class LoginByTokenRequest extends CommomParams {

    public LoginByTokenRequest(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }
}
