// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * Reads a successful response body as a String, or as JSON into the given type.
 */
public class SimpleParser<T> implements Parser<T> {
    private final Type mType;

    protected SimpleParser(Type type) {
        this.mType = type;
    }

    public static <T> SimpleParser<T> get(Class<T> type) {
        return new SimpleParser<>(type);
    }

    public static <T> SimpleParser<T> get(Type type) {
        return new SimpleParser<>(type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new HttpStatusCodeException(response);
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (mType == String.class) {
            return (T) text;
        }
        return new Gson().fromJson(text, mType);
    }
}
