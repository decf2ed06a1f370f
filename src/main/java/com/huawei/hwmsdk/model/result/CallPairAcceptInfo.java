/*
 * Holds a pair id, an isPermit flag, a CallPairReasonType reason code and a CallPairParam. Setters
 * return this for chaining and store references without copying. The held CallPairParam is
 * therefore the caller's object, and later changes to it show through getPairParam.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallPairReasonType;
import com.huawei.hwmsdk.model.param.CallPairParam;

public class CallPairAcceptInfo {

    public CallPairAcceptInfo setPairId(long pairId) {
        this.pairId = pairId;
        return this;
    }

    /**
     * get pairId
     *
     * @return long
     */

    public long getPairId() {
        return this.pairId;
    }

    /**
     * A long that defaults to 0 until setPairId runs.
     */
    private long pairId;

    public CallPairAcceptInfo setIsPermit(boolean isPermit) {
        this.isPermit = isPermit;
        return this;
    }

    /**
     * get isPermit
     *
     * @return boolean
     */

    public boolean getIsPermit() {
        return this.isPermit;
    }

    /**
     * isPermit and reasonCode are set independently, so nothing ties a reason code to a false
     * isPermit. reasonCode stays null until set.
     */
    private boolean isPermit;

    public CallPairAcceptInfo setReasonCode(CallPairReasonType reasonCode) {
        this.reasonCode = reasonCode;
        return this;
    }

    /**
     * get reasonCode
     *
     * @return CallPairReasonType
     */

    public CallPairReasonType getReasonCode() {
        return this.reasonCode;
    }

    private CallPairReasonType reasonCode;

    public CallPairAcceptInfo setPairParam(CallPairParam pairParam) {
        this.pairParam = pairParam;
        return this;
    }

    /**
     * get pairParam
     *
     * @return CallPairParam
     */

    public CallPairParam getPairParam() {
        return this.pairParam;
    }

    private CallPairParam pairParam;


}
