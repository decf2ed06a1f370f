/*
 * Maps the integer login client-type codes to named constants, each with a bilingual description.
 * enumOf converts a code to a constant, and getValue converts a constant back to its code.
 */
package com.huawei.hwmsdk.enums;

public enum LoginClientType {
    LOGINLOGIC_E_CLIENT_WEB(0, "Indicates web client.:Web客户端类型"),
    LOGINLOGIC_E_CLOUDLINK_PC(5, "cloudlink pc.:cloudlink win类型"),
    LOGINLOGIC_E_CLOUDLINK_MOBILE(6, "cloudlink mobile:cloudlink 手机类型"),
    LOGINLOGIC_E_WORKPLACE_PC(16, "workplace pc:workplace win类型"),
    LOGINLOGIC_E_CLOUDLINK_PAD(24, "pad:cloudlink pad类型");

    private int value;
    private String description;

    private LoginClientType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches on the stored code, not the ordinal, because the codes are not consecutive. For
     * example, enumOf(16) returns LOGINLOGIC_E_WORKPLACE_PC, whose ordinal is 3.
     */
    public static LoginClientType enumOf(int value) {
        LoginClientType[] loginClientTypeList = LoginClientType.values();
        for (LoginClientType loginClientType : loginClientTypeList) {
            if (loginClientType.value == value) {
                return loginClientType;
            }
        }
        // A code with no constant, such as 7, returns null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
