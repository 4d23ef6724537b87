/*
 * Adds no fields of its own; the constructor hands all four arguments unchanged to RequestBase, so
 * the body is just the shared request part.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;

/**
 * 忘记登录密码，验证身份证号码接口 <br>
 */
public class VerifyIdCodeForLoginPwdRequest extends RequestBase {

	public VerifyIdCodeForLoginPwdRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

}
