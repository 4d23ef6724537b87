/*
 * Builds the request body for the clientupdateAndApplist API call. It adds update and app-list
 * paging fields to the common envelope that RequestBase fills from the device. The constructor
 * sets the method name through the base class, then copies each argument into its own field. Gson
 * writes each field under its SerializedName key, not its Java name.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class CheckUpdateOldRequest extends RequestBase {
    @SerializedName("CHANNELID")
    private String channelId;
    @SerializedName("TYPE")
    private String type;
    @SerializedName("IMSI")
    private String imsi;

    @SerializedName("PRODUCTNO")
    private String productNo;
    @SerializedName("LOCATION")
    private String location;

    @SerializedName("WIDGETVER")
    private String widgetver;
    /**
     * The Java names maxrecode and startrecode differ from the keys MAXRECORD and STARTRECORD, so
     * renaming these fields leaves the JSON unchanged.
     */
    @SerializedName("MAXRECORD")
    private String maxrecode;
    @SerializedName("STARTRECORD")
    private String startrecode;

    public CheckUpdateOldRequest(Context c, String channelId, String type, String imsi,
                                 String productNo,
                                 String location,
                                 String widgetver,
                                 String maxrecode,
                                 String startrecode) {
        // The encrypt flag and session key go to the base constructor as empty strings, and the
        // timestamp, signature and device fields are filled there.
        super(c, "clientupdateAndApplist", "", "");
        this.channelId = channelId;
        this.type = type;
        // Because setImsi is overridden below, the base constructor's own setImsi call already
        // wrote the device IMSI into this class's field, and this line replaces it with the
        // caller's value.
        this.imsi = imsi;
        this.productNo = productNo;
        this.location = location;
        this.widgetver = widgetver;
        this.maxrecode = maxrecode;
        this.startrecode = startrecode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getImsi() {
        return imsi;
    }

    @Override
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWidgetver() {
        return widgetver;
    }

    public void setWidgetver(String widgetver) {
        this.widgetver = widgetver;
    }

    public String getMaxrecode() {
        return maxrecode;
    }

    public void setMaxrecode(String maxrecode) {
        this.maxrecode = maxrecode;
    }

    public String getStartrecode() {
        return startrecode;
    }

    public void setStartrecode(String startrecode) {
        this.startrecode = startrecode;
    }
}
