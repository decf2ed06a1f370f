package com.zalrelio.rd.taoyuan.net;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zalrelio.rd.taoyuan.MyApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the backend requests: the path is put after API.getSERVER(), the path itself is the
 * request's tag (for cancelTag), and the station's token goes along as a header.
 */
public class HttpUtil {

    public static void init(Context context) {
        // Connecting gets 15 s, reading and writing 30 s each.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // OkGo needs the Application. This must run before any request is built.
        OkGo.getInstance().init((Application) context.getApplicationContext()).setOkHttpClient(client);
    }

    /**
     * Raw, so that the callback passed to execute decides the reply type.
     */
    @SuppressWarnings("rawtypes")
    public static PostRequest post(String url, HttpParams params) {
        // Tagged with the bare path, not the full address, so cancelTag with an API constant
        // matches whatever server is set.
        return OkGo.post(API.getSERVER() + url).tag(url).headers("token", token()).params(params);
    }

    /**
     * The digital library's requests; the library is served by the same backend.
     */
    @SuppressWarnings("rawtypes")
    public static PostRequest postsy(String url, HttpParams params) {
        return post(url, params);
    }

    /**
     * The QR-code requests of a station or a member.
     */
    @SuppressWarnings("rawtypes")
    public static PostRequest getUserMessagePost(String url, HttpParams params) {
        return post(url, params);
    }

    @SuppressWarnings("rawtypes")
    public static GetRequest get(String url, HttpParams params) {
        return OkGo.get(API.getSERVER() + url).tag(url).headers("token", token()).params(params);
    }

    /**
     * A file by its full address (attachments, books).
     */
    public static GetRequest<File> getFile(String url) {
        // Takes a full address rather than a path and sends no token. The tag is the whole
        // address.
        return OkGo.<File>get(url).tag(url);
    }

    public static void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    private static String token() {
        // Null before MyApplication.spUtils exists and for an empty token, so both cases pass the
        // same null.
        String token = MyApplication.spUtils == null ? null : MyApplication.getStudioToken();
        return TextUtils.isEmpty(token) ? null : token;
    }
}
