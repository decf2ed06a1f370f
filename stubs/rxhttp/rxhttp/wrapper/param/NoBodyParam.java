// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

/**
 * A request without a body (GET, HEAD); parameters go to the query string.
 */
public class NoBodyParam extends AbstractParam<NoBodyParam> {
    public NoBodyParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }
}
