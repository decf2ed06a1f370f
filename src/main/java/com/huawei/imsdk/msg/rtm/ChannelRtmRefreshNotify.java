/*
 * Notification, code 0x3060, naming a channel and the latest message id in it. Both values are
 * longs that default to 0.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 频道消息刷新请求
 * 
 ****************************************/
public class ChannelRtmRefreshNotify extends BaseMsg
{

    public static final int MSGCODE = 0x3060;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }
    
    /** 频道ID **/
    public long channelId = 0;

    /** 频道最新消息ID **/
    public long latestMsgId = 0;

    public String __class__ = "ChannelRtmRefreshNotify";

}
