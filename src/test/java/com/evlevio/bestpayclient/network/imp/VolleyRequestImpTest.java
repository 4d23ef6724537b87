/*
 * Before each test, starts an in-process HttpServer on a free loopback port and maps request paths
 * to canned replies. /garbage returns HTML, /error returns an empty JSON object with status 500,
 * /ok and /noresult return success envelopes with and without a result, and any other path returns
 * a failure envelope. The string-request test checks which error code the class reports for an
 * unparsable body, an HTTP error and an unreachable host. The JSON-request test checks how the
 * envelope's success flag, result, errorCode and errorMsg reach the callback.
 */
package com.evlevio.bestpayclient.network.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evlevio.bestpayclient.network.IHttpRequest;
import com.evlevio.bestpayclient.network.Reply;
import com.evlevio.bestpayclient.network.account.bean.request.GetImageVerifyCodeRequest;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.evlevio.bestpayclient.network.bean.request.GetAuthCodeRequest;
import com.evlevio.bestpayclient.network.bean.response.GetAuthCodeResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** Replies the account server never sends, from a local server: path -> status and body. */
@RunWith(RobolectricTestRunner.class)
public class VolleyRequestImpTest {

    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base once the server
        // has started. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Any path not listed here, such as /fail, falls through to the failure envelope.
            String body = path.equals("/garbage") ? "<html>busy</html>"
                    : path.equals("/error") ? "{}"
                    : path.equals("/ok") ? "{\"success\":true,\"result\":{\"imgVerifyKey\":\"k1\",\"imgVerifyValue\":\"v1\"}}"
                    : path.equals("/noresult") ? "{\"success\":true,\"errorCode\":\"000000\",\"errorMsg\":\"done\"}"
                    : "{\"success\":false,\"errorCode\":\"403017\",\"errorMsg\":\"no account\"}";
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // Only /error is sent with status 500 and every other body with 200, so the JSON
            // failures below come from the body and not from the status.
            ex.sendResponseHeaders(path.equals("/error") ? 500 : 200, b.length);
            // Closing the response body stream completes the exchange.
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Reply.connectWifi();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges, so each test starts
        // with a fresh server.
        server.stop(0);
    }

    /**
     * Sends a string request to url with a null extra argument and returns the reported error
     * code. The null-response assertion confirms the outcome really was a failure.
     */
    private String stringFailure(String url) throws Exception {
        Reply<GetImageVerifyCodeResponse> r = new Reply<GetImageVerifyCodeResponse>() {};
        new VolleyStringRequestImp<GetImageVerifyCodeRequest, GetImageVerifyCodeResponse>(app).httpRequest(url,
                new GetImageVerifyCodeRequest(app, "getImageVerifyCode", "", ""), null, r, IHttpRequest.RETURN_TYPE_JSON);
        r.await(5000);
        assertNull(r.response);
        return r.errorCode;
    }

    @Test
    public void stringRequestFailuresGiveTheClassCodes() throws Exception {
        assertEquals("-000005", stringFailure(base + "/garbage"));
        assertEquals("-000006", stringFailure(base + "/error"));
        // Binds a ServerSocket to a free port and closes it at once, leaving a port on which
        // nothing should be listening.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertEquals("-000002", stringFailure("http://127.0.0.1:" + closed + "/"));
    }

    private Reply<GetAuthCodeResponse> json(String path) throws Exception {
        Reply<GetAuthCodeResponse> r = new Reply<GetAuthCodeResponse>() {};
        // Builds a fresh JSON request for each call and waits up to five seconds, returning the
        // Reply so the caller can inspect either outcome.
        new VolleyJsonRequestImp<GetAuthCodeRequest, GetAuthCodeResponse>(app).httpRequest(base + path,
                new GetAuthCodeRequest(app, "MD5"), null, r, IHttpRequest.RETURN_TYPE_JSON);
        r.await(5000);
        return r;
    }

    @Test
    public void jsonEnvelope() throws Exception {
        Reply<GetAuthCodeResponse> ok = json("/ok");
        assertEquals("k1", ok.response.getVerifyIndex());
        assertEquals("v1", ok.response.getImgVerify());
        // success without a result is reported as a failure with the server's code and message
        Reply<GetAuthCodeResponse> noResult = json("/noresult");
        assertNull(noResult.response);
        assertEquals("000000", noResult.errorCode);
        assertEquals("done", noResult.errorMsg);
        // /fail is not mapped, so it gets the default failure body, and that body's code and
        // message are expected to reach failed unchanged.
        Reply<GetAuthCodeResponse> fail = json("/fail");
        assertNull(fail.response);
        assertEquals("403017", fail.errorCode);
        assertEquals("no account", fail.errorMsg);
    }
}
