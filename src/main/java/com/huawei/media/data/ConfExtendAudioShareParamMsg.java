/*
 * Extracts the audio-share type and an int user ID from the audioshare_type and user_id tags of
 * the message XML. Both stay 0 until a parse succeeds, and the byte payload is never read.
 */
package com.huawei.media.data;

/**
 * 双流音频参数消息的数据管理类<br/>
 */

public class ConfExtendAudioShareParamMsg extends ConfExtendMsg
{
    
    private int ucAudioShareType = 0;
    
    private int ulUserID = 0;
    
    /**
     * 获取AudioShareType
     * @return 返回音频共享类型
     */
    public int getAudioShareType()
    {
        return ucAudioShareType;
    }
    
    /**
     * 获取ulUserID
     * @return 返回用户ID
     */
    public int getUlUserID()
    {
        return ulUserID;
    }
    
    @Override
    public void parseXml(String msgInfo, byte[] msgData)
    {
        ConfXmlParser xmlParser = new ConfXmlParser();
        if (xmlParser.parser(msgInfo) == true)
        {
            ucAudioShareType = xmlParser.getInterByTag("audioshare_type");
            ulUserID = xmlParser.getInterByTag("user_id");
        }
    }
}
