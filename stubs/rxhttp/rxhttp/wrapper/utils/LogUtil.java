// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.utils;

import com.huawei.hwmlogger.HCLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs requests and responses (url and status only).
 */
public class LogUtil {
    private static final String TAG = "RxHttp";

    private LogUtil() {
    }

    public static void log(Request request) {
        HCLog.i(TAG, "<-- " + request.method() + " " + request.url().encodedPath());
    }

    public static void log(Response response, String result) {
        HCLog.i(TAG, "--> " + response.code() + " " + response.request().url().encodedPath()
                + (result == null ? "" : " " + result));
    }

    public static void log(Throwable throwable) {
        HCLog.e(TAG, String.valueOf(throwable));
    }
}
