/*
 * Boolean JSON value whose null state renders and parses as the null literal.
 */
package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Dumper;

public class JsonBoolean extends JsonValue {
    private Boolean value;

    public JsonBoolean(Boolean value) { this.value = value; }

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    /**
     * Only the exact text "true" gives TRUE; any other non-null text, such as "True" or "1",
     * becomes FALSE.
     */
    public void fromString(String s) {
        if (s == null || s.equals(Json.NULL_TAG)) {
            value = null;
        } else {
            value = s.equals(Json.TRUE_TAG);
        }
    }

    @Override
    public String toString() {
        return (value == null) ? Json.NULL_TAG :
               (value ? Json.TRUE_TAG : Json.FALSE_TAG);
    }

    @Override
    public void dump(Dumper _os) {
        if (_os == null) { return; }
        _os.write(value);
    }
}
