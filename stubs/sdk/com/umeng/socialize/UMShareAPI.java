package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UMeng share SDK's entry point: keeps the share handed to a platform app and,
 * when that app's answer comes back through the activity's onActivityResult, tells its listener.
 */
public class UMShareAPI {
    /** Request code of the intent a ShareAction starts. */
    public static final int REQUEST_SHARE = 0x5eab;

    private static UMShareAPI instance;
    private ShareAction pending;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    void setPending(ShareAction action) {
        pending = action;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHARE && pending != null) {
            ShareAction action = pending;
            pending = null;
            action.finish(resultCode == Activity.RESULT_OK);
        }
    }
}
