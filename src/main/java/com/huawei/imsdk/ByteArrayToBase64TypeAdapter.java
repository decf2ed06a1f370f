/*
 * Converts byte arrays to and from a single Base64 JSON string with Android's Base64 in NO_WRAP
 * mode, so no line breaks are added.
 */
package com.huawei.imsdk;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter that writes byte arrays as one Base64 string instead of a number array.
 */
public class ByteArrayToBase64TypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
    @Override
    public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // Malformed Base64 is rethrown as a JsonParseException, so Gson reports it as a parse
            // error.
            return Base64.decode(json.getAsString(), Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        // For example, the bytes {1, 2, 3} become "AQID".
        return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
    }
}
