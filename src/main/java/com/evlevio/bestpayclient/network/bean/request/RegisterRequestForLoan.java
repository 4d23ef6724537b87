/*
 * Its sign() override stores an empty string, so this request never goes through CommomParams' MD5
 * over sorted fields.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * 代付宝注册请求
 */
public class RegisterRequestForLoan extends CommomParams {

    public RegisterRequestForLoan(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }
}
