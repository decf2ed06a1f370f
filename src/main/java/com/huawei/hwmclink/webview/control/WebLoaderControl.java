/*
 * Sets up and tears down the hybrid web view for one controller. The constructor wraps a PageLoad
 * as both the web view client and the chrome client and turns off file and content URL access;
 * after that, loadPage opens the configured URL. onResume and onPause pass the lifecycle through.
 * onDestroy detaches the view, then either leaves it on a blank page for mini programs or destroys
 * it.
 */
package com.huawei.hwmclink.webview.control;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmclink.webview.view.GalaxyHybridViewController;
import com.huawei.hwmclink.webview.view.webview.GHWebChromeClient;
import com.huawei.hwmclink.webview.view.webview.GHWebView;
import com.huawei.hwmclink.webview.view.webview.GHWebViewClient;
import com.huawei.hwmlogger.HCLog;

public class WebLoaderControl {

    /**
     * Blank page URL; PageLoad skips its page-start handling for it, and GHConfigModel uses the
     * same text as its default request URL.
     */
    public static final String BLANK = "about:blank";

    private static final String TAG = WebLoaderControl.class.getSimpleName();

    public GHWebView ghWebView;

    public GHConfigModel ghConfigModel;

    private GalaxyHybridViewController viewController;

    private PageLoad pageLoad;

    public WebLoaderControl(GalaxyHybridViewController viewController, GHConfigModel ghConfigModel, GHWebView ghWebView) {
        this.viewController = viewController;
        this.ghConfigModel = ghConfigModel;
        this.ghWebView = ghWebView;

        initWebView();
    }

    private void initWebView() {
        pageLoad = new PageLoad(viewController);
        ghWebView.setWebViewClient(new GHWebViewClient(pageLoad));
        ghWebView.setWebChromeClient(new GHWebChromeClient(pageLoad));

        ghWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        ghWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        ghWebView.getSettings().setAllowFileAccess(false);
        ghWebView.getSettings().setAllowContentAccess(false);
    }

    public void loadPage() {
        // With no configuration there is nothing to load, so the hosting activity is closed.
        if (ghConfigModel == null) {
            viewController.getCurActivity().finish();
        } else {
            // The configured URL is percent-decoded before loading, so "a%20b" loads as "a b".
            ghWebView.loadUrl(Uri.decode(ghConfigModel.getRequestURL()));
        }
    }

    public void onResume() {
        ghWebView.onResume();
    }

    public void onPause() {
        ghWebView.onPause();
    }

    public void onDestroy() {
        if (ghWebView == null) {
            return;
        }
        // The view leaves its parent before it is cleared; the cast assumes that parent is a
        // ViewGroup.
        ViewParent parent = ghWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(ghWebView);
        }
        ghWebView.clearCache(true);
        ghWebView.clearHistory();
        // The choice reads the configuration through the controller, not through the ghConfigModel
        // field set in the constructor.
        if (!TextUtils.isEmpty(viewController.getGHConfigModel().getSmartProgramID())) {
            // Mini programs keep the web view alive and only navigate it to a blank page
            ghWebView.loadUrl(BLANK);
        } else {
            ghWebView.stopLoading();
            ghWebView.removeAllViews();
            ghWebView.destroy();
            HCLog.i(TAG, "destroy webview");
        }
    }
}
