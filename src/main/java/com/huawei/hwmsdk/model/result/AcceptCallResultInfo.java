/*
 * Wraps a single CallType that reads null until setCallType runs; the setter returns the instance
 * for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

public class AcceptCallResultInfo {
    private CallType callType;

    public AcceptCallResultInfo setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    public CallType getCallType() {
        return this.callType;
    }

}
