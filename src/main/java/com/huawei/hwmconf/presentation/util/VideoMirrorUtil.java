/*
 * Turns left-right mirroring of the front camera on or off through the native device manager. It
 * logs any result other than SDKERR_SUCCESS and returns the code to the caller.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.SDKERR;

public class VideoMirrorUtil {
    public static final String TAG = VideoMirrorUtil.class.getSimpleName();

    public static SDKERR controlCameraMirrorType(boolean isMirror){
        HCLog.i(TAG, " controlCameraMirrorType. isEnableMirror = " + isMirror);
        // Only the front camera is affected; false selects MIRROR_NONE.
        SDKERR ret = NativeSDK.getDeviceMgrApi().setCameraMirrorType(
            CameraPosition.CAMERA_POSITION_FRONT,
            (isMirror ? CameraMirrorType.MIRROR_LEFT_RIGHT : CameraMirrorType.MIRROR_NONE));
        if (ret != SDKERR.SDKERR_SUCCESS) {
            HCLog.e(TAG, " setCameraMirrorType is failed, result: " + ret);
        }
        return ret;
    }
}
