/*
 * Carries the same four identity fields as SelfConstantInfo, without thirdAccount. Each is set
 * through a setter that returns this.
 */
package com.huawei.hwmsdk.model.result;

public class SelfLocalRecord {
    private int userId;

    private String number;

    private String orgId;

    private String accountId;

    /**
     * Stores the value as given with no range check, so 0 or a negative id is kept, and 0 is also
     * what an unset record returns.
     */
    public SelfLocalRecord setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public SelfLocalRecord setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public SelfLocalRecord setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public String getOrgId() {
        return orgId;
    }

    public SelfLocalRecord setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }
}
