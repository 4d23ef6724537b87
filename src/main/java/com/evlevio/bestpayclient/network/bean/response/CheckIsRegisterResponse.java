/*
 * Carries one account-exists flag read from JSON. It stays false when the key is absent.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 检测手机号是否注册响应
 */

public class CheckIsRegisterResponse extends CommonResponse {
    @SerializedName("isAcctExists")
    public boolean isAcctExists;
}
