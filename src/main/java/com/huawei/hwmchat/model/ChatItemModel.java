/*
 * Mutable row model for the chat list, filled by the mapper and updated by ImChatManager as the
 * send status, id and time change. It has plain getters and setters with no checks.
 */
package com.huawei.hwmchat.model;

import java.sql.Timestamp;

/**
 * 聊天列表项: 日期提示或一条收发的文本消息.
 * status: 0105 发送中, 0102 发送成功, 0101 发送失败, 0201 接收
 */
public class ChatItemModel {
    private ItemType itemType;

    /**
     * The key ImChatManager uses to find the item. After a successful send it is replaced by the
     * server's message id when the ack carries one.
     */
    private String messageId;

    private String clientMessageId;

    /**
     * Held as a CharSequence, so styled text with spans can be kept as well as plain strings.
     */
    private CharSequence content;

    private String name;

    /**
     * Overwritten with the server send time when the send ack has a non-zero one.
     */
    private Timestamp timeStamp;

    private Timestamp sendTimeStamp;

    /**
     * Holds one of the codes listed above. ImChatManager changes it as a send progresses and reads
     * it to tell the user's own received messages from others.
     */
    private String status;

    private String prompt;

    private boolean guest;

    private boolean chairman;

    private boolean coHost;

    private boolean external;

    private int position;

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getClientMessageId() {
        return clientMessageId;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Timestamp getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Timestamp timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Timestamp getSendTimeStamp() {
        return sendTimeStamp;
    }

    public void setSendTimeStamp(Timestamp sendTimeStamp) {
        this.sendTimeStamp = sendTimeStamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public boolean isChairman() {
        return chairman;
    }

    public void setChairman(boolean chairman) {
        this.chairman = chairman;
    }

    public boolean isCoHost() {
        return coHost;
    }

    public void setCoHost(boolean coHost) {
        this.coHost = coHost;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
