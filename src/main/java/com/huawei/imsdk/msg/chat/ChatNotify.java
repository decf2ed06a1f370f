/*
 * Chat notification carrying sender, receiver, a chat type byte and a ChatInfo body that starts
 * non-null; getMsgCode reports 4612.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

public class ChatNotify extends BaseMsg
{
	public ChatNotify()
	{

	}

	/**
	 * 发送者
	 */
	public String sender = "";

	/**
	 * 接收者
	 */
	public String receiver = "";

	/**
	 * 会话类型
	 */
	public byte chatType = 0;

	/**
	 * 会话内容
	 */
	public ChatInfo imChat = new ChatInfo();

	/* =================非协议字段====================== */
	public String __class__ = "ChatNotify";

	/**
	 * Overridden so that a reference typed as BaseMsg still yields 4612.
	 */
	@Override
	public int getMsgCode()
	{
		return MSGCODE;
	}

	public static final int MSGCODE = 4612;
}
