/*
 * Turns orientation-sensor readings into camera orientation updates for the native SDK. A reading
 * matters only when its coarse orientation differs from the previous reading, and when its mapped
 * rotation differs from the last rotation applied. checkRotation then uses the display rotation,
 * not the sensor angle, to decide what to send. Readings are ignored while video runs in a
 * floating window.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.view.OrientationEventListener;

import com.huawei.hwmconf.presentation.util.RotationUtil;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.DeviceOrient;

public class CameraOrientationEventListener extends OrientationEventListener {
    private static final String TAG = CameraOrientationEventListener.class.getSimpleName();

    /**
     * Both fields start at -1, so the first real reading and the first display rotation always
     * count as changes.
     */
    private int mLastDegree = -1;
    private int mMyVideoRotation = -1;
    private Context mContext;

    public CameraOrientationEventListener(Context context) {
        super(context);
        mContext = context;
    }

    public CameraOrientationEventListener(Context context, int rate) {
        super(context, rate);
        mContext = context;
    }

    @Override
    public void onOrientationChanged(int degree) {
        if (FloatWindowsManager.getInstance().isVideoFloatMode() || ORIENTATION_UNKNOWN == degree) {
            // 视频悬浮窗不需要处理屏幕旋转
            return;
        }

        int lastOrientation = LayoutUtil.getOrientation(mLastDegree);
        int orientation = LayoutUtil.getOrientation(degree);
        // Updated before the checks below, so every accepted reading becomes the next comparison
        // base even when nothing is sent.
        mLastDegree = degree;

        if (lastOrientation != orientation || orientation == ORIENTATION_UNKNOWN) {
            int rotation = RotationUtil.getRotation(degree);
            if (rotation == mMyVideoRotation) {
                // 实际视频旋转角度没有变
                return;
            }

            checkRotation();
        }
    }

    private int getCurrentRotation() {
        // A negative mMyVideoRotation counts as 0. Any sum above ROTATION_270's index is reduced
        // by 4, so it stays within the rotation indexes.
        int userRotation = RotationUtil.getFixedRotation() + Math.max(mMyVideoRotation, 0);
        return userRotation > DisplayRotation.ROTATION_270.getIndex() ? userRotation - 4 : userRotation;
    }

    private void mobileOrientationChanged(int orient) {
        HCLog.i(TAG, " mobileOrientationChanged orient " + orient);
        NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(orient));
    }

    /**
     * Public so owners can force a check. mMyVideoRotation is stored before the SDK call, so
     * getCurrentRotation adds the new display rotation. With automatic camera direction the raw
     * display rotation is sent, and otherwise the combined value is sent.
     */
    public void checkRotation() {
        int rotation = LayoutUtil.getDisplayRotation(mContext);
        if (rotation != mMyVideoRotation) {
            if (HCActivityManager.getInstance().getCurActivity() != null) {
                LayoutUtil.setKeepScreenOn(HCActivityManager.getInstance().getCurActivity());
            }

            mMyVideoRotation = rotation;
            if (RotationUtil.isAutoCameraDirection()) {
                mobileOrientationChanged(mMyVideoRotation);
            } else {
                mobileOrientationChanged(getCurrentRotation());
            }
        }
    }
}
