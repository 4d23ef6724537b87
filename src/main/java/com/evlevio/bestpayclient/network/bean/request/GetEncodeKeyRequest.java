/*
 * Holds the session key and product number for a key request, built on CommomParams with the
 * signature left empty.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class GetEncodeKeyRequest extends CommomParams {
    @SerializedName("sessionKey")
    private String sessionKey;
    @SerializedName("productNo")
    private String productNo;

    /**
     * Writes an empty signature through setSign, so no field of this class is used to build it.
     */
    @Override
    public void sign() {

        setSign("");
    }

    public GetEncodeKeyRequest(Context c, String signType) {
        super(c, signType);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
