/*
 * Extends the base attendee data with meeting details: a user id, hand-raise, speaking and
 * anonymity flags, connection state, device type, organisation id and join time. All members
 * except getPinyin are plain chainable setters and getters. getPinyin derives its value from the
 * inherited name on every call.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;

public class MeetingAttendeeBaseInfo extends AttendeeBaseInfo {
    private int userId;
    private boolean isHandup;
    private ConfAttendeeState state;
    private boolean isAnonymous;
    private ClientDeviceType clientDeviceType;
    private String orgId;
    private boolean isSpeaking;
    /**
     * joinTimeStamp is a raw long whose unit is set by the caller; unset, it reads as 0.
     */
    private long joinTimeStamp;

    // 参会人名字的拼音码
    private String pinyin;

    public MeetingAttendeeBaseInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public MeetingAttendeeBaseInfo setIsHandup(boolean isHandup) {
        this.isHandup = isHandup;
        return this;
    }

    public boolean getIsHandup() {
        return isHandup;
    }

    public MeetingAttendeeBaseInfo setState(ConfAttendeeState state) {
        this.state = state;
        return this;
    }

    public ConfAttendeeState getState() {
        return state;
    }

    public MeetingAttendeeBaseInfo setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
        return this;
    }

    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    public MeetingAttendeeBaseInfo setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public MeetingAttendeeBaseInfo setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public String getOrgId() {
        return orgId;
    }

    public MeetingAttendeeBaseInfo setIsSpeaking(boolean isSpeaking) {
        this.isSpeaking = isSpeaking;
        return this;
    }

    public boolean getIsSpeaking() {
        return isSpeaking;
    }

    /**
     * The stored value is replaced the next time getPinyin runs with a non-null name, so a value
     * set here lasts only while the name is null.
     */
    public MeetingAttendeeBaseInfo setPinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
    }

    /**
     * Recomputes the value on every call from getName() through HWMPinYin.toPinyin, with an empty
     * string as the second argument, then writes it into the field and returns it. A null name
     * returns an empty string and leaves the field as it was.
     */
    public String getPinyin() {
        if (getName() == null) {
            return "";
        }

        pinyin = HWMPinYin.toPinyin(getName(), "");
        return pinyin;
    }

    public MeetingAttendeeBaseInfo setJoinTimeStamp(long joinTimeStamp) {
        this.joinTimeStamp = joinTimeStamp;
        return this;
    }

    public long getJoinTimeStamp() {
        return joinTimeStamp;
    }

}
