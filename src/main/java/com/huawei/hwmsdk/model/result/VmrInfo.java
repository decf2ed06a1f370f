/*
 * Describes one VMR: its ids, name, id type, host and guest passwords, access number, scheduling
 * account, two join URIs, a party limit, an enable flag, a duration, a VMR type and two long
 * values. Each setter stores its argument and returns this instance, so a record is built in a
 * single chained expression, and each getter returns its field unchanged. No value is checked or
 * derived. VmrInfoList and UserVmrConfigInfo hold instances of this class in plain lists.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.MeetingIdType;
import com.huawei.hwmsdk.enums.VmrType;

public class VmrInfo {
    private String confId;
    private String name;
    private String vmrId;
    private MeetingIdType meetingIdType;
    /**
     * Both passwords are kept as plain strings, and getHostPwd and getGuestPwd return them as
     * stored.
     */
    private String hostPwd;
    private String accessNumber;
    private String guestPwd;
    private String scheduserAccount;
    private String hostJoinUri;
    private String guestJoinUri;
    /**
     * A plain int with no range check, like duration below; both read 0 until set.
     */
    private int maxParties;
    /**
     * Read through getIsEnable, not isEnable. It defaults to false, so a record built without
     * setIsEnable reports false.
     */
    private boolean isEnable;
    private int duration;
    private VmrType vmrType;
    /**
     * remainingHours and expireDate are longs, so values past int range fit; this class fixes no
     * unit for either, and both read 0 until set.
     */
    private long remainingHours;
    private long expireDate;


    public VmrInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public VmrInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public VmrInfo setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public VmrInfo setMeetingIdType(MeetingIdType meetingIdType) {
        this.meetingIdType = meetingIdType;
        return this;
    }

    public MeetingIdType getMeetingIdType() {
        return meetingIdType;
    }

    public VmrInfo setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
        return this;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public VmrInfo setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public VmrInfo setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public VmrInfo setScheduserAccount(String scheduserAccount) {
        this.scheduserAccount = scheduserAccount;
        return this;
    }

    public String getScheduserAccount() {
        return scheduserAccount;
    }

    public VmrInfo setHostJoinUri(String hostJoinUri) {
        this.hostJoinUri = hostJoinUri;
        return this;
    }

    public String getHostJoinUri() {
        return hostJoinUri;
    }

    public VmrInfo setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
        return this;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public VmrInfo setMaxParties(int maxParties) {
        this.maxParties = maxParties;
        return this;
    }

    public int getMaxParties() {
        return maxParties;
    }

    public VmrInfo setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
        return this;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public VmrInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public VmrInfo setVmrType(VmrType vmrType) {
        this.vmrType = vmrType;
        return this;
    }

    public VmrType getVmrType() {
        return vmrType;
    }

    public VmrInfo setRemainingHours(long remainingHours) {
        this.remainingHours = remainingHours;
        return this;
    }

    public long getRemainingHours() {
        return remainingHours;
    }

    public VmrInfo setExpireDate(long expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    public long getExpireDate() {
        return expireDate;
    }
}
