/*
 * Receives conference-state notifications from the native SDK and turns each into updates on the
 * single InMeetingView given to the constructor. Each overridden callback either updates the view
 * directly, passes the event to a private handle or process method, or forwards it to the object
 * returned by ConfRoleStrategyFactory.getStrategy() for role-dependent behaviour. Handlers often
 * re-read current state from the NativeSDK state, share and device APIs instead of relying only on
 * the callback argument. Several handlers read and write flags on the ConfUIConfig singleton, such
 * as the chairman flag and one-shot reminder flags. The public init methods rebuild toolbar
 * buttons and the chat layout from SDK state, and the role and meeting-info handlers also call
 * them.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 会中辅助类
 */
class ConfHelperStateNotifyCallback extends ConfStateNotifyCallback {
    /**
     * Log tag built from the simple class name; every HCLog call in this class uses it.
     */
    private static final String TAG = ConfHelperStateNotifyCallback.class.getSimpleName();

    /**
     * Target of all UI updates. It is assigned only in the constructor and never reassigned here,
     * but it may be null, so most handlers check it before touching the view.
     */
    private InMeetingView mInMeetingView;

    /**
     * Only stores the view. The SDK delivers the notifications through the overridden callbacks
     * below.
     */
    public ConfHelperStateNotifyCallback(InMeetingView confView) {
        mInMeetingView = confView;
    }

    @Override
    public void onSpeakerListChanged(SpeakerList set) {
        handleSpeakersListNotify(set);
    }

    @Override
    public void onSelfHandupChanged(boolean isHandup) {
        handleSelfHandsStatusChanged(isHandup);
    }

    /**
     * The general role handling runs first; it updates the ConfUIConfig chairman flag, the tips
     * and the share button. The webinar toolbar rebuild runs second, and handleConfRoleChanged
     * returns early when the conference is not a webinar.
     */
    @Override
    public void onSelfRoleChanged(ConfRole confRole) {
        handleSelfRoleChanged(confRole);
        handleConfRoleChanged(confRole);
    }

    @Override
    public void onConfIsForbiddenChatChanged(boolean isForbidden) {
        HCLog.i(TAG, "onConfIsForbiddenChatChanged: " + isForbidden);
        if (mInMeetingView != null) {
            mInMeetingView.updateChatMenuStatus(isForbidden);
            // The chat menu is updated first, then a centred toast is shown for 2000 ms. The toast
            // says only the chairman can send messages when chat becomes forbidden, and says chat
            // is reopened otherwise.
            mInMeetingView.showToast(Utils.getResContext().getString(isForbidden
                            ? R.string.hwmconf_chat_only_chairman_can_send_msg : R.string.hwmconf_chat_is_unmute),
                    2000, Gravity.CENTER);
        }
    }

    @Override
    public void onSelfAllowSpeakChanged(boolean isAllow) {
        // The strategy gets the stored view as it is, including when it is null.
        ConfRoleStrategyFactory.getStrategy().handleSelfSpeakStateChanged(mInMeetingView, isAllow);
    }

    @Override
    public void onConfIsLockedChanged(boolean isLock) {
        handleConfLockStateChanged(isLock);
    }

    @Override
    public void onConfIsShareLockedChanged(boolean isLock) {
        handleShareLockStateChanged(isLock);
    }

    @Override
    public void onConfHandupInfoChanged(ConfHandupInfo handupInfo) {
        handleHandsUpChanged(handupInfo);
    }

    @Override
    public void onConfIsPausedChanged(boolean isPause) {
        ConfRoleStrategyFactory.getStrategy().handleWebinarStateChanged(mInMeetingView, isPause);
    }

    @Override
    public void onConfAudienceVideoLayoutChanged(AudienceLayoutType defaultVideoLayout) {
        ConfRoleStrategyFactory.getStrategy().handleLayoutTypeChanged(mInMeetingView, defaultVideoLayout);
    }

    @Override
    public void onSelfInterpreterChanged(InterpreterInfo selfInterpreterInfo) {
        // The event is ignored when simultaneous interpretation is off or no info arrives. The
        // argument is only logged; processInterpretBar rebuilds the bar from getSelfInterpreter().
        if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened() || selfInterpreterInfo == null) {
            HCLog.e(TAG, "getConfIsSimuInterpretOpened false or selfInterpreterInfo is null");
            return;
        }
        HCLog.i(TAG, "onSelfListenChannelChanged: " + selfInterpreterInfo.getListenChannel());
        processInterpretBar();
    }

    @Override
    public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
        // The record info is only logged, so a null argument still refreshes the recording view.
        HCLog.i(TAG, " onConfLocalRecordChanged LocalRecordState: " + (
                localRecordInfo != null ? localRecordInfo.getLocalRecordState() : "localRecordInfo is null"));
        if (mInMeetingView != null) {
            mInMeetingView.setRecordingView();
        }
    }

    @Override
    public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
        // Same handling as local recording: the cloud state is logged and the shared recording
        // view is refreshed.
        HCLog.i(TAG, " onConfCloudRecordChanged CloudRecordState: " + (
                cloudRecordInfo != null ? cloudRecordInfo.getCloudRecordState() : "cloudRecordInfo is null"));
        if (mInMeetingView != null) {
            mInMeetingView.setRecordingView();
        }
    }

    @Override
    public void onConfIsAllowAudienceJoinChanged(boolean isAllow) {
        ConfRoleStrategyFactory.getStrategy().handleAllowAudienceJoinStateChanged(mInMeetingView, isAllow);
    }

    @Override
    public void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
        // A null broadcast info is dropped without touching the view. Otherwise its four fields
        // are unpacked and passed to the handler.
        if (broadcastInfo != null) {
            handleBroadcastChangeNotify(broadcastInfo.getIsBroadcasting(), broadcastInfo.getBroadcastedUserId(),
                    broadcastInfo.getBroadcastedName(), broadcastInfo.getWatchUserId());
        }
    }

    @Override
    public void onConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
        // A null roll-call info is dropped. Otherwise the calling flag, the called user id and
        // name, and the watch id are passed on.
        if (rollCallInfo != null) {
            handleRollCallChangeNotify(rollCallInfo.getIsRollCalling(), rollCallInfo.getRollCalledUserId(),
                    rollCallInfo.getRollCalledName(), rollCallInfo.getWatchUserId());
        }
    }

    @Override
    public void onConfIsSimuInterpretOpenedChanged(boolean isEnableLanguageInterpretation) {
        HCLog.i(TAG, "onConfIsSimuInterpretOpenedChanged: " + isEnableLanguageInterpretation);
        handleLanguageInterpretationStatusChanged(isEnableLanguageInterpretation);
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo confInfo) {
        // The chat button and the chat layout are rebuilt from the SDK's current getMeetingInfo(),
        // not from the argument. The argument itself is then pushed to the view.
        initChatBtn();
        initChatMessageLayout();
        handleConfDetailNotify(confInfo);
    }

    @Override
    public void onAttendeeListChanged(AttendeeList attendeeSet) {
        processAttendee(attendeeSet);
    }

    @Override
    public void onVideoAttendeeListChanged(AttendeeList attendeeSet) {
        processOnlineAttendee(attendeeSet);
    }

    @Override
    public void onSelfIsInviteShareChanged(boolean isSelfAllowShare) {
        // The share lock is recalculated only while nobody is sharing. An invitation to share
        // overrides the conference share lock. For example, locked and invited gives unlocked;
        // locked and not invited gives locked; if the conference is not locked, the result is
        // unlocked whatever the invitation.
        if (!NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            HCLog.i(TAG, "onSelfInviteShareStateChanged refresh shareLockStatus, isInviteShare: " + isSelfAllowShare);
            boolean shareLock = NativeSDK.getConfStateApi().getConfIsShareLocked() && !isSelfAllowShare;
            if (mInMeetingView != null) {
                mInMeetingView.setShareLockStatus(shareLock);
            }
        }
    }

    @Override
    public void onCommercialStatusChanged(CommercialStatusType commercialStatus) {
        HCLog.i(TAG, "onCommercialStatusChanged: " + commercialStatus);
        // Only a webinar host gets the resource-inactive prompt updated. It receives true when the
        // status is COMMERCIAL_STATUS_ACTIVATE and false for any other value, including null.
        if (mInMeetingView != null && ConfUIConfig.getInstance().isWebinarHost()) {
            mInMeetingView.updateResourceInactivePromptStatus(
                    CommercialStatusType.COMMERCIAL_STATUS_ACTIVATE == commercialStatus);
        }
    }

    @Override
    public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo showAttendeeInfo) {
        if (showAttendeeInfo != null) {
            handleAudienceInfoSizeChanged(showAttendeeInfo);
        }
    }

    @Override
    public void onConfIsAllowRenameChanged(boolean isAllow) {
        HCLog.i(TAG, "onConfIsAllowRenameChanged isAllow : " + isAllow);
        // The toast appears only when the foreground activity is an InMeetingActivity. A
        // rename-permission change while another screen is in front only logs.
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        if (mInMeetingView != null && activity instanceof InMeetingActivity) {
            String tips = isAllow
                    ? Utils.getResContext().getString(R.string.hwmconf_allow_participant_rename)
                    : Utils.getResContext().getString(R.string.hwmconf_not_allow_participant_rename);
            mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
        }
    }

    /**
     * A null speaker list is treated as empty, which passes an empty name as the tip.
     */
    private void handleSpeakersListNotify(SpeakerList set) {
        if (set != null) {
            setSpeakerBottomTips(set.getSpeakers());
        } else {
            setSpeakerBottomTips(Collections.emptyList());
        }
    }

    /**
     * The first speaker in the list becomes the tip, so list order decides who is shown. The name
     * is blanked while another participant is sharing. The view is still called with the empty
     * string rather than the update being skipped.
     */
    private void setSpeakerBottomTips(List<ConfSpeaker> speakers) {
        String currentSpeaker = "";
        if (speakers != null && !speakers.isEmpty()) {
            currentSpeaker = speakers.get(0).getName();
        }
        if (ConfShareUtil.isOtherSharing()) {
            currentSpeaker = "";
        }

        if (mInMeetingView != null) {
            mInMeetingView.setBottomTipsParams(currentSpeaker, 1, getMaxWidthOfBottomTips());
        }
    }

    private int getMaxWidthOfBottomTips() {
        // Width limit for the bottom tip: the screen's short edge minus 236 dp in pixels. For
        // example, a 1080 px short edge at density 3 gives 1080 - 708 = 372 px.
        return LayoutUtil.getScreenShortEdge(Utils.getResContext()) - DensityUtil.dp2px(236);
    }

    private void handleSelfHandsStatusChanged(boolean isHandsUp) {
        HCLog.i(TAG, " handleSelfHandsStatusChanged " + isHandsUp);
        if (mInMeetingView != null) {
            mInMeetingView.updateHandsBtn(isHandsUp);
        }
    }

    /**
     * Hosts and co-hosts get the hand-up tip rebuilt from the SDK's current hand-up info. Every
     * other role gets an empty tip with the same code 3 that setHandsUpBottomTips uses.
     */
    private void handleSelfRoleChanged(ConfRole confRole) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, "handleSelfRoleChanged mInMeetingView is null");
            return;
        }
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        if (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST) {
            ConfHandupInfo handupInfo = NativeSDK.getConfStateApi().getConfHandupInfo();
            handleHandsUpChanged(handupInfo);
        } else {
            mInMeetingView.setBottomTipsParams("", 3);
        }
        CommercialStatusType commercialStatusType = NativeSDK.getConfStateApi().getCommercialStatus();
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        // For any role other than host, ConfUIConfig.isChairMan() still holds the previous value,
        // because setChairMan runs further down. A true value here therefore means the user has
        // just stopped being host while sharing is locked, and a toast reports the share lock. The
        // wording depends on whether the conference supports share invitations.
        if (confRole != ConfRole.ROLE_HOST) {
            if (ConfUIConfig.getInstance().isChairMan() && ConfUIConfig.getInstance().isShareLocked()) {
                String tips;
                if (NativeSDK.getConfStateApi().getConfSupportInviteShare()) {
                    tips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_success);
                } else {
                    tips = Utils.getResContext().getString(
                        R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
                }
                mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
            }
            // A non-host in a webinar whose commercial status is inactive has the
            // resource-inactive dialog dismissed. A webinar host instead gets the prompt status
            // refreshed in the branch below.
            if (isWebinar && commercialStatusType == CommercialStatusType.COMMERCIAL_STATUS_INACTIVE) {
                mInMeetingView.dismissResourceInactivePromptDialog();
            }
        } else if (isWebinar) {
            mInMeetingView.updateResourceInactivePromptStatus(
                    commercialStatusType == CommercialStatusType.COMMERCIAL_STATUS_ACTIVATE);
        }
        // This must stay after the checks above, which read the previous value. Afterwards, open
        // dialogs are hidden and the tips and share button are rebuilt for the new role.
        ConfUIConfig.getInstance().setChairMan(confRole == ConfRole.ROLE_HOST);
        hideExtraDialog();
        initTipsLayout();
        initShareBtn();
    }

    private void handleHandsUpChanged(ConfHandupInfo handupInfo) {
        // Hand-up tips are only for hosts and co-hosts. The role is read from the SDK rather than
        // passed in; for other roles the call does nothing.
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean selfInfo = (role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST);
        if (!selfInfo) {
            return;
        }
        setHandsUpBottomTips(handupInfo);
    }

    /**
     * A null info or a zero count clears the tip and returns. With one raiser, the raiser's name
     * is shown within the width limit. With more, the count is formatted into the template, e.g. 3
     * fills the template with 3, and the width is WRAP_CONTENT. A negative count reaches the inner
     * else branch and shows an empty tip.
     */
    private void setHandsUpBottomTips(ConfHandupInfo handupInfo) {
        if (handupInfo == null || handupInfo.getHandupCount() == 0) {
            if (mInMeetingView != null) {
                mInMeetingView.setBottomTipsParams("", 3);
            }
            HCLog.e(TAG, "handupInfo is null or handupInfo.getHandupCount() is 0");
            return;
        }

        int num = handupInfo.getHandupCount();
        String name = handupInfo.getHandupName();
        HCLog.i(TAG, " setHandsUpBottomTips num: " + num + " name: " + StringUtil.formatName(name));
        if (mInMeetingView != null) {
            if (num > 0) {
                if (num > 1) {
                    // Locale.ROOT keeps the formatted count in ASCII digits whatever the device
                    // locale.
                    name = String.format(Locale.ROOT,
                            Utils.getResContext().getString(R.string.hwmconf_hand_up_tips_two), num);
                }
            } else {
                // do not show handup tips
                name = "";
            }
            mInMeetingView.setBottomTipsParams(name, 3,
                    num > 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : getMaxWidthOfBottomTips());
        }
    }

    private void processInterpretBar() {
        if (mInMeetingView == null) {
            HCLog.i(TAG, "mInMeetingView is null");
            return;
        }
        // Without self interpreter info the channel defaults to the original language, which hides
        // the bar.
        ConfSupportLanguageType listenChannel = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (interpreterInfo != null) {
            listenChannel = interpreterInfo.getListenChannel();
        }
        HCLog.i(TAG, "self listen channel: " + listenChannel);
        boolean needTip = listenChannel != ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        if (needTip) {
            // An unknown language code returns without changing the bar's text or visibility.
            LanguageModel language = LanguageManager.findLanguageByCode(listenChannel);
            if (language == null) {
                return;
            }
            // Custom languages show their abbreviation as text. Built-in ones pass null text
            // together with their in-meeting image id.
            String tipText = language.isCustom() ? language.getAbbreviation() : null;
            int imageId = language.getInMeetingImageId();
            mInMeetingView.setInterpretingTip(tipText, imageId);
            mInMeetingView.setInterpretingTipVisibility(View.VISIBLE);
        } else {
            mInMeetingView.setInterpretingTipVisibility(View.GONE);
        }
    }

    /**
     * Called on each role change to close the QoS panel, the popup dialog and the detail page.
     */
    private void hideExtraDialog() {
        if (mInMeetingView != null) {
            mInMeetingView.setQosVisibility(View.GONE);
            mInMeetingView.setPopupDialogHidden();
            mInMeetingView.setDetailPageVisibility(View.GONE);
        }
    }

    /**
     * The recording view is always refreshed. The interpretation bar is rebuilt only while
     * interpretation is open, and hidden outright otherwise.
     */
    private void initTipsLayout() {
        if (mInMeetingView != null) {
            mInMeetingView.setRecordingView();
            if (NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
                processInterpretBar();
            } else {
                mInMeetingView.setInterpretingTipVisibility(View.GONE);
            }
        }
    }

    /**
     * Webinars only; other conference types return after the log line. The toolbar menu is
     * reloaded, then the mic, camera, audience-join, share and chat buttons are refreshed from SDK
     * state. Meeting info is pushed only when the user can switch to audience, and the view is
     * re-initialised only when ConfUIConfig asks for a view switch. The audience size is always
     * refreshed through the strategy.
     */
    private void handleConfRoleChanged(ConfRole confRole) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleConfRoleChanged mInMeetingView is null ");
            return;
        }
        HCLog.i(TAG, " handleConfRoleChanged confRole: " + confRole);
        boolean webinarConf = (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR);
        if (!webinarConf) {
            return;
        }
        mInMeetingView.reloadToolbarMenu();
        // updateMicBtn receives the negation of getMicState().
        mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
        initCameraBtn();
        initAudienceJoinBtn();
        initShareBtn();
        initChatBtn();
        if (NativeSDK.getConfStateApi().getSelfCanSwitchToAudience()) {
            mInMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        }
        if (ConfUIConfig.getInstance().isNeedSwitchView()) {
            ConfRoleStrategyFactory.getStrategy().initView(mInMeetingView, false);
        }
        ShowAudienceSizeInfo showAudienceSizeInfo = NativeSDK.getConfStateApi().getAudienceSizeInfo();
        ConfRoleStrategyFactory.getStrategy().updateBeforeConfAudienceSize(mInMeetingView, showAudienceSizeInfo);
    }

    private void handleConfLockStateChanged(boolean isLock) {
        HCLog.i(TAG, " handleConfLockStateChanged " + isLock);
        if (mInMeetingView != null) {
            // The lock icon is visible only while the conference is locked, and removed from
            // layout otherwise.
            mInMeetingView.updateLockImageVisibility(isLock ? View.VISIBLE : View.GONE);
        }
    }

    private void handleShareLockStateChanged(boolean isLock) {
        HCLog.i(TAG, " handleShareLockStateChanged isLock: " + isLock);
        if (mInMeetingView != null) {
            mInMeetingView.setShareLockStatus(isLock);
            // On unlock, if the share channel is connected, the share button state is re-read from
            // the SDK sharing flag and the button is enabled. Locking only sets the lock status.
            if (!isLock && ShareConnectStatus.SHARE_CONNECTED_SUCCESS
                    == NativeSDK.getConfShareApi().getShareConnectStatus()) {
                mInMeetingView.updateShareBtn(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing());
                mInMeetingView.setShareBtnEnable(true);
            }
        }
    }

    private void handleBroadcastChangeNotify(boolean isBroadcast, int broadcastUserId, String broadcastName,
                                             int watchUserId) {
        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast: " + isBroadcast
                + " broadcastUserId: " + broadcastUserId
                + " broadcastName: " + StringUtil.formatName(broadcastName)
                + " watchUserId: " + watchUserId);
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleBroadcastChangeNotify mInMeetingView is null ");
            return;
        }
        // Audience members get no broadcast bottom tip. Other roles get the broadcast name with
        // code 5 or the cancel text with code 6. The strategy is notified for every role.
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        if (role != ConfRole.ROLE_AUDIENCE) {
            if (isBroadcast) {
                mInMeetingView.setBottomTipsParams(broadcastName, 5, getMaxWidthOfBottomTips());
            } else {
                String text = Utils.getResContext().getString(R.string.hwmconf_broadcast_cancel_tips);
                mInMeetingView.setBottomTipsParams(text, 6, getMaxWidthOfBottomTips());
            }
        }
        ConfRoleStrategyFactory.getStrategy().handleBroadcastChanged(mInMeetingView, isBroadcast);
    }

    private void handleRollCallChangeNotify(boolean isRollCalling, int rollCalledUserId, String rollCalledName,
                                            int watchUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling: " + isRollCalling
                + " rollCalledUserId: " + rollCalledUserId
                + " rollCalledName: " + StringUtil.formatName(rollCalledName)
                + " watchUserId: " + watchUserId);
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleRollCallChangeNotify mInMeetingView is null ");
            return;
        }
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // Self is detected by comparing the called user id with the SDK's self user id; a null
        // self info counts as not self.
        boolean isRollCallSelf = selfConstantInfo != null && selfConstantInfo.getUserId() == rollCalledUserId;
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        if (role != ConfRole.ROLE_AUDIENCE) {
            // Audience members get no roll-call tip. Other roles get handleRollCall while calling,
            // or the cancel text with code 8 when the call ends. The strategy is notified in all
            // cases.
            if (isRollCalling) {
                handleRollCall(role, isRollCallSelf, rollCalledName);
            } else {
                mInMeetingView.setBottomTipsParams(Utils.getResContext().getString(R.string.hwmconf_call_cancel),
                        8, getMaxWidthOfBottomTips());
            }
        }
        ConfRoleStrategyFactory.getStrategy().handleRollCallChanged(mInMeetingView, isRollCalling);
    }

    /**
     * Only a roll call of another user sets a tip: the called-by-host template filled with the
     * formatted name, code 7, within the width limit. A call of oneself sets no tip here.
     */
    private void handleRollCall(ConfRole role, boolean isRollCallSelf, String rollCalledName) {
        if (!isRollCallSelf) {
            String toastMsg = String.format(Utils.getResContext().getString(R.string.hwmconf_call_by_host),
                    StringUtil.formatContent(rollCalledName));
            mInMeetingView.setBottomTipsParams(toastMsg, 7, getMaxWidthOfBottomTips());
        }
    }

    private void handleAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
        if (mInMeetingView != null) {
            // Skipped when the view is null. The callback has already dropped null size info.
            ConfRoleStrategyFactory.getStrategy().updateBeforeConfAudienceSize(mInMeetingView, showAudienceSizeInfo);
        }
    }

    /**
     * Returns early on a null view, a null list, or when the invite bubble was already shown. The
     * bubble is shown only to a host who is the sole attendee (size 1). Setting the flag makes
     * later calls return early, so it appears once per ConfUIConfig state.
     */
    private void processAttendee(AttendeeList attendeeSet) {
        if (mInMeetingView == null || attendeeSet == null || ConfUIConfig.getInstance().isHasInviteBubbleShowed()) {
            return;
        }
        int attendees = attendeeSet.getAttendeeSize();
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (attendees == 1 && isHost) {
            HCLog.i(TAG, " processAttendee isHost and attendeeSize is 1");
            mInMeetingView.showParticipantInviteBubble();
            ConfUIConfig.getInstance().setHasInviteBubbleShowed(true);
        }
    }

    /**
     * The strategy receives the list first in every case. While ConfUIConfig marks a recall, a
     * multi-stream scan starts for the current pager tab and the flag is cleared, so the scan runs
     * once per recall.
     */
    private void processOnlineAttendee(AttendeeList attendeeSet) {
        ConfRoleStrategyFactory.getStrategy().processOnlineAttendee(mInMeetingView, attendeeSet);
        if (ConfUIConfig.getInstance().isRecall() && mInMeetingView != null) {
            HCLog.i(TAG, " processOnlineAttendee now is Recall ");
            int currentTabId = mInMeetingView.getViewPageCurrentItem();
            mInMeetingView.startMultiStreamScanRequest(currentTabId);
            ConfUIConfig.getInstance().setRecall(false);
        }
    }

    /**
     * Maps the stored preference id. Bullet screen shows only the bullet layout, chat bubble shows
     * only the bottom chat, and any other id hides both.
     */
    private void setChatRemindMethod(int chatMessageRemindId) {
        if (chatMessageRemindId == ChatMessageRemindType.BULLET_SCREEN.getId()) {
            mInMeetingView.setBulletScreenLayoutVisibility(View.VISIBLE);
            mInMeetingView.setBottomChatShow(false);
        } else if (chatMessageRemindId == ChatMessageRemindType.CHAT_BUBBLE.getId()) {
            mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            mInMeetingView.setBottomChatShow(true);
        } else {
            mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            mInMeetingView.setBottomChatShow(false);
        }
    }

    /**
     * Ignored when the view or the info is null. The audio title is set only for audio-only
     * conferences, using the conference subject.
     */
    private void handleConfDetailNotify(MeetingInfo confInfo) {
        HCLog.i(TAG, " handleConfDetailNotify ");
        if (mInMeetingView != null && confInfo != null) {
            mInMeetingView.updateConfInfo(confInfo);
            if (confInfo.getMediaType() == ConfMediaType.CONF_MEDIA_AUDIO) {
                mInMeetingView.setAudioConfTitle(confInfo.getConfSubject());
            }
        }
    }

    /**
     * Enabling sets the red-dot flag and shows the bubble only the first time, guarded by the
     * reminded flag. Disabling clears the red dot and hides the interpreting tip and the bubble,
     * but leaves the reminded flag set, so enabling again shows no bubble.
     */
    private void handleLanguageInterpretationStatusChanged(boolean isEnableLanguageInterpretation) {
        if (mInMeetingView != null) {
            if (isEnableLanguageInterpretation) {
                ConfUIConfig.getInstance().setShowInterpretRedDot(true);
                if (!ConfUIConfig.getInstance().isLanguageInterpretationReminded()) {
                    ConfUIConfig.getInstance().setLanguageInterpretationReminded(true);
                    mInMeetingView.showBubbleTips(Utils.getResContext().getString(
                            R.string.hwmconf_simultaneous_interpretation_in_multiple_language));
                }
            } else {
                ConfUIConfig.getInstance().setShowInterpretRedDot(false);
                mInMeetingView.setInterpretingTipVisibility(View.GONE);
                mInMeetingView.hideBubbleTips();
            }
        }
    }

    /**
     * The button is made visible first. A self share mode of not-supported locks it and returns.
     * Only when the share channel is connected does the button state change. While sharing,
     * updateShareBtn(true) runs without touching the lock. When not sharing, the conference share
     * lock is applied. The button is enabled in both cases; otherwise only a log line is written.
     */
    public void initShareBtn() {
        HCLog.i(TAG, " initShareBtn ");
        if (mInMeetingView != null) {
            mInMeetingView.setShareBtnVisibility(View.VISIBLE);

            ConfShareMode shareMode = NativeSDK.getConfStateApi().getSelfShareMode();
            if (shareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
                HCLog.i(TAG, "initShareBtn set share menu locked");
                mInMeetingView.setShareLockStatus(true);
                return;
            }

            if (ShareConnectStatus.SHARE_CONNECTED_SUCCESS == NativeSDK.getConfShareApi().getShareConnectStatus()) {
                if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                    mInMeetingView.updateShareBtn(true);
                } else {
                    mInMeetingView.updateShareBtn(false);
                    mInMeetingView.setShareLockStatus(NativeSDK.getConfStateApi().getConfIsShareLocked());
                }
                mInMeetingView.setShareBtnEnable(true);
            } else {
                HCLog.i(TAG, " initShareBtn run else");
            }
        }
    }

    /**
     * The button is enabled only when audience join is allowed and the conference is not paused.
     * For example, allowed but paused gives false.
     */
    public void initAudienceJoinBtn() {
        HCLog.i(TAG, " initAudienceJoinBtn ");
        if (mInMeetingView == null) {
            return;
        }
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        mInMeetingView.updateAudienceJoinBtn(isAllowAudienceJoin && !isConfPaused);
    }

    /**
     * Chat is enabled only when the meeting's IM group id parses to a positive long. Missing
     * meeting info or the 0 fallback of string2Long disables it. The chat menu then follows the
     * forbidden-chat flag.
     */
    public void initChatBtn() {
        HCLog.i(TAG, " initChatBtn ");
        if (mInMeetingView != null) {
            long groupId = 0;
            MeetingInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (confInfo != null) {
                groupId = StringUtil.string2Long(confInfo.getImGroupId(), 0);
            }
            mInMeetingView.setChatBtnEnable(groupId > 0);
            mInMeetingView.updateChatMenuStatus(NativeSDK.getConfStateApi().getConfIsForbiddenChat());
        }
    }

    /**
     * Without meeting info the conference is assumed to be video. Video conferences show the
     * camera button, shown as on when the camera device is DEVICE_ON, and disable it while
     * ConfUIConfig reports low video bandwidth. Other media types hide it.
     */
    public void initCameraBtn() {
        HCLog.i(TAG, " initCameraBtn ");
        if (mInMeetingView == null) {
            return;
        }
        boolean isVideoConf = true;
        MeetingInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confInfo != null) {
            isVideoConf = confInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }
        if (isVideoConf) {
            mInMeetingView.setCameraBtnVisibility(View.VISIBLE);
            mInMeetingView.updateCameraBtn(
                    NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
            mInMeetingView.setCameraBtnEnable(!ConfUIConfig.getInstance().isLowVideoBw());
        } else {
            mInMeetingView.setCameraBtnVisibility(View.GONE);
        }
    }

    /**
     * All state is read first, then one of three outcomes is chosen: chat hidden,
     * preference-driven display, or hidden because conference chat is not needed.
     */
    public void initChatMessageLayout() {
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isEnterWaitingRoom = NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom();
        boolean isWebinarConf = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;

        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        long groupId = 0;

        MeetingInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confInfo != null) {
            groupId = StringUtil.string2Long(confInfo.getImGroupId(), 0);
        }

        HCLog.i(TAG, "isConfPaused: " + isConfPaused + " isAudience: " + isAudience
                + " isAllowAudienceJoin: " + isAllowAudienceJoin
                + " isConfPaused: " + isConfPaused
                + " isEnterWaitingRoom: " + isEnterWaitingRoom
                + " imGroupId: " + groupId);

        // && binds tighter than ||, so chat is hidden when a webinar audience member may not join
        // and the webinar is not paused. It is also hidden, for any role, in the waiting room or
        // when there is no IM group (id 0).
        if (isWebinarConf && isAudience && !isAllowAudienceJoin && !isConfPaused || isEnterWaitingRoom
                || groupId == 0) {
            mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            mInMeetingView.setBottomChatShow(false);
        } else if (TupConfig.isNeedConfChat()) {
            if (mInMeetingView != null) {
                int chatMessageRemindId = PreferenceUtils.read("mjet_preferences",
                        "chat_message_remind", ChatMessageRemindType.BULLET_SCREEN.getId(),
                        mInMeetingView.getActivity());
                HCLog.i(TAG, "chatMessageRemindId: " + chatMessageRemindId);
                setChatRemindMethod(chatMessageRemindId);
            }
        } else {
            mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            mInMeetingView.setBottomChatShow(false);
        }
    }

}
