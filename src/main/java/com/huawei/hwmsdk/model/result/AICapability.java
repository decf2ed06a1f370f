/*
 * Reports three yes/no capabilities: background processing, super resolution and gesture control.
 * Every flag defaults to false, so an instance built without any setter call claims no support at
 * all. Each setter returns the same instance so the flags can be set in one chain.
 */
package com.huawei.hwmsdk.model.result;

public class AICapability {
    private boolean supportBackgroundProcess;
    private boolean supportSuperResolution;
    private boolean supportGestureControl;
    public AICapability setSupportBackgroundProcess(boolean isSupport) {
        this.supportBackgroundProcess = isSupport;
        return this;
    }
    public boolean getSupportBackgroundProcess() {
        return this.supportBackgroundProcess;
    }
    public AICapability setSupportSuperResolution(boolean isSupport) {
        this.supportSuperResolution = isSupport;
        return this;
    }
    public boolean getSupportSuperResolution() {
        return this.supportSuperResolution;
    }
    public AICapability setSupportGestureControl(boolean isSupport) {
        this.supportGestureControl = isSupport;
        return this;
    }
    public boolean getSupportGestureControl() {
        return this.supportGestureControl;
    }
}
