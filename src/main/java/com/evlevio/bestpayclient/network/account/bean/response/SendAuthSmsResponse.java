/*
 * Response to a request for a verification SMS. It adds no fields to ResponseBase.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

/**
 * 获取验证码短信接口 <br>
 */
public class SendAuthSmsResponse extends ResponseBase {
	
	public SendAuthSmsResponse() {
		super();
	}
}
