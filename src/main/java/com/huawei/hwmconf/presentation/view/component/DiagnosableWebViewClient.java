/*
 * Logs page loads and load errors of a WebView for diagnosis, and keeps the default WebViewClient
 * behaviour by calling super in each callback. Only page-finished events are forwarded, to the
 * optional Listener. HTTP errors are logged with request details (URL, main-frame flag, gesture,
 * method, headers) and response details (status, reason, headers).
 */
package com.huawei.hwmconf.presentation.view.component;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

public class DiagnosableWebViewClient extends WebViewClient {

    private static final String TAG = DiagnosableWebViewClient.class.getSimpleName();

    /**
     * Optional; while null, finished pages are only logged.
     */
    private Listener mListener;

    public interface Listener {
        void onPageFinished(WebView view, String url);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        HCLog.i(TAG, "onPageStarted  url: " + StringUtil.formatString(url));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        HCLog.i(TAG, "onPageFinished  url: " + StringUtil.formatString(url));
        super.onPageFinished(view, url);
        // The listener runs after the default handling, and only if one was set.
        if (mListener != null) {
            mListener.onPageFinished(view, url);
        }
    }

    /**
     * The request and response getters used here need API 21, hence this annotation on the
     * callback and on both helpers.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        String diagnoseInfo = "onReceivedHttpError " + printWebResourceRequest(request) +
                printWebResourceResponse(errorResponse);
        HCLog.i(TAG, diagnoseInfo);
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String diagnoseInfo = "onReceivedError " + " errorCode: " + errorCode +
                " description: " + description + " failingUrl: " + failingUrl;
        HCLog.i(TAG, diagnoseInfo);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String diagnoseInfo = "onReceivedSslError  " + (error != null ? error.toString() : "");
        HCLog.i(TAG, diagnoseInfo);
        // With no handler there is nothing to proceed or cancel, so the method returns right after
        // logging.
        if (handler == null) {
            HCLog.i(TAG, "SslErrorHandler is null");
            return;
        }
        if ("release".equals("debug")) {
            handler.proceed();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private String printWebResourceRequest(WebResourceRequest request) {
        // A null request or response adds an empty string, so the log line is still written.
        if (request == null) {
            return "";
        }
        return " WebResourceRequest uri: " + request.getUrl() +
                " isForMainFrame: " + request.isForMainFrame() +
                " hasGesture: " + request.hasGesture() +
                " method: " + request.getMethod() +
                " headers: " + request.getRequestHeaders();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private String printWebResourceResponse(WebResourceResponse errorResponse) {
        if (errorResponse == null) {
            return "";
        }
        return " WebResourceResponse statusCode: " + errorResponse.getStatusCode() +
                " reasonPhrase: " + errorResponse.getReasonPhrase() +
                " responseHeaders: " + errorResponse.getResponseHeaders();
    }
}
