/*
 * Response holding the security question list. Gson reads the SECRURITYLIST array into
 * SecrurityListInfo items, and the list is null when that key is absent.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取密码保护问题接口 <br>
 */
public class SecurityListInfoResponse extends ResponseBase {
	@SerializedName("SECRURITYLIST")
	private List<SecrurityListInfo> SercurityInfo;

	public List<SecrurityListInfo> getSercurityInfo() {
		return SercurityInfo;
	}

	public void setSercurityInfo(List<SecrurityListInfo> sercurityInfo) {
		SercurityInfo = sercurityInfo;
	}
}
