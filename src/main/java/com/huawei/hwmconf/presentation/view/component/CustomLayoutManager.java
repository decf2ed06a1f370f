/*
 * Linear layout manager that multiplies every scroll step by a ratio before layout consumes it. A
 * ratio of 1.0 keeps normal speed.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可调滚动速度的 LinearLayoutManager
 */
public class CustomLayoutManager extends LinearLayoutManager {
    private double mSpeedRatio = 1.0;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public void setSpeedRatio(double speedRatio) {
        mSpeedRatio = speedRatio;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: with ratio 0.5 and dy 40, the base class is asked to scroll 20. If all 20 are
        // consumed, the full 40 is reported, so RecyclerView treats the whole gesture step as
        // used.
        int scrolled = super.scrollVerticallyBy((int) (mSpeedRatio * dy), recycler, state);
        return scrolled == (int) (mSpeedRatio * dy) ? dy : scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Horizontal scrolling follows the same scaling and reporting rule as vertical scrolling.
        int scrolled = super.scrollHorizontallyBy((int) (mSpeedRatio * dx), recycler, state);
        return scrolled == (int) (mSpeedRatio * dx) ? dx : scrolled;
    }
}
