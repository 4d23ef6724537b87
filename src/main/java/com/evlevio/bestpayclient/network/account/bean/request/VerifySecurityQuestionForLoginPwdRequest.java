/*
 * Carries a product number, a chosen security question, its answer, a verification code and a
 * location for verifying a password-protection answer, each written by Gson under its annotated
 * key. The constructor only forwards to RequestBase, so the five fields are null until set.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;
import com.google.gson.annotations.SerializedName;

/**
 * 验证密码保护答案接口 <br>
 */
public class VerifySecurityQuestionForLoginPwdRequest extends RequestBase {
	@SerializedName("PRODUCTNO")
	private String productNo;
	/**
	 * The field is named questionId but is sent under SECRURITY_QUESTION, the same key
	 * PasswordProtectionRequest uses for its question.
	 */
	@SerializedName("SECRURITY_QUESTION")
	private String questionId;
	/**
	 * The answer is sent under SECURITY_ANWSER, matching PasswordProtectionRequest.
	 */
	@SerializedName("SECURITY_ANWSER")
	private String questionAnwser;
	@SerializedName("VERIFYCODE")
	private String verifycode;
	@SerializedName("LOCATION")
	private String location;
	
	public VerifySecurityQuestionForLoginPwdRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestionAnwser() {
		return questionAnwser;
	}

	public void setQuestionAnwser(String questionAnwser) {
		this.questionAnwser = questionAnwser;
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
