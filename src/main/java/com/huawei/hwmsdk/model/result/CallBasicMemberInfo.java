package com.huawei.hwmsdk.model.result;

/**
 * Identity fields of a call member. All of them are null until set.
 */
public class CallBasicMemberInfo {
    private String number;

    /**
     * set phone number
     * @param number String
     * @return CallBasicMemberInfo
     */
    public CallBasicMemberInfo setNumber(String number) {
        this.number = number;
        return this;
    }
    /**
     * get phone number
     * @return String
     */
    public String getNumber() {
        return this.number;
    }
    private String name;
    /**
     * set conference room name
     * @param name String
     * @return CallBasicMemberInfo
     */
    public CallBasicMemberInfo setName(String name) {
        this.name = name;
        return this;
    }
    /**
     * get conference room name
     * @return String
     */
    public String getName() {
        return this.name;
    }
    private String email;
    /**
     * set email
     * @param email String
     * @return CallBasicMemberInfo
     */
    public CallBasicMemberInfo setEmail(String email) {
        this.email = email;
        return this;
    }
    /**
     * get account of email
     * @return String
     */
    public String getEmail() {
        return this.email;
    }
    /**
     * The format stated below is not checked, and any string is stored.
     */
    private String sms;
    /**
     * set sms whose format is number+email. for example: Y0d1ZwDpVMYVu3pqvATZTbVwIG6JnCE5sxds@com.cn
     * @param sms String
     * @return CallBasicMemberInfo
     */
    public CallBasicMemberInfo setSms(String sms) {
        this.sms = sms;
        return this;
    }
    /**
     * get sms
     * @return String
     */
    public String getSms() {
        return this.sms;
    }
    /**
     * No field is required, so several identifiers may be null together.
     */
    private String accountId;

    /**
     * set accountId
     * @param accountId String
     * @return CallBasicMemberInfo
     */
    public CallBasicMemberInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }
    /**
     * get accountId
     * @return String
     */
    public String getAccountId() {
        return this.accountId;
    }
    private String thirdAccount;
    /**
     * set thirdAccount
     * @param thirdAccount String
     * @return CallBasicMemberInfo
     */
    public CallBasicMemberInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }
    /**
     * get thirdAccount
     * @return String
     */
    public String getThirdAccount() {
        return this.thirdAccount;
    }
    /**
     * Stored as given. Nothing checks its format or uniqueness.
     */
    private String uuid;
    /**
     * set uuid
     * @param uuid String
     * @return CallBasicMemberInfo
     */
    public CallBasicMemberInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
    /**
     * get conference uuid
     * @return String
     */
    public String getUuid() {
        return this.uuid;
    }
}
