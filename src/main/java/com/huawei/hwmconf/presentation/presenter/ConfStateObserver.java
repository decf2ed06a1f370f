/*
 * Listens for conference state notifications from the native SDK and turns them into toasts,
 * dialogs, event bus posts and updates to the shared ConfUIConfig singleton. The single instance
 * registers itself with the SDK's conference state API when getInstance is first called, and from
 * then on the SDK calls the overridden handlers. Several handlers compare the incoming value with
 * the copy cached in ConfUIConfig before overwriting it, so their toast appears only on a real
 * change. For that reason the cache write has to come after the comparison. Invitations to open
 * the mic or camera are also passed to the float window manager when the meeting is shown as a
 * floating window.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.eventbus.AllowRenameState;
import com.huawei.hwmconf.presentation.eventbus.SpeakerState;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import org.greenrobot.eventbus.EventBus;

public class ConfStateObserver extends ConfStateNotifyCallback {
    private static final String TAG = ConfStateObserver.class.getSimpleName();

    /**
     * Lazy holder: the JVM initialises this nested class, and so builds and registers the
     * observer, only on the first getInstance call. Class initialisation guarantees a single
     * instance even when several threads call getInstance.
     */
    private static class ConfStateObserverHolder {
        private static final ConfStateObserver INSTANCE = new ConfStateObserver();
    }

    private ConfStateObserver() {
        init();
    }

    public static ConfStateObserver getInstance() {
        return ConfStateObserverHolder.INSTANCE;
    }

    private void init() {
        // Registering in the constructor means callbacks arrive from the moment the holder creates
        // the instance. No method in this class unregisters it.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(this);
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        // Caches the meeting type so that later handlers, such as onSelfRoleChanged, can read
        // webinar status from ConfUIConfig without asking the SDK.
        ConfUIConfig.getInstance().setConfType(meetingInfo.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL);
    }

    @Override
    public void onConfIsAllMutedChanged(boolean isAllMuted) {
        // The toast is suppressed within one second of the start time recorded in ConfUIConfig,
        // and only plain attendees see it. Example: a start time of 10000 ms and an event at 10800
        // ms give 800, which is not above 1000, so no toast is shown.
        if (System.currentTimeMillis() - ConfUIConfig.getInstance().getStartTime() > 1000 &&
                NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE) {
            boolean isAllowUnMute = NativeSDK.getConfStateApi().getConfIsAllowUnmute();
            // Picks one of three strings: muted but allowed to unmute, muted and not allowed to
            // unmute, or unmuted.
            String message = Utils.getResContext().getString(
                    isAllMuted ? (isAllowUnMute ?
                            R.string.hwmconf_all_mute_participant_can_unmute_toast :
                            R.string.hwmconf_all_mute_participant_can_not_unmute_toast) :
                            R.string.hwmconf_all_unmute_participant_toast);
            showToast(message, 2000);
        }
        // A pending invitation to open the mic is withdrawn whenever everyone is muted, whatever
        // the role or timing.
        if (isAllMuted) {
            handleCancelInviteOpenMicDialog();
        }
    }

    @Override
    public void onSelfAllowSpeakChanged(boolean isAllowSpeak) {
        // Only losing the right to speak shows a prompt; regaining it is silent.
        if (!isAllowSpeak) {
            showToast(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_disabled_mic_prompt), 5000);
        }
    }

    @Override
    public void onConfIsLockedChanged(boolean isLocked) {
        HCLog.i(TAG, " onConfIsLockedChanged isLocked: " + isLocked);
        // Audience members only get the cached lock flag updated, with no toast.
        if (ConfUIConfig.getInstance().isAudience()) {
            HCLog.i(TAG, " onConfIsLockedChanged audience not deal ");
            ConfUIConfig.getInstance().setConfLocked(isLocked);
            return;
        }

        // Compares with the cached flag before it is overwritten below, so a repeated notification
        // with the same value shows nothing.
        if (ConfUIConfig.getInstance().isConfLocked() != isLocked) {
            String message;
            if (isLocked) {
                message = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_been_lock_success);
            } else {
                message = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_been_unlock_success);
            }
            showToast(message, 2000);
        }
        ConfUIConfig.getInstance().setConfLocked(isLocked);
    }

    @Override
    public void onConfIsShareLockedChanged(boolean isShareLocked) {
        HCLog.i(TAG, " onConfIsShareLockedChanged isLocked: " + isShareLocked);
        if (ConfUIConfig.getInstance().isAudience()) {
            HCLog.i(TAG, " onConfIsShareLockedChanged audience not deal ");
            ConfUIConfig.getInstance().setShareLocked(isShareLocked);
            return;
        }
        String message;
        // When the meeting supports inviting others to share, only the message changes. Otherwise,
        // a participant who is neither host nor co-host and is currently sharing is stopped as
        // soon as sharing is locked, and a different locked message is used.
        if (NativeSDK.getConfStateApi().getConfSupportInviteShare()) {
            HCLog.i(TAG, " onConfIsShareLockedChanged getConfSupportInviteShare is true ");
            if (isShareLocked) {
                message = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_unallow_share_success);
            } else {
                message = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_allow_share_success);
            }
        } else {
            HCLog.i(TAG, " onConfIsShareLockedChanged getConfSupportInviteShare is false ");
            ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
            if (!isHostOrCoHost && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()
                    && isShareLocked) {
                NativeSDK.getConfShareApi().stopShare();
            }

            if (isShareLocked) {
                message = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
            } else {
                message = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_allow_share_success);
            }

        }
        // Unlike the lock handler, this toast is shown on every non-audience notification, even
        // when the value has not changed.
        showToast(message, 2000);
        ConfUIConfig.getInstance().setShareLocked(isShareLocked);
    }

    @Override
    public void onConfIsPausedChanged(boolean isPaused) {
        String tip;
        if (!isPaused) {
            tip = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_attendee_view_start);
        } else {
            tip = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_pause_attendee_view);
        }
        // The audience check here reads the role from the SDK rather than calling
        // ConfUIConfig.isAudience as the lock handlers do.
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        HCLog.i(TAG, " onConfIsPausedChanged isPaused: " + isPaused + " isAudience: " + isAudience);
        // When the meeting pauses, an audience member clears the joined flag and then leaves the
        // data conference.
        if (isAudience && isPaused) {
            DataConfManager.getIns().setDataConfJoined(false);
            DataConfManager.getIns().leaveDataConference();
        }
        boolean isWebinar = false;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // If the meeting info is null, the meeting is treated as not a webinar and no toast
        // appears.
        if (null != meetingInfo) {
            isWebinar = meetingInfo.getIsWebinar();
        }
        if (isWebinar && !isAudience) {
            showToast(tip, 5000);
        }
    }

    @Override
    public void onSelfInterpreterChanged(InterpreterInfo selfInterpreterInfo) {
        // Returns early unless interpretation is on and the info is present; in that case the
        // cached listen channel is left as it was.
        if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()
                || selfInterpreterInfo == null) {
            return;
        }
        LanguageModel language = LanguageManager.findLanguageByCode(selfInterpreterInfo.getListenChannel());
        // The toast needs both a known language for the channel and a channel that differs from
        // the cached one. The cache is updated afterwards even when the language is unknown.
        if (language != null && ConfUIConfig.getInstance().getSelfListenChannel()
                != selfInterpreterInfo.getListenChannel()) {
            String msg = String.format(Utils.getResContext().
                            getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_listen_channel),
                    language.getLanguageName());
            showToast(msg, 2000);
        }
        ConfUIConfig.getInstance().setSelfListenChannel(selfInterpreterInfo.getListenChannel());
    }

    @Override
    public void onConfIsSimuInterpretOpenedChanged(boolean isSimuInterpretOpened) {
        // Shown on every notification, with no comparison against earlier state.
        showToast(isSimuInterpretOpened
                ? Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_simultaneous_interpretation_enabled)
                : Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_host_end_interpretation), 2000);
    }

    @Override
    public void onConfIsAllowAudienceJoinChanged(boolean isAllowJoin) {
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        String tip;
        // The attendee view is announced as started only when audience joining is allowed and the
        // meeting is not paused. Example: allowed true with paused true gives the paused text.
        if (isAllowJoin && !isConfPaused) {
            tip = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_attendee_view_start);
        } else {
            tip = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_pause_attendee_view);
        }

        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        boolean isWebinar = false;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();

        if (null != meetingInfo) {
            isWebinar = meetingInfo.getIsWebinar();
        }
        if (isWebinar && !isAudience) {
            showToast(tip, 5000);
        }
    }

    @Override
    public void onSelfRoleChanged(ConfRole confRole) {
        // For host or co-host, the promotion toast appears only when the cached role differs, so a
        // repeated notification is silent. The co-host string replaces the default host string.
        if (confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST) {
            if (ConfUIConfig.getInstance().getConfRole() != confRole) {
                String toastTips = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_role_change_host);
                if (confRole == ConfRole.ROLE_COHOST) {
                    toastTips = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_you_are_co_host);
                }
                showToast(toastTips, 5000);
            }
        } else {
            // Moving to any other role stops an active share if sharing is locked. This matches
            // the share-lock handler, which exempts only host and co-host.
            if (ConfUIConfig.getInstance().isShareLocked()
                    && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                NativeSDK.getConfShareApi().stopShare();
            }

            // Depends on the previous role, so it must read the cache before setConfRole below
            // replaces it.
            if (ConfUIConfig.getInstance().getConfRole() == ConfRole.ROLE_COHOST) {
                showToast(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_host_have_rescinded_co_host), 5000);
            }
        }

        // Entering or leaving the audience role requests a view switch and resets both
        // window-switched flags; any other transition clears the switch request. The check needs
        // both the old cached role and the new one, so it runs before the cache is updated.
        if (ConfUIConfig.getInstance().getConfRole() == ConfRole.ROLE_AUDIENCE
                || confRole == ConfRole.ROLE_AUDIENCE) {
            ConfUIConfig.getInstance().setNeedSwitchView(true);
            ConfUIConfig.getInstance().setShareWindowSwitched(false);
            ConfUIConfig.getInstance().setWindowSwitched(false);
            HCLog.i(TAG, "reset ShareWindowSwitched while change role");
        } else {
            ConfUIConfig.getInstance().setNeedSwitchView(false);
        }
        ConfUIConfig.getInstance().setConfRole(confRole);
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        if (isWebinar) {
            // In a webinar, every role except host flags the inactive-account dialog to close.
            ConfUIConfig.getInstance().setCloseInactiveDialog(confRole != ConfRole.ROLE_HOST);
        }
    }

    @Override
    public void onAudienceListChanged(AttendeeList audienceSet) {
        // Acts only while the main video user is marked as a speaking audience member;
        // onMainVideoUserIdChanged sets that flag.
        if (ConfUIConfig.getInstance().isSpeakerAudience()) {
            if (audienceSet != null && audienceSet.getAttendeeInfos() != null
                    && !audienceSet.getAttendeeInfos().isEmpty()) {
                int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
                // The speaker stays valid if the main video user is in the list, has not left and
                // is allowed to speak. A null or empty list falls through to cancelling.
                for (AttendeeInfo audienceInfo : audienceSet.getAttendeeInfos()) {
                    if (audienceInfo != null && audienceInfo.getUserId() == userId
                            && audienceInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                            && audienceInfo.getAllowSpeaking()) {
                        //用户在容中，判断为端侧video主流上的观众为发言人
                        HCLog.i(TAG, "Audience list updated, current speaker is audience!");
                        return;
                    }
                }
            }
            // 容中没有找到该发言人，改为发言人取消
            ConfUIConfig.getInstance().setSpeakerAudience(false);
            // Subscribers to SpeakerState learn that the audience speaker has been cancelled.
            EventBus.getDefault().post(new SpeakerState(false));
        }

    }

    @Override
    public void onVideoAttendeeListChanged(AttendeeList attendeeSet) {
        printVideoAttendeeList(attendeeSet);
    }

    @Override
    public void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
        // Any non-null broadcast info clears the watch-lock user id; 0 is the cleared value, also
        // used in onMainVideoUserIdChanged.
        if (broadcastInfo != null) {
            //清理空白提示上锁id
            ConfUIConfig.getInstance().setWatchLockUserId(0);
        }
    }

    @Override
    public void onConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
        if (rollCallInfo != null) {
            //清理空白提示上锁id
            ConfUIConfig.getInstance().setWatchLockUserId(0);
            // The roll-call handling runs after the watch lock is cleared, and only for non-null
            // info.
            handleRollCallChangeNotify(rollCallInfo.getIsRollCalling(), rollCallInfo.getRollCalledUserId());
        }
    }

    @Override
    public void onWaitingListChanged(AttendeeList waitingInfoSet) {
        // The names are only logged. Any non-null list, even an empty one, sets the flag asking
        // for the waiting dialog.
        if (waitingInfoSet != null && waitingInfoSet.getAttendeeInfos() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (AttendeeInfo attendeeInfo : waitingInfoSet.getAttendeeInfos()) {
                stringBuilder.append(StringUtil.formatName(attendeeInfo.getName()) + " ");
            }
            HCLog.i(TAG, "onWaitingListChanged " + stringBuilder.toString());
            ConfUIConfig.getInstance().setNeedShowWaitingDialog(true);
        }
    }

    @Override
    public void onCommercialStatusChanged(CommercialStatusType statusType) {
        HCLog.i(TAG, " onCommercialStatusChanged statusType:" + statusType);
        // Only activation does anything; other status types are just logged. On activation the
        // inactive dialog is flagged to close, and webinar hosts also get a confirmation dialog.
        boolean isActivate = statusType == CommercialStatusType.COMMERCIAL_STATUS_ACTIVATE;
        if (isActivate) {
            ConfUIConfig.getInstance().setCloseInactiveDialog(true);
            if (ConfUIConfig.getInstance().isWebinarHost()) {
                ConfUI.getiBaseDailogHandle().confirmAlertDialog(Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_activated_webinar), false, null, Utils.getResContext());
            }
        }
    }

    @Override
    public void onMainVideoUserIdChanged(int userId) {
        HCLog.i(TAG, " OnMainVideoUserIdChanged userId: " + userId);
        // The watch lock is cleared when the main video moves to a user other than the locked one,
        // and kept when it stays on that user.
        if (ConfUIConfig.getInstance().getWatchLockUserId() != userId) {
            //注意空白提示上锁
            ConfUIConfig.getInstance().setWatchLockUserId(0);
        }
        // Records whether the new main video user is an audience member; an unknown user id gives
        // false. onAudienceListChanged later re-checks this flag against the audience list.
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        ConfUIConfig.getInstance().setSpeakerAudience(
                attendeeInfo != null && attendeeInfo.getRole() == ConfRole.ROLE_AUDIENCE);
    }

    /**
     * Every toast in this class uses the application as its context, so none of them depends on an
     * Activity.
     */
    private void showToast(String text, int time) {
        ToastBuilder.getInstance().setmContextReference(Utils.getApp()).
                setmText(text).setmDuration(time).showToast();
    }

    private void printVideoAttendeeList(AttendeeList attendeeSet) {
        // A null or empty list logs a warning, and null entries are skipped. Names pass through
        // StringUtil.formatName before they are logged.
        if (attendeeSet != null && attendeeSet.getAttendeeInfos() != null
                && !attendeeSet.getAttendeeInfos().isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" onVideoAttendeeListChanged size: ").append(attendeeSet.getAttendeeSize()).append(" ");
            for (AttendeeInfo attendeeInfo : attendeeSet.getAttendeeInfos()) {
                if (attendeeInfo == null) {
                    continue;
                }
                stringBuilder.append("[");
                stringBuilder.append("name: ").append(StringUtil.formatName(attendeeInfo.getName())).append(" ");
                stringBuilder.append("userId: ").append(attendeeInfo.getUserId());
                stringBuilder.append("]");
            }
            HCLog.i(TAG, stringBuilder.toString());
        } else {
            HCLog.w(TAG, " printVideoAttendeeList attendeeSet is empty ");
        }
    }

    @Override
    public void onAttendeeListChanged(AttendeeList attendeeList) {
        if (attendeeList != null) {
            ConfUIConfig.getInstance().setAttendeeSize(attendeeList.getAttendeeSize());
        }
    }

    @Override
    public void onSelfShareModeChanged(ConfShareMode confShareMode) {
        HCLog.i(TAG, "onSelfShareModeChanged " + confShareMode);
        // Sharing is stopped only when a share is in progress and the new mode forbids sharing.
        // The warning dialog attaches to the activity on top of the stack, and its button is
        // handled by ConfStateObserverDismissListener.
        if (confShareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE
                && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            HCLog.i(TAG, "Stop sharing cause share mode changed to MODE_NOT_SUPPORT_SHARE");
            NativeSDK.getConfShareApi().stopShare();
            ConfUI.getiBaseDailogHandle().promptDialog(Utils.getResContext().getString(
                    com.huawei.cloudlink.permission.R.string.hwmconf_swindle_warn),
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_shared_alarms),
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_conflict_i_know),
                    new ConfStateObserverDismissListener(this),
                    (Context) HCActivityManager.getActivityStack().peek());
        }
    }

    @Override
    public void onInviteOpenMicNotify(boolean isOpen, InviteOpenMicType inviteOpenMicType, int inviterUserId) {
        HCLog.i(TAG, "onInviteOpenMicNotify isOpen : " + isOpen + " inviteOpenMicType : " + inviteOpenMicType
                + " inviterUserId : " + inviterUserId);
        // A close request mutes the mic at once, whatever the invitation type.
        if (!isOpen) {
            NativeSDK.getDeviceMgrApi().muteMicrophone(true);
            return;
        }
        // A host gets the mic unmuted directly for any type except mute-all.
        if (isOpen && inviteOpenMicType != InviteOpenMicType.OPEN_MIC_MUTE_ALL
                && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            NativeSDK.getDeviceMgrApi().muteMicrophone(false);
            return;
        }
        // Otherwise the invitation is recorded only in audio or video float mode; outside float
        // mode nothing happens.
        if (isOpen && (FloatWindowsManager.getInstance().isAudioFloatMode()
                || FloatWindowsManager.getInstance().isVideoFloatMode())) {
            InviteOpenMicType curInviteOpenMicType = ConfUIConfig.getInstance().getInviteOpenMicType();
            // A common invitation never replaces one already stored, so a pending invitation of
            // any type is kept; other types overwrite it.
            if (curInviteOpenMicType != null && inviteOpenMicType == InviteOpenMicType.OPEN_MIC_COMMON) {
                HCLog.w(TAG, "Do not refresh InviteOpenMicType");
                return;
            }
            ConfUIConfig.getInstance().setInviterMicUserId(inviterUserId);
            ConfUIConfig.getInstance().setInviteOpenMicType(inviteOpenMicType);
            FloatWindowsManager.getInstance().setInviteOperateImageVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefuseOpenMicNotify(int userId) {
        // getAttendeeName falls back to a generic participant label when the user id is unknown.
        String message = String.format(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_reject_unmute_require),
                getAttendeeName(userId));
        showToast(message, 2000);
    }

    @Override
    public void onInviteOpenCameraNotify(boolean isOpen, int inviterUserId) {
        HCLog.i(TAG, "onInviteOpenCameraNotify isOpen : " + isOpen + " inviterUserId : " + inviterUserId);
        // Cached before branching, so both open and close requests are recorded.
        ConfUIConfig.getInstance().setInviteOpenCamera(isOpen);
        if (!isOpen) {
            NativeSDK.getDeviceMgrApi().openCamera(false);
            String message = String.format(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_host_close_video));
            showToast(message, 2000);
            return;
        }
        // An invitation to open the camera is recorded only if the camera is off and the meeting
        // is in a float window.
        if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_OFF &&
                (FloatWindowsManager.getInstance().isAudioFloatMode()
                        || FloatWindowsManager.getInstance().isVideoFloatMode())) {
            ConfUIConfig.getInstance().setInviterCameraUserId(inviterUserId);
            ConfUIConfig.getInstance().setInviteCamera(true);
            FloatWindowsManager.getInstance().setInviteOperateImageVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefuseOpenCameraNotify(int userId) {
        String message = String.format(Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_reject_open_video_require), getAttendeeName(userId));
        showToast(message, 2000);
    }

    @Override
    public void onConfIsAllowRenameChanged(boolean isAllow) {
        HCLog.i(TAG, "onConfIsAllowRenameChanged isAllow : " + isAllow);
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        // The delayed post happens only when the current activity is not an in-meeting one and
        // renaming has been disallowed. Allowing rename posts nothing.
        if (!(activity instanceof InMeetingBaseActivity)) {
            if (!isAllow) {
                // post the rename state with a short delay
                ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AllowRenameState(isAllow));
                    }
                }, 500);
            }
        }
    }

    /**
     * Returns the raw name without formatName, unlike the logging paths.
     */
    private String getAttendeeName(int userId) {
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        String attendeeName;
        if (attendeeInfo != null) {
            attendeeName = attendeeInfo.getName();
        } else {
            attendeeName = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_remote_participant);
        }
        return attendeeName;
    }

    private void handleRollCallChangeNotify(boolean isRollCalling, int rollCalledUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling: " + isRollCalling + " rollCalledUserId: " + rollCalledUserId);
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // Self is matched by user id from the constant info; if that info is null, the roll call
        // is treated as targeting someone else.
        boolean isRollCallSelf = selfConstantInfo != null
                && selfConstantInfo.getUserId() == rollCalledUserId;
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();

        // Audience members get no roll-call toast. A pending mic invitation is withdrawn when roll
        // call ends or targets someone else, and kept only while self is the one being called.
        if (selfRole != ConfRole.ROLE_AUDIENCE && isRollCalling) {
            handleRollCall(selfRole, isRollCallSelf);
        }
        if (!isRollCalling || !isRollCallSelf) {
            handleCancelInviteOpenMicDialog();
        }
    }

    private void handleRollCall(ConfRole selfRole, boolean isRollCallSelf) {
        // If self is called with the mic on, the informed toast is shown; if self is called with
        // the mic off, a toast is shown only to a host; if someone else is called, a toast is
        // shown only to a host. Every other case leaves the message empty. Example: an attendee
        // called with the mic off gets no toast.
        boolean micState = NativeSDK.getDeviceMgrApi().getMicState();
        boolean isHost = selfRole == ConfRole.ROLE_HOST;
        String toastMsg = "";
        if (isRollCallSelf) {
            if (micState) {
                toastMsg = Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_call_inform);
            } else if (isHost) {
                toastMsg = Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_participant_receive_given_floor_and_unmute);
            }
        } else {
            if (isHost) {
                toastMsg = Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_host_give_floor_to_participant);
            }
        }
        if (!TextUtils.isEmpty(toastMsg)) {
            showToast(toastMsg, 3000);
        }
    }

    /**
     * Hides the invitation dialog if the current activity is an in-meeting one that is showing it.
     * In float mode it also clears the stored invitation type before refreshing the float icon, so
     * the refresh sees the cleared type.
     */
    private void handleCancelInviteOpenMicDialog() {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity instanceof InMeetingBaseActivity &&
                ((InMeetingBaseActivity) activity).isInviteOpenMicDialogShowing()) {
            ((InMeetingBaseActivity) activity).hideInviteOpenMicDialog();
        }
        if (FloatWindowsManager.getInstance().isAudioFloatMode() ||
                FloatWindowsManager.getInstance().isVideoFloatMode()) {
            ConfUIConfig.getInstance().setInviteOpenMicType(null);
            FloatWindowsManager.getInstance().refreshInviteOperateImageVisibility();
        }
    }
}
