// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.exception;

import java.io.IOException;

import org.json.JSONObject;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A response whose HTTP status is not a success. The status and the server's own error code are
 * kept as strings ("404", "MMC.111000").
 */
public class HttpStatusCodeException extends IOException {
    private final String statusCode;

    private final String requestMethod;

    private final String requestUrl;

    private final Headers responseHeaders;

    private final String result;

    private final String errorCode;

    public HttpStatusCodeException(Response response) {
        super(response.message());
        statusCode = String.valueOf(response.code());
        requestMethod = response.request().method();
        requestUrl = response.request().url().toString();
        responseHeaders = response.headers();
        String body = "";
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                body = responseBody.string();
            } catch (IOException | IllegalStateException e) {
                body = "";
            }
        }
        result = body;
        errorCode = readErrorCode(body);
    }

    private static String readErrorCode(String body) {
        try {
            JSONObject json = new JSONObject(body);
            for (String key : new String[] {"error_code", "errorCode", "returnCode", "code"}) {
                if (json.has(key)) {
                    return json.optString(key);
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + requestMethod + " " + requestUrl + " -> " + statusCode + " " + result;
    }
}
