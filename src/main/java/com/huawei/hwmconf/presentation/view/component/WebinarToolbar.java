/*
 * Specializes the conference toolbar for webinars. It inflates its own layout, shows or hides the
 * host, guest and audience password rows, and adjusts the mic, hands-up, chat and audience-join
 * buttons to the user's role and to conference state read from NativeSDK. Two flags, isShowMicTip
 * and isShowAudienceJoinTip, hold a shared tip state. updateMicBtn and updateAudienceJoinBtn set
 * them, setToolbarBtnTips renders the tip text and position, showConfToolbar and hideConfToolbar
 * toggle the tip area, and startAutoHide does not hide the toolbar while either flag is set.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.PrivateUiConfig;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.MeetingInfo;

public class WebinarToolbar extends ConfToolbar {
    private final static String TAG = WebinarToolbar.class.getSimpleName();

    /**
     * Guest password show/hide switch; its selected state means the guest password is shown in
     * clear.
     */
    private View mGuestPwdShowSwitch;

    private TextView mAudiencePwd;

    private LinearLayout mAudiencePwdArea;

    private TextView mBtnTips;

    private RelativeLayout mBtnTipsArea;

    /**
     * True while an audience member who is allowed to speak is still muted and has not unmuted
     * since speaking was last granted; computed in updateMicBtn.
     */
    private boolean isShowMicTip = false;

    private String mAudiencePwdStr;

    /**
     * True while the user is host and audience joining is turned off; set in
     * updateAudienceJoinBtn.
     */
    private boolean isShowAudienceJoinTip = false;

    /**
     * Count shown in the audience-join tip. It is fetched from the SDK when that tip turns on and
     * later replaced by updateWaitingAudienceSize.
     */
    private int waitingAudienceSize = 0;

    public WebinarToolbar (Context context) {
        super(context);
    }

    public WebinarToolbar (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebinarToolbar (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void inflateLayout(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so mContextView holds the
        // inflated root itself rather than this toolbar.
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_webinar_toolbar_layout,
                this,
                false);
        this.addView(mContextView);
    }

    @Override
    void initConfDetailLayout() {
        super.initConfDetailLayout();
        mGuestPwdShowSwitch = findViewById(R.id.conf_pwd_show);
        // The listener keeps a reference to this toolbar so it can reach isFastClick and
        // mListener.
        mGuestPwdShowSwitch.setOnClickListener(new GuestPwdShowClickListener(this));
        mAudiencePwd = findViewById(R.id.conf_audience_pwd);
        mAudiencePwdArea = findViewById(R.id.conf_audience_pwd_layout);
    }

    @Override
    void startAutoHide(int autoHiddenTime) {
        // Cancelling first means a call made while a tip is showing also drops any earlier pending
        // hide.
        stopAutoHide();
        // 如果显示了tips提示，不需要自动隐藏toolbar
        if (isShowMicTip || isShowAudienceJoinTip) {
            return;
        }
        postDelayed(autoHidden, autoHiddenTime);
    }

    @Override
    public void updateConfInfo(MeetingInfo meetingInfo) {
        super.updateConfInfo(meetingInfo);
        int pwdLayoutVisibility;
        boolean isAudience = ConfUIConfig.getInstance().isAudience();
        // When true, the host and guest rows are hidden exactly as they are for an audience
        // member.
        boolean isRoleSwitchFromAudience = NativeSDK.getConfStateApi().getSelfCanSwitchToAudience();

        mChairPwdStr = meetingInfo.getHostPwd();
        // The host row is shown only to a non-audience user who cannot switch to audience and only
        // when a host password exists. For example, a host with a non-empty password gets VISIBLE,
        // while an empty password gives GONE.
        pwdLayoutVisibility = (isAudience || TextUtils.isEmpty(mChairPwdStr) || isRoleSwitchFromAudience)
                ? View.GONE : View.VISIBLE;
        mChairManPwdArea.setVisibility(pwdLayoutVisibility);

        mGuestPwdStr = meetingInfo.getGuestPwd();
        pwdLayoutVisibility = (isAudience || TextUtils.isEmpty(mGuestPwdStr) || isRoleSwitchFromAudience)
                ? View.GONE : View.VISIBLE;
        mConfGuestPwdArea.setVisibility(pwdLayoutVisibility);

        // The audience password row depends only on whether that password is non-empty, not on the
        // role.
        mAudiencePwdStr = meetingInfo.getAudiencePwd();
        if (!TextUtils.isEmpty(mAudiencePwdStr)) {
            mAudiencePwdArea.setVisibility(View.VISIBLE);
            mAudiencePwd.setText(StringUtil.formatConfId(mAudiencePwdStr));
        } else {
            mAudiencePwdArea.setVisibility(View.GONE);
        }

        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // The signal icon and QoS button hide only for an audience member when joining is not
        // allowed or the conference is paused. For example, an audience member with joining
        // allowed and no pause gets VISIBLE.
        if ((!isAllowAudienceJoin || isConfPaused) && isAudience) {
             pwdLayoutVisibility = View.GONE;
        } else {
             pwdLayoutVisibility = View.VISIBLE;
        }
        if (mSignalImg != null) {
            mSignalImg.setVisibility(pwdLayoutVisibility);
        }
        if (mBtnShowQos != null) {
            mBtnShowQos.setVisibility(pwdLayoutVisibility);
        }

        // The speaker area hides only for an audience member in a paused conference;
        // pwdLayoutVisibility is simply reused to hold the result.
        if (isAudience && isConfPaused) {
            pwdLayoutVisibility = View.GONE;
        } else {
            pwdLayoutVisibility = View.VISIBLE;
        }
        if (mSpeakerArea != null) {
            mSpeakerArea.setVisibility(pwdLayoutVisibility);
        }
    }

    @Override
    public void setGuestPwdShow(boolean isShow) {
        // The switch follows the requested state even when no guest password is known.
        if (mGuestPwdShowSwitch != null) {
            mGuestPwdShowSwitch.setSelected(isShow);
        }
        if (mConfGuestPwd != null && !TextUtils.isEmpty(mGuestPwdStr)) {
            // When hidden, each digit becomes an asterisk and other characters stay, so "a1b2"
            // becomes "a*b*" before formatting.
            String pwd = isShow ? mGuestPwdStr : mGuestPwdStr.replaceAll("\\d", "*");
            mConfGuestPwd.setText(StringUtil.formatConfId(pwd));
        }
    }

    @Override
    public void updateMicBtn(boolean isMute) {
        HCLog.i(TAG, " updateMicBtn isMute: " + isMute);
        ConfToolbarButton btnMic = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        boolean isAudience = ConfUIConfig.getInstance().isAudience();
        boolean isAllowSpeak = NativeSDK.getConfStateApi().getSelfAllowSpeak();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // An audience member without speak permission counts as muted even if the mic itself is
        // not muted.
        isSelfMute = isMute || (isAudience && !isAllowSpeak);
        if (btnMic != null) {
            // The forbidden icon takes priority over the mute state for an audience member who may
            // not speak or whose conference is paused.
            if (isAudience && (!isAllowSpeak || isConfPaused)) {
                btnMic.setImageResource(R.drawable.hwmconf_toolbar_btn_mic_forbid);
            } else {
                btnMic.setImageResource(isMute ? R.drawable.hwmconf_toolbar_btn_mic_mute
                        : R.drawable.hwmconf_toolbar_btn_mic_voice_0);
            }
            btnMic.setImageContentDescription(isSelfMute ? "mute" : "unMute");
        }
        // The first-allow flag is cleared once speaking is allowed and the mic is unmuted, and set
        // again whenever speaking is not allowed, so the mic tip can return after the next grant.
        if (isAllowSpeak && !isMute) {
            ConfUIConfig.getInstance().setFirstAllowSpeak(false);
        }
        if (!isAllowSpeak) {
            ConfUIConfig.getInstance().setFirstAllowSpeak(true);
        }
        // The previous tip state is kept so that showOrHideToolbar(true) runs only when the mic
        // tip turns on or off, not on every mic update.
        boolean tmpIsShowMicTip = isShowMicTip;
        boolean isFirstAllowSpeak = ConfUIConfig.getInstance().isFirstAllowSpeak();
        isShowMicTip = isAudience && isAllowSpeak && isMute && isFirstAllowSpeak;
        if (tmpIsShowMicTip != isShowMicTip) {
            showOrHideToolbar(true);
        }
        setToolbarBtnTips();
    }

    @Override
    void showConfToolbar() {
        if (mTopBar != null) {
            mTopBar.setVisibility(View.VISIBLE);
        }

        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        // The role here comes from NativeSDK, whereas updateConfInfo reads it from ConfUIConfig.
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        boolean isConfPause = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isEnterWaitingRoom = NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom();
        // 观众只要允许加入且不在等候室，就显示菜单栏
        if (mConfMenuContainer != null) {
            // INVISIBLE rather than GONE keeps the menu's space in the layout.
            mConfMenuContainer.setVisibility((isAllowAudienceJoin || !isAudience) && !isEnterWaitingRoom
                    ? View.VISIBLE : View.INVISIBLE);
        }
        // This method only ever shows the tip area; hideConfToolbar and setToolbarBtnTips are what
        // hide it.
        if (isShowMicTip || isShowAudienceJoinTip) {
            if (mBtnTipsArea != null) {
                mBtnTipsArea.setVisibility(View.VISIBLE);
            }
        }
        if (mSpeakerArea != null) {
            // Non-audience users always see the speaker area here; audience members also need
            // joining allowed and no pause.
            mSpeakerArea.setVisibility((isAllowAudienceJoin && !isConfPause) || !isAudience
                    ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    void hideConfToolbar(boolean anim) {
        if (mTopBar != null) {
            mTopBar.setVisibility(View.GONE);
        }
        if (mConfMenuContainer != null) {
            mConfMenuContainer.setVisibility(View.GONE);
        }
        if (mBtnTipsArea != null) {
            mBtnTipsArea.setVisibility(View.GONE);
        }
        if (mSpeakerArea != null) {
            mSpeakerArea.setVisibility(View.GONE);
        }
    }

    @Override
    void initTipsLayout() {
        // Tip views are looked up only for the default webinar toolbar. Otherwise they stay null,
        // and setToolbarBtnTips logs an error and returns.
        if (PrivateUiConfig.getInstance().isDefaultConfWebinarToolbar()) {
            mBtnTips = findViewById(R.id.webinar_tips_tv);
            mBtnTipsArea = findViewById(R.id.webinar_tips_layout);
        }
    }

    @Override
    public void setSpeakerAreaVisibility(int visibility) {
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        // The caller's visibility applies unless the user is audience and joining is off, in which
        // case the area is forced to GONE.
        if (isAllowAudienceJoin || !isAudience) {
            if (mSpeakerArea != null) {
                mSpeakerArea.setVisibility(visibility);
            }
        } else {
            if (mSpeakerArea != null) {
                mSpeakerArea.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateAudienceJoinBtn(boolean isAllowAudienceJoin) {
        HCLog.i(TAG, " updateAudienceJoinBtn isAllowAudienceJoin: " + isAllowAudienceJoin);
        ConfToolbarButton btn = findViewById(R.id.hwmconf_menu_audience_join);
        if (btn != null) {
            btn.setImageResource(isAllowAudienceJoin ? R.drawable.hwmconf_toolbar_btn_allow_audience_join
                : R.drawable.hwmconf_toolbar_btn_not_allow_audience_join);
            btn.setImageContentDescription(isAllowAudienceJoin ? "allowAudienceJoin" : "notAllowAudienceJoin");
            btn.setText(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_allow_audience_join_btn);
        }
        ConfRole confRole =  NativeSDK.getConfStateApi().getSelfRole();
        // The tip is only for the host, and only when audience joining is off.
        isShowAudienceJoinTip = !isAllowAudienceJoin && confRole == ConfRole.ROLE_HOST;
        // This is called on every update, not only when the tip state changes, unlike in
        // updateMicBtn.
        showOrHideToolbar(true);
        if (isShowAudienceJoinTip) {
            // The size is fetched only when the tip is on; later counts arrive through
            // updateWaitingAudienceSize.
            waitingAudienceSize = NativeSDK.getConfStateApi().getAudienceSizeInfo().getActualAudienceSize();
        }
        setToolbarBtnTips();
    }

    @Override
    public void setAudienceJoinBtnEnable(boolean isEnabled) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_menu_audience_join);
        if (btn != null) {
            btn.setEnabled(isEnabled);
        }
    }

    @Override
    public void updateWaitingAudienceSize(int waitingAudienceSize) {
        this.waitingAudienceSize = waitingAudienceSize;
        setToolbarBtnTips();
    }

    @Override
    public void updateHandsBtn(boolean isRaisingHands) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_menu_hands);
        boolean isConfPause = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        if (btn != null) {
            // In a paused conference an audience member gets the forbidden icon and the plain
            // hand-up label, and the content description keeps its previous value.
            if (isAudience && isConfPause) {
                btn.setImageResource(R.drawable.hwmconf_toolbar_btn_hands_up_forbid);
                btn.setText(com.huawei.cloudlink.permission.R.string.hwmconf_handup);
            } else {
                btn.setImageResource(isRaisingHands ? R.drawable.hwmconf_toolbar_btn_hands_down
                    : R.drawable.hwmconf_toolbar_btn_hands_up);
                btn.setImageContentDescription(isRaisingHands ? "HandsUp" : "HandsDown");
                btn.setText(isRaisingHands
                        ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // The tip's left margin depends on orientation, so it is recomputed after the base class
        // handles the change.
        setToolbarBtnTips();
    }

    private void setToolbarBtnTips() {
        // Both views stay null unless initTipsLayout found them.
        if (mBtnTips == null || mBtnTipsArea == null) {
            HCLog.e(TAG, " setToolbarBtnTips mBtnTips or mBtnTipsArea is null ");
            return;
        }
        // With no tip active, the area is hidden and its layout is left untouched.
        if (!isShowMicTip && !isShowAudienceJoinTip) {
            mBtnTipsArea.setVisibility(View.GONE);
            return;
        }
        String str;
        // The audience-join tip takes precedence when both flags are set.
        if (isShowAudienceJoinTip) {
            // 会议暂停时显示与未暂停时不同的提示
            boolean isConfPause = NativeSDK.getConfStateApi().getConfIsPaused();
            // The unpaused text is a format string filled with waitingAudienceSize.
            str = isConfPause ? Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_attendee_watch)
                    : String.format(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_weninar_click_and_view),
                    waitingAudienceSize);
        } else {
            str = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_operate_mic);
        }
        mBtnTips.setText(str);
        // The cast assumes the tip area sits inside a RelativeLayout parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnTipsArea.getLayoutParams();
        if (isShowAudienceJoinTip) {
            mBtnTipsArea.setBackgroundResource(R.drawable.hwmconf_webinar_toolbar_button_middle);
            // 提示框在父View中水平居中
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            // The mic tip uses the left-anchored background. Its margin is a truncated share of
            // screen width; for example, a 1080 px screen in portrait gives (int)(1080 × 0.04) =
            // 43 px.
            mBtnTipsArea.setBackgroundResource(R.drawable.hwmconf_webinar_toolbar_button_left);
            // 提示框与父View起始边对齐
            params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            // 横屏0.07、竖屏0.04为提示框距离左侧的距离占屏幕宽度比例
            params.leftMargin = orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? (int) (LayoutUtil.getScreenWidth(mContext) * 0.07)
                    : (int) (LayoutUtil.getScreenWidth(mContext) * 0.04);
        }
        mBtnTipsArea.setLayoutParams(params);
        // The layout is updated even while hidden, but the area becomes visible only when the
        // toolbar is already shown, so the tip never appears on its own.
        if (isToolbarShow()) {
            mBtnTipsArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateChatMenuStatus(boolean isMute) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_chat_btn);
        // Only audience members get the chat icon switched; for other roles this call leaves the
        // button unchanged.
        if (btn != null && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            btn.setImageResource(isMute ? R.drawable.hwmconf_toolbar_btn_chat_mute :
                    R.drawable.hwmconf_toolbar_btn_chat);
        }
    }
}
