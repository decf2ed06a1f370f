/*
 * Represents a JSON string value: the text is held raw, and escape quotes and escapes it for
 * toString. unescape reverses that, and from uses it to build a value from quoted source text.
 * dump writes the raw value to a Dumper without quotes or escapes. escape and unescape are static,
 * so they also work on plain strings outside any JsonString.
 */
package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Dumper;

/**
 * A JSON string; the value is kept unescaped and written quoted and escaped.
 */
public class JsonString extends JsonValue {
    /**
     * Raw text, may be null; toString then gives the JSON null tag instead of a quoted string.
     */
    private String value;

    public JsonString(String value) { this.value = value; }

    /**
     * A null Character gives a null value, otherwise a one-character string.
     */
    public JsonString(Character v) { this.value = (v == null) ? null : String.valueOf(v.charValue()); }

    public String getValue() { return value; }

    /**
     * Builds the value from the quoted text as it stands in the JSON source.
     */
    public static JsonString from(String quoted) {
        return new JsonString(unescape(quoted));
    }

    /**
     * Quotes and escapes a string, e.g. a"b gives "a\"b"; null gives null unquoted.
     */
    public static String escape(String s) {
        if (s == null) {
            return Json.NULL_TAG;
        }
        // Capacity is the input length plus the two quotes; escapes grow the builder past that
        // when needed.
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append(Json.STRING_TAG_CHAR);
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        // Characters from 0x20 up, non-ASCII and '/' among them, are copied
                        // unchanged.
                        sb.append(c);
                    }
                    break;
            }
        }
        sb.append(Json.STRING_TAG_CHAR);
        return sb.toString();
    }

    /**
     * Drops the surrounding quotes (when there) and resolves the escapes.
     */
    public static String unescape(String s) {
        if (s == null) {
            return null;
        }
        int beg = 0;
        int end = s.length();
        // Quotes come off only when the first char is a quote: "ab gives ab, ab" stays ab", and a
        // lone " gives an empty string.
        if (end > 0 && s.charAt(0) == Json.STRING_TAG_CHAR) {
            ++beg;
            if (end > 1 && s.charAt(end - 1) == Json.STRING_TAG_CHAR) {
                --end;
            }
        }
        StringBuilder sb = new StringBuilder(end - beg);
        for (int i = beg; i < end; ++i) {
            char c = s.charAt(i);
            // A backslash as the last character has nothing to escape and is kept as it stands,
            // e.g. a\ gives a\.
            if (c != Json.ESCAPE_CHAR || i + 1 >= end) {
                sb.append(c);
                continue;
            }
            char n = s.charAt(++i);
            switch (n) {
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u':
                    if (i + 4 < end) {
                        try {
                            sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (NumberFormatException e) {
                            // not a code: keep it as it stands
                        }
                    }
                    sb.append('u');
                    break;
                default:
                    // \" \\ \/ and any other escaped char stand for themselves
                    sb.append(n);
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return escape(value);
    }

    @Override
    public void dump(Dumper _os) {
        if (_os == null) {
            return;
        }
        // Writes the raw value, not the quoted, escaped form toString gives.
        _os.write(value);
    }
}
