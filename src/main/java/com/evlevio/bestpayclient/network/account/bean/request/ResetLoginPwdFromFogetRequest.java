/*
 * Carries no fields beyond RequestBase; the constructor hands context, method, encrypt and session
 * key to the superclass without changing any of them.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;

/**
 * 忘记登录密码，验证卡密码权限并修改登录密码接口 <br>
 */
public class ResetLoginPwdFromFogetRequest extends RequestBase {

	public ResetLoginPwdFromFogetRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

}
