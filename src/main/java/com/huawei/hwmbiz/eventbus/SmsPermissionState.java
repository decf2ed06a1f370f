/*
 * Carries a flag for SMS read permission, fixed at construction and returned by isHasPermission.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * sms read permission
 */
public class SmsPermissionState {
    private boolean isHasPermission;

    public SmsPermissionState(boolean isHasPermission) {
        this.isHasPermission = isHasPermission;
    }

    public boolean isHasPermission() {
        return isHasPermission;
    }
}
