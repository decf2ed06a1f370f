/*
 * Notification, code 0x111C, telling a user that one of their devices was forced offline. It names
 * the account, the device that performed the action, the device that was removed, the operation
 * time and a short cause code. Both DeviceInfo fields start as fresh instances, so they are
 * non-null even when unset.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.DeviceInfo;

/***************************************
 * 用户被踢下线通知
 * 
 ****************************************/
public class UserKickoffNotify extends BaseMsg
{    
    public static final int MSGCODE = 0x111C;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }
    
    /** 用户帐号 */ 
    public String userAccount = new String();  

    /** 当前操作设备信息 */
    public DeviceInfo operateDevice = new DeviceInfo();   

    /** 被踢的设备信息 */
    public DeviceInfo kickedOutDevice = new DeviceInfo();   

    /** 操作时间 */
    public long operateTime = 0L;    

    /** 踢人原因 */
    public short kickoutCause = 0;    
    
    public String __class__ = "UserKickoffNotify";
    
}
