/*
 * Holds the auth-code reply: an image verification value, its key and a carrier name, filled by
 * Gson from JSON.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 获取验证码响应
 */
public class GetAuthCodeResponse extends CommonResponse{

    /**
     * The Java field names differ from the JSON keys. imgVerify reads imgVerifyValue and
     * verifyIndex reads imgVerifyKey, so renaming a field leaves the mapping as it is, while
     * editing an annotation changes which key is read.
     */
    @SerializedName("imgVerifyValue")
    private String imgVerify;

    @SerializedName("imgVerifyKey")
    private String verifyIndex;

    @SerializedName("carrierName")
    private String carrierName;

    public GetAuthCodeResponse() {
    }

    public String getImgVerify() {
        return imgVerify;
    }

    public void setImgVerify(String imgVerify) {
        this.imgVerify = imgVerify;
    }

    public String getVerifyIndex() {
        return verifyIndex;
    }

    public void setVerifyIndex(String verifyIndex) {
        this.verifyIndex = verifyIndex;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }
}
