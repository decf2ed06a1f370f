/*
 * Tracks page loading for one hybrid web view and receives its callbacks through the client
 * objects WebLoaderControl builds around it. A page start records its URL in a history list
 * without consecutive repeats, shows the loading view and starts a 10 second timer. A page finish
 * or load error cancels the timer and hides the loading view. If the timer fires first, it hides
 * the loading view instead.
 */
package com.huawei.hwmclink.webview.control;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.hwmclink.webview.view.GalaxyHybridViewController;
import com.huawei.hwmclink.webview.view.webview.ILoadPage;
import com.huawei.hwmlogger.HCLog;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PageLoad implements ILoadPage {
    private static final String TAG = PageLoad.class.getSimpleName();

    /**
     * Timeout in milliseconds (10 seconds) before the timer hides the loading view.
     */
    private static final int TIME_OUT = 10 * 1000;

    private GalaxyHybridViewController viewController;

    /**
     * Holds the pending timeout and is null whenever none is armed, because both the cancel path
     * and the timer task clear it.
     */
    private Timer timer;

    /**
     * Matched case-insensitively against the end of the whole URL, so a query string defeats the
     * match: "a.PNG" matches, but "a.png?v=1" does not.
     */
    private String[] imgeSuffix = {
            ".bmp", ".dib", ".gif", ".jfif", ".jpe", ".jpeg", ".jpg", ".png", ".tif", ".tiff"
    };

    /**
     * URLs of started pages in start order, with consecutive repeats collapsed; getHistoryUrl
     * hands out this live list.
     */
    private List<String> historyUrl = new ArrayList<>();

    /**
     * Only stored and returned; nothing in this class acts on it.
     */
    private boolean isConfig = false;

    PageLoad(GalaxyHybridViewController viewController) {
        this.viewController = viewController;
    }

    @Override
    public GalaxyHybridViewController getViewController() {
        return viewController;
    }

    @Override
    public boolean isLoadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String suffix : imgeSuffix) {
            if (url.toLowerCase().endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        WebResourceResponse response = null;
        // Both conditions must hold, so an image on another host, or a localhost URL that is not
        // an image, gets null and the web view loads it normally.
        if (isLoadImage(url) && url.startsWith("http://localhost/")) {
            try (PipedOutputStream outputStream = new PipedOutputStream(); PipedInputStream input = new PipedInputStream(outputStream)) {
                response = new WebResourceResponse("image/png", "UTF-8", input);
            } catch (Exception e) {
                HCLog.e(TAG, "[shouldInterceptRequest]: " + e.toString());
            }
        }
        return response;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        HCLog.i(TAG, "onPageFinished");
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        cancelTimeKeeper();
        if (viewController != null) {
            viewController.hideLoading();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        HCLog.i(TAG, "onPageStarted");
        // The blank page that WebLoaderControl loads when it keeps a mini program's view is
        // skipped, so it never enters the history or shows the loading view.
        if (WebLoaderControl.BLANK.equals(url)) {
            return;
        }
        addHistoryUrl(url);
        // Each new page restarts the timeout, replacing any timer left from an earlier start.
        setTimeKeeper(webView);
        if (viewController != null) {
            viewController.showLoading();
        }
    }

    @Override
    public void onReceivedTitle(String url, String title) {
        HCLog.i(TAG, "[onReceivedTitle]: should set title");
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {

    }

    @Override
    public void forwardUrl(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only this marker is handled, by acting as a back press on the hosting activity; any
        // other URL does nothing here.
        if (url.contains("inappbrowserref_close_url")) {
            if (viewController != null) {
                viewController.getCurActivity().onBackPressed();
                return;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, String url, int errorCode, String description) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A missing favicon neither hides the loading view nor stops the timeout.
        if (url.endsWith("favicon.ico") && errorCode == 404) {
            return;
        }
        if (viewController == null || viewController.getGHConfigModel() == null) {
            HCLog.e(TAG, "viewController or viewController.getGHConfigModel is null");
            return;
        }
        viewController.hideLoading();
        // Matches the configured request URL with or without one trailing slash, for example "x"
        // and "x/"; a match is only logged.
        if (url.equals(viewController.getGHConfigModel().getRequestURL())
                || url.equals(viewController.getGHConfigModel().getRequestURL() + "/")) {
            HCLog.e(TAG, "[onReceivedError]: STATUS_PAGE_ERROR");
        }
        cancelTimeKeeper();
    }

    @Override
    public List<String> getHistoryUrl() {
        return historyUrl;
    }

    @Override
    public boolean hasConfig() {
        return isConfig;
    }

    @Override
    public void setHasConfig(boolean isConfig) {
        this.isConfig = isConfig;
    }

    private void addHistoryUrl(String url) {
        // Adds only when the list is empty or its last entry differs: starts of a, a, b, a give
        // [a, b, a].
        if (historyUrl.isEmpty() || !historyUrl.get(historyUrl.size() - 1).equals(url)) {
            historyUrl.add(url);
        }
    }

    private void setTimeKeeper(View view) {
        // Cancelling first leaves the field null, so the check below always creates a fresh Timer;
        // a cancelled java.util.Timer cannot accept new tasks.
        cancelTimeKeeper();
        if (timer == null) {
            timer = new Timer();
        }
        // Scheduled with a 1 ms period, but the task cancels its own timer on its first run, so it
        // fires once after TIME_OUT.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                timer.purge();
                timer = null;
                // TimerTask runs on the timer's background thread, so hiding the loading view is
                // posted to the view's UI thread.
                view.post(() -> viewController.hideLoading());
            }
        }, TIME_OUT, 1);
    }

    private void cancelTimeKeeper() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
