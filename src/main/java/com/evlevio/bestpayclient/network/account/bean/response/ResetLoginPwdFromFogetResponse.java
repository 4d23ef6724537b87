/*
 * Response for ResetLoginPwdFromFoget. It adds no fields, and its constructor only calls super().
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

public class ResetLoginPwdFromFogetResponse extends ResponseBase {
	
	public ResetLoginPwdFromFogetResponse() {
		super();
	}

}
