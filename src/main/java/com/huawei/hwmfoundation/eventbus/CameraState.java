/*
 * Immutable event holding one flag, set at construction and read through isResume.
 */
package com.huawei.hwmfoundation.eventbus;

/**
 * 存储相机打开或关闭的状态
 */
public class CameraState {
    private boolean isResume;

    public CameraState(boolean isResume) {
        this.isResume = isResume;
    }

    public boolean isResume() {
        return isResume;
    }
}
