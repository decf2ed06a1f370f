/*
 * Footer row holding a centered 24dp progress spinner with 8dp of vertical padding.
 */
package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.huawei.hwmcommonui.utils.DensityUtil;

/**
 * 列表底部的加载更多提示 (进度圈), 加载时显示
 */
public class SoftFooter extends LinearLayout {
    private final ProgressBar mProgressBar;

    public SoftFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 8);
        setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context);
        int size = DensityUtil.dp2px(context, 24);
        addView(mProgressBar, new LayoutParams(size, size));
    }

    public void show() {
        mProgressBar.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Both the spinner and the row are set to GONE rather than INVISIBLE, so a hidden footer takes
     * no layout space.
     */
    public void hide() {
        mProgressBar.setVisibility(GONE);
        setVisibility(GONE);
    }
}
