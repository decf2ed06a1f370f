/*
 * Describes one sub conference of a cycle conference by id, media type, start and end times,
 * recording options, call-in restriction and a guest-start flag. Each setter assigns one field and
 * returns this so values chain, and the getters return the stored values. Nothing checks the
 * fields against each other, so an endTime lower than startTime, for example, is kept as given.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;

public class SubCycleConfParam {


    /**
     * 周期子会议id
     */
    private String subConfID;

    /**
     * 媒体类型
     */
    private ConfMediaType confMediaType;

    /**
     * 会议开始时间
     */
    private long startTime;

    /**
     * 会议结束时间
     */
    private long endTime;

    /**
     * 是否设置自动录制，true为开启，false为不开启
     */
    private boolean isAutoRecord;

    /**
     * 录制权限
     */
    private int recordAuthType;

    /**
     * 设置呼入权限
     */
    private ConfAllowJoinUserType callInRestriction;

    /**
     * 是否允许匿名账号启动会议，true:允许, false:不允许
     */
    private boolean allowGuestStartConf;

    public SubCycleConfParam setSubConfID(String subConfID) {
        this.subConfID = subConfID;
        return this;
    }

    public String getSubConfID() {
        return this.subConfID;
    }

    public SubCycleConfParam setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return this.confMediaType;
    }

    public SubCycleConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Start and end are two independent longs, both zero when unset, and their unit is not fixed
     * here. ModifySubCycleConfParam carries a confLen instead.
     */
    public SubCycleConfParam setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public SubCycleConfParam setIsAutoRecord(boolean isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    public boolean getIsAutoRecord() {
        return this.isAutoRecord;
    }

    /**
     * A plain int rather than an enum, so any value is accepted, and zero is the default.
     */
    public SubCycleConfParam setRecordAuthType(int recordAuthType) {
        this.recordAuthType = recordAuthType;
        return this;
    }

    public int getRecordAuthType() {
        return this.recordAuthType;
    }

    public SubCycleConfParam setCallInRestriction(ConfAllowJoinUserType callInRestriction) {
        this.callInRestriction = callInRestriction;
        return this;
    }

    public ConfAllowJoinUserType getCallInRestriction() {
        return this.callInRestriction;
    }

    /**
     * Defaults to false when the setter is never called.
     */
    public SubCycleConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public boolean getAllowGuestStartConf() {
        return this.allowGuestStartConf;
    }
}
