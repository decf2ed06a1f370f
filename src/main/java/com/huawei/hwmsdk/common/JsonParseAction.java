/*
 * Turns a parsed JSON object into a result object of any type.
 */
package com.huawei.hwmsdk.common;

import org.json.JSONObject;

public interface JsonParseAction {
    public Object parse(final JSONObject jsonObject);
}
