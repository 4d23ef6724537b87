/*
 * Carries a login password, a product number and a KID value for a check of the login password,
 * written by Gson under the keys in its annotations. The constructor just forwards to RequestBase,
 * so the fields stay null until set.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;
import com.google.gson.annotations.SerializedName;

public class GestureCheckLoginPwdRequest extends RequestBase {
	@SerializedName("LOGINPASSWORD")
	private String loginPassword;
	@SerializedName("PRODUCTNO")
	private String productNo;
	@SerializedName("KID")
	private String kId;
	
	public GestureCheckLoginPwdRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	/**
	 * Gson reads fields, not these accessors, so the KID key holds whatever setkId last stored.
	 */
	public String getkId() {
		return kId;
	}

	public void setkId(String kId) {
		this.kId = kId;
	}
}
