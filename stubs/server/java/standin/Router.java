package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Part of the stand-in shop server (see {@link ShopStandIn}): the envelope and the routing.
 * A request path is looked up after its host and service root, so /mallservice/login,
 * /service/login and /shopservice/login on any of the app's hosts reach the same endpoint.
 * <p>
 * The app posts the form field {@code data} = {"header":{token, userId, ...}, "body":{...}} and
 * reads {"header":{"code","message","token"},"body":...}: 200 with the endpoint's answer; 500 with
 * the error text in the header and as the body (250, which the app passes over in silence, for
 * no data); 299 when the endpoint needs a user and the token is missing, unknown or stale. Endpoints register here, grouped by area (AccountApi, ...): see
 * {@link #open}, {@link #signedIn}, {@link #upload} and {@link #page}.
 * <p>
 * GET of a file an endpoint keeps (see {@link #keep}) answers its bytes; GET of any other image
 * (a path ending in .jpg/.jpeg/.png/.gif, or under an image root) gets a placeholder PNG drawn
 * here, one solid colour per URL.
 */
public final class Router {

    /** An endpoint: the request body and the caller (null when not signed in) give the answer. */
    public interface Handler {
        Object answer(JsonObject body, JsonObject user);
    }

    /** An endpoint that also takes the file parts of a multipart request. */
    public interface UploadHandler {
        Object answer(JsonObject body, JsonObject user, List<ShopStandIn.Part> files);
    }

    /** A successful answer with its own header message (and, after a login, the new token). */
    public static final class Answer {
        final String message;
        final Object body;
        final String token;
        /** The body is the whole reply, outside the envelope. */
        final boolean whole;

        Answer(String message, Object body, String token) {
            this(message, body, token, false);
        }

        Answer(String message, Object body, String token, boolean whole) {
            this.message = message;
            this.body = body;
            this.token = token;
            this.whole = whole;
        }
    }

    /** Thrown by an endpoint to refuse: code 500 or 250 with the message. */
    public static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        /** The body to send instead of the message (an object where the app parses one), or null. */
        Object body;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final int OK = 200;
    /** The app passes over 250 in silence on every screen (no data, or an upgrade check on login). */
    public static final int FAILED = 250;
    /** A refusal the user is to see: the app shows header.message for any code but 200 and 250. */
    public static final int REFUSED = 500;
    public static final int SESSION_OVER = 299;

    /** Service roots: the first path segment that the routing drops. */
    static final List<String> SERVICE_ROOTS = List.of("/service", "/shopservice", "/mallservice",
            "/winmallservice", "/orderservice", "/fileservice", "/mallfile", "/shopfile");
    /** Roots under which every GET is an image. */
    static final List<String> IMAGE_ROOTS = List.of("/mallfile", "/shopfile", "/files", "/upload");

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final class Route {
        final boolean needsUser;
        final Handler handler;
        final UploadHandler uploadHandler;

        Route(boolean needsUser, Handler handler, UploadHandler uploadHandler) {
            this.needsUser = needsUser;
            this.handler = handler;
            this.uploadHandler = uploadHandler;
        }
    }

    private final State state;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Supplier<String>> pages = new ConcurrentHashMap<>();
    private final Map<String, ShopStandIn.Reply> files = new ConcurrentHashMap<>();

    Router(State state) {
        this.state = state;
    }

    /** An endpoint anyone may call; {@code user} is the caller when the token is valid, else null. */
    public void open(String path, Handler handler) {
        add(path, new Route(false, handler, null));
    }

    /** An endpoint that needs a user: a missing, unknown or stale token gets 299. */
    public void signedIn(String path, Handler handler) {
        add(path, new Route(true, handler, null));
    }

    /** A multipart endpoint (field data + file parts). */
    public void upload(String path, boolean needsUser, UploadHandler handler) {
        add(path, new Route(needsUser, null, handler));
    }

    /** A plain HTML page served on GET at path (under any host and root). */
    public void page(String path, Supplier<String> html) {
        pages.put(path, html);
    }

    /** Keeps a file (an upload): GET of path, on any host, answers these bytes. */
    public void keep(String path, String contentType, byte[] content) {
        files.put(path, new ShopStandIn.Reply(200, contentType, content));
    }

    private void add(String path, Route route) {
        if (routes.putIfAbsent(path, route) != null) {
            throw new IllegalStateException("endpoint registered twice: " + path);
        }
    }

    /** Answer 200 with a message of the endpoint's own. */
    public static Answer ok(String message, Object body) {
        return new Answer(message, body, null);
    }

    /** Answer 200 that also hands out a token in the header (login). */
    public static Answer ok(String message, Object body, String token) {
        return new Answer(message, body, token);
    }

    /** Answer with this JSON as the whole reply, for a service whose answers have a shape of their own. */
    public static Answer whole(JsonElement reply) {
        return new Answer(null, reply, null, true);
    }

    /** Refuse with code 500 and the message (in the header and as the body). */
    public static Refusal refuse(String message) {
        return new Refusal(REFUSED, message);
    }

    /** Answer 250 with the message as the body: the app shows nothing for it. */
    public static Refusal silent(String message) {
        return new Refusal(FAILED, message);
    }

    /** Answer another code (250 with an object the app parses, 1002 forced update) with this body. */
    public static Refusal refuse(int code, String message, Object body) {
        Refusal r = new Refusal(code, message);
        r.body = body;
        return r;
    }

    ShopStandIn.Reply handle(ShopStandIn.Request request) {
        String where = request.scheme + " " + request.method + " " + request.host + request.path;
        String[] split = splitRoot(request.path);
        String root = split[0];
        String path = split[1];
        if (request.method.equals("GET") || request.method.equals("HEAD")) {
            if (files.containsKey(request.path)) {
                log(where + " -> kept file");
                return files.get(request.path);
            }
            if (pages.containsKey(path)) {
                log(where + " -> page");
                return new ShopStandIn.Reply(200, "text/html; charset=utf-8",
                        pages.get(path).get().getBytes(StandardCharsets.UTF_8));
            }
            if (isImage(request.path) || IMAGE_ROOTS.contains(root)) {
                log(where + " -> placeholder image");
                return new ShopStandIn.Reply(200, "image/png", placeholder(request.host + request.path));
            }
        }
        // A route registered with its root (e.g. /mallservice/file/upload.do) comes before the plain path.
        Route route = routes.containsKey(root + path) ? routes.get(root + path) : routes.get(path);
        if (route == null) {
            log(where + " -> 404 no such endpoint " + path);
            return new ShopStandIn.Reply(404, "application/json; charset=utf-8",
                    envelope(404, "no such endpoint: " + path, "", new JsonPrimitive("no such endpoint: " + path)));
        }
        if (request.method.equals("GET") || request.method.equals("HEAD")) {
            log(where + " -> 405");
            return new ShopStandIn.Reply(405, "text/plain; charset=utf-8",
                    "endpoints take POST".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        String data = request.fields.get("data");
        if (data != null && !data.isBlank()) {
            try {
                JsonElement parsed = JsonParser.parseString(data);
                if (parsed.isJsonObject()) {
                    JsonObject envelope = parsed.getAsJsonObject();
                    if (envelope.has("header") && envelope.get("header").isJsonObject()) {
                        header = envelope.getAsJsonObject("header");
                    }
                    if (envelope.has("body") && envelope.get("body").isJsonObject()) {
                        body = envelope.getAsJsonObject("body");
                    }
                }
            } catch (JsonParseException e) {
                log(where + " -> 250 data is not JSON");
                return json(envelope(FAILED, "data is not JSON", "", new JsonPrimitive("data is not JSON")));
            }
        } else {
            // an outside service's own form (the courier tracking): its fields are the body
            request.fields.forEach(body::addProperty);
        }
        String token = State.text(header, "token");
        synchronized (state) {
            JsonObject user = state.sessionUser(token, State.text(header, "userId"));
            String who = user == null ? "" : " (user " + State.text(user, "userId") + ")";
            String sent = " " + shorten(body.toString());
            if (route.needsUser && user == null) {
                log(where + sent + " -> 299 token missing, unknown or stale");
                return json(envelope(SESSION_OVER, "登录已失效，请重新登录", "", new JsonPrimitive("登录已失效，请重新登录")));
            }
            try {
                Object result = route.handler != null ? route.handler.answer(body, user)
                        : route.uploadHandler.answer(body, user, request.files);
                Answer answer = result instanceof Answer ? (Answer) result : ok("操作成功", result);
                String outToken = answer.token != null ? answer.token : user == null ? "" : token;
                JsonElement out = answer.body == null ? new JsonObject() : GSON.toJsonTree(answer.body);
                if (answer.whole) {
                    log(where + who + " -> whole " + shorten(out.toString()));
                    return json(GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                }
                log(where + who + sent + " -> 200 " + shorten(out.toString()));
                return json(envelope(OK, answer.message, outToken, out));
            } catch (Refusal r) {
                log(where + who + sent + " -> " + r.code + " " + r.getMessage());
                return json(envelope(r.code, r.getMessage(), user == null ? "" : token,
                        r.body != null ? GSON.toJsonTree(r.body) : new JsonPrimitive(r.getMessage())));
            }
        }
    }

    /** {root, rest}: the service or image root (or "") and the path after it. */
    static String[] splitRoot(String path) {
        int second = path.indexOf('/', 1);
        String first = second < 0 ? path : path.substring(0, second);
        if (second > 0 && (SERVICE_ROOTS.contains(first) || IMAGE_ROOTS.contains(first))) {
            return new String[] {first, path.substring(second)};
        }
        return new String[] {"", path};
    }

    static boolean isImage(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif");
    }

    private static byte[] envelope(int code, String message, String token, JsonElement body) {
        JsonObject header = new JsonObject();
        header.addProperty("code", code);
        header.addProperty("message", message);
        header.addProperty("token", token);
        JsonObject envelope = new JsonObject();
        envelope.add("header", header);
        envelope.add("body", body);
        return GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    private static ShopStandIn.Reply json(byte[] envelope) {
        return new ShopStandIn.Reply(200, "application/json; charset=utf-8", envelope);
    }

    /** A 64x64 PNG of one solid colour, picked from the URL so that different images differ. */
    static byte[] placeholder(String url) {
        float hue = (url.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String shorten(String text) {
        return text.length() <= 300 ? text : text.substring(0, 300) + "...";
    }

    static void log(String line) {
        System.out.println(line);
    }
}
