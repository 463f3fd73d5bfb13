/*
 * Registers the account endpoints on a Router, all working on the shared State: password and code
 * login, sending codes, registering, resetting a password, the agreement page, logout and the
 * profile. Phones must match an 11-digit pattern starting with 1. For /getValidateCode, the code
 * type decides whether the phone must already be free or registered. Each code is checked through
 * useCode before registering, a code login or a reset. Passwords are stored lower-cased and
 * compared ignoring case. A login opens a session and answers with the profile plus its token, the
 * user's store (or else the first store) and that store's integralPer.
 */
package standin;

import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the account endpoints:
 * password and SMS login, SMS codes, registering, a forgotten password, the agreement page,
 * logout and the profile. Passwords arrive and are kept as the app's MD5 hex.
 */
final class AccountApi {

    /** Where /getAgreement sends the web screen; the router serves the page on GET. */
    static final String AGREEMENT_PATH = "/agreement.html";
    static final String AGREEMENT_URL = "https://mall.example/mallservice" + AGREEMENT_PATH;

    /** The UserInfo fields the app reads (its Gson names), copied from a user record. */
    private static final List<String> PROFILE_FIELDS = List.of("userId", "telephone", "isFirst", "firstShare",
            "activated", "activateCode", "easemobCode", "easemobPwd", "province", "city", "region", "storeId",
            "userType", "userName", "loginName", "address", "email", "logoUrl", "logoUrl1", "member_name",
            "member_level", "type", "integral", "deliveryAddress", "isStore", "IDnumber", "bank_deposit",
            "bankcard_number", "realname");

    private AccountApi() {
    }

    static void register(Router r, State s) {
        r.open("/login", (body, user) -> {
            JsonObject u = registered(s, State.text(body, "phone"));
            if (!State.text(u, "password").equalsIgnoreCase(State.text(body, "pwd"))) {
                throw Router.refuse("密码错误");
            }
            return signIn(s, u);
        });

        r.open("/loginFvcode", (body, user) -> {
            String phone = State.text(body, "phone");
            JsonObject u = registered(s, phone);
            if (!s.useCode(phone, State.text(body, "vcode"))) {
                throw Router.refuse("验证码错误或已失效");
            }
            return signIn(s, u);
        });

        r.open("/getValidateCode", (body, user) -> {
            String phone = State.text(body, "telephone");
            String type = State.text(body, "type");
            checkPhone(phone);
            boolean taken = s.userByPhone(phone) != null;
            // 1 register, 8 the new phone of a change: the phone must be free; 2 login or a
            // forgotten password, 7 the old phone of a change: it must be registered.
            if (taken && (type.equals("1") || type.equals("8"))) {
                throw Router.refuse("该手机号已注册");
            }
            if (!taken && (type.equals("2") || type.equals("7"))) {
                throw Router.refuse("该手机号未注册");
            }
            s.sendCode(phone, type);
            JsonObject out = new JsonObject();
            out.addProperty("telephone", phone);
            out.addProperty("type", type);
            return Router.ok("验证码已发送", out);
        });

        r.open("/registerUser", (body, user) -> {
            String nickname = State.text(body, "nickname").trim();
            String phone = State.text(body, "telephone");
            String password = State.text(body, "password");
            checkPhone(phone);
            if (nickname.isEmpty()) {
                throw Router.refuse("请输入昵称");
            }
            if (password.isEmpty()) {
                throw Router.refuse("请输入密码");
            }
            if (s.userByPhone(phone) != null) {
                throw Router.refuse("该手机号已注册");
            }
            if (!s.useCode(phone, State.text(body, "verificationCode"))) {
                throw Router.refuse("验证码错误或已失效");
            }
            String recommendTel = State.text(body, "recommendTel");
            JsonObject recommender = s.userByPhone(recommendTel);
            JsonObject u = new JsonObject();
            u.addProperty("userId", s.nextId("users", "userId", 10001));
            u.addProperty("telephone", phone);
            u.addProperty("password", password.toLowerCase());
            u.addProperty("userName", nickname);
            u.addProperty("loginName", nickname);
            u.addProperty("recommendTel", recommendTel);
            u.addProperty("storeId", recommender != null ? State.text(recommender, "storeId")
                    : State.text(defaultStore(s), "storeId"));
            u.addProperty("isStore", 0);
            u.addProperty("userType", "6");
            u.addProperty("integral", "0");
            u.addProperty("member_name", "普通会员");
            u.addProperty("member_level", "1");
            for (String f : List.of("email", "address", "logoUrl", "logoUrl1", "province", "city", "region",
                    "realname", "IDnumber", "bank_deposit", "bankcard_number")) {
                u.addProperty(f, "");
            }
            s.list("users").add(u);
            JsonObject out = new JsonObject();
            out.addProperty("userId", State.text(u, "userId"));
            out.addProperty("telephone", phone);
            return Router.ok("注册成功", out);
        });

        r.open("/forgetPwd", (body, user) -> {
            String phone = State.text(body, "telephone");
            String password = State.text(body, "newPassword");
            JsonObject u = registered(s, phone);
            if (password.isEmpty()) {
                throw Router.refuse("请输入新密码");
            }
            if (!s.useCode(phone, State.text(body, "validCode"))) {
                throw Router.refuse("验证码错误或已失效");
            }
            u.addProperty("password", password.toLowerCase());
            s.closeSessions(State.text(u, "userId"));
            JsonObject out = new JsonObject();
            out.addProperty("telephone", phone);
            return Router.ok("密码修改成功，请重新登录", out);
        });

        r.open("/getAgreement", (body, user) -> {
            JsonObject out = new JsonObject();
            out.addProperty("pageUrl", AGREEMENT_URL);
            return out;
        });
        r.page(AGREEMENT_PATH, () -> agreementPage(s.object("agreement")));

        // Open: the app sends it with the token it is about to drop, and never waits for it.
        // Every session of the user ends, also those opened by the password re-checks.
        r.open("/logout", (body, user) -> {
            JsonObject out = new JsonObject();
            if (user != null) {
                s.closeSessions(State.text(user, "userId"));
            }
            out.addProperty("userId", user != null ? State.text(user, "userId") : State.text(body, "userId"));
            return Router.ok("已退出登录", out);
        });

        r.signedIn("/userInfoForC", (body, user) -> profile(s, user));
    }

    /** The user of a registered phone, else a refusal. */
    private static JsonObject registered(State s, String phone) {
        checkPhone(phone);
        JsonObject u = s.userByPhone(phone);
        if (u == null) {
            throw Router.refuse("该手机号未注册");
        }
        return u;
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw Router.refuse("请输入正确的11位手机号");
        }
    }

    /** The login answer (the UserBean): user with its new token, the user's store, integralPer. */
    private static Router.Answer signIn(State s, JsonObject u) {
        String token = s.openSession(State.text(u, "userId"));
        JsonObject profile = profile(s, u);
        profile.addProperty("token", token);
        JsonObject store = s.find("stores", "storeId", State.text(u, "storeId"));
        store = (store != null ? store : defaultStore(s)).deepCopy();
        JsonObject out = new JsonObject();
        out.add("user", profile);
        out.add("store", store);
        out.addProperty("integralPer", State.text(store, "integralPer"));
        return Router.ok("登录成功", out, token);
    }

    /** The UserInfo of a user; isDefaultAddr tells whether one of the user's addresses is the default. */
    static JsonObject profile(State s, JsonObject u) {
        JsonObject p = new JsonObject();
        for (String f : PROFILE_FIELDS) {
            if (u.has(f)) {
                p.add(f, u.get(f).deepCopy());
            }
        }
        boolean hasDefault = false;
        for (JsonElement e : s.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            hasDefault |= State.text(a, "userId").equals(State.text(u, "userId")) && State.text(a, "isDefault").equals("1");
        }
        p.addProperty("isDefaultAddr", hasDefault ? "1" : "0");
        return p;
    }

    private static JsonObject defaultStore(State s) {
        return s.list("stores").size() > 0 ? s.list("stores").get(0).getAsJsonObject() : new JsonObject();
    }

    private static String agreementPage(JsonObject agreement) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(State.text(agreement, "title"))).append("</title></head><body><h1>")
                .append(escape(State.text(agreement, "title"))).append("</h1>");
        if (agreement.has("paragraphs")) {
            for (JsonElement p : agreement.getAsJsonArray("paragraphs")) {
                html.append("<p>").append(escape(p.getAsString())).append("</p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
