/*
 * Renders a JsonValue tree as text, recursing into objects and arrays with a new formatter for
 * each child one level deeper, and appending scalars through their own toString. The format bit
 * flags decide whether a newline and indentation come before each member and before each closing
 * bracket. With format 0 the output is compact, but object keys are written between quotes as they
 * are, with no escaping.
 */
package com.huawei.hwm.logger.json;

import java.util.Map;

/**
 * The Json text formatter.
 */
public class JsonFormatter {
    /**
     * The flags are meant to be ORed together: FORMATTED is 1|2 = 3, FORMATTEDALL is 7,
     * FORMATTEDLOG is 7|16 = 23 and FORMATTEDLOGSAMPLE is 15|16 = 31.
     */
    public static final int INDENT = 1;
    public static final int NEWLINE = 2;
    public static final int INDENT_NEWLINE = (INDENT | NEWLINE);
    public static final int FORMATTED = INDENT_NEWLINE;
    public static final int EMPTY_VISIBLE = 4;
    public static final int FORMATTEDALL = (FORMATTED | EMPTY_VISIBLE);
    public static final int SAMPLE_DUMPING = 8; ///< dump sample strings
    public static final int LOG_DUMPING = 16; ///< log flag
    public static final int FORMATTEDSAMPLE = (FORMATTEDALL | SAMPLE_DUMPING);
    public static final int FORMATTEDLOG = (FORMATTEDALL | LOG_DUMPING);
    public static final int FORMATTEDLOGSAMPLE = (FORMATTEDSAMPLE | LOG_DUMPING);

    private JsonValue value;
    private int format;
    /**
     * The nesting level of the wrapped value; children are formatted at deep + 1, and the closing
     * bracket is indented at deep.
     */
    private int deep;

    /**
     * Wraps a json value to do formatting.
     *
     * @param value the json value.
     * @param format the format: 0 - raw json, 1 - indent, 2 - newline, 3 - formatted, etc.
     * @param deep  the deep level.
     */
    public JsonFormatter(JsonValue value, int format, int deep) {
        this.value = value;
        this.format = format;
        this.deep = deep;
    }

    public void format(StringBuilder s) {
        if (s == null) return;
        if (value instanceof JsonObject) {
            JsonObject obj = (JsonObject)value;
            s.append(Json.OBJECT_BEG_CHAR);
            boolean first = true;
            for (Map.Entry<String, JsonValue> e : obj.entries()) {
                if (first) {
                    first = false;
                } else {
                    s.append(Json.VALUE_SEP_CHAR);
                }

                // Each member starts one level deeper than its object, so with format 3 at deep 0
                // every member line begins with a newline and four spaces.
                indent(s, format, deep + 1);
                s.append(Json.STRING_TAG_CHAR).append(e.getKey()).append(Json.STRING_TAG_CHAR);
                // Any non-zero format, even one with only unrelated bits such as 4, puts a space
                // on both sides of the colon.
                if (format != 0) {
                    s.append(" ");
                }
                s.append(Json.NAME_TAG_CHAR);
                if (format != 0) {
                    s.append(" ");
                }
                JsonFormatter formatter = new JsonFormatter(e.getValue(), format, deep + 1);
                formatter.format(s);
            }
            // With NEWLINE set, the closing brace goes on its own line at the object's level, so
            // an empty object at deep 0 with format 3 becomes "{\n}".
            indent(s, format, deep);
            s.append(Json.OBJECT_END_CHAR);
        } else if (value instanceof JsonArray) {
            JsonArray arr = (JsonArray)value;
            s.append(Json.ARRAY_BEG_CHAR);
            boolean first = true;
            for (JsonValue e : arr.getElements()) {
                if (first) {
                    first = false;
                } else {
                    s.append(Json.VALUE_SEP_CHAR);
                }
                indent(s, format, deep + 1);
                JsonFormatter formatter = new JsonFormatter(e, format, deep + 1);
                formatter.format(s);
            }
            indent(s, format, deep);
            s.append(Json.ARRAY_END_CHAR);
        } else {
            // Scalars and null references go through StringBuilder.append(Object), which writes
            // their toString or "null".
            s.append(value);
        }
    }

    private void indent(StringBuilder s, int format, int deep) {
        // Returns unless INDENT or NEWLINE is set; INDENT alone adds four spaces per level with no
        // line break.
        if ((format & INDENT_NEWLINE) == 0) {
            return;
        }
        if ((format & NEWLINE) != 0) {
            s.append(Json.NEWLINE_STR);
        }
        if ((format & INDENT) != 0) {
            for (int i = 0; i < deep; ++i) {
                s.append(Json.INDENT_STR);
            }
        }
    }

    public String toString() {
        StringBuilder s = new StringBuilder(64);
        format(s);
        return s.toString();
    }
}
