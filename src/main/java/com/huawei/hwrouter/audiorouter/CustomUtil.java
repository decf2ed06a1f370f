/*
 * Offers a null-safe emptiness test for collections, and forwards the manifest permission check to
 * SystemPermissionCheckUtil unchanged.
 */
package com.huawei.hwrouter.audiorouter;

import android.content.Context;

import com.huawei.hwmfoundation.utils.SystemPermissionCheckUtil;

import java.util.Collection;

/**
 * Small helpers of the audio router.
 */
public class CustomUtil {
    private CustomUtil() {
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean hasPermissionInManifest(Context context, String permission) {
        return SystemPermissionCheckUtil.hasPermissionInManifest(context, permission);
    }
}
