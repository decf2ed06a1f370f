/*
 * Request to withdraw a chat message, naming the sender, chat type, receiver and the messageId of
 * the message; getMsgCode reports 4618.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseMsg;

public class WithdrawChat extends BaseMsg
{
	public WithdrawChat() {
		
	}
	
	//SRC:user
    public String senderAccount = "";	
    
    public short chatType = 0;	
    
    //SRC:user
    public String receiver = "";
    
    //SRC:sdk
    public long messageId = 0;
    
    /* *================非协议字段==================== */
    
    //非协议字段，唯一标识
    public String __class__ = "WithdrawChat";

	/**
	 * Overrides BaseMsg so that dispatch through getMsgCode sees 4618.
	 */
	@Override
	public int getMsgCode()
	{
		return MSGCODE;
	}
	
	public static final int MSGCODE = 4618;
}
