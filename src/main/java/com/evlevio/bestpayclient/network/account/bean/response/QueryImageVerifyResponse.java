/*
 * Response for an image verification code. Gson reads it from the same TIMESTAMP and
 * VERIFICATIONCODE keys as GetImageVerifyCodeResponse, but stores them under camel-case field
 * names. Either field is null if its key is missing.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;
import com.google.gson.annotations.SerializedName;

//图形验证码接口
public class QueryImageVerifyResponse extends ResponseBase{
	@SerializedName("TIMESTAMP")
	private String timeStamp;
	
	@SerializedName("VERIFICATIONCODE")
	private String verificationCode;

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
	
	
}
