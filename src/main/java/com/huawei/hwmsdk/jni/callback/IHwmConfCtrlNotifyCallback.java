package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.RecordNotifyWhenConfEndInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;

/**
 * Notifications about conference control events. Every implementer must provide all six methods,
 * so adding one breaks each implementation.
 */
public interface IHwmConfCtrlNotifyCallback {
    /**
     * 主持人异步添加与会者返回
     *
     * @param retCode 错误码
     * @param callId 通话id
     */
    void onAsynAddAttendeeNotify(SDKERR retCode, String callId);

    /**
     * 会议结束时录制提醒通知
     *
     * @param recordInfo 录制信息
     */
    void onRecordWhenEndConfNotify(RecordNotifyWhenConfEndInfo recordInfo);

    /**
     * 会议中邀请共享通知
     *
     * @param isOpenInvite 是否开启共享邀请
     */
    void onInviteShareNotify(boolean isOpenInvite);

    /**
     * 会议中邀请共享回应通知
     *
     * @param confId 会议id
     * @param allowInvite 回应结果
     */
    void onAnswerShareNotify(int confId, SDKERR allowInvite);

    /**
     * 指定与会者离会通知
     *
     * @param attendeeId 与会者id
     */
    void onSpecifiedAttendeeLeaveNotify(int attendeeId);

    /**
     * 角色切换通知
     *
     * @param switchRole 角色切换信息
     */
    void onSwitchRoleNotify(SwitchRoleInfo switchRole);
}
