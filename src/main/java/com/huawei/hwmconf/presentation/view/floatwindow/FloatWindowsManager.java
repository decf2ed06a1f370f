/*
 * Manages the overlay windows shown over other apps while a call or conference goes on: an audio
 * window, a video window, a screen-share window and an annotation toolbar helper. A single lazily
 * created instance holds each view together with its WindowManager.LayoutParams. A non-null view
 * field marks that window as shown, and the remove methods null both fields so the next create
 * builds fresh params at the default position. showFloatWindow checks overlay permission, asks the
 * SDK whether a conference or a call is active, and picks the audio or video window by media type.
 * Creating the video window also enables an orientation listener that pushes camera orientation to
 * the SDK; removing it disables the listener.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.interactor.ConfRoleStrategyFactory;
import com.huawei.hwmconf.presentation.util.RotationUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.eventbus.FloatWindowState;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.rom.HuaweiUtils;
import com.huawei.hwmfoundation.utils.rom.MeizuUtils;
import com.huawei.hwmfoundation.utils.rom.MiuiUtils;
import com.huawei.hwmfoundation.utils.rom.OppoUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.rom.VivoUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatWindowsManager {
    private static final String TAG = FloatWindowsManager.class.getSimpleName();

    /**
     * Written only inside the synchronized getInstance; volatile makes the assigned reference
     * visible to other threads.
     */
    private static volatile FloatWindowsManager mInstance = null;

    /**
     * Last state set by openOrCloseFloatingWindowPrompt. It is stored even when no audio window
     * exists, so hadAddVideoPrompt reports it and a later call can apply it.
     */
    private boolean haveAddVideoPrompt = false;

    /**
     * Non-null exactly while an audio window has been added; isAudioFloatMode and the
     * invite-visibility methods test this field.
     */
    private AudioFloatWindowView audioFloatWindow;

    /**
     * Built in createAudioFloatWindow only when null, and reset to null on successful removal, so
     * each new window starts at the computed default position.
     */
    private WindowManager.LayoutParams audioFloatWindowParams;

    private VideoFloatWindowView videoFloatWindow;

    private WindowManager.LayoutParams videoFloatWindowParams;

    private ScreenShareFloatWindowView screenShareFloatWindow;

    private WindowManager.LayoutParams screenShareFloatWindowParams;

    // 标注相机toolbar、标注画笔toolbar
    private AnnotationWinManager annotToolbarManager;

    /**
     * Cached from the context of the first getWindowManager call and reused by the audio and video
     * windows. The screen-share window instead looks up the application context's WindowManager on
     * every add, update and remove.
     */
    private WindowManager mWindowManager;

    /**
     * 我的视频源转向角度
     */
    private int mMyVideoRotation = -1;

    /**
     * Milliseconds saved by setBackgroundStartTime. While it is still 0, isBackgroundTimeShort
     * compares against the epoch and returns false.
     */
    private long backgroundStartTime = 0;

    /**
     * Built once by initOrientationEventListener and reused. It is enabled when a video window is
     * created and disabled when that window is removed.
     */
    private OrientationEventListener mOrientationEventListener;

    /**
     * 用于保存方向传感器上次的角度，角度被上报时更新
     */
    private int mLastDegree = -1;


    /**
     * Registration happens once, because the constructor only runs inside getInstance. No method
     * in this class unregisters, so the instance keeps receiving FloatWindowState events.
     */
    private FloatWindowsManager() {
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * The synchronized lazy check stops two threads from each building an instance, which would
     * register two EventBus subscribers and handle every event twice.
     */
    public static synchronized FloatWindowsManager getInstance() {
        if (null == mInstance) {
            mInstance = new FloatWindowsManager();
        }

        return mInstance;
    }

    /**
     * Delivered on the main thread because the handler removes views from the WindowManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeFloatWindowState(FloatWindowState event) {
        if (event == null) {
            return;
        }

        // Only this action string is handled; any other action, or a null event, is ignored. The
        // session is ended first, then the audio and video windows are removed. The screen-share
        // window and annotation toolbar are left in place.
        if ("close_float_window_and_end_conf_action".equals(event.action)) {
            endCallOrLeaveConf();
            removeAllFloatWindow(Utils.getApp());
        }
    }

    /**
     * The call and the conference are checked independently, so both can be ended in one pass. The
     * SDK callbacks are asynchronous, and the caller removes the windows without waiting for them.
     */
    private void endCallOrLeaveConf() {
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        if (isCallExist) {
            PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                }

                @Override
                public void onFailed(SDKERR reason) {
                }
            });
        }

        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        if (isConfExist) {
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    HCLog.i(TAG, " leaveConf onSuccess ");
                }

                @Override
                public void onFailed(SDKERR reason) {
                    HCLog.e(TAG, " leaveConf onFailed ");
                }
            });
        }
    }

    // 通用 rom 权限申请
    private void commonROMPermissionApplyInternal(Activity activity, int requestCode)
            throws NoSuchFieldException, IllegalAccessException {
        // The package: URI opens the system overlay settings page for this app only. The outcome
        // arrives in the activity's onActivityResult under requestCode.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 创建语音通话浮窗
     *
     * @param context context
     * @param passTime 页面一直显示的时间
     */
    public void createAudioFloatWindow(Context context, long passTime) {
        HCLog.i(TAG, "create AudioFloatWindow start");
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = LayoutUtil.getScreenWidth(Utils.getApp());
        // 添加悬浮窗的视图
        int paddingViewValue = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_10);
        int paddingViewTopValue = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_84);
        int paddingStatusValue = LayoutUtil.getStatusBarHeight(Utils.getApp());
        // If an audio window already exists, the call does nothing and passTime is ignored, so
        // repeated calls never add a second view.
        if (audioFloatWindow == null) {
            audioFloatWindow = new AudioFloatWindowView(context, passTime);
            if (audioFloatWindowParams == null) {
                audioFloatWindowParams = new WindowManager.LayoutParams();
                audioFloatWindowParams.packageName = context.getPackageName();
                // Window type is chosen by API level. O and later require
                // TYPE_APPLICATION_OVERLAY. API 24 up to O gets TYPE_PHONE, and M or lower gets
                // TYPE_TOAST.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioFloatWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    audioFloatWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    audioFloatWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                // This override applies when RomUtils.checkIsMiuiRom is false and the API is below
                // N_MR1. Example: API 24 on such a ROM first gets TYPE_PHONE, then is changed to
                // TYPE_TOAST, while API 25 keeps TYPE_PHONE.
                if (!RomUtils.checkIsMiuiRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    audioFloatWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                audioFloatWindowParams.format = PixelFormat.RGBA_8888;
                // FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
                // FLAG_NOT_TOUCH_MODAL lets touches outside this small window reach other windows.
                audioFloatWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                // With TOP|LEFT gravity, x and y are absolute offsets from the top-left corner of
                // the screen.
                audioFloatWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
                audioFloatWindowParams.width = audioFloatWindow.getmViewWidth();
                audioFloatWindowParams.height = audioFloatWindow.getmViewHeight();
                // The window's right edge sits one padding away from the screen edge. Example:
                // screen width 1080, padding 30 and width 300 give x = 750. A top offset of 252
                // and a status bar of 72 give y = 180.
                audioFloatWindowParams.x = screenWidth - paddingViewValue - audioFloatWindowParams.width;
                audioFloatWindowParams.y = paddingViewTopValue - paddingStatusValue;
            }
            // The view receives the same params object that is passed to addView, so both refer to
            // one set of coordinates.
            audioFloatWindow.setParams(audioFloatWindowParams);
            windowManager.addView(audioFloatWindow, audioFloatWindowParams);
            // Keeps the display awake while the window is attached.
            audioFloatWindow.setKeepScreenOn(true);
            HCLog.i(TAG, "create AudioFloatWindow end");
        }
    }

    /**
     * 创建共享浮窗
     *
     * @param context context
     */
    public void createScreenShareFloatWindow(Context context) {
        HCLog.i(TAG, "create ScreenShareFloatWindow start");
        // removeScreenShareFloatWindow nulls both fields in its finally block. The null checks
        // below therefore always pass, and each call rebuilds the view and params from scratch.
        removeScreenShareFloatWindow(context);

        // 添加悬浮窗的视图
        int paddingViewValue = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_15);

        if (screenShareFloatWindow == null) {
            screenShareFloatWindow = new ScreenShareFloatWindowView(context);
            if (screenShareFloatWindowParams == null) {
                screenShareFloatWindowParams = new WindowManager.LayoutParams();
                screenShareFloatWindowParams.packageName = context.getPackageName();
                // The type comes from LayoutUtil rather than the API-level ladder used for the
                // audio and video windows.
                screenShareFloatWindowParams.type = LayoutUtil.getFloatWinLayoutParamsType();
                screenShareFloatWindowParams.format = PixelFormat.RGBA_8888;
                screenShareFloatWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                // With CENTER_VERTICAL|START, x is an offset from the start edge and y = 0 centres
                // the window vertically.
                screenShareFloatWindowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                screenShareFloatWindowParams.width = screenShareFloatWindow.getmViewWidth();
                screenShareFloatWindowParams.height = screenShareFloatWindow.getmViewHeight();
                screenShareFloatWindowParams.x = paddingViewValue;
                screenShareFloatWindowParams.y = 0;
            }
            screenShareFloatWindow.setParams(screenShareFloatWindowParams);
            screenShareFloatWindow.setKeepScreenOn(true);

            // The window is added through the application context's WindowManager, the same one
            // removeScreenShareFloatWindow uses to remove it.
            WindowManager windowManager = (WindowManager) context.getApplicationContext().
                    getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(screenShareFloatWindow, screenShareFloatWindowParams);
            HCLog.i(TAG, "create ScreenShareFloatWindow end");
        }
    }

    /**
     * The update is posted to the main thread because the window's layout is changed there. It
     * restores the creation-time offset and gravity, and does nothing if no share window exists.
     */
    public void resetScreenShareFloatWindowPosition() {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (screenShareFloatWindow != null && screenShareFloatWindowParams != null) {
                    int paddingViewValue = Utils.getResContext().getResources()
                            .getDimensionPixelSize(R.dimen.hwmconf_dp_15);
                    screenShareFloatWindowParams.x = paddingViewValue;
                    screenShareFloatWindowParams.y = 0;
                    screenShareFloatWindowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;

                    WindowManager windowManager = (WindowManager) Utils.getResContext()
                            .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    windowManager.updateViewLayout(screenShareFloatWindow, screenShareFloatWindowParams);
                }
            }});
    }

    /**
     * The listener is created only on the first call; every call re-checks the sensor and enables
     * or disables it.
     */
    void initOrientationEventListener(Context context) {
        if (mOrientationEventListener == null) {
            mOrientationEventListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int p_rotation) {
                    // UNKNOWN readings are dropped before mLastDegree is updated, so the stored
                    // degree always holds a known angle or the initial -1.
                    if (OrientationEventListener.ORIENTATION_UNKNOWN == p_rotation) {
                        return;
                    }

                    // Previous and current degrees are first reduced to coarse orientations by
                    // LayoutUtil, and mLastDegree is updated on every known reading. A reading is
                    // skipped when the coarse orientation is unchanged. A coarse result of -1
                    // never counts as unchanged and always falls through to the rotation check.
                    int lastOrientation = LayoutUtil.getOrientation(mLastDegree);
                    int curOrientation = LayoutUtil.getOrientation(p_rotation);
                    mLastDegree = p_rotation;
                    if (lastOrientation == curOrientation && curOrientation != -1) {
                        return;
                    }
                    // Second filter: the SDK is only called when the mapped rotation differs from
                    // the one last applied. Because mMyVideoRotation starts at -1, the first
                    // mapped rotation is applied unless it is itself -1.
                    int rotation = RotationUtil.getRotation(p_rotation);
                    if (rotation == mMyVideoRotation) {
                        return;
                    }
                    // In magic-window mode the display rotation replaces the sensor rotation, and
                    // it is applied only when it differs from the last applied value.
                    if (LayoutUtil.isUseMagicWindow(context)) {
                        int displayRotation = LayoutUtil.getDisplayRotation(context);
                        if (mMyVideoRotation != displayRotation) {
                            setVideoOrient(displayRotation);
                        }
                    } else {
                        setVideoOrient(rotation);
                    }
                }
            };
        }
        // canDetectOrientation is false when no suitable sensor exists, so the listener stays
        // disabled and no rotation updates occur.
        if (mOrientationEventListener.canDetectOrientation()) {
            HCLog.i(TAG, "Can detect orientation");
            mOrientationEventListener.enable();
        } else {
            HCLog.i(TAG, "Cannot detect orientation");
            mOrientationEventListener.disable();
        }
    }

    /**
     * The value is recorded before the SDK call so later readings are compared against it. It
     * stores the sensor rotation even when mobileOrientationChanged substitutes a fixed one.
     */
    private void setVideoOrient(int value) {
        mMyVideoRotation = value;
        mobileOrientationChanged(value);
    }

    // 创建标注时的相机Toolbar/标注Toolbar
    public void createAnnotToolbarManager() {
        HCLog.i(TAG, " enter createAnnotToolbarManager");
        removeAnnotToolbarManager();
        annotToolbarManager = new AnnotationWinManager();
        HCLog.i(TAG, " leave createAnnotToolbarManager");
    }

    public void showAnnotationToolbar() {
        HCLog.i(TAG, " enter showAnnotationToolbar ");
        // Does nothing until createAnnotToolbarManager has been called.
        if (annotToolbarManager != null) {
            annotToolbarManager.showAnnotationToolbar();
        }
        HCLog.i(TAG, " leave showAnnotationToolbar ");
    }

    // 重置AnnotationToolbarManager
    public void removeAnnotToolbarManager() {
        HCLog.i(TAG, " enter removeAnnotToolbarManager ");
        // destroy runs before the field is cleared; a second call is then a no-op.
        if (annotToolbarManager != null) {
            annotToolbarManager.destroy();
            annotToolbarManager = null;
        }

        HCLog.i(TAG, " leave removeAnnotToolbarManager ");
    }

    /**
     * No-op when no video window is shown.
     */
    public void refreshVideoFloatWinView() {
        if (videoFloatWindow != null) {
            videoFloatWindow.refreshView();
        }
    }

    /**
     * 关闭共享浮窗
     *
     * @param context 域
     */
    public void removeScreenShareFloatWindow(Context context) {
        HCLog.i(TAG, "remove ScreenShareFloatWindow start " + screenShareFloatWindow);
        // onRelease runs before the view is removed. Any exception is only logged, and the finally
        // block clears both fields regardless, so a failed removal still lets the next create
        // build a new window.
        if (screenShareFloatWindow != null) {
            try {
                screenShareFloatWindow.onRelease();
                WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeViewImmediate(screenShareFloatWindow);
            } catch (Exception e) {
                HCLog.e(TAG, "removeScreenShareFloatWindow e: " + e.toString());
            } finally {
                screenShareFloatWindow = null;
                screenShareFloatWindowParams = null;
                HCLog.i(TAG, "remove ScreenShareFloatWindow end");
            }
        }
    }

    /**
     * 关闭所有共享浮窗
     *
     * @param context 域
     */
    public void removeAllScreenShareFloatWindow(Context context) {
        // Both the share window and the annotation helper are removed; the audio and video windows
        // are untouched.
        HCLog.i(TAG, "enter removeAllScreenShareFloatWindow ");
        removeScreenShareFloatWindow(context);
        removeAnnotToolbarManager();
        HCLog.i(TAG, "leave removeAllScreenShareFloatWindow ");
    }

    /**
     * The first caller's context fixes the cached WindowManager; contexts passed on later calls
     * are ignored.
     */
    private WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        return mWindowManager;
    }

    /**
     * 重置语音浮窗通话时间
     *
     */
    public void resetAudioFloatWindowCallTime() {
        HCLog.i(TAG, "reset AudioFloatWindow start " + audioFloatWindow);
        // No-op when no audio window exists.
        if (audioFloatWindow != null) {
            audioFloatWindow.resetCallTime();
            HCLog.i(TAG, "reset AudioFloatWindow end ");
        }
    }

    /**
     * 关闭语音浮窗
     *
     * @param context context
     */
    public void removeAudioFloatWindow(Context context) {
        HCLog.i(TAG, "remove AudioFloatWindow start " + audioFloatWindow);
        if (audioFloatWindow != null) {
            // onRelease runs before removeView. If removeView throws IllegalArgumentException
            // because the view is not attached, the fields keep their values and isAudioFloatMode
            // still returns true.
            try {
                WindowManager windowManager = getWindowManager(context);
                audioFloatWindow.onRelease();
                windowManager.removeView(audioFloatWindow);
                audioFloatWindow = null;
                audioFloatWindowParams = null;
                HCLog.i(TAG, "remove AudioFloatWindow end ");
            } catch (IllegalArgumentException e) {
                HCLog.i(TAG, "catch not attached to window manager");
            }
        }
    }

    /**
     * 创建视频浮窗
     *
     * @param context context
     */
    public void createVideoFloatWindow(Context context, boolean isConf, boolean isSvcConf, Constants.ViewType viewType) {
        HCLog.i(TAG, "create VideoFloatWindow start");
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = LayoutUtil.getScreenWidth(Utils.getApp());

        // 添加悬浮窗的视图
        int paddingViewValue = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_10);
        int paddingViewTopValue = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_78);
        int paddingStatusValue = LayoutUtil.getStatusBarHeight(Utils.getApp());
        if (videoFloatWindow == null) {
            videoFloatWindow = new VideoFloatWindowView(context, isConf, isSvcConf, viewType);
            if (videoFloatWindowParams == null) {
                videoFloatWindowParams = new WindowManager.LayoutParams();
                videoFloatWindowParams.packageName = context.getPackageName();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    videoFloatWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    videoFloatWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    videoFloatWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                if (!RomUtils.checkIsMiuiRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    videoFloatWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
                videoFloatWindowParams.format = PixelFormat.RGBA_8888;
                videoFloatWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                videoFloatWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
                videoFloatWindowParams.width = videoFloatWindow.getmViewWidth();
                videoFloatWindowParams.height = videoFloatWindow.getmViewHeight();
                videoFloatWindowParams.x = screenWidth - paddingViewValue - videoFloatWindowParams.width;
                videoFloatWindowParams.y = paddingViewTopValue - paddingStatusValue;
            }
            videoFloatWindow.setParams(videoFloatWindowParams);
            // Order matters. startMultiStreamScanRequest checks isVideoFloatMode, so it only works
            // after the field is assigned above. The listener and orientation tracking begin only
            // once the view is attached.
            windowManager.addView(videoFloatWindow, videoFloatWindowParams);
            videoFloatWindow.setKeepScreenOn(true);
            videoFloatWindow.addListener();
            HCLog.i(TAG, "create VideoFloatWindow end");
            initOrientationEventListener(context);
            // 等候室和数据视图不申请多流
            if (viewType != Constants.ViewType.WAIT_ROOM && viewType != Constants.ViewType.DATA) {
                startMultiStreamScanRequest();
            }
        }
    }

    /**
     * 关闭视频浮窗
     *
     * @param context context
     */
    public void removeVideoFloatWindow(Context context) {
        HCLog.i(TAG, "remove VideoFloatWindow start " + videoFloatWindow);
        if (videoFloatWindow != null) {
            // removeView runs first here, unlike the audio path. If it throws
            // IllegalArgumentException, onRelease, removeListener, the field reset and the
            // listener disable are all skipped.
            try {
                WindowManager windowManager = getWindowManager(context);
                windowManager.removeView(videoFloatWindow);
                videoFloatWindow.onRelease();
                videoFloatWindow.removeListener();
                videoFloatWindow = null;
                videoFloatWindowParams = null;
                HCLog.i(TAG, "remove VideoFloatWindow end ");
                if(mOrientationEventListener != null) {
                    mOrientationEventListener.disable();
                }
            } catch (IllegalArgumentException e) {
                HCLog.i(TAG, "catch not attached to window manager");
            }
        }
    }

    /**
     * 关闭所有结束通话/会议的浮窗
     *
     * @param context context
     */
    public void removeAllFloatWindow(Context context) {
        // Audio is removed before video; the screen-share window is not part of this cleanup.
        removeAudioFloatWindow(context);
        removeVideoFloatWindow(context);
    }

    /**
     * 返回是否是视频显示模式
     *
     * @return boolean
     */
    public boolean isVideoFloatMode() {
        return videoFloatWindow != null;
    }

    /**
     * 返回是否是是在显示共享内容的模式
     * @return isShowDataInFloatWindow
     */
    public boolean isShowDataInFloatWindow(){
        // Delegates to the view when one exists; with no video window the answer is false.
        if(videoFloatWindow != null){
            return videoFloatWindow.isShowDataInFloatWindow();
        }
        return false;
    }

    /**
     * 返回是否是音频显示模式
     *
     * @return boolean
     */
    public boolean isAudioFloatMode() {
        return audioFloatWindow != null;
    }

    /**
     * 判断是否有float window权限
     *
     * @param context context
     * @return boolean
     */

    public boolean checkPermission(Context context) {
        boolean isPermission;
        // Below M, a vendor-specific helper is chosen from the RomUtils checks, and the first
        // match wins. On M and later, or when no check matches, commonROMPermissionCheck decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && RomUtils.checkIsMiuiRom()) {
            isPermission = checkMiuiPermission(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && RomUtils.checkIsMeizuRom()) {
            isPermission = checkMeizuPermission(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && RomUtils.checkIsHuaweiRom()) {
            isPermission = checkHuaweiPermission(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && RomUtils.checkIsOppoRom()) {
            isPermission = oppoROMPermissionCheck(context);
        } else {
            isPermission = commonROMPermissionCheck(context);
        }
        HCLog.i(TAG, "checkFloatWindowPermission: " + isPermission);
        return isPermission;
    }

    // 通用rom权限判断
    private boolean commonROMPermissionCheck(Context context) {
        // Starts as true, so below M on a ROM matching no branch the permission is assumed
        // granted. From M on, Settings.canDrawOverlays gives the answer.
        boolean result = true;
        if (RomUtils.checkIsMeizuRom()) {
            // The vendor helper is used at every API level on this ROM, and canDrawOverlays is
            // never consulted.
            result = checkMeizuPermission(context);
        } else if (RomUtils.checkIsVivoRomLowerThanV4()) {
            result = vivoPermissionCheck(context);
            // For this ROM the vendor check comes first. On M and later, canDrawOverlays is asked
            // only if that check returned false.
            if (!result && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = Settings.canDrawOverlays(context);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = Settings.canDrawOverlays(context);
            }
        }

        return result;
    }

    private boolean checkHuaweiPermission(Context context) {
        return HuaweiUtils.checkFloatWindowPermission(context);
    }

    private boolean checkMiuiPermission(Context context) {
        return MiuiUtils.checkFloatWindowPermission(context);
    }

    /**
     * 魅族系统的悬浮窗权限校验
     *
     * @param context context
     * @return boolean
     */
    private boolean checkMeizuPermission(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }

    /**
     * vivo悬浮窗权限检查
     *
     * @param context context
     * @return boolean
     */
    private boolean vivoPermissionCheck(Context context) {
        return VivoUtils.checkFloatWindowPermission(context);
    }


    /**
     * oppo悬浮窗权限检查
     *
     * @param context context
     * @return boolean
     */
    private boolean oppoROMPermissionCheck(Context context) {
        return OppoUtils.checkFloatWindowPermission(context);
    }

    /**
     * 申请浮窗权限
     *
     * @param activity activity
     * @param requestCode requestCode
     */
    public void applyPermission(Activity activity, int requestCode) {
        HCLog.i(TAG, "enter apply floatwindow permission ");
        // A null activity is logged and ignored, so no settings page opens.
        if (activity == null) {
            HCLog.e(TAG, "applyPermission activity is null ");
            return;
        }

        // Below M only the vendor helpers are tried and requestCode is unused. If no vendor check
        // matches, nothing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.checkIsMiuiRom()) {
                miuiROMPermissionApply(activity);
            } else if (RomUtils.checkIsMeizuRom()) {
                meizuROMPermissionApply(activity);
            } else if (RomUtils.checkIsHuaweiRom()) {
                huaweiROMPermissionApply(activity);
            } else if (RomUtils.checkIsOppoRom()) {
                oppoROMPermissionApply(activity);
            }
        } else {
            commonROMPermissionApply(activity, requestCode);
        }
    }

    private void huaweiROMPermissionApply(Context context) {
        HuaweiUtils.applyPermission(context);
    }

    /**
     * 魅族系统的悬浮窗权限申请
     *
     * @param context context
     */
    private void meizuROMPermissionApply(final Context context) {
        MeizuUtils.applyPermission(context);
    }

    /**
     * miui系统的悬浮窗权限申请窗口
     *
     * @param context context
     */
    private void miuiROMPermissionApply(final Context context) {
        MiuiUtils.applyMiuiPermission(context);
    }

    private void oppoROMPermissionApply(final Context context) {
        OppoUtils.applyOppoPermission(context);
    }

    /**
     * 通用 rom 权限申请
     *
     * @param activity activity
     */
    private void commonROMPermissionApply(Activity activity, int requestCode) {
        // This ROM uses its vendor helper even on M and later, without requestCode. Every other
        // ROM opens the system overlay settings page.
        if (RomUtils.checkIsMeizuRom()) {
            meizuROMPermissionApply(activity);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    commonROMPermissionApplyInternal(activity, requestCode);
                } catch (Exception e) {
                    HCLog.e(TAG, " commonROMPermissionApply Exception");
                }
            }
        }
    }

    /**
     * 设置语音浮窗是否显示邀请操作
     *
     * @param promptNumber promptNumber
     */
    public void openOrCloseFloatingWindowPrompt(int promptNumber) {
        HCLog.i(TAG, " enter openOrCloseFloatWindowPrompt: " + promptNumber + ". (0 is close, 1 is open)");
        // Only 1 opens the prompt; 0, 2 or any other value closes it. The flag is stored before
        // the audio-window check.
        if (promptNumber == 1) {
            haveAddVideoPrompt = true;
        } else {
            haveAddVideoPrompt = false;
        }
        if (audioFloatWindow == null) {
            return;
        }
        // The flag becomes VISIBLE or GONE on the invite image of the current audio window.
        audioFloatWindow.setInviteOperateImageVisibility(haveAddVideoPrompt?View.VISIBLE:View.GONE);
    }

    public void setInviteOperateImageVisibility(int visibility) {
        // The audio window takes precedence; the video window is updated only when no audio window
        // exists. With neither, the call does nothing.
        if (audioFloatWindow != null) {
            audioFloatWindow.setInviteOperateImageVisibility(visibility);
        } else if (videoFloatWindow != null) {
            videoFloatWindow.setInviteOperateImageVisibility(visibility);
        }
    }

    public void refreshInviteOperateImageVisibility() {
        // The image is visible if camera invite or share invite is on, or an open-mic invite type
        // is set.
        setInviteOperateImageVisibility((ConfUIConfig.getInstance().isInviteCamera() ||
                ConfUIConfig.getInstance().isInviteShare()
                || ConfUIConfig.getInstance().getInviteOpenMicType() != null) ? View.VISIBLE : View.GONE);
    }

    public boolean hadAddVideoPrompt() {
        return haveAddVideoPrompt;
    }

    // 显示浮窗
    public void showFloatWindow() {
        // Without overlay permission the method returns silently and shows nothing.
        boolean isPermission = checkPermission(Utils.getApp());
        if (!isPermission) {
            return;
        }
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        // A conference takes precedence; the call path is checked only when no conference is
        // active.
        if (isInConf) {
            showFloatWindowConf();
        } else {
            boolean isInCall = PrivateNativeSDK.getPrivateCallApi().isInCall();
            if (isInCall) {
                showFloatWindowCall();
            }
        }
    }

    private void showFloatWindowConf() {
        HCLog.i(TAG, " showFloatWindowConf ");
        boolean confIsAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isAudience = ConfUIConfig.getInstance().isAudience();
        // Only an audience member can count as in the waiting room: either audience joining is
        // disallowed or the conference is paused.
        boolean isInWaitingRoom = isAudience && (!confIsAllowAudienceJoin || confIsPaused);
        // 未连接且不在等候室，或共享时，禁止拉起浮窗
        if (!NativeSDK.getConfStateApi().getConfIsConnected() && !isInWaitingRoom
                || NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            HCLog.i(TAG, " showFloatWindowConf conf is not connect or is screen share ");
            return;
        }

        boolean isVideoConf;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        } else {
            // Missing meeting info falls back to the video window.
            isVideoConf = true;
        }

        if (!isVideoConf) {
            if (isAudioFloatMode()) {
                HCLog.i(TAG, " createAudioFloatWindow now is already in audio float window mode ");
                return;
            }
            // The millisecond difference is divided by 1000 after subtracting, so a gap of 90500
            // ms gives 90 seconds. The call path instead divides current time before subtracting.
            long confPassedTime = (System.currentTimeMillis() - ConfUIConfig.getInstance().getStartTime()) / 1000;
            createAudioFloatWindow(Utils.getApp(), confPassedTime);
        } else {
            if (isVideoFloatMode()) {
                HCLog.i(TAG, " createVideoFloatWindow now is already in video float window mode ");
                return;
            }
            Constants.ViewType avType = ConfUIConfig.getInstance().getViewType();
            // For conferences the video window is created through the role strategy with the
            // configured view type, rather than by calling createVideoFloatWindow directly.
            ConfRoleStrategyFactory.getStrategy().createVideoFloatWindow(avType);
        }
    }

    private void showFloatWindowCall() {
        // An unconnected call shows no window.
        if (!PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            return;
        }

        if (!PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            if (isAudioFloatMode()) {
                HCLog.i(TAG, " createAudioFloatWindow now is already in audio float window mode ");
                return;
            }
            // Current time is reduced to seconds before subtracting the call start time. Example:
            // 5000 s now and a start at 4880 gives a duration of 120.
            long duration = (System.currentTimeMillis() / 1000)
                    - PrivateNativeSDK.getPrivateCallApi().getCallInfo().getStartTime();
            createAudioFloatWindow(Utils.getApp(), duration);
        } else {
            if (isVideoFloatMode()) {
                HCLog.i(TAG, " createVideoFloatWindow now is already in video float window mode ");
                return;
            }
            Constants.ViewType avType = Constants.ViewType.VIDEO;
            // A call's video window is created with isConf and isSvcConf false and the VIDEO view
            // type, so the multi-stream scan is requested.
            createVideoFloatWindow(Utils.getApp(), false, false, avType);
        }
    }

    public void startMultiStreamScanRequest() {
        // No-op unless a video window exists.
        if (isVideoFloatMode()) {
            videoFloatWindow.startMultiStreamScanRequest();
        }
    }

    private void mobileOrientationChanged(int rotation) {
        int defaultVideoOrient = rotation;
        // With automatic camera direction off, RotationUtil's fixed rotation replaces the sensor
        // value before it is converted with DeviceOrient.enumOf.
        if (!RotationUtil.isAutoCameraDirection()) {
            defaultVideoOrient = RotationUtil.getFixedRotation();
        }
        NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(defaultVideoOrient));
    }

    /**
     * save current timestamp
     */
    public void setBackgroundStartTime() {
        // Wall-clock milliseconds; a later call overwrites the earlier value.
        backgroundStartTime = System.currentTimeMillis();
    }

    /**
     * judge whether background time is shorter than 6 seconds
     * @return true if background time is short
     */
    public boolean isBackgroundTimeShort() {
        long backgroundTime = System.currentTimeMillis();
        // The strict greater-than makes a zero or backwards gap return false. Example: start 10000
        // and now 15999 gives 5999 ms, which is true; now 16000 gives false.
        return (backgroundTime > backgroundStartTime)
            && ((backgroundTime - backgroundStartTime) < 6 * 1000);
    }
}
