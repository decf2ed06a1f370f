/*
 * Heartbeat reply with no fields beyond those of BaseAckMsg, identified by code 0x110B, one above
 * the heartbeat request's 0x110A.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

/***************************************
 * 心跳应答
 * 
 ****************************************/
public class UserHeartBeatAck extends BaseAckMsg
{
    public static final int MSGCODE = 0x110B;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    public String __class__ = "UserHeartBeatAck";

}
