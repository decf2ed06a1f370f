/*
 * Reply to a channel message fetch, code 0x3007. msgTotlCount is how many messages matched the
 * query, maxMsgId and minMsgId bound the ids found, and rtmMessages holds the messages themselves.
 * The list starts as an empty ArrayList, so iterating an unfilled reply yields nothing.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

import java.util.ArrayList;
import java.util.Collection;

/***************************************
 * 获取频道消息应答
 * 
 ****************************************/
public class QueryChannelRtmMessageAck extends BaseAckMsg
{
    public static final int MSGCODE = 0x3007;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 满足查询条件的消息条数 */
    public int msgTotlCount = 0;

    /** 查询内最大的消息ID */
    public long maxMsgId = 0;

    /** 查询内最小的消息ID */
    public long minMsgId = 0;

    /** 查询到的频道消息 */
    public Collection<RtmMessage> rtmMessages = new ArrayList<RtmMessage>();

    public String __class__ = "QueryChannelRtmMessageAck";

}
