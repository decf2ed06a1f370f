/*
 * Serializable message root; subclasses override getMsgCode because their static MSGCODE fields
 * only hide this 0, not override it.
 */
package com.huawei.imsdk.msg;

import java.io.Serializable;

public class BaseMsg implements Serializable
{
	/**
	 * get方法便于覆盖
	 */
	public int getMsgCode()
	{
		return MSGCODE;
	}

	
	public BaseMsg()
	{

	}

	public static final int MSGCODE = 0;
}
