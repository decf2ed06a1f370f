/*
 * Reply to a meeting-group join, code 0x135F (one above the request's 0x135E). It carries the
 * joined group's details in groupInfo, which starts as a fresh GroupInfo rather than null.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.GroupInfo;

/***************************************
 * 入群消息应答
 * 
 ****************************************/
public class JoinMeetingGroupAck extends BaseAckMsg
{
    
    public static final int MSGCODE = 0x135F;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 群组信息 */
    public GroupInfo groupInfo = new GroupInfo();

    public String __class__ = "JoinMeetingGroupAck";
   
}
