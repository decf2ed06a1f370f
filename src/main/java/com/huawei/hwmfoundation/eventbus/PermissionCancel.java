/*
 * Event pairing a cancel flag with the request code of a permission request. Both fields have
 * setters, so a receiver can change an instance after it is posted.
 */
package com.huawei.hwmfoundation.eventbus;

/**
 * 存储申请权限弹框是取消还是允许
 */
public class PermissionCancel {
    /**
     * The constructor always overwrites this false initializer, since it is the only constructor.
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
