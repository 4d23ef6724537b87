package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase), which can't be had
 * here: WeChat's answer to a request, carried back to the app in the extras of the intent that
 * starts the app's entry activity.
 */
public class BaseResp {

    public static final int ERR_OK = 0;

    public static final int ERR_USER_CANCEL = -2;

    static final String KEY_TYPE = "_wxapi_resp_type";

    public int errCode;

    public String errStr;

    public String transaction;

    public String openId;

    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    /** The type of the request answered, e.g. 5 for pay. */
    public int getType() {
        return type;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt("_wxapi_resp_errcode", errCode);
        bundle.putString("_wxapi_resp_errstr", errStr);
        bundle.putString("_wxapi_resp_transaction", transaction);
        bundle.putString("_wxapi_resp_openid", openId);
        return bundle;
    }

    /** The answer in these extras, or null when they hold none. */
    public static BaseResp fromBundle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(KEY_TYPE)) {
            return null;
        }
        BaseResp resp = new BaseResp(bundle.getInt(KEY_TYPE));
        resp.errCode = bundle.getInt("_wxapi_resp_errcode");
        resp.errStr = bundle.getString("_wxapi_resp_errstr");
        resp.transaction = bundle.getString("_wxapi_resp_transaction");
        resp.openId = bundle.getString("_wxapi_resp_openid");
        return resp;
    }
}
