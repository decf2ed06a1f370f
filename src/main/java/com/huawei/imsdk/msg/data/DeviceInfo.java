package com.huawei.imsdk.msg.data;

import java.io.Serializable;

/**
 * deviceType starts at 0, which the code list below gives as Pad, not unknown.
 */
public class DeviceInfo implements Serializable
{
    /**
     * 用户账号
     * 
     */
    public String userAccount = "";

    /**
     * 设备类型
     * ANDROID = 1; //安卓设备 
     * IOS = 2; // IOS设备 
     * PAD = 0;  // Pad设备 
     * PHONE = 3; // Web手机登录 
     * PC= 4; // PC设备 
     * UNKNOWN = 5; // 未知设备
     */
    public short deviceType = 0;

    /**
     * 设备ID， 使用MD5摘要上报
     */
    public String deviceId = "";

    /**
     * 设备名称：PC设备时，该字段表示登陆的Workspace维度版本
     */
    public String deviceName = "";

    /**
     * 产品ID
     * 
     * 各Workspace产品标识，需要保持唯一
     */
    public String appId = new String();
}
