/*
 * Reads a long user ID from the userid tag of the message XML and exposes it through getUserid;
 * the attached byte data is ignored.
 */
package com.huawei.media.data;

/**
 * 辅流状态消息的数据管理类<br/>
 */
public class ConfExtendAsSessionMsg extends ConfExtendMsg
{
    private long userid = 0;
    
    @Override
    public void parseXml(String oldMsgInfo, byte[] msgData)
    {
        ConfXmlParser xmlParser = new ConfXmlParser();
        if (xmlParser.parser(oldMsgInfo) == true)
        {
            userid = xmlParser.getLongByTag("userid");
        }
    }
    
    /**
     * 获取主讲人ID
     * @return 主讲人ID
     */
    public long getUserid()
    {
        return userid;
    }
    
}
