/*
 * Drives the conference chat screen. It feeds ImChatManager's message list into the ChatView,
 * sends and resends text through PrivateNativeSDK, and enables or disables input based on the
 * chat-forbidden flag and the user's role. onCreate registers its two listeners and onDestroy
 * removes them, so the pair must bracket the view's life. Sends are throttled: each new message
 * goes to ImChatManager on the message thread, while the input is cleared on the main thread. Text
 * typed before input is locked is kept in mDraft and restored when input unlocks.
 */
package com.huawei.hwmchat.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hwmchat.ChatListener;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.view.ChatView;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.imsdk.ChatMessageDataModel;
import com.huawei.imsdk.HwMResultCallback;
import com.huawei.imsdk.concurrent.ThreadManager;
import com.huawei.imsdk.msg.chat.GroupChatAck;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter {
    private static final String TAG = ChatPresenter.class.getSimpleName();

    /**
     * Minimum gap in milliseconds between two accepted sends.
     */
    private static final int SEND_MESSAGE_INTERVAL = 250;

    /**
     * Holds the input text saved when input is disabled. setEditTextStatus(true) puts it back and
     * then resets it.
     */
    private String mDraft = "";

    /**
     * Time of the last accepted send; the starting value of 0 lets the first send through.
     */
    private long mLastSendMessageTime = 0;

    /**
     * Package-private so CopyItemClickListener can close the popup. Every read of it checks for
     * null.
     */
    ChatView mChatView;

    /**
     * IM group id of the current meeting, read once in the constructor. It stays 0 when there is
     * no meeting info.
     */
    private long mGroupId;

    /**
     * Relays ImChatManager events to the view; unread events are ignored here.
     */
    private ChatListener mChatListener = new ChatListener() {
        @Override
        public void onMsgUpdate(List<ChatItemModel> msg, boolean isScrollToBottom) {
            if (mChatView != null) {
                // The bottom position is read before the data is replaced. A user already at the
                // bottom keeps following new messages, while one scrolled up stays in place unless
                // isScrollToBottom is set.
                boolean isAtBottom = mChatView.isLocatedAtBottom();
                mChatView.setMessageData(msg);
                if (isScrollToBottom || isAtBottom) {
                    mChatView.select(Integer.MAX_VALUE, -1);
                }
            }
        }

        @Override
        public void onMsgUpdate(ChatItemModel message) {
            if (mChatView != null) {
                mChatView.updateMessageStatus(message);
            }
        }

        @Override
        public void onUnReadMessageUpdate(ChatItemModel item) {
        }

        @Override
        public void notifyUnReadCount(int count) {

        }

        @Override
        public void onQueryRtmMessageState(boolean isShow, String text) {
            handleQueryRtmMessageState(isShow, text);
        }
    };

    /**
     * 主持人状态及禁言解除禁言状态
     */
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onConfIsForbiddenChatChanged(boolean isForbidden) {
            handleMessageMuteStatusChanged(isForbidden);
        }
    };

    public ChatPresenter(ChatView view) {
        HCLog.i(TAG, " ChatPresenter " + this);
        mChatView = view;

        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            mGroupId = StringUtil.string2Long(meetingInfo.getImGroupId(), 0);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        ImChatManager.getInstance().addListener(mChatListener);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    public void onCreateView() {
        if (mChatView != null) {
            // Shows the manager's current list and jumps to its end. The navigation color is
            // picked 100 ms later, based on whether the list is then at the top.
            mChatView.setMessageData(ImChatManager.getInstance().getData());
            if (mChatView.getListView() != null) {
                mChatView.getListView().setSelection(Integer.MAX_VALUE);
                mChatView.getListView().postDelayed(() -> {
                    if (mChatView != null) {
                        mChatView.setNavigationBackgroundColor(mChatView.isLocatedAtTop()
                                ? R.color.hwmconf_chat_bg
                                : R.color.hwmconf_chat_fragment_input_bg);
                    }
                }, 100);
            }

            // Input starts enabled for hosts and co-hosts, or for anyone when chat is not
            // forbidden. Only a user with another role in a forbidden chat starts locked.
            boolean isConfHostMute = NativeSDK.getConfStateApi().getConfIsForbiddenChat();
            ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isCoHostOrHost = confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
            if (isCoHostOrHost || !isConfHostMute) {
                setEditTextStatus(true);
            } else {
                setEditTextStatus(false);
            }
        }
    }

    /**
     * Must pair with onCreate; without this call the shared manager and the SDK keep references to
     * this presenter.
     */
    public void onDestroy() {
        ImChatManager.getInstance().removeListener(mChatListener);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    /**
     * 处理编辑区发送消息
     *
     * @param msg 文本消息
     */
    public void processMessageToSend(String msg) {
        // Null or empty text is ignored.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Example with the 250 ms gap: a last send at 1000 and a current time of 1200 give a
        // difference of 200, so the message is dropped; at 1300 it goes through. The currentTime >
        // last check also lets a send through if the clock moved backwards.
        long currentTime = System.currentTimeMillis();
        // 比上次发送小于250ms，不创建消息
        if (currentTime > mLastSendMessageTime &&
            currentTime - mLastSendMessageTime < SEND_MESSAGE_INTERVAL) {
            HCLog.w(TAG, " processMessageToSend send msg too frequently ");
            return;
        }

        // Only accepted sends update the timestamp, so dropped taps do not extend the wait.
        mLastSendMessageTime = currentTime;

        // sendIMMsg returns the message model at once. The outcome arrives later through the
        // callback, which passes success or failure to ImChatManager by message id.
        ChatMessageDataModel chatMessageDataModel = PrivateNativeSDK.getPrivateConfChatApi()
            .sendIMMsg(mGroupId, msg, new HwMResultCallback<GroupChatAck>() {
            @Override
            public void onSuccess(String s, GroupChatAck groupChatAck) {
                ImChatManager.getInstance().onSendMsgSuccess(s, groupChatAck);
            }

            @Override
            public void onFailure(String messageId, int errorCode, String errorDesc) {
                ImChatManager.getInstance().onSendMsgFailed(messageId, errorCode, errorDesc);
            }
        });

        handleSendMsg(chatMessageDataModel);
    }

    /**
     * Queues the immediate display on the IM message thread and clears the input on the main
     * thread. The two runnables run independently, with no ordering between them.
     */
    private void handleSendMsg(ChatMessageDataModel chatMessageDataModel) {
        // 界面先展示
        ThreadManager.getInstance().addMessageThread(new Runnable() {
            @Override
            public void run() {
                ImChatManager.getInstance().onSendTextMessage(chatMessageDataModel);
            }
        });

        ConfMsgHandler.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mChatView != null) {
                    mChatView.setInputText("");
                }
            }
        });
    }

    /**
     * 消息长按
     *
     * @param view     信息长按的布局
     * @param itemData 信息长按的数据
     */
    public void onLongClick(View view, ChatItemModel itemData) {
        if (mChatView == null) {
            return;
        }

        // The popup has a single Copy entry, and CopyItemClickListener handles its click for this
        // item.
        List<String> items = new ArrayList<>();
        items.add(Utils.getResContext().getText(com.huawei.cloudlink.permission.R.string.hwmconf_im_copy).toString());
        mChatView.showPopupWindow(view, items, new CopyItemClickListener(this, itemData));
    }

    /**
     * 消息发送失败后点击重新发送
     *
     * @param view     点击的失败提示
     * @param itemData 发送失败的消息数据
     */
    public void onFailTipClick(View view, ChatItemModel itemData) {
        // The whole resend runs on the message thread. It reuses the item's text and its client
        // message id, which transFromSendMsg fills from clientMsgId, then hands the returned model
        // to ImChatManager.
        ThreadManager.getInstance().addMessageThread(new Runnable() {
            @Override
            public void run() {
                ChatMessageDataModel chatMessageDataModel = PrivateNativeSDK.getPrivateConfChatApi()
                    .reSendIMMsg(mGroupId, itemData.getContent().toString(), itemData.getClientMessageId(), new HwMResultCallback<GroupChatAck>() {
                    @Override
                    public void onSuccess(String s, GroupChatAck groupChatAck) {
                        ImChatManager.getInstance().onSendMsgSuccess(s, groupChatAck);
                    }

                    @Override
                    public void onFailure(String messageId, int errorCode, String errorDesc) {
                        ImChatManager.getInstance().onSendMsgFailed(messageId, errorCode, errorDesc);
                    }
                });

                ImChatManager.getInstance().onReSendTextMessage(chatMessageDataModel);
            }
        });
    }

    /**
     * 主持人禁言，解禁
     * @param isMute 是否禁言
     */
    private void handleMessageMuteStatusChanged(boolean isMute) {
        HCLog.i(TAG, " handleMessageMuteStatusChanged isMute: " + isMute);
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCoHostOrHost = confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
        // Hosts and co-hosts keep input whatever the flag says. For everyone else, input is
        // enabled exactly when chat is not forbidden.
        if (!isCoHostOrHost) {
            setEditTextStatus(!isMute);
        }
    }

    /**
     * 非主持人，角色变化，主持人变为参会人
     * @param confRole 变化后的角色
     */
    private void handleSelfRoleChanged(ConfRole confRole) {
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        boolean isConfHostMute = NativeSDK.getConfStateApi().getConfIsForbiddenChat();
        // Acts only while chat is forbidden: becoming host or co-host unlocks input, and any other
        // role locks it. While chat is allowed, a role change leaves input as it is.
        if (isConfHostMute) {
            boolean isCoHostOrHost = confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
            setEditTextStatus(isCoHostOrHost);
        }
    }

    private void setEditTextStatus(boolean isEnable) {
        if (mChatView == null) {
            HCLog.e(TAG, " setEditTextStatus mChatView is null ");
            return;
        }

        // Enabling restores the draft with the caret at its end, then clears mDraft so it is not
        // restored a second time.
        if (isEnable) {
            mChatView.setInputText(mDraft);
            mChatView.requestEditTextFocus();
            mChatView.setEditTextSelection(mDraft != null ? mDraft.length() : 0);
            mChatView.setEditTextHint(
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_chat_input_msg));
            mChatView.setEditTextEnabled(true);
            mDraft = "";
        } else {
            // Disabling saves the typed text before clearing it, then swaps the hint, disables
            // sending and hides the keyboard.
            mDraft = mChatView.getEditViewInput();
            mChatView.setEditTextInput("");
            mChatView.setEditTextHint(
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_chat_only_chairman_can_send_msg));
            mChatView.setEditTextEnabled(false);
            mChatView.setSendBtnEnabled(false);
            mChatView.hideSoftBoard();
        }
    }

    /**
     * 更新RTM消息查询提示
     *
     * @param isHide  是否隐藏提示
     * @param content 提示文本
     */
    public void handleQueryRtmMessageState(boolean isHide, String content) {
        // A true isHide hides the tip and false shows it; the text is set in both cases.
        if (mChatView != null) {
            mChatView.setQueryRtmMessageText(content);
            mChatView.setQueryRtmMessageVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }
}
