/*
 * Reads five int values from the message XML, each from a tag spelled like its field (ucMsgType,
 * ucTokenType, ulUserID, userType and ucResult), and exposes them through getters. When the parser
 * rejects the text, all five keep their earlier values, which are 0 at first, and the byte payload
 * is ignored.
 */
package com.huawei.media.data;

/**
 * token管理消息的数据管理类<br/>
 */
public class ConfExtendTokenMsg extends ConfExtendMsg
{
    private int ucMsgType = 0;   
    
    private int ucTokenType = 0;    
    
    private int ulUserID = 0;    
    
    private int userType = 0;    
    
    private int ucResult = 0;
    
    public int getUcMsgType()
    {
        return ucMsgType;
    }
    public int getUcTokenType()
    {
        return ucTokenType;
    }
    public int getUlUserID()
    {
        return ulUserID;
    }
    public int getUserType()
    {
    	return userType;
    }
    public int getUcResult()
    {
    	return ucResult;
    }
    
    @Override
    public void parseXml(String msgInfo, byte[] msgData)
    {
    	ConfXmlParser xmlParser = new ConfXmlParser();
        if (xmlParser.parser(msgInfo) == true)
        {    
        	ucMsgType = xmlParser.getInterByTag("ucMsgType");
        	ucTokenType   = xmlParser.getInterByTag("ucTokenType");
        	ulUserID = xmlParser.getInterByTag("ulUserID");
        	userType = xmlParser.getInterByTag("userType");
        	ucResult  = xmlParser.getInterByTag("ucResult");
        }
         
    	return;
    }
    
}
