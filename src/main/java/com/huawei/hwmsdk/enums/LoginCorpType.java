/*
 * Names the corporate account types as codes 0 to 6, each paired with a description. enumOf maps a
 * code back to a constant, and getValue gives the code.
 */
package com.huawei.hwmsdk.enums;

public enum LoginCorpType {
    LOGIN_CORP_TYPE_ENTERPRISE(0, "xxxxx.:企业版"),
    LOGIN_CORP_TYPE_PUBLIC_REGISTER(1, "xxxxx.:公共企业，手机、邮箱注册时会放到该企业内"),
    LOGIN_CORP_TYPE_PUBLIC_VISION(2, "xxxxx.:公共企业，智慧屏用户自动开户时会放到该企业内"),
    LOGIN_CORP_TYPE_PUBLIC_WHITE_BOARD(3, "xxxxx.:公共企业，大屏用户自动开户时会放到该企业内"),
    LOGIN_CORP_TYPE_PUBLIC_CONSUMER(4, "xxxxx.:公共TOC消费者企业"),
    LOGIN_CORP_TYPE_FREE(5, "xxxxx.:免费版"),
    LOGIN_CORP_TYPE_PROFESSIONAL(6, "xxxxx.:专业版");

    private int value;
    private String description;

    private LoginCorpType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order, so enumOf(5) returns LOGIN_CORP_TYPE_FREE after five
     * misses.
     */
    public static LoginCorpType enumOf(int value) {
        LoginCorpType[] loginCorpTypeList = LoginCorpType.values();
        for (LoginCorpType loginCorpType : loginCorpTypeList) {
            if (loginCorpType.value == value) {
                return loginCorpType;
            }
        }
        // A code such as 7 or -1 matches nothing and returns null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
