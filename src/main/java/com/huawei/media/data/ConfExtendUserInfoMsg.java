/*
 * Describes one conference participant from the message XML. parseXml fills the ID, device and OS
 * type, presence flag, capability, status, name, URI and join flag from nine tags, then stores a
 * copy of the attached bytes. Name and URI start as empty strings and the byte data as null.
 */
package com.huawei.media.data;

/**
 * 人员信息消息的数据管理类<br/>
 */
public class ConfExtendUserInfoMsg extends ConfExtendMsg
{

    private long userid = 0;
    
    private int deviceType = 0;
    
    private int osType = 0;
    
    private int userPresenceFlag = 0;
    
    private long userCapability = 0;
    
    private int userStatus = 0;
    
    private String userName = "";
    
    private String userUri = "";
    
    private byte[] userInfo = null;
    
    private int joinFlag = 0;
    
    /**
     * Not assigned by parseXml; it stays 0 unless setUserRole is called.
     */
    private int userRole = 0;
    
    public byte[] getUserInfo()
    {
        return userInfo;
    }

    
    /**
     * Copies the array, so later changes made by the caller do not reach this object; null keeps
     * the earlier copy.
     */
    public void setUserInfo(byte[] data)
    {
        if (null != data)
        {
            userInfo = new byte[data.length];
            System.arraycopy(data, 0, userInfo, 0, data.length);
        }
    }

    public int getJoinFlag()
    {
        return joinFlag;
    }
    
    public void setJoinFlag(int joinFlag)
    {
        this.joinFlag = joinFlag;
    }
    
    
    public int getUserRole()
    {
        return userRole;
    }
    
    public void setUserRole(int userRole)
    {
        this.userRole = userRole;
    }

    /**
     * 获取用户的ID<br/>
     * @return 用户ID
     */
    public long getUserid()
    {
        return userid;
    }
    
    /**
     * 获取设备类型<br/>
     * @return 设备类型
     */
    public int getDeviceType()
    {
        return deviceType;
    }
    
    /**
     * 获取操作系统类型<br/>
     * @return 操作系统类型
     */
    public int getOsType()
    {
        return osType;
    }
    
    /**
     * 获取用户状态呈现标志，即：用户是否有联系方式<br/>
     * @return 用户状态呈现标志
     */
    public int getUserPresenceFlag()
    {
        return userPresenceFlag;
    }
    
    /**
     * 获取用户媒体能力<br/>
     * @return 用户媒体能力
     */
    public long getUserCapability()
    {
        return userCapability;
    }
    
    /**
     * 获取用户状态<br/>
     * @return 用户状态
     */
    public int getUserStatus()
    {
        return userStatus;
    }
    
    /**
     * 获取用户名<br/>
     * @return 用户名
     */
    public String getUserName()
    {
        return userName;
    }
    
    /**
     * 获取用户的URI地址<br/>
     * @return 用户的URI地址
     */
    public String getUserUri()
    {
        return userUri;
    }
    
    @Override
    public void parseXml(String msgInfo, byte[] msgData)
    {
        ConfXmlParser xmlParser = new ConfXmlParser();
        if (xmlParser.parser(msgInfo) == true)
        {
            userid = xmlParser.getLongByTag("userid");
            deviceType = xmlParser.getInterByTag("devicetype");
            osType = xmlParser.getInterByTag("ostype");
            userPresenceFlag = xmlParser.getInterByTag("user_presence_flag");
            // Capability is read as a long, like the user ID; the other numeric tags are read as
            // ints.
            userCapability = xmlParser.getLongByTag("user_capability");
            userStatus = xmlParser.getInterByTag("user_status");
            userName = xmlParser.getStringByTag("user_name");
            userUri = xmlParser.getStringByTag("user_alt_uri");
            joinFlag = xmlParser.getInterByTag("user_join_flag");
        }
        
        // Runs outside the parse check, so the byte payload is stored even when the XML is
        // rejected and the other fields keep their old values.
        setUserInfo(msgData);
    }
}
