/*
 * Holds a user's profile as sixteen fields, fifteen strings and one long, each filled through its
 * own setter and read back through a matching getter. Every setter stores its argument as given
 * and returns the same instance, so a caller can build one object in a single chained expression
 * such as new UserInfo().setUuid(a).setName(b). No setter checks, trims or converts its input, and
 * no field is derived from another, so the object reports exactly what was last set. Unset strings
 * read as null and an unset update time reads as 0.
 */
package com.huawei.hwmsdk.model.result;

public class UserInfo {
    private String uuid;
    private String account;
    private String name;
    private String englishName;
    private String email;
    private String phone;
    private String deptName;
    private String number;
    /**
     * A plain string here; this class does not link it to any VmrInfo object.
     */
    private String vmrId;
    private String signature;
    private String title;
    private String thirdAccount;
    private String userDescription;
    /**
     * type and userType are two separate strings, so setting one leaves the other unchanged.
     */
    private String type;
    private String userType;
    /**
     * Held as a long, so values beyond int range fit; this class fixes no unit for it, and it
     * reads 0 until setUpdateTime is called.
     */
    private long updateTime;

    /**
     * Returns this rather than void so that calls can be chained. The order of setter calls does
     * not matter, because each setter writes only its own field.
     */
    public UserInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public UserInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public UserInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public UserInfo setEnglishName(String englishName) {
        this.englishName = englishName;
        return this;
    }

    public String getEnglishName() {
        return englishName;
    }

    public UserInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public UserInfo setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public UserInfo setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public String getDeptName() {
        return deptName;
    }

    public UserInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public UserInfo setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public UserInfo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public UserInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UserInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public UserInfo setUserDescription(String userDescription) {
        this.userDescription = userDescription;
        return this;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public UserInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public UserInfo setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    public String getUserType() {
        return userType;
    }

    public UserInfo setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
