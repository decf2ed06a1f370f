package com.huawei.hwmsdk.jni.callback;

import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

/**
 * Private chat notifications. onLoginError also passes the channel id; onReLoginSuccess passes a
 * long count of unsent messages.
 */
public interface IHwmPrivateConfChatNotifyCallback {
    /**
     * 登录成功回调<br/>
     */
    void onLoginSuccess();

    /**
     * 登录失败回调<br/>
     *
     * @param errorCode 错误码
     */
    void onLoginError(int errorCode, String channelId);

    /**
     * 重连成功回调<br/>
     */
    void onReLoginSuccess(long unSendMsg);

    /**
     * 接收文字消息回调<br/>
     *
     * @param chatInfo {@link com.huawei.imsdk.msg.data.ChatInfo}
     */
    void onReceiveTextMessage(ChatInfo chatInfo);

    /**
     * 接收rtm消息回调<br/>
     *
     * @param queryChannelRtmMessageAck {@link com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck}
     */
    void onReceiveRtmMessage(QueryChannelRtmMessageAck queryChannelRtmMessageAck);

    /**
     * 查询rtm消息失败回调<br/>
     *
     * @param errCode 错误码
     * @param reason  失败原因
     */
    void onQueryRtmMessageFailed(int errCode, String reason);

}
