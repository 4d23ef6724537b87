/*
 * Checks TestActivity's two environment buttons. The test button sets Constans.isTestEvironment
 * and the formal button clears it. Each button then opens the activity named by the "toActivity"
 * extra and finishes.
 */
package com.mividex.ptv.ui.ac;

import android.content.Intent;

import com.leo.applock.GestureVerifyActivity;
import com.mividex.h5library.html.TabDroidHtml5;
import com.mividex.h5library.util.Constans;
import com.mividex.ptv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /**
     * The extra names the target by its simple class name.
     */
    private TestActivity start(String toActivity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("toActivity", toActivity);
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    /**
     * The flag is static, so it is reset after each test to keep a test-button press from reaching
     * other tests in the same process.
     */
    @After
    public void formal() {
        Constans.isTestEvironment = false;
    }

    @Test
    public void environmentButtonsSetTheFlagAndOpenTheChosenScreen() {
        TestActivity activity = start("GestureVerifyActivity");
        activity.findViewById(R.id.activity_test_btn_test).performClick();
        assertTrue(Constans.isTestEvironment);
        assertEquals(GestureVerifyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = start("TabDroidHtml5");
        // The flag is still true from the first press, so the assertFalse shows that the formal
        // button clears it.
        activity.findViewById(R.id.activity_test_btn_formal).performClick();
        assertFalse(Constans.isTestEvironment);
        assertEquals(TabDroidHtml5.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
