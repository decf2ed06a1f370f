/*
 * Detects the soft keyboard opening or closing by reading the window's visible frame on each
 * global layout pass. The first pass only records the frame's bottom, and later passes act only
 * when that bottom has moved. A gap of more than 300 pixels between the root view height and the
 * visible bottom counts as shown; the keyboard height is then saved through SoftBoardUtil and
 * reported only if it reaches a quarter of the screen height, and otherwise hidden is reported.
 */
package com.huawei.hwmchat.view.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.huawei.hwmchat.util.SoftBoardUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;

public class OnSoftBoardGLListener implements ViewTreeObserver.OnGlobalLayoutListener {
    OnSoftBoardListener listener;
    private Activity activity;
    /**
     * 0 means no frame has been measured yet.
     */
    private int lastBottom = 0;

    private int defEmotionViewHeight  = 200;

    public OnSoftBoardGLListener(Activity activity, OnSoftBoardListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        if (lastBottom == 0) {
            lastBottom = r.bottom;
            return;
        }
        if (lastBottom == r.bottom) {
            return;
        }

        int screenheight = activity.getWindow().getDecorView().getRootView().getHeight();
        int heightDistance = screenheight - r.bottom;
        int screenHeight = LayoutUtil.getDisplayWindowHeight(Utils.getApp());
        boolean isSoftboardShow = Math.abs(heightDistance) > 300;
        // minimum soft board height is a quarter of the screen height
        defEmotionViewHeight = DeviceUtil.getScreenHeight() >> 2;

        if (!isSoftboardShow) {
            if (listener != null) {
                listener.onSoftBoardHidden();
            }
        } else {
            int otherHeight = 0;
            if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                otherHeight = LayoutUtil.getNotChHeight(activity);
            }
            // Example: display height 2000, visible bottom 1200 and a portrait notch height of 80
            // give 880; with a screen height of 2400 the threshold is 600, so 880 is reported.
            int height = screenHeight - r.bottom + otherHeight;

            SoftBoardUtil.saveSoftBoardHeight(height, activity);

            if (listener != null && height >= defEmotionViewHeight) {
                listener.onSoftBoardShown(height);
            }
        }

        // Recorded after every change, so the same bottom on the next pass is ignored.
        lastBottom = r.bottom;
    }

    public interface OnSoftBoardListener {
        void onSoftBoardShown(int softBoardHeight);

        void onSoftBoardHidden();
    }
}
