// Stand-in for the native TUP JSON channel of the conference engine: the "tup_sqlite" database
// (module 0x50: the public one and each account's own, as the database files would be) and the KMC
// key store (module 0x4), kept in memory. A request is {"cmd","sno","description","param"}; the
// reply is {"rsp":cmd,"sno":sno,"result":0,"param":{...}}, always with "param". The key store only
// wraps text (it is no cipher): what encryptKmc stored is what decryptKMC gives back.
package engine;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TupStore {
    static final int MODULE_DB = 0x50;

    static final int MODULE_KMC = 0x4;

    private static final String CIPHER_PREFIX = "kmc:";

    /** Contact columns a keyword search (key type 41) looks in. */
    private static final String[] SEARCH_FIELDS = {"name", "account", "showaccount", "qpinyin", "foreignname",
        "mobilephone", "bindno", "email"};

    /** One table: its rows, the list key of query replies, the item keys of add requests. */
    private static final class Table {
        final String listKey;

        final String uniqueField;

        final Map<Integer, String> fieldsByKeyType;

        final int allKeyType;

        int searchKeyType;

        int userKeyType;

        final List<JSONObject> rows = new ArrayList<>();

        Table(String listKey, String uniqueField, int allKeyType, Map<Integer, String> fieldsByKeyType) {
            this.listKey = listKey;
            this.uniqueField = uniqueField;
            this.allKeyType = allKeyType;
            this.fieldsByKeyType = fieldsByKeyType;
        }
    }

    /** The public database's tables (the device's settings and logins). */
    private final Map<String, Table> mTables = new HashMap<>();

    /** Each account's own database (its settings, contacts, groups, call records), by the account it was opened for. */
    private final Map<String, Map<String, Table>> mUserTables = new HashMap<>();

    /** The account whose own database is open ("" when none is). */
    private String mUser = "";

    private final SecureRandom mRandom = new SecureRandom();

    private JSONObject mSalt;

    private int mNextId = 1;

    TupStore() {
        clear();
    }

    synchronized void clear() {
        mTables.clear();
        mUserTables.clear();
        mUser = "";
        mSalt = null;
        mNextId = 1;
        mTables.put("sysconfig", new Table("_sysconfiglist", "strkey", 3, fields(0, "id", 1, "strkey", 2, "strvalue")));
        mTables.put("logininfo", new Table("_logininfolist", "account", 8, fields(0, "id", 1, "account")));
    }

    /** The tables of a new account's own database. */
    private static Map<String, Table> userTables() {
        Map<String, Table> tables = new HashMap<>();
        tables.put("userconfig", new Table("_userconfiglist", "strkey", 3,
                fields(0, "id", 1, "strkey", 2, "strvalue")));
        tables.put("contact", new Table("_contactinfolist", "account", 40,
                fields(0, "id", 1, "contactid", 3, "account", 4, "name", 7, "mobilephone", 13, "email",
                        21, "bindno", 47, "showaccount", 49, "isExternalContact")));
        tables.get("contact").searchKeyType = 41;
        tables.get("contact").userKeyType = 40;
        tables.put("avatartag", new Table("_avatartaglist", "account", 2, fields(0, "id", 1, "account")));
        tables.put("group", new Table("_groupinfolist", "groupid", 16, fields(0, "id", 1, "groupid")));
        tables.put("member", new Table("_memberinfolist", null, 7,
                fields(0, "id", 1, "groupid", 3, "account", 4, "name", 12, "showaccount")));
        tables.put("callrecord", new Table("_callrecordlist", null, -1, fields(0, "id")));
        return tables;
    }

    /** A public table, or one of the open account's own. */
    private Table table(String name) {
        Table table = mTables.get(name);
        return table != null ? table : mUserTables.computeIfAbsent(mUser, user -> userTables()).get(name);
    }

    private static Map<Integer, String> fields(Object... pairs) {
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return map;
    }

    /** The rows of one table ("sysconfig", "logininfo", or the open account's "userconfig", "contact"...). */
    public synchronized List<JSONObject> rows(String table) {
        return new ArrayList<>(table(table).rows);
    }

    /** The reply to one request, or null when the module is one this store doesn't serve. */
    synchronized String handle(int module, JSONObject request) throws JSONException {
        int cmd = request.optInt("cmd");
        JSONObject param = request.optJSONObject("param");
        if (param == null) {
            param = new JSONObject();
        }
        JSONObject out = new JSONObject();
        int result = 0;
        if (module == MODULE_DB) {
            result = database(cmd, param, out);
        } else if (module == MODULE_KMC) {
            result = keyStore(cmd, param, out);
        }
        return new JSONObject()
                .put("rsp", cmd)
                .put("sno", request.optInt("sno"))
                .put("description", request.optString("description"))
                .put("result", result)
                .put("param", out)
                .toString();
    }

    // ---------------------------------------------------------------- database

    private int database(int cmd, JSONObject param, JSONObject out) throws JSONException {
        switch (cmd) {
            case 1:
                // opens the public database ("public"), an account's own (its id), or closes it ("")
                if (!"public".equals(param.optString("_useraccount"))) {
                    mUser = param.optString("_useraccount");
                }
                return 0;
            case 2:
                return add("sysconfig", param.optJSONObject("_keyvalue"));
            case 3:
                return delete("sysconfig", param.optJSONObject("_matchinfo"));
            case 4:
                return query("sysconfig", param.optJSONObject("_matchinfo"), out);
            case 5:
                return add("logininfo", param.optJSONObject("_logininfo"));
            case 6:
                return delete("logininfo", param.optJSONObject("_matchinfo"));
            case 7:
                return query("logininfo", param.optJSONObject("_matchinfo"), out);
            case 21:
                return add("contact", param.optJSONObject("_contactinfo"));
            case 22:
                return addAll("contact", param.optJSONArray("_contactinfolist"));
            case 23:
                return deleteMulti("contact", param);
            case 24:
                return query("contact", param.optJSONObject("_matchinfo"), out);
            case 25:
                return add("userconfig", param.optJSONObject("_keyvalue"));
            case 26:
                return delete("userconfig", param.optJSONObject("_matchinfo"));
            case 27:
                return query("userconfig", param.optJSONObject("_matchinfo"), out);
            case 28:
                return add("group", firstObject(param, "_groupinfo"));
            case 30:
                return delete("group", param.optJSONObject("_matchinfo"));
            case 31:
                return query("group", param.optJSONObject("_matchinfo"), out);
            case 39:
                return addAll("member", param.optJSONArray("_memberinfolist"));
            case 40:
                return deleteMulti("member", param);
            case 41:
                return queryMulti("member", param.optJSONObject("_multimatchinfo"), out);
            case 71:
                return add("callrecord", param.optJSONObject("_callrecordinfo"));
            case 75:
                return addAll("userconfig", param.optJSONArray("_keyvaluelist"));
            case 77:
                mSalt = new JSONObject(param.toString());
                return 0;
            case 78:
                if (mSalt != null) {
                    for (Iterator<String> it = mSalt.keys(); it.hasNext(); ) {
                        String key = it.next();
                        out.put(key, mSalt.get(key));
                    }
                }
                return 0;
            case 81:
                return add("avatartag", param.optJSONObject("_avatartag"));
            case 82:
                return delete("avatartag", param.optJSONObject("_matchinfo"));
            case 83:
                return query("avatartag", param.optJSONObject("_matchinfo"), out);
            default:
                // init db, init db path, log path: nothing to keep
                return 0;
        }
    }

    private static JSONObject firstObject(JSONObject param, String preferred) {
        JSONObject item = param.optJSONObject(preferred);
        if (item != null) {
            return item;
        }
        for (Iterator<String> it = param.keys(); it.hasNext(); ) {
            JSONObject value = param.optJSONObject(it.next());
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private int add(String name, JSONObject item) throws JSONException {
        if (item == null) {
            return 1;
        }
        Table table = table(name);
        JSONObject row = new JSONObject(item.toString());
        if (table.uniqueField != null && !row.optString(table.uniqueField).isEmpty()) {
            for (Iterator<JSONObject> it = table.rows.iterator(); it.hasNext(); ) {
                JSONObject old = it.next();
                if (old.optString(table.uniqueField).equals(row.optString(table.uniqueField))) {
                    row.put("id", old.optInt("id"));
                    it.remove();
                }
            }
        }
        if (row.optInt("id") == 0) {
            row.put("id", mNextId++);
        }
        table.rows.add(row);
        return 0;
    }

    private int addAll(String name, JSONArray items) throws JSONException {
        if (items == null) {
            return 1;
        }
        for (int i = 0; i < items.length(); i++) {
            add(name, items.optJSONObject(i));
        }
        return 0;
    }

    private boolean matches(Table table, JSONObject row, int keyType, String value) {
        if (table.userKeyType != 0 && keyType == table.userKeyType) {
            // by user id (the account column), several joined with commas; none given: every row
            return value.isEmpty() || Arrays.asList(value.split(",")).contains(row.optString("account"));
        }
        if (keyType == table.allKeyType) {
            return true;
        }
        if (table.searchKeyType != 0 && keyType == table.searchKeyType) {
            return searchMatches(row, value);
        }
        String field = table.fieldsByKeyType.get(keyType);
        if (field != null) {
            return row.optString(field).equals(value);
        }
        // a key type this store doesn't name: any field holding the value
        for (Iterator<String> it = row.keys(); it.hasNext(); ) {
            if (row.optString(it.next()).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A keyword search: the keyword within any of the searchable columns, case ignored. */
    private static boolean searchMatches(JSONObject row, String keyword) {
        String key = keyword.toLowerCase(Locale.ROOT);
        for (String field : SEARCH_FIELDS) {
            if (!key.isEmpty() && row.optString(field).toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    private List<JSONObject> select(Table table, JSONObject match) {
        List<JSONObject> selected = new ArrayList<>();
        int keyType = match == null ? table.allKeyType : match.optInt("keytype", table.allKeyType);
        String value = match == null ? "" : match.optString("match_value");
        for (JSONObject row : table.rows) {
            if (matches(table, row, keyType, value)) {
                selected.add(row);
            }
        }
        return selected;
    }

    private int query(String name, JSONObject match, JSONObject out) throws JSONException {
        Table table = table(name);
        List<JSONObject> selected = select(table, match);
        out.put("_retlen", selected.size()).put(table.listKey, new JSONArray(selected));
        return 0;
    }

    private int delete(String name, JSONObject match) {
        Table table = table(name);
        table.rows.removeAll(select(table, match));
        return 0;
    }

    private List<JSONObject> selectMulti(Table table, JSONObject multi) {
        List<JSONObject> selected = new ArrayList<>();
        if (multi == null) {
            return selected;
        }
        int keyType = multi.optInt("operationtype", multi.optInt("keytype", table.allKeyType));
        JSONArray values = multi.optJSONArray("datalist");
        for (JSONObject row : table.rows) {
            if (values == null || values.length() == 0) {
                if (matches(table, row, keyType, "")) {
                    selected.add(row);
                }
                continue;
            }
            for (int i = 0; i < values.length(); i++) {
                if (matches(table, row, keyType, values.optString(i))) {
                    selected.add(row);
                    break;
                }
            }
        }
        return selected;
    }

    private int queryMulti(String name, JSONObject multi, JSONObject out) throws JSONException {
        Table table = table(name);
        List<JSONObject> selected = selectMulti(table, multi);
        out.put("_retlen", selected.size()).put(table.listKey, new JSONArray(selected));
        return 0;
    }

    private int deleteMulti(String name, JSONObject param) {
        Table table = table(name);
        JSONObject multi = param.optJSONObject("_multimatchinfo");
        if (multi != null) {
            table.rows.removeAll(selectMulti(table, multi));
        } else {
            table.rows.removeAll(select(table, param.optJSONObject("_matchinfo")));
        }
        return 0;
    }

    // ---------------------------------------------------------------- key store

    private int keyStore(int cmd, JSONObject param, JSONObject out) throws JSONException {
        switch (cmd) {
            case 0x40004: {
                int length = Math.max(1, param.optInt("RandLen", 16));
                StringBuilder hex = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    hex.append(Character.forDigit(mRandom.nextInt(16), 16));
                }
                out.put("realrandom", hex.toString());
                return 0;
            }
            case 0x40007:
                // the plain text comes Base64 encoded
                out.put("CiperText", CIPHER_PREFIX + param.optString("PlainText").trim());
                return 0;
            case 0x40008: {
                String cipher = param.optString("CiperText");
                if (!cipher.startsWith(CIPHER_PREFIX)) {
                    return 1;
                }
                byte[] plain = Base64.decode(cipher.substring(CIPHER_PREFIX.length()), Base64.DEFAULT);
                out.put("PlainText", new String(plain, StandardCharsets.UTF_8));
                return 0;
            }
            case 0x40002:
                out.put("CipherText", CIPHER_PREFIX + Base64.encodeToString(
                        param.optString("PlainText").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                return 0;
            case 0x40003: {
                String cipher = param.optString("cipher");
                if (!cipher.startsWith(CIPHER_PREFIX)) {
                    return 1;
                }
                out.put("PlainText", new String(Base64.decode(cipher.substring(CIPHER_PREFIX.length()),
                        Base64.DEFAULT), StandardCharsets.UTF_8));
                return 0;
            }
            case 0x40001:
            case 0x40009:
                out.put("derivedkey", Integer.toHexString((param.optString("salt") + param.optInt("dklen")).hashCode()));
                return 0;
            default:
                // start/stop and the pem checks
                return 0;
        }
    }
}
