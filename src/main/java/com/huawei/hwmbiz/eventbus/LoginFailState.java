/*
 * Wraps the SDKERR error code of a failed login, set once at construction and returned by
 * getErrorCode.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * login fail state
 *
 */
public class LoginFailState {

    private SDKERR errorCode;

    public LoginFailState(SDKERR errorCode) {
        this.errorCode = errorCode;
    }

    public SDKERR getErrorCode() {
        return errorCode;
    }
}
