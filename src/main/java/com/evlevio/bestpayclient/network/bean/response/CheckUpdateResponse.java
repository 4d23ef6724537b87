/*
 * Wraps the list of content entries that Gson reads from the contentList key, with each element
 * bound as a VersionContent.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckUpdateResponse extends CommonResponse {

    /**
     * Null when the key is missing. An empty JSON array gives an empty list instead.
     */
    @SerializedName("contentList")
    private List<VersionContent> contentList;

    public CheckUpdateResponse() {
    }

    public List<VersionContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<VersionContent> contentList) {
        this.contentList = contentList;
    }
}
