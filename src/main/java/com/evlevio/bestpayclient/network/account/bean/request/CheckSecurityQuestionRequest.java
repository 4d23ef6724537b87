/*
 * Request body with only RequestBase's common fields; its constructor passes all four arguments
 * unchanged to RequestBase and adds nothing.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;

/**
 * 验证密码保护问题接口 <br>
 */
public class CheckSecurityQuestionRequest extends RequestBase {

	public CheckSecurityQuestionRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

}
