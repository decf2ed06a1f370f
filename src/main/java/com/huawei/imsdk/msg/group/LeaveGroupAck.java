/*
 * Reply to a leave-group request with no fields beyond those of BaseAckMsg; its code 0x133F is one
 * above the request's 0x133E.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;

/***************************************
 * 操作群请求应答
 * 
 ****************************************/
public class LeaveGroupAck extends BaseAckMsg
{
    public static final int MSGCODE = 0x133F;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    public String __class__ = "LeaveGroupAck";

}
