/*
 * Keeps the current meeting's chat messages, their send status and an unread count, and reports
 * every change to registered ChatListener objects on the main thread. Received text arrives
 * through the callback that the constructor registers with IMManager. Each received message is
 * mapped to a ChatItemModel, dropped if already stored, and appended. Sent messages are appended
 * when sending starts, and the success or failure callbacks later find them again by message id.
 * getChatDataLogic creates the message store lazily and replaces it, resetting the unread count,
 * whenever the meeting reports a different IM group. Each notify method takes its data (a list
 * copy, the count) on the calling thread before posting to the main thread.
 */
package com.huawei.hwmchat;

import android.text.TextUtils;

import com.huawei.hwmchat.mapper.ChatItemModelMapper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmconf.sdk.model.im.IMManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.imsdk.ChatMessageDataModel;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会中聊天数据: 收发的消息 (ChatDataLogic), 发送状态, 未读数; 变化通知给 ChatListener (在主线程).
 * 收到的消息来自 IMManager.
 */
public class ImChatManager {
    private static final String TAG = ImChatManager.class.getSimpleName();

    /**
     * These codes are compared by string equality. A received item mapped with STATUS_SEND_SUCCESS
     * is taken as the user's own message in handleReceiveMessage.
     */
    private static final String STATUS_SENDING = "0105";

    private static final String STATUS_SEND_SUCCESS = "0102";

    private static final String STATUS_SEND_FAILED = "0101";

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile ImChatManager instance;

    /**
     * A copy-on-write list lets the main-thread loops iterate while listeners are added or removed
     * from other threads, without ConcurrentModificationException.
     */
    private final List<ChatListener> mListeners = new CopyOnWriteArrayList<>();

    private final ChatItemModelMapper mMapper = new ChatItemModelMapper();

    private ChatDataLogic mChatDataLogic;

    /**
     * Counts received messages from others. It resets to 0 when the group changes, when counting
     * is disabled, and in clearChatDataResources.
     */
    private int mUnReadCount;

    private boolean mIsUnReadCountEnabled = true;

    /**
     * The login callbacks only log. The RTM callbacks forward a success or failure flag to the
     * listeners.
     */
    private final IHwmPrivateConfChatNotifyCallback mChatNotifyCallback = new IHwmPrivateConfChatNotifyCallback() {
        @Override
        public void onLoginSuccess() {
            HCLog.i(TAG, " chat login success ");
        }

        @Override
        public void onLoginError(int errorCode, String channelId) {
            HCLog.e(TAG, " chat login error: " + errorCode);
        }

        @Override
        public void onReLoginSuccess(long unSendMsg) {
            HCLog.i(TAG, " chat relogin success ");
        }

        @Override
        public void onReceiveTextMessage(ChatInfo chatInfo) {
            handleReceiveMessage(chatInfo);
        }

        @Override
        public void onReceiveRtmMessage(QueryChannelRtmMessageAck queryChannelRtmMessageAck) {
            // The ack itself is not read. Success is reported with an empty string as the second
            // value.
            notifyQueryRtmMessageState(true, "");
        }

        @Override
        public void onQueryRtmMessageFailed(int errCode, String reason) {
            notifyQueryRtmMessageState(false, reason);
        }
    };

    /**
     * Registering here means the singleton gets incoming messages from the first getInstance call
     * on.
     */
    private ImChatManager() {
        IMManager.getInstance().addListener(mChatNotifyCallback);
    }

    /**
     * The outer null check avoids locking once the instance exists. The inner check stops two
     * threads that both passed the first check from building two instances.
     */
    public static ImChatManager getInstance() {
        if (instance == null) {
            synchronized (ImChatManager.class) {
                if (instance == null) {
                    instance = new ImChatManager();
                }
            }
        }
        return instance;
    }

    public void addListener(ChatListener listener) {
        // Null is ignored, and the contains check keeps a listener from being added twice, so it
        // is notified once per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ChatListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 会议的聊天组变化时 (新会议) 重新开始一份消息列表
     */
    private synchronized ChatDataLogic getChatDataLogic() {
        // groupId stays 0 when there is no meeting info or the IM group id can't be parsed,
        // because string2Long falls back to 0L.
        long groupId = 0L;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            groupId = StringUtil.string2Long(meetingInfo.getImGroupId(), 0L);
        }
        // A new store is made when none exists, or when the meeting reports a different non-zero
        // group. For example, with a store for group 100, a report of 200 starts an empty store
        // and zeroes unread, but a report of 0 keeps group 100's messages.
        if (mChatDataLogic == null || (groupId != 0L && mChatDataLogic.getConfImGroupId() != groupId)) {
            mChatDataLogic = new ChatDataLogic(groupId);
            mUnReadCount = 0;
        }
        return mChatDataLogic;
    }

    public List<ChatItemModel> getData() {
        // Returns a copy, so later appends don't change a list that a caller or a posted listener
        // call already holds.
        return new ArrayList<>(getChatDataLogic().getMessageList());
    }

    public int getUnReadCount() {
        return mUnReadCount;
    }

    /**
     * 聊天界面打开时不计未读 (并清零), 关闭后重新计数
     */
    public void setUnReadCountEnabled(boolean enabled) {
        // Disabling zeroes the count and notifies listeners. Enabling only resumes counting from
        // the current value.
        mIsUnReadCountEnabled = enabled;
        if (!enabled) {
            mUnReadCount = 0;
            notifyUnReadCount();
        }
    }

    public void onSendTextMessage(ChatMessageDataModel chatMessageDataModel) {
        if (chatMessageDataModel == null) {
            HCLog.e(TAG, " onSendTextMessage chatMessageDataModel is null ");
            return;
        }
        // Either org id stays null when its info is unavailable, and both are passed to the mapper
        // as they are.
        String confOrgId = null;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            confOrgId = meetingInfo.getOrgId();
        }
        String orgId = null;
        SelfConstantInfo selfInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        if (selfInfo != null) {
            orgId = selfInfo.getOrgId();
        }
        ChatItemModel item = mMapper.transFromSendMsg(chatMessageDataModel.getGroupChat(), orgId, confOrgId);
        // When the mapper returns null, nothing is stored and no listener is notified.
        if (item == null) {
            return;
        }
        getChatDataLogic().appendIMMessage(item);
        // Scrolls to the bottom because the user just sent this message.
        notifyMessageList(true);
    }

    public void onReSendTextMessage(ChatMessageDataModel chatMessageDataModel) {
        if (chatMessageDataModel == null || chatMessageDataModel.getGroupChat() == null) {
            return;
        }
        // If no stored item has the group chat's client message id, the message is handled as a
        // fresh send. Otherwise only the existing item is set back to sending and re-notified.
        ChatItemModel item = getChatDataLogic().getChatItem(chatMessageDataModel.getGroupChat().clientMsgId);
        if (item == null) {
            onSendTextMessage(chatMessageDataModel);
            return;
        }
        item.setStatus(STATUS_SENDING);
        notifyMessage(item);
    }

    public void onSendMsgSuccess(String messageId, GroupChatAck groupChatAck) {
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        ChatItemModel item = getChatDataLogic().getChatItem(messageId);
        if (item == null) {
            HCLog.e(TAG, " onSendMsgSuccess message not found ");
            return;
        }
        item.setStatus(STATUS_SEND_SUCCESS);
        // When the ack has a non-zero server id, the store entry is moved from the local id to the
        // server id, so later lookups must use the server id. For example, local "abc" with ack
        // messageId 12345 is afterwards found under "12345". A serverSendTime of 0 keeps the local
        // timestamp.
        if (groupChatAck != null) {
            if (groupChatAck.messageId != 0) {
                String serverMessageId = String.valueOf(groupChatAck.messageId);
                getChatDataLogic().changeMessageId(messageId, serverMessageId, item);
                item.setMessageId(serverMessageId);
            }
            if (groupChatAck.serverSendTime != 0) {
                item.setTimeStamp(new Timestamp(groupChatAck.serverSendTime));
            }
        }
        // Both the changed item and the whole list are pushed, the list without scrolling to the
        // bottom.
        notifyMessage(item);
        notifyMessageList(false);
    }

    public void onSendMsgFailed(String messageId, int errorCode, String errorDesc) {
        // Logged before the id check, so a failure is logged even when its message id is empty.
        HCLog.e(TAG, " onSendMsgFailed errorCode: " + errorCode);
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        ChatItemModel item = getChatDataLogic().getChatItem(messageId);
        if (item == null) {
            return;
        }
        item.setStatus(STATUS_SEND_FAILED);
        notifyMessage(item);
    }

    private void handleReceiveMessage(ChatInfo chatInfo) {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        String confOrgId = meetingInfo == null ? null : meetingInfo.getOrgId();
        ChatItemModel item = mMapper.transFromRecvMsg(chatInfo, NativeSDK.getConfStateApi().getAttendeeList(),
                confOrgId);
        if (item == null) {
            return;
        }
        ChatDataLogic chatDataLogic = getChatDataLogic();
        // A message already in the store, such as one delivered twice, is dropped without any
        // notification.
        if (chatDataLogic.isMessageExist(item)) {
            return;
        }
        chatDataLogic.appendIMMessage(item);
        boolean isSelf = STATUS_SEND_SUCCESS.equals(item.getStatus());
        // Only messages from others, and only while counting is enabled, raise the count and fire
        // onUnReadMessageUpdate. The list update below is sent for every new message.
        if (!isSelf && mIsUnReadCountEnabled) {
            mUnReadCount++;
            notifyUnReadCount();
            ConfMsgHandler.getInstance().runOnMainThread(() -> {
                for (ChatListener listener : mListeners) {
                    listener.onUnReadMessageUpdate(item);
                }
            });
        }
        notifyMessageList(false);
    }

    private void notifyMessageList(boolean isScrollToBottom) {
        // The snapshot is taken on the calling thread, so listeners get the list as it was at this
        // call, not when the post runs.
        List<ChatItemModel> list = getData();
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            for (ChatListener listener : mListeners) {
                listener.onMsgUpdate(list, isScrollToBottom);
            }
        });
    }

    private void notifyMessage(ChatItemModel item) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            for (ChatListener listener : mListeners) {
                listener.onMsgUpdate(item);
            }
        });
    }

    private void notifyUnReadCount() {
        // Copied to a local, so the posted lambda reports the count at this moment even if it
        // changes before the post runs.
        int count = mUnReadCount;
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            for (ChatListener listener : mListeners) {
                listener.notifyUnReadCount(count);
            }
        });
    }

    /**
     * The second value carries the failure reason on failure and an empty string on success.
     */
    private void notifyQueryRtmMessageState(boolean isSuccess, String messageId) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            for (ChatListener listener : mListeners) {
                listener.onQueryRtmMessageState(isSuccess, messageId);
            }
        });
    }

    /**
     * 离会时清空消息与未读数
     */
    public synchronized void clearChatDataResources() {
        // After clearing, the reference is dropped, so the next getChatDataLogic builds a fresh
        // store for whatever group is current. Both methods are synchronized, so clearing can't
        // interleave with replacement.
        if (mChatDataLogic != null) {
            mChatDataLogic.clearResources();
        }
        mChatDataLogic = null;
        mUnReadCount = 0;
    }
}
