// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.param;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request whose body is JSON: either the text given to setJsonParams, or an object built from
 * the added parameters.
 */
public class JsonParam extends AbstractParam<JsonParam> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private String mJson;

    private JSONObject mParams;

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    public JsonParam setJsonParams(String json) {
        mJson = json;
        return this;
    }

    @Override
    public JsonParam add(String key, Object value) {
        if (mParams == null) {
            mParams = new JSONObject();
        }
        try {
            mParams.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        String json = mJson;
        if (json == null) {
            json = mParams == null ? "{}" : mParams.toString();
        }
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }
}
