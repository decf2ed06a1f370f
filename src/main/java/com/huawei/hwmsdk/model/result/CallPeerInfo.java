package com.huawei.hwmsdk.model.result;

/**
 * Peer identity. Every field is null until set, and none is required.
 */
public class CallPeerInfo {
    /**
     * set phone number
     * @param number String
     * @return CallPeerInfo
     */
    public CallPeerInfo setNumber(String number) {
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
    private String number;


    /**
     * set conference room name
     * @param name String
     * @return CallPeerInfo
     */
    public CallPeerInfo setName(String name) {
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
    private String name;

    /**
     * set accountId
     * @param accountId String
     * @return CallPeerInfo
     */
    public CallPeerInfo setAccountId(String accountId) {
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
    private String accountId;
    /**
     * set thirdAccount
     * @param thirdAccount String
     * @return CallPeerInfo
     */
    public CallPeerInfo setThirdAccount(String thirdAccount) {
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
     * Null until set, and independent of accountId.
     */
    private String thirdAccount;
    /**
     * set uuid
     * @param uuid String
     * @return CallPeerInfo
     */
    public CallPeerInfo setUuid(String uuid) {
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
    /**
     * Stored as given, with no format check.
     */
    private String uuid;
}
