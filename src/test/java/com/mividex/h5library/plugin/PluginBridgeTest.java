/*
 * Tests the JsBridge's dispatch to plugins by calling the home fragment's bridge directly. Results
 * come back as JSON with a status (the ordinal of PluginResult.Status) and a message. Covered here
 * are Preference, MessageDigest, unknown services and actions, asynchronous callbacks, the App
 * actions that drive the top bar and the activity, the VIEW, alert and User plugins, and the
 * Dialog plugin. A Dialog call blocks its caller until the user answers, so execBlocking runs it
 * on a separate page thread and waits until its dialog shows, while the test clicks on the main
 * thread.
 */
package com.mividex.h5library.plugin;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mividex.h5library.R;
import com.mividex.h5library.base.BaseFragment;
import com.mividex.h5library.html.TabDroidHtml5;
import com.mividex.h5library.util.Constans;
import com.mividex.h5library.vo.AppCache;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static com.mividex.ptv.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginBridgeTest {

    /**
     * Set up fresh in setUp for each test: the screen, its home fragment, that fragment's WebView
     * and the bridge bound to it.
     */
    private TabDroidHtml5 tab;
    private Fragment home;
    private WebView web;
    private BaseFragment.JsBridge bridge;

    @Before
    public void setUp() {
        AppCache.getInstance().initialize(RuntimeEnvironment.getApplication());
        tab = Robolectric.buildActivity(TabDroidHtml5.class).setup().get();
        // The home fragment is found through the tab container's id.
        home = tab.getSupportFragmentManager().findFragmentById(R.id.main_fl_realtabcontent);
        web = (WebView) ((ViewGroup) home.getView()).getChildAt(1);
        bridge = (BaseFragment.JsBridge) shadowOf(web).getJavascriptInterface(BaseFragment.JS_INTERFACE_NAME);
    }

    private JSONObject exec(String service, String action, String args) throws Exception {
        return new JSONObject(bridge.exec(service, action, args));
    }

    private String message(String service, String action, String args) throws Exception {
        JSONObject result = exec(service, action, args);
        // The whole result is the failure message, so an error shows what the plugin answered.
        // optString with a null default gives null when no message is present.
        assertEquals(result.toString(), PluginResult.Status.OK.ordinal(), result.getInt("status"));
        return result.optString("message", null);
    }

    /** Calls the bridge from a page thread, as a blocking dialog needs, and waits for its dialog. */
    private Future<String> execBlocking(ExecutorService page, final String service, final String action, final String args)
            throws Exception {
        // Taken before the call, so the wait below ends on the call's own new dialog and not on
        // one that was already showing.
        final Dialog before = ShadowDialog.getLatestDialog();
        // Runs on the page thread because the call blocks until the dialog is answered, and the
        // answer has to come from clicks made on this thread.
        Future<String> result = page.submit(new Callable<String>() {
            @Override
            public String call() {
                return bridge.exec(service, action, args);
            }
        });
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return result;
    }

    @Test
    public void bridgeRunsPluginsAndReportsUnknownServicesAndActions() throws Exception {
        // The default preferences and those named "user" keep separate values for the same key. A
        // missing key returns defValue.
        assertEquals("ok", message("Preference", "put", "{\"key\":\"k\",\"value\":\"v1\"}"));
        assertEquals("ok", message("Preference", "put", "{\"key\":\"k\",\"value\":\"v2\",\"prefname\":\"user\"}"));
        assertEquals("v1", message("Preference", "get", "{\"key\":\"k\",\"defValue\":\"d\"}"));
        assertEquals("v2", message("Preference", "get", "{\"key\":\"k\",\"defValue\":\"d\",\"prefname\":\"user\"}"));
        assertEquals("d", message("Preference", "get", "{\"key\":\"none\",\"defValue\":\"d\"}"));

        // The hex digest of "abc" is given for the MD5 and SHA-1 algorithms. An unknown algorithm
        // name gives ERROR.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", message("MessageDigest", "digest", "{\"source\":\"abc\",\"algorithm\":\"MD5\"}"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", message("MessageDigest", "digest", "{\"source\":\"abc\",\"algorithm\":\"SHA-1\"}"));
        assertEquals(PluginResult.Status.ERROR.ordinal(), exec("MessageDigest", "digest", "{\"source\":\"abc\",\"algorithm\":\"NOPE\"}").getInt("status"));

        // An unknown service or action is an ERROR whose message names what was not found.
        JSONObject noService = exec("Nope", "x", "{}");
        assertEquals(PluginResult.Status.ERROR.ordinal(), noService.getInt("status"));
        assertTrue(noService.getString("message").contains("Nope"));
        JSONObject noAction = exec("App", "nope", "{}");
        assertEquals(PluginResult.Status.ERROR.ordinal(), noAction.getInt("status"));
        assertTrue(noAction.getString("message").contains("nope"));

        // asynchronous: the result reaches the page later, through asynLoadUrl
        bridge.exec("App", "popUpNativeView", "{\"viewName\":\"none\"}", "7");
        // String.valueOf turns a null URL into "null", so polling is safe before anything has
        // loaded.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:asynCallback(\"7\""));
        bridge.exec("Preference", "get", "{}", "8");
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:asynCallback(\"8\""));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"status\":1"));
    }

    @Test
    public void appActionsReachTheTopBarAndActivity() throws Exception {
        // Child 0 of the fragment's root view is the top bar that the App actions change.
        View bar = ((ViewGroup) home.getView()).getChildAt(0);
        message("App", "setTitle", "{\"title\":\"标题\"}");
        TextView title = (TextView) bar.findViewById(R.id.tv_header_title);
        assertEquals("标题", title.getText().toString());
        message("App", "setTitleColor", "{\"color\":\"#00ff00\"}");
        // #00ff00 is parsed as an opaque color, so the alpha byte ff is added in front.
        assertEquals(0xff00ff00, title.getCurrentTextColor());
        message("App", "setTitleBackground", "{\"color\":\"#0000ff\"}");
        assertEquals(0xff0000ff, ((ColorDrawable) bar.findViewById(R.id.topbar_view).getBackground()).getColor());
        // Text that is not a color gives ERROR for both the title color and the background.
        assertEquals(PluginResult.Status.ERROR.ordinal(), exec("App", "setTitleColor", "{\"color\":\"绿\"}").getInt("status"));
        assertEquals(PluginResult.Status.ERROR.ordinal(), exec("App", "setTitleBackground", "{\"color\":\"蓝\"}").getInt("status"));
        message("App", "dismissTopbar", "{}");
        assertEquals(View.GONE, bar.getVisibility());
        message("App", "showTopbar", "{}");
        assertEquals(View.VISIBLE, bar.getVisibility());
        message("App", "showBack", "{\"isShow\":0}");
        assertEquals(View.GONE, bar.findViewById(R.id.ll_back).getVisibility());
        message("App", "setTopRightBar", "{\"type\":\"text\",\"value\":\"分享\"}");
        Button right = (Button) bar.findViewById(R.id.iv_share);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("分享", right.getText().toString());
        message("App", "hideTopRightBar", "{}");
        assertEquals(View.GONE, right.getVisibility());
        message("App", "showTopRightBar", "{}");
        assertEquals(View.VISIBLE, right.getVisibility());
        // A click on the right-hand button calls the page's topRightBarClick with the button's
        // type, "text".
        right.performClick();
        assertEquals("javascript:topRightBarClick(\"text\")", shadowOf(web).getLastLoadedUrl());
        message("App", "showHomeBtn", "{\"isShow\":\"1\"}");
        assertEquals(View.VISIBLE, bar.findViewById(R.id.iv_home).getVisibility());
        // With bound true, the back button no longer acts on its own and instead calls the page's
        // backPressed().
        message("App", "overrideBackPressed", "{\"bound\":true}");
        bar.findViewById(R.id.iv_back).performClick();
        assertEquals("javascript:backPressed()", shadowOf(web).getLastLoadedUrl());

        assertEquals("2.1.0", message("App", "getVersion", "{}"));
        assertEquals(Constans.getServer(), message("App", "getUrl", "{}"));
        assertEquals(Constans.getServer(), new JSONObject(message("App", "serverBaseUrl", "{}")).getString("baseUrl"));
        assertTrue(message("App", "getScreen", "{}").matches("\\d+x\\d+"));
        message("App", "toFrontPage", "{}");
        assertEquals(Constans.getServer() + "/ptv/h5/home.html", shadowOf(web).getLastLoadedUrl());
        // The reload is posted to the main looper, so the count is only 1 after idling.
        message("App", "webviewReaload", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // no login stored: the login page opens, and the page to return to is kept for after it
        message("App", "checkLogin", "{\"key\":\"loginInfo\",\"defValue\":\"\",\"loginReturn\":\"1\"}");
        assertEquals("1", tab.getLoginReturn());
        message("App", "exitApp", "{}");
        assertTrue(tab.isFinishing());

        // logout comes from the page's thread and resets the tabs to home
        tab.findViewById(R.id.bottom_rl_me).performClick();
        ExecutorService page = Executors.newSingleThreadExecutor();
        // logout is called from a page thread. The main-thread work it posts runs only at the idle
        // below.
        Future<String> logout = page.submit(() -> bridge.exec("App", "logout", "{\"toPage\":\"home\"}"));
        waitFor(logout::isDone);
        page.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new JSONObject(logout.get()).getInt("status"));
        assertEquals(0, tab.index);
        assertTrue(tab.findViewById(R.id.bottom_iv_home).isSelected());
        // The tabs are reset to index 0 with one fragment, and a switch to hotspot then hides that
        // new home.
        assertEquals(1, tab.getSupportFragmentManager().getFragments().size()); // the new home alone
        tab.findViewById(R.id.bottom_rl_hotspot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void viewUserAndAlertPlugins() throws Exception {
        // alertClick returns null from exec and shows alertKey as a toast, under both the VIEW and
        // alert service names.
        assertNull(bridge.exec("VIEW", "alertClick", "{\"alertKey\":\"提示一\"}"));
        assertEquals("提示一", ShadowToast.getTextOfLatestToast());
        bridge.exec("alert", "alertClick", "{\"alertKey\":\"提示二\"}");
        assertEquals("提示二", ShadowToast.getTextOfLatestToast());
        // showHUD shows a dialog, and cancelHUD dismisses that same dialog.
        bridge.exec("VIEW", "showHUD", "{}");
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        bridge.exec("VIEW", "cancelHUD", "{}");
        assertFalse(hud.isShowing());
        // DroidHtml5 keeps no location of its own yet: the page gets an OK result without one
        assertEquals(PluginResult.Status.OK.ordinal(), exec("User", "getLocation", "{}").getInt("status"));
    }

    @Test
    public void dialogPluginBlocksUntilTheUserAnswers() throws Exception {
        ExecutorService page = Executors.newSingleThreadExecutor();
        String id;
        try {
            // The list mixes a string, an object read through displayKey "name", and a number
            // shown as "3". Clicking item 2 answers with its index as "2".
            Future<String> choice = execBlocking(page, "Dialog", "showSingleChoiceDialog",
                    "{\"title\":\"选择\",\"checkedItem\":0,\"displayKey\":\"name\",\"list\":[\"甲\",{\"name\":\"乙\"},3]}");
            ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_content)).getChildAt(0);
            assertEquals(3, list.getAdapter().getCount());
            assertEquals("3", ((TextView) list.getChildAt(2).findViewById(R.id.dialog_single_choice_title)).getText().toString());
            shadowOf(list).performItemClick(2);
            assertEquals("2", new JSONObject(choice.get()).getString("message"));
            // Back or a tap outside cancels: the page gets its answer all the same
            Future<String> cancelled = execBlocking(page, "Dialog", "showSingleChoiceDialog",
                    "{\"title\":\"选择\",\"checkedItem\":0,\"displayKey\":\"name\",\"list\":[\"甲\"]}");
            // Cancelling through Back or a tap outside also ends the blocked call.
            ShadowDialog.getLatestDialog().cancel();
            waitFor(cancelled::isDone);
            // an object without the display key: an error at once, and no dialog to wait on
            Future<String> noKey = page.submit(() -> bridge.exec("Dialog", "showSingleChoiceDialog",
                    "{\"title\":\"选择\",\"checkedItem\":0,\"displayKey\":\"name\",\"list\":[{\"title\":\"乙\"}]}"));
            waitFor(noKey::isDone);
            assertEquals(PluginResult.Status.ERROR.ordinal(), new JSONObject(noKey.get()).getInt("status"));

            // In the switch dialog the positive button answers "OK". The negative button shows
            // negtext and answers "CANCEL".
            Future<String> ok = execBlocking(page, "Dialog", "showSwitchDialog",
                    "{\"title\":\"t\",\"message\":\"m\",\"postext\":\"好\",\"negtext\":\"不\"}");
            ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
            assertEquals("OK", new JSONObject(ok.get()).getString("message"));
            Future<String> cancel = execBlocking(page, "Dialog", "showSwitchDialog",
                    "{\"title\":\"t\",\"message\":\"m\",\"postext\":\"好\",\"negtext\":\"不\"}");
            assertEquals("不", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative)).getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
            assertEquals("CANCEL", new JSONObject(cancel.get()).getString("message"));

            // The wait dialog answers at once with an id and stays open, and dismissDialog later
            // uses that id.
            Future<String> shown = execBlocking(page, "Dialog", "showWaitDialog", "{\"title\":\"请稍候\",\"msg\":\"加载中\"}");
            id = new JSONObject(shown.get()).getString("message");
        } finally {
            // shutdownNow interrupts the page thread if an assertion fails while a call is still
            // blocked.
            page.shutdownNow();
        }
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("请稍候", ((TextView) wait.findViewById(R.id.progress_dialog_title)).getText().toString());
        // Dismissing by id answers "ok" the first time. Once the id is gone, the same call answers
        // "failure".
        assertEquals("ok", message("Dialog", "dismissDialog", "{\"id\":\"" + id + "\"}"));
        assertFalse(wait.isShowing());
        assertEquals("failure", message("Dialog", "dismissDialog", "{\"id\":\"" + id + "\"}"));
    }
}
