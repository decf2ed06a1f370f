/*
 * Request to disband one group, identified by groupId, sent under code 0x1302; groupId stays 0L
 * until the caller sets it.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 解散群组
 * 
 ****************************************/
public class DisbandGroup extends BaseMsg
{ 
    public static final int MSGCODE = 0x1302;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 群标识 */
    public long groupId = 0L;
    
    public String __class__ = "DisbandGroup";

}
