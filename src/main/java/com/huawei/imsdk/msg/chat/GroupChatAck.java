/*
 * Acknowledgement of a GroupChat, inheriting result and resultDesc and adding the server message
 * id, the echoed clientMsgId, the sender and the server send time; its code is 4611.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseAckMsg;

public class GroupChatAck extends BaseAckMsg
{
    public GroupChatAck()
    {
    }

    /**
     * 消息ID:MCloud归一后的ID,离线消息中，通过该字段获取消息内容
     */
    public long messageId = 0;

    /**
     * 消息ID:同GroupChat.clientMsgId
     */
    public String clientMsgId = "";

    /**
     * 发送方账号：暂传UserAccount
     */
    public String senderAccount = "";

    /**
     * 服务器发送时间(秒)
     */
    public long serverSendTime = 0;

    /**
     * 非协议字段，唯一标识
     */
    public String __class__ = "GroupChatAck";

    /**
     * Returns 4611 through the virtual call, since the static MSGCODE itself cannot be overridden.
     */
    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    public static final int MSGCODE = 4611;
}
