/*
 * Maps the integer codes 0 and 1 to the two upload kinds, a complaint file and a log file, each
 * with a bilingual label. enumOf turns a code back into a constant, and getValue gives the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 上传文件枚举类型
 */
public enum UploadFileType {

    /**
     * 投诉文件
     */
    UPLOAD_FILE_TYPE_COMPLAINT(0, "Indicates the complaint file.:吐槽文件"),

    /**
     * 日志文件
     */
    UPLOAD_FILE_TYPE_LOG(1, "Indicates the log file.:日志文件");

    private int value;
    private String description;

    UploadFileType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear scan by code. Any code other than 0 or 1 returns null.
     */
    public static UploadFileType enumOf(int value) {
        UploadFileType[] UploadFileTypeList = values();
        for (UploadFileType uploadFileType : UploadFileTypeList) {
            if (uploadFileType.value == value) {
                return uploadFileType;
            }
        }
        return null;
    }

    /**
     * 获得枚举值
     * @return 枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * 获得枚举描述
     * @return 枚举描述
     */
    public String getDescription() {
        return description;
    }
}
