/*
 * Holds a BindStatus and a user name. Each fluent setter stores its argument and returns this.
 * getBindStatus returns null until a status is set, so callers need a null guard.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.BindStatus;

public class BindAccountInfo {



    public BindAccountInfo setBindStatus(BindStatus bindStatus) {
        this.bindStatus = bindStatus;
        return this;
    }

    public BindStatus getBindStatus() {
        return this.bindStatus;
    }

    private BindStatus bindStatus;

    public BindAccountInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return this.userName;
    }

    private String userName;

}
