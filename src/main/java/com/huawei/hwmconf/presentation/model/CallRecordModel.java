/*
 * Carries one call-record entry: a name and number, plus an optional avatar path, callee UUID and
 * third-party account id that are set separately.
 */
package com.huawei.hwmconf.presentation.model;

/**
 * 通话记录实体类
 */
public class CallRecordModel {
    private String name;
    private String number;
    private String avatarPath;
    private String calleeUuid;
    private String thirdAccountId;

    /**
     * Leaves thirdAccountId, avatarPath and calleeUuid null. The three-argument form below also
     * sets the third-party account id.
     */
    public CallRecordModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public CallRecordModel(String name, String number, String thirdAccountId) {
        this.name = name;
        this.number = number;
        this.thirdAccountId = thirdAccountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Prints only the name and number, so two records that differ only in avatar, UUID or
     * third-party account print the same.
     */
    @Override
    public String toString() {
        return "CallRecordModel{" +
            "name='" + name + '\'' +
            ", number='" + number + '\'' +
            '}';
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getCalleeUuid() {
        return calleeUuid;
    }

    public void setCalleeUuid(String uuid) {
        this.calleeUuid = uuid;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }
}
