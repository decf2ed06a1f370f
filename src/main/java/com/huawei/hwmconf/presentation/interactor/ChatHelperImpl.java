package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmchat.ChatListener;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

/**
 * 会中聊天: 未读消息数显示在工具栏, 新消息显示在底部聊天气泡
 */
public class ChatHelperImpl implements ChatHelper {
    private static final String TAG = ChatHelperImpl.class.getSimpleName();

    private InMeetingView mInMeetingView;

    private final ChatListener mChatListener = new ChatListener() {
        @Override
        public void onMsgUpdate(ChatItemModel chatItemModel) {
        }

        @Override
        public void notifyUnReadCount(int count) {
            if (mInMeetingView != null) {
                mInMeetingView.setMessageNum(count);
            }
        }

        @Override
        public void onMsgUpdate(List<ChatItemModel> list, boolean isPull) {
        }

        @Override
        public void onUnReadMessageUpdate(ChatItemModel chatItemModel) {
            if (mInMeetingView != null && chatItemModel != null && chatItemModel.getContent() != null) {
                mInMeetingView.setBottomChatText(chatItemModel.getName(), chatItemModel.getContent().toString(),
                        false, false);
            }
        }

        @Override
        public void onQueryRtmMessageState(boolean isSuccess, String messageId) {
        }
    };

    public ChatHelperImpl(InMeetingView inMeetingView) {
        mInMeetingView = inMeetingView;
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener ");
        ImChatManager.getInstance().addListener(mChatListener);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener ");
        ImChatManager.getInstance().removeListener(mChatListener);
    }

    @Override
    public void destroy() {
        mInMeetingView = null;
    }
}
