/*
 * Implements the point-to-point call notifications with empty bodies, so call setup, ringing,
 * connection, media, video and call-to-conference events are received and discarded. The class
 * keeps no fields, and a subclass can override just the events it handles.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.RefreshViewParamInfo;

/**
 * 点对点会议相关通知
 *
 */
public class PrivateConfCallNotifyCallback implements IHwmPrivateConfCallNotifyCallback {

    @Override
    public void onMediaTracelogNotify(String tracelogPath) {

    }

    @Override
    public void onRefreshViewNotify(RefreshViewParamInfo refreshViewParamInfo) {

    }

    /**
     * 对端视频解码成功通知
     */
    @Override
    public void onDecodeSuccessNotify() {

    }

    /**
     * The outcome of adding video arrives as an int reason plus descriptive text, not as an SDKERR
     * value.
     */
    @Override
    public void onAddVideoNotify(int reason, String reason_des) {

    }

    @Override
    public void onRingBackNotify(int callId) {

    }

    @Override
    public void onEndCallNotify(CallRecordInfo callRecordInfo) {

    }

    /**
     * 停止振铃
     */
    @Override
    public void onStopCallRingingNotify() {

    }

    @Override
    public void onCallIncomingNotify(CallInComingInfo callInComingInfo) {

    }

    @Override
    public void onCallSessionModifyNotify(CallType callType) {

    }

    @Override
    public void onCallConnectedNotify(CallRecordInfo callRecordInfo) {

    }

    /**
     * Like onAddVideoNotify, the result of accepting a call arrives as an int reason and a text
     * description.
     */
    @Override
    public void onAcceptCallNotify(int reason, String reason_des) {

    }

    /**
     * When a call becomes a conference, the conference details arrive as ConfConnectedInfo, the
     * same type used by the conference-management notifications.
     */
    @Override
    public void onCallTransToConfNotify(ConfConnectedInfo confConnectedInfo) {

    }

    @Override
    public void onDelVideoNotify() {

    }
}
