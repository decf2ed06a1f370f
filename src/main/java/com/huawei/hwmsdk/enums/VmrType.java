/*
 * Marks the VMR mode as commercial (code 0) or trial (code 1); enumOf maps a code to a constant
 * and getValue returns the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * VMR 模式类型
 * */
public enum VmrType {

    COMMERCIAL(0, "Indicates VMR type.:VMR模式，0商用"),
    FREE(1, "Indicates VMR type.:VMR模式。1试用");
    private int value;
    private String description;

    private VmrType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code other than 0 or 1 returns null.
     */
    public static VmrType enumOf(int value) {
        VmrType vmrTypeList[] = VmrType.values();
        for (VmrType vmrType : vmrTypeList) {
            if (vmrType.value == value) {
                return vmrType;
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
