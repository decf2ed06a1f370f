// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import com.google.gson.reflect.TypeToken;

import rxhttp.HttpSender;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.StreamParam;
import rxhttp.wrapper.parse.DownloadFullParser;
import rxhttp.wrapper.parse.DownloadParser;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * Builds one request and sends it when the returned Observable is subscribed, on the request
 * scheduler (Schedulers.io() unless subscribeOn gave another).
 */
@SuppressWarnings("unchecked")
public class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> {
    protected final P param;

    protected Scheduler scheduler = Schedulers.io();

    protected RxHttp(P param) {
        this.param = param;
    }

    public static RxHttp_NoBodyParam get(String url) {
        return new RxHttp_NoBodyParam(new NoBodyParam(url, Method.GET));
    }

    public static RxHttp_NoBodyParam head(String url) {
        return new RxHttp_NoBodyParam(new NoBodyParam(url, Method.HEAD));
    }

    public static RxHttp_JsonParam postJson(String url) {
        return new RxHttp_JsonParam(new JsonParam(url, Method.POST));
    }

    public static RxHttp_JsonParam putJson(String url) {
        return new RxHttp_JsonParam(new JsonParam(url, Method.PUT));
    }

    public static RxHttp_JsonParam deleteJson(String url) {
        return new RxHttp_JsonParam(new JsonParam(url, Method.DELETE));
    }

    public static RxHttp_FormParam postForm(String url) {
        return new RxHttp_FormParam(new FormParam(url, Method.POST));
    }

    public static RxHttp_FormParam putForm(String url) {
        return new RxHttp_FormParam(new FormParam(url, Method.PUT));
    }

    public static RxHttp_StreamParam postStream(String url) {
        return new RxHttp_StreamParam(new StreamParam(url, Method.POST));
    }

    public static RxHttp_StreamParam putStream(String url) {
        return new RxHttp_StreamParam(new StreamParam(url, Method.PUT));
    }

    public static OkHttpClient getOkHttpClient() {
        return HttpSender.getOkHttpClient();
    }

    public static void updateInterceptor(Interceptor interceptor) {
        HttpSender.updateInterceptor(interceptor);
    }

    public P getParam() {
        return param;
    }

    public String getUrl() {
        return param.getUrl();
    }

    public R setUrl(String url) {
        param.setUrl(url);
        return (R) this;
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return (R) this;
    }

    public R setHeader(String key, String value) {
        param.setHeader(key, value);
        return (R) this;
    }

    public R add(String key, Object value) {
        param.add(key, value);
        return (R) this;
    }

    public R add(String key, Object value, boolean isAdd) {
        if (isAdd) {
            param.add(key, value);
        }
        return (R) this;
    }

    public R addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            param.add(entry.getKey(), entry.getValue());
        }
        return (R) this;
    }

    /**
     * The scheduler the request runs on.
     */
    public R subscribeOn(Scheduler scheduler) {
        this.scheduler = scheduler;
        return (R) this;
    }

    public R subscribeOnCurrent() {
        this.scheduler = null;
        return (R) this;
    }

    /**
     * Returns the param unchanged in this stub, unlike RxHttp, whose generated class puts the
     * default domain in front of a url that lacks one. Here the url must already be absolute,
     * because AbstractParam.buildHttpUrl passes it to HttpUrl.get, which rejects a relative url.
     */
    protected P addDefaultDomainIfAbsent(P param) {
        return param;
    }

    public Response execute() throws java.io.IOException {
        return HttpSender.execute(addDefaultDomainIfAbsent(param));
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        Observable<T> observable = HttpSender.syncFrom(addDefaultDomainIfAbsent(param), parser);
        return scheduler == null ? observable : observable.subscribeOn(scheduler);
    }

    public Observable<String> asString() {
        return asParser(SimpleParser.get(String.class));
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return asParser(SimpleParser.get(type));
    }

    public <T> Observable<List<T>> asList(Class<T> type) {
        return asParser(SimpleParser.<List<T>>get(TypeToken.getParameterized(List.class, type).getType()));
    }

    /**
     * Writes the body to destPath; the Response itself is emitted.
     */
    public Observable<Response> asDownloadFull(String destPath) {
        return asParser(new DownloadFullParser(destPath));
    }

    public Observable<String> asDownload(String destPath) {
        return asParser(new DownloadParser(destPath, 0L, null));
    }

    /**
     * A download resumed at offsetSize (a Range header asks for the rest); every progress goes to
     * progressConsumer on the request thread, and an exception it throws ends the download.
     */
    public Observable<String> asDownload(String destPath, long offsetSize, Consumer<Progress<String>> progressConsumer) {
        if (offsetSize > 0) {
            param.setHeader("Range", "bytes=" + offsetSize + "-");
        }
        DownloadParser parser = new DownloadParser(destPath, offsetSize, (progress, currentSize, totalSize) -> {
            try {
                progressConsumer.accept(new Progress<>(progress, currentSize, totalSize));
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return asParser(parser).doOnNext(path -> progressConsumer.accept(new Progress<>(path)));
    }

    public Observable<String> asDownload(String destPath, Consumer<Progress<String>> progressConsumer) {
        return asDownload(destPath, 0L, progressConsumer);
    }
}
