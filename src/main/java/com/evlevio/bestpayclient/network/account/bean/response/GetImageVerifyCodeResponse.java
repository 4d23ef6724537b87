/*
 * Response holding an image verification code and its timestamp, which Gson fills from the
 * TIMESTAMP and VERIFICATIONCODE keys.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class GetImageVerifyCodeResponse extends ResponseBase {
	@SerializedName("TIMESTAMP")
	private String timestamp;
	
	@SerializedName("VERIFICATIONCODE")
	private String verificationcode;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getVerificationcode() {
		return verificationcode;
	}

	public void setVerificationcode(String verificationcode) {
		this.verificationcode = verificationcode;
	}

	/**
	 * The returned text shows only timestamp and verificationcode. Nothing from ResponseBase
	 * appears in it, and both fields print as null when unset.
	 */
	@Override
	public String toString() {
		super.toString();
		return "GetImageVerifyCodeResponse [timestamp=" + timestamp
				+ ", verificationcode=" + verificationcode + "]";
	}
	
	
}
