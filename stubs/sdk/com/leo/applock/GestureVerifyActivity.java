package com.leo.applock;

import android.os.Bundle;

import com.mividex.h5library.R;
import com.mividex.h5library.vo.AppCache;

/**
 * Stand-in for the gesture lock library's GestureVerifyActivity (com.leo.applock), which can't be
 * had here: asks for the stored gesture once and closes when it matches. Started with the extra
 * "cancelGesturePassword" (true), a match also clears the stored gesture and leaves
 * "isCancelGesture" in AppCache's deliver map for the screen below.
 */
public class GestureVerifyActivity extends GesturePadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTip(getString(R.string.gesture_draw_verify));
    }

    @Override
    protected void onGesture(String gesture) {
        if (!gesture.equals(getStoredGesture())) {
            showTip(getString(R.string.gesture_wrong));
            return;
        }
        if (getIntent().getBooleanExtra("cancelGesturePassword", false)) {
            PreferenceUtils.setPrefString(this, GESTURE_PASSWORD, "");
            AppCache.getInstance().getDeliverMap().put("isCancelGesture", Boolean.TRUE);
        }
        finish();
    }
}
