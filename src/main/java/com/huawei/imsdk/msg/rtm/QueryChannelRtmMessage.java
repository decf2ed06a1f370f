/*
 * Request, code 0x3006, to fetch one channel's messages between startMsgId and endMsgId. All three
 * fields default to 0, so an unset query names channel 0 and the range 0 to 0.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 获取频道消息
 * 
 ****************************************/
public class QueryChannelRtmMessage extends BaseMsg
{
    public static final int MSGCODE = 0x3006;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 频道ID */
    public long channelId = 0;

    /** 起始消息ID */
    public long startMsgId = 0;

    /** 结束消息ID */
    public long endMsgId = 0;

    public String __class__ = "QueryChannelRtmMessage";

}
