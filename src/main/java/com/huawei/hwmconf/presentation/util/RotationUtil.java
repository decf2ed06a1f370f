/*
 * Turns camera and display rotation settings into values and labels. The stored camera direction
 * preference is read and validated, and from it the auto flag and a fixed rotation are derived. A
 * raw sensor degree is quantized into a quadrant index, and a rotation index is mapped to its
 * localized label. Every method is static and stateless apart from the preference store it reads.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

public class RotationUtil {
    private static final String TAG = RotationUtil.class.getSimpleName();

    /**
     * 获取窗口显示方向文案
     * @param rotation 窗口方向
     * @return 文案
     */
    public static String getDisplayByRotation(int rotation) {
        HCLog.i(TAG, "rotation: " + rotation);
        // Starts from the auto label, so an index that matches no DisplayRotation entry is still
        // shown as auto.
        String displayByRotation = Utils.getResContext().getString(R.string.hwmconf_auto);
        if (rotation == DisplayRotation.ROTATION_AUTO.getIndex()) {
            displayByRotation = Utils.getResContext().getString(R.string.hwmconf_auto);
        } else if (rotation == DisplayRotation.ROTATION_0.getIndex()) {
            displayByRotation = Utils.getResContext().getString(R.string.hwmconf_rotation_0);
        } else if (rotation == DisplayRotation.ROTATION_90.getIndex()) {
            displayByRotation = Utils.getResContext().getString(R.string.hwmconf_rotation_90);
        } else if (rotation == DisplayRotation.ROTATION_180.getIndex()) {
            displayByRotation = Utils.getResContext().getString(R.string.hwmconf_rotation_180);
        } else if (rotation == DisplayRotation.ROTATION_270.getIndex()) {
            displayByRotation = Utils.getResContext().getString(R.string.hwmconf_rotation_270);
        }
        return displayByRotation;
    }

    /**
     * Returns the stored direction only when it lies within the ROTATION_0 to ROTATION_270 index
     * range. Anything else, including an index outside that range, falls back to ROTATION_0.
     */
    public static int getFixedRotation() {
        HCLog.i(TAG, " getFixedRotation ");
        int cameraDirection = getCameraDirectionFromPreference();
        if (cameraDirection >= DisplayRotation.ROTATION_0.getIndex()
                && cameraDirection <= DisplayRotation.ROTATION_270.getIndex()) {
            return cameraDirection;
        }
        return DisplayRotation.ROTATION_0.getIndex();
    }

    public static boolean isAutoCameraDirection() {
        int cameraDirection = getCameraDirectionFromPreference();
        HCLog.i(TAG, " isAutoCameraDirection, cameraDirection: " + cameraDirection);
        // Reads the preference through the validating getter, so an invalid stored value also
        // counts as auto.
        return DisplayRotation.ROTATION_AUTO.getIndex() == cameraDirection;
    }

    public static int getCameraDirectionFromPreference(){
        // The default is the auto index, so a device that never saved a direction is treated as
        // auto.
        int cameraDirection = PreferenceUtils.read("mjet_preferences", "CAMERA_DIRECTION", DisplayRotation.ROTATION_AUTO.getIndex(), Utils.getApp());
        // Accepted range runs from the ROTATION_0 index up to and including the ROTATION_AUTO
        // index. Values outside it are logged as a warning and replaced with auto.
        if (cameraDirection >= DisplayRotation.ROTATION_0.getIndex()
                && cameraDirection <= DisplayRotation.ROTATION_AUTO.getIndex()) {
            HCLog.i(TAG, " getCameraDirectionFromPreference: " + cameraDirection);
            return cameraDirection;
        } else {
            HCLog.w(TAG, " getCameraDirectionFromPreference cameraDirection is invalid: " + cameraDirection);
        }
        return DisplayRotation.ROTATION_AUTO.getIndex();
    }


    /**
     * Quadrant index for a degree value. For example, 90 gives 1, 180 gives 2, 270 gives 3, and 10
     * or 350 give 0. The boundaries are strict, so exactly 45, 135, 225 or 315, and anything
     * outside 0 to 360, also give 0.
     */
    public static int getRotation(int degree) {
        int rotation;
        if (degree > 45 && degree < 135) {
            rotation = 1;
        } else if (degree > 135 && degree < 225) {
            rotation = 2;
        } else if (degree > 225 && degree < 315) {
            rotation = 3;
        } else {
            rotation = 0;
        }
        return rotation;
    }
}
