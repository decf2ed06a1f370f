/*
 * Wraps one integer push error code fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class PushErrorCode {

    private int errorCode;
    public PushErrorCode(int errorCode){
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
