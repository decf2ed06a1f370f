package com.huawei.hwmchat.model;

/**
 * Item kinds: date prompt, sent text, or received text; received echoes of our own messages use
 * MsgSendText.
 */
public enum ItemType {
    PromptDate,         // 日期提示
    MsgSendText,        // 发送文本消息
    MsgRecvText,        // 接收文本消息
}
