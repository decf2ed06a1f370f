/*
 * Carries one flag, fixed at construction, telling whether record permission is held.
 */
package com.huawei.hwmbiz.eventbus;

public class RecordPermissionState {
    private boolean isHasPermission;
    public RecordPermissionState(boolean isHasPermission){
        this.isHasPermission = isHasPermission;
    }

    public boolean isHasPermission() {
        return isHasPermission;
    }
}
