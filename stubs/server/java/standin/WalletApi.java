/*
 * Serves the wallet, real-name and merchant-registration endpoints over the shared State lists,
 * with no outside payment service behind them. The withdrawable balance is derived from
 * walletEntries as types 1 and 2 minus type 3, rounded to cents. A withdrawal appends a type 3
 * entry for the whole balance with status "1", and no further withdrawal is accepted while such an
 * entry exists. Uploads only record an id and a URL in yeeFiles, and a merchant registration is
 * accepted only when every required document's quaUrl in fileInfo matches one of those recorded
 * URLs, with at most one merchant per user.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the wallet, real-name info and YeePay merchant registration.
 * <p>
 * Data: walletEntries (the balance history of each user: type 1 commission, 2 dividend, 3
 * withdrawal, with bonus_money and after_balance), walletPending (money not yet booked),
 * bankBranches (YeePay branch banks by head bank and city), and, kept while the server runs,
 * yeeFiles (uploaded documents) and yeeMerchants (one merchant record per user). The Yee region
 * lists read the address areas.
 */
final class WalletApi {

    /** The service roots under which the YeePay forms post their documents (ClientUploadUtils). */
    private static final List<String> UPLOAD_ROOTS = List.of("/mallservice", "/winmallservice", "/service");

    private WalletApi() {
    }

    static void register(Router r, State s) {
        // Balances by type: 1 commissions, 2 dividends, 3 withdrawn, 4 withdrawable, 5 sales.
        r.signedIn("/getUserMoney", (body, user) -> {
            String id = State.text(user, "userId");
            JsonArray out = new JsonArray();
            double[] money = {sum(s, id, 1, "bonus_money"), sum(s, id, 2, "bonus_money"), sum(s, id, 3, "bonus_money"),
                    balance(s, id), sum(s, id, 1, "pv")};
            for (int i = 0; i < money.length; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("type", i + 1);
                m.addProperty("money", money[i]);
                out.add(m);
            }
            return out;
        });
        r.signedIn("/getUserMoneyDetail", (body, user) -> page(entries(s, "walletEntries", State.text(user, "userId")), body));
        r.signedIn("/getUserBeforeMoney", (body, user) -> {
            double total = 0;
            for (JsonObject e : entries(s, "walletPending", State.text(user, "userId"))) {
                total += number(e, "bonus_money");
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalmoney", total);
            out.addProperty("userid", Long.parseLong(State.text(user, "userId")));
            return out;
        });
        r.signedIn("/getUserBeforeMoneyDetail", (body, user) -> page(entries(s, "walletPending", State.text(user, "userId")), body));
        r.signedIn("/getWithdrawStatus", (body, user) -> {
            String id = State.text(user, "userId");
            JsonObject status = new JsonObject();
            status.addProperty("withdraw_status", pendingWithdrawal(s, id) ? "1" : "");
            status.addProperty("balance", money(balance(s, id)));
            JsonArray out = new JsonArray();
            out.add(status);
            return out;
        });
        // The whole withdrawable balance goes out; it stays pending until the platform pays it.
        r.signedIn("/withdraw", (body, user) -> {
            String id = State.text(user, "userId");
            if (State.text(user, "realname").isEmpty() || State.text(user, "bankcard_number").isEmpty()) {
                throw Router.refuse("请先实名认证");
            }
            if (pendingWithdrawal(s, id)) {
                throw Router.refuse("已提交提现申请，请等待平台处理");
            }
            double amount = balance(s, id);
            if (amount <= 0) {
                throw Router.refuse("可提现余额不足");
            }
            JsonObject e = new JsonObject();
            e.addProperty("userId", id);
            e.addProperty("type", 3);
            e.addProperty("status", "1");
            e.addProperty("bonus_money", money(amount));
            e.addProperty("after_balance", money(0));
            e.addProperty("source", State.text(user, "telephone"));
            e.addProperty("name", "提现到" + State.text(user, "bank_deposit"));
            e.addProperty("order_batch_no", "TX" + System.currentTimeMillis());
            e.addProperty("pay_total_money", amount);
            e.addProperty("pv", "");
            e.addProperty("time", System.currentTimeMillis());
            s.list("walletEntries").add(e);
            return Router.ok("提现申请已提交", present(e));
        });
        r.signedIn("/authenticateRealName", (body, user) -> {
            for (String f : List.of("realname", "IDnumber", "bank_deposit", "bankcard_number")) {
                if (State.text(body, f).trim().isEmpty()) {
                    throw Router.refuse("请完善实名信息");
                }
            }
            checkIdCard(State.text(body, "IDnumber"));
            for (String f : List.of("realname", "IDnumber", "bank_deposit", "bankcard_number")) {
                user.addProperty(f, State.text(body, f).trim());
            }
            return Router.ok("实名信息已保存", AccountApi.profile(s, user));
        });

        // The merchant the user registered with YeePay; 201 tells the screens there is none yet.
        r.signedIn("/yeepay/getYeeUser", (body, user) -> {
            JsonObject m = s.find("yeeMerchants", "userId", State.text(user, "userId"));
            if (m == null) {
                throw new Router.Refusal(201, "暂未实名认证");
            }
            JsonObject out = new JsonObject();
            out.add("yee", m.deepCopy());
            return out;
        });
        r.signedIn("/yeepay/balanceQuery", (body, user) -> {
            if (s.find("yeeMerchants", "userId", State.text(user, "userId")) == null) {
                throw Router.silent("尚未注册易宝商户");
            }
            JsonObject result = new JsonObject();
            result.addProperty("merBalance", money(balance(s, State.text(user, "userId"))));
            JsonObject out = new JsonObject();
            out.add("result", result);
            return out;
        });

        r.open("/area/priviceYeeList", (body, user) -> zones(s.list("areas")));
        r.open("/area/areaYeeList", (body, user) -> zones(children(s.list("areas"), State.text(body, "provinceId"), "cities")));
        r.open("/area/districtYeeList", (body, user) -> {
            JsonArray cities = new JsonArray();
            for (JsonElement p : s.list("areas")) {
                if (p.getAsJsonObject().has("cities")) {
                    cities.addAll(p.getAsJsonObject().getAsJsonArray("cities"));
                }
            }
            return zones(children(cities, State.text(body, "cityId"), "districts"));
        });
        // {"branch code":"branch name", ...} of the head bank in the city.
        r.open("/yeepay/bankBranchInfo", (body, user) -> {
            JsonObject out = new JsonObject();
            for (JsonElement e : s.list("bankBranches")) {
                JsonObject b = e.getAsJsonObject();
                if (State.text(b, "headBankCode").equals(State.text(body, "headBankCode"))
                        && State.text(b, "cityCode").equals(State.text(body, "bankCity"))) {
                    out.addProperty(State.text(b, "bankCode"), State.text(b, "bankName"));
                }
            }
            if (out.size() == 0) {
                throw Router.refuse("该银行在该地区没有合作支行");
            }
            return out;
        });

        // Documents of the forms: part "file"; the answer is the upload service's own
        // {"header":{"respCode"},"body":{"merQualUrl"}}, not the shop's envelope.
        for (String root : UPLOAD_ROOTS) {
            r.upload(root + "/file/upload.do", false, (body, user, files) -> {
                JsonObject header = new JsonObject();
                JsonObject out = new JsonObject();
                ShopStandIn.Part part = null;
                for (ShopStandIn.Part p : files) {
                    part = p.name.equals("file") && p.content.length > 0 ? p : part;
                }
                if (part == null) {
                    header.addProperty("respCode", 400);
                    header.addProperty("respMsg", "未收到文件");
                } else {
                    String n = s.nextId("yeeFiles", "fileId", 1);
                    String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "");
                    JsonObject f = new JsonObject();
                    f.addProperty("fileId", n);
                    f.addProperty("url", "https://mall.example/upload/yeepay/" + n + "-" + (name.isEmpty() ? "file.jpg" : name));
                    f.addProperty("size", part.content.length);
                    s.list("yeeFiles").add(f);
                    header.addProperty("respCode", 200);
                    JsonObject b = new JsonObject();
                    b.addProperty("merQualUrl", State.text(f, "url"));
                    out.add("body", b);
                }
                out.add("header", header);
                return Router.whole(out);
            });
        }

        r.signedIn("/yeepay/person", (body, user) -> merchant(s, user, body, "PERSON",
                List.of("legalName", "legalIdCard", "merLegalPhone", "merLegalEmail", "merProvince", "merCity",
                        "merDistrict", "merAddress"),
                List.of("IDCARD_FRONT", "IDCARD_BACK", "SETTLE_BANKCARD", "HAND_IDCARD", "HAND_BANKCARD")));
        r.signedIn("/yeepay/individual", (body, user) -> merchant(s, user, body, "INDIVIDUAL",
                List.of("merFullName", "merShortName", "merCertNo", "legalName", "legalIdCard", "merLegalPhone",
                        "merLegalEmail", "merLevel1No", "merLevel2No", "merProvince", "merCity", "merDistrict",
                        "merAddress", "bankAccountType"),
                List.of("IDCARD_FRONT", "IDCARD_BACK", "SETTLE_BANKCARD", "CORP_CODE")));
        r.signedIn("/yeepay/enterprise", (body, user) -> merchant(s, user, body, "ENTERPRISE",
                List.of("merFullName", "merShortName", "merCertNo", "legalName", "legalIdCard", "merLevel1No",
                        "merLevel2No", "merProvince", "merCity", "merDistrict", "merAddress", "merContactName",
                        "merContactPhone", "merContactEmail", "taxRegistCert", "accountLicense", "orgCode",
                        "isOrgCodeLong"),
                List.of("IDCARD_FRONT", "IDCARD_BACK", "CORP_CODE", "TAX_CODE", "ORG_CODE", "UNI_CREDIT_CODE",
                        "OP_BANK_CODE")));
    }

    /** Checks a registration and records the user's merchant; each user registers once. */
    private static Router.Answer merchant(State s, JsonObject user, JsonObject body, String type, List<String> fields,
            List<String> documents) {
        String id = State.text(user, "userId");
        if (s.find("yeeMerchants", "userId", id) != null) {
            throw Router.refuse("已注册易宝商户，请勿重复注册");
        }
        List<String> required = new ArrayList<>(fields);
        required.addAll(List.of("cardNo", "headBankCode", "bankProvince", "bankCity", "bankCode"));
        for (String f : required) {
            if (State.text(body, f).trim().isEmpty()) {
                throw Router.refuse("缺少" + f);
            }
        }
        checkIdCard(State.text(body, "legalIdCard"));
        String phone = State.text(body, body.has("merContactPhone") ? "merContactPhone" : "merLegalPhone");
        if (!phone.matches("1\\d{10}")) {
            throw Router.refuse("手机号格式不正确");
        }
        if (!State.text(body, body.has("merContactEmail") ? "merContactEmail" : "merLegalEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Router.refuse("邮箱格式不正确");
        }
        if (!State.text(body, "cardNo").matches("\\d{12,19}")) {
            throw Router.refuse("银行账号格式不正确");
        }
        JsonObject branch = s.find("bankBranches", "bankCode", State.text(body, "bankCode"));
        if (branch == null || !State.text(branch, "headBankCode").equals(State.text(body, "headBankCode"))) {
            throw Router.refuse("开户银行编码不正确");
        }
        JsonArray files;
        try {
            JsonElement parsed = JsonParser.parseString(State.text(body, "fileInfo"));
            files = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (JsonParseException e) {
            files = new JsonArray();
        }
        for (String doc : documents) {
            String url = "";
            for (JsonElement f : files) {
                url = f.isJsonObject() && State.text(f.getAsJsonObject(), "quaType").equals(doc)
                        ? State.text(f.getAsJsonObject(), "quaUrl") : url;
            }
            if (s.find("yeeFiles", "url", url) == null) {
                throw Router.refuse("请上传资质文件" + doc);
            }
        }
        JsonObject m = body.deepCopy();
        m.add("fileInfo", files);
        m.addProperty("userId", id);
        m.addProperty("merType", type);
        m.addProperty("merchantNo", "YB" + id + String.format(Locale.ROOT, "%04d", s.list("yeeMerchants").size() + 1));
        m.addProperty("status", "REVIEWING");
        s.list("yeeMerchants").add(m);
        JsonObject out = new JsonObject();
        out.addProperty("merchantNo", State.text(m, "merchantNo"));
        out.addProperty("status", State.text(m, "status"));
        return Router.ok("注册成功", out);
    }

    private static void checkIdCard(String idCard) {
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw Router.refuse("身份证号格式不正确");
        }
    }

    /** The entries of a user in a list, newest first. */
    private static List<JsonObject> entries(State s, String list, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            if (State.text(e.getAsJsonObject(), "userId").equals(userId)) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** One page (pageIndex from 1) of entries as the screens read them. */
    private static JsonArray page(List<JsonObject> entries, JsonObject body) {
        int index = Math.max(1, (int) number(body, "pageIndex"));
        int size = Math.max(1, (int) number(body, "pageSize"));
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(entries.size(), index * size); i++) {
            out.add(present(entries.get(i)));
        }
        return out;
    }

    /** An entry with its time as the {"time": ms} object that the beans read. */
    private static JsonObject present(JsonObject e) {
        JsonObject out = e.deepCopy();
        JsonObject time = new JsonObject();
        time.addProperty("time", (long) number(e, "time"));
        out.remove("time");
        out.add("create_time", time);
        return out;
    }

    private static double sum(State s, String userId, int type, String field) {
        double total = 0;
        for (JsonObject e : entries(s, "walletEntries", userId)) {
            total += number(e, "type") == type ? number(e, field) : 0;
        }
        return total;
    }

    /** What the user may withdraw: commissions and dividends less withdrawals. */
    private static double balance(State s, String userId) {
        return Math.round((sum(s, userId, 1, "bonus_money") + sum(s, userId, 2, "bonus_money")
                - sum(s, userId, 3, "bonus_money")) * 100) / 100.0;
    }

    private static boolean pendingWithdrawal(State s, String userId) {
        for (JsonObject e : entries(s, "walletEntries", userId)) {
            if (number(e, "type") == 3 && State.text(e, "status").equals("1")) {
                return true;
            }
        }
        return false;
    }

    private static double number(JsonObject o, String field) {
        try {
            return Double.parseDouble(State.text(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** Areas as the Yee region lists give them: [{code, name}]. */
    private static JsonArray zones(JsonArray areas) {
        JsonArray out = new JsonArray();
        for (JsonElement e : areas) {
            JsonObject z = new JsonObject();
            z.addProperty("code", State.text(e.getAsJsonObject(), "addressCode"));
            z.addProperty("name", State.text(e.getAsJsonObject(), "addressName"));
            out.add(z);
        }
        return out;
    }

    /** The children (cities or districts) of the area with this code. */
    private static JsonArray children(JsonArray areas, String code, String field) {
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            if (State.text(a, "addressCode").equals(code) && a.has(field)) {
                return a.getAsJsonArray(field);
            }
        }
        return new JsonArray();
    }
}
