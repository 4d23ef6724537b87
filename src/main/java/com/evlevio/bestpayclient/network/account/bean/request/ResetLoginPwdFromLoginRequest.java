/*
 * Request body with nothing beyond RequestBase's common part; all four constructor arguments go
 * unchanged to the superclass, which holds the shared request state.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;

/**
 * 更改登录密码，安全校验接口 <br>
 */
public class ResetLoginPwdFromLoginRequest extends RequestBase {

	public ResetLoginPwdFromLoginRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

}
