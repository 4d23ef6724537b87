/*
 * Response carrying one value, the real-name status. Gson fills it from REALNAMESTATUS as a string
 * and leaves it null when the key is absent.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;
import com.google.gson.annotations.SerializedName;

/**
 * 获取用户手机号实名状态通用接口(无需登录)
 *
 */
public class QueryRealNameStatusWithoutLoginResponse extends ResponseBase {
	@SerializedName("REALNAMESTATUS")
	private String realNameStatus;

	public String getRealNameStatus() {
		return realNameStatus;
	}

	public void setRealNameStatus(String realNameStatus) {
		this.realNameStatus = realNameStatus;
	}
}
