/*
 * Implements the star-conference management notifications, covering connect, end, incoming calls,
 * conference lists, rejoin and waiting room, with empty bodies. An instance therefore receives
 * each event and does nothing; a subclass overrides only what it needs, and the class keeps no
 * state between calls.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncommingInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

/**
 * 星型会议会议管理相关通知
 *
 */
public class ConfMgrNotifyCallback implements IHwmConfMgrNotifyCallback {

    @Override
    public void onConfConnectedNotify(ConfConnectedInfo confConnectInfo) {

    }

    /**
     * Three separate values describe the end: an SDKERR code, a text reason and a ConfEndInfo; all
     * are ignored here.
     */
    @Override
    public void onConfEndedNotify(SDKERR reason, String endReason, ConfEndInfo confEndInfo) {

    }

    @Override
    public void onConfIncomingNotify(ConfIncommingInfo confIncommingInfo) {

    }

    @Override
    public void onConfIncomingErrorNotify(SDKERR reason, String reasonDesc) {

    }

    @Override
    public void onConfListInfoChanged(ConfListInfo confListInfo) {

    }

    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR reason, String reasonDesc) {

    }

    /**
     * The start and success of a rejoin arrive as two separate calls, each carrying a
     * LeaveConfMode; neither is acted on here.
     */
    @Override
    public void onStartReJoinConfNotify(LeaveConfMode reJoinConfReason) {

    }

    @Override
    public void onReJoinConfSuccessNotify(LeaveConfMode reJoinConfReason) {

    }

    @Override
    public void onNoStreamLeaveConfNotify() {

    }

    @Override
    public void onWaitingRoomInfoNotify(WaitingRoomInfo waitingRoomInfo) {

    }

    @Override
    public void onIsEnterWaitingRoomNotify(boolean enterWaitingRoom) {

    }
}
