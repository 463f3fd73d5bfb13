/*
 * Robolectric tests that send JSON to the shop service through HttpHelper and check the header
 * code of each reply. post wraps a body with RequestManager.getFullRequest into a single form
 * field, data, sends it synchronously and parses the reply text as a JSON object. The first test
 * asks for a code, registers, then logs in over both https and http. The second expects a refusal
 * with the server's message.
 */
package com.eldero.library_v3.net.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.eldero.library_v3.util.MD5Utils;
import com.gartatro.winmall.app.StandIn;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The library's HTTP call reaches the stand-in shop server over https and http by settings alone. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperStandInTest {

    private JsonObject post(String url, JsonObject body) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("data", RequestManager.getDefault().getFullRequest(body, "", "", "6"));
        // The call blocks on the test thread, and the body is read once as a string before
        // parsing.
        String text = HttpHelper.getDefault().syncExcute(url, params, "HttpHelperStandInTest").body().string();
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static int code(JsonObject answer) {
        // A reply without a header object or code throws instead of returning a code.
        return answer.getAsJsonObject("header").get("code").getAsInt();
    }

    @Test
    public void registerThenLoginOverHttpsAndHttp() throws Exception {
        // StandIn.freshPhone supplies the number, so registration does not run into an account
        // that already exists.
        String phone = StandIn.freshPhone();
        JsonObject ask = new JsonObject();
        ask.addProperty("telephone", phone);
        ask.addProperty("type", "1");
        assertEquals(200, code(post("http://mall.example/mallservice/getValidateCode", ask)));

        JsonObject reg = new JsonObject();
        reg.addProperty("nickname", "新用户");
        reg.addProperty("telephone", phone);
        reg.addProperty("recommendTel", "");
        // The code is read for this phone through StandIn.smsCode, so the getValidateCode request
        // above must come first.
        reg.addProperty("verificationCode", StandIn.smsCode(phone));
        // The password is sent as its MD5Utils hash, and login must hash it the same way to match.
        reg.addProperty("password", MD5Utils.encode("pass1234"));
        assertEquals(200, code(post("https://mall.example/mallservice/registerUser", reg)));

        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("pwd", MD5Utils.encode("pass1234"));
        JsonObject answer = post("https://mall.example/mallservice/login", login);
        assertEquals(200, code(answer));
        JsonObject user = answer.getAsJsonObject("body").getAsJsonObject("user");
        assertEquals(phone, user.get("telephone").getAsString());
        // A successful login must return a non-empty token with the user.
        assertFalse(user.get("token").getAsString().isEmpty());
        // the same account over a plain http URL that the app uses
        assertEquals(200, code(post("http://shop.example/mallservice/login", login)));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("phone", "13800138000");
        login.addProperty("pwd", MD5Utils.encode("not-the-password"));
        JsonObject answer = post("http://mall.example/mallservice/login", login);
        // the app passes over 250 in silence, so a refusal the user is to see comes as 500
        assertEquals(500, code(answer));
        // The refusal text arrives twice, as header.message and as the plain string value of body.
        assertEquals("密码错误", answer.getAsJsonObject("header").get("message").getAsString());
        assertEquals("密码错误", answer.get("body").getAsString());
    }
}
