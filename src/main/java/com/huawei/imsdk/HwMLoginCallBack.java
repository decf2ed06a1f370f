package com.huawei.imsdk;

import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

/**
 * Public callback for login, reconnection, incoming messages and kick-out events.
 */
public interface HwMLoginCallBack {
    /**
     * 登录上网管服务器失败
     *
     * @param errorCode
     * @param message
     */
    void onLoginError(int errorCode, String message);

    /**
     * 登录上网管服务器成功
     */
    void onLoginSuccess();

    /**
     * 接收文本消息
     *
     * @param message
     */
    void onReceiveTextMessage(ChatInfo message);

    /**
     * 接收rtm消息
     *
     * @param message
     */
    void onReceiveRtmMessage(QueryChannelRtmMessageAck message);

    /**
     * 登录成功后服务器会根据指令查询RTM消息，此为失败回调
     *
     * @param errorCode
     * @param message
     */
    void onQueryRtmMessageFailed(int errorCode, String message);

    /**
     * 重连成功
     *
     * @param timeStamp 本次重连成功的时间戳
     */
    void onReLoginSuccess(long timeStamp);

    /**
     * 接收被踢下线的通知
     *
     * @param deviceInfo :被踢下线设备的信息
     * @param loginTime  :被踢下线设备上一次登录的时间戳
     * @param reasonCode :被踢下线的原因代码
     */
    void onReceiveKickoutNotify(DeviceInfo deviceInfo, long loginTime, int reasonCode);

    /**
     * 重连失败回调
     *
     * @param errorCode
     * @param msg
     */
    void onReLoginFail(int errorCode, String msg);
}
