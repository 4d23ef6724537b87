/*
 * Overrides sign() to store "", so the signature is empty rather than CommomParams' MD5 of the
 * sorted non-empty fields.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * 校验身份信息和短信验证码请求
 */
public class VerifyIdAndSmsRequest extends CommomParams {

    public VerifyIdAndSmsRequest(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }
}
