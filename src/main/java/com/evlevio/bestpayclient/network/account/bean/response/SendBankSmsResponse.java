/*
 * Response to a verification SMS request that also returns the REQNO value. The value is stored in
 * the field iqNo and is null when the key is absent.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;
import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码短信接口 <br>
 */
public class SendBankSmsResponse extends ResponseBase {
	@SerializedName("REQNO")
	private String iqNo;

	public String getIqNo() {
		return iqNo;
	}

	public void setIqNo(String iqNo) {
		this.iqNo = iqNo;
	}
}
