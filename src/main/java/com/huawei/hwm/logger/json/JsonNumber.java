/*
 * Numeric JSON value kept as text, so integers of every width share one form and JsonInStream
 * parses the text into the width it needs.
 */
package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Dumper;

public class JsonNumber extends JsonValue {
    private String value;

    public JsonNumber(String value) { this.value = value; }

    /**
     * The boxed constructors map null to a null value that prints as the null literal; otherwise
     * they store the decimal text, so a Short 42 becomes "42".
     */
    public JsonNumber(Byte v) { this.value = (v == null) ? null : String.valueOf(v.byteValue()); }

    public JsonNumber(Short v) { this.value = (v == null) ? null : String.valueOf(v.shortValue()); }

    public JsonNumber(Integer v) { this.value = (v == null) ? null : String.valueOf(v.intValue()); }

    public JsonNumber(Long v) { this.value = (v == null) ? null : String.valueOf(v.longValue()); }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    /**
     * The text is stored without checking that it is numeric; only null or the literal "null"
     * clears the value.
     */
    public void fromString(String s) {
        if (s == null || s.equals(Json.NULL_TAG)) {
            value = null;
        } else {
            value = s;
        }
    }

    @Override
    public String toString() {
        return (value == null) ? Json.NULL_TAG : value;
    }

    @Override
    public void dump(Dumper _os) {
        if (_os == null) {
            return;
        }
        _os.write(value);
    }
}
