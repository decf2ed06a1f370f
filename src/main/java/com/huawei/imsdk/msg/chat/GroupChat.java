/*
 * Group chat request with a client message id, a ChatInfo payload, a PC-only flag and the client
 * send time in seconds; getMsgCode reports 4610.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

public class GroupChat extends BaseMsg
{
    public GroupChat()
    {
    }

    /**
     * 消息ID：由SDK根据当前时间戳生成，用于客户端排序
     */
    public String clientMsgId = new String();

    /**
     * 聊天信息
     */
    public ChatInfo chatInfo = new ChatInfo();

    /**
     * 当从设备登录时：是否仅发往PC
     */
    public short isOnlyPc = 0;

    /**
     * 客户端发送时间(秒)
     */
    public long clientSendTime = 0;

    /**
     * 非协议字段，唯一标识
     */
    public String __class__ = "GroupChat";

    /**
     * Overridden so that code holding a BaseMsg reference gets 4610 rather than the base value 0.
     */
    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    public static final int MSGCODE = 4610;
}
