/*
 * Maps the three basic conference roles to codes 0 to 2 and resolves a code back to its role.
 */
package com.huawei.hwmsdk.enums;

public enum BasicConfRole {

    /*
     * Indicates attendee:普通与会者
     */
    BASIC_CONF_ROLE_ATTENDEE(0, "Indicates attendee:\u666e\u901a\u4e0e\u4f1a\u8005"),

    /*
     * Indicates chairman:主席
     */
    BASIC_CONF_ROLE_CHAIRMAN(1, "Indicates chairman:\u4e3b\u5e2d"),

    /*
     * Indicates audience:观众
     */
    BASIC_CONF_ROLE_AUDIENCE(2, "Indicates audience:\u89c2\u4f17");

    private int value;
    private String description;

    BasicConfRole(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the role whose code matches; enumOf(1) gives BASIC_CONF_ROLE_CHAIRMAN and enumOf(3)
     * gives null.
     */
    public static BasicConfRole enumOf(int value) {
        BasicConfRole basicConfRoleList[] = BasicConfRole.values();
        for (BasicConfRole basicConfRole : basicConfRoleList) {
            if (basicConfRole.value == value) {
                return basicConfRole;
            }
        }
        return null;
    }

    /**
     * Pass this code, not ordinal(), to enumOf, since only the code is matched.
     */
    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
