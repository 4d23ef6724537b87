package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), which can't be had
 * here. Its IWXAPI plays an installed WeChat app that supports pay and never takes money
 * (billing stand-in): sendReq answers a complete pay request the way WeChat does, by starting
 * the app's &lt;package&gt;.wxapi.WXPayEntryActivity with the response in the extras, here a pay
 * response whose errCode says the user cancelled. handleIntent hands such a response to the
 * activity's onResp.
 */
public class WXAPIFactory {

    /** The API level the stand-in WeChat app reports: the one DroidHtml5 asks for before paying. */
    private static final int SUPPORTED_API = 570425345;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    private static final class StandInApi implements IWXAPI {

        private final Context context;

        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            this.appId = appId;
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return SUPPORTED_API;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || TextUtils.isEmpty(appId) || !req.checkArgs()) {
                return false;
            }
            // The user leaves WeChat's cashier without paying.
            BaseResp resp = new BaseResp(req.getType());
            resp.errCode = BaseResp.ERR_USER_CANCEL;
            resp.errStr = "用户取消";
            resp.transaction = req.transaction;
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtras(resp.toBundle());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp = intent == null ? null : BaseResp.fromBundle(intent.getExtras());
            if (resp == null || handler == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
