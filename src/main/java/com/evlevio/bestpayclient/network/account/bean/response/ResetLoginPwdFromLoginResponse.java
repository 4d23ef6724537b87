/*
 * Response to a login-password reset made from login. It adds no fields, and its constructor only
 * calls super().
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

public class ResetLoginPwdFromLoginResponse extends ResponseBase {
	
	public ResetLoginPwdFromLoginResponse() {
		super();
	}

}
