/*
 * Reply to a disband request with no fields beyond those of BaseAckMsg; its code 0x1303 is one
 * above the request's 0x1302.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;

/***************************************
 * 解散群组应答
 * 
 ****************************************/
public class DisbandGroupAck extends BaseAckMsg 
{
    public static final int MSGCODE = 0x1303;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    public String __class__ = "DisbandGroupAck";
 
}
