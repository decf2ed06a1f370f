/*
 * WebViewClient that turns WebView callbacks into ILoadPage calls with string URLs. The ILoadPage
 * can supply intercepted responses, but navigation always proceeds in the WebView itself.
 */
package com.huawei.hwmclink.webview.view.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient 把页面开始 / 结束 / 错误 / 拦截 / 跳转交给 ILoadPage
 */
public class GHWebViewClient extends WebViewClient {
    private final ILoadPage mLoadPage;

    public GHWebViewClient(ILoadPage loadPage) {
        mLoadPage = loadPage;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mLoadPage.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mLoadPage.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The URL is null when the request has none, so ILoadPage methods must accept a null url.
        String url = request.getUrl() == null ? null : request.getUrl().toString();
        mLoadPage.forwardUrl(view, url);
        // false lets the WebView load the URL itself, so forwardUrl only observes the navigation.
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl() == null ? null : request.getUrl().toString();
        WebResourceResponse response = mLoadPage.shouldInterceptRequest(view, url);
        // A null from ILoadPage falls back to the default, which lets the WebView load the request
        // normally.
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String url = request.getUrl() == null ? null : request.getUrl().toString();
        // The description is a CharSequence. String.valueOf turns a null description into the text
        // "null".
        mLoadPage.onReceivedError(view, url, error.getErrorCode(), String.valueOf(error.getDescription()));
    }
}
