/*
 * Collects the outcome of one network check: a sequence number, two state counters, an enum
 * result, three delay figures, a discard count and three flags. Each setter writes one field and
 * returns this instance, so a result can be built in one chained expression, and each getter
 * returns the stored value unchanged. The class computes nothing, so averageDelay is not checked
 * against minDelay or maxDelay, and currentState is not compared with totalState.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.UtilsNetDetectQos;

/*
 * Network health check result.
 */
public class UtilsNetDetectResult {
    private int sn;
    private int currentState;
    private int totalState;
    /**
     * The only non-primitive field here: it reads null until setResult is called, while the int
     * fields read 0.
     */
    private UtilsNetDetectQos result;
    private int averageDelay;
    private int maxDelay;
    private int minDelay;
    private int discard;
    /**
     * The boolean getters are named getIsProxy, getIsReturn and getIsReported rather than isProxy
     * and so on, so callers must use those names; all three read false until set.
     */
    private boolean isProxy;
    private boolean isReturn;
    private boolean isReported;

    public UtilsNetDetectResult setSn(int sn) {
        this.sn = sn;
        return this;
    }

    public int getSn() {
        return sn;
    }

    public UtilsNetDetectResult setCurrentState(int currentState) {
        this.currentState = currentState;
        return this;
    }

    public int getCurrentState() {
        return currentState;
    }

    public UtilsNetDetectResult setTotalState(int totalState) {
        this.totalState = totalState;
        return this;
    }

    public int getTotalState() {
        return totalState;
    }

    public UtilsNetDetectResult setResult(UtilsNetDetectQos result) {
        this.result = result;
        return this;
    }

    public UtilsNetDetectQos getResult() {
        return result;
    }

    public UtilsNetDetectResult setAverageDelay(int averageDelay) {
        this.averageDelay = averageDelay;
        return this;
    }

    public int getAverageDelay() {
        return averageDelay;
    }

    public UtilsNetDetectResult setMaxDelay(int maxDelay) {
        this.maxDelay = maxDelay;
        return this;
    }

    public int getMaxDelay() {
        return maxDelay;
    }

    public UtilsNetDetectResult setMinDelay(int minDelay) {
        this.minDelay = minDelay;
        return this;
    }

    public int getMinDelay() {
        return minDelay;
    }

    public UtilsNetDetectResult setDiscard(int discard) {
        this.discard = discard;
        return this;
    }

    public int getDiscard() {
        return discard;
    }

    public UtilsNetDetectResult setIsProxy(boolean isProxy) {
        this.isProxy = isProxy;
        return this;
    }

    public boolean getIsProxy() {
        return isProxy;
    }

    public UtilsNetDetectResult setIsReturn(boolean isReturn) {
        this.isReturn = isReturn;
        return this;
    }

    public boolean getIsReturn() {
        return isReturn;
    }

    public UtilsNetDetectResult setIsReported(boolean isReported) {
        this.isReported = isReported;
        return this;
    }

    public boolean getIsReported() {
        return isReported;
    }
}
