/*
 * Request body made only of RequestBase's common fields; the constructor forwards its four
 * arguments as given, so the method string alone distinguishes it.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;

/**
 * 获取用户手机号实名状态通用接口(无需登录) <br>
 */
public class QueryRealNameStatusWithoutLoginRequest extends RequestBase {

	public QueryRealNameStatusWithoutLoginRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

}
