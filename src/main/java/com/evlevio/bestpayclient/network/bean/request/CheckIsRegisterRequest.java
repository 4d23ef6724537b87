/*
 * Overrides sign() to store an empty signature, so CommomParams' MD5 over the fields is never
 * computed here.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * 判断账号是否已注册请求
 */
public class CheckIsRegisterRequest extends CommomParams {

    public CheckIsRegisterRequest(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }
}
