/*
 * Collects the fields of a request to modify a sub cycle conference. Values go in through chained
 * setters, each storing one value and returning the same object, and come back out through
 * matching getters. No setter checks its argument, so a field never set keeps the Java default:
 * null for the strings and enum types, false for the two flags and zero for the numbers.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;

public class ModifySubCycleConfParam {


    private boolean allowGuestStartConf;

    private ConfAllowJoinUserType callInRestriction;
    /**
     * confId and subConfID are stored separately, and nothing here relates or validates them, so
     * the caller must set both.
     */
    private String confId;

    /**
     * A plain int with no unit or range check. It stands where SubCycleConfParam carries an
     * endTime instead.
     */
    private int confLen;

    private ConfMediaType confMediaType;
    private boolean isAutoRecord;

    /**
     * Any int is accepted, including zero, which is also the value when setRecordAuthType is never
     * called.
     */
    private int recordAuthType;

    private long startTime;

    private String subConfID;

    public ModifySubCycleConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }

    public ModifySubCycleConfParam setSubConfID(String subConfID) {
        this.subConfID = subConfID;
        return this;
    }

    public String getSubConfID() {
        return this.subConfID;
    }

    public ModifySubCycleConfParam setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return this.confMediaType;
    }

    public ModifySubCycleConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public ModifySubCycleConfParam setConfLen(int confLen) {
        this.confLen = confLen;
        return this;
    }

    public int getConfLen() {
        return this.confLen;
    }

    public ModifySubCycleConfParam setIsAutoRecord(boolean isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    public boolean getIsAutoRecord() {
        return this.isAutoRecord;
    }

    public ModifySubCycleConfParam setRecordAuthType(int recordAuthType) {
        this.recordAuthType = recordAuthType;
        return this;
    }

    public int getRecordAuthType() {
        return this.recordAuthType;
    }

    public ModifySubCycleConfParam setCallInRestriction(ConfAllowJoinUserType callInRestriction) {
        this.callInRestriction = callInRestriction;
        return this;
    }

    public ConfAllowJoinUserType getCallInRestriction() {
        return this.callInRestriction;
    }

    public ModifySubCycleConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public boolean getAllowGuestStartConf() {
        return this.allowGuestStartConf;
    }
}
