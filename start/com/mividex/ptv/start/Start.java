/*
 * A JUnit test, also runnable as a program through main, that drives the app inside Robolectric
 * for at most 120 steps. Each step sets up any pending activity, advances the main looper by 500
 * ms, starts the services asked for, and takes the next requested activity. describe() renders the
 * current screen as text, and run() prints it only when it differs from the last one printed.
 * After 8 unchanged steps with no activity pending, swipe() turns the first pager it finds; if no
 * pager can turn, the run ends.
 */
package com.mividex.ptv.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mividex.ptv.NativeDecode;
import com.mividex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: runs the launcher activity in Robolectric, its host here, as Android would.
 * It starts the stub servers, grants the manifest's permissions as a user would, lets the main
 * looper run, starts each activity and service the app asks for, and prints each screen's
 * visible views (class, id name, text). Where a screen waits for the user, it swipes a pager on, as a new user
 * does on the guide pages.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // The process exits with 0 only when run() passes, and with 1 when it fails or throws.
        System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Started before any of the app's code runs in this method.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network with subtype 0 that is available, so connectivity
        // checks in the app see it online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Throws IndexOutOfBoundsException when no launcher activity resolves; when several do,
        // the first one is used.
        ResolveInfo launcher = pm.queryIntentActivities(intent, 0).get(0);
        // Gives the intent an explicit component, because the loop loads the activity class from
        // getComponent().
        intent.setClassName(app, launcher.activityInfo.name);

        // the host's first file decode on this thread, not on two of xUtils' image threads at once
        NativeDecode.onMainThreadFirst();
        // shown holds the last printed description, still counts consecutive unchanged steps, and
        // started numbers service start ids across the whole run.
        ActivityController<? extends Activity> current = null;
        String shown = "";
        int still = 0;
        int started = 0;
        // With 500 ms of looper time per step, the run covers at most 60 s of scheduled time.
        for (int step = 0; step < 120; step++) {
            if (intent != null) {
                if (current != null) {
                    // Only a finishing activity is destroyed; any other is left stopped, and the
                    // loop never resumes it.
                    current.pause().stop();
                    if (current.get().isFinishing()) current.destroy();
                }
                // setup() takes the activity through create, start, postCreate, resume and visible
                // before the looper idles.
                current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            }
            // Advances the main looper's clock by 500 ms and runs every task posted or delayed
            // into that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100); // answers of the stub server arrive on other threads
            // Drains each service start queued during this step, and each service is created and
            // sent onStartCommand with flags 0. startId counts up from 1 across all services, for
            // example 1 and then 2 for two starts.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                System.out.println("== service " + service.getComponent().getClassName() + " started");
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, ++started);
            }
            // Only one queued activity start is taken per step, so later ones wait for the
            // following steps.
            intent = shadowOf(app).getNextStartedActivity();
            String screen = describe(current.get());
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
                still = 0;
            } else if (intent == null && ++still == 8 && !swipe(current.get().getWindow().getDecorView())) {
                break;
            }
        }
        System.out.println("== the app rests on " + current.get().getClass().getSimpleName());
    }

    /** A user's swipe to the next page of the first pager that has one. */
    private static boolean swipe(View view) {
        // Searches depth first. A pager already on its last page falls through, and its children
        // are searched instead.
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            int next = pager.getCurrentItem() + 1;
            // For example, a pager on item 2 of 3 gives next = 3, which is not below 3, so it is
            // not swiped.
            if (pager.getAdapter() != null && next < pager.getAdapter().getCount()) {
                pager.setCurrentItem(next);
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (swipe(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== screen " + activity.getClass().getName() + "\n");
        views(activity.getWindow().getDecorView(), "  ", out);
        // Only the most recently created dialog is listed, so an older dialog still showing
        // beneath it does not appear.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  == dialog\n");
            views(dialog.getWindow().getDecorView(), "    ", out);
        }
        return out.toString();
    }

    private static void views(View view, String indent, StringBuilder out) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Ids of 0 or less, including View.NO_ID (-1), count as no id.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // ids that have no resource entry, such as generated ones; the id is then printed
                // in hex.
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof WebView) {
            line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        // Views without an id, text or web content get no line. Their children are still visited
        // at the same indent, so indentation reflects nesting only between printed views.
        boolean shown = view.getId() > 0 || view instanceof TextView || view instanceof WebView;
        if (shown) out.append(line).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), shown ? indent + "  " : indent, out);
            }
        }
    }
}
