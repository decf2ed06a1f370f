/*
 * Callbacks for chat events: single and batch message updates, unread count and unread message
 * changes, and the result of a message state query.
 */
package com.huawei.hwmchat;

import com.huawei.hwmchat.model.ChatItemModel;

import java.util.List;

public interface ChatListener {
    void onMsgUpdate(ChatItemModel chatItemModel); //更新消息

    void notifyUnReadCount(int count); //未读数量

    void onMsgUpdate(List<ChatItemModel> list, boolean isPull);

    void onUnReadMessageUpdate(ChatItemModel chatItemModel); //未读消息更新

    void onQueryRtmMessageState(boolean isSuccess, String messageId); //查询发送消息状态
}
