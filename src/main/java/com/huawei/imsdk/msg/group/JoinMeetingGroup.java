/*
 * Request to join the group tied to a meeting, naming both the groupId and the conference id
 * confId, under code 0x135E. The two fields default to 0L and the empty string.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 入群消息
 * 
 ****************************************/
public class JoinMeetingGroup extends BaseMsg
{
    
    public static final int MSGCODE = 0x135E;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }
    
    /** 群组ID */
    public long groupId = 0L;
    
    /** 会议ID */
    public String confId = "";

    public String __class__ = "JoinMeetingGroup";
   
}
