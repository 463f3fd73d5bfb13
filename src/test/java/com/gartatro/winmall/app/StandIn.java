package com.gartatro.winmall.app;

import com.eldero.library_v3.util.MD5Utils;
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
