/*
 * Base for parameter-update notifications that holds the update kind. msgType is visible to
 * subclasses and stays null until setMsgType runs.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public class UpdateParamNotifyMsg {
    protected MeetingCommonParam.UpdateParamMsgType msgType;

    public MeetingCommonParam.UpdateParamMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MeetingCommonParam.UpdateParamMsgType msgType) {
        this.msgType = msgType;
    }
}
