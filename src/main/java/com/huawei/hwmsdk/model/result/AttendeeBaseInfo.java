/*
 * Describes one attendee through contact strings, identifiers, a third account, a ConfRole, an
 * AttendeeType, and flags for mute, self and auto invite. It is the element type of the list held
 * by AddAttendeeList. Each setter returns the same instance, so an entry can be built in one
 * chain.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRole;

public class AttendeeBaseInfo {
    /**
     * String fields are stored as passed with no format check, so number, email and sms may hold
     * any text, or null if never set.
     */
    private String number;
    private String name;
    private String email;
    private String sms;
    private String accountId;
    private String userUuid;
    /**
     * The three booleans default to false, so an attendee built without these setters reads as
     * unmuted, not self and not auto-invited.
     */
    private boolean isMute;
    /**
     * role and type are enums left null until set; a switch on either must handle null, because
     * switching on a null enum throws NullPointerException.
     */
    private ConfRole role;
    private AttendeeType type;
    private String thirdAccount;
    private boolean isSelf;
    private boolean isAutoInvite;

    public AttendeeBaseInfo setNumber(String params) {
        this.number = params;
        return this;
    }

    public String getNumber() {
        return this.number;
    }

    public AttendeeBaseInfo setName(String params) {
        this.name = params;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public AttendeeBaseInfo setEmail(String params) {
        this.email = params;
        return this;
    }

    public String getEmail() {
        return this.email;
    }

    public AttendeeBaseInfo setSms(String params) {
        this.sms = params;
        return this;
    }

    public String getSms() {
        return this.sms;
    }

    public AttendeeBaseInfo setAccountId(String params) {
        this.accountId = params;
        return this;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public AttendeeBaseInfo setUserUuid(String params) {
        this.userUuid = params;
        return this;
    }

    public String getUserUuid() {
        return this.userUuid;
    }

    public AttendeeBaseInfo setIsMute(boolean params) {
        this.isMute = params;
        return this;
    }

    public boolean getIsMute() {
        return this.isMute;
    }

    public AttendeeBaseInfo setRole(ConfRole params) {
        this.role = params;
        return this;
    }

    public ConfRole getRole() {
        return this.role;
    }

    public AttendeeBaseInfo setType(AttendeeType params) {
        this.type = params;
        return this;
    }

    public AttendeeType getType() {
        return this.type;
    }

    public AttendeeBaseInfo setThirdAccount(String params) {
        this.thirdAccount = params;
        return this;
    }

    public String getThirdAccount() {
        return this.thirdAccount;
    }

    public AttendeeBaseInfo setIsSelf(boolean params) {
        this.isSelf = params;
        return this;
    }

    public boolean getIsSelf() {
        return this.isSelf;
    }

    public AttendeeBaseInfo setIsAutoInvite(boolean params) {
        this.isAutoInvite = params;
        return this;
    }

    public boolean getIsAutoInvite() {
        return this.isAutoInvite;
    }

}
