/*
 * Wraps a GroupChat as a message data model. It copies the chat's message code into the base model
 * and serializes the chat itself to JSON.
 */
package com.huawei.imsdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.imsdk.msg.chat.GroupChat;

/**
 * 消息数据模型 1对多
 */
public class ChatMessageDataModel extends MessageDatamodel {
    private GroupChat groupChat;

    public ChatMessageDataModel(GroupChat chat, String snumber){
        this.groupChat = chat;
        setSno(snumber);
        // The chat must be non-null, because its message code is read immediately.
        setMsgCode(groupChat.getMsgCode());
    }

    public ChatMessageDataModel() {
        this.groupChat = new GroupChat();
        setMsgCode(groupChat.getMsgCode());
    }

    public GroupChat getGroupChat() {
        return groupChat;
    }

    public void setGroupChat(GroupChat groupChat) {
        this.groupChat = groupChat;
    }

    @Override
    public String buildJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // HTML escaping is disabled, so characters such as < and & appear literally in the JSON.
        // Only the GroupChat is serialized, not the base model's fields.
        Gson gson = gsonBuilder.disableHtmlEscaping().create();
        return gson.toJson(this.groupChat);
    }
}
