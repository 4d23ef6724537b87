/*
 * Replaces sign() with one that stores "", so CommomParams' MD5 of the request fields is never
 * computed.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * 注册请求
 */
public class RegisterRequest extends CommomParams {

    public RegisterRequest(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }
}
