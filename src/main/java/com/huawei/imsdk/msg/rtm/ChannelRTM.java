/*
 * Request to send a message into a channel, code 0x3002. clientMsgId pairs the request with its
 * ChannelRTMAck, and rtmMessage holds the content. enableHistoricalMessage (1 allow, 0 forbid,
 * treated as 0 if unset) controls history storage. deliverMode picks 0 for bandwidth or 1 for
 * latency. Unlike the other fields, clientMsgId has no initializer and is null until set.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

/***************************************
 * 发送IM频道消息
 * 
 ****************************************/
public class ChannelRTM extends BaseMsg
{
    public static final int MSGCODE = 0x3002;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /**
     * clientMsgId 消息的客户端id，用来定位请求和响应 如果请求消息中填了clientMsgId，则响应消息中带回clientMsgId 如果请求消息中没有填clientMsgId，则响应消息中不带clientMsgId
     * 
     */
    public String clientMsgId;

    /**
     * rtm消息体 请求消息中为必填 参照RtmMessage中注释
     */
    public RtmMessage rtmMessage = new RtmMessage();

    /**
     * 是否允许该频道历史消息保存，当频道消息保存功能开启时有效。1表示允许历史消息存储，0表示禁止 如果请求消息中不填，按0处理 统一聊天的群也可以按频道的方式使用
     */
    public byte enableHistoricalMessage = 0;

    /**
     * 消息下发策略，群组/频道类型消息有效，非统一聊天的群消息无效 请求消息中为必填 0-带宽优先 1-实时性优先
     */
    public byte deliverMode = 0;

    public String __class__ = "ChannelRTM";

}
