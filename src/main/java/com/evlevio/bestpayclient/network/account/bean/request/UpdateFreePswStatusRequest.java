/*
 * Carries a change to the password-free payment setting: product number, payment password, a
 * switch flag, and single, daily and monthly amount limits, all as strings under the Gson keys in
 * their annotations. The fields are public, so writing a field directly and calling its setter
 * have the same effect. The constructor only forwards to RequestBase.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.RequestBase;
import com.google.gson.annotations.SerializedName;

/**
 * 修改免密设置状态提交接口<br>
 */
public class UpdateFreePswStatusRequest extends RequestBase
{
    @SerializedName("PRODUCTNO")
    public String productNo;

    @SerializedName("PAYPWD")
    public String payPwd;

    /**
     * Gson writes this key letter for letter, including its mixed letter case.
     */
    @SerializedName("SWITCHFlAG")
    public String switchFlag;

    /**
     * The amount limits are plain strings, and no numeric format or range is checked in this
     * class.
     */
    @SerializedName("SINGLEMAXAMT")
    public String singleMaxAmt;

    @SerializedName("DAYMAXAMT")
    public String dayMaxAmt;

    @SerializedName("MONTHMAXAMT")
    public String monthMaxAmt;

    public UpdateFreePswStatusRequest(Context context, String method, String encrypt, String sessionkey)
    {
        super(context, method, encrypt, sessionkey);
    }

    public String getProductNo()
    {
        return productNo;
    }

    public void setProductNo(String productNo)
    {
        this.productNo = productNo;
    }

    public String getPayPwd()
    {
        return payPwd;
    }

    public void setPayPwd(String payPwd)
    {
        this.payPwd = payPwd;
    }

    public String getSwitchFlag()
    {
        return switchFlag;
    }

    public void setSwitchFlag(String switchFlag)
    {
        this.switchFlag = switchFlag;
    }

    public String getSingleMaxAmt()
    {
        return singleMaxAmt;
    }

    public void setSingleMaxAmt(String singleMaxAmt)
    {
        this.singleMaxAmt = singleMaxAmt;
    }

    public String getDayMaxAmt()
    {
        return dayMaxAmt;
    }

    public void setDayMaxAmt(String dayMaxAmt)
    {
        this.dayMaxAmt = dayMaxAmt;
    }

    public String getMonthMaxAmt()
    {
        return monthMaxAmt;
    }

    public void setMonthMaxAmt(String monthMaxAmt)
    {
        this.monthMaxAmt = monthMaxAmt;
    }

}
