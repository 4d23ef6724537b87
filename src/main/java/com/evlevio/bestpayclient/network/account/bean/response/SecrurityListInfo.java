/*
 * One entry of the security question list: an answer number and an answer name, read by Gson from
 * SECRURITY_ANWSER_NO and SECRURITY_ANWSER_NAME. It does not extend ResponseBase, so it carries no
 * ResponseBase fields.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class SecrurityListInfo {
	@SerializedName("SECRURITY_ANWSER_NAME")
	private String anwserName;
	@SerializedName("SECRURITY_ANWSER_NO")
	private String anwserNo;
	
	public String getAnwserNo() {
		return anwserNo;
	}
	public void setAnwserNo(String anwserNo) {
		this.anwserNo = anwserNo;
	}
	public String getAnwserName() {
		return anwserName;
	}
	public void setAnwserName(String anwserName) {
		this.anwserName = anwserName;
	}
}
