/*
 * Encodes role-switch states as the codes 0 to 3, with descriptions; enumOf maps a code back to a
 * state and getValue gives a state's code.
 */
package com.huawei.hwmsdk.enums;

/**
 * ClassName: SwitchRoleStatusType.
 */
public enum SwitchRoleStatusType {
    SWITCH_ROLE_START(0, "Indicates xxx:角色转换开始"),
    SWITCH_ROLE_END(1, "Indicates xxx:角色转换结束"),
    SWITCH_ROLE_TIMEOUT(2, "Indicates xxx:角色转换超时"),
    /**
     * SWITCH_ROLE_BUTT is an ordinary constant with code 3, so enumOf(3) returns it rather than
     * null.
     */
    SWITCH_ROLE_BUTT(3, "Indicates xxx:无效值"),;

    private int value;
    private String description;

    //构造函数
    SwitchRoleStatusType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 枚举类型说明.
     * @param value int
     * @return SwitchRoleStatusType
     */
    public static SwitchRoleStatusType enumOf(int value) {
        SwitchRoleStatusType[] switchRoleStatusTypeList = SwitchRoleStatusType.values();
        for (SwitchRoleStatusType switchRoleStatus : switchRoleStatusTypeList) {
            if (switchRoleStatus.value == value) {
                return switchRoleStatus;
            }
        }
        // Null comes back only for codes outside 0 to 3, such as 4.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
