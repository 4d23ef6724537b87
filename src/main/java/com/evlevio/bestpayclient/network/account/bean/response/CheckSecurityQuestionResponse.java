/*
 * Response to a security-question check. It adds an answer number and an answer name, which Gson
 * fills from SECURITY_ANWSER_NO and SECRURITY_ANWSER_NAME. Each field stays null when its key is
 * absent.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;
import com.google.gson.annotations.SerializedName;

/**
 * 验证密码保护问题接口 <br>
 */
public class CheckSecurityQuestionResponse extends ResponseBase {
	@SerializedName("SECURITY_ANWSER_NO")
	private String securityAnwserNo;
	@SerializedName("SECRURITY_ANWSER_NAME")
	private String secrurityAnwserName;

	public String getSecurityAnwserNo() {
		return securityAnwserNo;
	}

	public void setSecurityAnwserNo(String securityAnwserNo) {
		this.securityAnwserNo = securityAnwserNo;
	}

	public String getSecrurityAnwserName() {
		return secrurityAnwserName;
	}

	public void setSecrurityAnwserName(String secrurityAnwserName) {
		this.secrurityAnwserName = secrurityAnwserName;
	}

}
