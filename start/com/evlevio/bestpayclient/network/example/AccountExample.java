/*
 * Runs AccountClientImp against the stub account server as a worked example of the client. It
 * fetches an image verify code, checks a wrong code and then the right one against the image's
 * timestamp, and sends an SMS code that it reads back from the server and checks. It then cancels
 * a last request before any answer. Each step passes a Reply that stores the response or error and
 * sets done. await idles the main looper until done or a timeout, so callbacks posted there can
 * run. Each step prints its result and asserts the response code, and main runs the same test
 * through JUnitCore.
 */
package com.evlevio.bestpayclient.network.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evlevio.bestpayclient.network.HttpCallBack;
import com.evlevio.bestpayclient.network.ResponseCode;
import com.evlevio.bestpayclient.network.account.AccountClientImp;
import com.evlevio.bestpayclient.network.account.bean.request.CheckImageVerifyCodeRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CheckSmsVerificationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.GetImageVerifyCodeRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SendAuthSmsRequest;
import com.evlevio.bestpayclient.network.account.bean.response.CheckImageVerifyCodeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CheckSmsVerificationResponse;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SendAuthSmsResponse;
import com.mividex.stub.AccountServer;
import com.mividex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The network library's caller: AccountClientImp against the stub account server (bestpay.server).
 * Gets an image verify code, checks a wrong one and the right one, sends and checks an SMS code,
 * and cancels one request.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountExample {

    /** A callback that keeps what it gets; new Reply<Foo>() {} keeps Foo readable for the library. */
    abstract static class Reply<T> extends HttpCallBack<T> {
        /**
         * Set by success; stays null if failed was called or no callback came.
         */
        T response;
        String errorCode;
        String errorMsg;
        /**
         * volatile so the waiting loop sees the flag set on another thread; it is written last in
         * both callbacks, so the stored fields are visible once done reads true.
         */
        volatile boolean done;

        @Override
        public void success(T r) {
            response = r;
            done = true;
        }

        @Override
        public void failed(String code, String msg) {
            errorCode = code;
            errorMsg = msg;
            done = true;
        }
    }

    /**
     * Polls every 20 ms until done or millis pass. The reply is returned either way, so after a
     * failure or a timeout response is null and the dereferences that follow throw.
     */
    static <R extends Reply<?>> R await(R reply, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !reply.done && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return reply;
    }

    @Test
    public void run() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the device is on Wi-Fi
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AccountClientImp client = AccountClientImp.getInstance(app);
        String session = "example-session";

        Reply<GetImageVerifyCodeResponse> image = new Reply<GetImageVerifyCodeResponse>() {};
        client.getImageVerifyCode(new GetImageVerifyCodeRequest(app, "getImageVerifyCode", "", session), image);
        await(image, 5000);
        // The code that the stub server reports the picture shows; step 3 uses it as the right
        // answer.
        String shown = image.response.getVerificationcode();
        System.out.println("1. image verify code: " + image.response.getErrorCode() + ", the picture shows " + shown
                + " (TIMESTAMP " + image.response.getTimestamp() + ")");

        // Always differs from the shown code: "1111" if the shown code is "0000", otherwise
        // "0000".
        String wrong = shown.equals("0000") ? "1111" : "0000";
        CheckImageVerifyCodeRequest check = new CheckImageVerifyCodeRequest(app, "checkImageVerifyCode", "", session);
        // The timestamp ties the check to the image that was issued.
        check.setVerifytimestamp(image.response.getTimestamp());
        check.setVerifyCode(wrong);
        Reply<CheckImageVerifyCodeResponse> bad = new Reply<CheckImageVerifyCodeResponse>() {};
        client.checkImageVerifyCode(check, bad);
        await(bad, 5000);
        System.out.println("2. check " + wrong + ": " + bad.response.getErrorCode() + " " + bad.response.getErrorMsg());
        assertEquals(ResponseCode.ERRORCODE_NOMATCH, bad.response.getErrorCode());

        // The same request is reused with only the code changed, so the timestamp and session
        // carry over.
        check.setVerifyCode(shown);
        Reply<CheckImageVerifyCodeResponse> good = new Reply<CheckImageVerifyCodeResponse>() {};
        client.checkImageVerifyCode(check, good);
        await(good, 5000);
        System.out.println("3. check " + shown + ": " + good.response.getErrorCode() + " " + good.response.getErrorMsg());
        assertEquals(ResponseCode.SUCCESS, good.response.getErrorCode());

        String phone = "13800138000";
        SendAuthSmsRequest send = new SendAuthSmsRequest(app, "sendAuthSms", "", session);
        send.setProductNo(phone);
        Reply<SendAuthSmsResponse> sent = new Reply<SendAuthSmsResponse>() {};
        client.sendAuthSms(send, sent);
        await(sent, 5000);
        // The message the stub server recorded as sent to this phone.
        String sms = AccountServer.lastSms(phone);
        System.out.println("4. send SMS code: " + sent.response.getErrorCode() + "; the phone shows \"" + sms + "\"");
        assertEquals(ResponseCode.SUCCESS, sent.response.getErrorCode());

        CheckSmsVerificationRequest checkSms = new CheckSmsVerificationRequest(app, "checkSmsVerification", "", session);
        checkSms.setProductNo(phone);
        // Keeps only the digits, so "Your code is 482913." becomes "482913"; this works only if
        // the code is the only number in the text.
        checkSms.setVerifycode(sms.replaceAll("\\D", ""));
        Reply<CheckSmsVerificationResponse> smsOk = new Reply<CheckSmsVerificationResponse>() {};
        client.checkSmsVerification(checkSms, smsOk);
        await(smsOk, 5000);
        System.out.println("5. check SMS code " + checkSms.getVerifycode() + ": " + smsOk.response.getErrorCode()
                + " " + smsOk.response.getErrorMsg());
        assertEquals(ResponseCode.SUCCESS, smsOk.response.getErrorCode());

        Reply<GetImageVerifyCodeResponse> cancelled = new Reply<GetImageVerifyCodeResponse>() {};
        client.getImageVerifyCode(new GetImageVerifyCodeRequest(app, "getImageVerifyCode", "", session), cancelled);
        // Cancelled right after sending; the 1.5 s wait below must end with neither success nor
        // failure called.
        client.cancelGetImageVerifyCodeRequest();
        await(cancelled, 1500);
        System.out.println("6. image verify code request cancelled: " + (cancelled.done ? "called back" : "no call back"));
        assertFalse(cancelled.done);
    }

    public static void main(String[] args) {
        // Exit status 0 when every assertion passed, 1 otherwise.
        System.exit(new org.junit.runner.JUnitCore().run(AccountExample.class).wasSuccessful() ? 0 : 1);
    }
}
