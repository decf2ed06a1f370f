/*
 * Groups a pair id with a conference id and the confPas string; setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class PairUniversalInfo {

    /**
     * A long that reads 0 when never set, so a stored 0 cannot be told apart from an unset id.
     */
    private long pairId;

    public PairUniversalInfo setPairId(long pairId) {
        this.pairId = pairId;
        return this;
    }

    public long getPairId() {
        return this.pairId;
    }


    private String confId;

    public PairUniversalInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }


    private String confPas;

    public PairUniversalInfo setConfPas(String confPas) {
        this.confPas = confPas;
        return this;
    }

    public String getConfPas() {
        return this.confPas;
    }
}
