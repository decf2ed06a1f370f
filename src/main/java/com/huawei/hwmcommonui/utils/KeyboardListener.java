/*
 * Detects the soft keyboard opening or closing by measuring the visible display frame of an
 * activity's decor view on each global layout pass. The first pass records a baseline height.
 * Later passes compare the new visible height with that baseline; when it shrank or grew by more
 * than 200 pixels, the change is reported in dp through the callback and becomes the new baseline.
 * Callers use setListener, which builds the watcher and then attaches the callback.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class KeyboardListener {

    /**
     * Attached after construction; while it is null, layout passes still move the baseline but
     * report nothing.
     */
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    /**
     * Last accepted visible height in pixels; zero means no baseline has been taken yet.
     */
    private int rootViewVisibleHeight;

    private View keyboardRootView;

    /**
     * 回调接口
     */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public KeyboardListener(Activity activity) {
        if (activity == null) {
            return;
        }
        //获取Activity的根视图
        if (null == activity.getWindow()) {
            return;
        }
        keyboardRootView = activity.getWindow().getDecorView();
        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        keyboardRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //获取当前根视图在屏幕上显示的大小
            Rect r = new Rect();
            keyboardRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first pass only seeds the baseline, so no event is ever reported for the initial
            // layout.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            //根视图显示高度变小超过200，可以看作软键盘显示了
            float scale = activity.getResources().getDisplayMetrics().density;
            // Example: baseline 1920 px, visible 1100 px, density 2.75 gives 820 px, which is over
            // 200, so it reports (int)(820 / 2.75 + 0.5) = 298 dp. A change of 200 px or less
            // keeps the old baseline for later comparisons.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (null != onSoftKeyBoardChangeListener) {
                    onSoftKeyBoardChangeListener.keyBoardShow((int) ((rootViewVisibleHeight - visibleHeight) / scale + 0.5f));
                }
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            //根视图显示高度变大超过200，可以看作软键盘隐藏了
            if (visibleHeight - rootViewVisibleHeight > 200) {
                if (null != onSoftKeyBoardChangeListener) {
                    onSoftKeyBoardChangeListener.keyBoardHide((int) ((visibleHeight - rootViewVisibleHeight) / scale + 0.5f));
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * 回调
     *
     * @param activity                      当前Activity界面
     * @param onSoftKeyBoardChangeListener  回调接口
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        KeyboardListener keyboardListener = new KeyboardListener(activity);
        keyboardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }
}
