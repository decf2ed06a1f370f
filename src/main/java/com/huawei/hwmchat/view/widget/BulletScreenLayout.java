/*
 * Hosts the in-meeting chat "bullet screen" overlay with a small toolbar to type a message,
 * collapse the overlay or expand it again. It inflates its own layout and wires its click handlers
 * once at construction. It follows chat mute and the user's own role through a conference-state
 * callback, and follows new messages through a chat listener. Both are registered while the view
 * is attached to a window. Taps go through the UI hook's around advice before the real handler
 * runs. Whether the overlay is shown is saved in ConfUIConfig, so a new instance starts in the
 * last chosen state.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmchat.ChatListener;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfRole;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BulletScreenLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Built once by initJoinPoints and reused for every click to describe the onClick(View) method
     * to the hook.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    private static final String TAG = BulletScreenLayout.class.getSimpleName();

    static {
        // Must run before any onClick, because onClick reads clickJoinPoint on every tap.
        initJoinPoints();
    }

    private BulletScreenItemContainer mBulletScreenItemContainer;

    private LinearLayout mBulletScreenArea;

    private ImageView mChatImage;

    private LinearLayout mChatText;

    private LinearLayout mChatPick;

    private RelativeLayout mChatToolbarContainer;

    private ImageView mChatExpandLayout;

    /**
     * True only when the conference forbids chat and the own role is neither host nor co-host. It
     * is recomputed on both state callbacks and read when the text button is tapped.
     */
    private boolean isForbiddenChat = false;

    private BulletScreenLayoutClickCallback mBulletScreenLayoutClickCallback;

    /**
     * 会议状态回调
     */
    private final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onConfIsForbiddenChatChanged(boolean isMute) {
            handleMessageMuteStatusChanged(isMute);
        }
    };

    /**
     * Both message callbacks feed the same item container. The list form shows only the newest
     * entry, and only for two status codes. The single-message form shows every message it gets
     * and does not mark it unread.
     */
    private ChatListener mChatListener = new ChatListener() {
        @Override
        public void onMsgUpdate(List<ChatItemModel> messageList, boolean isSlideToBottom) {
            if (mBulletScreenItemContainer == null || messageList == null || messageList.isEmpty()) {
                return;
            }
            // Only the last message of the list is used. Earlier entries in the same update are
            // not shown here.
            ChatItemModel finalMsg = messageList.get(messageList.size() - 1);
            if (finalMsg.getStatus().equals("0102")
                || finalMsg.getStatus().equals("0201")) {
                mBulletScreenItemContainer.setUnReadMessageList(finalMsg);
                mBulletScreenItemContainer.createBulletScreenView(finalMsg);
            }
        }

        @Override
        public void onMsgUpdate(ChatItemModel newMsg) {
            if (mBulletScreenItemContainer == null) {
                return;
            }
            mBulletScreenItemContainer.createBulletScreenView(newMsg);
        }

        @Override
        public void onUnReadMessageUpdate(ChatItemModel newMsg) {
        }

        @Override
        public void notifyUnReadCount(int count) {
            // The count itself is ignored. Any unread notification, zero included, restarts the
            // flash animation on the expand button.
            setButtonFlash();
        }

        @Override
        public void onQueryRtmMessageState(boolean isQuerySuccess, String errMsg) {

        }
    };

    /**
     * Records the static signature of onClick(View) for the join point that onClick creates on
     * every tap.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BulletScreenLayout.java", BulletScreenLayout.class);
        clickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.widget.BulletScreenLayout",
                "android.view.View", "v", "", "void"), 199);
    }

    public BulletScreenLayout(Context context) {
        super(context);
        init(context);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and removing the same field instances on detach keeps both callbacks
        // tied to the window lifetime. Both fields must stay the same objects for removal to find
        // them.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        ImChatManager.getInstance().addListener(mChatListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        ImChatManager.getInstance().removeListener(mChatListener);
    }

    private void init(Context context) {
        // The layout is inflated without attaching it and then added by hand. The findViewById
        // calls below only work after addView, because they search this view's own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_bullet_screen_layout, this, false);
        addView(view);
        mBulletScreenItemContainer = findViewById(R.id.bullet_screen_item_container);
        mBulletScreenArea = findViewById(R.id.bullet_screen_area);
        initBulletScreenToolbar();
    }

    private void initBulletScreenToolbar() {
        mChatText = findViewById(R.id.chat_text);
        mChatText.setOnClickListener(this);
        mChatPick = findViewById(R.id.chat_pick);
        mChatPick.setOnClickListener(this);
        mChatImage = findViewById(R.id.chat_image);
        mChatToolbarContainer = findViewById(R.id.chat_toolbar_container);
        mChatExpandLayout = findViewById(R.id.bullet_screen_expand);
        // The toolbar and the expand button are shown in turn: when the overlay is enabled the
        // toolbar is visible and the expand button hidden, and the other way round.
        if (ConfUIConfig.getInstance().isShowBulletScreen()) {
            mChatToolbarContainer.setVisibility(View.VISIBLE);
            mChatExpandLayout.setVisibility(View.INVISIBLE);
        } else {
            mChatToolbarContainer.setVisibility(View.INVISIBLE);
            mChatExpandLayout.setVisibility(View.VISIBLE);
        }
        setBulletScreenAreaLocation(ConfUIConfig.getInstance().isShowBulletScreen());
        mChatExpandLayout.setOnClickListener(this);
        boolean isMessageMute = NativeSDK.getConfStateApi().getConfIsForbiddenChat();
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = (selfConfRole == ConfRole.ROLE_HOST || selfConfRole == ConfRole.ROLE_COHOST);
        // Hosts and co-hosts are never blocked. For example, with chat muted and role ROLE_HOST
        // this gives false, and with chat muted and any other role it gives true.
        isForbiddenChat = (!isHost) && isMessageMute;
        setChatTextImg(isForbiddenChat);
    }

    private void setChatTextImg(boolean isMute) {
        if (mChatImage == null) {
            HCLog.e(TAG, "mChatImage is null");
            return;
        }
        // Uses the application context, so the icon does not depend on this view's theme: a lock
        // icon when blocked, the text icon otherwise.
        mChatImage.setImageDrawable(Utils.getApp()
                .getDrawable(isMute ? R.drawable.hwmconf_chat_lock : R.drawable.hwmconf_chat_text));
    }

    private void handleMessageMuteStatusChanged(boolean isMute) {
        HCLog.i(TAG, " handleMessageMuteStatusChanged isMute: " + isMute);
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = (selfConfRole == ConfRole.ROLE_HOST || selfConfRole == ConfRole.ROLE_COHOST);
        // The mute flag comes from the callback, but the role is read again from the SDK because
        // this event does not carry it.
        isForbiddenChat = isMute && (!isHost);
        setChatTextImg(isForbiddenChat);
    }

    private void handleSelfRoleChanged(ConfRole confRole) {
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        boolean isMessageMute = NativeSDK.getConfStateApi().getConfIsForbiddenChat();
        // The mirror of the mute handler: the role comes from the event and the mute flag is read
        // from the SDK.
        boolean isHost = (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST);
        isForbiddenChat = isMessageMute && (!isHost);
        setChatTextImg(isForbiddenChat);
    }

    /**
     * Runs the real click logic after the hook lets it through. It is package-visible and static
     * so the closure can call it with the layout passed in. A null view is logged and dropped.
     * Unknown ids do nothing. Reading isForbiddenChat here means the flag current at the moment of
     * the tap is used.
     */
    static final void handleClickAroundBody(BulletScreenLayout layout, View view, JoinPoint point) {
        if (view == null) {
            HCLog.e(TAG, "mListener or view is null");
            return;
        }
        int id = view.getId();
        if (id == R.id.chat_text) {
            layout.onClickChatText(layout.isForbiddenChat);
        } else if (id == R.id.chat_pick) {
            layout.onClickChatPick();
        } else if (id == R.id.bullet_screen_expand) {
            layout.onClickChatExpand();
        }
    }

    @Override
    public void onClick(View view) {
        // The click body runs through the UI hook aspect
        try {
            // The join point and the array {layout, view, join point} go into the closure. The
            // hook's around advice decides when to run it, and running it calls
            // handleClickAroundBody.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, view, point};
            hook.aroundJoinClickPoint(new BulletScreenLayoutClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything the hook or handler throws, checked exceptions included, without
            // wrapping them or declaring them.
            throw rethrow(throwable);
        }
    }

    private void onClickChatText(boolean isForbiddenChat) {
        HCLog.i(TAG, "userClick chat img");
        if (isForbiddenChat) {
            // A blocked user only gets a centred toast shown for 2000 ms. Otherwise the owner's
            // callback opens the input view. If no callback was set, the tap does nothing.
            showToast(Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_chat_only_chairman_can_send_msg), 2000,
                Gravity.CENTER);
        } else {
            if (mBulletScreenLayoutClickCallback != null) {
                mBulletScreenLayoutClickCallback.onClickChatTextShowInputAndSendView();
            }
        }
    }

    private void onClickChatPick() {
        HCLog.i(TAG, "userClick chat pick");
        if (mChatToolbarContainer == null || mChatExpandLayout == null || mBulletScreenItemContainer == null) {
            return;
        }
        // Collapses the overlay: the toolbar becomes INVISIBLE and the expand button appears. The
        // choice is saved to ConfUIConfig so later layout passes and new instances agree.
        mChatToolbarContainer.setVisibility(View.INVISIBLE);
        mChatExpandLayout.setVisibility(View.VISIBLE);
        mBulletScreenItemContainer.setBulletScreenContainerShow(false);
        ConfUIConfig.getInstance().setShowBulletScreen(false);
        setBulletScreenAreaLocation(false);
    }

    private void onClickChatExpand() {
        HCLog.i(TAG, "userClick chat expand");
        if (mChatToolbarContainer == null || mChatExpandLayout == null || mBulletScreenItemContainer == null) {
            return;
        }
        mChatToolbarContainer.setVisibility(View.VISIBLE);
        // The expand button is set to GONE here, while the other paths use INVISIBLE, so here it
        // gives up its layout space. Already received items are shown again by
        // showBulletScreenView.
        mChatExpandLayout.setVisibility(View.GONE);
        mBulletScreenItemContainer.setBulletScreenContainerShow(true);
        mBulletScreenItemContainer.showBulletScreenView();
        ConfUIConfig.getInstance().setShowBulletScreen(true);
        setBulletScreenAreaLocation(true);
    }

    private void setBulletScreenAreaLocation(boolean isShow) {
        if (mBulletScreenArea != null) {
            // Assumes the bullet area's parent is a FrameLayout. Other params types would throw
            // ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBulletScreenArea.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only a landscape screen with the overlay shown gets a left margin equal to the
                // status-bar height. Every other case uses the hwmconf_dp_0 dimension.
                params.leftMargin = isShow ? LayoutUtil.getStatusBarHeight(getContext())
                    : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0);
            } else {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0);
            }
            mBulletScreenArea.setLayoutParams(params);
        }
    }

    /**
     * Moves the bullet area up or down to make room for the meeting toolbar. The toolbar container
     * is visible only when the overlay is enabled and the toolbar is shown. For example, shown in
     * landscape uses hwmconf_dp_76 as the bottom margin, and hidden in portrait uses
     * hwmconf_dp_74.
     */
    public void updateBulletScreenLayout(boolean isShowToolbar, int orientation) {
        if (mBulletScreenArea == null || mChatToolbarContainer == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBulletScreenArea.getLayoutParams();
        if (isShowToolbar) {
            layoutAboutShowToolbar(orientation, params, R.dimen.hwmconf_dp_76, R.dimen.hwmconf_dp_101);
        } else {
            layoutAboutShowToolbar(orientation, params, R.dimen.hwmconf_dp_30, R.dimen.hwmconf_dp_74);
        }
        mChatToolbarContainer.setVisibility(ConfUIConfig.getInstance().isShowBulletScreen() && isShowToolbar
            ? VISIBLE : INVISIBLE);
        mBulletScreenArea.setLayoutParams(params);
    }

    /**
     * Edits params in place, and the caller must apply them. It follows the same left-margin rule
     * as setBulletScreenAreaLocation, but uses the orientation passed in rather than the current
     * configuration.
     */
    private void layoutAboutShowToolbar(int orientation, FrameLayout.LayoutParams params, int bottomMarginLandscape,
        int bottomMarginPortrait) {
        boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean isShowBulletScreen = ConfUIConfig.getInstance().isShowBulletScreen();
        params.bottomMargin = getResources()
            .getDimensionPixelSize(isLandscape ? bottomMarginLandscape : bottomMarginPortrait);
        params.leftMargin = isLandscape
            ? (isShowBulletScreen ? LayoutUtil.getStatusBarHeight(getContext())
            : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0)) : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0);
    }

    public void setButtonFlash() {
        if (mChatExpandLayout != null) {
            mChatExpandLayout.setImageResource(R.drawable.hwmconf_flash);
            Drawable drawable = mChatExpandLayout.getDrawable();
            // The animation starts only if the flash resource loads as an AnimationDrawable. Any
            // other drawable is just shown still.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    public void clearSource() {
        if (mBulletScreenItemContainer != null) {
            mBulletScreenItemContainer.clearSource();
        }
    }

    private void showToast(String str, int duration, int gravity) {
        // Uses the application context, so the toast does not hold this view. Text may wrap over
        // several lines.
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
            .setmText(str).setSingleLine(false).setTruncateAt(null)
            .setMaxTextWidth(0).setmDuration(duration).setmGravity(gravity).showToast();
    }

    public void setBulletScreenAreaShow(boolean isShow) {
        if (mBulletScreenArea != null) {
            mBulletScreenArea.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setmBulletScreenLayoutClickCallback(BulletScreenLayoutClickCallback mBulletScreenLayoutClickCallback) {
        this.mBulletScreenLayoutClickCallback = mBulletScreenLayoutClickCallback;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface BulletScreenLayoutClickCallback {
        void onClickChatTextShowInputAndSendView();
    }
}
