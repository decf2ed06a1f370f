/*
 * Pairs a cancel flag with an integer request code so receivers can tell which request the flag
 * refers to; both are set by the constructor and can be replaced through setters.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 申请权限时取消或者长按会议拨号申请权限
 *
 */
public class PermissionCancel {
    /**
     * The false initializer is always overwritten by the constructor.
     */
    private boolean isCancelPermission = false;
    private int requestCode;

    public PermissionCancel(boolean isCancelPermission, int requestCode) {
        this.isCancelPermission = isCancelPermission;
        this.requestCode = requestCode;
    }

    public boolean isCancelPermission() {
        return isCancelPermission;
    }

    public void setCancelPermission(boolean cancelPermission) {
        isCancelPermission = cancelPermission;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
