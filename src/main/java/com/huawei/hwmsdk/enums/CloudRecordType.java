/*
 * Names the cloud recording commands start, pause, continue and stop as codes 0 to 3; these are
 * distinct from CloudRecordState, which reports a state.
 */
package com.huawei.hwmsdk.enums;

/**
 * 云录制类型
 */
public enum CloudRecordType {

    /**
     * Indicates xxxx.:开始录制
     */
    CLOUD_RECORD_START(0, "Indicates xxxx.:开始录制"),
    /**
     * Indicates xxxx.:暂停录制
     */
    CLOUD_RECORD_PAUSE(1, "Indicates xxxx.:暂停录制"),
    /**
     * Indicates xxxx.:继续录制
     */
    CLOUD_RECORD_CONTINUE(2, "Indicates xxxx.:继续录制"),
    /**
     * Indicates xxxx.:停止录制
     */
    CLOUD_RECORD_STOP(3, "Indicates xxxx.:停止录制");

    private int value;
    private String description;

    CloudRecordType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the code for this command; enumOf reverses the mapping.
     */
    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * For example enumOf(1) returns CLOUD_RECORD_PAUSE, while any code outside 0 to 3 gives null.
     */
    public static CloudRecordType enumOf(int value) {
        CloudRecordType[] cloudRecordTypeList = CloudRecordType.values();
        for (CloudRecordType cloudRecordType : cloudRecordTypeList) {
            if (cloudRecordType.getValue() == value) {
                return cloudRecordType;
            }
        }

        return null;
    }
}
