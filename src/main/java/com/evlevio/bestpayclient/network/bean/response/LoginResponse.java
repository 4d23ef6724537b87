/*
 * Holds the login reply that Gson fills from JSON: session and token values, account and
 * certificate details, login counters and a frozen flag. Each is bound to the key named in its
 * annotation. Every value except frozen is kept as a string exactly as received, so callers must
 * parse counts or times themselves. The accessors only read and write fields, with no checks or
 * conversions.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends CommonResponse {

    /**
     * Stored as the server's string, with no date parsing here.
     */
    @SerializedName("lastLoginTime")
    private String lastLoginTime;
    @SerializedName("realNameStatus")
    private String realNameStatus;
    /**
     * A primitive boolean, so it reads false rather than null when the JSON omits the key.
     */
    @SerializedName("frozen")
    private boolean frozen;
    /**
     * sessionKey and loginToken come from separate keys into separate fields, and setting one
     * leaves the other untouched.
     */
    @SerializedName("sessionKey")
    private String sessionKey;

    @SerializedName("userName")
    private String userName;
    /**
     * Counter values arrive as text. A caller wanting a number must parse it and handle null or
     * non-numeric input.
     */
    @SerializedName("loginFailNum")
    private String loginFailNum;
    @SerializedName("certNo")
    private String certNo;
    @SerializedName("certType")
    private String certType;
    @SerializedName("title")
    private String title;
    @SerializedName("pwdCreateType")
    private String pwdCreateType;

    @SerializedName("location")
    private String location;
    @SerializedName("operatorType")
    private String operatorType;
    @SerializedName("loginVailNum")
    private String loginVailNum;
    @SerializedName("msg")
    private String msg;
    @SerializedName("loginToken")
    private String loginToken;


    public String getPwdCreateType() {
        return pwdCreateType;
    }

    public void setPwdCreateType(String pwdCreateType) {
        this.pwdCreateType = pwdCreateType;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginFailNum() {
        return loginFailNum;
    }

    public void setLoginFailNum(String loginFailNum) {
        this.loginFailNum = loginFailNum;
    }

    public String getLoginVailNum() {
        return loginVailNum;
    }

    public void setLoginVailNum(String loginVailNum) {
        this.loginVailNum = loginVailNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads the same frozen field as isFrozen below, so the two getters always return the same
     * value.
     */
    public boolean getFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Bean-style boolean getter over the same field that getFrozen returns.
     */
    public boolean isFrozen() {
        return frozen;
    }
}
