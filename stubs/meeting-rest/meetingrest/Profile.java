// Stands in for the meeting server's calls on the signed-in user's own account: the member record
// (/v1/usg/dcs/member, its phone binding by SMS verification code), the profile pictures
// (/v1/usg/abs/profile-images), the click-to-dial settings (/v1/usg/abs/ctds), the privacy statement
// (/v1/usg/acs/privacy), the feedback (/v1/ops/das/feedback) and the log archives uploaded to the
// addresses it signs (/v1/ops/das/logs). It keeps the changes, codes, pictures, settings, feedback and
// logs it is sent in memory.
package meetingrest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import meetingrest.MeetingRestServer.Failure;
import meetingrest.MeetingRestServer.Reply;
import meetingrest.MeetingRestServer.Request;

public class Profile {
    private static final String[] MEMBER_FIELDS = {"name", "englishName", "signature", "phone", "email", "title", "address"};

    private final MeetingRestServer mServer;

    private final Directory mDirectory;

    private final SecureRandom mRandom = new SecureRandom();

    // contact (phone) -> the verification code last sent to it by SMS
    private final Map<String, String> mCodes = new HashMap<>();

    // user id -> the user's picture
    private final Map<String, byte[]> mPictures = new HashMap<>();

    // user id -> the user's click-to-dial settings
    private final Map<String, JsonObject> mCtds = new HashMap<>();

    private final List<JsonObject> mFeedback = new ArrayList<>();

    // log archive name -> the signature of its upload address, until it is uploaded
    private final Map<String, String> mLogSignatures = new HashMap<>();

    // log archive name -> the archive uploaded
    private final Map<String, byte[]> mLogs = new HashMap<>();

    Profile(MeetingRestServer server, Directory directory) {
        mServer = server;
        mDirectory = directory;
        server.route("GET", "/v1/usg/dcs/member", this::member);
        server.route("PUT", "/v1/usg/dcs/member", this::changeMember);
        server.route("POST", "/v1/usg/dcs/member/verification-code", this::sendCode);
        server.route("PUT", "/v1/usg/dcs/member/contact", this::bindContact);
        server.route("POST", "/v1/usg/abs/profile-images", this::uploadPicture);
        server.route("GET", "/v1/usg/abs/profile-images", this::picture);
        server.route("GET", "/v1/usg/abs/ctds", this::ctd);
        server.route("PUT", "/v1/usg/abs/ctds", this::changeCtd);
        server.route("GET", "/v1/usg/acs/privacy/latestversion", this::privacy);
        server.route("POST", "/v1/usg/acs/privacy/sign", this::sign);
        server.route("GET", "/v1/cts/device/tms/privacystatements/url", this::devicePrivacy);
        server.route("POST", "/v1/ops/das/feedback", this::feedback);
        server.route("PUT", "/v1/ops/das/logs/*", this::uploadLog);
    }

    /** The verification code the server last sent by SMS to the contact (what its owner reads), or null. */
    public synchronized String codeSentTo(String contact) {
        return mCodes.get(contact);
    }

    /** The feedback received, oldest first: each its feedbackDTO, with the id given and the archive's files. */
    public synchronized List<JsonObject> feedbackReceived() {
        return new ArrayList<>(mFeedback);
    }

    // ---- member ----

    private Object member(Request request) {
        JsonObject me = mDirectory.entry(mDirectory.caller(request));
        JsonObject corp = new JsonObject();
        corp.addProperty("id", mServer.data().get("corpId").getAsString());
        corp.addProperty("name", mServer.data().get("corpName").getAsString());
        me.add("corp", corp);
        return me;
    }

    private Object changeMember(Request request) {
        JsonObject me = mDirectory.caller(request);
        JsonObject change = request.json().getAsJsonObject();
        synchronized (mDirectory) {
            for (String field : MEMBER_FIELDS) {
                if (change.has(field) && !change.get(field).isJsonNull()) {
                    String value = change.get(field).getAsString();
                    if ("name".equals(field) && value.trim().isEmpty()) {
                        throw new Failure(400, "USG.PARAM_INVALID", "the name can't be empty");
                    }
                    me.addProperty(field, value);
                }
            }
        }
        return member(request);
    }

    private Object sendCode(Request request) {
        mDirectory.caller(request);
        String contact = string(request.json().getAsJsonObject(), "contact");
        if (contact.isEmpty()) {
            throw new Failure(400, "USG.PARAM_INVALID", "no contact to send the code to");
        }
        String code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
        synchronized (this) {
            mCodes.put(contact, code);
        }
        return null;
    }

    private Object bindContact(Request request) {
        JsonObject me = mDirectory.caller(request);
        JsonObject body = request.json().getAsJsonObject();
        String contact = string(body, "contact");
        String code = string(body, "verificationCode");
        synchronized (this) {
            if (code.isEmpty() || !code.equals(mCodes.get(contact))) {
                throw new Failure(400, "USG.VERIFICATION_CODE_WRONG", "wrong verification code");
            }
            mCodes.remove(contact);
        }
        synchronized (mDirectory) {
            me.addProperty("phone", contact);
        }
        return member(request);
    }

    // ---- pictures ----

    private Object uploadPicture(Request request) {
        String id = mDirectory.callerId(request);
        if (request.body.length == 0) {
            throw new Failure(400, "USG.PARAM_INVALID", "no picture");
        }
        synchronized (this) {
            mPictures.put(id, request.body);
        }
        return null;
    }

    /** The user's picture; with the tag the device already holds, "not modified". */
    private Object picture(Request request) {
        mDirectory.callerId(request);
        String id = request.query.getOrDefault("id", "");
        byte[] picture;
        synchronized (this) {
            picture = mPictures.get(id);
        }
        if (picture == null) {
            throw new Failure(404, "USG.PICTURE_NOT_FOUND", "no picture of " + id);
        }
        String tag = "\"" + MeetingRestServer.sha256(picture).substring(0, 16) + "\"";
        Reply reply = tag.equals(request.header("if-none-match")) ? new Reply(304, null, new byte[0])
                : new Reply(200, picture[0] == (byte) 0x89 ? "image/png" : "image/jpeg", picture);
        reply.headers.put("ETag", tag);
        return reply;
    }

    // ---- click to dial ----

    private Object ctd(Request request) {
        JsonObject me = mDirectory.caller(request);
        synchronized (this) {
            JsonObject ctd = mCtds.get(me.get("id").getAsString());
            if (ctd != null) {
                return ctd.deepCopy();
            }
        }
        // not set yet: a direct call, called back on the user's own phone when turned to call-back
        JsonObject ctd = new JsonObject();
        ctd.addProperty("callMode", "DirectVoIP");
        ctd.addProperty("callBackNumber", me.has("phone") ? me.get("phone").getAsString() : "");
        ctd.addProperty("country", "chinaPR");
        return ctd;
    }

    private Object changeCtd(Request request) {
        JsonObject me = mDirectory.caller(request);
        JsonObject body = request.json().getAsJsonObject();
        String mode = string(body, "callMode");
        if (!"DirectVoIP".equals(mode) && !"CallBack".equals(mode)) {
            throw new Failure(400, "USG.PARAM_INVALID", "unknown call mode: " + mode);
        }
        if ("CallBack".equals(mode) && string(body, "callBackNumber").isEmpty()) {
            throw new Failure(400, "USG.PARAM_INVALID", "a call back needs a number");
        }
        JsonObject ctd = new JsonObject();
        ctd.addProperty("callMode", mode);
        ctd.addProperty("callBackNumber", string(body, "callBackNumber"));
        ctd.addProperty("country", string(body, "country"));
        synchronized (this) {
            mCtds.put(me.get("id").getAsString(), ctd);
        }
        return ctd.deepCopy();
    }

    // ---- privacy statement ----

    private JsonObject statement() {
        JsonObject privacy = mServer.data().getAsJsonObject("privacy");
        JsonObject reply = new JsonObject();
        String base = "https://" + mServer.getHost() + ":" + mServer.getPort();
        for (String key : privacy.keySet()) {
            String value = privacy.get(key).getAsString();
            reply.addProperty(key, value.startsWith("/") ? base + value : value);
        }
        return reply;
    }

    private Object privacy(Request request) {
        if (!"0".equals(request.query.get("privacyType"))) {
            throw new Failure(400, "USG.PARAM_INVALID", "no statement of type " + request.query.get("privacyType"));
        }
        return statement();
    }

    /** A signature (or refusal) of the latest statement is taken; of another version, refused. */
    private Object sign(Request request) {
        mDirectory.callerId(request);
        JsonObject body = request.json().getAsJsonObject();
        if (!statement().get("version").getAsString().equals(string(body, "version"))) {
            throw new Failure(400, "USG.PRIVACY_VERSION_INVALID", "not the latest version: " + string(body, "version"));
        }
        return body;
    }

    private Object devicePrivacy(Request request) {
        JsonObject statement = statement();
        JsonObject reply = new JsonObject();
        reply.addProperty("version", statement.get("version").getAsString());
        reply.addProperty("privacy_statement_zh_url", statement.get("privacyFileUrl").getAsString());
        reply.addProperty("privacy_statement_en_url", statement.get("privacyFileUrlEn").getAsString());
        return reply;
    }

    // ---- feedback ----

    /** A multipart form: the feedbackDTO part (JSON) and the log archive as the file part. */
    private Object feedback(Request request) {
        mDirectory.callerId(request);
        Map<String, byte[]> parts = multipart(request);
        if (!parts.containsKey("feedbackDTO")) {
            throw new Failure(400, "OPS.PARAM_INVALID", "no feedbackDTO");
        }
        JsonObject received = JsonParser.parseString(new String(parts.get("feedbackDTO"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        byte[] archive = parts.getOrDefault("file", new byte[0]);
        received.addProperty("fileSize", archive.length);
        // the archive's own files (the description, the log archive, pictures)
        JsonArray files = new JsonArray();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                files.add(entry.getName());
            }
        } catch (IOException e) {
            throw new Failure(400, "OPS.PARAM_INVALID", "the file is no zip archive");
        }
        received.add("files", files);
        synchronized (this) {
            mFeedback.add(received);
            received.addProperty("id", String.valueOf(mFeedback.size()));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", received.get("id").getAsString());
        return reply;
    }

    /** The signed address, given to the engine's log upload request, where the archive of this name goes once. */
    public synchronized String logUploadUrl(String fileName) {
        String signature = Long.toHexString(mRandom.nextLong());
        mLogSignatures.put(fileName, signature);
        return "https://" + mServer.getHost() + ":" + mServer.getPort() + "/v1/ops/das/logs/" + fileName
                + "?signature=" + signature;
    }

    /** The log archives uploaded to their signed addresses, by name. */
    public synchronized Map<String, byte[]> logsReceived() {
        return new HashMap<>(mLogs);
    }

    private Object uploadLog(Request request) {
        String name = request.path.substring("/v1/ops/das/logs/".length());
        synchronized (this) {
            String signature = mLogSignatures.get(name);
            if (signature == null || !signature.equals(request.query.get("signature"))) {
                throw new Failure(403, "OPS.SIGNATURE_INVALID", "not a signed upload address");
            }
            mLogSignatures.remove(name);
            mLogs.put(name, request.body);
        }
        return null;
    }

    private static Map<String, byte[]> multipart(Request request) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Failure(400, "OPS.PARAM_INVALID", "not a multipart form");
        }
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersFrom = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersFrom);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.ISO_8859_1);
                int nameAt = headers.indexOf("name=\"");
                if (nameAt >= 0) {
                    String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                    int from = headersEnd + 4;
                    byte[] content = new byte[Math.max(next - 2 - from, 0)];
                    System.arraycopy(body, from, content, 0, content.length);
                    parts.put(name, content);
                }
            }
            start = next;
        }
        return parts;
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

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
