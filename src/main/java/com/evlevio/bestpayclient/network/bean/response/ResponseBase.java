package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of the account server's replies: ERRORCODE (ResponseCode.SUCCESS or an error code)
 * and ERRORMSG. Subclasses add the reply's own fields.
 */
public class ResponseBase {
	@SerializedName("ERRORCODE")
	private String errorCode;// 返回码
	@SerializedName("ERRORMSG")
	private String errorMsg;// 返回信息

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
