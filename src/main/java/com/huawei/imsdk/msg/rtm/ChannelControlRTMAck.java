/*
 * Reply to a channel control request, code 0x3005. msgId is the id the platform assigned; for
 * channel-scoped control messages it is the control message id. clientMsgId returns the request's
 * client id when the request supplied one.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;

/***************************************
 * 设置/清空频道属性/发送频道控制消息和多端同步应答
 * 
 ****************************************/
public class ChannelControlRTMAck extends BaseAckMsg
{
    public static final int MSGCODE = 0x3005;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /**
     * 平台填写消息Id 响应消息中填写 在作用域为频道时，消息id为频道控制消息id，传给业务，用于对频道控制消息的拉取和频道控制消息恢复时判断丢失范围
     */
    public long msgId = 0;

    /**
     * clientMsgId 消息的客户端id，用来定位请求和响应 如果请求消息中填了clientMsgId，则响应消息中带回clientMsgId 如果请求消息中没有填clientMsgId，则响应消息中不带clientMsgId
     * 
     */
    public String clientMsgId = "";

    public String __class__ = "ChannelControlRTM";

}
