/*
 * Carries a call ID, an operation code, a module code and a synchronous flag as one chainable
 * object. The integers are stored as given with no range check. Unset integers read 0 and isSync
 * reads false until its setter runs.
 */
package com.huawei.hwmsdk.model.param;

public class VideoControlParam {
    private int callId;
    private int operation;
    private int module;
    private boolean isSync;

    public VideoControlParam setCallId(int params) {
        this.callId = params;
        return this;
    }

    public int getCallId() {
        return this.callId;
    }

    public VideoControlParam setOperation(int params) {
        this.operation = params;
        return this;
    }

    public int getOperation() {
        return this.operation;
    }

    public VideoControlParam setModule(int params) {
        this.module = params;
        return this;
    }

    public int getModule() {
        return this.module;
    }

    public VideoControlParam setIsSync(boolean params) {
        this.isSync = params;
        return this;
    }

    public boolean getIsSync() {
        return this.isSync;
    }

}
