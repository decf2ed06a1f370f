package com.huawei.hwmfoundation.depency;

import android.app.Activity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Lets the host app supply the rationale check instead of the framework call, for example for
 * tests or wrappers.
 */
@OpenSdkClass(name = "IPermissionHandle")
public interface IPermissionHandle {
    /**
     * 参考 Activity#shouldShowRequestPermissionRationale
     * @param activity 当前activity
     * @param permission 需要申请的权限
     * @return 是否需要显示权限申请说明
     */
    boolean shouldShowRequestPermissionRationale(Activity activity, String permission);
}
