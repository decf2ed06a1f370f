/*
 * Holds a numeric login status set at construction and changeable later through setLoginstatus; no
 * value is validated.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * login status
 *
 */
public class LoginStatus {

    int loginstatus;

    public LoginStatus(int loginstatus) {
        this.loginstatus = loginstatus;
    }

    public int getLoginstatus() {
        return loginstatus;
    }

    public void setLoginstatus(int loginstatus) {
        this.loginstatus = loginstatus;
    }
}
