/*
 * Describes a pairing event by session id, a paired flag and a reason enum; setters return this
 * for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallPairReasonType;

public class PairEventInfo {

    private long sessionId;

    public PairEventInfo setSessionId(long sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public long getSessionId() {
        return this.sessionId;
    }


    private boolean isPaired;

    public PairEventInfo setIsPaired(boolean isPaired) {
        this.isPaired = isPaired;
        return this;
    }

    public boolean getIsPaired() {
        return this.isPaired;
    }


    /**
     * Left null until setReason is called, so readers must handle a missing reason even when the
     * paired flag is set.
     */
    private CallPairReasonType reason;

    public PairEventInfo setReason(CallPairReasonType reason) {
        this.reason = reason;
        return this;
    }

    public CallPairReasonType getReason() {
        return this.reason;
    }
}
