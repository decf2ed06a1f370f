/*
 * Query for stored conversation messages, code 0x1500. chatType picks a one-to-one or group
 * conversation, and senderAccount or groupId names that conversation. msgId, msgCount and
 * queryDirection set the window: the starting message, how many to fetch, and which way to read
 * from the start. With the defaults, msgCount is 0.
 */
package com.huawei.imsdk.msg.msg;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 查询漫游消息
 * 
 ****************************************/
public class QueryRoamingMsg extends BaseMsg
{
    
    public static final int MSGCODE = 0x1500;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }
    
    /** 会话类型，P2P group */
    public byte chatType = 1;

    /** 发送者帐号 */
    public String senderAccount = "";

    /** 群组id */
    public long groupId = 0L;

    /** 检索的起点消息序号 */
    public long msgId = 0L;

    /** 检索的消息数目 */
    public int msgCount = 0;

    /** 查询方向 查询方向标记，0-从msgId开始向后取，1-从msgId开始向前取 */
    public byte queryDirection = 0;

    public String __class__ = "QueryRoamingMsg";
   
}
