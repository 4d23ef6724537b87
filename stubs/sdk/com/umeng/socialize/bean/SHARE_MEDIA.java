package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng share SDK's platform list (the SDK is not served by any registry):
 * the platforms the app shares to, each with the package of the app that receives the share.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
