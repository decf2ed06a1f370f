/*
 * Three ways to remind the user of new chat messages, each with a fixed int id from 0 to 2.
 */
package com.huawei.hwmchat.model;

/**
 * 会中聊天消息提醒方式 (id 即设置列表中的位置)
 */
public enum ChatMessageRemindType {
    BULLET_SCREEN(0),
    CHAT_BUBBLE(1),
    NOT_REMIND(2);

    private final int id;

    ChatMessageRemindType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
