/*
 * Carries a password login: product number, login password, an enCode value, and a verification
 * code with its key, over the fields from CommomParams. sign() stores an empty signature.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class LoginByPwdRequest extends CommomParams {
    @SerializedName("productNo")
    private String productNo;

    /**
     * Stored and serialized as given, since nothing in this class changes it before Gson writes
     * it.
     */
    @SerializedName("loginPwd")
    private String loginPwd;
    @SerializedName("enCode")
    private String enCode;

    @SerializedName("verifyCode")
    private String verifyCode;
    /**
     * Serialized under imgVerifyKey, the same key GetAuthCodeRequest sends, even though the Java
     * name and its getter and setter use verifyCodeKey.
     */
    @SerializedName("imgVerifyKey")
    private String verifyCodeKey;

    public LoginByPwdRequest(Context c, String signType) {
        super(c, signType);
    }

    @Override
    public void sign() {
        setSign("");
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getEnCode() {
        return enCode;
    }

    public void setEnCode(String enCode) {
        this.enCode = enCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyCodeKey() {
        return verifyCodeKey;
    }

    public void setVerifyCodeKey(String verifyCodeKey) {
        this.verifyCodeKey = verifyCodeKey;
    }
}
