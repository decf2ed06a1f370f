/*
 * Checked exception for JSON decoding failures, such as a value of the wrong type.
 */
package com.huawei.hwm.logger.json;

public class JsonCodecException extends java.lang.Exception {
    private static final long serialVersionUID = -2870498693067682337L;

    public JsonCodecException() {
    }
    public JsonCodecException(String s) {
        super(s);
    }
}
