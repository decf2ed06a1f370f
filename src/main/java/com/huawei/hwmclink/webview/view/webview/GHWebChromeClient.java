/*
 * Chrome client that runs WebView's default handling first and then forwards progress and page
 * titles to the ILoadPage given at construction.
 */
package com.huawei.hwmclink.webview.view.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient 把加载进度与标题交给 ILoadPage
 */
public class GHWebChromeClient extends WebChromeClient {
    private final ILoadPage mLoadPage;

    public GHWebChromeClient(ILoadPage loadPage) {
        mLoadPage = loadPage;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mLoadPage.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Passes the view's current URL along with the title, so the receiver can tell which page
        // the title belongs to.
        mLoadPage.onReceivedTitle(view.getUrl(), title);
    }
}
