package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), which can't be had here;
 * made by WXAPIFactory.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /** The API level of the installed WeChat app, 0 when there is none. */
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
