// Stands in for the liaison station's backend server (the app's net.API endpoints plus its login),
// serving /app/*, /files/* and /h5/* on 127.0.0.1 from stubs/backend/station-data.json and stubs/backend/files.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The station's backend replacement. Start with {@code StationServer.start(0)} (any free port) and use
 * {@link #getAddress()} as the app's server address; or run main with a port number, from the project root:
 * java -cp $HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar:$HOME/.m2/repository/com/google/zxing/core/3.4.1/core-3.4.1.jar stubs/backend/backend/StationServer.java 8080
 */
public class StationServer {

    /**
     * The one pattern that now() writes and millis() reads back, so times stored by the add and
     * reply endpoints compare against the times in station-data.json.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * disableHtmlEscaping keeps characters such as '=' and '&' in URLs like
     * /h5/?studioId=3&userId=17 literal in the JSON, and serializeNulls keeps null fields in
     * replies instead of dropping them.
     */
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /**
     * Filled once by routes() in the constructor: each entry maps a request path to a function
     * that takes the merged query and body parameters and returns the value reply() places under
     * "data".
     */
    private final Map<String, Function<Map<String, String>, Object>> mRoutes = new HashMap<>();
    /**
     * The folder holding station-data.json and the files/ folder that serveFile reads.
     */
    private final Path mDir;
    /**
     * Every collection of records, keyed by name such as "studios" or "meetings". The file is read
     * only in the constructor, so changes made by the reply, live and add endpoints last only as
     * long as this object.
     */
    private final JsonObject mData;
    /**
     * Null until listen() runs, so getPort() and getAddress() need listen() first.
     */
    private HttpServer mServer;

    /** A failed request: the code and message go into the envelope, data is "". */
    static class Failure extends RuntimeException {
        /**
         * The envelope code when thrown inside a route, or the HTTP status when thrown elsewhere,
         * as from h5Page.
         */
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public StationServer(Path dir) throws IOException {
        mDir = dir;
        // Fails with an IOException when the file is missing and with a Gson exception when its
        // top level is not a JSON object.
        mData = JsonParser.parseString(Files.readString(dir.resolve("station-data.json"))).getAsJsonObject();
        routes();
    }

    /**
     * Port 0 lets the system pick a free port; getPort() then reports the one chosen.
     */
    public static StationServer start(int port) throws IOException {
        StationServer server = new StationServer(findDir());
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        StationServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        // The printed login is the first entry of "accounts", so that collection must hold at
        // least one record.
        JsonObject login = server.list("accounts").get(0).getAsJsonObject();
        System.out.println("Station backend at " + server.getAddress() + " (login " + str(login, "account") + " / " + str(login, "password") + ")");
    }

    /** stubs/backend, looked for from -Dbackend.dir, the working directory, then the class output upwards. */
    static Path findDir() throws IOException {
        String prop = System.getProperty("backend.dir");
        if (prop != null) return Paths.get(prop);
        // The second start stays null when the code source cannot be turned into a path; the inner
        // loop then runs zero times for it.
        Path[] starts = {Paths.get("").toAbsolutePath(), null};
        try {
            starts[1] = Paths.get(StationServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException | NullPointerException | SecurityException ignored) {
        }
        for (Path start : starts) {
            // Each start is walked up through its parents to the root, checking
            // <ancestor>/stubs/backend/station-data.json at each level.
            for (Path p = start; p != null; p = p.getParent()) {
                Path dir = p.resolve("stubs").resolve("backend");
                if (Files.exists(dir.resolve("station-data.json"))) return dir;
            }
        }
        throw new IOException("stubs/backend/station-data.json not found; set -Dbackend.dir");
    }

    public void listen(int port) throws IOException {
        // Binds to the loopback address only, so only clients on the same machine can reach it; a
        // backlog of 0 leaves the queue length to the system.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A single context at "/" sends every path to handle, which routes on the prefix itself.
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        // A delay of 0 stops at once without waiting for running exchanges.
        if (mServer != null) mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The address the app saves as its server, e.g. http://127.0.0.1:8080 */
    public String getAddress() {
        return "http://127.0.0.1:" + getPort();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            // Body parameters are added after the query, so a key in both keeps the body's value.
            params.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()), base);
            } else if (path.startsWith("/h5/")) {
                send(ex, 200, "text/html; charset=utf-8", h5Page(path, params).getBytes(StandardCharsets.UTF_8));
            } else {
                // Any path outside /files/ and /h5/ goes to reply(), which answers an unknown path
                // with HTTP 200 and code 404 inside the envelope.
                send(ex, 200, "application/json; charset=utf-8", reply(path, params, base).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Failure f) {
            // A Failure here comes from h5Page, so a missing station or meeting page answers with
            // HTTP 404 and the message as plain text.
            send(ex, f.code, "text/plain; charset=utf-8", f.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // Any other runtime exception, including a bad percent escape in parse, gives HTTP 500
            // with the exception text; an IOException passes on to the server once the finally
            // block runs.
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange that no body follows; writing the empty array
        // afterwards adds nothing.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Decodes application/x-www-form-urlencoded text: a pair without '=' maps to "", empty pairs
     * between '&'s are skipped, '+' becomes a space, and a repeated key keeps its last value.
     */
    static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) return map;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the endpoint and wraps its result in {code,msg,data}; file paths in data become absolute URLs. */
    synchronized String reply(String path, Map<String, String> params, String base) {
        // The method is synchronized, like h5Page, so concurrent requests read and change mData
        // one at a time.
        JsonObject envelope = new JsonObject();
        Function<Map<String, String>, Object> route = mRoutes.get(path);
        try {
            // Routes are looked up by the exact path, so a trailing slash or other suffix does not
            // match.
            if (route == null) throw new Failure(404, "接口不存在：" + path);
            // Routes that only change data return "", which becomes "data": "". Routes that return
            // stored records return mData's own objects.
            JsonElement data = mGson.toJsonTree(route.apply(params));
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "");
            // absolute() rewrites in place, so it works on a deep copy; the stored records keep
            // their relative /files/ and /h5/ paths and each later request can prefix its own
            // base.
            envelope.add("data", absolute(data.deepCopy(), base));
        } catch (Failure f) {
            // Only Failure is caught here; any other exception from a route reaches handle and
            // becomes HTTP 500.
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
            envelope.addProperty("data", "");
        }
        return mGson.toJson(envelope);
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/") || s.startsWith("/h5/")) return new JsonPrimitive(base + s);
        }
        return e;
    }

    private void serveFile(HttpExchange ex, String name, String base) throws IOException {
        if (name.startsWith("qr/")) {
            // qr/studio-<id>.png and qr/member-<studioId>-<userId>.png: the QR of the station's H5 page
            String[] parts = name.substring(3).replace(".png", "").split("-");
            String url = base + "/h5/?studioId=" + parts[1] + (parts.length > 2 ? "&userId=" + parts[2] : "");
            send(ex, 200, "image/png", qrPng(url));
            return;
        }
        // Both paths are normalized before the startsWith test, so a name that resolves outside
        // files/, such as one made of ".." segments, gets the same 404 as a missing file.
        Path root = mDir.resolve("files").normalize();
        Path file = root.resolve(URLDecoder.decode(name, StandardCharsets.UTF_8)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The content type comes from the extension alone; anything other than .png, .pdf or .txt
        // is sent as application/octet-stream.
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static byte[] qrPng(String text) throws IOException {
        try {
            // The 200 by 200 size is in pixels; each set cell is drawn black and each clear cell
            // white.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            // Wrapped so the caller's IOException path covers it; handle passes that exception on
            // instead of answering with a status.
            throw new IOException(e);
        }
    }

    private synchronized String h5Page(String path, Map<String, String> p) {
        String title;
        // A path starting with /h5/meeting shows the title of the meeting given by id; every other
        // /h5/ path shows the name of the station given by studioId. Either lookup fails with 404
        // when the record is missing.
        if (path.startsWith("/h5/meeting")) {
            title = find("meetings", p.get("id")).get("title").getAsString();
        } else {
            title = find("studios", p.get("studioId")).get("name").getAsString();
        }
        // The title text is inserted as it is into both the title element and the heading.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
    }

    // ---- data helpers ----

    private JsonArray list(String name) {
        // Null when station-data.json has no collection of that name; callers that iterate the
        // result then fail with a 500.
        return mData.getAsJsonArray(name);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or a JSON null reads as "", so comparisons never meet null; an object or
        // array value throws instead.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        // Missing and empty values both fail, with the envelope code 500 and the message naming
        // the key.
        if (v == null || v.isEmpty()) throw new Failure(500, "缺少参数 " + key);
        return v;
    }

    /** The record whose "id" (or given key) equals the value; a missing one fails with 404. */
    private JsonObject find(String name, String id) {
        // Returns the stored object itself, not a copy, so the endpoints that edit a found record
        // change mData directly.
        return find(name, "id", id);
    }

    private JsonObject find(String name, String key, String id) {
        for (JsonElement e : list(name)) {
            // The first match wins. A null id never equals a string, so a missing parameter ends
            // in the 404 below.
            if (str(e.getAsJsonObject(), key).equals(id)) return e.getAsJsonObject();
        }
        throw new Failure(404, "数据不存在或已删除");
    }

    private static JsonArray filter(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            // Kept records are the same objects as in the source array.
            if (keep.test(e.getAsJsonObject())) out.add(e);
        }
        return out;
    }

    /** Keeps records whose key equals the parameter, or all when the parameter is empty. */
    private static Predicate<JsonObject> eq(String key, String value) {
        // An absent or empty parameter switches the filter off: /app/notice/list without a
        // studioId lists every station's notices.
        return o -> value == null || value.isEmpty() || str(o, key).equals(value);
    }

    private static Predicate<JsonObject> contains(String key, String keyword) {
        // A plain case-sensitive substring test, with the same pass-all rule for an absent or
        // empty keyword.
        return o -> keyword == null || keyword.isEmpty() || str(o, key).contains(keyword);
    }

    /** pageNo from 1 (default 1), pageSize default 10; a page past the end is []. */
    static JsonArray page(JsonArray all, Map<String, String> p) {
        // Values below 1 are raised to 1. Worked through with 25 records and pageSize 10: pageNo 2
        // gives indices 10 to 19, pageNo 3 gives 20 to 24, and pageNo 4 gives []. The long
        // arithmetic keeps a very large pageNo times pageSize from overflowing into a negative
        // start.
        int no = Math.max(1, intParam(p, "pageNo", 1));
        int size = Math.max(1, intParam(p, "pageSize", 10));
        JsonArray out = new JsonArray();
        for (long i = (long) (no - 1) * size; i < all.size() && i < (long) no * size; i++) out.add(all.get((int) i));
        return out;
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            // An absent key reads as "", which fails to parse and yields the default; surrounding
            // spaces are allowed.
            return Integer.parseInt(p.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            // Keys the record lacks are left out, and the values added are the same element
            // objects as in the source.
            if (o.has(k)) c.add(k, o.get(k));
        }
        return c;
    }

    private static String now() {
        // A new formatter on each call keeps a SimpleDateFormat from being shared between request
        // threads; both methods use the JVM's default time zone.
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT).parse(time).getTime();
        } catch (ParseException e) {
            // An unparsable or empty time counts as 0, the epoch. meetingInfo then treats a
            // meeting without an endTime as already ended.
            return 0;
        }
    }

    /**
     * One more than the largest numeric id, skipping ids that are not numbers: ids 1, 2, 7 and x
     * give 8, and an empty collection gives 1.
     */
    private int nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) {
            try {
                max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return max + 1;
    }

    // ---- views of the stored records ----

    private JsonArray dutiesOf(String userId) {
        // Because an empty userId matches every record, a resident stored without a userId is
        // given every duty.
        return filter(list("duties"), eq("userId", userId));
    }

    /** A resident as CommmitteeWallInfo: itemType 2 when on duty, with the duty entries. */
    private JsonObject wallInfo(JsonObject resident) {
        // Works on a copy, so the fields added below never reach the stored resident.
        JsonObject o = resident.deepCopy();
        JsonArray duties = new JsonArray();
        for (JsonElement d : dutiesOf(str(resident, "userId"))) {
            JsonObject vo = copy(d.getAsJsonObject(), "id", "title", "startTime", "endTime");
            vo.addProperty("userName", str(resident, "userName"));
            duties.add(vo);
        }
        o.add("dutyArrangeListVos", duties);
        // For example, a resident with two duty entries gets itemType 2 and two items in
        // dutyArrangeListVos; one with none gets itemType 1 and an empty list.
        o.addProperty("itemType", duties.size() > 0 ? 2 : 1);
        o.addProperty("select", false);
        return o;
    }

    /** A comment as LeaveCommentsInfo: status "1" once it has a reply. */
    private static JsonObject commentInfo(JsonObject c) {
        JsonObject o = copy(c, "id", "title", "name", "mobile", "reflectDate", "userId", "studioId");
        // Every comment record needs a replyContentListVos array; without one this line fails and
        // the request answers 500.
        o.addProperty("status", c.getAsJsonArray("replyContentListVos").size() > 0 ? "1" : "0");
        return o;
    }

    /** A meeting with its status worked out from its times. */
    private static JsonObject meetingInfo(JsonObject m) {
        JsonObject o = m.deepCopy();
        long now = System.currentTimeMillis();
        // A time before startTime gives the first label, a time after endTime the second, and
        // anything in between the third. The status is worked out on every request from the stored
        // times and is never stored.
        o.addProperty("status", now < millis(str(m, "startTime")) ? "未开始" : now > millis(str(m, "endTime")) ? "已结束" : "进行中");
        return o;
    }

    private static JsonArray map(JsonArray all, Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        // Builds a new array, leaving the source array unchanged.
        for (JsonElement e : all) out.add(f.apply(e.getAsJsonObject()));
        return out;
    }

    private static boolean inList(String csv, String id) {
        // Entries are trimmed, so "2, 5" holds "5". An empty list splits into [""], which matches
        // only an empty id.
        for (String s : csv.split(",")) {
            if (s.trim().equals(id)) return true;
        }
        return false;
    }

    // ---- endpoints (paths of the app's net.API) ----

    private void routes() {
        mRoutes.put("/app/login", p -> {
            for (JsonElement e : list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                // An exact match on both fields; an absent parameter is null and so never matches.
                if (str(a, "account").equals(p.get("account")) && str(a, "password").equals(p.get("password"))) {
                    JsonObject o = copy(a, "token", "userId", "studioId");
                    // The account's station must exist, or a login with a correct password still
                    // fails with 404.
                    o.add("studioInfo", find("studios", str(a, "studioId")));
                    return o;
                }
            }
            throw new Failure(500, "账号或密码错误");
        });

        mRoutes.put("/app/studio/detail", p -> find("studios", p.get("id")));
        mRoutes.put("/app/studio/list", p -> page(filter(list("studios"), contains("name", p.get("keyword"))), p));
        // Stations ranked by how many activities they hold, most first
        mRoutes.put("/app/studio/activityList", p -> {
            // The keyword filter runs first, then the sort; List.sort is stable, so stations with
            // equal counts keep their stored order.
            JsonArray studios = filter(list("studios"), contains("name", p.get("keyword")));
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            studios.forEach(sorted::add);
            sorted.sort((a, b) -> activityCount(b) - activityCount(a));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return page(out, p);
        });
        // Filters by station, then by name keyword; each resident becomes a wall entry before the
        // page is cut.
        mRoutes.put("/app/studio/committee", p -> page(map(filter(filter(list("residents"),
                eq("studioId", p.get("studioId"))), contains("userName", p.get("keyword"))), this::wallInfo), p));
        mRoutes.put("/app/studio/qrcode", p -> {
            // Only checks that the station exists. The PNG behind the returned path is drawn on
            // request by serveFile's qr/ branch.
            find("studios", need(p, "studioId"));
            JsonObject o = new JsonObject();
            o.addProperty("qrCode", "/files/qr/studio-" + p.get("studioId") + ".png");
            return o;
        });

        mRoutes.put("/app/member/info", p -> {
            // The resident is looked up by userId, not id, and gets the titles of every comment
            // with the same userId.
            JsonObject r = wallInfo(find("residents", "userId", p.get("userId")));
            JsonArray titles = new JsonArray();
            for (JsonElement c : filter(list("comments"), eq("userId", p.get("userId")))) {
                titles.add(copy(c.getAsJsonObject(), "id", "title", "reflectDate", "userId"));
            }
            r.add("wygzsReplyTitles", titles);
            return r;
        });
        mRoutes.put("/app/member/qrcode", p -> {
            JsonObject r = find("residents", "userId", need(p, "userId"));
            JsonObject o = new JsonObject();
            // The station in the path is the resident's stored studioId, not a request parameter.
            o.addProperty("qrCode", "/files/qr/member-" + str(r, "studioId") + "-" + str(r, "userId") + ".png");
            return o;
        });

        mRoutes.put("/app/duty/detail", p -> {
            JsonObject d = find("duties", p.get("id"));
            // The duty's resident must exist, or the duty itself answers 404; the resident's
            // headImg is returned as userImg.
            JsonObject r = find("residents", "userId", str(d, "userId"));
            JsonObject o = d.deepCopy();
            o.addProperty("userName", str(r, "userName"));
            o.addProperty("position", str(r, "position"));
            o.addProperty("userImg", str(r, "headImg"));
            return o;
        });
        // Both filters drop out when their parameter is absent, so no parameters lists every duty.
        mRoutes.put("/app/duty/list", p -> map(filter(filter(list("duties"), eq("userId", p.get("userId"))),
                eq("studioId", p.get("studioId"))), d -> copy(d, "id", "title", "startTime", "endTime")));
        // Residents of a station who have duty entries (userID 0 or empty = all of them)
        mRoutes.put("/app/duty/users", p -> {
            // Note the parameter names userID and manageID. Only residents with at least one duty
            // are kept, then paged.
            String user = "0".equals(p.get("userID")) ? "" : p.get("userID");
            JsonArray on = filter(filter(filter(list("residents"), eq("studioId", p.get("manageID"))), eq("userId", user)),
                    r -> dutiesOf(str(r, "userId")).size() > 0);
            return page(map(on, this::wallInfo), p);
        });

        mRoutes.put("/app/message/list", p -> page(map(filter(list("comments"), eq("studioId", p.get("studioId"))),
                StationServer::commentInfo), p));
        mRoutes.put("/app/message/byMember", p -> page(map(filter(filter(list("comments"), eq("studioId", p.get("studioId"))),
                eq("userId", need(p, "userId"))), StationServer::commentInfo), p));
        mRoutes.put("/app/message/detail", p -> find("comments", p.get("id")));
        mRoutes.put("/app/message/reply", p -> {
            // One path serves two actions. With IntInfoType=UpdateDuty it edits the stored duty in
            // place: dutyTitle sets title, dutyContent sets standingBook, dutyStartTime sets
            // startTime, and absent keys leave their field as it was.
            if ("UpdateDuty".equals(p.get("IntInfoType"))) {
                JsonObject d = find("duties", p.get("dutyID"));
                if (p.containsKey("dutyTitle")) d.addProperty("title", p.get("dutyTitle"));
                if (p.containsKey("dutyContent")) d.addProperty("standingBook", p.get("dutyContent"));
                if (p.containsKey("dutyStartTime")) d.addProperty("startTime", p.get("dutyStartTime"));
                return "";
            }
            // Otherwise it adds a reply to the comment given by titleId. That lookup runs before
            // the content check, so an unknown comment gives 404 even without content.
            JsonObject c = find("comments", p.get("titleId"));
            JsonObject r = new JsonObject();
            r.addProperty("replyFlag", "1");
            r.addProperty("name", p.getOrDefault("name", ""));
            r.addProperty("company", p.getOrDefault("company", ""));
            r.addProperty("content", need(p, "content"));
            // An absent or empty replyDate takes the current time, and createDate gets the same
            // value.
            String date = p.getOrDefault("replyDate", "").isEmpty() ? now() : p.get("replyDate");
            r.addProperty("replyDate", date);
            r.addProperty("createDate", date);
            r.addProperty("massesName", str(c, "name"));
            r.add("imgUrlList", new JsonArray());
            r.add("docUrlList", new JsonArray());
            // Appended last, so a failed content check leaves the comment unchanged. Once a reply
            // is added, commentInfo reports the comment with status "1".
            c.getAsJsonArray("replyContentListVos").add(r);
            return "";
        });

        // Member records use their own field names: the station is member_StationManageID and the
        // keyword parameter is skeyword.
        mRoutes.put("/app/members/list", p -> page(filter(filter(list("members"), eq("member_StationManageID", p.get("manageID"))),
                contains("member_Name", p.get("skeyword"))), p));
        mRoutes.put("/app/members/info", p -> {
            JsonArray one = new JsonArray();
            // Wrapped in a one-element array; a member is looked up by member_ID.
            one.add(find("members", "member_ID", p.get("memberID")));
            return one;
        });

        // thisStudio=0: meetings this station started; 1: meetings of others it is invited to or that are public
        // (isPublic as the app sends it: 0 公开, 1 不公开)
        mRoutes.put("/app/meeting/list", p -> {
            String studio = p.getOrDefault("studioId", "");
            boolean own = "0".equals(p.get("thisStudio"));
            // Worked through with studioId 2: thisStudio 0 keeps meetings whose studioId is 2. Any
            // other value keeps a meeting from station 1 whose inviteStudio is "2,5" or whose
            // isPublic is "0". An empty studioId skips the station test and keeps every meeting
            // that matches the keyword.
            JsonArray found = filter(filter(list("meetings"), contains("title", p.get("keyword"))), m -> studio.isEmpty()
                    || (own ? str(m, "studioId").equals(studio)
                    : !str(m, "studioId").equals(studio) && (inList(str(m, "inviteStudio"), studio) || "0".equals(str(m, "isPublic")))));
            return page(map(found, StationServer::meetingInfo), p);
        });
        mRoutes.put("/app/meeting/detail", p -> meetingInfo(find("meetings", p.get("id"))));
        mRoutes.put("/app/meeting/live", p -> {
            // Stores the movement parameter on the stored meeting; an absent one sets "".
            find("meetings", p.get("id")).addProperty("live", p.getOrDefault("movement", ""));
            return "";
        });
        mRoutes.put("/app/meeting/providers", p -> list("providers"));
        mRoutes.put("/app/meeting/add", p -> {
            // The checks run in this order, so a request missing several fields fails with the
            // first: station, then title, then startTime and endTime. Their formats are not
            // checked; see millis for unparsable times.
            JsonObject studio = find("studios", need(p, "studioId"));
            String title = need(p, "title");
            int id = nextId("meetings");
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(id));
            m.addProperty("studioId", str(studio, "id"));
            m.addProperty("title", title);
            m.addProperty("startTime", need(p, "startTime"));
            m.addProperty("endTime", need(p, "endTime"));
            // Derived from the new id: id 8 gives xyId 9100008 and hwMeetId 981000008.
            m.addProperty("xyId", String.valueOf(9100000 + id));
            m.addProperty("hwMeetId", String.valueOf(981000000 + id));
            m.addProperty("password", p.getOrDefault("password", ""));
            m.addProperty("address", str(studio, "address"));
            m.addProperty("studioName", str(studio, "name"));
            m.addProperty("studioMobile", str(studio, "mobile"));
            String type = p.getOrDefault("isAccount", "");
            m.addProperty("initiatorValue", type);
            m.addProperty("initiator", "");
            // initiator is the name of the last provider whose type equals isAccount, or stays ""
            // when none does.
            for (JsonElement e : list("providers")) {
                if (str(e.getAsJsonObject(), "type").equals(type)) m.addProperty("initiator", str(e.getAsJsonObject(), "name"));
            }
            // A meeting added without isPublic is stored with "1", which the list endpoint's
            // public test does not match.
            m.addProperty("isPublic", p.getOrDefault("isPublic", "1"));
            m.addProperty("inviteStudio", p.getOrDefault("inviteStudio", ""));
            m.addProperty("shareUrl", "/h5/meeting?id=" + id);
            JsonArray members = new JsonArray();
            // Each listed userId must be an existing resident and each invited station must exist.
            // Any miss answers 404, and nothing is stored, since the meeting joins mData only at
            // the end.
            for (String userId : p.getOrDefault("userIds", "").split(",")) {
                if (userId.trim().isEmpty()) continue;
                JsonObject r = find("residents", "userId", userId.trim());
                JsonObject vo = copy(r, "userId", "userName");
                vo.addProperty("userType", 2);
                members.add(vo);
            }
            m.add("memberListVos", members);
            JsonArray studios = new JsonArray();
            for (String studioId : str(m, "inviteStudio").split(",")) {
                if (!studioId.trim().isEmpty()) studios.add(copy(find("studios", studioId.trim()), "id", "name"));
            }
            m.add("studioListVos", studios);
            // newest first, so the list's first page shows it
            JsonArray all = new JsonArray();
            all.add(m);
            all.addAll(list("meetings"));
            // Replaces the stored collection with a new array that has the new meeting first.
            mData.add("meetings", all);
            return m.deepCopy();
        });

        // Each of the three filters drops out when its parameter is absent.
        mRoutes.put("/app/notice/list", p -> page(filter(filter(filter(list("notices"), eq("studioId", p.get("studioId"))),
                eq("status", p.get("status"))), eq("isRelease", p.get("isRelease"))), p));
        mRoutes.put("/app/notice/detail", p -> find("notices", p.get("id")));

        // List entries carry only these fields; the detail endpoint returns the whole record.
        mRoutes.put("/app/dynamics/list", p -> page(map(filter(list("dynamics"), eq("studioId", p.get("studioId"))),
                d -> copy(d, "id", "name", "imgPath", "puchDate", "studioId", "studioName")), p));
        mRoutes.put("/app/dynamics/detail", p -> find("dynamics", p.get("id")));

        mRoutes.put("/app/regime/list", p -> page(filter(filter(list("regimes"), eq("studioId", p.get("studioId"))),
                contains("name", p.get("keyword"))), p));
        mRoutes.put("/app/regime/detail", p -> find("regimes", p.get("id")));

        mRoutes.put("/app/news/columns", p -> list("newsColumns"));
        mRoutes.put("/app/news/list", p -> page(map(filter(list("news"), eq("columnType", p.get("columnType"))),
                n -> copy(n, "id", "name", "source", "puchDate", "imgPath", "columnType")), p));
        mRoutes.put("/app/news/detail", p -> find("news", p.get("id")));

        // The type tree: [the root with the top-level types], or [the one whose id is parentId] with its children
        mRoutes.put("/app/book/typeTree", p -> {
            String parent = p.getOrDefault("parentId", "");
            JsonArray one = new JsonArray();
            if (parent.isEmpty() || "0".equals(parent)) {
                // the root node, its children the top-level types (the app reads data[0].children)
                JsonObject root = new JsonObject();
                root.addProperty("id", "0");
                // The root's children is the whole stored bookTypes array, with the records as
                // stored.
                root.add("children", list("bookTypes"));
                one.add(root);
                return one;
            }
            // Only top-level bookTypes records are searched, so a parentId found only among some
            // record's children answers 404.
            one.add(find("bookTypes", parent));
            return one;
        });
        mRoutes.put("/app/book/list", p -> {
            String keyword = p.get("keyword");
            // A book matches when the keyword is in either its bookName or its authorName; both
            // type filters drop out when absent.
            return page(filter(filter(filter(list("books"), eq("bookTypeFirstId", p.get("bookTypeFirstId"))),
                    eq("bookTypeSecondId", p.get("bookTypeSecondId"))),
                    b -> contains("bookName", keyword).test(b) || contains("authorName", keyword).test(b)), p);
        });
    }

    private int activityCount(JsonElement studio) {
        // The count of notices for the station, worked out again on each comparison during the
        // sort.
        return filter(list("notices"), eq("studioId", str(studio.getAsJsonObject(), "id"))).size();
    }
}
