/*
 * Login request sent under code 0x1100, carrying the account, client type, app id, login address,
 * authentication token, device id and name, language and extra login data. Every field has a
 * default: clientType starts at 1, appId at "1", language at "ZH" and the rest as empty strings. A
 * caller therefore sets only the values that differ.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

/***************************************
 * 用户登录请求
 * 
 ****************************************/
public class UserLogin extends BaseMsg
{    
    public static final int MSGCODE = 0x1100;

    @Override
    public int getMsgCode()
    {
        return MSGCODE;
    }
    
    /** 用户帐号 */ 
    public String userAccount = new String();   
    
    /** 用户登录手机型号 */  
    public byte clientType = 1; 
    
    /** APP标识 */  
    public String appId = "1";             
    
    /** 登录地址 */  
    public String loginAddr = ""; 
    
    /** 用户认证鉴权token */  
    public String token = "";
    
    /** 设备号 */  
    public String deviceId = "";
    
    /** 语言 */  
    public String language = "ZH";   
    
    /** 登录扩展数据 */  
    public String loginExtData = "";   
    
    /** 设备名 */
    public String deviceName = "";

    public String __class__ = "UserLogin";
   
}
