/*
 * Pairs an RCID with a TIMESTAMP, reading upper-case JSON keys into lower-case fields. This is the
 * same shape as PluginCheckUpdateResponse.RCLISTEntity, and both values stay strings.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class RcIndex {

    @SerializedName("RCID")
    private String rcid;
    @SerializedName("TIMESTAMP")
    private String timestamp;

    public RcIndex() {
    }

    public String getRcid() {
        return rcid;
    }

    public void setRcid(String rcid) {
        this.rcid = rcid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
