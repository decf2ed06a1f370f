/*
 * Maps SDK integer result codes to enum constants, each paired with a Chinese description.
 */
package com.huawei.hwmconf.sdk;

/**
 * Defines SDK call error code.
 *
 */
public enum SDKError {
    SDK_ERROR_SUCCESS(0, "成功"), // success

    SDK_ERROR_UNKNOWN_ERROR(-1, "未知错误");   // unknown error
    private int errorCode;
    private String desc;

    SDKError(int errorCode, String desc) {
        this.errorCode = errorCode;
        this.desc = desc;
    }

    /**
     * Overloads the built-in valueOf(String) and searches linearly; any code not listed falls back
     * to unknown, so 0 gives SDK_ERROR_SUCCESS while 5 gives SDK_ERROR_UNKNOWN_ERROR.
     */
    public static SDKError valueOf(int errorCode) {
        SDKError sdkError = SDK_ERROR_UNKNOWN_ERROR;
        
        for (SDKError error : SDKError.values()) {
            if (error.errorCode == errorCode) {
                sdkError = error;
                break;
            }
        }
        return sdkError;
    }
}
