/*
 * Acknowledgement base adding a result code (default 0) and an empty result description.
 */
package com.huawei.imsdk.msg;

public class BaseAckMsg extends BaseMsg
{
	
    public BaseAckMsg()
    {
        
    }
    
    /**
     * 结果码
     */
    public int result = 0;
    
    /**
     * 结果描述
     */
    public String resultDesc = "";

}
