package com.zalrelio.rd.taoyuan.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns the reply body into T with Gson; T comes from the constructor or from the type argument
 * the subclass gives (new MyCallBack<BaseResult<X>>() {...}).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();
    private Type mType;

    public JsonCallback() {
    }

    public JsonCallback(Class<T> clazz) {
        mType = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        // A response body can be read only once. The text is kept for the second attempt in
        // failureResult.
        String json = body.string();
        response.close();
        // A type given to the constructor wins over the subclass's type argument.
        Type type = mType != null ? mType : findType();
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            // Only a BaseResult with a non-success code is rebuilt. Anything else rethrows the
            // original parse error.
            T failure = failureResult(json, type);
            if (failure == null) throw e;
            return failure;
        }
    }

    /**
     * A failed BaseResult reply carries its data as "" whatever a success would carry; it is read
     * without the data, which is then kept as it came so the message still reaches the caller.
     */
    @SuppressWarnings("unchecked")
    private T failureResult(String json, Type type) {
        // Matches BaseResult whether or not it carries a type argument.
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (raw != BaseResult.class) return null;
        JsonObject object;
        try {
            object = new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        JsonElement data = object.remove("data");
        BaseResult<Object> result = GSON.fromJson(object, BaseResult.class);
        int code = result.getCode();
        // A success reply that fails to parse is a real mismatch, so the original error stands.
        if (code == 0 || code == 1 || code == 200) return null;
        // data always becomes a String. A primitive gives its text (5 gives "5"), and an object or
        // array gives its JSON text.
        result.setData(data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString());
        // Unchecked: a caller expecting BaseResult<X> gets a String in data, so reading it as X
        // throws ClassCastException.
        return (T) result;
    }

    /**
     * For new MyCallBack<BaseResult<X>>() {}, the anonymous class's superclass yields
     * BaseResult<X>. Type variables are skipped, and with none found Gson gets Object and builds
     * maps and lists.
     */
    private Type findType() {
        Class<?> cls = getClass();
        while (cls != null && cls != JsonCallback.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) return arg;
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
