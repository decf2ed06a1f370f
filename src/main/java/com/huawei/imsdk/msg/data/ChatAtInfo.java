package com.huawei.imsdk.msg.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Nested inside ChatInfo; targetAccount starts as an empty list, not null.
 */
public class ChatAtInfo implements Serializable
{
	/**
	 * 消息ID：
	 */
	public long msgId = 0;

	/**
	 * 发送者
	 */
	public String senderAccount = "";

	/**
	 * At类型
	 */
	public short chatAtType = 0;

	/**
	 * 被@的帐号
	 */
	public Collection<String> targetAccount = new ArrayList<String>();

	/**
	 * At扩展字段,json字符串{"key":"value"}<br>
	 * 
	 * 例如：记录是否只有@的人收到：<br>
	 * {"onlyAt": "1"} 表示只有@的人收到 <br>
	 * {"onlyAt": "0"} 表示所有人都收到
	 */
	public String chatAtExt = "";
	
}
