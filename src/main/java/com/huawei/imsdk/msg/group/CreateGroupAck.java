/*
 * Reply to a group-creation request, reported under code 0x1300, carrying the resulting group
 * description in groupInfo_. That field starts as a fresh GroupInfo rather than null.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.GroupInfo;

/***************************************
 * 创建群组应答
 * 
 ****************************************/
public class CreateGroupAck extends BaseAckMsg
{
    public static final int MSGCODE = 0x1300;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 群组信息 */
    public GroupInfo groupInfo_ = new GroupInfo();

    public String __class__ = "CreateGroupAck";

}
