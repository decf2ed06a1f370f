package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * SDK呼叫记录对象
 *
 */
public class CallRecordInfo {

    /**
     * 呼叫ID
     */
    private int callId;

    /**
     * 主叫方信息
     */
    private CallBasicMemberInfo callerInfo;

    /**
     * 被叫方信息
     */
    private CallBasicMemberInfo calleeInfo;

    /**
     * 呼叫开始时间
     */
    private long startTime;

    /**
     * 呼叫结束时间
     */
    private long endTime;

    /**
     * 是否为呼出
     */
    private boolean isCallOut;

    /**
     * 是否为CTD呼叫
     */
    private boolean isCTDCall;

    /**
     * 呼叫类型
     */
    private CallType callType;

    /**
     * 是否为加密呼叫
     */
    private boolean isEncrypted;

    /**
     * 呼叫是否已建立
     */
    private boolean isCallEstablished;

    /**
     * 导致呼叫结束的错误码
     */
    private SDKERR errorCode;

    /**
     * 是否主动挂机
     */
    private boolean isHangUpActively;

    /**
     * 是否对方忙挂断
     */
    private boolean isPeerEndBusy;

    /**
     * {@link #callId} 的get方法.<br>
     * @return callId
     */
    public int getCallId() {
        // Holds whatever was last passed to setCallId. An instance that was never set reads as 0,
        // so 0 cannot tell "no call" apart from a call whose ID is 0.
        return callId;
    }

    /**
     * {@link #callId} 的set方法.<br>
     * @param callId {@link #callId}
     * @return CallRecordInfo
     */
    public CallRecordInfo setCallId(int callId) {
        // The setter returns this instance so calls can be chained. It stores the value with no
        // range check, and every setter in this class follows the same rule.
        this.callId = callId;
        return CallRecordInfo.this;
    }

    /**
     * {@link #callerInfo} 的get方法.<br>
     * @return callerInfo
     */
    public CallBasicMemberInfo getCallerInfo() {
        return callerInfo;
    }

    /**
     * {@link #callerInfo} 的set方法.<br>
     * @param callerInfo {@link #callerInfo}
     * @return CallRecordInfo
     */
    public CallRecordInfo setCallerInfo(CallBasicMemberInfo callerInfo) {
        // The reference is stored without a copy. Later changes made through the same
        // CallBasicMemberInfo object also show up in this record.
        this.callerInfo = callerInfo;
        return CallRecordInfo.this;
    }

    /**
     * {@link #calleeInfo} 的get方法.<br>
     * @return calleeInfo
     */
    public CallBasicMemberInfo getCalleeInfo() {
        // This can return null when setCalleeInfo was never called or was given null.
        return calleeInfo;
    }

    /**
     * {@link #calleeInfo} 的set方法.<br>
     * @param calleeInfo {@link #calleeInfo}
     * @return CallRecordInfo
     */
    public CallRecordInfo setCalleeInfo(CallBasicMemberInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
        return CallRecordInfo.this;
    }

    /**
     * {@link #startTime} 的get方法.<br>
     * @return startTime
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * {@link #startTime} 的set方法.<br>
     * @param startTime {@link #startTime}
     * @return CallRecordInfo
     */
    public CallRecordInfo setStartTime(long startTime) {
        // No ordering against endTime is enforced here. A caller that works out a duration as
        // endTime minus startTime gets a negative result if the two were set out of order.
        this.startTime = startTime;
        return CallRecordInfo.this;
    }

    /**
     * {@link #endTime} 的get方法.<br>
     * @return endTime
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * {@link #endTime} 的set方法.<br>
     * @param endTime {@link #endTime}
     * @return CallRecordInfo
     */
    public CallRecordInfo setEndTime(long endTime) {
        // The value is stored as given. An unset end time stays 0, so a duration computed from it
        // comes out negative whenever startTime is positive.
        this.endTime = endTime;
        return CallRecordInfo.this;
    }

    /**
     * {@link #isCallOut} 的get方法.<br>
     * @return isCallOut
     */
    public boolean getIsCallOut() {
        // This defaults to false, which reads the same as an incoming call until setIsCallOut is
        // called.
        return isCallOut;
    }

    /**
     * {@link #isCallOut} 的set方法.<br>
     * @param isCallOut {@link #isCallOut}
     * @return CallRecordInfo
     */
    public CallRecordInfo setIsCallOut(boolean isCallOut) {
        this.isCallOut = isCallOut;
        return CallRecordInfo.this;
    }

    /**
     * {@link #isCTDCall} 的get方法.<br>
     * @return isCTDCall
     */
    public boolean getIsCTDCall() {
        return isCTDCall;
    }

    /**
     * {@link #isCTDCall} 的set方法.<br>
     * @param isCTDCall {@link #isCTDCall}
     * @return CallRecordInfo
     */
    public CallRecordInfo setIsCTDCall(boolean isCTDCall) {
        this.isCTDCall = isCTDCall;
        return CallRecordInfo.this;
    }

    /**
     * {@link #callType} 的get方法.<br>
     * @return callType
     */
    public CallType getCallType() {
        return callType;
    }

    /**
     * {@link #callType} 的set方法.<br>
     * @param callType {@link #callType}
     * @return CallRecordInfo
     */
    public CallRecordInfo setCallType(CallType callType) {
        // This may stay null until set. Callers that switch on the returned CallType need a null
        // check first.
        this.callType = callType;
        return CallRecordInfo.this;
    }

    /**
     * {@link #isEncrypted} 的get方法.<br>
     * @return isEncrypted
     */
    public boolean getIsEncrypted() {
        return isEncrypted;
    }

    /**
     * {@link #isEncrypted} 的set方法.<br>
     * @param isEncrypted {@link #isEncrypted}
     * @return CallRecordInfo
     */
    public CallRecordInfo setIsEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
        return CallRecordInfo.this;
    }

    /**
     * {@link #isCallEstablished} 的get方法.<br>
     * @return isCallEstablished
     */
    public boolean getIsCallEstablished() {
        // Defaults to false, so a record that never had this set looks like a call that never
        // connected.
        return isCallEstablished;
    }

    /**
     * {@link #isCallEstablished} 的set方法.<br>
     * @param isCallEstablished {@link #isCallEstablished}
     * @return CallRecordInfo
     */
    public CallRecordInfo setIsCallEstablished(boolean isCallEstablished) {
        this.isCallEstablished = isCallEstablished;
        return CallRecordInfo.this;
    }

    /**
     * {@link #errorCode} 的get方法.<br>
     * @return errorCode
     */
    public SDKERR getErrorCode() {
        // This is null until setErrorCode is called. A switch on the result throws
        // NullPointerException in that case.
        return errorCode;
    }

    /**
     * {@link #errorCode} 的set方法.<br>
     * @param errorCode {@link #errorCode}
     * @return CallRecordInfo
     */
    public CallRecordInfo setErrorCode(SDKERR errorCode) {
        // Null is accepted and stored as it is.
        this.errorCode = errorCode;
        return CallRecordInfo.this;
    }

    /**
     * {@link #isHangUpActively} 的get方法.<br>
     * @return isHangUpActively
     */
    public boolean getIsHangUpActively() {
        // This flag and isPeerEndBusy are stored independently. Nothing here stops both being true
        // at once.
        return isHangUpActively;
    }

    /**
     * {@link #isHangUpActively} 的set方法.<br>
     * @param isHangUpActively {@link #isHangUpActively}
     * @return CallRecordInfo
     */
    public CallRecordInfo setIsHangUpActively(boolean isHangUpActively) {
        this.isHangUpActively = isHangUpActively;
        return CallRecordInfo.this;
    }

    /**
     * {@link #isPeerEndBusy} 的get方法.<br>
     * @return isPeerEndBusy
     */
    public boolean getIsPeerEndBusy() {
        return isPeerEndBusy;
    }

    /**
     * {@link #isPeerEndBusy} 的set方法.<br>
     * @param isPeerEndBusy {@link #isPeerEndBusy}
     * @return CallRecordInfo
     */
    public CallRecordInfo setIsPeerEndBusy(boolean isPeerEndBusy) {
        // Nothing checks this against isHangUpActively. The two flags may disagree.
        this.isPeerEndBusy = isPeerEndBusy;
        return CallRecordInfo.this;
    }
}
