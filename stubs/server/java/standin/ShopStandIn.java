package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the shop's own server, which can't be had (stubs/server, see the README): the
 * proxy, TLS and HTTP plumbing. The JVM that runs the app uses it as its HTTP proxy
 * (http.proxyHost/https.proxyHost) and trusts its certificate (javax.net.ssl.trustStore), so no
 * URL of the app changes. Plain http arrives in absolute form ("POST http://host/path"); https
 * arrives as "CONNECT host:443", is answered 200, and TLS is then ended here with the
 * certificate that tools/standin-certs.sh made for the app's hosts (ALPN http/1.1 only). Each
 * request is parsed (form fields, multipart parts) and handed to the {@link Router}.
 * <p>
 * Run: java -cp CLASSES:gson.jar standin.ShopStandIn PORT KEYSTORE.p12 PASSWORD DATA.json
 * <br>It listens on 127.0.0.1 only. The SMS codes it "sends" go to its log and to
 * sms-outbox.txt beside the key store.
 */
public final class ShopStandIn {

    /** One HTTP request as the router sees it. */
    public static final class Request {
        public final String method;
        public final String scheme;
        public final String host;
        /** The raw path, without the query. */
        public final String path;
        /** Query and form fields (urlencoded or the plain parts of a multipart body). */
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** The file parts of a multipart body. */
        public final List<Part> files = new ArrayList<>();

        Request(String method, String scheme, String host, String path) {
            this.method = method;
            this.scheme = scheme;
            this.host = host;
            this.path = path;
        }
    }

    /** One file part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        Part(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    /** One HTTP answer. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Pattern DISPOSITION_NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("(?i)(?:^|;)\\s*filename=\"([^\"]*)\"");

    private ShopStandIn() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: standin.ShopStandIn PORT KEYSTORE.p12 PASSWORD DATA.json");
            System.exit(2);
        }
        System.setProperty("java.awt.headless", "true");
        int port = Integer.parseInt(args[0]);
        Path keyStore = Path.of(args[1]).toAbsolutePath();
        SSLSocketFactory tls = tlsFactory(keyStore, args[2].toCharArray());
        State state = State.load(Path.of(args[3]), keyStore.getParent().resolve("sms-outbox.txt"));
        Router router = new Router(state);
        AccountApi.register(router, state);
        GoodsApi.register(router, state);
        DetailApi.register(router, state);
        CartApi.register(router, state);
        CheckoutApi.register(router, state);
        AddressApi.register(router, state);
        OrderApi.register(router, state);
        AfterSalesApi.register(router, state);
        MineApi.register(router, state);
        WalletApi.register(router, state);
        StoreApi.register(router, state);
        AppApi.register(router, state);
        OldScreensApi.register(router, state);

        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("ShopStandIn listening on 127.0.0.1:" + port);
        while (true) {
            Socket socket = server.accept();
            Thread t = new Thread(() -> serve(socket, tls, router), "standin-" + socket.getPort());
            t.setDaemon(true);
            t.start();
        }
    }

    private static SSLSocketFactory tlsFactory(Path keyStore, char[] password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx.getSocketFactory();
    }

    /** One connection: an optional CONNECT + TLS, then requests until the client closes. */
    private static void serve(Socket socket, SSLSocketFactory tls, Router router) {
        try (Socket s = socket) {
            InputStream raw = s.getInputStream();
            OutputStream out = s.getOutputStream();
            // Read the first head byte by byte: no ClientHello byte may sit in a buffer.
            List<String> head = readHead(raw);
            if (head == null) {
                return;
            }
            String scheme = "http";
            String tunnelHost = null;
            InputStream in;
            if (head.get(0).toUpperCase(Locale.ROOT).startsWith("CONNECT ")) {
                String target = head.get(0).split(" ")[1];
                tunnelHost = target.replaceFirst(":\\d+$", "");
                // Exactly this, and nothing else, before the handshake (OkHttp checks).
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket t = (SSLSocket) tls.createSocket(s, null, true);
                SSLParameters p = t.getSSLParameters();
                p.setApplicationProtocols(new String[] {"http/1.1"});
                t.setSSLParameters(p);
                t.startHandshake();
                in = new BufferedInputStream(t.getInputStream());
                out = t.getOutputStream();
                scheme = "https";
                head = readHead(in);
            } else {
                in = new BufferedInputStream(raw);
            }
            while (head != null) {
                if (!exchange(head, in, out, scheme, tunnelHost, router)) {
                    return;
                }
                head = readHead(in);
            }
        } catch (Exception e) {
            System.err.println("ShopStandIn: connection ended: " + e);
        }
    }

    /** Reads one request body, lets the router answer, writes the answer; false to close. */
    private static boolean exchange(List<String> head, InputStream in, OutputStream out, String scheme,
            String tunnelHost, Router router) throws IOException {
        String[] line = head.get(0).split(" ");
        Map<String, String> headers = new LinkedHashMap<>();
        for (String l : head.subList(1, head.size())) {
            int c = l.indexOf(':');
            if (c > 0) {
                headers.put(l.substring(0, c).trim().toLowerCase(Locale.ROOT), l.substring(c + 1).trim());
            }
        }
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        byte[] body = readBody(in, headers);

        URI target = URI.create(line[1]);
        String host = target.getHost() != null ? target.getHost()
                : tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "").replaceFirst(":\\d+$", "");
        String path = target.getRawPath() == null || target.getRawPath().isEmpty() ? "/" : target.getRawPath();
        Request request = new Request(line[0].toUpperCase(Locale.ROOT), scheme, host.toLowerCase(Locale.ROOT),
                path);
        if (target.getRawQuery() != null) {
            parseUrlEncoded(target.getRawQuery(), request.fields);
        }
        String type = headers.getOrDefault("content-type", "");
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type), request);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), request.fields);
        }

        Reply reply;
        try {
            reply = router.handle(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", ("stand-in failure: " + e)
                    .getBytes(StandardCharsets.UTF_8));
        }
        boolean close = "close".equalsIgnoreCase(headers.get("connection"))
                || "HTTP/1.0".equalsIgnoreCase(line.length > 2 ? line[2] : "");
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(reply.status).append(' ')
                .append(reason(reply.status)).append("\r\nContent-Type: ").append(reply.contentType)
                .append("\r\nContent-Length: ").append(reply.body.length);
        if (close) {
            h.append("\r\nConnection: close");
        }
        out.write(h.append("\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(request.method)) {
            out.write(reply.body);
        }
        out.flush();
        return !close;
    }

    /**
     * Statuses other than 200, 404 and 405, such as the 500 that exchange sends when the router
     * throws, get the reason phrase Error instead of the standard one (Internal Server Error for
     * 500); HTTP/1.1 lets clients ignore the phrase and act on the number.
     */
    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return "Error";
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                b.write(in.readNBytes(n));
            }
            while (!readLine(in).isEmpty()) {
                // trailers
            }
            return b.toByteArray();
        }
        return in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) {
        for (String kv : text.split("&")) {
            if (kv.isEmpty()) {
                continue;
            }
            int eq = kv.indexOf('=');
            String name = eq < 0 ? kv : kv.substring(0, eq);
            String value = eq < 0 ? "" : kv.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IllegalArgumentException("multipart body without a boundary");
    }

    /** Splits a multipart/form-data body: parts without a file name become fields. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;                                                     // closing delimiter
            }
            start += 2;                                                     // CRLF after the delimiter
            int end = indexOf(body, next, start);
            if (end < 0) {
                return;
            }
            int headEnd = start + 2 <= body.length && body[start] == '\r' && body[start + 1] == '\n'
                    ? start - 2 : indexOf(body, blank, start);
            if (headEnd < 0 || headEnd > end) {
                headEnd = end;
            }
            String partHead = headEnd > start ? new String(body, start, headEnd - start, StandardCharsets.UTF_8) : "";
            byte[] content = Arrays.copyOfRange(body, Math.min(headEnd + 4, end), end);
            String name = null;
            String fileName = null;
            String type = "application/octet-stream";
            for (String l : partHead.split("\r\n")) {
                int c = l.indexOf(':');
                if (c < 0) {
                    continue;
                }
                String key = l.substring(0, c).trim().toLowerCase(Locale.ROOT);
                String value = l.substring(c + 1).trim();
                if (key.equals("content-disposition")) {
                    Matcher m = DISPOSITION_NAME.matcher(value);
                    name = m.find() ? m.group(1) : null;
                    Matcher f = DISPOSITION_FILE.matcher(value);
                    fileName = f.find() ? f.group(1) : null;
                } else if (key.equals("content-type")) {
                    type = value;
                }
            }
            if (fileName == null && name != null) {
                request.fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (name != null) {
                request.files.add(new Part(name, fileName, type, content));
            }
            at = end + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Request line + header lines up to the blank line; null at the end of the stream. */
    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String l; !(l = readLine(in)).isEmpty(); ) {
            lines.add(l);
        }
        return lines.isEmpty() ? null : lines;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                b.append((char) c);
            }
        }
        return b.toString();
    }
}
