package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncommingInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

/**
 * Conference manager notifications covering connect, end, incoming calls, rejoin and the waiting
 * room. Rejoin start and rejoin success both carry a LeaveConfMode, so a listener can match the
 * two by mode. onConfEndedNotify gives the result as an SDKERR and the reason as a separate
 * String; code must read both, since neither alone is the whole outcome.
 */
public interface IHwmConfMgrNotifyCallback {
    /**
     * 会议连接成功通知。
     *
     * @param confInfo 详细参照 {@link com.huawei.hwmsdk.model.result.ConfConnectedInfo}
     */
    void onConfConnectedNotify(ConfConnectedInfo confInfo);

    /**
     * 会议结束通知。
     *
     * @param result   成功，失败原因 参见{@link com.huawei.hwmsdk.enums.SDKERR}
     * @param reason   参照<code>InMeetingErrorCode</code>
     * @param confInfo 详细参照 {@link com.huawei.hwmsdk.model.result.ConfEndInfo}
     */
    void onConfEndedNotify(SDKERR result, String reason, ConfEndInfo confInfo);

    /**
     * 匿名入会登出通知
     *
     * @param result    错误码
     * @param errorDesc 错误描述
     */
    void onAnonyJoinConfLogoutNotify(SDKERR result, String errorDesc);

    /**
     * 会议来电通知
     *
     * @param confIncommingInfo 详细参照 {@link com.huawei.hwmsdk.model.result.ConfIncommingInfo}
     */
    void onConfIncomingNotify(ConfIncommingInfo confIncommingInfo);

    /**
     * 会议来电错误通知.
     *
     * @param result    成功，失败原因 参见{@link com.huawei.hwmsdk.enums.SDKERR}
     * @param errorDesc 错误描述
     */
    void onConfIncomingErrorNotify(SDKERR result, String errorDesc);

    /**
     * 会议列表信息变更通知。
     *
     * @param conListInfo     会议列表信息
     */
    void onConfListInfoChanged(ConfListInfo conListInfo);

    /**
     * 开始重新入会通知
     *
     * @param confLeaveMode 离会模式 参见{@link com.huawei.hwmsdk.enums.LeaveConfMode}
     */
    void onStartReJoinConfNotify(LeaveConfMode confLeaveMode);

    /**
     * 重新入会成功通知
     *
     * @param confLeaveMode 离会模式 参见{@link com.huawei.hwmsdk.enums.LeaveConfMode}
     */
    void onReJoinConfSuccessNotify(LeaveConfMode confLeaveMode);

    /**
     * 等候室信息通知
     *
     * @param waitingRoomInfo 信息参见{@link com.huawei.hwmsdk.model.result.WaitingRoomInfo}
     */
    void onWaitingRoomInfoNotify(WaitingRoomInfo waitingRoomInfo);

    /**
     * 是否进入等候室通知
     *
     * @param isWaitingUser true为处于等待状态 false为未处于等待状态
     */
    void onIsEnterWaitingRoomNotify(boolean isWaitingUser);

    /**
     * 会议无码流主动挂断通知
     *
     */
    void onNoStreamLeaveConfNotify();
}
