/*
 * Walks PayPasswordActivity through its screens against the stub backend. setUp starts StubServer
 * and stores a member record with a mobile number and token under MENBERINFO, which the activity
 * reads. Input goes through the popup keyboard, reached via the latest PopupWindow and pressed
 * with NativeViewsTest.type. Each submit waits for the count of shown toasts to grow and then
 * compares the newest toast. One test checks the prompt shown for unusable stored records. The
 * other goes from requesting an SMS code through every validation message to a successful set.
 */
package com.mividex.h5library.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mividex.h5library.R;
import com.mividex.h5library.html.view.TimeButton;
import com.mividex.stub.AppBackend;
import com.mividex.stub.StubServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Setting the pay password against the stub backend, typed on the popup keyboard as a user does. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordActivityTest {

    private static final String MOBILE = "13800138000";
    private final Application app = RuntimeEnvironment.getApplication();
    private PayPasswordActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        // commit writes synchronously, so the record is stored before any activity built
        // afterwards reads it.
        app.getSharedPreferences("ptv_PTV", Context.MODE_PRIVATE).edit().putString("MENBERINFO",
                "{\"mobileNo\":\"" + MOBILE + "\",\"token\":\"stub-token-" + MOBILE + "\"}").commit();
    }

    private void type(String keys) {
        // Types into whichever popup opened last, so the matching field must have been tapped
        // first.
        NativeViewsTest.type(shadowOf(app).getLatestPopupWindow().getContentView(), keys);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first box of a password frame. */
    private void tapFrame(int id) {
        // Taps box 0 of the frame's RecyclerView, then idles so the popup for that frame is in
        // place before typing.
        RecyclerView boxes = (RecyclerView) activity.findViewById(id).findViewById(R.id.pay_password_view_rv_number);
        boxes.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(final String toast) throws Exception {
        // Counting toasts before the tap means a repeat of the same message still registers as
        // new.
        final int shown = ShadowToast.shownToastCount();
        tap(R.id.activity_pay_password_btn_confirm);
        NativeViewsTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > shown;
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensWithoutAUsableStoredMobileNumber() {
        // An empty record, a record without mobileNo and one with a four-digit mobileNo must all
        // show the same prompt text.
        for (String info : new String[]{"", "{\"token\":\"t\"}", "{\"mobileNo\":\"1380\",\"token\":\"t\"}"}) {
            app.getSharedPreferences("ptv_PTV", Context.MODE_PRIVATE).edit().putString("MENBERINFO", info).commit();
            activity = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
            assertEquals("请输入手机号收到的短信验证码",
                    ((TextView) activity.findViewById(R.id.activity_pay_password_tv_phone)).getText().toString());
        }
    }

    @Test
    public void setPayPassword() throws Exception {
        ActivityController<PayPasswordActivity> first = Robolectric.buildActivity(PayPasswordActivity.class).setup();
        activity = first.get();
        // Hits are counted before the tap, so the await waits for this code request and not for an
        // earlier one.
        final int asked = AppBackend.hits("identifyingCode/add");
        tap(R.id.activity_pay_password_btn_get_code);
        NativeViewsTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppBackend.hits("identifyingCode/add") > asked;
            }
        });
        // wrong differs from the issued code only in its first digit, so its length stays valid.
        // For example, a code starting with 4 gives one starting with 9, and one starting with 9
        // gives one starting with 0.
        String code = AppBackend.lastCode(MOBILE);
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);

        // A reopened screen resumes the countdown.
        first.pause().stop().destroy();
        // A new instance built after the first was destroyed must still show a disabled button
        // counting down from 50 to 59 seconds, so the remaining time outlives the activity.
        activity = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        TimeButton getCode = (TimeButton) activity.findViewById(R.id.activity_pay_password_btn_get_code);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("剩余\\(5\\ds\\)"));

        // The submits step through the rules in order: no code, then a three-digit code, then no
        // password, then a password shorter than six digits (246), then no confirmation.
        submit("请输入验证码");
        tap(R.id.activity_pay_password_tv_code);
        type(wrong.substring(0, 3));
        submit("请输入正确的验证码");
        type(wrong.substring(3));
        assertEquals(wrong, ((TextView) activity.findViewById(R.id.activity_pay_password_tv_code)).getText().toString());
        submit("请输入支付密码");
        tapFrame(R.id.input_pay_passwwrod_frame);
        type("246");
        submit("支付密码为6位数字");
        type("810");
        submit("请输入确认密码");
        tapFrame(R.id.confirm_pay_passwwrod_frame);
        // The mismatch toast already appears as the sixth confirm digit is typed, and the submit
        // shows it again.
        type("246811");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        submit("密码不一致");

        // 'x0' replaces the final 1 with 0, so both entries read 246810 and the button is enabled.
        // The server then rejects the wrong code.
        type("x0");
        assertTrue(activity.findViewById(R.id.activity_pay_password_btn_confirm).isEnabled());
        submit("验证码错误");

        tap(R.id.activity_pay_password_tv_code);
        // Six deletes clear the wrong code before the issued one is typed. A successful set then
        // finishes the activity.
        type("xxxxxx" + code);
        submit("设置成功");
        assertTrue(activity.isFinishing());
    }
}
