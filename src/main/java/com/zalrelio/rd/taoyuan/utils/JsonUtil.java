package com.zalrelio.rd.taoyuan.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    /**
     * A screen held by a bean (MenuItemInfo's fragment) is not data: it is neither written nor read.
     */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return Fragment.class.isAssignableFrom(f.getDeclaredClass());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No whole class is skipped; only Fragment-typed fields are.
            return false;
        }
    }).create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * A JSON array as a list of clazz; nothing stored gives an empty list that can be added to.
     */
    public static <T> List<T> parseJsonToList2(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Null or empty text gives the empty list; any other text must be a JSON array, or parsing
        // throws.
        if (TextUtils.isEmpty(json)) return list;
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            // Each element is read as clazz on its own, since a List<T> type can't be named at
            // runtime.
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
