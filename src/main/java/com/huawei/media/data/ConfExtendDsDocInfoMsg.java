package com.huawei.media.data;

/**
 * 文档信息消息：文档ID和创建它的用户ID<br/>
 */
public class ConfExtendDsDocInfoMsg extends ConfExtendMsg
{
    /**
     * Both ids stay 0 until set, and parseXml doesn't touch them.
     */
    private long docId = 0;

    private long userId = 0;

    public long getDocId()
    {
        return docId;
    }

    public void setDocId(long docId)
    {
        this.docId = docId;
    }

    public long getUserId()
    {
        return userId;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    /**
     * Both ids come with the message parameters; the XML body carries nothing more.
     */
    @Override
    public void parseXml(String msgInfo, byte[] msgData)
    {
    }
}
