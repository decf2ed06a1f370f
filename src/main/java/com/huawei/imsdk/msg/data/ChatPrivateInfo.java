/*
 * Serializable holder of private-chat account strings; the collection starts as an empty
 * ArrayList, not null.
 */
package com.huawei.imsdk.msg.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class ChatPrivateInfo implements Serializable
{
	public Collection<String> PrivateAccounts = new ArrayList<String>();

}
