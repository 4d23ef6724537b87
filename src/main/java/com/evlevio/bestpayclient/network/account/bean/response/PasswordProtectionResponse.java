/*
 * Response to setting password protection. It adds no fields beyond ResponseBase.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

public class PasswordProtectionResponse extends ResponseBase {
	
	public PasswordProtectionResponse() {
		super();
	}

}
