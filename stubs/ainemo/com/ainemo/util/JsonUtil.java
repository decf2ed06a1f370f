// Stands in for com.ainemo.util.JsonUtil of the outside video-call SDK: JSON to and from objects,
// done with Gson.
package com.ainemo.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null when the text is null or is not JSON of that shape.
     */
    public static <T> T toObject(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
