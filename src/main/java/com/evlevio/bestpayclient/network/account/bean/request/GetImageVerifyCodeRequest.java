/*
 * Requests an image verification code. It declares no fields of its own, so its body has only
 * RequestBase's content.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;

public class GetImageVerifyCodeRequest extends RequestBase {

	public GetImageVerifyCodeRequest(Context context, String method,
			String encrypt, String sessionkey) {
		super(context, method, encrypt, sessionkey);
	}

}
