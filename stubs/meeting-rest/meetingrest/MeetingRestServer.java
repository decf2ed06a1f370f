// Stands in for the meeting server's REST interface (the contacts directory, external contacts, pictures, the own profile,
// CTD settings, join by link, feedback, dynamic models): HTTPS on 127.0.0.1 with its own certificate (meeting-rest.p12,
// whose public part is certs/meeting-rest.pem), answering from stubs/meeting-rest/org-data.json and what it is sent.
package meetingrest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The meeting server's REST replacement. Start with {@code MeetingRestServer.start(0)} (any free port); the engine stand-in
 * reports {@link #getHost()} and {@link #getPort()} as the login's server, and the SDK trusts the folder {@link #getCertDir()}.
 */
public class MeetingRestServer {

    private static final char[] KEY_PASSWORD = "meeting-rest".toCharArray();
    private static MeetingRestServer sCurrent;

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final List<Route> mRoutes = new ArrayList<>();
    private final Path mDir;
    private final JsonObject mData;
    private final Directory mDirectory;
    private final Profile mProfile;
    private HttpsServer mServer;

    /** A request as the handlers see it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonElement json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(text());
        }
    }

    /** An answer with its own status, type and headers. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;
        public final Map<String, String> headers = new HashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /**
     * A handler answers with a JsonElement, a String (sent as JSON text), a byte[] (sent as an image), a Reply or
     * null (no body).
     */
    public interface Handler {
        Object handle(Request request);
    }

    /** A refused request: the HTTP status, and the error code and message of the body. */
    public static class Failure extends RuntimeException {
        final int status;
        final String code;

        public Failure(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private static class Route {
        final String method;
        final String path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }

        /** A path ending with '*' matches every path that starts with what comes before it. */
        boolean matches(String method, String path) {
            if (!this.method.equals(method)) return false;
            return this.path.endsWith("*") ? path.startsWith(this.path.substring(0, this.path.length() - 1))
                    : this.path.equals(path);
        }
    }

    public MeetingRestServer(Path dir) throws IOException {
        mDir = dir;
        mData = JsonParser.parseString(Files.readString(dir.resolve("org-data.json"))).getAsJsonObject();
        new LinkJoin(this);
        new DynamicModels(this);
        mDirectory = new Directory(this);
        mProfile = new Profile(this, mDirectory);
        new Contacts(this, mDirectory);
    }

    /** Starts the replacement on 127.0.0.1 (port 0: any free port); it becomes the running one. */
    public static synchronized MeetingRestServer start(int port) throws IOException {
        MeetingRestServer server = new MeetingRestServer(findDir());
        server.listen(port);
        sCurrent = server;
        return server;
    }

    /** The running replacement, started on any free port when none runs. */
    public static synchronized MeetingRestServer running() {
        if (sCurrent == null) {
            try {
                start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sCurrent;
    }

    /** stubs/meeting-rest, looked for from -Dmeetingrest.dir, the working directory, then the class output upwards. */
    static Path findDir() throws IOException {
        String prop = System.getProperty("meetingrest.dir");
        if (prop != null) return Paths.get(prop);
        Path[] starts = {Paths.get("").toAbsolutePath(), null};
        try {
            starts[1] = Paths.get(MeetingRestServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException | NullPointerException | SecurityException ignored) {
        }
        for (Path start : starts) {
            for (Path p = start; p != null; p = p.getParent()) {
                Path dir = p.resolve("stubs").resolve("meeting-rest");
                if (Files.exists(dir.resolve("org-data.json"))) return dir;
            }
        }
        throw new IOException("stubs/meeting-rest/org-data.json not found; set -Dmeetingrest.dir");
    }

    public void listen(int port) throws IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(mDir.resolve("meeting-rest.p12"))) {
                keyStore.load(in, KEY_PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEY_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            mServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            mServer.setHttpsConfigurator(new HttpsConfigurator(context));
        } catch (GeneralSecurityException e) {
            throw new IOException("meeting-rest.p12 can't be used", e);
        }
        mServer.createContext("/", this::handle);
        // each exchange on its own thread, so a connection that waits does not hold up the others
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
    }

    public String getHost() {
        return "127.0.0.1";
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The folder of the .pem that the SDK's CA check trusts. */
    public String getCertDir() {
        return mDir.resolve("certs").toAbsolutePath().toString();
    }

    public Path getDir() {
        return mDir;
    }

    /** The organisation's data file, as loaded. */
    public JsonObject data() {
        return mData;
    }

    /** The organisation's directory: its people, and who a request comes from. */
    public Directory directory() {
        return mDirectory;
    }

    /** The users' own accounts: the codes sent by SMS, the feedback received. */
    public Profile profile() {
        return mProfile;
    }

    /** Adds a route; a path ending with '*' is a prefix. The first matching route answers. */
    public synchronized void route(String method, String path, Handler handler) {
        mRoutes.add(new Route(method, path, handler));
    }

    private synchronized Handler find(String method, String path) {
        for (Route route : mRoutes) {
            if (route.matches(method, path)) return route.handler;
        }
        return null;
    }

    // ---- HTTPS ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Request request = new Request(ex.getRequestMethod(), path, parse(ex.getRequestURI().getRawQuery()),
                    ex.getRequestBody().readAllBytes());
            ex.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
            Handler handler = find(request.method, path);
            if (handler == null) throw new Failure(404, "404", "no such path: " + request.method + " " + path);
            Object reply = handler.handle(request);
            if (reply == null) {
                send(ex, 200, "application/json; charset=utf-8", new byte[0]);
            } else if (reply instanceof Reply) {
                Reply answer = (Reply) reply;
                answer.headers.forEach((name, value) -> ex.getResponseHeaders().set(name, value));
                send(ex, answer.status, answer.type, answer.body);
            } else if (reply instanceof byte[]) {
                send(ex, 200, "image/jpeg", (byte[]) reply);
            } else {
                String text = reply instanceof String ? (String) reply : mGson.toJson((JsonElement) reply);
                send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("error_code", f.code);
            error.addProperty("error_msg", f.getMessage());
            send(ex, f.status, "application/json; charset=utf-8", mGson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error_code", "500");
            error.addProperty("error_msg", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", mGson.toJson(error).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Request-ID", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One page (the query's offset and limit, 20 by default) of what was found, with the count of all of it. */
    static JsonObject page(Request request, List<JsonObject> found) {
        int offset;
        int limit;
        try {
            offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
            limit = Integer.parseInt(request.query.getOrDefault("limit", "20"));
        } catch (NumberFormatException e) {
            throw new Failure(400, "USG.PARAM_INVALID", "offset and limit are numbers");
        }
        JsonArray data = new JsonArray();
        for (int i = Math.max(offset, 0); i < found.size() && data.size() < limit; i++) {
            data.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("offset", offset);
        reply.addProperty("limit", limit);
        reply.addProperty("count", found.size());
        reply.add("data", data);
        return reply;
    }

    /** The SHA-256 of the bytes, in hex. */
    static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
