/*
 * Builds a NavigationBar from options collected in its Builder. The Builder constructor stores the
 * context in a static weak reference, which the NavigationUtil constructor reads when it calls
 * createView. So builder() should be called before another Builder is created. The constructor
 * then applies only the options that were set, and callers get both the inflated view and the bar
 * for later changes.
 */
package com.huawei.hwmcommonui.ui.popup.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 导航栏工具类
 */
public class NavigationUtil {
    /**
     * Shared by every instance: with Builder(a) and then Builder(b), calling builder() on the
     * first still inflates with b.
     */
    private static WeakReference<Context> mContextReference;

    private NavigationBar mNavigationBar;

    private View navigationView;

    private NavigationUtil(Builder builder) {
        mNavigationBar = new NavigationBar();
        // The view is created before any setter runs, because the setters work on the views it
        // looks up.
        navigationView = mNavigationBar.createView(mContextReference);
        if (!TextUtils.isEmpty(builder.backStr)) {
            mNavigationBar.setBackTextView(builder.backStr);
        }
        if (builder.mNavigationCallBack != null) {
            mNavigationBar.setNavigationCallback(builder.mNavigationCallBack);
        }
        if (!TextUtils.isEmpty(builder.sureStr)) {
            mNavigationBar.setSureTextView(builder.sureStr);
        }
        // The image is applied only for a positive id; when text is also set, the image is moved
        // to the start of the text instead of the parent's end.
        if (builder.sureImgResp > 0) {
            mNavigationBar.setSureTextBgImg(builder.sureImgResp);
            if (!TextUtils.isEmpty(builder.sureStr)) {
                mNavigationBar.alignSureImgToTextStart();
            }
        }
        if (builder.sureFontSize > 0) {
            mNavigationBar.setSureTextSize(builder.sureFontSize);
        }
        // Zero means unset, so a color value of 0 is never applied; the value goes to setTextColor
        // as a color and is not resolved as a resource.
        if (builder.sureFontColor != 0) {
            mNavigationBar.setSureTextColor(builder.sureFontColor);
        }
    }

    /**
     * 获取导航栏
     *
     * @return 导航栏
     */
    public View getNavigationView() {
        return navigationView;
    }

    /**
     * 获取导航栏，重新设置属性
     *
     * @return NavigationBar
     */
    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    /**
     * NavigationUtil构建器
     */
    public static class Builder {
        private String backStr;

        private String sureStr;

        private NavigationCallback mNavigationCallBack;

        /**
         * The constructor ignores zero or negative values here, and does the same for font sizes.
         */
        private int sureImgResp;

        private int sureFontSize;

        private int sureFontColor;

        /**
         * Builder
         *
         * @param context 上下文
         */
        public Builder(Context context) {
            mContextReference = new WeakReference<>(context);
        }

        /**
         * 设置返回文字
         *
         * @param backStr 返回字符串
         * @return builder
         */
        public Builder setBackStr(String backStr) {
            this.backStr = backStr;
            return this;
        }

        /**
         * 设置确认文字
         *
         * @param sureStr 确认字符串
         * @return builder
         */
        public Builder setSureStr(String sureStr) {
            this.sureStr = sureStr;
            return this;
        }

        /**
         * 设置监听器
         *
         * @param navigationCallBack NavigationCallBack
         * @return builder
         */
        public Builder setNavigationCallBack(NavigationCallback navigationCallBack) {
            this.mNavigationCallBack = navigationCallBack;
            return this;
        }

        /**
         * 设置确认按钮图片
         *
         * @param sureImgResp 确认按钮图片
         * @return builder
         */
        public Builder setSureImgResp(int sureImgResp) {
            this.sureImgResp = sureImgResp;
            return this;
        }

        /**
         * 设置确认按钮文字大小
         *
         * @param fontSize 按钮文字大小
         * @return builder
         */
        public Builder setSureTextSize(int fontSize) {
            this.sureFontSize = fontSize;
            return this;
        }

        /**
         * 设置确认按钮文字颜色
         *
         * @param sureTextColorRes res
         * @return builder
         */
        public Builder setSureTextColor(int sureTextColorRes) {
            this.sureFontColor = sureTextColorRes;
            return this;
        }

        /**
         * Each call builds a new NavigationUtil and inflates a new view.
         */
        public NavigationUtil builder() {
            return new NavigationUtil(this);
        }
    }
}
