/*
 * Holds the width and height of a shared screen, which parseXml fills from the cx and cy tags of
 * the message XML. Both getters report 0 until a parse succeeds.
 */
package com.huawei.media.data;

/**
 * 辅流大小消息的数据管理类<br/>
 */
public class ConfExtendAsScreenSizeMsg extends ConfExtendMsg
{
    private int screenWidth = 0;
    
    private int screenHeight = 0;
    
    /**
     * 获取共享屏幕宽度
     * @return 返回共享屏幕宽度
     */
    public int getScreenWidth()
    {
        return screenWidth;
    }
    
    /**
     * 获取共享屏幕高度
     * @return 返回共享屏幕高度
     */
    public int getScreenHeight()
    {
        return screenHeight;
    }
    
    @Override
    public void parseXml(String msgInfo, byte[] msgData)
    {
        ConfXmlParser xmlParser = new ConfXmlParser();
        // On a failed parse both sizes keep their earlier values.
        if (xmlParser.parser(msgInfo) == true)
        {
            screenWidth = xmlParser.getInterByTag("cx");
            screenHeight = xmlParser.getInterByTag("cy");
        }
    }
}
