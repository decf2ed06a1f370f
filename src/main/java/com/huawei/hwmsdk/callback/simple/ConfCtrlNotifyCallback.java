/*
 * Implements the star-conference control notifications with empty bodies, so an instance accepts
 * these events and discards them; a subclass can override only the ones it handles.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlNotifyCallback;
import com.huawei.hwmsdk.model.result.RecordNotifyWhenConfEndInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;

/**
 * 星型会议控制相关通知
 *
 */
public class ConfCtrlNotifyCallback implements IHwmConfCtrlNotifyCallback {

    @Override
    public void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo) {
    }

    @Override
    public void onInviteShareNotify(boolean isReceived) {
    }

    @Override
    public void onAnswerShareNotify(int userId, SDKERR result) {
    }

    @Override
    public void onRecordWhenEndConfNotify(RecordNotifyWhenConfEndInfo recordNotifyWhenConfEndInfo) {
    }

    /**
     * The SDKERR result and reason text are both dropped here.
     */
    @Override
    public void onAsynAddAttendeeNotify(SDKERR result, String reason) {
    }

    @Override
    public void onSpecifiedAttendeeLeaveNotify(int userId) {
    }
}
