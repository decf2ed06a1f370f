/*
 * Names the reconnection states, with code 0 for idle, 1 for resuming and 2 for resumed
 * successfully. enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum ResumeState {

    RESUME_STATE_IDLE(0, "Indicates xxxx:空闲状态"),
    RESUME_STATE_RESUMING(1, "Indicates xxxx:正在恢复(重连)中，应用程序应在此状态下提示用户"),
    RESUME_STATE_RESUME_SUCCESS(2, "Indicates xxxx:恢复(重连)成功");

    private int value;
    private String description;

    private ResumeState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(1) returns RESUME_STATE_RESUMING; any code outside 0 to 2 returns null.
     */
    public static ResumeState enumOf(int value) {
        ResumeState[] resumeStateList = ResumeState.values();
        for (ResumeState resumeState : resumeStateList) {
            if (resumeState.value == value) {
                return resumeState;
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
