package com.huawei.imsdk.msg.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *RTM直播消息
 * 
 */
public class RtmMessage implements Serializable
{

    /**
     * 消息ID
     */
    public long msgId = 0;

    /**
     * 消息类型 ，0：PEER，1：CHANNEL
     */
    public byte msgType = 0;

    /**
     * 发送者
     */
    public String sender = "";

    /**
     * 接收者
     */
    public String receiver = "";

    /**
     * 频道ID
     */
    public long channelId = 0;

    /**
     * 消息类型
     */
    public byte contentType = 0;

    /**
     * 消息内容
     */
    public String textContent = "";

    /**
     * 消息内容
     */
    public byte[] rawContent;

    /**
     * 消息扩展
     */
    public Map<String, String> messageOptions = new HashMap<String, String>();

    /**
     * 扩展字段
     */
    public String rtmExtData = "";

    /**
     * 发送时间
     */
    public long serverSendTime = 0;

}
