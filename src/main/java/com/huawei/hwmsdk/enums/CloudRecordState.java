/*
 * Reports the cloud recording state as stopped, running or suspended, with codes 0 to 2 and a
 * reverse lookup through enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum CloudRecordState {

    /**
     * Indicates xxxx.:云端录制已终止
     */
    CLOUD_RECORD_STOPPED(0, "Indicates xxxx.:云端录制已终止"),
    /**
     * Indicates xxxx.:云端录制正在进行
     */
    CLOUD_RECORD_RUNNING(1, "Indicates xxxx.:云端录制正在进行"),
    /**
     * Indicates xxxx.:云端录制暂停
     */
    CLOUD_RECORD_SUSPEND(2, "Indicates xxxx.:云端录制暂停");

    private int value;
    private String description;

    CloudRecordState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Code 0 means stopped, so a default-initialised int maps to CLOUD_RECORD_STOPPED through
     * enumOf.
     */
    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Matches by value in declaration order and returns null for any code other than 0, 1 or 2.
     */
    public static CloudRecordState enumOf(int value) {
        CloudRecordState[] cloudRecordStateList = CloudRecordState.values();
        for (CloudRecordState cloudRecordState : cloudRecordStateList) {
            if (cloudRecordState.getValue() == value) {
                return cloudRecordState;
            }
        }

        return null;
    }

}
