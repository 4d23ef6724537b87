/*
 * Drives the H5 library's native popups through the JavaScript bridge that a web page uses. Each
 * test calls page, which runs the bridge's exec method by reflection on a separate thread. The
 * test then waits with await, which runs the main looper, until the expected Dialog appears. The
 * helpers find, type and shown walk the view tree and press or read NumberKeyboardView keys by
 * adapter position. The tests cover the member-pay password dialog and its keyboard,
 * PayPasswordView instances made in code, the share panel handing content to a platform, and the
 * barcode and call dialogs.
 */
package com.mividex.h5library.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mividex.h5library.base.BaseFragment;
import com.mividex.paylibrary.R;
import com.mividex.paylibrary.memberpay.entity.KeyboardCode;
import com.mividex.paylibrary.memberpay.views.NumberKeyboardView;
import com.mividex.paylibrary.memberpay.views.PayPasswordView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The App plugin's native views, called through the WebView's JS bridge as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class NativeViewsTest {

    private TabDroidHtml5 activity;
    private WebView webView;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so nowFragment already has
        // the view that contains the WebView.
        activity = Robolectric.buildActivity(TabDroidHtml5.class).setup().get();
        webView = find(activity.nowFragment.getView(), WebView.class);
    }

    /**
     * A depth-first search that checks the root view itself before its children. It returns the
     * first view of the given type in child order, or null if there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits (main looper running) until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Runs at most 250 rounds of idle followed by a 20 ms sleep, roughly five seconds, before
        // the final check fails with "timed out".
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs any work posted during the final sleep, so that the asserting check
        // sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.call());
    }

    /** Presses keys on a NumberKeyboardView: digits, or 'x' for delete. */
    static void type(View keyboard, String keys) {
        RecyclerView rv = (RecyclerView) keyboard.findViewById(R.id.number_keyboard_view_rv_keyboard);
        for (char c : keys.toCharArray()) {
            // Maps a key to its adapter position: '1' to '9' go to positions 0 to 8, '0' goes to
            // 10 and 'x' (delete) goes to 11, so position 9 is never pressed. For example, '3'
            // gives '3' minus '1', which is 2.
            int position = c == 'x' ? 11 : c == '0' ? 10 : c - '1';
            rv.findViewHolderForAdapterPosition(position).itemView.performClick();
            // Idles after every key press so each press is handled before the next one.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The page's call: a synchronous exec (requestID null) or an asynchronous one, on the bridge's own thread. */
    private String page(final String action, final String args, final String requestID) throws Exception {
        final Object bridge = shadowOf(webView).getJavascriptInterface(BaseFragment.JS_INTERFACE_NAME);
        final String[] result = new String[1];
        // Runs exec on a new thread, as a WebView runs interface calls off the main thread. join
        // makes page return only after exec has finished. An exception ends only that thread and
        // leaves result[0] null.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The three-argument exec is the synchronous call. The four-argument overload
                    // adds the requestID that the asynchronous result is later posted back with.
                    Method m = requestID == null
                            ? bridge.getClass().getMethod("exec", String.class, String.class, String.class)
                            : bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
                    m.setAccessible(true);
                    result[0] = (String) (requestID == null ? m.invoke(bridge, "App", action, args)
                            : m.invoke(bridge, "App", action, args, requestID));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        t.start();
        t.join();
        return result[0];
    }

    private Dialog awaitDialog(final int viewId) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Waits for a showing dialog that contains viewId, so a stale latest dialog from
                // an earlier step does not count.
                return d != null && d.isShowing() && d.findViewById(viewId) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void memberPayKeyboardReachesPage() throws Exception {
        page("popUpNativeView", "{\"viewName\":\"pay\"}", "pay1");
        Dialog dialog = awaitDialog(R.id.shortcut_pay_keyboard);
        final PayPasswordView frame = (PayPasswordView) dialog.findViewById(R.id.shortcut_pay_password_frame);
        View keyboard = dialog.findViewById(R.id.shortcut_pay_keyboard);

        // '12399x' types five digits and deletes the last one, which leaves 1239. '45' then
        // completes six digits, 123945, which the page receives through asynCallback with the
        // requestID pay1.
        type(keyboard, "12399x");
        assertEquals("1239", frame.getPassword());
        type(keyboard, "45");
        assertTrue(shadowOf(webView).getLastLoadedUrl(),
                shadowOf(webView).getLastLoadedUrl().matches("javascript:asynCallback\\(\"pay1\",.*123945.*"));

        // These synchronous calls return at once, but their effects land on the main thread, which
        // is why each one is followed by an await.
        page("clearNativePayInput", "{}", null);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return frame.getPassword().isEmpty();
            }
        });
        page("hideNativeView", "{\"type\":\"pay\"}", null);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });

        // A second popup with a new requestID checks that tapping the forget-password link both
        // opens PayPasswordActivity with a title extra and dismisses the dialog.
        page("popUpNativeView", "{\"viewName\":\"pay\"}", "pay2");
        awaitDialog(R.id.shortcut_pay_keyboard).findViewById(R.id.shortcut_pay_tv_forget_password).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayPasswordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("修改支付密码", started.getStringExtra("title"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The text a NumberKeyboardView shows on the key at position. */
    private static String shown(View keyboard, int position) {
        RecyclerView rv = (RecyclerView) keyboard.findViewById(R.id.number_keyboard_view_rv_keyboard);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.keyboard_number_button)).getText().toString();
    }

    @Test
    public void memberPayKeyboardShowsChangedKeys() throws Exception {
        page("popUpNativeView", "{\"viewName\":\"pay\"}", "pay1");
        Dialog dialog = awaitDialog(R.id.shortcut_pay_keyboard);
        PayPasswordView frame = (PayPasswordView) dialog.findViewById(R.id.shortcut_pay_password_frame);
        NumberKeyboardView keyboard = (NumberKeyboardView) dialog.findViewById(R.id.shortcut_pay_keyboard);

        // Replaces only the key at position 0, here with the label 7. The idle lets the adapter
        // redraw that key.
        keyboard.modifyKeyCode(0, keyboard.createKeyCode(0, NumberKeyboardView.KEYCODE_TYPE_NUMBER, "7", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", shown(keyboard, 0));
        // Builds twelve keys labelled i % 10, so positions 0 to 9 show 0 to 9, and positions 10
        // and 11 show 0 and 1.
        List<KeyboardCode> keys = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            keys.add(keyboard.createKeyCode(0, NumberKeyboardView.KEYCODE_TYPE_NUMBER, "" + i % 10, true));
        }
        keyboard.resetKeyboardData(keys);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", shown(keyboard, 0));
        // After a reset, the typed value follows the key's label and not the '1' passed to type.
        // That '1' presses position 0, whose label is now 0, so the password becomes "0".
        type(keyboard, "1");
        assertEquals("0", frame.getPassword());
    }

    @Test
    public void payPasswordViewMadeInCodeTakesInput() {
        // Covers both constructors used from code rather than from XML. In each, delete drops the
        // last digit and clear empties the frame.
        for (PayPasswordView frame : new PayPasswordView[] {new PayPasswordView(activity), new PayPasswordView(activity, null, 0)}) {
            frame.inputPassword("1");
            frame.inputPassword("2");
            frame.delete();
            assertEquals("1", frame.getPassword());
            frame.clear();
            assertEquals("", frame.getPassword());
        }
    }

    @Test
    public void shareHandsContentToPlatform() throws Exception {
        // The page passes only a title and content; the test then expects a URL and an image that
        // the native side supplies itself.
        page("popUpNativeView", "{\"viewName\":\"share\",\"title\":\"活动\",\"content\":\"快来看\"}", "share1");
        GridView grid = (GridView) awaitDialog(com.mividex.sharelibrary.R.id.gv_share_platform)
                .findViewById(com.mividex.sharelibrary.R.id.gv_share_platform);
        // One cell per platform, in PLATFORMS order, so index 2 is the QQ cell.
        assertEquals(3, grid.getChildCount());
        View qq = grid.getChildAt(2);
        assertEquals("QQ", ((TextView) qq.findViewById(com.mividex.sharelibrary.R.id.tv_share_platform_name)).getText());
        // performItemClick fires the panel's item listener, which dismisses the dialog and starts
        // a QQ share.
        grid.performItemClick(qq, 2, 2);

        // The share is expected to start the QQ app for a result, using an ACTION_SEND intent
        // aimed at that app's package.
        Intent send = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mobileqq", send.getPackage());
        assertEquals("活动", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("快来看 https://share.example", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("android.resource://com.mividex.ptv/" + com.mividex.h5library.R.mipmap.logo),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The platform app's answer comes back through the activity to the share SDK.
        shadowOf(activity).receiveResult(send, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void barcodeDecodesAndCallDials() throws Exception {
        page("popUpNativeView", "{\"viewName\":\"2dBarcode\",\"productCode\":\"PTV-20261217-0042\"}", "qr1");
        ImageView image = (ImageView) awaitDialog(com.mividex.h5library.R.id.show_2d_barcode_2d_barcode)
                .findViewById(com.mividex.h5library.R.id.show_2d_barcode_2d_barcode);
        // Reads the Bitmap back from the ImageView and decodes it with ZXing, so the encoded text
        // must survive the round trip exactly.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills one int per pixel in row order with a stride equal to the width, which
        // is the layout that RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("PTV-20261217-0042", text);

        // Confirming the call dialog should start ACTION_CALL with a tel: URI of the number it
        // shows, and then close the dialog.
        page("popUpNativeView", "{\"viewName\":\"call\",\"number\":\"4008123123\"}", "call1");
        Dialog call = awaitDialog(com.mividex.h5library.R.id.dialog_call_phone_number);
        assertEquals("4008123123", ((TextView) call.findViewById(com.mividex.h5library.R.id.dialog_call_phone_number)).getText().toString());
        call.findViewById(com.mividex.h5library.R.id.dialog_call_phone_confirm).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals(Uri.parse("tel:4008123123"), dial.getData());
        assertFalse(call.isShowing());
    }
}
