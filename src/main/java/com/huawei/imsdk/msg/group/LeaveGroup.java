/*
 * Request from a member to leave one group, identified by groupId, sent under code 0x133E; groupId
 * stays 0L until the caller sets it.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 群成员主动请求退群
 * 
 ****************************************/
public class LeaveGroup extends BaseMsg
{
    public static final int MSGCODE = 0x133E;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 群标识 */
    public long groupId = 0L;
    
    public String __class__ = "LeaveGroup";

}
