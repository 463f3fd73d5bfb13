package standin;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): its state, in memory only. It is
 * seeded at start from the data file (stubs/server/data.json), whose top-level lists (users,
 * stores, categories, goods, pickupPoints, areas, coupons, addresses, ...) stay JSON objects with
 * the field names the app reads; endpoints read and change them. Sessions (token -> user) and the
 * SMS codes live here too. The router calls every endpoint while holding this object's lock.
 */
public final class State {

    /** Minutes an SMS code stays valid. */
    private static final long CODE_MINUTES = 10;

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final JsonObject data;
    private final Path outbox;
    private final SecureRandom random = new SecureRandom();
    /** token -> userId. A user may hold several tokens (each login opens one). */
    private final Map<String, String> sessions = new HashMap<>();
    /** phone -> the last code sent to it. */
    private final Map<String, Code> codes = new HashMap<>();

    private State(JsonObject data, Path outbox) {
        this.data = data;
        this.outbox = outbox;
    }

    static State load(Path dataFile, Path outbox) throws IOException {
        JsonObject data;
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        Files.deleteIfExists(outbox);
        Files.createFile(outbox);
        return new State(data, outbox);
    }

    /** A top-level list of the data, made empty when the file has none. */
    public JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A top-level object of the data (e.g. the agreement), made empty when the file has none. */
    public JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The first item of a list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && value.equals(text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new numeric id for a list: one above the highest one there (ids stay strings). */
    public String nextId(String list, String field, long first) {
        long max = first - 1;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(text(e.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
                // not a numeric id
            }
        }
        return String.valueOf(max + 1);
    }

    public JsonObject userById(String userId) {
        return find("users", "userId", userId);
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "telephone", phone);
    }

    /** Opens a session for the user and returns its new token. */
    public String openSession(String userId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), userId);
        return token.toString();
    }

    /** The signed-in user of a token, or null when the token is missing, unknown, stale or not the header's user. */
    public JsonObject sessionUser(String token, String headerUserId) {
        String userId = token == null ? null : sessions.get(token);
        if (userId == null || (headerUserId != null && !headerUserId.isEmpty() && !headerUserId.equals(userId))) {
            return null;
        }
        return userById(userId);
    }

    /** Ends every session of a user (logout, a password change). */
    public void closeSessions(String userId) {
        for (Iterator<String> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().equals(userId)) {
                it.remove();
            }
        }
    }

    /**
     * "Sends" a new six-digit code to a phone: there is no SMS gateway, so it is kept for the
     * phone, printed in the log and appended to the outbox file as "phone code type".
     */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + CODE_MINUTES * 60_000));
        Router.log("SMS to " + phone + ": code " + code + " (type " + type + ", valid " + CODE_MINUTES + " min)");
        try {
            Files.writeString(outbox, phone + " " + code + " " + type + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return code;
    }

    /** True when code is the live code of the phone; a matching code is used up. */
    public boolean useCode(String phone, String code) {
        Code kept = codes.get(phone);
        if (kept == null || kept.expires < System.currentTimeMillis() || !kept.code.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The records of a list that belong to the user, in their order. */
    public List<JsonObject> mine(String list, JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (text(e.getAsJsonObject(), "userId").equals(text(user, "userId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** One page of the items (pageIndex from 1, pageSize: numbers or numeric strings, default 1 and defaultSize). */
    public static JsonArray page(List<JsonObject> items, JsonObject body, int defaultSize) {
        int index = number(text(body, "pageIndex"), 1);
        int size = number(text(body, "pageSize"), defaultSize);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < Math.min(items.size(), index * size); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A field as text ("" when absent or null). */
    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
