/*
 * Holds a numeric login mode fixed at construction; the value is not checked against any range.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * login mode state entity class
 *
 */
public class LoginModeState {

    private int loginMode;

    public LoginModeState(int loginMode) {
        this.loginMode = loginMode;
    }

    public int getLoginMode() {
        return loginMode;
    }
}
