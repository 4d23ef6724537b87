package com.mividex.ptv.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 通过覆盖 WXEntryActivity, 来处理回调.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
