/*
 * Reply to a stored-message query, code 0x1501. It returns the account, the conversation's total
 * message count, the largest and smallest message ids among the returned messages, and the
 * messages themselves as ChatInfo entries. The list starts empty and the counters at zero, so an
 * unfilled reply reads as no messages.
 */
package com.huawei.imsdk.msg.msg;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

import java.util.ArrayList;
import java.util.Collection;

/***************************************
 * 查询漫游消息应答
 * 
 ****************************************/
public class QueryRoamingMsgAck extends BaseAckMsg
{
    
    public static final int MSGCODE = 0x1501;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }
    
    /** 用户帐号 */
    public String userAccount = "";
    
    /** 会话消息总数 */
    public int msgTotalCount = 0;
    
    /** 漫游消息中最大消息ID */
    public long maxMsgId = 0L;
    
    /** 漫游消息中最小消息ID */
    public long minMsgId = 0L;
    
    /** 漫游消息列表 */
    public Collection<ChatInfo> chatInfoList = new ArrayList<ChatInfo>(); 

    public String __class__ = "QueryRoamingMsgAck";
    
}
