/*
 * Carries a corporation-info notification type and a register-corp flag, both fixed at
 * construction, plus a dialog-shown flag and a message string that receivers may change later
 * through setters.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;

public class EnterprisePushMessageState {

    private UserCorpInfoNotifyType message;

    private boolean isRegisterCorp;

    private boolean isDialogShow;

    private String messageStr;

    public EnterprisePushMessageState(boolean isRegisterCorp, UserCorpInfoNotifyType message) {
        this.message = message;
        this.isRegisterCorp = isRegisterCorp;
        // Starts the mutable fields at known values, false and an empty string, so getMessageStr
        // returns non-null until setMessageStr is given null.
        this.isDialogShow = false;
        this.messageStr = "";
    }

    public UserCorpInfoNotifyType getMessage() {
        return message;
    }

    public boolean isRegisterCorp() {
        return isRegisterCorp;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public boolean isDialogShow() {
        return isDialogShow;
    }

    public void setDialogShow(boolean dialogShow) {
        isDialogShow = dialogShow;
    }
}
