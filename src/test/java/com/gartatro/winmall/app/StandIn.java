package com.gartatro.winmall.app;

import com.eldero.library_v3.util.MD5Utils;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test helper: what the stand-in shop server "sent" (its SMS outbox), and fresh phone numbers. */
public final class StandIn {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private StandIn() {
    }

    /** A phone number no earlier test has used in this run. */
    public static String freshPhone() {
        long n = (System.currentTimeMillis() / 1000 % 1000000) * 100 + SEQ.incrementAndGet() % 100;
        return "155" + String.format("%08d", n);
    }

    /** The password of the users that {@link #newUser} registers. */
    public static final String PASSWORD = "pass1234";

    /**
     * Posts an envelope to the server as the app does (form field data) and returns the answer;
     * token and userId may be empty.
     */
    public static JsonObject post(String url, JsonObject body, String token, String userId) throws Exception {
        JsonObject header = new JsonObject();
        header.addProperty("token", token);
        header.addProperty("userId", userId);
        header.addProperty("userType", "6");
        JsonObject data = new JsonObject();
        data.add("header", header);
        data.add("body", body);
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("data", data.toString()).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Posts to this path of the mall service as the signed-in user. */
    public static JsonObject call(String path, JsonObject body) throws Exception {
        UserInfo u = UserInfo.getInstance();
        return post("http://mall.example/mallservice" + path, body, u.getToken(), u.getUserId());
    }

    /** A body of these name, value pairs. */
    public static JsonObject body(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /** Submits the order b with these specs (one each) as the signed-in user; its map. */
    public static JsonObject submitOrder(JsonObject b, String... priceIds) throws Exception {
        JsonArray lines = new JsonArray();
        for (String priceId : priceIds) {
            JsonObject line = body("priceId", priceId);
            line.addProperty("buyNum", 1);
            lines.add(line);
        }
        b.add("goodsList", lines);
        return call("/customerOrder/submitCustomerOrder", b).getAsJsonObject("body").getAsJsonObject("map");
    }

    /** The store's account (13900139000, store 501) ships the order: SF, tracking number SF + order id. */
    public static void ship(String orderId) throws Exception {
        JsonObject login = post("http://mall.example/mallservice/login", body("phone", "13900139000", "pwd", MD5Utils.encode("shop8888")), "", "");
        JsonObject answer = post("http://mall.example/mallservice/tOrder/onekeySendGoods", body("orderId", orderId, "transportCom", "SF",
                "transportNo", "SF" + orderId, "comName", "顺丰速运", "shopremark", ""), login.getAsJsonObject("header").get("token").getAsString(), "");
        if (answer.getAsJsonObject("header").get("code").getAsInt() != 200) {
            throw new AssertionError("shipping failed: " + answer);
        }
    }

    /** Registers a new account on the server (password {@link #PASSWORD}) and returns its phone. */
    public static String newUser() throws Exception {
        String phone = freshPhone();
        JsonObject ask = new JsonObject();
        ask.addProperty("telephone", phone);
        ask.addProperty("type", "1");
        post("http://mall.example/mallservice/getValidateCode", ask, "", "");
        JsonObject reg = new JsonObject();
        reg.addProperty("nickname", "用户" + phone.substring(7));
        reg.addProperty("telephone", phone);
        reg.addProperty("recommendTel", "");
        reg.addProperty("verificationCode", smsCode(phone));
        reg.addProperty("password", MD5Utils.encode(PASSWORD));
        JsonObject answer = post("http://mall.example/mallservice/registerUser", reg, "", "");
        if (answer.getAsJsonObject("header").get("code").getAsInt() != 200) {
            throw new AssertionError("register failed: " + answer);
        }
        return phone;
    }

    /** The last code the server sent to the phone (sms-outbox.txt beside its trust store). */
    public static String smsCode(String phone) throws Exception {
        File outbox = new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile(), "sms-outbox.txt");
        String code = null;
        List<String> lines = Files.readAllLines(outbox.toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] f = line.trim().split("\\s+");
            if (f.length >= 2 && f[0].equals(phone)) {
                code = f[1];
            }
        }
        if (code == null) {
            throw new AssertionError("no code sent to " + phone);
        }
        return code;
    }
}
