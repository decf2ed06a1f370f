/*
 * Names the operations reported in local recording notifications with codes 0 to 3: start, stop,
 * pause and resume. enumOf maps a received code to its constant and getValue returns the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 本地录制通知操作
 */
public enum LocalRecordOperation {

    LOCAL_RECORD_OPERATION_START(0, " TODO "),

    LOCAL_RECORD_OPERATION_STOPED(1, " TODO "),

    LOCAL_RECORD_OPERATION_PAUSED(2, " TODO "),

    LOCAL_RECORD_OPERATION_RESUMED(3, " TODO ");

    private int value;
    private String description;

    LocalRecordOperation(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     *
     * @param value value
     * @return LocalRecordOperation
     */
    public static LocalRecordOperation enumOf(int value) {
        // Scans in declaration order. A code outside 0-3 yields null rather than an exception.
        LocalRecordOperation[] localRecordOperationList = LocalRecordOperation.values();
        for (LocalRecordOperation localRecordOperation : localRecordOperationList) {
            if (localRecordOperation.value == value) {
                return localRecordOperation;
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
