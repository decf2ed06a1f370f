/*
 * Lists five conference roles with the codes 0 to 4, each with a description. enumOf searches the
 * constants for a matching code and getValue returns it, so enumOf(r.getValue()) gives r back for
 * every role.
 */
package com.huawei.hwmsdk.enums;

public enum ConfRole {
    /**
     * Indicates attendee:普通与会者
     */
    ROLE_ATTENDEE(0, "Indicates attendee:普通与会者"),
    /**
     * Indicates host:会议主持人
     */
    ROLE_HOST(1, "Indicates host:会议主持人"),
    /**
     * Indicates audience:观众
     */
    ROLE_AUDIENCE(2, "Indicates audience:观众"),
    /**
     * Indicates cohost:联席主持人
     */
    ROLE_COHOST(3, "Indicates cohost:联席主持人"),
    /**
     * Indicates waiting:等候室成员
     */
    ROLE_WAITING(4, "Indicates waiting:等候室成员");

    private int value;
    private String description;

    ConfRole(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    
    public static ConfRole enumOf(int value) {
        ConfRole[] confRoleList = ConfRole.values();
        for (ConfRole confRole : confRoleList) {
            // The codes are distinct, so at most one constant matches. enumOf(3) returns
            // ROLE_COHOST on the fourth pass, while enumOf(5) ends in null.
            if (confRole.value == value) {
                return confRole;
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
