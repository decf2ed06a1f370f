/*
 * Callbacks that a page host implements to follow loading. GHWebViewClient and GHWebChromeClient
 * forward page start, finish, progress, title, error, navigation and request interception events.
 * The other methods expose the view controller, the history URLs and a config flag.
 */
package com.huawei.hwmclink.webview.view.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.hwmclink.webview.view.GalaxyHybridViewController;

import java.util.List;

/**
 * 页面加载过程的回调 (由 GHWebViewClient / GHWebChromeClient 转来)
 */
public interface ILoadPage {
    GalaxyHybridViewController getViewController();

    boolean isLoadImage(String url);

    /**
     * Return null to let the WebView load the request itself.
     */
    WebResourceResponse shouldInterceptRequest(WebView webView, String url);

    void onPageFinished(WebView webView, String url);

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onReceivedTitle(String url, String title);

    void onProgressChanged(WebView webView, int newProgress);

    void forwardUrl(WebView webView, String url);

    void onReceivedError(WebView view, String url, int errorCode, String description);

    List<String> getHistoryUrl();

    boolean hasConfig();

    void setHasConfig(boolean isConfig);
}
