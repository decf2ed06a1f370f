package com.huawei.hwmfoundation.utils.rom;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * vivo overlay and front camera permissions.
 */
public class VivoUtils {
    private VivoUtils() {
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return RomUtils.checkFloatWindowOp(context);
    }

    /**
     * Pop-up front cameras aren't told apart here: such phones are handled through the plain
     * camera permission.
     */
    public static boolean isPopFrontCamPhone() {
        return false;
    }

    /**
     * 0 when the camera (front one included) may be used, -1 when not.
     */
    public static int getFrontCamState(Context context) {
        // This asks for this process's own pid and uid, so it reports the app's CAMERA grant; the
        // front camera isn't checked apart.
        return context.checkPermission(Manifest.permission.CAMERA, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED ? 0 : -1;
    }
}
