package com.mividex.stub;

import com.evlevio.bestpayclient.network.ResponseCode;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account server (MEPF_INF2/httppost) that the network library's
 * AccountClientImp talks to, which can't be had here. AccountClientImp posts each request bean as
 * form fields (its Gson keys: method, SESSIONKEY, PRODUCTNO, VERIFYCODE, ...); this answers JSON
 * the response beans parse: ERRORCODE (ResponseCode.SUCCESS or an error code), ERRORMSG and the
 * reply's own fields. Methods (field "method"):
 * <ul>
 * <li>getImageVerifyCode: a new 4-digit code for the SESSIONKEY (replacing an earlier one), logged;
 * the picture is stood in for by its text in VERIFICATIONCODE, TIMESTAMP names the issue.</li>
 * <li>checkImageVerifyCode: VERIFYCODE and VERIFYTIMESTAMP against the code issued to SESSIONKEY;
 * a right code is used up.</li>
 * <li>sendAuthSms: a new 6-digit code for the phone PRODUCTNO, sent as an SMS (logged, and kept in
 * the phone's inbox, {@link #lastSms(String)}).</li>
 * <li>checkSmsVerification: PRODUCTNO and VERIFYCODE against the code sent; a right code is used
 * up.</li>
 * </ul>
 */
public class AccountServer implements HttpHandler {

    /** SESSIONKEY -> {code, TIMESTAMP} */
    private static final Map<String, String[]> imageCodes = new ConcurrentHashMap<>();
    /** phone -> code */
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** phone -> last SMS text that reached it */
    private static final Map<String, String> inbox = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** The last SMS the phone received, as its user reads it; null if none. */
    public static String lastSms(String phone) {
        return inbox.get(phone);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), p);
        JsonObject reply = answer(p);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Map<String, String> p) {
        String method = p.get("method");
        String session = p.containsKey("SESSIONKEY") ? p.get("SESSIONKEY") : "";
        String phone = p.get("PRODUCTNO");
        String code = p.get("VERIFYCODE");
        if ("getImageVerifyCode".equals(method)) {
            String[] issued = {digits(4), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())};
            imageCodes.put(session, issued);
            System.out.println("account server: image verify code " + issued[0] + " for session '" + session + "'");
            JsonObject r = reply(ResponseCode.SUCCESS, "success");
            r.addProperty("TIMESTAMP", issued[1]);
            r.addProperty("VERIFICATIONCODE", issued[0]);
            return r;
        }
        if ("checkImageVerifyCode".equals(method)) {
            String[] issued = imageCodes.get(session);
            if (issued == null || !issued[1].equals(p.get("VERIFYTIMESTAMP"))) {
                return reply(ResponseCode.ERRORCODE_FAIL, "no image verify code issued, get a new one");
            }
            if (!issued[0].equals(code)) {
                return reply(ResponseCode.ERRORCODE_NOMATCH, "image verify code does not match");
            }
            imageCodes.remove(session);
            return reply(ResponseCode.SUCCESS, "success");
        }
        if ("sendAuthSms".equals(method)) {
            if (phone == null || !phone.matches("1\\d{10}")) {
                return reply(ResponseCode.ERRORCODE_FAIL, "PRODUCTNO is not a mobile number");
            }
            String sms = digits(6);
            smsCodes.put(phone, sms);
            inbox.put(phone, "Your verification code is " + sms);
            System.out.println("account server: SMS to " + phone + ": Your verification code is " + sms);
            return reply(ResponseCode.SUCCESS, "success");
        }
        if ("checkSmsVerification".equals(method)) {
            String sent = phone == null ? null : smsCodes.get(phone);
            if (sent == null) {
                return reply(ResponseCode.ERRORCODE_FAIL, "no SMS code sent to this number");
            }
            if (!sent.equals(code)) {
                return reply(ResponseCode.ERRORCODE_NOMATCH, "SMS verify code does not match");
            }
            smsCodes.remove(phone);
            return reply(ResponseCode.SUCCESS, "success");
        }
        return reply(ResponseCode.ERRORCODE_FAIL, "unknown method " + method);
    }

    private static JsonObject reply(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("ERRORCODE", code);
        r.addProperty("ERRORMSG", msg);
        return r;
    }

    private static String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
