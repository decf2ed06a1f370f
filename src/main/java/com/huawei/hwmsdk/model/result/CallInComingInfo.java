/*
 * Describes an incoming call by its CallType, display name, telephone number and an isCtd flag.
 * Each setter stores its argument as given and returns this, so an instance is filled by chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

public class CallInComingInfo {



    public CallInComingInfo setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    public CallType getCallType() {
        return this.callType;
    }

    /**
     * Null until setCallType runs, so a switch on getCallType() needs a null check first.
     */
    private CallType callType;

    public CallInComingInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    private String displayName;

    public CallInComingInfo setTelephoneNum(String telephoneNum) {
        this.telephoneNum = telephoneNum;
        return this;
    }

    public String getTelephoneNum() {
        return this.telephoneNum;
    }

    private String telephoneNum;

    public CallInComingInfo setIsCtd(boolean isCtd) {
        this.isCtd = isCtd;
        return this;
    }

    public boolean getIsCtd() {
        return this.isCtd;
    }

    /**
     * Defaults to false until set.
     */
    private boolean isCtd;

}
