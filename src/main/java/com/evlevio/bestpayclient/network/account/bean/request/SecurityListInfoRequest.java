/*
 * Adds no fields: its constructor passes context, method, encrypt and session key unchanged to
 * RequestBase, so the body is just the common part.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;

/**
 * 获取密码保护问题接口 <br>
 */
public class SecurityListInfoRequest extends RequestBase {

	public SecurityListInfoRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

}
