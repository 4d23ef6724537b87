/*
 * Holds the reply to an app-update check, which Gson fills from JSON on top of what CommonResponse
 * carries. Each private field is bound to the key named in its SerializedName annotation.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class CheckApplicationUpdateResponse extends CommonResponse {

    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("fileSize")
    private String fileSize;
    /**
     * The optional flag is kept as raw text, not a boolean. Nothing here parses it, so callers
     * must compare the string themselves, and it is null when the key is absent.
     */
    @SerializedName("isOptional")
    private String isOptional;
    @SerializedName("productNo")
    private String productNo;
    @SerializedName("url")
    private String url;
    @SerializedName("versionDesc")
    private String versionDesc;

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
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

    /**
     * Returns the size exactly as received, as a string with no unit or number conversion.
     */
    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
