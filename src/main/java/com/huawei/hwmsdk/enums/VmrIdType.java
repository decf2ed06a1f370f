/*
 * Tells whether a VmrId is fixed (code 0) or random (code 1); enumOf returns the matching
 * constant, or null for any other code, and getValue returns the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * VmrId 类型
 * */
public enum VmrIdType {

    FIXED_ID(0, "Indicates xxxxx:VmrId是固定类型"),
    RANDOM_ID(1, "Indicates xxxxx:VmrId是随机类型");
    private int value;
    private String description;

    private VmrIdType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * values() builds a fresh array on each call, which is then compared code by code.
     */
    public static VmrIdType enumOf(int value) {
        VmrIdType vmrIdTypeList[] = VmrIdType.values();
        for (VmrIdType vmrIdType : vmrIdTypeList) {
            if (vmrIdType.value == value) {
                return vmrIdType;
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
