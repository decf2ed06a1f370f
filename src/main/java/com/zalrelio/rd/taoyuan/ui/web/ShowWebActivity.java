/*
 * Shows a web page with a title bar. start passes the title and address as extras; initView sets
 * up the title and the WebView, and initData loads the address. The back button walks back through
 * the page history before it closes the screen, and onDestroy releases the WebView.
 */
package com.zalrelio.rd.taoyuan.ui.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

/**
 * Shows a web page under a title; links open in the same view.
 */
public class ShowWebActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_web;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // ChangeTextViewSpace divides by ten, so 5 gives letter spacing of half the text size.
        tvTitle.setSpacing(5);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of going to an
        // outside browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        // Back steps through the pages opened inside the view first and only closes the screen
        // when none are left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity itself is torn down.
        webview.destroy();
        super.onDestroy();
    }
}
