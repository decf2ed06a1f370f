// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Url, method and headers. Parameters of a request without a body go to the query string;
 * subclasses with a body put them there.
 */
public abstract class AbstractParam<P extends Param<P>> implements Param<P> {
    private String mUrl;

    private final Method mMethod;

    private final Headers.Builder mHeaders = new Headers.Builder();

    private final List<String[]> mQuery = new ArrayList<>();

    public AbstractParam(String url, Method method) {
        this.mUrl = url;
        this.mMethod = method;
    }

    @SuppressWarnings("unchecked")
    protected final P self() {
        return (P) this;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public P setUrl(String url) {
        mUrl = url;
        return self();
    }

    @Override
    public Method getMethod() {
        return mMethod;
    }

    @Override
    public P addHeader(String key, String value) {
        mHeaders.add(key, value == null ? "" : value);
        return self();
    }

    @Override
    public P setHeader(String key, String value) {
        mHeaders.set(key, value == null ? "" : value);
        return self();
    }

    @Override
    public String getHeader(String key) {
        return mHeaders.get(key);
    }

    public Headers getHeaders() {
        return mHeaders.build();
    }

    @Override
    public P add(String key, Object value) {
        mQuery.add(new String[] {key, value == null ? "" : String.valueOf(value)});
        return self();
    }

    protected HttpUrl buildHttpUrl() {
        HttpUrl url = HttpUrl.get(mUrl);
        if (mQuery.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (String[] pair : mQuery) {
            builder.addQueryParameter(pair[0], pair[1]);
        }
        return builder.build();
    }

    @Override
    public Request buildRequest() {
        RequestBody body = getRequestBody();
        if (body == null && mMethod.hasBody()) {
            body = RequestBody.create(null, new byte[0]);
        }
        return new Request.Builder()
                .url(buildHttpUrl())
                .headers(mHeaders.build())
                .method(mMethod.name(), mMethod.hasBody() ? body : null)
                .build();
    }
}
