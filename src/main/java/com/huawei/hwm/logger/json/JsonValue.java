/*
 * Renders any JSON node through JsonFormatter with a format bit set and a depth; toFormatted uses
 * format 3, toFormattedSample uses 15 (adding bit 8, sample), and toJson and toString use 0.
 */
package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Dumpable;

public abstract class JsonValue implements Dumpable {

    public String encode (int format, int deep) {
        JsonFormatter formatter = new JsonFormatter(this, format, deep);
        return formatter.toString();
    }

    public String toFormatted () {
        return encode(3, 0);
    }

    public String toFormattedSample () {
        return encode(15, 0);
    }

    public String toJson () {
        return encode(0, 0);
    }

    @Override
    public String toString () {
        return toJson();
    }
}
