/*
 * sign() only sets an empty signature here, so the MD5 that CommomParams computes over the request
 * fields is skipped.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * 校验验证码请求
 */
public class VailAuthCodeRequest extends CommomParams {

    public VailAuthCodeRequest(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }
}
