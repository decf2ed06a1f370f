/*
 * Maps the two high-CPU cases to codes 0 and 1 and resolves a code back to its constant.
 */
package com.huawei.hwmsdk.enums;

public enum CPUTooHighType {
    /* Invited xxx:cpu过高导致摄像头关闭 */
    CALOSE_CAMERA(0, "Invited xxx:cpu\u8fc7\u9ad8\u5bfc\u81f4\u6444\u50cf\u5934\u5173\u95ed"),
    /* Invited xxx:强制720P导致CPU过高 */
    FORCE_720P(1, "Invited xxx:\u5f3a\u5236720P\u5bfc\u81f4CPU\u8fc7\u9ad8");

    private int value;
    private String description;

    CPUTooHighType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear match by code; enumOf(1) returns FORCE_720P, and any code other than 0 or 1 returns
     * null.
     */
    public static CPUTooHighType enumOf(int value) {
        CPUTooHighType cPUTooHighTypeList[] = CPUTooHighType.values();
        for (CPUTooHighType cPUTooHighType : cPUTooHighTypeList) {
            if (cPUTooHighType.value == value) {
                return cPUTooHighType;
            }
        }
        return null;
    }

    /**
     * Returns the code that enumOf takes back.
     */
    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
