/*
 * Holds the body of a login-password change: a public key index, a product number and the old and
 * new passwords, each written by Gson under the upper-case key in its annotation. The constructor
 * only forwards its four arguments to RequestBase, so all four fields stay null until their
 * setters run.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;
import com.google.gson.annotations.SerializedName;

/**
 * 修改登录密码接口 <br>
 */
public class ChangeLoginPasswordRequest extends RequestBase {
	/**
	 * Gson uses the annotated key, not the field name, so renaming the field leaves the JSON key
	 * unchanged.
	 */
	@SerializedName("PUBKEYINDEX")
	private String pubkeyIndex;
	@SerializedName("PRODUCTNO")
	private String productno;
	@SerializedName("OLDPASSWD")
	private String oldPassword;
	@SerializedName("NEWPASSWD")
	private String newPassword;
	
	
	public ChangeLoginPasswordRequest(Context c, String method,
			String encrypt, String sessionkey) {
		super(c, method, encrypt, sessionkey);
	}
	public String getPubkeyIndex() {
		return pubkeyIndex;
	}
	public void setPubkeyIndex(String pubkeyIndex) {
		this.pubkeyIndex = pubkeyIndex;
	}
	public String getProductno() {
		return productno;
	}
	public void setProductno(String productno) {
		this.productno = productno;
	}
	public String getOldPassword() {
		return oldPassword;
	}
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
	public String getNewPassword() {
		return newPassword;
	}
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
