// Stands in for the meeting server's enterprise directory (/v1/usg/abs/departments, users, users/list): the
// organisation's departments and people of org-data.json, as the profile changes of its users left them, and
// who a request's token belongs to (the session the engine stand-in's login gave).
package meetingrest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import engine.ConfEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import meetingrest.MeetingRestServer.Failure;
import meetingrest.MeetingRestServer.Request;

public class Directory {
    private final MeetingRestServer mServer;

    // department code -> its node of the tree, and its parent's code
    private final Map<String, JsonObject> mDepts = new LinkedHashMap<>();

    private final Map<String, String> mParents = new HashMap<>();

    // person id -> the person, as changed since
    private final Map<String, JsonObject> mPeople = new LinkedHashMap<>();

    Directory(MeetingRestServer server) {
        mServer = server;
        index(server.data().getAsJsonObject("departments"), "");
        for (JsonElement person : server.data().getAsJsonArray("people")) {
            mPeople.put(person.getAsJsonObject().get("id").getAsString(), person.getAsJsonObject().deepCopy());
        }
        server.route("GET", "/v1/usg/abs/departments/*", this::department);
        server.route("GET", "/v1/usg/abs/users", this::search);
        server.route("POST", "/v1/usg/abs/users/list", this::list);
    }

    private void index(JsonObject dept, String parent) {
        String code = dept.get("deptCode").getAsString();
        mDepts.put(code, dept);
        mParents.put(code, parent);
        if (dept.has("childDepts")) {
            for (JsonElement child : dept.getAsJsonArray("childDepts")) {
                index(child.getAsJsonObject(), code);
            }
        }
    }

    /** The id of the account's person, or null when the organisation has no such account. */
    public synchronized String userId(String account) {
        for (JsonObject person : mPeople.values()) {
            if (person.get("account").getAsString().equals(account)) {
                return person.get("id").getAsString();
            }
        }
        return null;
    }

    /** The id of the signed-in user the request's token belongs to; any other token is refused. */
    String callerId(Request request) {
        String token = request.header("X-Auth-Token") != null ? request.header("X-Auth-Token") : request.header("X-Access-Token");
        if (token == null || token.isEmpty() || !token.equals(ConfEngine.accessToken())) {
            throw new Failure(401, "USG.TOKEN_INVALID", "token invalid or expired");
        }
        return ConfEngine.userUuid();
    }

    /** The signed-in user's person; a user outside the organisation is refused. */
    JsonObject caller(Request request) {
        JsonObject person = person(callerId(request));
        if (person == null) {
            throw new Failure(404, "USG.USER_NOT_FOUND", "the user is not a member of the organisation");
        }
        return person;
    }

    public synchronized JsonObject person(String id) {
        return id == null ? null : mPeople.get(id);
    }

    /** The department is the code or one of its sub-departments. */
    private boolean within(String dept, String code) {
        for (String c = dept; c != null && !c.isEmpty(); c = mParents.get(c)) {
            if (c.equals(code)) {
                return true;
            }
        }
        return false;
    }

    // ---- departments ----

    private Object department(Request request) {
        String code = request.path.substring("/v1/usg/abs/departments/".length());
        String root = mServer.data().getAsJsonObject("departments").get("deptCode").getAsString();
        JsonObject dept = mDepts.get(code.isEmpty() ? root : code);
        if (dept == null) {
            throw new Failure(404, "USG.DEPT_NOT_FOUND", "no such department: " + code);
        }
        JsonObject me = person(callerId(request));
        return tree(dept, me == null ? null : me.get("deptCode").getAsString());
    }

    /** The department with its whole subtree; a self node holds the user's own department. */
    private JsonObject tree(JsonObject dept, String myDept) {
        String code = dept.get("deptCode").getAsString();
        JsonArray children = new JsonArray();
        if (dept.has("childDepts")) {
            for (JsonElement child : dept.getAsJsonArray("childDepts")) {
                children.add(tree(child.getAsJsonObject(), myDept));
            }
        }
        JsonObject node = new JsonObject();
        node.addProperty("deptCode", code);
        node.addProperty("deptName", dept.get("deptName").getAsString());
        node.addProperty("isLeafNode", children.size() == 0);
        node.addProperty("isSelfNode", myDept != null && within(myDept, code));
        node.add("childDepts", children);
        return node;
    }

    // ---- users ----

    /** One page of the people matching the key, in the department (and below), of the scope. */
    private Object search(Request request) {
        callerId(request);
        String key = request.query.getOrDefault("searchKey", "").trim().toLowerCase(Locale.ROOT);
        String deptCode = request.query.getOrDefault("deptCode", "");
        boolean subDepts = Boolean.parseBoolean(request.query.getOrDefault("querySubDept", "true"));
        String scope = request.query.getOrDefault("searchScope", "ALL");
        if (!deptCode.isEmpty() && !mDepts.containsKey(deptCode)) {
            throw new Failure(404, "USG.DEPT_NOT_FOUND", "no such department: " + deptCode);
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (this) {
            for (JsonObject person : mPeople.values()) {
                String dept = person.get("deptCode").getAsString();
                boolean terminal = person.has("hardTerminal") && person.get("hardTerminal").getAsBoolean();
                boolean inDept = deptCode.isEmpty() || (subDepts ? within(dept, deptCode) : dept.equals(deptCode));
                boolean inScope = "ALL".equals(scope) || ("HARD_TERMINAL".equals(scope) == terminal);
                if (inDept && inScope && (key.isEmpty() || matches(person, key))) {
                    found.add(entry(person));
                }
            }
        }
        return MeetingRestServer.page(request, found);
    }

    private static boolean matches(JsonObject person, String key) {
        for (String field : new String[] {"name", "englishName", "account", "number", "phone", "email"}) {
            if (person.has(field) && person.get(field).getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** The people of the posted ids (user ids, or third-party accounts with idType=THIRD_ACCOUNT), in order. */
    private Object list(Request request) {
        callerId(request);
        boolean third = "THIRD_ACCOUNT".equals(request.query.get("idType"));
        JsonArray reply = new JsonArray();
        for (JsonElement item : request.json().getAsJsonArray()) {
            String id = item.getAsJsonObject().get("id").getAsString();
            JsonObject person = third ? byThirdAccount(id) : person(id);
            if (person != null) {
                reply.add(entry(person));
            } else {
                JsonObject missing = new JsonObject();
                missing.addProperty("id", id);
                missing.addProperty("statusCode", 404);
                reply.add(missing);
            }
        }
        return reply;
    }

    private synchronized JsonObject byThirdAccount(String thirdAccount) {
        for (JsonObject person : mPeople.values()) {
            if (person.has("thirdAccount") && person.get("thirdAccount").getAsString().equals(thirdAccount)) {
                return person;
            }
        }
        return null;
    }

    /** A person as the user APIs answer it. */
    synchronized JsonObject entry(JsonObject person) {
        String dept = person.get("deptCode").getAsString();
        boolean terminal = person.has("hardTerminal") && person.get("hardTerminal").getAsBoolean();
        JsonObject entry = new JsonObject();
        entry.addProperty("id", person.get("id").getAsString());
        entry.addProperty("userAccount", person.get("account").getAsString());
        for (String field : new String[] {"name", "englishName", "phone", "email", "number", "title", "signature",
                "address", "thirdAccount"}) {
            entry.addProperty(field, person.has(field) ? person.get(field).getAsString() : "");
        }
        entry.addProperty("corpName", mServer.data().get("corpName").getAsString());
        entry.addProperty("deptCode", dept);
        JsonArray codes = new JsonArray();
        codes.add(dept);
        entry.add("deptCodes", codes);
        String deptName = mDepts.get(dept).get("deptName").getAsString();
        entry.addProperty("deptName", deptName);
        entry.addProperty("deptNameCn", deptName);
        entry.addProperty("deptNameEn", deptName);
        entry.addProperty("isHardTerminal", terminal);
        entry.addProperty("userType", terminal ? "HARD_TERMINAL" : "NORMAL_USER");
        entry.addProperty("statusCode", 0);
        return entry;
    }
}
