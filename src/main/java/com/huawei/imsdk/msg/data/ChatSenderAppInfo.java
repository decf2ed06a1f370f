/*
 * Serializable sender details for a message card: a service ID and an application name, both empty
 * by default.
 */
package com.huawei.imsdk.msg.data;

import java.io.Serializable;

public class ChatSenderAppInfo implements Serializable
{
    /**
     * 消息卡片发送者的服务号
     */
    public String appServiceId = "";

    /**
     * 消息卡片发送者的应用名称
     */
    public String appServiceName = "";
}
