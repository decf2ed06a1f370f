/*
 * Holds the details of one call as plain mutable state: the peer (through a PeerInfo), start and
 * end times, call type, whether it succeeded, why it was missed or ended, whether it was encrypted
 * or hit a busy callee, and its direction. Each field is written and read only through its own
 * setter and getter. There are no checks or derived values, so callers can fill it in whatever
 * order they learn the facts.
 */
package com.huawei.hwmconf.sdk.model.call.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "CallInfo")
public class CallInfo {
    /**
     * Null until setPeerInfo is called; the getter returns this same stored object, so changes
     * made through it show up in this record.
     */
    private PeerInfo peerInfo;
    private long startTime;
    private long endTime;
    private int callType;
    private boolean isCallSuccess;
    /**
     * Starts at 0, so a record whose miss reason is never set reads 0.
     */
    private int missReason = 0;

    private boolean isEncryptCall = false;
    /**
     * Stays -1 until setReasonCode is called, so an unset end reason can be told apart only if
     * real codes never use -1.
     */
    private int reasonCode = -1; // 通话结束原因

    //对端是否忙
    private boolean isCalleeBusy = false;
    private boolean isCallOut; //标明本次call是呼入还是呼出

    /**
     * Kept only for its deprecated getter and setter; no other member here reads or updates it.
     */
    @Deprecated
    private int callState;

    public PeerInfo getPeerInfo() {
        return peerInfo;
    }

    public void setPeerInfo(PeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    @Deprecated
    public int getCallState() {
        return callState;
    }

    @Deprecated
    public void setCallState(int callState) {
        this.callState = callState;
    }

    public boolean isCallSuccess() {
        return isCallSuccess;
    }

    public void setCallSuccess(boolean callSuccess) {
        isCallSuccess = callSuccess;
    }

    public int getMissReason() {
        return missReason;
    }

    public void setMissReason(int missReason) {
        this.missReason = missReason;
    }

    public boolean isEncryptCall() {
        return isEncryptCall;
    }

    public void setEncryptCall(boolean encryptCall) {
        isEncryptCall = encryptCall;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public boolean isCalleeBusy() {
        return isCalleeBusy;
    }

    public void setCalleeBusy(boolean calleeBusy) {
        isCalleeBusy = calleeBusy;
    }

    /**
     * A boolean field starts false, so a record never given a direction reads as not outgoing;
     * true marks an outgoing call.
     */
    public void setIsCallOut(boolean isCallOut) {
       this.isCallOut = isCallOut;
    }

    public boolean getIsCallOut() {
       return isCallOut;
    }
}
