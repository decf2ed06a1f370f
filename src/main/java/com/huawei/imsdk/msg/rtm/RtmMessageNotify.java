/*
 * Real-time message notification, code 0x3062, carrying the sender, the receiver and an RtmMessage
 * body. msgType selects the flow: 1 is batch delivery, 2 delivers only to online users in the same
 * way as ChannelRTM, and 3 is group broadcast. When the message targets a group, receiver holds
 * the group id.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

/***************************************
 * 实时消息通知
 * 
 ****************************************/
public class RtmMessageNotify extends BaseMsg
{
    public static final int MSGCODE = 0x3062;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 消息发送者 **/
    public String sender = "";

    /** 非gruop时为消息接收者，为groupId时为群组ID **/
    public String receiver = "";

    /**
     * 消息类型 1-批量流程 在此流程中，RtmMessageNotify 请求消息中accountList需设有效值, msgRange = 0 2-时门户只给在线用户分发消息,accountList、msgRange可忽略，与ChannelRTM保持一致流程 3-群组广播流程
     **/
    public byte msgType = 0;

    /**
     * rtm消息体 rtm消息体
     **/
    public RtmMessage rtmMessage = new RtmMessage();

    public String __class__ = "RtmMessageNotify";

}
