/*
 * Turns JSON responses into two outcomes for subclasses: success with the parsed body, or error
 * with a readable message. onSuccess treats the body as a BaseResult and branches on its code,
 * while onError maps the failure exception to a message. A 302 code outside the login screen
 * instead shows a toast and logs the user out without calling either hook.
 */
package com.zalrelio.rd.taoyuan.net.callback;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.ui.login.LoginActivity;
import com.zalrelio.rd.taoyuan.utils.ActivityUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class MyCallBack<T> extends JsonCallback<T> {
    private static final String TAG = MyCallBack.class.getSimpleName();

    public MyCallBack() {
    }

    public MyCallBack(Class<T> type) {
        super(type);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T result = response.body();
        if (result != null) {
            BaseResult result2;
            try {
                // T is expected to be a BaseResult; any other body type is rethrown as a
                // ClassCastException naming the expected generic form.
                result2 = (BaseResult) result;
            } catch (Exception e) {
                e.printStackTrace();
                throw new ClassCastException("类型转换异常,请使用正确的泛型参数BaseResult<you bean>");
            }
            // 请求成功code为1、0或200
            if (result2.getCode() == 1 || result2.getCode() == 0 || result2.getCode() == 200) {
                success(result);
            } else if (result2.getCode() == 302) {
                // On the login screen a 302 is reported through error; anywhere else the message
                // is toasted and MyApplication.loginOut runs, and neither success nor error is
                // called.
                if (ActivityUtils.getTopActivity() instanceof LoginActivity) {
                    error(result2.getMsg());
                } else {
                    ToastUtils.showToast(result2.getMsg());
                    MyApplication.loginOut();
                }
            } else {// 请求未成功
                // An empty msg falls back to data.toString(), or to the response message when data is null.
                error(!TextUtils.isEmpty(result2.getMsg()) ? result2.getMsg()
                        : result2.getData() != null ? result2.getData().toString() : response.message());
            }
        } else {
            // 请求结果为null
            error(response.message());
        }
    }

    @Override
    public void onError(Response<T> response) {
        Throwable ep = response.getException();
        // Unknown host and refused connection both give the same network message; an HttpException
        // passes its own message through unchanged.
        if (ep instanceof UnknownHostException || ep instanceof ConnectException) {
            Log.d(TAG, "您好，网络异常，请稍后重试");
            error("您好，网络异常，请稍后重试");
        } else if (ep instanceof SocketTimeoutException) {
            Log.d(TAG, "网络连接超时");
            error("网络连接超时");
        } else if (ep instanceof HttpException) {
            Log.d(TAG, "服务端响应404或500");
            HttpException httpEp = (HttpException) ep;
            error(httpEp.getMessage());
        } else if (ep instanceof StorageException) {
            Log.d(TAG, "SD卡不存在或没有权限");
            error("SD卡不存在或没有权限");
        } else if (ep instanceof IllegalStateException) {
            String message = ep.getMessage();
            Log.d(TAG, message);
            error(message);
        } else {
            // The fallback appends the raw body text, if it can be read, to the message; a read
            // failure is ignored and leaves remsg empty, and a null exception gets the fixed
            // unknown-error prefix plus the response message.
            String remsg = "";
            try {
                if (response != null && response.getRawResponse() != null && response.getRawResponse().body() != null) {
                    remsg = response.getRawResponse().body().string();
                }
            } catch (IOException ex) {
            }
            if (ep == null) {
                error("连接服务器时发生未知错误~" + response.message() + remsg);
            } else {
                error(ep.toString() + remsg);
            }
        }
    }

    /**
     * Receives the whole body object, not only its data.
     */
    public abstract void success(T result);

    public abstract void error(String error);
}
