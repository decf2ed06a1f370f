/*
 * Takes the negotiated content capability from the message XML by mapping six int tags to fields:
 * the encode version type, the maximum encode and decode bit rates, and three high-detection
 * values. A failed parse leaves every field at its previous value, which is 0 at first, and the
 * byte payload is not read.
 */
package com.huawei.media.data;

/**
 * 内容协商消息的数据管理类<br/>
 */
public class ConfExtendDataCapabilityMsg extends ConfExtendMsg
{
    private int encodeVerType = 0;
    
    private int maxEncodeBitRate = 0;
    
    private int maxDecodeBitRate = 0;
    
    private int enableDetectHigh = 0;
    
    private int detectHighEncodeBitRate = 0;
    
    private int detectHighDecodeBitRate = 0;
    
    /**
     * 获取编码协议类型
     * @return 返回编码协议类型
     */
    public int getEncodeVerType()
    {
        return encodeVerType;
    }
    
    /**
     * 获取本次会议支持的最大速率（编码速率）
     * @return 返回本次会议支持的最大速率（编码速率）
     */
    public int getMaxBitRate()
    {
        // Returns the rate read from the ulMaxBitRate tag, which is the encode side; the decode
        // limit comes from getMaxDeocdeBitRate.
        return maxEncodeBitRate;
    }
    
    /**
     * 获取本次会议支持的最大速率（解码速率）
     * @return 返回本次会议支持的最大速率（解码速率）
     */
    public int getMaxDeocdeBitRate()
    {
        return maxDecodeBitRate;
    }
    
    @Override
    public void parseXml(String msgInfo, byte[] msgData)
    {        
        ConfXmlParser xmlParser = new ConfXmlParser();
        if (xmlParser.parser(msgInfo) == true)
        {
            encodeVerType = xmlParser.getInterByTag("ulEncodeVerType");
            maxEncodeBitRate = xmlParser.getInterByTag("ulMaxBitRate");
            maxDecodeBitRate = xmlParser.getInterByTag("ulMaxDecodeBitRate");
            enableDetectHigh = xmlParser.getInterByTag("ulEnableDetectHigh");
            detectHighEncodeBitRate = xmlParser.getInterByTag("ulDetectHighEncodeBitRate");
            detectHighDecodeBitRate = xmlParser.getInterByTag("ulDetectHighDecodeBitRate");
        }
    }
    
}
