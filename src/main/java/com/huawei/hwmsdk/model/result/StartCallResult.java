/*
 * Returns a call's int id with its CallType. The id defaults to 0 and the type to null until their
 * chainable setters are called.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

public class StartCallResult {
    private int callId;

    private CallType callType;

    public StartCallResult setCallId(int callId) {
        this.callId = callId;
        return this;
    }

    public int getCallId() {
        return callId;
    }

    public StartCallResult setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    public CallType getCallType() {
        return callType;
    }
}
