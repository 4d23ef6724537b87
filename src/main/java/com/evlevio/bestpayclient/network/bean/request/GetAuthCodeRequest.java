/*
 * Carries the parameters for asking for a verification code: the product number, a business type
 * that picks the purpose, and an image verification key, on top of whatever CommomParams supplies.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class GetAuthCodeRequest extends CommomParams {

    /**
     * Values for businessType that match the codes listed in that field's comment; there is no
     * constant for 5.
     */
    public static final String TYPE_LOGIN = "1";
    public static final String TYPE_REGISTER = "2";
    public static final String TYPE_RESET_LOGINPWD = "3";
    public static final String TYPE_IMAGE_CODE = "4";
    public static final String TYPE_PROTEC_CODE = "6";
    public static final String TYPE_PAYPASSWORD_CODE = "7";

    @SerializedName("productNo")
    private String productNo;
    @SerializedName("businessType")
    private String businessType;//	请求类型：登录-1，用户注册(卡密)-2，重置登录密码-3，重置图形验证码-4，设置安全保护问题-6 设置支付密码-7
    @SerializedName("imgVerifyKey")
    private String imgVerifyKey;


    public GetAuthCodeRequest(Context c, String signType) {
        super(c, signType);
    }


    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Stores an empty string as the signature instead of computing one from the fields.
     */
    @Override
    public void sign() {
        setSign("");
    }

    public String getImgVerifyKey() {
        return imgVerifyKey;
    }

    public void setImgVerifyKey(String imgVerifyKey) {
        this.imgVerifyKey = imgVerifyKey;
    }
}
