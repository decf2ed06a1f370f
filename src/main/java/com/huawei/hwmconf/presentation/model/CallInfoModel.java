/*
 * Mutable holder for a call's display name plus its encryption and connected flags. Both flags
 * stay false until their setters are called, and the name stays null until setCallName runs.
 */
package com.huawei.hwmconf.presentation.model;

/**
 * 通话信息模型
 */
public class CallInfoModel {

    // 呼叫名称
    private String callName;

    // 是否加密
    private boolean isEncryption = false;

    // 是否建立通话
    private boolean isCallConnected = false;

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public boolean isEncryption() {
        return isEncryption;
    }

    public void setEncryption(boolean encryption) {
        isEncryption = encryption;
    }

    public boolean isCallConnected() {
        return isCallConnected;
    }

    public void setCallConnected(boolean callConnected) {
        isCallConnected = callConnected;
    }
}
