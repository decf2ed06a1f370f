/*
 * Receives notifications across a call's lifetime: incoming, ring-back, connected, accepted,
 * transferred into a conference and ended. It also receives media events for adding or deleting
 * video, decode success, session renegotiation of the call type, view refresh and media trace
 * logs.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.RefreshViewParamInfo;

/**
 * Call identifiers arrive as int here. The accept and add-video results come as a String error
 * value rather than an SDKERR.
 */
public interface IHwmPrivateConfCallNotifyCallback {
    // 呼叫来电回调
    void onCallIncomingNotify(CallInComingInfo callInComingInfo);

    // 呼叫连接回调
    void onCallConnectedNotify(CallRecordInfo callMeetingId);

    // 呼叫转会议回调
    void onCallTransToConfNotify(ConfConnectedInfo callTransToConf);

    // 开始呼叫振铃回调
    void onRingBackNotify(int callId);

    // 呼叫挂断回调
    void onEndCallNotify(CallRecordInfo res);

    // 接听呼叫回调
    void onAcceptCallNotify(int callId, String sdkErr);

    // sdp协商的音视频回调
    void onCallSessionModifyNotify(CallType callType);

    // 删除视频
    void onDelVideoNotify();

    // 解码成功
    void onDecodeSuccessNotify();

    // 添加视频
    void onAddVideoNotify(int viewId, String sdkErr);

    // 停止振铃呼叫
    void onStopCallRingingNotify();

    // 更新渲染界面
    void onRefreshViewNotify(RefreshViewParamInfo refreshViewParamInfo);

    // 媒体相关日志
    void onMediaTracelogNotify(String traceLogInfos);

}
