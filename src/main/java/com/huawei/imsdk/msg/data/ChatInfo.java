/*
 * Serializable chat payload whose public fields default to zero, empty strings or fresh nested
 * objects, so none start null. Its only logic, getSenderDeviceType, reads senderDeviceType from
 * the msgExt JSON text and keeps it within 0 to 4, using 4 whenever the value is missing,
 * unparsable or out of range.
 */
package com.huawei.imsdk.msg.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 会话内容
 * 
 */
public class ChatInfo implements Serializable
{
    public ChatInfo()
    {
    }

    /**
     * 消息ID：MCloud归一后的ID,离线消息中，通过该字段获取消息内容
     */
    public long msgId = 0L;

    /**
     * 用户帐号
     */
    public String userAccount = "";

    /**
     * 聊天类型：
     * 
     * 1表示组聊
     */
    public short chatType = 0;

    /**
     * 接收者：根据ChatType填写
     * 
     */
    public String receiverAccount = "";

    /**
     * 群ID：组聊时才有该字段
     */
    public long groupId = 0L;

    /**
     * 类型
     */
    public short chatContentType = 0;

    /**
     * 消息内容
     */
    public String content = "";

    /**
     * appid
     */
    public String appId = "";

    /**
     * 固态内容
     */
    public String solidContent = "";

    /**
     * 消息扩展字段
     */
    public String msgExt = "";

    /**
     * 发送时间：MCloud归一后的发送时间，单位为秒
     */
    public long serverSendTime = 0L;

    /**
     * 是否为自动答复消息
     */
    public short isAutoReply = 0;

    public short isAt = 0;

    /**
     * @通知属性
     */
    public ChatAtInfo chatAtInfo = new ChatAtInfo();

    /**
     * 是否为消息卡片消息
     */
    public short isAppMsg = 0;

    /**
     * 消息卡片发送者信息
     */
    public ChatSenderAppInfo appServiceInfo = new ChatSenderAppInfo();

    /**
     * 客户端发送时间
     */
    public long clientSendTime = 0L;

    /**
     * 发送者名称
     */
    public String senderName = "";

    /**
     * 发送者Native Name
     */
    public String senderNativeName = "";

    /**
     * 讨论组名称
     */
    public String groupName = "";

    /**
     * 讨论组类型: 预留
     */
    public short groupType = 0;

    /**
     * 推送扩展字段
     */
    public String pushExtData = "";

    /**
     * 是否私密会话
     */
    public byte isPrivateChat = 0;

    /**
     * 私聊信息
     */
    public ChatPrivateInfo chatPrivateInfo = new ChatPrivateInfo();

    /**
     *  是否是会议消息， 1:是 ，0：否
     */
    public byte isMeetingMsg = 0;

    // ======================SDK非协议字段======================
   	
	public byte getSenderDeviceType()
    {
		// 4 is both the starting value and the fallback for every failure path below.
		byte deviceType = 4;
		// Only null is tested here; an empty or non-JSON msgExt makes the JSONObject constructor
		// throw, and the catch leaves 4.
		if (msgExt == null)
		{
			return deviceType;
		}
		
		try 
		{
			JSONObject obj = new JSONObject(msgExt);
			// optString yields an empty string for a missing key, and parseInt then throws, so a
			// missing key also gives 4.
			String senderDeviceType = obj.optString("senderDeviceType");
			// The byte cast keeps the low 8 bits: 300 becomes 44 and is then rejected by the range
			// test, while 260 becomes 4.
			deviceType = (byte) Integer.parseInt(senderDeviceType);
		}
		catch (Exception e) 
		{
			// 解析失败时使用默认设备类型
		}
		
		// Values 0 to 4 pass through, so 2 stays 2; negatives such as -1 give 4.
		if (deviceType >4 || deviceType < 0) 
		{
			return 4;
		}				
		
		return deviceType;
	}

}
