/*
 * Drives the in-meeting chat screen: it builds the title bar, message list, input box and
 * keyboard-height area once, then hands user actions to a ChatPresenter and lets that presenter
 * redraw the screen through the ChatView methods. The presenter is created in onCreate and
 * released in onDestroy, so every view call into it is null-guarded. Actions that the host screen
 * owns (back, settings, landscape editing, title colour) go out through ChatFragmentClickListener.
 * Orientation is read on creation and again on each configuration change. In landscape the back
 * arrow is hidden, the empty side area closes the chat, and the input box cannot take focus.
 */
package com.huawei.hwmchat.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.presenter.ChatPresenter;
import com.huawei.hwmchat.util.SoftBoardModeC;
import com.huawei.hwmchat.util.SoftBoardUtil;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmchat.view.ChatView;
import com.huawei.hwmchat.view.adapter.ChatAdapter;
import com.huawei.hwmchat.view.adapter.ChatAdapterListener;
import com.huawei.hwmchat.view.widget.ForbidShareActionMode;
import com.huawei.hwmchat.view.widget.PopupWindowList;
import com.huawei.hwmchat.view.widget.SpanPasteEditText;
import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ChatFragment extends Fragment implements ChatView, View.OnClickListener
{
    /**
     * Log tag shared by every HCLog call in this fragment.
     */
    private static final String TAG = ChatFragment.class.getSimpleName();

    private TextView mSendTxtBtn;

    protected SoftDownListView mChatContentLv;

    private SpanPasteEditText mInputEt;

    private View mChatFragmentLayout;

    private View mChatFragmentEmptyLayout;

    private View mParentView;

    private View mQueryRtmMessageLayout;

    private View backLayout;

    private View backImage;

    private View rightBtn;

    private TextView backText;

    private RelativeLayout titleLayout;

    /**
     * Character limit for the input box. It keeps 3000 unless the configured IM text limit arrives
     * with a non-zero value.
     */
    private int maxWordCount = 3000;

    /**
     * This flag is not read or written anywhere else in this fragment.
     */
    private boolean isSoftBoardShow = false;

    private ViewGroup underArea;

    private SoftBoardModeC softBoardModeC;

    private PopupWindowList mPopupWindowList = null;

    /**
     * First visible row from the previous scroll callback. Comparing it with the new value shows
     * when the list leaves row 0 or returns to it.
     */
    private int mOldFirstVisibleItem = 0;

    /**
     * Host callback that may be null. Every use checks it first, so the fragment works with no
     * listener set.
     */
    ChatFragmentClickListener chatFragmentClickListener;

    protected ChatAdapter mChatAdapter;

    private ChatPresenter mChatPresenter;

    /**
     * Set on each configuration change and cleared by the next list size change. That one resize
     * then skips the jump to the last message.
     */
    protected boolean isConfigureChanged;

    public ChatFragment()
    {
        HCLog.i(TAG, " new ChatFragment ");
    }

    public static ChatFragment newInstance()
    {
        ChatFragment chatFragment = new ChatFragment();
        HCLog.i(TAG, " newInstance chatFragment " + chatFragment);
        return chatFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        HCLog.i(TAG, " enter onCreate " + this);
        super.onCreate(savedInstanceState);
        // The presenter has to exist before onCreateView, which calls mChatPresenter.onCreateView
        // after the views are bound.
        setPresenter();
        if (mChatPresenter != null)
        {
            mChatPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        HCLog.i(TAG, " onCreateView " + this);
        // The layout is inflated and wired only once. Later calls return the cached mParentView,
        // so the listeners, adapter and config subscription are not set up twice.
        if (mParentView == null)
        {
            mParentView = inflater.inflate(R.layout.hwmconf_fragment_chat_layout, container, false);
            mQueryRtmMessageLayout = mParentView.findViewById(R.id.hwmeeting_query_rtm_message);
            titleLayout = mParentView.findViewById(R.id.hwmeeting_chat_fragment);
            backLayout = mParentView.findViewById(R.id.conf_title_back_view);
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(this);
            backText = mParentView.findViewById(R.id.conf_title_text);
            backText.setText(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_chat));
            backImage = mParentView.findViewById(R.id.conf_title_back);
            mChatFragmentEmptyLayout = mParentView.findViewById(R.id.hwmconf_chat_fragment_empty);
            mChatFragmentEmptyLayout.setOnClickListener(this);
            mChatFragmentLayout = mParentView.findViewById(R.id.hwmconf_chat_fragment_layout);
            // At creation, landscape hides the back arrow and shows the empty area that acts as a
            // back target. onConfigurationChanged switches both on later rotations.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                backImage.setVisibility(View.GONE);
                mChatFragmentEmptyLayout.setVisibility(View.VISIBLE);
            }
            rightBtn = mParentView.findViewById(R.id.conf_title_right_btn);
            // The settings button is shown only when the local participant is host or co-host, as
            // read from the native conference state at inflation time.
            rightBtn.setVisibility((NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST) ? View.VISIBLE : View.GONE);
            // This listener replaces the fragment's own onClick for the right button, so taps on
            // it go straight to the host's onSettingImageClicked.
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Throttle
                public void onClick(View v) {
                    if (chatFragmentClickListener != null)
                        {
                            chatFragmentClickListener.onSettingImageClicked();
                        }
                }
            });
            // Order matters: the list and adapter must exist before the input area and the
            // presenter's onCreateView, and the entry animation runs last on the finished layout.
            setLayoutParams();
            initChatContentLayout();
            initBottomLayout();
            initUnderLayout();
            if (mChatPresenter != null)
            {
                mChatPresenter.onCreateView();
            }
            showChatFragmentAnimation();
        }
        return mParentView;
    }

    private void setPresenter()
    {
        HCLog.i(TAG, " setPresenter ");
        mChatPresenter = new ChatPresenter(this);
    }

    /**
     * Pushes the title bar below the status bar in portrait by using its height as top margin.
     * Landscape resets the margin to 0.
     */
    private void setLayoutParams()
    {
        if (titleLayout != null)
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                layoutParams.topMargin = LayoutUtil.getStatusBarHeight(getContext());
            }
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy()
    {
        HCLog.i(TAG, " start onDestroy " + this);
        super.onDestroy();
        if (mChatPresenter != null)
        {
            // The reference is cleared after onDestroy, so any adapter or send callback that
            // arrives later is ignored by its null check.
            mChatPresenter.onDestroy();
            mChatPresenter = null;
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // A tap on the input only matters in landscape, where the box cannot take focus. The
        // current text is handed to the host through onClickEdit.
        if (id == R.id.et_txt_input)
        {
            if (mInputEt != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (chatFragmentClickListener != null) {
                    chatFragmentClickListener.onClickEdit(mInputEt.getText().toString());
                }
            }
        }
        else if (id == R.id.hwmconf_confmsg_message_send)
        {
            onSendBtnClick();
        }
        else if (id == R.id.conf_title_back_view || id == R.id.hwmconf_chat_fragment_empty)
        {
            if (chatFragmentClickListener != null) {
                chatFragmentClickListener.onBackClicked();
            }
        }
        else if (id == R.id.conf_title_right_btn)
        {
            if (chatFragmentClickListener != null) {
                chatFragmentClickListener.onSettingImageClicked();
            }
        }
        else
        {
            HCLog.i(TAG, "onClick run else");
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Marks the resize this rotation will cause, so handleOnSizeChange can skip its jump to
        // the bottom.
        isConfigureChanged = true;
        if (underArea != null)
        {
            ViewGroup.LayoutParams params = underArea.getLayoutParams();
            // Recomputes the keyboard-height area for the new orientation.
            params.height = SoftBoardUtil.getSoftBoardHeight(getActivity());
            underArea.setLayoutParams(params);
        }

        if (backImage != null) {
            backImage.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        }

        if (mChatFragmentEmptyLayout != null)
        {
            mChatFragmentEmptyLayout.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
        }

        if (mInputEt != null)
        {
            // Landscape input is edited through the host, so the box loses focusability and any
            // focus it had. Portrait makes it focusable again.
            mInputEt.setFocusable(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
            mInputEt.setFocusableInTouchMode(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
            mInputEt.clearFocus();
        }
        // Re-applies the status-bar top margin for the new orientation.
        setLayoutParams();
    }

    private void initChatContentLayout()
    {
        if (mParentView != null)
        {
            mChatContentLv = mParentView.findViewById(R.id.lvChatHistory);
            // Pull-to-load is switched on for the history list here. The loading itself is driven
            // elsewhere.
            mChatContentLv.savePullLoadEnable(true);
            initChatAdapter();
        }
    }

    private void initChatAdapter()
    {
        mChatAdapter = new ChatAdapter(getActivity());
        mChatAdapter.setListView(mChatContentLv);
        // Long press and failed-send tips on a message row go to the presenter, which decides what
        // to show, such as a popup through showPopupWindow.
        mChatAdapter.setChatListener(new ChatAdapterListener()
        {
            @Override
            public void onLongClick(View view, ChatItemModel chatItemModel)
            {
                if (mChatPresenter != null)
                {
                    mChatPresenter.onLongClick(view, chatItemModel);
                }
            }

            @Override
            public void onFailTipClick(View view, ChatItemModel chatItemModel)
            {
                if (mChatPresenter != null)
                {
                    mChatPresenter.onFailTipClick(view, chatItemModel);
                }

            }
        });
        mChatContentLv.setAdapter(mChatAdapter);
        // Lifting a finger anywhere on the list hides the keyboard. Returning false leaves the
        // event to the list so scrolling and row clicks still work.
        mChatContentLv.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    hideSoftBoard();
                }
                return false;
            }
        });
        // A list size change usually means the keyboard opened or closed. See handleOnSizeChange.
        mChatContentLv.setOnSizeChangeListener(new SoftDownListView.OnSizeChangeListener()
        {
            @Override
            public void onSizeChange()
            {
                handleOnSizeChange();
            }
        });
        mChatContentLv.setOnXScrollListener(new SoftDownListView.OnXScrollListener()
        {

            @Override
            public void onXScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onXScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount,
                int totalItemCount)
            {
                // 列表离开或回到顶部时切换标题栏背景色
                if (mOldFirstVisibleItem == 0 && firstVisibleItem > 0)
                {
                    setNavigationBackgroundColor(R.color.hwmconf_chat_fragment_input_bg);
                }
                if (mOldFirstVisibleItem > 0 && firstVisibleItem == 0)
                {
                    setNavigationBackgroundColor(R.color.hwmconf_chat_bg);
                }
                mOldFirstVisibleItem = firstVisibleItem;
            }
        });
        mChatAdapter.setTouchListener(new ChatAdapter.TouchListener()
        {
            @Override
            public void onTouch(MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    hideSoftBoard();
                }
            }
        });
    }

    /**
     * 软键盘弹出时列表需要自动滚动见底
     */
    private void handleOnSizeChange()
    {
        // The first size change after a rotation is consumed here with no scroll, and the flag is
        // reset so the next keyboard change scrolls as usual.
        if (isConfigureChanged)
        {
            isConfigureChanged = false;
            return;
        }
        if (mChatContentLv != null)
        {
            // Integer.MAX_VALUE is passed as the position so the list goes to its last message,
            // whatever the count.
            mChatContentLv.setSelection(Integer.MAX_VALUE);
            // The 100 ms delay lets the new scroll position settle before isLocatedAtTop decides
            // the title colour.
            mChatContentLv.postDelayed(() -> setNavigationBackgroundColor(isLocatedAtTop() ? R.color.hwmconf_chat_bg : R.color.hwmconf_chat_fragment_input_bg), 100);
        }
    }

    private void initBottomLayout()
    {
        if (mParentView != null)
        {
            // 发送信息
            mSendTxtBtn = mParentView.findViewById(R.id.hwmconf_confmsg_message_send);
            mSendTxtBtn.setOnClickListener(this);
            mInputEt = mParentView.findViewById(R.id.et_txt_input);
            // Only focusability is set here. Focus in touch mode is first toggled by
            // onConfigurationChanged.
            mInputEt.setFocusable(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
            mInputEt.setOnClickListener(this);
            // The limit is received on the main thread because it changes the EditText. If the
            // view is gone by then it is skipped. A value of 0 keeps the current limit, otherwise
            // it becomes both the widget's message length and a LengthFilter that cuts input
            // beyond it.
            UsgConfigImpl.getInstance(Utils.getApp()).getImTextLimit().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    if (mInputEt == null) {
                        return;
                    } else {
                        HCLog.i(TAG, " maxWordCount is " + integer);
                        maxWordCount = integer != 0 ? integer : maxWordCount;
                        mInputEt.setMaxMessageLength(maxWordCount);
                        mInputEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxWordCount)});
                    }
                }
            }, throwable -> HCLog.e(TAG, " ChatPresenter on error "));

            mInputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // Whitespace is trimmed before counting, so input of only spaces or newlines,
                    // such as "   ", gives 0 and keeps Send disabled.
                    final int length = s.toString() == null ? 0 : s.toString().trim().length();
                    switchSendMsgBtn(length <= 0);
                }
            });
            // Text selection in the input uses ForbidShareActionMode as its action-mode callback.
            mInputEt.setCustomSelectionActionModeCallback(new ForbidShareActionMode());
        }
    }

    /**
     * 初始化输入区域
     */
    private void initUnderLayout()
    {
        if (mParentView != null)
        {
            // The bottom area is sized to the keyboard height reported by SoftBoardUtil.
            // onConfigurationChanged recomputes the same height after rotation.
            underArea = (ViewGroup)mParentView.findViewById(R.id.more_layout);
            ViewGroup.LayoutParams params = underArea.getLayoutParams();
            params.height = SoftBoardUtil.getSoftBoardHeight(getActivity());
            underArea.setLayoutParams(params);
            underArea.setBackgroundColor(getResources().getColor(R.color.hwmconf_dial_title_txt_color));
            softBoardModeC = new SoftBoardModeC(getActivity());
            // SOFT_INPUT_STATE_UNSPECIFIED:未指定。不会更改软键盘的状态，除非导航当前主窗口。
            // SOFT_INPUT_STATE_UNCHANGED: 不会更改软键盘的状态。
            // SOFT_INPUT_STATE_HIDDEN:隐藏软键盘
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE:显示软键盘
            // SOFT_INPUT_ADJUST_UNSPECIFIED: 不会改变 Activity 的大小。
            // SOFT_INPUT_ADJUST_RESIZE:弹出软键盘时缩小 Activity 界面，以便屏幕显示软键盘的同时还显示 Activity 的所有组件。
            // SOFT_INPUT_ADJUST_PAN :不缩小 Activity，而是增大 Activity
            // 界面的尺寸以使其包含焦点视图。窗口从不会占满整个屏幕，因此，用户始终可以看到 Activity 的所有内容。但是，用户可能需要滚动 Activity
            // 才能访问所需的数据。
            softBoardModeC.setResizeHidden();
            // Ends by showing the input box and asking focus for it.
            clearUnderFocus();
        }
    }

    /**
     * 输入框显示
     */
    private void showInputEt()
    {
        if (mInputEt != null)
        {
            mInputEt.setVisibility(View.VISIBLE);
            mInputEt.requestFocus();
        }
    }

    private void clearUnderFocus()
    {
        showInputEt();
    }

    @Override
    public void hideSoftBoard()
    {
        // Closes the keyboard for the input box. Both list touch listeners call this on ACTION_UP.
        SoftInputUtil.hideSoftInput(getActivity(), mInputEt);
    }

    @Override
    public void setSendBtnEnabled(boolean enabled)
    {
        if (mSendTxtBtn != null)
        {
            mSendTxtBtn.setEnabled(enabled);
        }
    }

    @Override
    public String getEditViewInput()
    {
        // Returns an empty string rather than null when the view has not been created, so callers
        // can always work with the result.
        return mInputEt != null ? mInputEt.getText().toString() : "";
    }

    @Override
    public void setEditTextSelection(int index)
    {
        if (mInputEt != null)
        {
            mInputEt.setSelection(index);
        }
    }

    @Override
    public void requestEditTextFocus()
    {
        if (mInputEt != null)
        {
            mInputEt.requestFocus();
        }
    }

    @Override
    public boolean isLocatedAtBottom()
    {
        // With no adapter yet, this reports not at bottom, and isLocatedAtTop below reports at
        // top.
        return mChatAdapter != null && mChatAdapter.isLocatedAtBottom();
    }

    @Override
    public boolean isLocatedAtTop()
    {
        if (mChatAdapter != null)
        {
            return mChatAdapter.isLocatedAtTop();
        }
        return true;
    }

    @Override
    public void showPopupWindow(View anchorView, List<String> data,
        AdapterView.OnItemClickListener onItemClickListener)
    {
        // The popup needs a live activity window. A missing or finishing activity only logs and
        // returns.
        if (getActivity() == null || getActivity().isFinishing())
        {
            HCLog.e(TAG, " showPopupWindow activity is null or activity is finishing ");
            return;
        }
        // The popup is created once and reused until hidePopupWindow drops it, which makes the
        // next call build a new one.
        if (mPopupWindowList == null)
        {
            mPopupWindowList = new PopupWindowList(getActivity());
        }
        // If the activity has a navigation back bar, its height is handed to the popup, which then
        // positions itself around the anchor row.
        View navigationBackBarView = getActivity().getWindow().getDecorView().findViewById(R.id.navigation_back_container);
        if (navigationBackBarView != null)
        {
            mPopupWindowList.setNativeBarHeight(navigationBackBarView.getHeight());
        }
        mPopupWindowList.setAnchorView(anchorView);
        // The width is fixed at 80 dp, converted to pixels for the current screen density.
        mPopupWindowList.setPopupWindowWidth(LayoutUtil.dip2px(Utils.getApp(), 80));
        mPopupWindowList.setItemData(data);
        mPopupWindowList.setModal(false);
        mPopupWindowList.show();
        mPopupWindowList.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void hidePopupWindow() {
        if (mPopupWindowList != null) {
            mPopupWindowList.hide();
            // Dropping the reference makes the next showPopupWindow build a new popup.
            mPopupWindowList = null;
        }
    }

    @Override
    public void setNavigationBackgroundColor(int resId)
    {
        HCLog.i(TAG, " setNavigationBackgroundColor: " + resId);
        // Fragment.getResources needs an attached context, so delayed calls such as the 100 ms
        // post in handleOnSizeChange stop here once the fragment is detached.
        if (!isAdded())
        {
            return;
        }
        if (titleLayout != null)
        {
            titleLayout.setBackgroundColor(getResources().getColor(resId));
        }
        // The same colour resource goes to the host, which may colour its own surrounding views to
        // match.
        if (chatFragmentClickListener != null) {
            chatFragmentClickListener.onNavigationColorChange(resId);
        }
    }

    @Override
    public void setQueryRtmMessageVisibility(int isVisible)
    {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean. The
        // layout is bound in onCreateView, so this must not be called before it.
        mQueryRtmMessageLayout.setVisibility(isVisible);
    }

    @Override
    public void setQueryRtmMessageText(String text)
    {
        // Writes into the note TextView inside the query-message layout. It relies on that layout
        // having been bound in onCreateView.
        TextView tvTitle = mQueryRtmMessageLayout.findViewById(R.id.hwmeeting_query_rtm_message_note);
        tvTitle.setText(text);
    }

    /**
     * 根据EditText中是否有文本来设置发送按钮的状态
     *
     * @param emptyTxt EditText中是否有文本
     */
    private void switchSendMsgBtn(boolean emptyTxt)
    {
        if (emptyTxt)
        {
            // mSendTxtBtn must already be bound. This runs only from the TextWatcher added after
            // the button is found in initBottomLayout.
            mSendTxtBtn.setEnabled(false);
        }
        else
        {
            mSendTxtBtn.setEnabled(true);
        }
    }

    /**
     * 发送按钮点击事件
     */
    private void onSendBtnClick()
    {
        if (mInputEt == null)
        {
            HCLog.e(TAG, " onSendBtnClick inputEt is null ");
            return;
        }
        // The raw, untrimmed text goes to the presenter, which decides whether and how to send it
        // and may clear the box through setInputText or setEditTextInput.
        final String editString = mInputEt.getText().toString();
        if (mChatPresenter != null)
        {
            mChatPresenter.processMessageToSend(editString);
        }
    }

    @Override
    public void setInputText(String str)
    {
        if (mInputEt != null && str != null)
        {
            // A null string leaves the current text unchanged, unlike setEditTextInput, which
            // passes its argument straight to setText.
            mInputEt.setText(str);
        }
    }

    @Override
    public void setMessageData(List<ChatItemModel> data)
    {
        if (mChatAdapter != null)
        {
            mChatAdapter.setMessageData(data);
        }
    }

    @Override
    public void select(final int pos, final int top)
    {
        // The selection is applied now and again after the next layout pass through post, because
        // a change to adapter data can undo it. The smooth scroll then animates toward the same
        // row.
        setListSelection(pos, top);
        if (mChatContentLv != null)
        {
            mChatContentLv.post(() -> setListSelection(pos, top));
            mChatContentLv.smoothScrollToPosition(pos);
        }
    }

    private void setListSelection(final int pos, final int top)
    {
        // A top offset of 0 or less is a plain selection posted to the list. A positive offset
        // places the row that many pixels below the list's top edge, for example pos 5 and top 40
        // puts row 5 at 40 px.
        if (top <= 0)
        {
            // This and the offset branch both use mChatContentLv directly, so callers must run
            // after initChatContentLayout.
            mChatContentLv.post(() -> mChatContentLv.setSelection(pos));
        } else {
            setSelectionFromTop(pos, top);
        }
    }

    final void setSelectionFromTop(final int position, final int offsetY) {
        if(mChatContentLv != null) {
            mChatContentLv.setSelectionFromTop(position, offsetY);
        }
    }

    @Override
    public SoftDownListView getListView()
    {
        return mChatContentLv;
    }

    @Override
    public void updateMessageStatus(Object extra)
    {
        if (mChatAdapter != null)
        {
            mChatAdapter.updateMessageStatus(extra);
        }
    }

    @Override
    public void setEditTextHint(String ctrl)
    {
        if (mInputEt != null)
        {
            mInputEt.setHint(ctrl);
        }
    }

    @Override
    public void setEditTextEnabled(boolean enabled)
    {
        if (mInputEt != null)
        {
            mInputEt.setEnabled(enabled);
        }
    }

    @Override
    public void setEditTextInput(String text)
    {
        if (mInputEt != null)
        {
            mInputEt.setText(text);
        }
    }

    /**
     * right button background
     *
     * @param sureImgId background resource, 0 hides the button
     */
    public void setSureBgImg(final int sureImgId)
    {
        if (null != rightBtn)
        {
            if (sureImgId == 0)
            {
                rightBtn.setVisibility(View.GONE);
            }
            else
            {
                rightBtn.setBackgroundResource(sureImgId);
                rightBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showChatFragmentAnimation()
    {
        // Slide-in from the right over 250 ms. With fillAfter the layout stays at its end
        // position, and the status bar is turned on together with it.
        Animation showAnimation = AnimationUtils.loadAnimation(Utils.getResContext(), com.mapp.hccommonui.R.anim.hwmconf_enter_right);
        showAnimation.setDuration(250);
        showAnimation.setFillAfter(true);
        if (mChatFragmentLayout != null)
        {
            mChatFragmentLayout.startAnimation(showAnimation);
            mChatFragmentLayout.setVisibility(View.VISIBLE);
            LayoutUtil.setStatusBarVisibility(getActivity(), true);
        }
    }

    public void hideChatFragment()
    {
        // Runs only while the layout is visible, so repeated calls do not restart the exit
        // animation.
        if (mChatFragmentLayout != null && mChatFragmentLayout.getVisibility() == View.VISIBLE)
        {
            Animation exit_animation = AnimationUtils.loadAnimation(Utils.getResContext(),
                com.mapp.hccommonui.R.anim.hwmconf_exit_right);
            exit_animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // The layout becomes GONE only when the slide-out ends. Until then it stays
                    // VISIBLE, so another call in that time starts the exit animation again.
                    if (mChatFragmentLayout != null)
                    {
                        mChatFragmentLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });
            mChatFragmentLayout.startAnimation(exit_animation);
        }
    }

    public void onInputSendViewHide(String str)
    {
        // The given text replaces the input, and the box gets focus with a visible cursor.
        if (mInputEt != null)
        {
            mInputEt.requestFocus();
            mInputEt.setCursorVisible(true);
            mInputEt.setText(str);
        }
    }

    public void setChatFragmentClickListener(ChatFragmentClickListener listener)
    {
        chatFragmentClickListener = listener;
    }

    /**
     * Host callbacks: the back and empty-area taps, the settings button, a landscape tap on the
     * input with its current text, and each title colour change as a colour resource id.
     */
    public interface ChatFragmentClickListener
    {
        void onBackClicked();

        void onSettingImageClicked();

        void onClickEdit(String str);

        void onNavigationColorChange(int resId);
    }
}
