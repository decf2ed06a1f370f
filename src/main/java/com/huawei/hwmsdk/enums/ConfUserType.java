/*
 * Names three client types, web, mobile and PC, with the codes 0 to 2 and a description each.
 * enumOf turns a code into its constant and getValue does the reverse.
 */
package com.huawei.hwmsdk.enums;

public enum ConfUserType {
    /**
     * Indicates web type:WEB方式
     */
    CONF_USER_TYPE_WEB(0, "Indicates web type:WEB方式"),
    /**
     * Indicates mobile terminal:移动软终端
     */
    CONF_USER_TYPE_MOBILE(1, "Indicates mobile terminal:移动软终端"),
    /**
     * Indicates pc terminal:PC软终端
     */
    CONF_USER_TYPE_PC(2, "Indicates pc terminal:PC软终端");

    private int value;
    private String description;

    ConfUserType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static ConfUserType enumOf(int value) {
        ConfUserType[] confUserTypeList = ConfUserType.values();
        for (ConfUserType confUserType : confUserTypeList) {
            if (confUserType.value == value) {
                return confUserType;
            }
        }
        // Reached only when no constant matched, for instance enumOf(3) or enumOf(-1). The null
        // must be checked before calling getValue or getDescription on the result.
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
