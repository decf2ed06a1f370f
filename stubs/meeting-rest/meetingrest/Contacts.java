// Stands in for the meeting server's external contacts: each user's personal ones
// (/v1/usg/abs/personal-external-contacts: add, list and search, get, edit, delete), kept in memory, and the
// organisation's own of org-data.json, searched with them by scope (/v1/usg/abs/external-contacts).
package meetingrest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import meetingrest.MeetingRestServer.Failure;
import meetingrest.MeetingRestServer.Request;

public class Contacts {
    private static final String PATH = "/v1/usg/abs/personal-external-contacts";

    private static final String[] FIELDS = {"name", "phone", "otherNumber", "customNumber", "email", "corpName",
            "deptName", "position", "address", "country"};

    private final MeetingRestServer mServer;

    private final Directory mDirectory;

    // user id -> the user's personal external contacts, by contact id
    private final Map<String, Map<String, JsonObject>> mPersonal = new HashMap<>();

    private int mLastId;

    Contacts(MeetingRestServer server, Directory directory) {
        mServer = server;
        mDirectory = directory;
        server.route("POST", PATH + "/delete", this::delete);
        server.route("POST", PATH, this::add);
        server.route("GET", PATH, this::personal);
        server.route("GET", PATH + "/*", this::get);
        server.route("PUT", PATH + "/*", this::edit);
        server.route("GET", "/v1/usg/abs/external-contacts", this::search);
    }

    private synchronized Map<String, JsonObject> mine(Request request) {
        return mPersonal.computeIfAbsent(mDirectory.callerId(request), id -> new LinkedHashMap<>());
    }

    /** The contact's fields taken from the body; a contact needs a name and a number or an email. */
    private static JsonObject fields(JsonObject body, JsonObject contact) {
        for (String field : FIELDS) {
            JsonElement value = body.get(field);
            contact.addProperty(field, value == null || value.isJsonNull() ? "" : value.getAsString().trim());
        }
        if (contact.get("name").getAsString().isEmpty()) {
            throw new Failure(400, "USG.PARAM_INVALID", "a contact needs a name");
        }
        if (contact.get("phone").getAsString().isEmpty() && contact.get("email").getAsString().isEmpty()) {
            throw new Failure(400, "USG.PARAM_INVALID", "a contact needs a phone number or an email");
        }
        contact.addProperty("updateTime", System.currentTimeMillis());
        return contact;
    }

    private Object add(Request request) {
        Map<String, JsonObject> mine = mine(request);
        JsonObject contact = new JsonObject();
        synchronized (this) {
            contact.addProperty("id", "pec-" + (++mLastId));
            contact.addProperty("type", "0");
            mine.put(contact.get("id").getAsString(), fields(request.json().getAsJsonObject(), contact));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", contact.get("id").getAsString());
        return reply;
    }

    private JsonObject find(Request request) {
        String id = request.path.substring(PATH.length() + 1);
        Map<String, JsonObject> mine = mine(request);
        synchronized (this) {
            JsonObject contact = mine.get(id);
            if (contact == null) {
                throw new Failure(404, "USG.CONTACT_NOT_FOUND", "no such contact: " + id);
            }
            return contact;
        }
    }

    private Object get(Request request) {
        JsonObject contact = find(request);
        synchronized (this) {
            return contact.deepCopy();
        }
    }

    private Object edit(Request request) {
        JsonObject contact = find(request);
        synchronized (this) {
            fields(request.json().getAsJsonObject(), contact);
            return contact.deepCopy();
        }
    }

    /** Deletes the listed contacts; with one of them unknown, none. */
    private Object delete(Request request) {
        Map<String, JsonObject> mine = mine(request);
        JsonArray ids = request.json().getAsJsonArray();
        synchronized (this) {
            for (JsonElement id : ids) {
                if (!mine.containsKey(id.getAsString())) {
                    throw new Failure(404, "USG.CONTACT_NOT_FOUND", "no such contact: " + id.getAsString());
                }
            }
            for (JsonElement id : ids) {
                mine.remove(id.getAsString());
            }
        }
        return null;
    }

    private Object personal(Request request) {
        return page(request, mine(request).values(), new ArrayList<>());
    }

    /** The organisation's external contacts (CORP), the user's own (PERSONAL), or both. */
    private Object search(Request request) {
        String scope = request.query.getOrDefault("searchScope", "ALL");
        List<JsonObject> corp = new ArrayList<>();
        if (!"PERSONAL".equals(scope)) {
            for (JsonElement contact : mServer.data().getAsJsonArray("corpExternalContacts")) {
                JsonObject entry = contact.getAsJsonObject().deepCopy();
                entry.addProperty("type", "1");
                corp.add(entry);
            }
        }
        return page(request, "CORP".equals(scope) ? new ArrayList<>() : mine(request).values(), corp);
    }

    private Object page(Request request, Iterable<JsonObject> personal, List<JsonObject> corp) {
        mDirectory.callerId(request);
        String key = request.query.getOrDefault("searchKey", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        synchronized (this) {
            for (JsonObject contact : personal) {
                if (matches(contact, key)) {
                    found.add(contact.deepCopy());
                }
            }
        }
        for (JsonObject contact : corp) {
            if (matches(contact, key)) {
                found.add(contact);
            }
        }
        return MeetingRestServer.page(request, found);
    }

    private static boolean matches(JsonObject contact, String key) {
        if (key.isEmpty()) {
            return true;
        }
        for (String field : new String[] {"name", "phone", "email", "corpName"}) {
            if (contact.has(field) && contact.get(field).getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }
}
