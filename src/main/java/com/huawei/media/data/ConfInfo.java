/*
 * Holds the data for one conference session and its local user: conference and call IDs, option
 * bits, user ID and type, site and server addresses, host and participant keys, title, user name
 * and URI, and a block of local user bytes. Nearly all members are plain getters and setters that
 * store what they are given. setUserInfo is the exception: it copies userInfoLen bytes, so
 * setUserInfoLen must be called before it.
 */
package com.huawei.media.data;

import android.util.Log;

/**
 * 会议相关信息<br/>
 */
public class ConfInfo
{
    /**
     * 会议ID
     */    
    private int confId = 0;    
    
    /**
     * 会议进入所需的选项集合
     */
    private int confOption = 0;

	/**
	 * 会议进入的选项集合<br/>
	 * @return 返回会议的属性，位操作
	 */
    public int getConfOption() 
    {
        return confOption;
    }

    /**
	 * 设置会议的属性<br/>
	 * @param confOption 会议的属性，位操作
	 */
    public void setConfOption(int confOption) 
    {
        // Replaces the whole option word at once; no bits are merged with the old value.
        this.confOption = confOption;
    }

	/**
	 * 通话ID
	 */    
    private int callId = 0;    
    
    /**
     * 用户ID
     */
    private long userId = 0;
    
    /**
     * 用户类型，主席，普通，游客
     */
    private int userType = 0;
    
    /**
     * Site的域名ID
     */
    private String siteId;   
    
    private String siteUrl;   
    
    /**
     * 服务器IP地址
     */
    private String svrIp;
    
    private String svrinterIp;
    
    /**
     * 会议主持人的密码
     */    
    private String hostKey;

    private int cooperateDetect;   
    
    /**
     * 会议参加者的密码
     */
    private String confKey;
    
    /**
     * 会议标题
     */
    private String confTitle;    
    
    /**
     * 用户名字
     */
    private String userName;
    
    /**
     * 用户Uri
     */
    private String userUri; 
    
    /**
     * 语音码流的序列号
     */
    private int m;

    /**
     * 用户的序列号
     */
    private int t;
    
    /**
     * 本端用户信息
     */
    private byte[] userInfomation;
        
    /**
     * 本端用户信息的长度
     */
    private int userInfoLen;
    
    public int getConfId() 
    {
        return confId;
    }

    public void setConfId(int confId) 
    {
        this.confId = confId;
    }
    
    public int getCallId() 
    {
        return callId;
    }

    public void setCallId(int callId) 
    {
        this.callId = callId;
    }
    
    public long getUserId() 
    {
        return userId;
    }

    public void setUserId(long userId) 
    {
        this.userId = userId;
    }
    
    public int getUserType() 
    {
        return userType;
    }

    public void setUserType(int userType) 
    {
        this.userType = userType;
    }
    
    public String getSiteId() 
    {
        return siteId;
    }

    public void setSiteId(String siteId) 
    {
        this.siteId = siteId;
    }
    
    public String getSiteUrl() 
    {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) 
    {
        this.siteUrl = siteUrl;
    }   
   
    public String getSvrIp() 
    {
        return svrIp;
    }

    /**
     * 设置服务器的内部IP
     * 
     * @param svrinterIp 服务器的内部IP
     */
    public void setSvrinterIp( String svrinterIp) 
    {
        this.svrinterIp = svrinterIp;
    }
    
    /**
     * 获取服务器的内部IP
     * 
     * @return 服务器的内部IP
     */
    public String getSvrinterIp() 
    {
        return svrinterIp;
    }
    
    
    /**
     * 设置服务器的IP
     * 
     * @param svrIp 服务器的IP
     */
    public void setSvrIp( String svrIp) 
    {
        this.svrIp = svrIp;
    }

    public String getHostKey() 
    {
        return hostKey;
    }

    /**
     * 设置主持人的密码
     * 
     * @param hostKey 会议主持人的密码
     */
    public void setHostKey( String hostKey) 
    {
        this.hostKey = hostKey;
    }

    public String getConfKey() 
    {
        return confKey;
    }

    /**
     * 设置参加者密码
     * 
     * @param confKey 会议参加者的密码
     */
    public void setConfKey(String confKey) 
    {
        this.confKey = confKey;
    }

    public String getConfTitle() 
    {
        return confTitle;
    }

    /**
     * 会议标题
     * 
     * @param confTitle 会议的标题
     */
    public void setConfTitle( String confTitle) 
    {
        this.confTitle = confTitle;
    }

    public String getUserName() 
    {
        return userName;
    }

    /**
     * 设置用户名字
     * 
     * @param userName 用户的名字
     */
    public void setUserName( String userName) 
    {
        this.userName = userName;
    }

    public String getUserUri() 
    {
        return userUri;
    }

    /**
     * 设置用户的Uri
     * 
     * @param userUri 用户的Uri地址
     */
    public void setUserUri(String userUri) 
    {
        this.userUri = userUri;
    }    
    
 
    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public byte[] getUserInfo() 
    {
        // Returns the stored array itself, so callers share it with this object.
        return userInfomation;
    }

    public void setUserInfo( byte[] data) 
    {
        // Null data leaves the previous copy in place.
        if(null != data)
        {
        	// Logging happens only while the Conference.IsOpenLogPrint flag is set.
        	if (Conference.IsOpenLogPrint){
        		Log.i("Conf Logic"," UserInfo Len:" + userInfoLen);
        	}
            // The array is sized from userInfoLen, not from data.length. With a length of 3 and a
            // 10-byte input, only the first 3 bytes are kept. A length above data.length makes
            // System.arraycopy throw IndexOutOfBoundsException, and a negative length makes the
            // allocation throw NegativeArraySizeException.
            userInfomation = new byte[userInfoLen];
            System.arraycopy(data, 0, userInfomation, 0, userInfoLen);
        }
    }
    
    public int getUserInfoLen() {
        // Returns the last length set, which matches the stored array only if the length has not
        // changed since setUserInfo ran.
        return userInfoLen;
    }
    
    public void setUserInfoLen(int userInfoLen) 
    {
    	// Only records the length; it takes effect on the next setUserInfo call and does not
    	// resize an array already stored.
    	this.userInfoLen =  userInfoLen;
    }

    public int getCooperateDetect() {
        return cooperateDetect;
    }

    public void setCooperateDetect(int cooperateDetect) {
        this.cooperateDetect = cooperateDetect;
    }

}
