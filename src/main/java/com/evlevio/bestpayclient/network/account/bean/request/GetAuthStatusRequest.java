/*
 * Adds no fields of its own: the constructor forwards context, method, encrypt and session key
 * straight to RequestBase, which builds the body.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;

/**
 * 查询用户认证状态接口 <br>
 */
public class GetAuthStatusRequest extends RequestBase {

	public GetAuthStatusRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

}
