/*
 * Runs the account client end to end under Robolectric against StubServer. Each test builds a
 * request, passes an anonymous Reply as the callback, then polls with await while the main looper
 * runs. The tests check three cases: a good reply is parsed into its response bean, a reply that
 * carries an error code still arrives through success with that code and message inside the bean,
 * and cancelling right after sending means no callback arrives.
 */
package com.evlevio.bestpayclient.network.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlevio.bestpayclient.network.Reply;
import com.evlevio.bestpayclient.network.ResponseCode;
import com.evlevio.bestpayclient.network.account.bean.request.CheckSmsVerificationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.GetImageVerifyCodeRequest;
import com.evlevio.bestpayclient.network.account.bean.response.CheckSmsVerificationResponse;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.mividex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountClientImpTest {

    private Application app;
    private AccountClientImp client;

    @Before
    public void setUp() {
        // Before each test, the stub backend is started and the network is reported as Wi-Fi, so
        // that requests from the client have a server and a connected network.
        StubServer.start();
        Reply.connectWifi();
        app = RuntimeEnvironment.getApplication();
        client = AccountClientImp.getInstance(app);
    }

    @Test
    public void replyParsesIntoItsResponseBean() throws Exception {
        Reply<GetImageVerifyCodeResponse> r = new Reply<GetImageVerifyCodeResponse>() {};
        client.getImageVerifyCode(new GetImageVerifyCodeRequest(app, "getImageVerifyCode", "", "s1"), r);
        r.await(5000);
        assertNull(r.errorCode);
        assertEquals(ResponseCode.SUCCESS, r.response.getErrorCode());
        // The stub is expected to return an image code of exactly four digits, for example 4821.
        assertTrue(r.response.getVerificationcode().matches("\\d{4}"));
        assertNotNull(r.response.getTimestamp());
    }

    @Test
    public void errorCodeReplyStillReachesSuccessWithTheBean() throws Exception {
        CheckSmsVerificationRequest request = new CheckSmsVerificationRequest(app, "checkSmsVerification", "", "s2");
        request.setProductNo("13900000001");
        request.setVerifycode("123456");
        Reply<CheckSmsVerificationResponse> r = new Reply<CheckSmsVerificationResponse>() {};
        client.checkSmsVerification(request, r);
        r.await(5000);
        // This reply reaches success rather than failed, so r.errorCode stays unset and the error
        // has to be read from the bean.
        assertEquals(ResponseCode.ERRORCODE_FAIL, r.response.getErrorCode());
        assertEquals("no SMS code sent to this number", r.response.getErrorMsg());
    }

    @Test
    public void cancelledRequestNeverCallsBack() throws Exception {
        Reply<GetImageVerifyCodeResponse> r = new Reply<GetImageVerifyCodeResponse>() {};
        client.getImageVerifyCode(new GetImageVerifyCodeRequest(app, "getImageVerifyCode", "", "s3"), r);
        // The cancel is issued on the test thread before await starts running the main looper.
        client.cancelGetImageVerifyCodeRequest();
        // The shorter wait is enough here, because the assertion is that done stays false for the
        // whole 1.5 seconds.
        r.await(1500);
        assertFalse(r.done);
    }
}
