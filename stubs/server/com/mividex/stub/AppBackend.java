/*
 * Requests under /ptv/api/ are dispatched on the path that remains after the prefix is cut off.
 * Paths starting with files/ are served straight from the data folder. Any other path first has
 * its parameters merged and its hit count raised, even if it turns out to be unknown and gets a
 * 404. Each handler returns a triple of success flag, data and message, which handle wraps into
 * the JSON envelope; a RuntimeException becomes a 500. The data files and backend.properties are
 * read again on every request. The SMS code, hit counts and pay-password hash live in system
 * properties, so modifyWord depends on an earlier identifyingCode call for the same mobile.
 */
package com.mividex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * A stand-in for the app backend (Constans.SERVER_API, {@code <server>/ptv/api/...}), which can't
 * be had here. Every answer is the envelope {"success", "dataObject", "errorMessage"} the app reads.
 * Parameters are taken from the query string and from a form (urlencoded) body alike, since xUtils
 * moves body parameters into the query of a GET. Data files are read from stubs/server/data/
 * (relative to the working directory, the project root); files/ there is served under /ptv/api/files/.
 * What tests need to see (the SMS code sent to a mobile, requests received) is kept in system
 * properties, so each copy of this class (one per Robolectric sandbox) sees the same state.
 */
public class AppBackend implements HttpHandler {

    static final File DATA = new File("stubs/server/data");
    private static final String PREFIX = "/ptv/api/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The last identifying code sent by SMS to this mobile number, or null. */
    public static String lastCode(String mobileNo) {
        return System.getProperty("ptv.stub.code." + mobileNo);
    }

    /** How many requests reached this endpoint (e.g. "installedDevice/add"), accepted or not. */
    public static int hits(String endpoint) {
        return Integer.parseInt(System.getProperty("ptv.stub.hits." + endpoint, "0"));
    }

    /** How many install statistics were accepted (checkSum right). */
    public static int installsAccepted() {
        return hits("installedDevice/add#accepted");
    }

    private static synchronized void count(String key) {
        System.setProperty("ptv.stub.hits." + key, String.valueOf(hits(key) + 1));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Map<String, String> p = params(ex);
            count(path);
            System.out.println("app backend: " + path + " " + p);
            Object[] r;
            switch (path) {
                case "appVersion/getLatestVersion": r = latestVersion(ex, p); break;
                case "article/getArticleListBy": r = articles(ex, p); break;
                case "payment/signForAliPay": r = signForAliPay(ex, p); break;
                case "payment/weChat/unifiedOrder": r = unifiedOrder(p); break;
                case "identifyingCode/add": r = identifyingCode(p); break;
                case "member/modifyWord": r = modifyWord(p); break;
                case "memberSignin/getsigninsetting": r = ok(readJson("signin.json", Object.class)); break;
                case "installedDevice/add": r = installedDevice(p); break;
                default:
                    send(ex, 404, "text/plain", ("no such api: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("success", r[0]);
            body.put("dataObject", r[1]);
            body.put("errorMessage", r[2]);
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object[] ok(Object data) {
        return new Object[]{true, data, ""};
    }

    private static Object[] fail(String message) {
        return new Object[]{false, null, message};
    }

    /** The highest version record for the device type, with the URL of its file here. */
    private Object[] latestVersion(HttpExchange ex, Map<String, String> p) {
        List<Map<String, String>> versions = readJson("versions.json", new TypeToken<List<Map<String, String>>>() {}.getType());
        Map<String, String> latest = null;
        for (Map<String, String> v : versions) {
            if (v.get("deviceType").equals(p.get("deviceType"))
                    && (latest == null || Integer.parseInt(v.get("version")) > Integer.parseInt(latest.get("version")))) {
                latest = v;
            }
        }
        if (latest == null) {
            return fail("没有该设备类型的版本");
        }
        Map<String, String> data = new LinkedHashMap<>(latest);
        data.put("fileUrl", fileUrl(ex, data.remove("fileName")));
        return ok(data);
    }

    /** The articles of the asked category (all without one), each with the URL of its image here. */
    private Object[] articles(HttpExchange ex, Map<String, String> p) {
        List<Map<String, String>> all = readJson("articles.json", new TypeToken<List<Map<String, String>>>() {}.getType());
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> a : all) {
            if (p.get("category") == null || p.get("category").equals(a.get("category"))) {
                Map<String, String> item = new LinkedHashMap<>(a);
                item.put("imageUrl", fileUrl(ex, item.remove("fileName")));
                list.add(item);
            }
        }
        return ok(list);
    }

    private Object[] signForAliPay(HttpExchange ex, Map<String, String> p) {
        String orderNo = p.get("orderNo");
        if (empty(orderNo)) {
            return fail("订单号不能为空");
        }
        Properties c = config();
        String order = "partner=\"" + c.getProperty("alipay.partner") + "\"&out_trade_no=\"" + orderNo
                + "\"&notify_url=\"http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX + "payment/aliPay/notify\"";
        return ok(order + "&sign=\"" + md5(order + c.getProperty("alipay.key")) + "\"&sign_type=\"MD5\"");
    }

    /** WeChat's pay parameters for the order, signed as WeChat signs them (sorted, key appended, MD5 upper-case). */
    private Object[] unifiedOrder(Map<String, String> p) {
        if (empty(p.get("orderNo")) || empty(p.get("body")) || !p.getOrDefault("totalFee", "").matches("\\d+(\\.\\d+)?")
                || Double.parseDouble(p.get("totalFee")) <= 0) {
            return fail("订单参数不正确");
        }
        Properties c = config();
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", c.getProperty("wechat.appid"));
        pay.put("partnerid", c.getProperty("wechat.partnerid"));
        pay.put("prepayid", "wx" + md5(p.get("orderNo") + p.get("totalFee") + p.get("body")).substring(0, 28));
        pay.put("noncestr", Long.toHexString(RANDOM.nextLong()));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : pay.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        pay.put("sign", md5(text + "key=" + c.getProperty("wechat.key")).toUpperCase());
        return ok(pay);
    }

    /** Sends a new six-digit code to the mobile number: here the log stands for the SMS. */
    private Object[] identifyingCode(Map<String, String> p) {
        String mobileNo = p.get("mobileNo");
        if (mobileNo == null || !mobileNo.matches("1\\d{10}")) {
            return fail("手机号码不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        System.setProperty("ptv.stub.code." + mobileNo, code);
        System.out.println("SMS to " + mobileNo + " [" + p.get("brandCode") + "/" + p.get("functionCode") + "]: 验证码 " + code);
        return ok(null);
    }

    /** Sets the pay password: the member's token, the code last sent to the mobile, two equal passwords. */
    private Object[] modifyWord(Map<String, String> p) {
        String mobileNo = p.get("mobileNo");
        Map<String, String> tokens = readJson("members.json", new TypeToken<Map<String, String>>() {}.getType());
        if (mobileNo == null || empty(p.get("token")) || !p.get("token").equals(tokens.get(mobileNo))) {
            return fail("登录已失效，请重新登录");
        }
        String code = lastCode(mobileNo);
        if (code == null || !code.equals(p.get("checkCode"))) {
            return fail("验证码错误");
        }
        String pswd = p.get("pswd");
        if (pswd == null || !pswd.matches("\\d{6}")) {
            return fail("支付密码为6位数字");
        }
        if (!pswd.equals(p.get("repeatPswd"))) {
            return fail("密码不一致");
        }
        System.clearProperty("ptv.stub.code." + mobileNo);
        System.setProperty("ptv.stub.paypassword." + mobileNo, md5(pswd));
        return ok(null);
    }

    /** Accepts the install only when checkSum = MD5(t_imei_type_secret), as AppStartActivity builds it. */
    private Object[] installedDevice(Map<String, String> p) {
        String t = p.get("t"), type = p.get("type"), checkSum = p.get("checkSum");
        String imei = p.getOrDefault("imei", "");
        if (empty(t) || empty(type) || empty(checkSum)) {
            return fail("参数不完整");
        }
        if (!md5(t + "_" + imei + "_" + type + "_" + config().getProperty("checksum.secret")).equals(checkSum)) {
            return fail("校验失败");
        }
        count("installedDevice/add#accepted");
        return ok(null);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String fileUrl(HttpExchange ex, String name) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX + "files/" + name;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(DATA, "files/" + name);
        if (name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            System.out.println("app backend: files/" + name);
            send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(f.toPath()));
        }
    }

    private static <T> T readJson(String name, java.lang.reflect.Type type) {
        try {
            return GSON.fromJson(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Properties config() {
        Properties c = new Properties();
        try (InputStream in = Files.newInputStream(new File(DATA, "backend.properties").toPath())) {
            c.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return c;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query string and urlencoded form body, merged (the body wins). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            decode(body.toString("UTF-8"), p);
        }
        return p;
    }

    private static void decode(String text, Map<String, String> p) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } else if (!pair.isEmpty()) {
                p.put(URLDecoder.decode(pair, "UTF-8"), "");
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
