/*
 * Exercises the native jobs of the App plugin end to end through TabDroidHtml5's JS bridge, the
 * same way a page would call them. setUp starts the stub server, reports a connected Wi-Fi
 * network, grants the needed permissions, initializes AppCache and brings the activity to resumed.
 * Each test calls exec through call (synchronous) or callAsyn (with a requestID). For activities
 * started for a result, the test plays the other app and delivers the answer with
 * ShadowActivity.receiveResult. Asynchronous answers reach the page as
 * javascript:asynCallback("id",json) URLs loaded into the current fragment's WebView, which
 * awaitResult polls and awaitCallback unpacks.
 */
package com.mividex.h5library.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.leo.applock.GestureEditActivity;
import com.leo.applock.GestureVerifyActivity;
import com.leo.applock.PreferenceUtils;
import com.mividex.h5library.R;
import com.mividex.h5library.base.BaseFragment;
import com.mividex.h5library.util.PreferenceUtil;
import com.mividex.h5library.vo.AppCache;
import com.mividex.ptv.wxapi.WXPayEntryActivity;
import com.mividex.stub.StubServer;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.xutils.x;

/**
 * The native jobs behind the App plugin (photo, contacts, check-in, Alipay, WeChat pay, gesture
 * password), called through the WebView's JS bridge of TabDroidHtml5 as a page would.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    private Application app;
    /**
     * Kept so tearDown, and the gesture test, can drive the screen's lifecycle (pause, stop,
     * restart, destroy) directly.
     */
    private ActivityController<TabDroidHtml5> controller;
    private TabDroidHtml5 tab;

    @Before
    public void setUp() {
        // Started before the activity is built, so any request the screen or a pay job sends
        // already has the stub to answer it.
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Any code that asks ConnectivityManager sees an active, connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // Covers the location fix for check-in, the camera, the contacts picker and the photo file
        // on external storage.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCache.getInstance().initialize(app); // as AppStartActivity does
        // setup() runs create, start and resume. The idle() after it drains the main looper, so
        // posted work such as fragment transactions and the first page load has run before a test
        // begins.
        controller = Robolectric.buildActivity(TabDroidHtml5.class).setup();
        tab = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // Drives the activity built in setUp to destroy, so it does not outlive its test.
        controller.pause().stop().destroy();
    }

    @Test
    public void photoTakenOrPickedIsCroppedAndReachesPageAsBase64() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowActivity shadow = shadowOf((Activity) tab);
        // The asynchronous call returns at once. The plugin then answers p1 twice: first with an
        // empty message once the camera is started, and later with the picture.
        callAsyn("takePhoto", "{}", "p1");
        // An empty part matches any URL, since every string contains "", so this returns on the
        // first asynCallback for p1.
        awaitResult("p1", ""); // the plugin's empty answer
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // No camera app runs in the sandbox. The test writes a 400x300 JPEG itself to the file the
        // job named in EXTRA_OUTPUT.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream file = new FileOutputStream(out.getPath()); // the camera writes the photo
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        file.close();
        // The data intent is null because the photo is in the output file, not in the result.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // After the photo, the job starts a crop of that same file Uri as the next activity for
        // result.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(out, crop.intent.getData());
        // The crop answers with a 200x200 bitmap in the "data" extra. The job encodes it and
        // answers p1 again, this time with pictureString.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        byte[] jpeg = Base64.decode(awaitCallback("p1", "pictureString").getString("pictureString"), Base64.DEFAULT);
        // A width of 200 rather than 400 shows that the page got the cropped bitmap, not the
        // camera's photo.
        assertEquals(200, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());

        callAsyn("pickPicture", "{}", "p2");
        awaitResult("p2", "");
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // For pickPicture, the gallery's answer is a content Uri, and the next started activity is
        // a crop of exactly that Uri.
        Uri picked = Uri.parse("content://media/external/images/media/3");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadow.getNextStartedActivityForResult().intent.getData());

        // getImage: the popup's two buttons start the camera and the gallery
        call("getImage", "{}");
        // getImage answers nothing asynchronously. It shows a popup window whose take button
        // starts the camera and whose pick button starts the gallery, and a click dismisses the
        // popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivityForResult().intent.getAction());
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        call("getImage", "{}");
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivityForResult().intent.getAction());
    }

    /** The device's contacts: contact 7 with two numbers. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name"});
                c.addRow(new Object[]{uri.getLastPathSegment(), "张三"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ("7".equals(args[0])) {
                c.addRow(new Object[]{"13800000001"});
                c.addRow(new Object[]{"13800000002"});
            }
            return c;
        }

        /**
         * Only query is used by the app here. The other operations return neutral values, and
         * onCreate reports success so the provider can be attached.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedContactIsReadBack() throws Exception {
        // Registered under ContactsContract.AUTHORITY, so the app's resolver queries for that
        // authority reach the Contacts class above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // getContacts only starts the picker. The chosen contact is read later through the
        // synchronous returnContacts action.
        call("getContacts", "{}");
        ShadowActivity.IntentForResult pick = shadowOf((Activity) tab).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        shadowOf((Activity) tab).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The bridge's message is itself a JSON string, so it is parsed twice.
        JSONObject contact = new JSONObject(new JSONObject(call("returnContacts", "{}")).getString("message"));
        assertEquals("张三", contact.getString("username"));
        // The rows were added 01 then 02, and the expected value lists them in the opposite order,
        // joined by a comma without spaces.
        assertEquals("13800000002,13800000001", contact.getString("usernumber"));
    }

    @Test
    public void checkinInsideDistanceAndTimeWindowOnly() throws Exception {
        // The pattern ends in a space, so appending "12:00:00" gives today's date and that time as
        // one timestamp for strToDate.
        String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        // With no stored centre, radius or window, even a fix exactly at the centre gives
        // isCheckin 0.
        assertEquals(0, checkin("c0", 31.2304, 121.4737, today + "12:00:00")); // no settings fetched yet
        // the centre and window AppStartActivity stores from the server
        PreferenceUtil.putString("ptv_latitud", "31.2304");
        PreferenceUtil.putString("ptv_longitud", "121.4737");
        PreferenceUtil.putString("ptv_distance", "500");
        PreferenceUtil.putString("ptv_start_time", "11:00");
        PreferenceUtil.putString("ptv_end_time", "13:00");
        // 0.0026 degrees of latitude is about 0.0026 × 111.2 km ≈ 289 m, inside the 500 m radius
        // and at 12:00 inside 11:00–13:00, so the answer is 1.
        assertEquals(1, checkin("c1", 31.2330, 121.4737, today + "12:00:00")); // about 290 m
        // 0.0196 degrees of latitude is about 2.18 km, outside the 500 m radius, so the answer is
        // 0 even inside the time window.
        assertEquals(0, checkin("c2", 31.2500, 121.4737, today + "12:00:00")); // about 2.2 km
        // The fix is at the centre but 13:30 is past the 13:00 end. Only the fix time differs from
        // the passing case, so the window is judged on the fix's time.
        assertEquals(0, checkin("c3", 31.2304, 121.4737, today + "13:30:00"));
        // a window across midnight: a check-in after midnight belongs to the evening before
        PreferenceUtil.putString("ptv_start_time", "22:00");
        PreferenceUtil.putString("ptv_end_time", "02:00");
        // With start 22:00 later than end 02:00, 01:00 still falls in the window and counts.
        assertEquals(1, checkin("c4", 31.2304, 121.4737, today + "01:00:00"));
    }

    /**
     * Builds a GPS fix at the given place, stamped with the given check-in time. It makes that fix
     * the last known GPS location, runs getChekinInfo under requestID and returns the isCheckin
     * value from its callback.
     */
    private int checkin(String requestID, double lat, double lng, String time) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(DroidHtml5.strToDate(time));
        // the app locates through x.app(), which xUtils keeps from the sandbox's first application
        shadowOf((LocationManager) x.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        callAsyn("getChekinInfo", "{}", requestID);
        return awaitCallback(requestID, "isCheckin").getInt("isCheckin");
    }

    @Test
    public void alipayOrderFromServerAnswersUnpaid() throws Exception {
        callAsyn("alipay", "{productName:'会员',productDescribe:'年费',productOrder:'A100',money:'0.01',payType:'1'}",
                "a1");
        assertEquals("6001", awaitCallback("a1", "resultStatus").getString("resultStatus"));
    }

    @Test
    public void wechatPreOrderGoesToWeChatWhoseUnpaidAnswerReachesPage() throws Exception {
        // Two rounds with different requestIDs show that each WeChat answer goes to its own
        // request and not to the first one.
        for (String requestID : new String[]{"w1", "w2"}) { // each pay answers its own request
            callAsyn("weixinPay", "{body:'会员',totalFee:'1',orderNo:'W100',payType:'2'}", requestID);
            Intent fromWeChat = null;
            // The start of WXPayEntryActivity only comes after the pre-order work. The loop drains
            // the looper and sleeps 50 ms per try, up to 100 tries, about 5 s.
            for (int i = 0; i < 100 && fromWeChat == null; i++) {
                idle();
                fromWeChat = shadowOf((Activity) tab).getNextStartedActivity();
                Thread.sleep(50);
            }
            assertEquals(WXPayEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
            // Building the entry activity from the intent plays WeChat's answer. It finishes at
            // once, and the page gets resultStatus -2 for this round's requestID.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
            assertTrue(entry.isFinishing());
            assertEquals("-2", awaitCallback(requestID, "resultStatus").getString("resultStatus"));
        }
    }

    @Test
    public void gesturePasswordSetVerifiedAndCleared() throws Exception {
        // Switching to the me tab first matters because webView() follows nowFragment, and the
        // setGesturePwdStatus calls are loaded into that tab's page.
        tab.onTabClicked(tab.findViewById(R.id.bottom_rl_me));
        idle();
        call("toGestureEditActivity", "{}");
        Intent editIntent = shadowOf((Activity) tab).getNextStartedActivity();
        // The tab is paused and stopped as it would be under the started activity. Its later
        // restart and resume make it load setGesturePwdStatus with the new state.
        controller.pause().stop();
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, editIntent).setup().get();
        // Three points are too short and leave the pad on its first step. The four-point stroke
        // that follows asks to be drawn again, and repeating it confirms it and finishes the edit
        // screen.
        draw(edit, R.id.gesture_point_1, R.id.gesture_point_2, R.id.gesture_point_3); // too short
        draw(edit, R.id.gesture_point_1, R.id.gesture_point_2, R.id.gesture_point_3, R.id.gesture_point_6);
        assertEquals(edit.getString(R.string.gesture_draw_again),
                ((TextView) edit.findViewById(R.id.gesture_tip)).getText().toString());
        draw(edit, R.id.gesture_point_1, R.id.gesture_point_2, R.id.gesture_point_3, R.id.gesture_point_6);
        assertTrue(edit.isFinishing());
        controller.restart().resume();
        idle();
        assertEquals("javascript:setGesturePwdStatus(1)", shadowOf(webView()).getLastLoadedUrl());
        assertEquals("1", new JSONObject(call("isSetGesturePassword", "{}")).getString("message"));

        // logged in: the gesture is asked for before it is cleared
        app.getSharedPreferences("ptv_JIEJUETAG", Context.MODE_PRIVATE).edit()
                .putString("loginInfo", "{\"token\":\"t1\"}").commit();
        call("cancelGesturePassword", "{}");
        Intent verifyIntent = shadowOf((Activity) tab).getNextStartedActivity();
        controller.pause().stop();
        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class, verifyIntent).setup().get();
        // A wrong stroke (1-2-3-5) keeps the verify screen open and leaves the password set, so
        // the message is still "1".
        draw(verify, R.id.gesture_point_1, R.id.gesture_point_2, R.id.gesture_point_3, R.id.gesture_point_5);
        assertFalse(verify.isFinishing());
        assertEquals("1", new JSONObject(call("isSetGesturePassword", "{}")).getString("message"));
        // The stroke set earlier passes, finishes the screen, and on resume the page learns the
        // status 0.
        draw(verify, R.id.gesture_point_1, R.id.gesture_point_2, R.id.gesture_point_3, R.id.gesture_point_6);
        assertTrue(verify.isFinishing());
        controller.restart().resume();
        idle();
        assertEquals("javascript:setGesturePwdStatus(0)", shadowOf(webView()).getLastLoadedUrl());
        assertEquals("0", new JSONObject(call("isSetGesturePassword", "{}")).getString("message"));

        // logged out: cleared at once
        PreferenceUtils.setPrefString(app, "GESTURE_PASSWORD", "12369");
        app.getSharedPreferences("ptv_JIEJUETAG", Context.MODE_PRIVATE).edit().clear().commit();
        call("cancelGesturePassword", "{}");
        assertNull(shadowOf((Activity) tab).getNextStartedActivity());
        assertEquals("0", new JSONObject(call("isSetGesturePassword", "{}")).getString("message"));
    }

    /**
     * Models a stroke as clicks on the point views in order, followed by a click on the done
     * button.
     */
    private static void draw(Activity pad, int... points) {
        for (int id : points) {
            pad.findViewById(id).performClick();
        }
        pad.findViewById(R.id.gesture_done).performClick();
    }

    private WebView webView() {
        // Child 1 of the fragment's root view is the WebView (child 0 is the top bar). Reading
        // nowFragment each time makes it follow tab switches.
        return (WebView) ((ViewGroup) tab.nowFragment.getView()).getChildAt(1);
    }

    /** Calls the page's JS bridge: exec(service, action, args) or, with a requestID, its asynchronous form. */
    private String exec(String... args) throws Exception {
        // The overload is found by argument count: three strings for the synchronous form
        // (service, action, args) and four for the form with a requestID.
        Object bridge = shadowOf(webView()).getJavascriptInterface(BaseFragment.JS_INTERFACE_NAME);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method exec = bridge.getClass().getMethod("exec", types);
        exec.setAccessible(true);
        return (String) exec.invoke(bridge, (Object[]) args);
    }

    private String call(String action, String args) throws Exception {
        return exec("App", action, args);
    }

    private void callAsyn(String action, String args, String requestID) throws Exception {
        exec("App", action, args, requestID);
    }

    /** The result (JSON) of the last asynCallback the page got for requestID, once it holds part. */
    private String awaitResult(String requestID, String part) throws Exception {
        // The answer is the text between this prefix and the URL's last character, the closing
        // parenthesis. For example, javascript:asynCallback("p1",{"status":0,"message":""}) yields
        // {"status":0,"message":""}.
        String prefix = "javascript:asynCallback(\"" + requestID + "\",";
        // Tries up to 200 times, 50 ms apart (about 10 s), then fails with the last URL. Only the
        // last loaded URL is looked at, so a callback replaced by a later load between polls is
        // not seen.
        for (int i = 0; i < 200; i++) {
            idle();
            String url = shadowOf(webView()).getLastLoadedUrl();
            if (url != null && url.startsWith(prefix) && url.contains(part)) {
                return url.substring(prefix.length(), url.length() - 1);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no callback for " + requestID + ", last " + shadowOf(webView()).getLastLoadedUrl());
    }

    /** The message (a JSON object holding key) of the page's asynCallback for requestID. */
    private JSONObject awaitCallback(String requestID, String key) throws Exception {
        // part is key here, so the wait ends on the callback whose message holds that key, and not
        // on an earlier empty answer for the same requestID.
        JSONObject result = new JSONObject(awaitResult(requestID, key));
        assertEquals(0, result.getInt("status"));
        return new JSONObject(result.getString("message"));
    }

    private static void idle() {
        // Runs every task queued on the main looper, including those posted by background work
        // that has already finished.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
