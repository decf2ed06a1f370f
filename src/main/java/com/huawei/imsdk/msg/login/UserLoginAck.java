/*
 * Login reply, code 0x1101, returning the account, the previous login time and address as strings,
 * and a list of login devices. Each device is a LoginDevice holding a device type and a login
 * time. The list starts as an empty ArrayList, so iterating an unfilled reply yields nothing.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/***************************************
 * 用户登录响应
 * 
 ****************************************/
public class UserLoginAck extends BaseAckMsg
{
    public static final int MSGCODE = 0x1101;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    /** 用户帐号 */ 
    public String userAccount = "";   
    
    /** 上次登录时间 */
    public String lastLoginTime = "";      
    
    /** 上次登录地址 */
    public String lastLoginAddress = "";      
    
    /** 登录设备列表 */
    public Collection<LoginDevice> devicesList = new ArrayList<LoginDevice>();    
    
    /** 登录设备信息 */
    public static class LoginDevice implements Serializable
    {
        /**
         * Numeric device type, 0 by default. The enclosing class is static, so entries can be
         * built without a UserLoginAck instance.
         */
        public int deviceType = 0;
        /**
         * Login time held as a long, 0 until set.
         */
        public long loginTime = 0;
    }

    public String __class__ = "UserLoginAck";

}
