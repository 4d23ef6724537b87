/*
 * Covers the tab screen as a whole. It checks which page each tab loads, how a login-state
 * broadcast reloads the current tab at once or another tab on its next opening, and that
 * recreation or a restart leaves one home fragment and one broadcast receiver. It also follows
 * login started by a page through LoginActivity and back to the waiting asynchronous caller, and
 * runs the version check and APK download of AppInfoUtils against StubServer, counting requests
 * with AppBackend. web and bridge reach a fragment's WebView and its JsBridge, and idle drains the
 * main looper after clicks and broadcasts.
 */
package com.mividex.h5library.html;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.mividex.h5library.R;
import com.mividex.h5library.base.BaseFragment;
import com.mividex.h5library.fragment.HotspotFragment;
import com.mividex.h5library.fragment.MeFragment;
import com.mividex.h5library.util.AppInfoUtils;
import com.mividex.h5library.util.Constans;
import com.mividex.h5library.vo.AppCache;
import com.mividex.stub.AppBackend;
import com.mividex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.mividex.ptv.Wait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabDroidHtml5Test {

    @Before
    public void setUp() {
        // AppCache is initialized before any TabDroidHtml5 is built in a test.
        AppCache.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    static WebView web(Fragment fragment) {
        // Child 1 of the fragment's root view is its WebView.
        return (WebView) ((ViewGroup) fragment.getView()).getChildAt(1);
    }

    static BaseFragment.JsBridge bridge(Fragment fragment) {
        // The cast to JsBridge makes both exec forms callable directly, without reflection.
        return (BaseFragment.JsBridge) shadowOf(web(fragment)).getJavascriptInterface(BaseFragment.JS_INTERFACE_NAME);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchLoadTheirPagesAndReloadOnLoginState() {
        TabDroidHtml5 tab = Robolectric.buildActivity(TabDroidHtml5.class).setup().get();
        BaseFragment home = tab.nowFragment;
        assertEquals(Constans.getServer() + "/ptv/h5/home.html", shadowOf(web(home)).getLastLoadedUrl());

        tab.findViewById(R.id.bottom_rl_hotspot).performClick();
        idle();
        assertTrue(tab.nowFragment instanceof HotspotFragment);
        // Switching tabs hides the previous fragment instead of removing it, so home keeps its
        // WebView and its reload count.
        assertTrue(home.isHidden());
        assertEquals(Constans.getServer() + "/ptv/h5/hotspot.html", shadowOf(web(tab.nowFragment)).getLastLoadedUrl());

        tab.findViewById(R.id.bottom_rl_me).performClick();
        idle();
        BaseFragment me = tab.nowFragment;
        assertTrue(me instanceof MeFragment);
        // The me tab has index 2. The same number shows up as needRefreshIndex in the receiver
        // test.
        assertEquals(2, me.nowIndex);
        assertTrue(tab.findViewById(R.id.bottom_iv_me).isSelected());
        assertFalse(tab.findViewById(R.id.bottom_iv_hotspot).isSelected());
        assertEquals(Constans.getServer() + "/ptv/h5/me.html", shadowOf(web(me)).getLastLoadedUrl());

        // login state changes on the me tab: me reloads now, home when it opens next
        tab.sendBroadcast(new Intent(Constans.UPDATE_LOGIN_STATE_ACTION));
        idle();
        assertEquals(1, shadowOf(web(me)).getReloadInvocations());
        assertEquals(0, shadowOf(web(home)).getReloadInvocations());
        tab.findViewById(R.id.bottom_rl_home).performClick();
        idle();
        assertEquals(1, shadowOf(web(home)).getReloadInvocations());
        assertEquals(-1, tab.needRefreshIndex);

        // back is ignored while the bar is hidden, and exits once it shows
        tab.showTabbBar(0);
        assertEquals(View.GONE, tab.findViewById(R.id.bottom_ll_main).getVisibility());
        tab.onBackPressed();
        assertFalse(tab.isFinishing());
        tab.showTabbBar(1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.bottom_ll_main).getVisibility());
        tab.onBackPressed();
        assertTrue(tab.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsOnlyItsNewHomeTab() {
        ActivityController<TabDroidHtml5> controller = Robolectric.buildActivity(TabDroidHtml5.class).setup();
        controller.get().findViewById(R.id.bottom_rl_hotspot).performClick();
        idle();
        // After recreation the fragment manager holds one fragment, the new home, and it is
        // visible. The earlier home and hotspot fragments are not kept.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(controller.get().nowFragment.isVisible());
    }

    @Test
    public void aReturnToTheTabsKeepsOneLoginStateReceiver() {
        ActivityController<TabDroidHtml5> controller = Robolectric.buildActivity(TabDroidHtml5.class).setup();
        TabDroidHtml5 tab = controller.get();
        // the hotspot tab reloads nothing
        tab.findViewById(R.id.bottom_rl_hotspot).performClick();
        // On the hotspot tab the broadcast marks nothing for refresh (-1) and reloads no page.
        tab.sendBroadcast(new Intent(Constans.UPDATE_LOGIN_STATE_ACTION));
        idle();
        assertEquals(-1, tab.needRefreshIndex);
        assertEquals(0, shadowOf(web(tab.nowFragment)).getReloadInvocations());

        // A full stop and restart cycle comes before the second broadcast. Exactly one reload
        // afterwards shows a single receiver handled it, whereas a second registration would have
        // reloaded twice.
        controller.pause().stop().restart().start().resume();
        tab.findViewById(R.id.bottom_rl_home).performClick();
        tab.sendBroadcast(new Intent(Constans.UPDATE_LOGIN_STATE_ACTION));
        idle();
        assertEquals(2, tab.needRefreshIndex);
        assertEquals(1, shadowOf(web(tab.nowFragment)).getReloadInvocations());
    }

    @Test
    public void loginPageHandsItsStatusBackToTheAsynchronousCaller() throws Exception {
        TabDroidHtml5 tab = Robolectric.buildActivity(TabDroidHtml5.class).setup().get();
        BaseFragment home = tab.nowFragment;
        // no stored token: the synchronous form opens the login page
        assertEquals("{\"status\":0,\"message\":\"\"}",
                bridge(home).exec("App", "checkLogin", "{\"key\":\"loginInfo\",\"defValue\":\"\"}"));
        ShadowActivity.IntentForResult started = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());

        // The asynchronous form starts the login page only later, so the test waits until a
        // started activity for result is there.
        bridge(home).exec("App", "checkLoginWithStatus", "{\"key\":\"loginInfo\",\"defValue\":\"\"}", "r1");
        waitFor(() -> shadowOf(tab).peekNextStartedActivityForResult() != null);
        started = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        // Taken before the login finishes, to show r1 gets no answer until the result comes back.
        String before = shadowOf(web(home)).getLastLoadedUrl();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        BaseFragment page = login.nowFragment;
        assertEquals(Constans.getServer() + LoginActivity.LOGIN_PATH, shadowOf(web(page)).getLastLoadedUrl());
        // setLoginStatus records "1", and exitApp finishes the login screen with RESULT_OK. The
        // result intent carries both loginStatus and the requestID r1 that the tab passed in.
        bridge(page).exec("App", "setLoginStatus", "{\"loginStatus\":\"1\"}");
        bridge(page).exec("App", "exitApp", "{}");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        assertEquals("1", result.getStringExtra("loginStatus"));
        assertEquals("r1", result.getStringExtra("requestID"));
        assertTrue(before == null || !before.contains("r1"));

        int reloads = shadowOf(web(home)).getReloadInvocations();
        // Delivering that result to the tab answers r1 with the login status as an escaped JSON
        // string in message, and reloads the home page.
        shadowOf(tab).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals("javascript:asynCallback(\"r1\",{\"status\":0,\"message\":\"{\\\"loginStatus\\\":\\\"1\\\"}\"})",
                shadowOf(web(home)).getLastLoadedUrl());
        assertTrue(shadowOf(web(home)).getReloadInvocations() > reloads);
    }

    @Test
    public void updateCheckOffersANewerServerVersionOnly() throws Exception {
        StubServer.start();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The request count is read before the screen is built, so the wait below is for a new
        // getLatestVersion request.
        int hits = AppBackend.hits("appVersion/getLatestVersion");
        // same version as the server's latest: no dialog
        TabDroidHtml5 tab = Robolectric.buildActivity(TabDroidHtml5.class).setup().get();
        waitFor(() -> AppBackend.hits("appVersion/getLatestVersion") > hits);
        // Once the request has been seen, the looper is drained 20 times, 25 ms apart (about 0.5
        // s), so a dialog would have had time to appear before none is asserted.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // an older installed version: the optional form
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 5;
        Robolectric.buildActivity(TabDroidHtml5.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.1.0", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // the forced form: refusing it closes the app
        new AppInfoUtils().checkUpdate(tab, "{\"version\":\"9\",\"fileUrl\":\"x\",\"versionName\":\"3.0\",\"forceUpdate\":\"1\"}");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 3.0 ，系统需升级.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(tab.isFinishing());
    }

    @Test
    public void updateDownloadsTheServerFileIntoTheAppsDirectory() throws Exception {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TabDroidHtml5 tab = Robolectric.buildActivity(TabDroidHtml5.class).setup().get();
        // A one-element array lets the anonymous subclass set a flag that the waitFor lambda can
        // read.
        final boolean[] installing = {false};
        new AppInfoUtils() {
            @Override
            public void installApk(Context context) {
                installing[0] = true;
                super.installApk(context);
            }
        }.checkUpdate(tab, "{\"version\":\"9\",\"fileUrl\":\"" + Constans.getServer()
                + "/ptv/api/files/ptv-2.1.0.apk\",\"versionName\":\"2.1.0\",\"forceUpdate\":\"0\"}");
        // The positive button starts the download. The dialog shown next holds the progress bar.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ProgressBar progress = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.updat_app_progressbar);
        // installApk is called once the download has finished, so this wait marks the file as
        // complete.
        waitFor(() -> installing[0]);
        // external storage is mounted, yet the APK stays where no other app can swap it
        File apk = new File(tab.getFilesDir(), "check_update_app_download/Ptv.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/ptv-2.1.0.apk")), Files.readAllBytes(apk.toPath()));
        assertTrue(progress.getProgress() > 0);
        // the stub's placeholder is no signed APK: the installer is not started
        assertNull(shadowOf(tab).getNextStartedActivity());
    }
}
