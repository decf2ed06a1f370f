/*
 * Drives Android screen sharing for a data conference by sizing the capture view, starting and
 * stopping the conference's screen-share (AS) engine, and binding ScreenRecorderService, which
 * runs the media projection. Sharing happens in two steps: the two-argument startShareScreen saves
 * the callback, creates the view and requests a share token. The no-argument startShareScreen,
 * also reached through handleScreenShareStateChanged with TYPE_START, then starts the engine and
 * binds the service. Stops release the projection first and then, when required, the engine and
 * token. Start, stop and annotation changes all run under the write lock of one shared
 * ReadWriteLock.
 */
package com.huawei.hwmconf.sdk;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.media.data.ConfDefines;
import com.huawei.media.data.ConfInstance;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Process-wide singleton; all sharing state lives in its public and private fields.
 */
public class ScreenShareManager {
    private static final String TAG = ScreenShareManager.class.getSimpleName();
    public static final int VIRTUAL_DISPLAY_FLAGS = 8;
    /**
     * Half the shorter screen side is compared with this value, so a 1080-pixel short side (1080 /
     * 2 = 540) qualifies for half-size capture.
     */
    private static final int MIN_CAPTURE_RESOTION = 540; // 最小采集分辨率，两倍处理
    private static final String BROADCAST_LONGPRESS_BACK_KEY = "android.intent.action.LONGPRESS_BACK_KEY";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ScreenShareManager mInstance = null;
    /**
     * Write lock held by every start, stop and annotation change so they never interleave;
     * getImageLock hands the same lock to other code.
     */
    private final ReadWriteLock mImageLock = new ReentrantReadWriteLock();

    /**
     * Capture size from adjustDisplayMetrics, either the real screen size or half of it.
     */
    public int mWidthPixels;
    public int mHeightPixels;
    public int mScreenDensity;
    /**
     * Size and bytes per pixel of the view last created by setDataConfAsViewCreate.
     */
    public int mCurrentBufferWidth;
    public int mCurrentBufferHeight;
    public int mCurrentBufferBytesPixel;
    public boolean mIsScreenSharing = false;
    public boolean mIsScreenAnnotating = false;
    /**
     * Intent passed to the two-argument startShareScreen; it is stored only when non-null.
     */
    public Intent mScreenInfoData;
    /**
     * Kept after use, so each later no-argument start reports to it again, even when sharing was
     * already on.
     */
    SdkCallback<Void> mStartShareCallBack = null;

    private ScreenRecorderService mService;
    /**
     * True when a release is asked for before the bind has completed; onServiceConnected then
     * unbinds instead of starting projection. Each new bind resets it.
     */
    private boolean waitingStop = false;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder leaves mService unchanged and starts nothing.
            if (service == null) {
                HCLog.e(TAG, "bind ScreenRecorderService return null binder");
                return;
            }
            final ScreenRecorderService.MyBinder binder = (ScreenRecorderService.MyBinder) service;
            mService = binder.getService();
            if (waitingStop) {
                Utils.getApp().unbindService(connection);
            } else {
                mService.startProjection();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With mService cleared, a later release takes the waitingStop path.
            mService = null;
        }
    };

    /**
     * Ends sharing when the long-press back broadcast arrives, through the same stop path that
     * returns an SDKERR.
     */
    static class LongPressBackBroadcastReceiver extends BroadcastReceiver {
        private LongPressBackBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收广播处理函数
            if (context == null && intent == null) {
                return;
            }
            // Calling equals on the constant gives false for a null action rather than throwing.
            boolean isActionLongPressBack = BROADCAST_LONGPRESS_BACK_KEY.equals(intent.getAction());
            if (isActionLongPressBack) {
                HCLog.i(TAG, " Receive " + BROADCAST_LONGPRESS_BACK_KEY);
                ScreenShareManager.getInstance().stopShareScreen();
            }
        }
    }

    private ScreenShareManager() {
    }

    public static ScreenShareManager getInstance() {
        if (mInstance == null) {
            synchronized (ScreenShareManager.class) {
                if (mInstance == null) {
                    mInstance = new ScreenShareManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Fills mScreenDensity and the capture size from the real display metrics. Tablets in
     * magic-window or freeform mode use the swapped physical mode size. Other devices use the real
     * metrics.
     */
    public void adjustDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager localWindowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (localWindowManager == null) {
            HCLog.e(TAG, "localWindowManager is null");
            return;
        }
        // 平板在魔窗或自由窗口模式下使用物理分辨率（宽高互换）
        if (LayoutUtil.isTablet(Utils.getApp()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Display display = localWindowManager.getDefaultDisplay();
            // Display.getMode needs API 23, which is why the branch above checks for M.
            Display.Mode mode = display.getMode();
            display.getRealMetrics(displayMetrics);
            if (LayoutUtil.isUseMagicWindow(Utils.getApp()) || LayoutUtil.isUsePcfreeform(Utils.getApp())) {
                displayMetrics.widthPixels = mode.getPhysicalHeight();
                displayMetrics.heightPixels = mode.getPhysicalWidth();
            } else {
                localWindowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            }
        } else {
            localWindowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        mScreenDensity = displayMetrics.densityDpi;

        // 当屏幕分辨率像素低于MIN_CAPTURE_RESOTION时，采集分辨率原比例采集，两倍处理，其余分辨率按照一半采集
        if (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / 2 >= MIN_CAPTURE_RESOTION
                && displayMetrics.density >= 2) {
            // Example: 1080x2340 at density 3 gives 1080 / 2 = 540 ≥ 540, so capture is 540x1170.
            mWidthPixels = displayMetrics.widthPixels / 2;
            mHeightPixels = displayMetrics.heightPixels / 2;
        } else {
            ActivityManager activityManager = (ActivityManager) Utils.getApp()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryClass is in megabytes. Example: 720x1280 (360 < 540) on a 128 MB class
            // gives 360x640, while a 256 MB class keeps 720x1280.
            if (activityManager != null &&
                    128 >= activityManager.getMemoryClass()) {
                mWidthPixels = displayMetrics.widthPixels / 2;
                mHeightPixels = displayMetrics.heightPixels / 2;
                HCLog.i(TAG, "memoryClass=" + activityManager.getMemoryClass());
            } else {
                mWidthPixels = displayMetrics.widthPixels;
                mHeightPixels = displayMetrics.heightPixels;
            }
        }
    }

    /**
     * Recomputes the metrics, which overwrites mWidthPixels and mHeightPixels, then reports
     * whether w x h differs from the fresh size. For example, 540x1170 against a recomputed
     * 1170x540 returns true.
     */
    public boolean screenRotated(int w, int h) {
        adjustDisplayMetrics();
        if (w != mWidthPixels || h != mHeightPixels) {
            return true;
        }
        return false;
    }

    public boolean isScreenSharing() {
        return mIsScreenSharing;
    }

    public boolean isScreenAnnotating() {
        return mIsScreenAnnotating;
    }

    /**
     * First step of sharing. A null intent fails at once with SDKERR_UNKOWN. Otherwise it creates
     * the capture view and only asks for the share token; capture itself begins in the no-argument
     * startShareScreen.
     */
    public void startShareScreen(Intent data, SdkCallback<Void> callBack) {
        if (data == null) {
            if (callBack != null) {
                callBack.onFailed(SDKERR.SDKERR_UNKOWN);
            }
            return;
        }

        mStartShareCallBack = callBack;
        mScreenInfoData = data;
        DataConfManager.getIns().setDataCodecVersion();
        setDataConfAsViewCreate();
        DataConfManager.getIns().requestScreenShareToken();
    }

    public void startShareScreen() {
        HCLog.i(TAG, " enter startShareScreen mIsScreenSharing: " + mIsScreenSharing);

        mImageLock.writeLock().lock();
        try {
            // The guard stops a repeated start from starting the engine twice or binding the
            // service again.
            if (!mIsScreenSharing) {
                mIsScreenSharing = true;
                startDataConfAsShareLocked();
                startProjectionLocked();
                DataConfManager.getIns().notifyStartScreenShare();
            }
            // Runs whether or not this call did the starting, so a start while already sharing
            // still reports success.
            if (mStartShareCallBack != null) {
                mStartShareCallBack.onSuccess(null);
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " startShareScreen error " + e.toString());
            int mediaProjectionFailed = DataConfConstant.ConfShareErrorCode.START_MEDIA_PROJECTION_FAILED.getErrorCode();
            ConfShareUtHelper.addStartShareScreenFailedTrack(mediaProjectionFailed);
            // Clearing the flag lets a later TYPE_START try again.
            mIsScreenSharing = false;
            if (mStartShareCallBack != null) {
                mStartShareCallBack.onFailed(SDKERR.SDKERR_UNKOWN);
            }
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    private void startProjectionLocked() {
        startProjectionLockedService();
    }

    /**
     * The bind is asynchronous: projection starts only in onServiceConnected, and only if no stop
     * came first.
     */
    private void startProjectionLockedService() {
        HCLog.i(TAG, "startProjectionLockedService");
        waitingStop = false;
        Context context = Utils.getApp();
        Intent intent = new Intent(context, ScreenRecorderService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * If the service is bound, projection stops and the service is unbound now. Otherwise
     * waitingStop makes the pending connection unbind itself. stopService runs on both paths.
     */
    private void releaseProjectionLockedService() {
        HCLog.i(TAG, "releaseProjectionLockedService");
        Context context = Utils.getApp();
        Intent intent = new Intent(context, ScreenRecorderService.class);
        if (mService != null) {
            mService.stopProjection();
            Utils.getApp().unbindService(connection);
        } else {
            waitingStop = true;
            HCLog.i(TAG, "releaseProjectionLockedService mService is null");
        }
        Utils.getApp().stopService(intent);
    }

    /**
     * Does nothing when there is no conference instance; the caller still marks sharing as
     * started.
     */
    private void startDataConfAsShareLocked() {
        HCLog.i(TAG, " enter startDataConfAsShareLocked");
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " startDataConfAsShareLocked conf is null ");
            return;
        }
        DataConfManager.getIns().setDataCodecVersion();
        // Chooses view capture as the default capture type before the engine starts.
        conf.asSetParam(ConfDefines.AS_PROP_DEFAULT_CAP_TYPE, ConfDefines.AS_CAPTURE_VIEW);
        conf.asSetParam(40, 0x00000008);
        conf.asStart();
    }

    /**
     * Creates the engine's capture view at the current capture size with 4 bytes per pixel.
     */
    public void setDataConfAsViewCreate() {
        HCLog.i(TAG, " enter setDataConfAsViewCreate ");
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " startDataConfAsShare conf is null ");
            return;
        }
        // Recomputes the size here so the view matches the present orientation and window mode.
        adjustDisplayMetrics();
        mCurrentBufferWidth = mWidthPixels;
        mCurrentBufferBytesPixel = 4;
        mCurrentBufferHeight = mHeightPixels;
        HCLog.i(TAG, " mCurrentBufferWidth: " + mCurrentBufferWidth + " mCurrentBufferHeight: " + mCurrentBufferHeight);
        // When either side is 0 the product is 0 and no view is created.
        if (mCurrentBufferWidth * mCurrentBufferHeight != 0) {
            // 4 << 3 gives 32 bits per pixel.
            conf.asViewCreate(mCurrentBufferWidth, mCurrentBufferHeight, mCurrentBufferBytesPixel << 3);
        }
    }

    /**
     * Full stop: projection, engine, view and token are all released, and the stop is reported
     * with reason TOKEN_SNATCHED. Returns SDKERR_SUCCESS also when nothing was being shared; only
     * a RuntimeException gives SDKERR_UNKOWN.
     */
    public SDKERR stopShareScreen() {
        HCLog.i(TAG, " enter stopShareScreen mIsScreenSharing: " + mIsScreenSharing);
        mImageLock.writeLock().lock();
        try {
            if (mIsScreenSharing) {
                releaseProjectionLocked();
                releaseScreenShareLocked();
                mIsScreenSharing = false;
                DataConfManager.getIns().notifyStopScreenShare(SharingStopReason.TOKEN_SNATCHED);
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " stopShareScreen error " + e.toString());
            return SDKERR.SDKERR_UNKOWN;
        } finally {
            mImageLock.writeLock().unlock();
        }
        return SDKERR.SDKERR_SUCCESS;
    }

    /**
     * Public entry to the service release; it does not take mImageLock itself.
     */
    public void releaseProjectionLocked() {
        releaseProjectionLockedService();
    }

    /**
     * Event-driven stop. The projection is always released, but the engine, view and token are
     * released only for TYPE_STOP. syncUi decides whether the stop is reported. Example:
     * TYPE_NETWORK_ERROR with syncUi reports NETWORK_ERROR, and any other event reports
     * TOKEN_SNATCHED.
     */
    public void stopShareScreen(DataConfConstant.ChangeShareScreenEvent state, boolean syncUi) {
        HCLog.i(TAG, " enter stopShareScreen mIsScreenSharing: " + mIsScreenSharing + " state: " + state);
        mImageLock.writeLock().lock();
        try {
            if (mIsScreenSharing) {
                releaseProjectionLocked();
                if (state == DataConfConstant.ChangeShareScreenEvent.TYPE_STOP) {
                    releaseScreenShareLocked();
                }
                mIsScreenSharing = false;
                if (syncUi) {
                    SharingStopReason stopReason = state == DataConfConstant.ChangeShareScreenEvent.TYPE_NETWORK_ERROR ?
                            SharingStopReason.NETWORK_ERROR : SharingStopReason.TOKEN_SNATCHED;
                    DataConfManager.getIns().notifyStopScreenShare(stopReason);
                }
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " stopShareScreen error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    /**
     * Stops capture before destroying the view it draws into, then gives back the token.
     */
    private void releaseScreenShareLocked() {
        HCLog.i(TAG, " enter releaseScreenShareLocked ");
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " releaseScreenShareLocked conf is null ");
            return;
        }
        conf.asStop();
        conf.asViewDestroy();
        DataConfManager.getIns().releaseScreenShareToken();  // 主动取消共享，需要释放Token
    }

    /**
     * The annotating flag changes only when a conference instance exists, so a missing conference
     * leaves it as it was.
     */
    public void asBeginAnnot() {
        HCLog.i(TAG, " enter asBeginAnnotation ");
        mImageLock.writeLock().lock();
        try {
            ConfInstance conf = DataConfManager.getIns().getConfInstance();
            if (conf != null) {
                mIsScreenAnnotating = true;
                conf.asBeginAnnot();
            } else {
                HCLog.e(TAG, "conf is null ");
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " asBeginAnnotation error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    /**
     * Mirror of asBeginAnnot: clears the flag and ends annotation under the same lock.
     */
    public void asEndAnnot() {
        HCLog.i(TAG, " enter asEndAnnotation ");
        mImageLock.writeLock().lock();
        try {
            ConfInstance conf = DataConfManager.getIns().getConfInstance();
            if (conf != null) {
                mIsScreenAnnotating = false;
                conf.asEndAnnot();
            } else {
                HCLog.e(TAG, "conf is null ");
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " asEndAnnotation error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    /**
     * Maps conference share events onto this manager's state, acting only when the sharing flag
     * shows a change is needed.
     */
    public void handleScreenShareStateChanged(DataConfConstant.ChangeShareScreenEvent state) {
        switch (state) {
            case TYPE_START:
                if (!isScreenSharing()) {
                    startShareScreen();
                }
                break;
            // An ejected user's stop is not reported back (syncUi false), and the engine and token
            // are kept.
            case TYPE_USER_EJECTED:
                if (isScreenSharing()) {
                    stopShareScreen(state, false);
                }
                break;
            // Every other event, TYPE_STOP and TYPE_NETWORK_ERROR included, stops sharing and
            // reports the stop.
            default:
                // 停止共享
                if (isScreenSharing()) {
                    stopShareScreen(state, true);
                }
                break;
        }
    }

    /**
     * Protected, so code in this package and subclasses can hold the same lock as the writers
     * here.
     */
    protected ReadWriteLock getImageLock() {
        return mImageLock;
    }
}
