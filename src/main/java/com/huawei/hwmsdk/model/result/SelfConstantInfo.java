/*
 * Holds identity values of the local user in five fields, each filled through a setter that
 * returns this so calls can be chained.
 */
package com.huawei.hwmsdk.model.result;

public class SelfConstantInfo {
    /**
     * An unset id reads 0 and each unset String reads null, so each field has to be checked on its
     * own to tell whether it was set.
     */
    private int userId;

    private String number;

    private String orgId;

    private String accountId;

    /**
     * The only field this class has beyond the four it shares with SelfLocalRecord.
     */
    private String thirdAccount;

    public SelfConstantInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public SelfConstantInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public SelfConstantInfo setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public String getOrgId() {
        return orgId;
    }

    public SelfConstantInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    public SelfConstantInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }
}
