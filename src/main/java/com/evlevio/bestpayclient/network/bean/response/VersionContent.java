/*
 * Describes one entry of the content list in CheckUpdateResponse: a content name and version, a
 * download url, an optional flag and a remark. Gson fills each field from the key of the same
 * name.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class VersionContent {

    @SerializedName("contentName")
    private String contentName;
    @SerializedName("contentVersion")
    private String contentVersion;
    @SerializedName("url")
    private String url;
    /**
     * A string, not a boolean, and null when the key is absent. Compare it as text and guard
     * against null.
     */
    @SerializedName("isOptional")
    private String isOptional;
    @SerializedName("remark")
    private String remark;

    /**
     * The explicit no-argument constructor lets Gson create instances before it sets the fields.
     */
    public VersionContent() {
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentVersion() {
        return contentVersion;
    }

    public void setContentVersion(String contentVersion) {
        this.contentVersion = contentVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsOptional() {
        return isOptional;
    }

    public void setIsOptional(String isOptional) {
        this.isOptional = isOptional;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
