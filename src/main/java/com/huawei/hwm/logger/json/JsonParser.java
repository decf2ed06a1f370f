/*
 * Parses JSON text into JsonObject, JsonArray and other JsonValue nodes by recursive descent over
 * the range [beg, end) of one string, with beg as a cursor that every helper advances. The top
 * level must be an object or array. parse(JsonObject) and parse(JsonArray) read members through
 * getName and getValue, which recurse back into them for nested containers, while skipBlank,
 * getString and getToken move the cursor past blanks, quoted strings and bare tokens. Malformed
 * input raises JsonCodecException carrying the unparsed remainder, and parsing stops after the
 * first complete top-level value without examining what follows.
 */
package com.huawei.hwm.logger.json;

import android.text.TextUtils;

public class JsonParser {
    /**
     * A null or empty string yields null instead of an exception; otherwise the whole string is
     * parsed.
     */
    public static JsonValue from (String _s)
            throws JsonCodecException {
        if (TextUtils.isEmpty(_s)) {
            return null;
        }
        return from(_s, 0, _s.length());
    }

    public static JsonValue from (String _s, int _beg, int _end)
            throws JsonCodecException {
        JsonParser parser = new JsonParser(_s, _beg, _end);
        return parser.parse();
    }

    public static boolean isBlankChar (char c) {
        return Character.isWhitespace(c);
    }

    /**
     * These characters end a bare token such as a number, literal or unquoted name.
     */
    public static boolean isTokenChar (char c) {
        return c == '{' || c == '}' || c == '[' || c == ']' || c == ':'
                || c == ',' || c == '"';
    }

    private JsonParser (String data, int beg, int end) {
        this.data = data;
        this.beg = beg;
        this.end = end;
    }

    /**
     * Anything other than an opening brace or bracket after leading blanks fails, so a bare
     * top-level value such as 42 is rejected. The final return is never reached because
     * throwException always throws.
     */
    private JsonValue parse ()
            throws JsonCodecException {
        char c = skipBlank();
        if (c == '{') {
            JsonObject obj = new JsonObject();
            parse(obj);
            return obj;
        } else if (c == '[') {
            JsonArray arr = new JsonArray();
            parse(arr);
            return arr;
        } else {
            throwException("not object or array");
        }
        return null;
    }

    private void throwException (String msg)
            throws JsonCodecException {
        // The message appends the text from the cursor to the range end, showing where parsing
        // stopped.
        throw new JsonCodecException(msg + " : " + remaining());
    }

    private String remaining () {
        return substr(beg, end);
    }

    /**
     * Expects the cursor on the opening brace and leaves it just past the closing one. Each pass
     * reads a name and a value, then requires a comma or closing brace. For {"a":1} the pair is
     * stored and the brace consumed; for a truncated {"a":1, skipBlank returns '\0' and the call
     * throws.
     */
    private void parse (JsonObject obj)
            throws JsonCodecException {
        if (current() != '{') {
            return;
        }
        ++beg;
        if (skipBlank() == '}') {
            ++beg;
            return;
        }
        while (!eof()) {
            String name = getName();
            JsonValue value = getValue();
            obj.put(name, value);
            char c = skipBlank();
            if (c == '}') {
                ++beg;
                break;
            }
            if (c != ',') {
                throwException("pair value no end");
            }
            ++beg;
        }
    }

    /**
     * Same shape as the object loop, with values only; [1, 2] yields two entries and leaves the
     * cursor after the bracket.
     */
    private void parse (JsonArray _arr)
            throws JsonCodecException {
        if (current() != '[') {
            return;
        }
        ++beg;
        if (skipBlank() == ']') {
            ++beg;
            return;
        }
        while (!eof()) {
            JsonValue value = getValue();
            _arr.add(value);
            char c = skipBlank();
            if (c == ']') {
                ++beg;
                break;
            }
            if (c != ',') {
                throwException("array value no end");
            }
            ++beg;
        }
    }

    private JsonValue getValue ()
            throws JsonCodecException {
        // object value? array value? or others?
        char c = skipBlank();
        if (c == '{') {
            JsonObject value = new JsonObject();
            parse(value);
            return value;
        } else if (c == '[') {
            JsonArray value = new JsonArray();
            parse(value);
            return value;
        }
        // Quoted values keep their quotes and escapes here: getString returns the raw slice and
        // JsonString.from builds the node from it.
        if (c == '"') {
            // string? encoded somehow may contains comma.
            return JsonString.from(getString());
        }
        // number maybe? or what?
        String value = getToken();
        // After getToken the cursor sits on the structural character that ended the token, which
        // must be a comma or closing bracket; a colon or quote there fails.
        c = current();
        if (c != ',' && c != '}' && c != ']') {
            throwException("no value end");
        }
        if (value == null || value.length() == 0) {
            throwException("empty value");
        }
        // The literal null returns Java null, which the caller stores as a null member. true and
        // false become booleans, and every other token, such as 12 or -3.5, is passed as raw text
        // to JsonNumber.
        switch (value) {
            case "null":
                return null;
            case "true":
                return new JsonBoolean(true);
            case "false":
                return new JsonBoolean(false);
        }
        return new JsonNumber(value);
    }

    /**
     * Quoted names are read with their quotes and passed through JsonString.unescape, while
     * unquoted names are accepted as bare tokens, so { key : 1 } yields the name key. Either way a
     * colon must follow, and it is consumed.
     */
    private String getName ()
            throws JsonCodecException {
        // skip any blanks and name chars.
        char c;
        String name;
        if (skipBlank() == '"') {
            // name quoted in '"'.
            name = JsonString.unescape(getString());
            // skip any trailing blanks.
            c = skipBlank();
        } else {
            // get name.
            name = getToken();
            // this name char.
            c = current();
        }
        // name char. must be ':'.
        if (c != ':') {
            throwException("no name");
        }
        // skip name char.
        ++beg;
        // return it.
        return name;
    }

    /**
     * Returns the raw slice from the opening quote through the closing quote, or an empty string
     * without moving if the cursor is not on a quote. A backslash makes the next character
     * skipped, so in "a\"b" the escaped quote does not end the string. An unterminated string runs
     * to the range end without a closing quote.
     */
    public String getString () {
        if (current() != '"') {
            return "";
        }
        int stringBegin = beg;
        ++beg;
        while (!eof() && current() != '"') {
            // a backslash skips the following char.
            if (current() == '\\') {
                ++beg;
            }
            ++beg;
        }
        if (!eof()) {
            ++beg;
        }
        return substr(stringBegin, beg);
    }

    /**
     * Returns the trimmed text up to the next structural character or the range end; for input "
     * 12 ," it returns 12 and leaves the cursor on the comma, past the trailing blank.
     */
    public String getToken () {
        // skip any preceding blankchars.
        while (!eof() && isBlankChar(current())) {
            ++beg;
        }
        // record the begin of token.
        int tokenBegin = beg;
        // skip any token chars.
        while (!eof() && !isTokenChar(current())) {
            ++beg;
        }
        // record the end of token.
        int tokenEnd = beg;
        // skip trailing blankchars.
        while (tokenEnd > tokenBegin && isBlankChar(get(tokenEnd - 1))) {
            --tokenEnd;
        }
        // return it.
        return substr(tokenBegin, tokenEnd);
    }

    /**
     * Returns '\0' at the range end, a character no caller treats as structural.
     */
    private char skipBlank () {
        // skip any blank chars.
        while (!eof() && isBlankChar(current())) {
            ++beg;
        }
        // get next not blank char for reference.
        return eof() ? '\0' : current();
    }

    private boolean eof () {
        return beg >= end;
    }

    private char current () {
        return get(beg);
    }

    private char get (int index) {
        return data.charAt(index);
    }

    private String substr (int from, int to) {
        return data.substring(from, to);
    }

    private String data;
    /**
     * Cursor into data, moved forward by every helper; eof is true once it reaches end.
     */
    private int beg;
    /**
     * Exclusive upper bound of the parsed range, fixed at construction.
     */
    private int end;
}
