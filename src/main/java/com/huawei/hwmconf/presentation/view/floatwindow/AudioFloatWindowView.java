/*
 * Draggable overlay that shows elapsed call time and returns to the conference when tapped. The
 * constructor reads the view size from its layout params, caches the status bar height, shows the
 * starting time and starts a one-thread scheduler. Each second the scheduler adds one to
 * audioCallTime and posts a text update to the global handler. Touch moves reposition the window
 * through WindowManager, using the params that setParams must supply before the first drag.
 * onRelease stops the scheduler and resetCallTime restarts it from zero.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.rom.MiuiUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioFloatWindowView extends LinearLayout implements FloatWindowInterface {

    private static final String TAG = AudioFloatWindowView.class.getSimpleName();

    private ScheduledExecutorService service;

    private TextView showTimeView;
    /**
     * Elapsed call time; it is incremented on the scheduler thread and read by the posted text
     * updates.
     */
    private long audioCallTime = 0;

    /**
     * Touch point inside the view at ACTION_DOWN; it is subtracted from the screen position so the
     * grabbed point stays under the finger.
     */
    private float xInView;

    private float yInView;

    /**
     * Screen position at ACTION_DOWN, compared on ACTION_UP with the last position to tell a tap
     * from a drag.
     */
    private float xDownInScreen;

    private float yDownInScreen;

    private float xInScreen;

    private float yInScreen;

    private int mViewWidth;

    private int mViewHeight;

    /**
     * Static, so every instance shares the value the latest constructor stored; it is subtracted
     * from raw Y coordinates.
     */
    private static int mStatusBarHeight;

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mParams;
    private ImageView inviteOperateImage;
    private Animation blinkAnimation;

    public AudioFloatWindowView(Context context, long inCallTime) {
        super(context);
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.hwmconf_audio_float_layout, this);
        View view = findViewById(R.id.audio_float_window_layout);
        showTimeView = findViewById(R.id.audio_call_time);
        inviteOperateImage = findViewById(R.id.hwmconf_audio_invite_operate_image);
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_blink_anim);
        // Without layout params, width and height stay 0.
        if (view.getLayoutParams() != null) {
            mViewWidth = view.getLayoutParams().width;
            mViewHeight = view.getLayoutParams().height;
        }
        audioCallTime = inCallTime;
        mStatusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        showTimeView.setText(BaseDateUtil.formatTimeFString(audioCallTime));
        startTimer();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - mStatusBarHeight;
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - mStatusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - mStatusBarHeight;
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // A tap means under 10 px of movement on both axes; down at (100,200) and up at
                // (105,207) is a tap, while (100,200) to (115,200) is a drag and does nothing.
                if (Math.abs(xDownInScreen - xInScreen) < 10 && Math.abs(yDownInScreen - yInScreen) < 10) {
                    HCLog.i(TAG, "userClick AudioFloatWindowView ");
                    // On MIUI without background pop-up permission and with the app not alive,
                    // MIUI 12 or later with a short background time keeps all windows and does
                    // nothing; otherwise the task is brought to the front first.
                    if (RomUtils.checkIsMiuiRom() && !MiuiUtils.checkBackgroundPopUpWinPermission(Utils.getApp())
                            && !DeviceUtil.isAppAlive(Utils.getApp())) {
                        if (FloatWindowsManager.getInstance().isBackgroundTimeShort()
                                && MiuiUtils.getMiuiVersion() >= 12) {
                            break;
                        }
                        DeviceUtil.moveTaskToFront(getContext());
                    }
                    // The windows are removed even when no conference or call is active; only the
                    // return to the conference is skipped then.
                    FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
                    if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                        ConfRouter.returnToConf();
                    } else {
                        HCLog.i(TAG, "current conf already end. do nothing");
                    }
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the view receives the whole gesture.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    private void updateViewPosition() {
        try {
            // Example: raw (300, 500), status bar 60 and grab point (20, 30) give x = 280 and y =
            // 410.
            mParams.x = (int) (xInScreen - xInView);
            mParams.y = (int) (yInScreen - yInView);
        } catch (Exception e) {
            HCLog.e(TAG, "updateViewPosition failed, float to int");
        }
        // This call is outside the try, so mParams must already be set through setParams.
        mWindowManager.updateViewLayout(this, mParams);
    }

    private void startTimer() {
        if (service == null) {
            // A scheduler is created only when none exists; the first tick comes after one second.
            service = Executors.newScheduledThreadPool(1);
        }
        service.scheduleAtFixedRate(() -> {
            audioCallTime += 1;
            // Only the text update is posted to the global handler; the counter changes on the
            // scheduler thread.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> showTimeView.setText(BaseDateUtil.formatTimeFString(audioCallTime)));
        }, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onRelease() {
        if (service != null) {
            // shutdown stops further ticks, and clearing the field lets startTimer create a new
            // scheduler.
            service.shutdown();
            service = null;
        }
        audioCallTime = 0;
    }

    public void resetCallTime() {
        if (service != null) {
            service.shutdown();
            service = null;
        }
        // For example, at 125 seconds a reset makes the next tick show 1 second.
        audioCallTime = 0;
        startTimer();
    }

    @Override
    public void addListener() {}

    @Override
    public void removeListener() {}

    public int getmViewWidth() {
        return mViewWidth;
    }

    public int getmViewHeight() {
        return mViewHeight;
    }

    public void setInviteOperateImageVisibility(int visibility) {
        if (inviteOperateImage != null) {
            inviteOperateImage.setVisibility(visibility);
            if (blinkAnimation != null) {
                // VISIBLE starts the blink; any other visibility clears the animation.
                if (visibility == View.VISIBLE) {
                    inviteOperateImage.startAnimation(blinkAnimation);
                } else {
                    inviteOperateImage.clearAnimation();
                }
            }
        }
    }
}
