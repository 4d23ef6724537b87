/*
 * Drives MyScrollLayout in GuidePageActivity with synthetic touch events. It checks that a slow
 * drag past half a page settles on the next page. It checks that short quick flings move one page
 * each and stop at the last page. It checks that the begin button opens TabDroidHtml5 and finishes
 * the activity. A wrapping listener records each page index it is given and still forwards it to
 * the activity's handler.
 */
package com.mividex.ptv.ui.ac;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.mividex.h5library.html.TabDroidHtml5;
import com.mividex.ptv.NativeDecode;
import com.mividex.ptv.R;
import com.mividex.ptv.ui.view.MyScrollLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {

    /**
     * Down time of the current gesture, shared by its later events so that they form one gesture.
     */
    private long down;

    /**
     * after is in ms from the gesture's start: ACTION_DOWN sets down to now plus after, and each
     * event's time is down plus after. A move with after 500 is therefore half a second into the
     * gesture, while 10 and 20 make a quick fling.
     */
    private void touch(MyScrollLayout layout, int action, long after, float x) {
        if (action == MotionEvent.ACTION_DOWN) {
            down = SystemClock.uptimeMillis() + after;
        }
        MotionEvent e = MotionEvent.obtain(down, down + after, action, x, 100, 0);
        layout.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void pagesMoveByDragAndFlingAndBeginOpensHome() {
        NativeDecode.onMainThreadFirst();
        final GuidePageActivity activity = Robolectric.setupActivity(GuidePageActivity.class);
        MyScrollLayout layout = activity.findViewById(R.id.main_scrollLayout);
        final List<Integer> seen = new ArrayList<>();
        // Set after setup so that every page change from the gestures below is recorded.
        layout.SetOnViewChangeListener(i -> {
            seen.add(i);
            activity.OnViewChange(i);
        });
        // The width is known only after setupActivity has laid the view out, and a page is taken
        // to be w wide.
        int w = layout.getWidth();
        assertTrue(w > 0);

        // slow drag over more than half a page, then let go: page 1
        touch(layout, MotionEvent.ACTION_DOWN, 0, w * 0.9f);
        touch(layout, MotionEvent.ACTION_MOVE, 500, w * 0.3f);
        assertEquals(Math.round(w * 0.6f), layout.getScrollX(), 1);
        // A second move at the same x, another 500 ms later, leaves almost no speed at release, so
        // the release counts as a drag and not a fling.
        touch(layout, MotionEvent.ACTION_MOVE, 1000, w * 0.3f);
        touch(layout, MotionEvent.ACTION_UP, 1500, w * 0.3f);
        // quick short flings: on to page 2, no further than the last, back to 1
        for (int dir : new int[]{-1, -1, 1}) {
            touch(layout, MotionEvent.ACTION_DOWN, 0, w / 2f);
            touch(layout, MotionEvent.ACTION_MOVE, 10, w / 2f + dir * w * 0.05f);
            touch(layout, MotionEvent.ACTION_UP, 20, w / 2f + dir * w * 0.1f);
        }
        // The listener reports once per gesture, including the fling that stays on page 2.
        assertEquals(Arrays.asList(1, 2, 2, 1), seen);

        activity.findViewById(R.id.main_rl_begin).performClick();
        assertEquals(TabDroidHtml5.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
