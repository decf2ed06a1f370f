/*
 * JSON object whose members live in a TreeMap, so iteration and output follow sorted key order. A
 * reserved member holds a short class name, which createObject prefixes and instantiates by
 * reflection through its no-argument constructor.
 */
package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Dumper;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class JsonObject extends JsonValue {
    public static final String CLASSKEY = "__class__";
    private Map<String, JsonValue> members = new TreeMap<>();

    /**
     * Returns null when the class member is absent, and also when loading or instantiating fails,
     * in which case it logs the exception first.
     */
    public Object createObject() {
        String className = getClassKey();
        if (className == null) return null;
        try {
            return Class.forName(Json.addPrefix(className)).newInstance();
        } catch (Exception e) {
            Logger.beginError().p(e).end();
            return null;
        }
    }

    public String getClassKey() {
        JsonValue val = get(CLASSKEY);
        if (val == null) return null;
        // The cast expects the class member to be a JsonString; any other value type raises
        // ClassCastException here.
        JsonString str = (JsonString)val;
        return str.getValue();
    }

    public void setClassKey(String classname) {
        put(CLASSKEY, new JsonString(classname));
    }

    public JsonValue get(String name) {
        // Returns null when setMembers has installed a null map.
        return members == null ? null : members.get(name);
    }

    public void put(String name, JsonValue value) {
        members.put(name, value);
    }

    /**
     * The returned set is a view backed by the map, so removing entries through it changes this
     * object.
     */
    public Set<Map.Entry<String, JsonValue>> entries() { return members.entrySet(); }

    public Map<String, JsonValue> getMembers() {
        return members;
    }

    /**
     * A map given here replaces the TreeMap, so key order then follows that map's own iteration
     * order.
     */
    public void setMembers(Map<String, JsonValue> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        if (members == null) { return Json.NULL_TAG; }
        StringBuilder s = new StringBuilder(64);
        s.append(Json.OBJECT_BEG_CHAR);
        int i = 0;
        for(Map.Entry<String, JsonValue> e : entries()) {
            if (0 < i++) {
                s.append(Json.VALUE_SEP_CHAR);
            }
            // Keys go through JsonString.escape here, whereas JsonFormatter writes them between
            // quotes without it.
            s.append(JsonString.escape(e.getKey()));
            s.append(Json.NAME_TAG_CHAR);
            s.append((e.getValue() != null) ? e.getValue() : Json.NULL_TAG);
        }
        s.append(Json.OBJECT_END_CHAR);
        return s.toString();
    }

    @Override
    public void dump(Dumper _os) {
        if (_os == null) {
            return;
        }
        _os.enter(this.getClass().getName());
        _os.write("members", members);
        _os.leave();
    }
}
