/*
 * Builds a request that checks an image verification code, carrying the typed code, a location and
 * the verification timestamp under the Gson keys in its annotations. The constructor passes its
 * arguments straight to RequestBase, so the three fields start null and are filled only through
 * the setters.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;
import com.google.gson.annotations.SerializedName;

/**
 * 验证图形证码接口 <br>
 */
public class CheckImageVerifyCodeRequest extends RequestBase
{
    @SerializedName("VERIFYCODE")
    private String verifyCode;

    @SerializedName("LOCATION")
    private String location;

    /**
     * Gson writes this as a plain string under VERIFYTIMESTAMP, and this class does no parsing or
     * checking of its format.
     */
    @SerializedName("VERIFYTIMESTAMP")
    private String verifytimestamp;

    public CheckImageVerifyCodeRequest(Context c, String method,
            String encrypt, String sessionkey)
    {
        super(c, method, encrypt, sessionkey);

    }

    public String getVerifytimestamp()
    {
        return verifytimestamp;
    }

    public void setVerifytimestamp(String verifytimestamp)
    {
        this.verifytimestamp = verifytimestamp;
    }

    public String getVerifyCode()
    {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode)
    {
        this.verifyCode = verifyCode;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }
}
