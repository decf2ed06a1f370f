/*
 * Content of the floating window shown during screen sharing: a sharing label and a stop button on
 * a translucent dark background. The owner passes in the window's layout params through setParams.
 * Dragging then moves the window by rewriting params.x and params.y and calling updateViewLayout.
 * A release that moved less than 10 pixels on both axes returns to the meeting. The stop button
 * asks the native share API to stop sharing.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

/**
 * 共享屏幕时的悬浮窗: 显示"正在共享", 可拖动, 点击回到会议, 按钮停止共享
 */
public class ScreenShareFloatWindowView extends LinearLayout implements FloatWindowInterface {
    private static final String TAG = ScreenShareFloatWindowView.class.getSimpleName();

    private final WindowManager mWindowManager;

    /**
     * The fixed 96dp size is exposed through the getters for whoever builds the window's layout
     * params.
     */
    private final int mViewWidth;

    private final int mViewHeight;

    private WindowManager.LayoutParams mParams;

    private float mDownRawX;

    private float mDownRawY;

    private int mDownX;

    private int mDownY;

    public ScreenShareFloatWindowView(Context context) {
        super(context);
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        TextView sharingText = new TextView(context);
        sharingText.setTextColor(Color.WHITE);
        sharingText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_screen_sharing);
        addView(sharingText);
        Button stopButton = new Button(context);
        stopButton.setText(com.huawei.cloudlink.permission.R.string.hwmconf_stop_share);
        // The button handles its own touches, so pressing it does not start a drag of the window.
        stopButton.setOnClickListener(v -> {
            HCLog.i(TAG, "userClick stop share");
            NativeSDK.getConfShareApi().stopShare();
        });
        addView(stopButton);
        mViewWidth = DensityUtil.dp2px(context, 96);
        mViewHeight = DensityUtil.dp2px(context, 96);
    }

    /**
     * Without params the window does not move when dragged, but a tap still returns to the
     * meeting.
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                // Window position at touch down; the finger's offsets are added to it while
                // moving.
                mDownX = mParams == null ? 0 : mParams.x;
                mDownY = mParams == null ? 0 : mParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mParams != null) {
                    // Raw screen coordinates are used because the view moves together with the
                    // window. Example: down at raw x 300 with params.x 50, then the finger at 340,
                    // gives params.x 90.
                    mParams.x = mDownX + (int) (event.getRawX() - mDownRawX);
                    mParams.y = mDownY + (int) (event.getRawY() - mDownRawY);
                    mWindowManager.updateViewLayout(this, mParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A movement under 10 pixels on both axes is a tap
                if (Math.abs(event.getRawX() - mDownRawX) < 10 && Math.abs(event.getRawY() - mDownRawY) < 10) {
                    HCLog.i(TAG, "userClick ScreenShareFloatWindowView ");
                    ConfRouter.returnToConf();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the moves and the release of a gesture keep arriving.
        return true;
    }

    public int getmViewWidth() {
        return mViewWidth;
    }

    public int getmViewHeight() {
        return mViewHeight;
    }

    @Override
    public void onRelease() {
        // Releasing only removes the child views built in the constructor.
        removeAllViews();
    }

    /**
     * This window has no listeners to manage, so both hooks are empty.
     */
    @Override
    public void addListener() {
    }

    @Override
    public void removeListener() {
    }
}
