/*
 * Holds the local recording state with codes 0 to 2: not started or ended, running, and paused.
 * enumOf and getValue translate between code and constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 本地录制状态
 */
public enum LocalRecordState {

    /**
     * Indicates xxxx.:本地录制未开始/已终止
     */
    LOCAL_RECORD_STOPPED(0, "Indicates xxxx.:本地录制未开始/已终止"),

    /**
     * Indicates xxxx.:本地录制正在进行
     */
    LOCAL_RECORD_RUNNING(1, "Indicates xxxx.:本地录制正在进行"),

    /**
     * Indicates xxxx.:本地录制已暂停
     */
    LOCAL_RECORD_SUSPEND(2, "Indicates xxxx.:本地录制已暂停");

    private int value;
    private String description;

    LocalRecordState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     *
     * @param value value
     * @return LocalRecordState
     */
    public static LocalRecordState enumOf(int value) {
        // Code 0 covers both not yet started and already stopped, so this lookup cannot tell the
        // two apart. An unknown code returns null.
        LocalRecordState[] localRecordStateList = LocalRecordState.values();
        for (LocalRecordState localRecordState : localRecordStateList) {
            if (localRecordState.value == value) {
                return localRecordState;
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
