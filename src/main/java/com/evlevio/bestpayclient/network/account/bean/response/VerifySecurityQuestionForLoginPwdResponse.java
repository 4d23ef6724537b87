/*
 * Response to verifying a password-protection answer. It adds nothing beyond ResponseBase, and its
 * constructor only calls super().
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

/**
 * 验证密码保护答案接口 <br>
 */
public class VerifySecurityQuestionForLoginPwdResponse extends ResponseBase {
	
	public VerifySecurityQuestionForLoginPwdResponse() {
		super();
	}

}
