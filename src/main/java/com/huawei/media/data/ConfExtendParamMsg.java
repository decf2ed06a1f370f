/*
 * Stores a named multimedia parameter. parseXml reads the name from the confparamname tag and,
 * only on success, copies the attached byte data through setParamData.
 */
package com.huawei.media.data;

/**
 * 多媒体参数消息的数据管理类<br/>
 */
public class ConfExtendParamMsg extends ConfExtendMsg
{
    private static final String PROPERTY_NAME = "confparamname";
    
    private String paramName = null;
    
    private byte[] paramData = null;
    
    /**
     * 获取多媒体参数的名字 <br/>
     * @return 返回多媒体参数的名字
     */
    public String getParamName()
    {
        return paramName;
    }
    
    /**
     * 获取多媒体参数的内容<br/>
     * @return 返回多媒体参数的内容
     */
    public byte[] getParamData()
    {
        return paramData;
    }
    
    /**
     * 设置多媒体参数的内容 <br/>
     * @param data 多媒体参数的内容
     */
    public void setParamData(byte[] data)
    {
        // Null or empty input leaves the stored array unchanged, so an empty payload keeps the
        // previous data; a 4-byte input is copied into a new 4-byte array.
        if ((null != data) && (data.length != 0))
        {
            paramData = new byte[data.length];
            System.arraycopy(data, 0, paramData, 0, data.length);
        }
    }
    
    @Override
    public void parseXml(String msgInfo, byte[] msgData)
    {
        ConfXmlParser xmlParser = new ConfXmlParser();
        if (xmlParser.parser(msgInfo) == true)
        {
            paramName = xmlParser.getStringByTag(PROPERTY_NAME);
            setParamData(msgData);
        }
    }
}
