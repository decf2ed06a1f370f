/*
 * Ordered list of JSON values that renders itself as compact JSON array text and dumps its element
 * list to a Dumper.
 */
package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Dumper;

import java.util.ArrayList;
import java.util.List;

public class JsonArray extends JsonValue  {
    private List<JsonValue> elements = new ArrayList<>();

    public void add(JsonValue value) {
        elements.add(value);
    }

    /**
     * An index at or past the end gives null rather than an exception, and so does a list set to
     * null.
     */
    public JsonValue at(int index) {
        if (elements == null) return null;
        if (elements.size() <= index) return null;
        return elements.get(index);
    }

    public int size() { return elements == null ? 0 : elements.size(); }

    public List<JsonValue> getElements() {
        return elements;
    }

    public void setElements(List<JsonValue> elements) {
        this.elements = elements;
    }

    @Override
    public String toString() {
        // A list set to null through setElements renders as the null literal, not as an empty
        // array.
        if (elements == null) { return Json.NULL_TAG; }
        StringBuilder s = new StringBuilder(64);
        s.append(Json.ARRAY_BEG_CHAR);
        int i = 0;
        for (JsonValue e : elements) {
            // The post-increment puts a separator before every element except the first, so two
            // elements give "[a,b]"; a null element prints as null.
            if (0 < i++) {
                s.append(Json.VALUE_SEP_CHAR);
            }
            s.append((e != null) ? e : Json.NULL_TAG);
        }
        s.append(Json.ARRAY_END_CHAR);
        return s.toString();
    }

    @Override
    public void dump(Dumper _os) {
        if (_os == null) {
            return;
        }
        _os.enter(this.getClass().getName());
        _os.write("elements", elements);
        _os.leave();
    }
}
