/*
 * sign() is replaced by one that sets an empty string, so this request skips CommomParams' MD5
 * digest.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

/**
 * 检查更新请求
 */
public class CheckUpdateRequest extends CommomParams {

    public CheckUpdateRequest(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }
}
