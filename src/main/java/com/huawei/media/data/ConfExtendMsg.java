package com.huawei.media.data;

/**
 * 手机业务通用消息<br/>
 */
public abstract class ConfExtendMsg
{
    /**
     * 解析码流信息<br/>
     * @param msgInfo 控制消息码流内容
     * @param msgData 控制消息码流附带的数据内容
     */
    public abstract void parseXml(String msgInfo, byte[] msgData);
}
