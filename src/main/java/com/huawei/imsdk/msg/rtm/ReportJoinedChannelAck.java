/*
 * Reply to a joined-channel report with no fields beyond those of BaseAckMsg, identified by code
 * 0x3009, one above the report's 0x3008.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;

/***************************************
 * 上报入会情况应答
 * 
 ****************************************/
public class ReportJoinedChannelAck extends BaseAckMsg
{
    public static final int MSGCODE = 0x3009;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    public String __class__ = "ReportSelfChannelInfoAck";

}
