package com.huawei.hwmbiz;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

/**
 * Hands the raw messages the meeting's chat receives (sent with sendRawMessageToAll) to the
 * in-meeting chat strategy held in the current BizSdkConfig; does nothing when none is set.
 */
public class BizConfChatListener implements IHwmPrivateConfChatNotifyCallback {
    // content type of a raw (byte) message
    private static final int CONTENT_TYPE_RAW = 20;

    /**
     * Left empty: only RTM messages are acted on here.
     */
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginError(int errorCode, String channelId) {
    }

    @Override
    public void onReLoginSuccess(long unSendMsg) {
    }

    @Override
    public void onReceiveTextMessage(ChatInfo chatInfo) {
    }

    @Override
    public void onReceiveRtmMessage(QueryChannelRtmMessageAck queryChannelRtmMessageAck) {
        // The config or its strategy may be unset; the message batch is then dropped unread.
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getInMeetingChatStrategy() == null) {
            return;
        }
        // Messages are forwarded one by one, in the order the ack lists them.
        for (RtmMessage rtmMessage : queryChannelRtmMessageAck.rtmMessages) {
            // Other content types, and raw messages without content, are skipped.
            if (rtmMessage.contentType == CONTENT_TYPE_RAW && rtmMessage.rawContent != null) {
                HWMBizSdk.getBizSdkConfig().getInMeetingChatStrategy().onReceiveRawMessage(rtmMessage.rawContent);
            }
        }
    }

    @Override
    public void onQueryRtmMessageFailed(int errCode, String reason) {
    }
}
