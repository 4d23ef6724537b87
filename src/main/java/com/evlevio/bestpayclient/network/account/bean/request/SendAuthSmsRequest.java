/*
 * Request body that adds one field, the product number, to RequestBase's common fields; the
 * constructor only forwards its arguments, so callers set the number afterwards.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;
import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码短信接口 <br>
 */
public class SendAuthSmsRequest extends RequestBase {
	/**
	 * Gson writes this under the upper-case key PRODUCTNO; while it stays null, Gson's default
	 * settings leave the key out.
	 */
	@SerializedName("PRODUCTNO")
	private String productNo;

	public SendAuthSmsRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
}
