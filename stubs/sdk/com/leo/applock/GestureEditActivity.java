package com.leo.applock;

import android.os.Bundle;
import android.widget.Toast;

import com.mividex.h5library.R;
import com.mividex.h5library.vo.AppCache;

/**
 * Stand-in for the gesture lock library's GestureEditActivity (com.leo.applock), which can't be
 * had here: sets the gesture password. A gesture of at least four of the nine points is entered
 * twice; when both match it is stored under "GESTURE_PASSWORD", "isSetGesturePwd" (Integer 1) is
 * left in AppCache's deliver map for the screen below, and the screen closes. A second gesture
 * that differs starts over.
 */
public class GestureEditActivity extends GesturePadActivity {

    private String firstGesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTip(getString(R.string.gesture_draw_new));
    }

    @Override
    protected void onGesture(String gesture) {
        if (firstGesture == null) {
            firstGesture = gesture;
            showTip(getString(R.string.gesture_draw_again));
        } else if (firstGesture.equals(gesture)) {
            PreferenceUtils.setPrefString(this, GESTURE_PASSWORD, gesture);
            AppCache.getInstance().getDeliverMap().put("isSetGesturePwd", Integer.valueOf(1));
            Toast.makeText(this, R.string.gesture_set_ok, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            firstGesture = null;
            showTip(getString(R.string.gesture_mismatch));
        }
    }
}
