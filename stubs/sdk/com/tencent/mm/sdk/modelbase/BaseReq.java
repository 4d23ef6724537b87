package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase), which can't be had
 * here: a request the app sends to WeChat (see openapi.WXAPIFactory).
 */
public abstract class BaseReq {

    public String transaction;

    public String openId;

    public abstract int getType();

    /** Whether the request carries what WeChat needs; an incomplete one is not sent. */
    public boolean checkArgs() {
        return true;
    }
}
