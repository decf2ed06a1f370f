/*
 * Package-private set of callbacks for inbound events: text and RTM messages, RTM refresh notices,
 * connection success or error, and a kickout notice carrying the device, its login time and a
 * reason code.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.rtm.ChannelRtmRefreshNotify;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

interface HwMListener {
    void onReceiveTextMessage(ChatInfo message);

    void onReceiveRtmMessage(QueryChannelRtmMessageAck message);

    void onReceiveRtmNotify(ChannelRtmRefreshNotify message);

    void onConnectError(int errorCode, String msg);

    void onConnectSuccess();

    void onReceiveKickoutNotify(DeviceInfo deviceInfo, long loginTime, int reasonCode);

}
