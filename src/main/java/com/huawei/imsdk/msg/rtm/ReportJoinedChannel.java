/*
 * Report, code 0x3008, of an action the user took on a joined channel. joinedChannelId names the
 * channel, and action is a byte code defaulting to 0.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 上报入会情况
 * 
 ****************************************/
public class ReportJoinedChannel extends BaseMsg
{
    public static final int MSGCODE = 0x3008;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 入会频道ID **/
    public long joinedChannelId = 0;

    /** 入会动作 */
    public byte action = 0;

    public String __class__ = "ReportJoinedChannel";

}
