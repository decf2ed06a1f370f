/*
 * Holds feedback constants: an error code string and a log upload size limit of 50.
 */
package com.huawei.hwmbiz.feedback.model;

public class FeedbackConstant {
    public static final String MAX_TIMES_ONE_HOUR_ERROR_CODE = "OPS.231000005";

    /**
     * 日志文件最大上传大小
     */
    public static final int LOG_MAX_UPLOAD_SIZE = 50;
}
