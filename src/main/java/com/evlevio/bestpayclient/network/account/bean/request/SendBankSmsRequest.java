/*
 * Request body made only of RequestBase's common fields; the constructor forwards context, method,
 * encrypt and session key unchanged to the superclass.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;

/**
 * 银行卡短信验证码接口 <br>
 */
public class SendBankSmsRequest extends RequestBase {

	public SendBankSmsRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

}
