/*
 * Heartbeat request with no fields beyond those of BaseMsg, identified only by the code 0x110A
 * that getMsgCode returns.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 心跳请求
 * 
 ****************************************/
public class UserHeartBeat extends BaseMsg
{
    public static final int MSGCODE = 0x110A;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }

    public String __class__ = "UserHeartBeat";

}
