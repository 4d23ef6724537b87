/*
 * Carries the data for setting password protection: product number, transaction password, chosen
 * question, verification code, answer and location, each serialized by Gson under the key in its
 * annotation. The constructor forwards to RequestBase and sets nothing else, so every field is
 * null until its setter is called.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;
import com.google.gson.annotations.SerializedName;

/**
 * 设置密码保护接口 <br>
 */
public class PasswordProtectionRequest extends RequestBase {
	@SerializedName("PRODUCTNO")
	private String productNo;
	@SerializedName("TXNPASSWD")
	private String txnPassword;
	/**
	 * The question key is spelled SECRURITY_ and the answer key SECURITY_. Gson writes each
	 * exactly as annotated, so editing either spelling changes the JSON that is sent.
	 */
	@SerializedName("SECRURITY_QUESTION")
	private String secrurityQuestion;
	@SerializedName("VERIFYCODE")
	private String verifyCode;
	@SerializedName("SECURITY_ANWSER")
	private String securityAnwser;
	@SerializedName("LOCATION")
	private String location;
	
	
	public PasswordProtectionRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}
	
	public String getProductNo() {
		return productNo;
	}
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	public String getTxnPassword() {
		return txnPassword;
	}
	public void setTxnPassword(String txnPassword) {
		this.txnPassword = txnPassword;
	}
	public String getSecrurityQuestion() {
		return secrurityQuestion;
	}
	public void setSecrurityQuestion(String secrurityQuestion) {
		this.secrurityQuestion = secrurityQuestion;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getSecurityAnwser() {
		return securityAnwser;
	}

	public void setSecurityAnwser(String securityAnwser) {
		this.securityAnwser = securityAnwser;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
