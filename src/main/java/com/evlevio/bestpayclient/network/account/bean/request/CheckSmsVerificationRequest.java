/*
 * Carries a product number, an SMS verification code and a location for a request that checks an
 * SMS code, each serialized by Gson under its annotated key. Construction only forwards to
 * RequestBase, leaving the three fields null until set.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;
import com.google.gson.annotations.SerializedName;

/**
 * 验证短信验证码接口 <br>
 */
public class CheckSmsVerificationRequest extends RequestBase {
	@SerializedName("PRODUCTNO")
	private String productNo;
	/**
	 * VERIFYCODE is also the key the image-code request uses, so both requests send the code under
	 * one name.
	 */
	@SerializedName("VERIFYCODE")
	private String verifycode;
	@SerializedName("LOCATION")
	private String location;
	
	public CheckSmsVerificationRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getVerifycode() {
		return verifycode;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
