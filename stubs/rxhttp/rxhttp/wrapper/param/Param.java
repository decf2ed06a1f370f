// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.param;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The parts of one request: url, method, headers, parameters and body.
 */
public interface Param<P extends Param<P>> {
    String getUrl();

    P setUrl(String url);

    Method getMethod();

    P addHeader(String key, String value);

    P setHeader(String key, String value);

    String getHeader(String key);

    P add(String key, Object value);

    RequestBody getRequestBody();

    Request buildRequest();
}
