/*
 * A chat compose bar that inflates an input field and a send button, caps message length using a
 * limit fetched from configuration, and enables or disables typing from the conference's
 * chat-forbidden flag and the user's role. The conference state callback is registered on attach
 * and removed on detach, and both its role and mute events lead to setEditTextStatus, which
 * stashes or restores the draft. A click goes through UiHook's around-click handling to
 * handleClick, and only the send button leads on to processMessageToSend. That method throttles
 * sends and sends through the private chat API, then handleSendMsg reports the message and resets
 * the UI.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatInputAndSendView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = ChatInputAndSendView.class.getSimpleName();

    /**
     * Minimum gap in milliseconds between two accepted sends; processMessageToSend drops a send
     * that comes sooner than this after the previous one.
     */
    private static final int SEND_MESSAGE_INTERVAL = 250;

    /**
     * Static description of the onClick join point, built once here and combined on each click
     * with this view and the clicked view.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        // Must run before any click, since onClick reads clickStaticPart.
        initJoinPoints();
    }

    private SpanPasteEditText mInputEt;

    private TextView mSendTxtBtn;

    private LinearLayout mInputAndSendViewContainer;

    private ChatInputAndSendViewListener mChatInputAndSendViewListener;

    private ChatInputAndSendViewStateListener mChatInputAndSendViewStateListener;

    /**
     * Mirrors the field on every edit, and also holds the text saved while input is disabled;
     * setEditTextStatus(true) writes it back into the field.
     */
    private String mDraft = "";

    /**
     * Refreshed from the meeting info on each send; if the meeting info is null, the previous
     * value is kept.
     */
    private long mGroupId;

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so mute and role
     * events only reach a view that is attached.
     */
    private final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onConfIsForbiddenChatChanged(boolean isForbiddenChat) {
            handleMessageMuteStatusChanged(isForbiddenChat);
        }
    };

    /**
     * Default character cap, replaced only by a nonzero limit from configuration.
     */
    private int maxWordCount = 3000;
    /**
     * Time of the last accepted send; with the initial 0 the difference to the current time is far
     * above 250 ms, so the first send always passes.
     */
    private long mLastSendMessageTime = 0L;

    /**
     * When true, a send also hides the keyboard and collapses the container; set through
     * setHideInputSendViewOnSend.
     */
    private boolean hideInputSendViewOnSend = true;

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatInputAndSendView.java", ChatInputAndSendView.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.widget.ChatInputAndSendView",
                        "android.view.View", "v", "", "void"), 232);
    }

    public ChatInputAndSendView(Context context) {
        super(context);
        init(context);
    }

    public ChatInputAndSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatInputAndSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching and then added by hand; the findViewById calls that follow
        // search the added view.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_chat_input_layout, this, false);
        this.addView(view);
        mInputAndSendViewContainer = findViewById(R.id.chat_input_container);
        // Clicks on the container and on the field also reach onClick, but handleClick acts only
        // on the send button id, so those clicks do nothing further.
        mInputAndSendViewContainer.setOnClickListener(this);
        initBottomLayout();
    }

    private void initBottomLayout() {
        mSendTxtBtn = findViewById(R.id.hwmconf_confmsg_message_send);
        mSendTxtBtn.setOnClickListener(this);
        mInputEt = (SpanPasteEditText) findViewById(R.id.et_txt_input);
        mInputEt.setOnClickListener(this);
        UsgConfigImpl.getInstance(Utils.getApp())
                .getImTextLimit()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (mInputEt == null) {
                            return;
                        }
                        HCLog.i(TAG, " maxWordCount is " + integer);
                        // A limit of 0 keeps the current cap; otherwise, for example, 500 replaces
                        // 3000 both in the field's own maximum and in a LengthFilter, which cuts
                        // typed or pasted text beyond it.
                        maxWordCount = integer == 0 ? maxWordCount : integer;
                        mInputEt.setMaxMessageLength(maxWordCount);
                        mInputEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxWordCount)});
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HCLog.e(TAG, " ChatPresenter on error ");
                    }
                });
        mInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int count = 0;
                // Whitespace-only text counts as 0, so "   " keeps the send button disabled, while
                // "a " gives 2 and enables it.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    count = 0;
                } else {
                    count = editable.toString().length();
                }
                switchSendMsgBtn((count <= 0));
                mDraft = editable.toString();
            }
        });
        mInputEt.setCustomSelectionActionModeCallback(new ForbidShareActionMode());

        // Starting state: input is disabled only when chat is forbidden and the user is neither
        // host nor co-host.
        boolean isMessageMute = NativeSDK.getConfStateApi().getConfIsForbiddenChat();
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
        if (!isHostOrCoHost && isMessageMute) {
            setEditTextStatus(false);
        } else {
            setEditTextStatus(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Any configuration change hides the keyboard and collapses the container;
        // showInputAndSendView has to be called again to bring it back.
        SoftInputUtil.hideSoftInput(mInputEt);
        setInputAndSendViewContainerVisibility(GONE);
    }

    private void handleMessageMuteStatusChanged(boolean isMute) {
        HCLog.i(TAG, " handleMessageMuteStatusChanged isMute: " + isMute);
        boolean isHostOrCoHost;
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        isHostOrCoHost = (confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST);

        // Hosts and co-hosts keep input whatever the mute state; for everyone else input is
        // enabled exactly when chat is not muted.
        if (!isHostOrCoHost) {
            // if chat is forbidden, disable edittext input
            setEditTextStatus(!isMute);
        }
    }

    /**
     * Enables input for non-hosts without reading the conference's forbidden-chat flag.
     */
    public void unMute() {
        HCLog.i(TAG, "unMute");
        handleMessageMuteStatusChanged(false);
    }

    private void handleSelfRoleChanged(ConfRole confRole) {
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        boolean isMessageMute = NativeSDK.getConfStateApi().getConfIsForbiddenChat();
        // A role change only matters while chat is forbidden; otherwise the current enabled state
        // is left as it is.
        if (isMessageMute) {
            // chat forbidden
            // host or co-host can send im, other roles cannot
            setEditTextStatus(confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST);
        }
    }

    private void switchSendMsgBtn(boolean disabled) {
        if (mSendTxtBtn != null) {
            mSendTxtBtn.setEnabled(!disabled);
        }
    }

    /**
     * Does nothing unless both widgets exist. Enabling restores the draft with the cursor at its
     * end and the normal hint, and leaves the send button to the text watcher, which the setText
     * call triggers. Disabling saves the text, clears the field, shows the host-only hint and
     * disables both widgets.
     */
    private void setEditTextStatus(boolean enable) {
        if (mInputEt != null && mSendTxtBtn != null) {
            if (enable) {
                mInputEt.setText(mDraft);
                mInputEt.requestFocus();
                mInputEt.setSelection(mDraft != null ? mDraft.length() : 0);
                mInputEt.setHint(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_chat_input_msg));
                mInputEt.setEnabled(true);
            } else {
                // The text is read before clearing and stored after it, because setText("") fires
                // the watcher, which would otherwise leave mDraft empty.
                String draft = mInputEt.getText().toString();
                mInputEt.setText("");
                mDraft = draft;
                mInputEt.setHint(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_chat_only_chairman_can_send_msg));
                mInputEt.setEnabled(false);
                mSendTxtBtn.setEnabled(false);
            }
        } else {
            HCLog.e(TAG, " setEditTextStatus mInputEt or mSendTxtBtn is null ");
        }
    }

    // click handling is routed through the UiHook click aspect
    @Override
    public void onClick(View view) {
        try {
            // Each click builds a join point from the static part, this view and the clicked view,
            // and hands UiHook a ClickAroundClosure holding the view, the clicked view and the
            // join point, whose run calls handleClick.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            hook.aroundJoinClickPoint(new ClickAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The caught Throwable is rethrown as it is, checked or not, with no wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so that ClickAroundClosure can call it with the view passed in; a null view is logged
     * and ignored.
     */
    static final void handleClick(ChatInputAndSendView chatView, View view, JoinPoint point) {
        if (view == null) {
            HCLog.e(TAG, "view is null");
            return;
        }
        int id = view.getId();
        if (id == R.id.hwmconf_confmsg_message_send) {
            chatView.onSendBtnClick();
        }
    }

    private void onSendBtnClick() {
        HCLog.i(TAG, "userClick send btn");
        if(mInputEt == null) {
            HCLog.e(TAG, " onSendBtnClick inputEt is null ");
            return;
        }
        String txt = mInputEt.getText().toString();
        processMessageToSend(txt);
    }

    public void processMessageToSend(String txt) {
        // Only an empty or null string is rejected here; whitespace-only text passed by a caller
        // is still sent.
        if (TextUtils.isEmpty(txt)) {
            return;
        }

        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            // An id that cannot be converted falls back to the 0 passed in as the default.
            mGroupId = StringUtil.string2Long(meetingInfo.getImGroupId(), 0L);
        }
        long currentTime = System.currentTimeMillis();
        // Example: last send at 10000 ms, now 10100: the gap of 100 is under 250, so the send is
        // dropped and the timestamp is kept; at 10300 it passes. If the clock reads at or before
        // the last send, the check is skipped and the send goes through.
        if (currentTime > mLastSendMessageTime && currentTime - mLastSendMessageTime < SEND_MESSAGE_INTERVAL) {
            HCLog.w(TAG, " processMessageToSend send msg too frequently ");
            return;
        }
        mLastSendMessageTime = currentTime;
        // sendIMMsg returns the message model at once; the later success or failure is forwarded
        // to ImChatManager with the message id.
        ChatMessageDataModel chatMessageDataModel = PrivateNativeSDK.getPrivateConfChatApi()
                .sendIMMsg(mGroupId, txt, new HwMResultCallback<GroupChatAck>() {
                    @Override
                    public void onSuccess(String messageId, GroupChatAck groupChatAck) {
                        ImChatManager.getInstance().onSendMsgSuccess(messageId, groupChatAck);
                    }

                    @Override
                    public void onFailure(String messageId, int errorCode, String description) {
                        ImChatManager.getInstance().onSendMsgFailed(messageId, errorCode, description);
                    }
                });

        handleSendMsg(chatMessageDataModel);
    }

    private void handleSendMsg(ChatMessageDataModel chatMessageDataModel) {
        // The sent model is handed to ImChatManager on a message thread, while the field and
        // listener updates are posted to the main thread.
        ThreadManager.getInstance().addMessageThread(new Runnable() {
            @Override
            public void run() {
                ImChatManager.getInstance().onSendTextMessage(chatMessageDataModel);
            }
        });

        ConfMsgHandler.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mInputEt != null) {
                    mInputEt.setText("");
                    if (hideInputSendViewOnSend) {
                        SoftInputUtil.hideSoftInput(mInputEt);
                        setInputAndSendViewContainerVisibility(GONE);
                    }
                }
                if (mChatInputAndSendViewListener != null) {
                    // Passes an empty string after a send, unlike hideInputSendView, which passes
                    // the current text.
                    mChatInputAndSendViewListener.onInputSendViewHide("");
                }
                if (null != mChatInputAndSendViewStateListener) {
                    mChatInputAndSendViewStateListener.onSent();
                }
            }
        });
    }

    /**
     * show input and send container
     *
     */
    public void showInputAndSendView() {
        // Focuses the field and opens the keyboard before the container is made visible; without a
        // field only the visibility changes.
        if (mInputEt != null) {
            mInputEt.requestFocus();
            mInputEt.setCursorVisible(true);
            SoftInputUtil.showSoftInput(getContext());
        }
        setInputAndSendViewContainerVisibility(VISIBLE);
    }

    /**
     * show and set input text
     *
     */
    public void showAndSetText(String text) {
        // Shows the bar first, then sets the text and moves the cursor to its end; null text
        // leaves the cursor where setText put it.
        showInputAndSendView();
        if (mInputEt != null) {
            mInputEt.setText(text);
            if (text != null) {
                mInputEt.setSelection(text.length());
            }
        }
    }

    /**
     * set input and send container visibility
     *
     */
    public void setInputAndSendViewContainerVisibility(int vis) {
        if (mInputAndSendViewContainer != null) {
            mInputAndSendViewContainer.setVisibility(vis);
        }
    }

    /**
     * should hide input sendView when send
     *
     */
    public void setHideInputSendViewOnSend(boolean hideOnSent) {
        hideInputSendViewOnSend = hideOnSent;
    }

    /**
     * set listener callback
     *
     */
    public void setChatInputAndSendViewListener(ChatInputAndSendViewListener listener) {
        mChatInputAndSendViewListener = listener;
    }

    /**
     * hide input and send container
     *
     */
    public void hideInputSendView() {
        // Only reports the current text to the listener; the container's visibility is not changed
        // here.
        if (mInputEt != null) {
            String mInputText = mInputEt.getText().toString();
            if (mChatInputAndSendViewListener != null) {
                mChatInputAndSendViewListener.onInputSendViewHide(mInputText);
            }
        }
    }

    /**
     * set listener callback
     *
     */
    public void setChatInputAndSendViewStateListener(ChatInputAndSendViewStateListener listener) {
        mChatInputAndSendViewStateListener = listener;
    }

    /**
     * The cast to T is unchecked and erased, so the throwable leaves unchanged; the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * ChatInputAndSendViewListener
     *
     */
    public interface ChatInputAndSendViewListener {
        void onInputSendViewHide(String lastInputText);
    }

    public interface ChatInputAndSendViewStateListener {
        void onSent();
    }
}
