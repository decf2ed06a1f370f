/*
 * Describes one attendee through contact strings (number, name, email, sms), identifiers
 * (accountId, userUuid, appId, thirdAccount), mute and auto-invite flags, a ConfRoleBefore role
 * and an AttendeeType. Each setter stores its argument and returns this so calls chain. None
 * trims, validates or formats input, so empty strings and null reach the getters unchanged.
 * Reference fields start null and the two booleans start false.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRoleBefore;

/**
 * No constructor is declared, so a new instance has every field at its default until the setters
 * run.
 */
public class AttendeeInfoBefore {


    private String number;

    /**
     * set attendee number
     * @param number String
     * @return AttendeeInfoBefore
     */
    public AttendeeInfoBefore setNumber(String number) {
        this.number = number;
        return this;
    }
    /**
     * get attendee number
     * @return String attendee number
     */
    public String getNumber() {
        return this.number;
    }
    private String name;

    /**
     * set attendee name
     * @param name String
     * @return AttendeeInfoBefore
     */
    public AttendeeInfoBefore setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * get attendee name
     * @return String attendee name
     */
    public String getName() {
        return this.name;
    }

    private String email;

    public AttendeeInfoBefore setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return this.email;
    }

    private String sms;

    public AttendeeInfoBefore setSms(String sms) {
        this.sms = sms;
        return this;
    }

    public String getSms() {
        return this.sms;
    }

    private String accountId;

    public AttendeeInfoBefore setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getAccountId() {
        return this.accountId;
    }

    private String userUuid;

    public AttendeeInfoBefore setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public String getUserUuid() {
        return this.userUuid;
    }

    /**
     * Defaults to false, so getIsMute returns false for an attendee whose flag was never set.
     */
    private boolean isMute;


    public AttendeeInfoBefore setIsMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public boolean getIsMute() {
        return this.isMute;
    }

    /**
     * Defaults to false until setIsAutoInvite(true) is called.
     */
    private boolean isAutoInvite;


    public AttendeeInfoBefore setIsAutoInvite(boolean isAutoInvite) {
        this.isAutoInvite = isAutoInvite;
        return this;
    }

    public boolean getIsAutoInvite() {
        return this.isAutoInvite;
    }

    /**
     * role and type below are both null until set, so getRole and getType can return null and
     * callers switching on them need a guard.
     */
    private ConfRoleBefore role;

    public AttendeeInfoBefore setRole(ConfRoleBefore role) {
        this.role = role;
        return this;
    }

    public ConfRoleBefore getRole() {
        return this.role;
    }

    private AttendeeType type;

    public AttendeeInfoBefore setType(AttendeeType type) {
        this.type = type;
        return this;
    }

    public AttendeeType getType() {
        return this.type;
    }


    /**
     * appId and thirdAccount are plain strings stored as given. Nothing links them to accountId or
     * userUuid, so any combination of identifiers may be present.
     */
    private String appId;

    public AttendeeInfoBefore setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    private String thirdAccount;

    public AttendeeInfoBefore setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    public String getThirdAccount() {
        return this.thirdAccount;
    }



}
