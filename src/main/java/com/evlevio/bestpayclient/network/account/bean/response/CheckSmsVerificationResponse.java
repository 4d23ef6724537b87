/*
 * Response to an SMS code check. It adds no fields, and its constructor only calls ResponseBase's
 * no-argument constructor.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

/**
 * 验证短信验证码接口 <br>
 */
public class CheckSmsVerificationResponse extends ResponseBase {
	
	public CheckSmsVerificationResponse() {
		super();
	}

}
