/*
 * Logout reply, code 0x1103, returning the logged-out account in userAccount_. That field starts
 * as an empty string rather than null.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

/***************************************
 * 用户登出应答
 * 
 ****************************************/
public class UserLogoutAck extends BaseAckMsg
{
    
    public static final int MSGCODE = 0x1103;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }
    
    /** 用户帐号 */
    public String userAccount_ = "";  
    
    public String __class__ = "UserLogoutAck";

}
