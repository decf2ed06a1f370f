/*
 * Maps the codes 0 and 1 to the two ways a user is identified: an ordinary user ID or a
 * third-party account. enumOf converts a code to a constant, and getValue converts it back.
 */
package com.huawei.hwmsdk.enums;

/**
 * 用户ID类型枚举类
 */
public enum UserIdType {
    /**
     * 用户ID
     */
    USER_ID(0, "Indicates xxx.:用户ID"),

    /**
     * 第三方账户
     */
    USER_ID_THIRD_ACCOUNT(1, "Indicates xxx.:第三方账户");

    private int value;
    private String description;

    UserIdType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code except 0 or 1 returns null, so callers must not assume USER_ID as a default.
     */
    public static UserIdType enumOf(int value) {
        UserIdType[] userIdTypeList = values();
        for (UserIdType userIdType : userIdTypeList) {
            if (userIdType.value == value) {
                return userIdType;
            }
        }
        return null;
    }

    /**
     * 获得枚举值
     * @return 枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * 获得枚举值描述
     * @return 枚举值描述
     */
    public String getDescription() {
        return description;
    }
}
