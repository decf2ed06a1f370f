/*
 * Lists four roles with the codes -1 to 2, where -1 marks an invalid role. enumOf looks a code up
 * among the constants and getValue returns it.
 */
package com.huawei.hwmsdk.enums;

public enum ConfRoleBefore {
    /**
     * Invalid:无效角色
     */
    CON_ROLE_INVALID(-1, "Invalid:无效角色"),
    /**
     * Indicates attendee:普通与会者
     */
    CON_ROLE_ATTENDEE(0, "Indicates attendee:普通与会者"),
    /**
     * Indicates chairman:主席
     */
    CON_ROLE_CHAIRMAN(1, "Indicates chairman:主席"),
    /**
     * Indicates audience:观众
     */
    CON_ROLE_AUDIENCE(2, "Indicates audience:观众");

    private int value;
    private String description;

    /**
     * Value and description are assigned only here; nothing else in this type changes them.
     */
    ConfRoleBefore(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static ConfRoleBefore enumOf(int value) {
        ConfRoleBefore[] confRoleBeforeList = ConfRoleBefore.values();
        for (ConfRoleBefore confRoleBefore : confRoleBeforeList) {
            // A code of -1 matches CON_ROLE_INVALID on the first pass and returns that constant,
            // not null. Only codes outside -1 to 2, such as 3, reach the null return.
            if (confRoleBefore.value == value) {
                return confRoleBefore;
            }
        }
        return null;
    }

    /**
     * 获取枚举的value
     * @return value
     */
    public int getValue() {
        return value;
    }

    /** 
     * 获取枚举的说明
     * @return description 
     */
    public String getDescription() {
        return description;
    }
}
