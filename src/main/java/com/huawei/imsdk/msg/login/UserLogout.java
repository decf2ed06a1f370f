/*
 * Logout request with no fields beyond those of BaseMsg, identified by code 0x1102; UserLogoutAck
 * answers it under 0x1103.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 用户登出申请
 * 
 ****************************************/
public class UserLogout extends BaseMsg
{
    public static final int MSGCODE = 0x1102;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    public String __class__ = "UserLogout";

}
