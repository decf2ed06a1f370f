/*
 * Carries one CallType, which is null until set; setCallType returns the instance so the object
 * can be built and handed on in one expression.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

/**
 * 语音通话转视频通话的结果
 *
 */

public class AcceptTransferVideoResultInfo {

    private CallType callType;

    public AcceptTransferVideoResultInfo setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    public CallType getCallType() {
        return this.callType;
    }

}
