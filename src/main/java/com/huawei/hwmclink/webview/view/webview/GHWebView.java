/*
 * A WebView whose every constructor applies one fixed configuration through settingWebView.
 * JavaScript, DOM storage and an app cache in the app's cache directory are turned on.
 * Content-provider access, geolocation, cross-origin access from file URLs and mixed content are
 * turned off. Remote contents debugging follows the app's debuggable flag, and the view renders on
 * a hardware layer.
 */
package com.huawei.hwmclink.webview.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.huawei.hwmlogger.HCLog;

import java.io.IOException;

public class GHWebView extends WebView {
    public static final String VERSION = "1.0.0";

    private static final String TAG = GHWebView.class.getSimpleName();

    public GHWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingWebView();
    }

    public GHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingWebView();
    }

    public GHWebView(Context context) {
        super(context);
        settingWebView();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests a redraw on every measure pass, before the normal measurement runs.
        this.invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 配置WebView设置
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    public void settingWebView() {

        // settingWebView is public and only writes settings, so calling it again after
        // construction reapplies the same values.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        String cachePath = "";
        try {
            // getCanonicalPath can throw IOException and the catch only logs it, so on failure the
            // app cache path stays unset while the app cache is still enabled below.
            cachePath = getContext().getCacheDir().getCanonicalPath();
            settings.setAppCachePath(cachePath);
        } catch (IOException e) {
            HCLog.e(TAG, "settingWebView getCacheDir().getCanonicalPath() exception");

        }
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(true);
        // With built-in zoom on and display controls off, pinch zoom works without on-screen zoom
        // buttons.
        settings.setDisplayZoomControls(false);

        settings.setAllowContentAccess(false);
        settings.setGeolocationEnabled(false);

        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setAllowFileAccessFromFileURLs(false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop on, so on older releases this setting
            // keeps the platform default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_DEBUGGABLE is one bit in ApplicationInfo.flags, so the mask tests just that
            // bit: debuggable builds allow remote inspection and others do not.
            boolean debuggable = (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // setWebContentsDebuggingEnabled is static, so it applies to every WebView in the
            // process, not only this one.
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }


}
