/*
 * Exercises AppStartActivity against the stub server, started once for the class. A first install
 * shows three guide pages with one indicator dot each, sends one install record and stores the
 * sign-in centre settings. A later start shows one page, sends no install and opens TabDroidHtml5
 * after three seconds. Server counters are read before each action and compared after it, because
 * the stub server keeps counting across tests.
 */
package com.mividex.ptv.ui.ac;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mividex.h5library.html.TabDroidHtml5;
import com.mividex.h5library.util.PreferenceUtil;
import com.mividex.ptv.NativeDecode;
import com.mividex.ptv.R;
import com.mividex.stub.AppBackend;
import com.mividex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.mividex.ptv.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started before any activity exists, because both tests send requests during setup.
        StubServer.start();
        NativeDecode.onMainThreadFirst();
    }

    /** The view with this id that is visible on one of the pager's pages. */
    private static View visible(ViewGroup pager, int id) {
        // Checks every laid-out page, because several pages can hold a view with this id and only
        // the visible one counts; a page without the id throws NullPointerException.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i).findViewById(id);
            if (v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        throw new AssertionError("no visible view " + id);
    }

    private static String next(AppStartActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call takes the next
        // started activity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsAssetPagesSendsInstallAndStoresSigninCentre() throws Exception {
        // Baseline taken first, since the server's count may already include installs from other
        // tests.
        int installs = AppBackend.installsAccepted();
        AppStartActivity activity = Robolectric.setupActivity(AppStartActivity.class);
        ViewPager pager = activity.findViewById(R.id.activity_app_start_vp_page);
        LinearLayout points = activity.findViewById(R.id.activity_app_start_ll_point);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, points.getChildCount());
        // The first-install flag is already cleared when setup returns, before any network reply
        // arrives.
        assertFalse(PreferenceUtil.getBoolean("app_first_install", true));

        // The install post and the sign-in settings fetch finish on other threads; a non-empty
        // ptv_distance is taken as the sign that the settings have been stored.
        waitFor(() -> AppBackend.installsAccepted() == installs + 1 && !PreferenceUtil.getString("ptv_distance").isEmpty());
        // Joined into one string so that a single assert checks latitude, longitude, time window
        // and distance.
        assertEquals("31.230416/121.473701 08:30-18:00 500", PreferenceUtil.getString("ptv_latitud") + "/"
                + PreferenceUtil.getString("ptv_longitud") + " " + PreferenceUtil.getString("ptv_start_time") + "-"
                + PreferenceUtil.getString("ptv_end_time") + " " + PreferenceUtil.getString("ptv_distance"));

        visible(pager, R.id.guide_page_tv_ignore).performClick();
        assertEquals(TabDroidHtml5.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        // Jumps without animation, then idles the main looper so the page-change handler runs and
        // recolours the dots.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        int selected = activity.getResources().getColor(R.color.guide_point_selected);
        // The dot for page 2 now has the selected colour and dot 0 does not.
        assertEquals(selected, ((GradientDrawable) ((ImageView) points.getChildAt(2)).getDrawable()).getColor().getDefaultColor());
        assertTrue(selected != ((GradientDrawable) ((ImageView) points.getChildAt(0)).getDrawable()).getColor().getDefaultColor());
        // The activity is already finishing from the ignore click, yet the button on the last page
        // still starts TabDroidHtml5.
        visible(pager, R.id.guide_page_btn_experience_immediately).performClick();
        assertEquals(TabDroidHtml5.class.getName(), next(activity));
    }

    @Test
    public void laterStartShowsFirstPageOnlySendsNoInstallAndMovesOnAfter3s() throws Exception {
        // Set before setup so the activity takes the later-start path.
        PreferenceUtil.putBoolean("app_first_install", false);
        int posts = AppBackend.hits("installedDevice/add");
        int signins = AppBackend.hits("memberSignin/getsigninsetting");
        AppStartActivity activity = Robolectric.setupActivity(AppStartActivity.class);
        ViewPager pager = activity.findViewById(R.id.activity_app_start_vp_page);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.activity_app_start_ll_point)).getChildCount());

        // After the sign-in fetch is seen, the unchanged install count shows that no install post
        // was made.
        waitFor(() -> AppBackend.hits("memberSignin/getsigninsetting") > signins);
        assertEquals(posts, AppBackend.hits("installedDevice/add"));

        // Idling 2900 ms and then 200 ms more brackets the 3 s delay: the activity is not
        // finishing before it, and is finishing with the next screen started after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(TabDroidHtml5.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }
}
