// Stands in for OkGo's Request: url, tag, params and headers of one call, run on okhttp3 with the
// callback methods delivered on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected Headers.Builder headers = new Headers.Builder();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        // Only the url params are copied; OkGo's HttpParams also carries file params, which this
        // stub drops.
        if (params != null) this.params.urlParamsMap.putAll(params.urlParamsMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) headers.set(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The okhttp request this call sends. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder() {
        return new okhttp3.Request.Builder().headers(headers.build()).tag(tag);
    }

    /**
     * Sends the request. onStart runs at once; the reply is converted by the callback on the
     * network thread; onSuccess or onError and then onFinish run on the main thread. A call
     * cancelled through its tag gets only onFinish.
     */
    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        final Handler delivery = OkGo.getInstance().getDelivery();
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (final RuntimeException e) {
            // a url okhttp can't parse
            deliverError(delivery, callback, Response.<T>error(null, null, e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    delivery.post(callback::onFinish);
                    return;
                }
                deliverError(delivery, callback, Response.<T>error(call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    okhttp3.Response buffered = buffer(raw);
                    deliverError(delivery, callback, Response.<T>error(call, buffered, new HttpException(code, raw.message())));
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    final Response<T> response = Response.success(body, call, raw);
                    delivery.post(() -> {
                        callback.onSuccess(response);
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    if (call.isCanceled()) {
                        delivery.post(callback::onFinish);
                        return;
                    }
                    // the body is spent by the conversion: hand on the reply with an empty one
                    ResponseBody spent = raw.body();
                    if (spent != null) spent.close();
                    okhttp3.Response rest = raw.newBuilder()
                            .body(ResponseBody.create(spent == null ? null : spent.contentType(), ""))
                            .build();
                    deliverError(delivery, callback, Response.<T>error(call, rest, t));
                }
            }
        });
    }

    private static <T> void deliverError(Handler delivery, final AbsCallback<T> callback, final Response<T> response) {
        delivery.post(() -> {
            callback.onError(response);
            callback.onFinish();
        });
    }

    /** The reply with its body read into memory, so the error handler can still read it. */
    private static okhttp3.Response buffer(okhttp3.Response raw) {
        ResponseBody body = raw.body();
        if (body == null) return raw;
        byte[] bytes;
        try {
            bytes = body.bytes();
        } catch (IOException e) {
            bytes = new byte[0];
        } finally {
            body.close();
        }
        return raw.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
    }
}
