/*
 * Maps five pairing states to the integer codes 0 through 4, each with a description string.
 * enumOf turns a code back into its constant and getValue gives the code, so the two undo each
 * other for these five codes.
 */
package com.huawei.hwmsdk.enums;

public enum ConfPairState {
    /**
     * 配对状态：Idle状态
     */
    STATE_IDLE(0, "TODO"),
    /**
     * 配对状态：配对中
     */
    STATE_PAIRING(1, "TODO"),
    /**
     * 配对状态：配对成功
     */
    STATE_PAIR_SUCCESS(2, "TODO"),
    /**
     * 配对状态：取消配对
     */
    STATE_CANCEL_PAIRING(3, "TODO"),
    /**
     * 配对状态：配对失败
     */
    STATE_PAIR_FAILED(4, "TODO");

    private int value;
    private String description;

    ConfPairState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static ConfPairState enumOf(int value) {
        // values() returns a fresh array on each call, so every lookup scans all constants in
        // declaration order. An unmatched code such as 5 or -1 falls through to null, which
        // callers must check.
        ConfPairState[] confPairStateList = ConfPairState.values();
        for (ConfPairState confPairState : confPairStateList) {
            if (confPairState.value == value) {
                return confPairState;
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
