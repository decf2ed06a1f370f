package com.huawei.conflogic;

/**
 * Plain data holder for one invitee. Role and type are stored as the int index of their enums, so
 * getters return ints while setters take enum values.
 */
public class HwmAttendeeInfo {

    /**
     * Integer flag rather than boolean, and no range check is made here, so any int passes through
     * unchanged.
     */
    private int isAutoInvite;

    private int isMute;
    /**
     * name
     */
    private String name;
    /**
     * sms
     */
    private String sms;
    /**
     * number
     */
    private String number;
    /**
     * email
     */
    private String email;
    /**
     * role
     * {@link HwmConfRole}
     */
    private int role;
    /**
     * type
     * {@link HwmAttendeeType}
     */
    private int type;
    /**
     * acount id
     */
    private String acountId;
    /**
     * user uuid
     */
    private String userUuid;
    /**
     * app id
     */
    private String appId;
    /**
     * third account
     */
    private String thirdAccount;

    /**
     * Leaves every field at its Java default: ints 0, strings null. A role of 0 matches
     * CONF_ROLE_ATTENDEE and a type of 0 matches ATTENDEE_TYPE_NORMAL.
     */
    public HwmAttendeeInfo() {
    }

    public HwmAttendeeInfo(int isAutoInvite, int isMute, String name, String sms, String number, String email,
                           HwmConfRole role, HwmAttendeeType type, String acountId, String userUuid, String appId,
                           String thirdAccount) {
        this.isAutoInvite = isAutoInvite;
        this.isMute = isMute;
        this.name = name;
        this.sms = sms;
        this.number = number;
        this.email = email;
        // Role and type must not be null, since getIndex is called on them directly and a null
        // argument throws NullPointerException.
        this.role = role.getIndex();
        this.type = type.getIndex();
        this.acountId = acountId;
        this.userUuid = userUuid;
        this.appId = appId;
        this.thirdAccount = thirdAccount;
    }

    /**
     * get auto invite
     *
     * @return auto invite
     */
    public int getIsAutoInvite() {
        return isAutoInvite;
    }

    /**
     * set auto invite
     *
     * @param isAutoInvite auto invite
     */
    public void setIsAutoInvite(int isAutoInvite) {
        this.isAutoInvite = isAutoInvite;
    }

    /**
     * get mute
     *
     * @return mute
     */
    public int getIsMute() {
        return isMute;
    }

    /**
     * set mute
     *
     * @param isMute mute
     */
    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    /**
     * get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * set name
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * get sms
     *
     * @return sms
     */
    public String getSms() {
        return sms;
    }

    /**
     * set sms
     *
     * @param sms sms
     */
    public void setSms(String sms) {
        this.sms = sms;
    }

    /**
     * get number
     *
     * @return number number
     */
    public String getNumber() {
        return number;
    }

    /**
     * set number
     *
     * @param number number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * get email
     *
     * @return email email
     */
    public String getEmail() {
        return email;
    }

    /**
     * set email
     *
     * @param email email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * get role
     *
     * @return role
     */
    public int getRole() {
        return role;
    }

    /**
     * set role
     *
     * @param role role
     */
    public void setRole(HwmConfRole role) {
        // Takes the enum but stores only its index. Read it back as an enum with
        // HwmConfRole.enumOf(getRole()).
        this.role = role.getIndex();
    }

    /**
     * get type
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * set type
     *
     * @param type type
     */
    public void setType(HwmAttendeeType type) {
        // Stores only the index. HwmAttendeeType.enumOf(getType()) turns it back into the enum,
        // and gives null for an index with no match.
        this.type = type.getIndex();
    }

    /**
     * get account id
     *
     * @return account id
     */
    public String getAcountId() {
        return acountId;
    }

    /**
     * set account id
     *
     * @param acountId acountId
     */
    public void setAcountId(String acountId) {
        this.acountId = acountId;
    }

    /**
     * get user uuid
     *
     * @return user uuid
     */
    public String getUserUuid() {
        return userUuid;
    }

    /**
     * set user uuid
     *
     * @param userUuid userUuid
     */
    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    /**
     * get app id
     *
     * @return app id
     */
    public String getAppId() {
        return appId;
    }

    /**
     * set app id
     *
     * @param appId appId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * get third account
     *
     * @return third account
     */
    public String getThirdAccount() {
        return thirdAccount;
    }

    /**
     * set third account
     *
     * @param thirdAccount thirdAccount
     */
    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }
}
