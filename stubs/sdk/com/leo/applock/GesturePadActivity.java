package com.leo.applock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mividex.h5library.R;

/**
 * Part of the gesture lock stand-in (com.leo.applock, see GestureEditActivity): the pad of nine
 * points. Tapping points joins them (each once) into a gesture, the done button ends it. A gesture
 * of fewer than four points is refused; a whole one goes to onGesture as the points' numbers.
 */
abstract class GesturePadActivity extends Activity implements View.OnClickListener {

    static final String GESTURE_PASSWORD = "GESTURE_PASSWORD";

    private static final int MIN_POINTS = 4;

    private static final int[] POINT_IDS = {R.id.gesture_point_1, R.id.gesture_point_2, R.id.gesture_point_3,
            R.id.gesture_point_4, R.id.gesture_point_5, R.id.gesture_point_6, R.id.gesture_point_7,
            R.id.gesture_point_8, R.id.gesture_point_9};

    private final StringBuilder gesture = new StringBuilder();

    private TextView tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_lock_layout);
        tip = (TextView) findViewById(R.id.gesture_tip);
        for (int id : POINT_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.gesture_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.gesture_done) {
            for (int i = 0; i < POINT_IDS.length; i++) {
                if (POINT_IDS[i] == v.getId()) {
                    gesture.append(i + 1);
                    v.setEnabled(false); // joined points are drawn as used
                }
            }
            return;
        }
        String entered = gesture.toString();
        clearPad();
        if (entered.length() < MIN_POINTS) {
            showTip(getString(R.string.gesture_too_short));
        } else {
            onGesture(entered);
        }
    }

    private void clearPad() {
        gesture.setLength(0);
        for (int id : POINT_IDS) {
            findViewById(id).setEnabled(true);
        }
    }

    protected void showTip(String text) {
        tip.setText(text);
    }

    protected String getStoredGesture() {
        return PreferenceUtils.getPrefString(this, GESTURE_PASSWORD, "");
    }

    protected abstract void onGesture(String gesture);
}
