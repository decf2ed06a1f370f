/*
 * The contract that WebLoaderControl and other collaborators use to reach the hosting web page.
 * Through it they read and replace its GHConfigModel and web view, show or hide loading, and set
 * the title.
 */
package com.huawei.hwmclink.webview.view;

import android.app.Activity;

import com.huawei.hwmclink.webview.control.WebLoaderControl;
import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmclink.webview.view.webview.GHWebView;

public interface GalaxyHybridViewController {

    /**
     * Intent extra key for a serialized GHConfigModel. The activity checks this key before the
     * separate requestUrl extras.
     */
    String CONFIG_MODEL = "config_model";

    /**
     * 获取当前Activity
     *
     * @return Activity
     */
    Activity getCurActivity();

    /**
     * 获取页面控制类
     *
     * @return webLoaderControl
     */
    WebLoaderControl getWebLoaderControl();

    /**
     * 获取webview
     *
     * @return webView
     */
    GHWebView getGHWebView();

    /**
     * 设置配置参数
     *
     * @param configModel
     */
    void setGHConfigModel(GHConfigModel configModel);

    /**
     * 获取配置参数
     *
     * @return configModel
     */
    GHConfigModel getGHConfigModel();

    /**
     * 展示loading框
     */
    void showLoading();

    /**
     * 隐藏loading框
     */
    void hideLoading();

    /**
     * 设置标题
     */
    void setTitle(String title);
}
