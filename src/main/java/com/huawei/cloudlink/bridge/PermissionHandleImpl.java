/*
 * Implements the permission-rationale hook by delegating to AndroidX ActivityCompat.
 */
package com.huawei.cloudlink.bridge;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.huawei.hwmfoundation.depency.IPermissionHandle;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "PermissionHandle")
public class PermissionHandleImpl implements IPermissionHandle {
    @Override
    public boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        // Passes the activity and permission straight through, with no caching.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
