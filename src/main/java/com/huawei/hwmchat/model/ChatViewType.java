/*
 * Row kinds for the chat list: a date prompt or a text message.
 */
package com.huawei.hwmchat.model;

public enum ChatViewType {
    DatePrompt,         // 日期提示
    TextMsg             // 文本消息
}
