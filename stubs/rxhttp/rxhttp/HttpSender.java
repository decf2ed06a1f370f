// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.IFile;
import rxhttp.wrapper.param.IUploadLengthLimit;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.LogUtil;

/**
 * Sends requests on one shared OkHttpClient. One interceptor slot can be replaced at run time.
 */
public final class HttpSender {
    private static OkHttpClient sBaseClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private static OkHttpClient sClient = sBaseClient;

    private static Interceptor sInterceptor;

    private HttpSender() {
    }

    /**
     * A new client keeps the interceptor given before.
     */
    public static synchronized void init(OkHttpClient client) {
        sBaseClient = client;
        sClient = sInterceptor == null ? client : client.newBuilder().addInterceptor(sInterceptor).build();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        return sClient;
    }

    /**
     * The interceptor replaces the one given before.
     */
    public static synchronized void updateInterceptor(Interceptor interceptor) {
        sInterceptor = interceptor;
        OkHttpClient.Builder builder = sBaseClient.newBuilder();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        sClient = builder.build();
    }

    public static Response execute(Param<?> param) throws java.io.IOException {
        Request request = param.buildRequest();
        LogUtil.log(request);
        return getOkHttpClient().newCall(request).execute();
    }

    public static <T> T execute(Param<?> param, Parser<T> parser) throws java.io.IOException {
        try (Response response = execute(param)) {
            T result = parser.onParse(response);
            LogUtil.log(response, null);
            return result;
        }
    }

    public static <T> Observable<T> syncFrom(Param<?> param, Parser<T> parser) {
        // Disposing this Observable does not cancel the blocking OkHttp call, which runs to its
        // end in this stub, unlike RxHttp, whose observable cancels the call on dispose.
        return Observable.fromCallable(() -> execute(param, parser));
    }

    /**
     * Emits the upload progress and, last, a finished Progress holding the parsed result.
     */
    public static <T> Observable<Progress<T>> uploadProgress(Param<?> param, Parser<T> parser, Scheduler scheduler) {
        Observable<Progress<T>> observable = Observable.create(emitter -> {
            if (param instanceof IUploadLengthLimit) {
                ((IUploadLengthLimit) param).checkLength();
            }
            if (param instanceof IFile) {
                ((IFile<?>) param).setProgressCallback((progress, currentSize, totalSize) -> {
                    if (!emitter.isDisposed() && progress < 100) {
                        emitter.onNext(new Progress<>(progress, currentSize, totalSize));
                    }
                });
            }
            T result = execute(param, parser);
            if (!emitter.isDisposed()) {
                emitter.onNext(new Progress<>(result));
                emitter.onComplete();
            }
        });
        return scheduler == null ? observable : observable.subscribeOn(scheduler);
    }
}
