package com.huawei.hwmfoundation.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Shared Gson. The native side sends enum fields as their int codes, so enums are read through
 * their static enumOf(int) (or by constant name) and written back as getValue().
 */
public class GsonUtil {
    private static final String TAG = "GsonUtil";

    private static final Gson GSON = new GsonBuilder()
        .registerTypeAdapterFactory(new EnumAdapterFactory())
        .create();

    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            HCLog.e(TAG, "fromJson error: " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            HCLog.e(TAG, "fromJson error: " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(java.io.Reader json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            HCLog.e(TAG, "fromJson error: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    private static class EnumAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (!Enum.class.isAssignableFrom(raw) || raw == Enum.class) {
                return null;
            }
            if (!raw.isEnum()) {
                // a constant with a body is a subclass of its enum
                raw = raw.getSuperclass();
            }
            return (TypeAdapter<T>) new EnumAdapter(raw);
        }
    }

    private static class EnumAdapter<E extends Enum<E>> extends TypeAdapter<E> {
        private final Class<E> mClass;
        private Method mEnumOf;
        private Method mGetValue;

        EnumAdapter(Class<E> clazz) {
            mClass = clazz;
            try {
                mEnumOf = clazz.getMethod("enumOf", int.class);
            } catch (NoSuchMethodException e) {
                mEnumOf = null;
            }
            try {
                mGetValue = clazz.getMethod("getValue");
                if (mGetValue.getReturnType() != int.class) {
                    mGetValue = null;
                }
            } catch (NoSuchMethodException e) {
                mGetValue = null;
            }
        }

        @Override
        public void write(JsonWriter out, E value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else if (mGetValue != null) {
                out.value((int) invoke(mGetValue, value));
            } else {
                out.value(value.name());
            }
        }

        @Override
        public E read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.NUMBER) {
                return byCode(in.nextInt());
            }
            String text = in.nextString().trim();
            for (E constant : mClass.getEnumConstants()) {
                if (constant.name().equals(text)) {
                    return constant;
                }
            }
            try {
                return byCode(Integer.parseInt(text));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @SuppressWarnings("unchecked")
        private E byCode(int code) {
            if (mEnumOf != null) {
                return (E) invoke(mEnumOf, null, code);
            }
            E[] constants = mClass.getEnumConstants();
            return code >= 0 && code < constants.length ? constants[code] : null;
        }

        private static Object invoke(Method method, Object target, Object... args) {
            try {
                return method.invoke(target, args);
            } catch (ReflectiveOperationException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
