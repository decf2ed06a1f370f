/*
 * Reply to a channel send, code 0x3003, returning the platform-assigned msgId and echoing
 * clientMsgId. clientMsgId has no initializer, so it stays null unless set.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;

/***************************************
 * 发送IM频道消息应答
 * 
 ****************************************/
public class ChannelRTMAck extends BaseAckMsg
{
    public static final int MSGCODE = 0x3003;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /**
     * 平台填写消息Id 请求消息中不填写 响应消息中填写
     */
    public long msgId = 0;

    /**
     * clientMsgId 消息的客户端id，用来定位请求和响应 如果请求消息中填了clientMsgId，则响应消息中带回clientMsgId 如果请求消息中没有填clientMsgId，则响应消息中不带clientMsgId
     * 
     */
    public String clientMsgId;

    public String __class__ = "ChannelRTMAck";
   
}
