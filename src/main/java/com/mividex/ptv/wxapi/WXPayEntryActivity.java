/*
 * Receives WeChat SDK callbacks that arrive by intent and turns a payment result into a PayEvent
 * on the default EventBus. Both onCreate and onNewIntent hand the current intent to the api
 * object, which calls back onReq or onResp on this activity. Only a payment response, or the back
 * key, closes the screen.
 */
package com.mividex.ptv.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weixin.sdk.pay.PayEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 商品交易完成后，会回调到当前Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api object must exist before any handleIntent call, including the later one in
        // onNewIntent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        LogUtil.e(WXPayEntryActivity.class.getName() + "onCreate()");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see this newest intent instead of the one that launched the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        LogUtil.e(WXPayEntryActivity.class.getName() + "onNewIntent()");
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.e(WXPayEntryActivity.class.getName() + "onReq()" + req.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            // The error code is sent as text, so an errCode of 0 arrives as "0".
            PayEvent payEvent = new PayEvent("wechat", String.valueOf(resp.errCode));
            EventBus.getDefault().post(payEvent);
            // Responses of any other type leave the activity open.
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
