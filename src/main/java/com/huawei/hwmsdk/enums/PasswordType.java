/*
 * Names the password kinds, with code 0 for temporary and code 1 for standard. enumOf and getValue
 * convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum PasswordType {

    PASSWORD_TYPE_TEMP(0, "Indicates the temporary password.:临时密码"),
    PASSWORD_TYPE_FORM(1, "Indicates the standard password.:正式密码");

    private int value;

    private String description;

    private PasswordType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(0) returns PASSWORD_TYPE_TEMP; any code other than 0 or 1 returns null, so callers
     * must handle that case.
     */
    public static PasswordType enumOf(int value) {
        PasswordType[] passwordTypeList = PasswordType.values();
        for (PasswordType passwordType : passwordTypeList) {
            if (passwordType.value == value) {
                return passwordType;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
