/*
 * Carries a user-defined message. parseXml reads the sender ID and message type as longs from the
 * fromuserid and msgtype tags and, only on a successful parse, copies the attached bytes as the
 * user data.
 */
package com.huawei.media.data;

/**
 * 人员自定义消息的数据管理类<br/>
 */
public class ConfExtendUserDataMsg extends ConfExtendMsg
{
    private long fromuserid = 0;
    
    private long msgtype = 0;
    
    private byte[] userData = null;
    
    /**
     * 获取自定义消息<br/>
     * @return 自定义消息内容
     */
    public byte[] getUserData()
    {
        return userData;
    }
    
    /**
     * 填充消息内容<br/>
     * @param data 消息内容
     */
    public void setUserData(byte[] data)
    {
        // Any non-null array is copied, including an empty one, which yields a 0-length array;
        // null leaves the previous data in place.
        if (null != data)
        {
            userData = new byte[data.length];
            System.arraycopy(data, 0, userData, 0, data.length);
        }
    }
    
    /**
     * 获取消息中的userID<br/>
     * @return 消息中的userID
     */
    public long getFromuserid()
    {
        return fromuserid;
    }
    
    /**
     * 获取消息中的msgtype<br/>
     * @return 消息中的msgtype
     */
    public long getMsgtype()
    {
        return msgtype;
    }
    
    @Override
    public void parseXml(String msgInfo, byte[] msgData)
    {
        ConfXmlParser xmlParser = new ConfXmlParser();
        if (xmlParser.parser(msgInfo) == true)
        {
            fromuserid = xmlParser.getLongByTag("fromuserid");
            msgtype = xmlParser.getLongByTag("msgtype");
            setUserData(msgData);
        }
    }
}
