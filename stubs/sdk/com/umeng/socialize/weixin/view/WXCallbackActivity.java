package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the UMeng share SDK's WeChat callback screen (the app's wxapi.WXEntryActivity):
 * shares here go out as ACTION_SEND intents whose answer comes back through onActivityResult, so
 * nothing reaches this screen but a stray start, which it closes.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
