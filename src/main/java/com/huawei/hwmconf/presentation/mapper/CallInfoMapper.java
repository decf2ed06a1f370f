/*
 * Builds history CallInfo objects from an SDK CallRecordInfo in two variants that copy times, call
 * type, error code, busy, direction and establishment fields. Both take the peer info from the
 * ConfUIConfig singleton as it is at call time, not from the record, so they must run while that
 * shared value still describes the mapped call. The end-of-call variant also derives call state
 * and missed reason, and the record variant adds the encryption flag instead.
 */
package com.huawei.hwmconf.presentation.mapper;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;

/**
 * 历史记录数据映射
 */
public class CallInfoMapper {

    /**
     * callEndInfo 转CallInfo
     *
     * @param callEndInfo callEndInfo
     * @return CallInfo
     */
    public static CallInfo transCallEndInfoToCallInfo(CallRecordInfo callEndInfo) {
        PeerInfo peerInfo = ConfUIConfig.getInstance().getPeerInfo();

        CallInfo callInfo = new CallInfo();
        // With a null record the result is a bare CallInfo without peer info, whereas
        // transCallRecordInfoToCallInfo attaches peer info even then.
        if (callEndInfo != null) {
            callInfo.setPeerInfo(peerInfo);
            // The 1000L literal makes the product a long, so a start time of 1,700,000,000 becomes
            // 1,700,000,000,000 without int overflow.
            callInfo.setStartTime(callEndInfo.getStartTime() * 1000L);
            callInfo.setEndTime(callEndInfo.getEndTime() * 1000L);
            callInfo.setCallType(callEndInfo.getCallType().getValue());
            // A missing error code is stored as reason code 0.
            callInfo.setReasonCode(callEndInfo.getErrorCode() != null ? callEndInfo.getErrorCode().getValue() : 0);
            callInfo.setCalleeBusy(callEndInfo.getIsPeerEndBusy());
            callInfo.setIsCallOut(callEndInfo.getIsCallOut());
            callInfo.setCallSuccess(callEndInfo.getIsCallEstablished());
            // Outgoing calls get state 2 and incoming ones 1. The missed reason is 1 only for an
            // incoming call hung up actively, so an outgoing call hung up actively gives 0.
            callInfo.setCallState(callEndInfo.getIsCallOut() ? 2 : 1);
            callInfo.setMissReason(callEndInfo.getIsHangUpActively() && !callEndInfo.getIsCallOut() ? 1 : 0);
        }

        return callInfo;
    }

    /**
     * callRecordInfo 转 CallInfo
     *
     * @param callRecordInfo CallRecordInfo
     * @return CallInfo
     */
    public static CallInfo transCallRecordInfoToCallInfo(CallRecordInfo callRecordInfo) {
        PeerInfo peerInfo = ConfUIConfig.getInstance().getPeerInfo();

        CallInfo callInfo = new CallInfo();
        callInfo.setPeerInfo(peerInfo);

        if (callRecordInfo != null) {
            callInfo.setStartTime(callRecordInfo.getStartTime() * 1000L);
            callInfo.setEndTime(callRecordInfo.getEndTime() * 1000L);
            callInfo.setCallType(callRecordInfo.getCallType().getValue());
            callInfo.setEncryptCall(callRecordInfo.getIsEncrypted());
            callInfo.setReasonCode(callRecordInfo.getErrorCode() != null ? callRecordInfo.getErrorCode().getValue() : 0);
            callInfo.setCalleeBusy(callRecordInfo.getIsPeerEndBusy());
            callInfo.setIsCallOut(callRecordInfo.getIsCallOut());
            callInfo.setCallSuccess(callRecordInfo.getIsCallEstablished());
        }

        return callInfo;
    }
}
