/*
 * Channel control request, code 0x3004, used to set or clear channel attributes and to send
 * control messages. clientMsgId lets the sender match this request to its reply. rtmControlMessage
 * carries the control content, and its controlType decides the scope and the clearing action. Both
 * fields start non-null.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

/***************************************
 * 设置/清空频道属性/发送频道控制消息和多端同步
 * 
 ****************************************/
public class ChannelControlRTM extends BaseMsg
{
    public static final int MSGCODE = 0x3004;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }
        
    /**
     * clientMsgId 消息的客户端id，用来定位请求和响应 如果请求消息中填了clientMsgId，则响应消息中带回clientMsgId 如果请求消息中没有填clientMsgId，则响应消息中不带clientMsgId
     * 
     **/
    public String clientMsgId = "";

    /**
     * rtm消息体 请求消息中必填 频道控制rtm消息中，一条消息可以设置多个频道属性 对频道属性的作用区域、清除动作，由RtmMessage中的controlType来指定,rtm消息中有其它字段是请求消息中必填，响应消息中不填
     * 
     **/
    public RtmMessage rtmControlMessage = new RtmMessage();

    public String __class__ = "ChannelControlRTM";

}
