/*
 * Gathers caller and callee member info, a CallType, and camera and microphone flags in mutable
 * fields. The setters return this, so the object is built by chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

public class StartCallInfo {
    /**
     * Both member-info fields hold the reference passed in, so later changes to that object show
     * through getCallerInfo or getCalleeInfo.
     */
    private CallBasicMemberInfo callerInfo;

    private CallBasicMemberInfo calleeInfo;

    private CallType callType;

    /**
     * Defaults to false, as isMicOn does, so both stay off unless they are set explicitly.
     */
    private boolean isCamOn;

    private boolean isMicOn;

    public StartCallInfo setCallerInfo(CallBasicMemberInfo callerInfo) {
        this.callerInfo = callerInfo;
        return this;
    }

    public CallBasicMemberInfo getCallerInfo() {
        return callerInfo;
    }

    public StartCallInfo setCalleeInfo(CallBasicMemberInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
        return this;
    }

    public CallBasicMemberInfo getCalleeInfo() {
        return calleeInfo;
    }

    public StartCallInfo setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    public CallType getCallType() {
        return callType;
    }

    public StartCallInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public StartCallInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }
}
