/*
 * Maps the two IP call kinds to integer codes 0 and 1, and enumOf turns a code back into its
 * constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 呼叫类型
 *
 */
public enum CallType {

    /**
     * Indicates IP audio call:IP语音呼叫
     */
    AUDIO(0, "Indicates IP audio call:IP语音呼叫"),

    /**
     * Indicates IP video call:IP视频呼叫
     */
    VIDEO(1, "Indicates IP video call:IP视频呼叫");

    private int value;
    private String description;

    CallType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans every constant in order and returns null for any code other than 0 or 1, so callers
     * must check the result before using it.
     */
    public static CallType enumOf(int value) {
        CallType[] callTypeList = CallType.values();
        for (CallType callType : callTypeList) {
            if (callType.getValue() == value) {
                return callType;
            }
        }

        return null;
    }

}
