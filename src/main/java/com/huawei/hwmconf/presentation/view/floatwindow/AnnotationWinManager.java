/*
 * Places two overlay windows through the system WindowManager for annotating during screen
 * sharing: a full-screen drawing view and a toolbar along the bottom. showAnnotationToolbar
 * creates each view only if it is absent, so repeated calls add no duplicates, and it routes the
 * toolbar's tool switches to the drawing view. destroy removes both windows, releases the drawing
 * view and clears the fields, so a later show builds fresh windows.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmconf.presentation.view.component.AnnoToolBar;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

/**
 * 共享屏幕时标注: 全屏的标注绘制窗 (AnnotationDrawingView) 与其下方的标注工具栏 (AnnoToolBar)
 */
public class AnnotationWinManager {
    private static final String TAG = AnnotationWinManager.class.getSimpleName();

    private final WindowManager mWindowManager;

    private AnnotationDrawingView mDrawingView;

    private AnnoToolBar mToolBar;

    public AnnotationWinManager() {
        mWindowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
    }

    public void showAnnotationToolbar() {
        HCLog.i(TAG, " showAnnotationToolbar ");
        Context context = Utils.getResContext();
        if (mDrawingView == null) {
            mDrawingView = new AnnotationDrawingView(context);
            mWindowManager.addView(mDrawingView, buildParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        if (mToolBar == null) {
            mToolBar = new AnnoToolBar(context);
            mToolBar.setAnnotSwitchListener(annotType -> {
                // The null check covers a tool switch that arrives after destroy has cleared the
                // drawing view.
                if (mDrawingView != null) {
                    mDrawingView.handleAnnotSwitch(annotType);
                }
            });
            mWindowManager.addView(mToolBar, buildParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private WindowManager.LayoutParams buildParams(int width, int height, int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.packageName = Utils.getApp().getPackageName();
        // The window type for floating windows comes from LayoutUtil.
        params.type = LayoutUtil.getFloatWinLayoutParamsType();
        params.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE leaves key input and the keyboard with whatever window is underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        return params;
    }

    public void destroy() {
        HCLog.i(TAG, " destroy ");
        removeView(mToolBar);
        mToolBar = null;
        if (mDrawingView != null) {
            // The drawing view is released while it is still attached, just before its window is
            // removed.
            mDrawingView.onRelease();
        }
        removeView(mDrawingView);
        mDrawingView = null;
    }

    private void removeView(View view) {
        // A view that was never attached has no parent, and removeViewImmediate would throw for
        // it, so such views are skipped.
        if (view != null && view.getParent() != null) {
            mWindowManager.removeViewImmediate(view);
        }
    }
}
