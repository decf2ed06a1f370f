/*
 * Outcome codes for an audio routing call; each code pairs a numeric value with a description.
 */
package com.huawei.hwrouter.audiorouter.entity;

public enum DeviceReturnType {
    EXECUTE_OK(0, "音频路由调用成功"),
    EXECUTE_FAIL(1, "音频路由调用内部错误"),
    EXECUTE_TIMEOUT(2, "音频路由调用超时");

    private int value;
    private String description;

    DeviceReturnType(int esdkValue, String description) {
        this.value = esdkValue;
        this.description = description;
    }

    /**
     * Scans all constants in order. An unknown value such as 5 yields null, so callers must check
     * the result.
     */
    public static DeviceReturnType enumOf(int value) {

        DeviceReturnType[] stateList = DeviceReturnType.values();
        for (DeviceReturnType state : stateList) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }

    public int getValue() {
        return this.value;
    }
}
