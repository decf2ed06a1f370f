/*
 * Carries a pairing request: a numeric pair id, a pair key string, a SIP number, a display name, a
 * remote IP string and a force flag. Each setter returns this so the request can be filled in one
 * chain. Getters only read back stored values.
 */
package com.huawei.hwmsdk.model.result;

public class PairReqInfo {

    private long pairId;

    public PairReqInfo setPairId(long pairId) {
        this.pairId = pairId;
        return this;
    }

    public long getPairId() {
        return this.pairId;
    }


    private String pairKey;

    public PairReqInfo setPairKey(String pairKey) {
        this.pairKey = pairKey;
        return this;
    }

    public String getPairKey() {
        return this.pairKey;
    }


    private String sipNumber;

    public PairReqInfo setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
        return this;
    }

    public String getSipNumber() {
        return this.sipNumber;
    }


    private String displayName;

    public PairReqInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getDisplayName() {
        return this.displayName;
    }


    private String remoteIp;

    public PairReqInfo setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
        return this;
    }

    public String getRemoteIp() {
        return this.remoteIp;
    }


    /**
     * A primitive boolean, so a request that never sets it reads as false rather than null.
     */
    private boolean isForce;

    public PairReqInfo setIsForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    public boolean getIsForce() {
        return this.isForce;
    }
}
