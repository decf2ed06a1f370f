package com.huawei.hwmprivatesdk;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.model.im.IMManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback;
import com.huawei.imsdk.ChatMessageDataModel;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMResultCallback;
import com.huawei.imsdk.msg.chat.GroupChatAck;

/**
 * Thin wrapper over the IM client for in-conference chat.
 */
public class IPrivateConfChat {
    private static final String TAG = IPrivateConfChat.class.getSimpleName();

    /**
     * 发送信息
     *
     * @param groupId group ID
     * @param msg message
     * @param callback callback
     * @return data model
     */
    public ChatMessageDataModel sendIMMsg(long groupId, String msg, HwMResultCallback<GroupChatAck> callback) {
        // Uses a 30000 ms send timeout.
        return HwMClient.getInstance()
                .hwMSendTxtMessage(groupId, msg,
                        30000L, false, null, callback);
    }

    /**
     * Send IM message again
     *
     * @param groupId group ID
     * @param msg message
     * @param clientMsgId client ID of message
     * @param callback callback
     * @return data model
     */
    public ChatMessageDataModel reSendIMMsg(long groupId, String msg, String clientMsgId,
                                            HwMResultCallback<GroupChatAck> callback) {
        // The resend reuses clientMsgId so the message keeps its identity, with the same 30000 ms
        // timeout.
        return HwMClient.getInstance().hwMReSendTxtMessage(groupId,msg,clientMsgId,
                30000L, callback);
    }

    /**
     * 添加聊天通知回调对象
     * @param iHwmPrivateConfChatNotifyCallback
     */
    public void addConfChatNotifyCallback(IHwmPrivateConfChatNotifyCallback iHwmPrivateConfChatNotifyCallback) {
        // When conference chat is disabled, the listener is never registered and the call does
        // nothing.
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat not add ");
            return;
        }
        IMManager.getInstance().addListener(iHwmPrivateConfChatNotifyCallback);
    }

    /**
     * 移除聊天通知回调对象
     *
     * @param iHwmPrivateConfChatNotifyCallback
     */
    public void removeConfChatNotifyCallback(IHwmPrivateConfChatNotifyCallback iHwmPrivateConfChatNotifyCallback) {
        // This mirrors the add check. If the setting changes while a listener is registered, the
        // listener is never removed.
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat not remove ");
            return;
        }
        IMManager.getInstance().removeListener(iHwmPrivateConfChatNotifyCallback);
    }
}
