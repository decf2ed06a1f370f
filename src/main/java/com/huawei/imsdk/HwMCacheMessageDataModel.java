/*
 * Pairs a message model with a result callback so the two are kept and passed together.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.msg.chat.GroupChatAck;

/**
 * 缓存消息队列数据模型
 */
class HwMCacheMessageDataModel {
    private MessageDatamodel chatMessageDataModel;
    private HwMResultCallback callback;

    HwMCacheMessageDataModel(MessageDatamodel model, HwMResultCallback callback){
        this.chatMessageDataModel = model;
        this.callback = callback;
    }

    public MessageDatamodel getChatMessageDataModel() {
        return chatMessageDataModel;
    }

    public void setChatMessageDataModel(MessageDatamodel chatMessageDataModel) {
        this.chatMessageDataModel = chatMessageDataModel;
    }

    public HwMResultCallback getCallback() {
        return callback;
    }

    /**
     * Accepts only a callback typed for GroupChatAck, while the constructor and the getter use the
     * raw type.
     */
    public void setCallback(HwMResultCallback<GroupChatAck> callback) {
        this.callback = callback;
    }
}
