/*
 * Acknowledgement for WithdrawChat that adds no fields beyond result and resultDesc; getMsgCode
 * reports 4619.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseAckMsg;

public class WithdrawChatAck extends BaseAckMsg
{
	public WithdrawChatAck() {
		
	}
	
	
	/* *================非协议字段==================== */
    
    //非协议字段，唯一标识
    public String __class__ = "WithdrawChatAck";

	@Override
	public int getMsgCode()
	{
		return MSGCODE;
	}

	public static final int MSGCODE = 4619;
}
