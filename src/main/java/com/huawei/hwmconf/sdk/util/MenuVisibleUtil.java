/*
 * Static checks that decide whether each action on a conference participant is offered. Each check
 * returns true or false from the local user's role, read from NativeSDK's conference-state API,
 * combined with the target AttendeeInfo and conference-wide settings such as media type,
 * local-record support or attendee counts. The class keeps no state besides its log tag, and every
 * call reads the SDK again, so a result holds only for that moment and must be recomputed when
 * roles or states change. A host may act on anyone, while a cohost is barred from some actions on
 * the host and, in several checks, on another cohost as well.
 */
package com.huawei.hwmconf.sdk.util;

import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.List;

public class MenuVisibleUtil {
    private static final String TAG = MenuVisibleUtil.class.getSimpleName();

    /**
     * The checks run in a fixed order and all must pass: the attendee is in the conference, the
     * conference supports client recording, self is host or cohost, the attendee has the recording
     * capability, the attendee is not self, and the attendee is neither host nor cohost. A null
     * attendee returns false.
     */
    public static boolean isLocalRecordMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        boolean isLocalRecord = false;
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean selfLocalRecord = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
        boolean isSupportLocal = false;
        // getConfLocalRecord() may return null. Support then stays false, which hides the item.
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            isSupportLocal = NativeSDK.getConfStateApi().getConfLocalRecord().getIsSupportClientRecord();
        }
        // 入会
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }
        // 支持客户端本地录制
        if (!isSupportLocal) {
            return false;
        }
        // 自己为主持人或者联席主持人
        if (!selfLocalRecord) {
            return false;
        }
        // 对方支持本地录制
        if (!attendeeInfo.getHasLocalRecordCapability()) {
            return false;
        }
        // 本端
        if (attendeeInfo.getIsSelf()) {
            return false;
        }
        // 与会者角色
        isLocalRecord = attendeeInfo.getRole() != ConfRole.ROLE_HOST
                && attendeeInfo.getRole() != ConfRole.ROLE_COHOST;
        return isLocalRecord;
    }

    /**
     * The attendee must use video, self must be host or cohost, and the conference must be a video
     * conference. After that, the item shows on one's own row in any state, but on other rows only
     * while that attendee is in the conference.
     */
    public static boolean isBroadcastMenuVisible(AttendeeInfo attendee) {
        if (attendee == null) {
            return false;
        }

        if (attendee.getConfMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return false;
        }
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isBroadcast = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
        if (!isBroadcast) {
            HCLog.e(TAG, "selfRole is not host or cohost:" + selfRole);
            return false;
        }

        // This defaults to true, so missing MeetingInfo does not hide the item; only a known
        // non-video media type blocks it.
        boolean isVideoConf = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }
        if (!isVideoConf) {
            HCLog.e(TAG, "current conf is not video conf in BroadcastOrCancelMenu");
            return false;
        }

        return (attendee.getIsSelf() || attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
    }

    /**
     * The item shows only on one's own row, and only when self is neither host nor cohost. For
     * example, a plain attendee sees it on their own row, but a host never sees it. The attendee
     * is dereferenced without a null check whenever self is not host or cohost.
     */
    public static boolean isHandsUpMenuVisible(AttendeeInfo attendee) {
        boolean isHandsUp = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST
                || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        if (!isHandsUp && attendee.getIsSelf()) {
            return true;
        }
        return false;
    }

    /**
     * The item never shows on one's own row. Otherwise a host sees it for anyone, and a cohost
     * sees it only for attendees who are neither host nor cohost. In both cases the attendee must
     * be in the conference or still being called.
     */
    public static boolean isHangUpMenuVisible(AttendeeInfo attendee) {
        boolean isCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (attendee.getIsSelf()) {
            return false;
        }
        // Example: a cohost looking at another cohost who is in the conference gets false, because
        // the role clause fails; a host looking at the same attendee gets true.
        return (isHost || (isCoHost && !(attendee.getRole() == ConfRole.ROLE_HOST || attendee.getRole() == ConfRole.ROLE_COHOST))) &&
                (attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF
                        || attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING);

    }

    /**
     * Only attendees who are in the conference qualify. One's own row always shows the item. For
     * anyone else, self must be host, or cohost with a target who is not the host; a cohost target
     * is allowed.
     */
    public static boolean isMuteMenuVisible(AttendeeInfo mAttendeeInfo) {
        boolean isCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        ConfRole stateParticipantRole = mAttendeeInfo.getRole();
        boolean isInConf = mAttendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
        if (!isInConf) {
            return false;
        }
        boolean isMyselfVisible = mAttendeeInfo.getIsSelf();
        boolean isHostOrCohostVisible = (isHost) || (isCoHost && stateParticipantRole != ConfRole.ROLE_HOST);
        // Any role other than audience passes here. An audience member passes only when
        // getAllowSpeaking() is true.
        boolean isAudienceVisible = stateParticipantRole != ConfRole.ROLE_AUDIENCE || mAttendeeInfo.getAllowSpeaking();
        // One's own row skips the role and audience checks, but not the in-conference check above.
        return (isAudienceVisible && isHostOrCohostVisible) || isMyselfVisible;
    }

    /**
     * The item appears for another attendee who has left, when self is host or cohost, and only if
     * no entry in the video attendee list has the same number.
     */
    public static boolean isRecallMenuVisible(AttendeeInfo attendee) {
        boolean isCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        boolean isHostOrCoHost = isHost || isCoHost;
        if (attendee.getIsSelf()) {
            return false;
        }
        if (attendee.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            return false;
        }
        if (!isHostOrCoHost || existMultiTerminal(attendee)) {
            return false;
        }
        return true;
    }

    /**
     * This is a linear scan of the video attendee list that compares getNumber() with equals, and
     * null entries are skipped. A null or empty list yields false, which lets the recall item
     * show.
     */
    private static boolean existMultiTerminal(AttendeeInfo attendeeInfo) {
        List<AttendeeInfo> mVideoAttendeeList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (mVideoAttendeeList == null || mVideoAttendeeList.isEmpty()) {
            return false;
        }
        AttendeeInfo mAttendeeInfo;
        int size = mVideoAttendeeList.size();
        for (int k = 0; k < size; k++) {
            mAttendeeInfo = mVideoAttendeeList.get(k);
            if (mAttendeeInfo == null) {
                continue;
            }
            if (mAttendeeInfo.getNumber().equals(attendeeInfo.getNumber())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The item shows only on one's own row, and only when self is host or the conference reports
     * that it has no host.
     */
    public static boolean isChairmanMenuVisible(AttendeeInfo attendee) {
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        return (attendee.getIsSelf() && (isHost || !NativeSDK.getConfStateApi().getConfHasHost()));
    }

    /**
     * This uses the same role rule as hang-up, with no condition on the attendee's state, so it
     * can also show for attendees who have left.
     */
    public static boolean isRemoveMenuVisible(AttendeeInfo attendee) {
        boolean isCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (attendee.getIsSelf()) {
            return false;
        }
        return isHost || (isCoHost && !(attendee.getRole() == ConfRole.ROLE_HOST || attendee.getRole() == ConfRole.ROLE_COHOST));
    }

    /**
     * The attendee must be in the conference. One's own row always qualifies; other rows need a
     * host, or a cohost looking at someone who is neither host nor cohost.
     */
    public static boolean isRenameMenuVisible(AttendeeInfo attendee) {
        boolean isCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (attendee.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }
        if (attendee.getIsSelf()) {
            return true;
        }
        return isHost || (isCoHost && !(attendee.getRole() == ConfRole.ROLE_HOST
                || attendee.getRole() == ConfRole.ROLE_COHOST));
    }

    /**
     * The attendee must use video, and the conference must pass isAddWatchItem. Then the item
     * shows on one's own row in any state, or on other rows while that attendee is in the
     * conference.
     */
    public static boolean isSelectWatchMenuVisible(AttendeeInfo attendee) {
        if (attendee == null) {
            return false;
        }
        HCLog.i(TAG, "AttendeeInfo in SelectWatch Menu:" + attendee.toString());
        if (attendee.getConfMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return false;
        }
        if (!isAddWatchItem()) {
            return false;
        }

        return (attendee.getIsSelf() || attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
    }

    /**
     * Whether the conference is a video conference with more than two attendees.
     */
    private static boolean isAddWatchItem() {
        // This defaults to true when MeetingInfo is missing, so in that case only the attendee
        // count can block the item.
        boolean isVideoConf = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }

        // The count stays 0 when size info is null, which fails the greater-than-two test below.
        int attendeeNumber = 0;
        AttendeeSizeInfo attendeeSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSize != null) {
            int videoSize = attendeeSize.getVideoAttendeeSize();
            int audioSize = attendeeSize.getAudioAttendeeSize();
            attendeeNumber = videoSize + audioSize;
        }

        // Example: 2 video attendees plus 1 audio attendee makes 3, which passes; 1 plus 1 makes
        // 2, which does not.
        return attendeeNumber > 2 && isVideoConf;
    }

    /**
     * Other, unknown, PSTN and third-party device types never get the item. Any other device type
     * needs self to be host, the attendee to be someone else, and that attendee to be in the
     * conference.
     */
    public static boolean isSetChairmanMenuVisible(AttendeeInfo attendee) {
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        ClientDeviceType deviceType = attendee.getClientDeviceType();
        if (deviceType == ClientDeviceType.CLIENT_DEVICE_OTHER
                || deviceType == ClientDeviceType.CLIENT_DEVICE_UNKNOWN
                || deviceType == ClientDeviceType.CLIENT_DEVICE_PSTN
                || deviceType == ClientDeviceType.CLIENT_DEVICE_TYPE_THIRD) {
            return false;
        }

        return isHost && !attendee.getIsSelf() &&
                attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
    }

    /**
     * Only the host sees this item, and only for attendees who have not left. The attendee and the
     * conference must both allow cohosts. Current cohosts are included alongside ordinary
     * attendees.
     */
    public static boolean isCoHostMenuVisible(AttendeeInfo attendee) {
        if (attendee == null) {
            return false;
        }

        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (attendee.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            return false;
        }

        // 当前与会者是否支持设为联席主持人
        boolean enableSetCoHost = attendee.getCanBeSetAsCohost()
                && NativeSDK.getConfStateApi().getConfSupportCohost()
                && (attendee.getRole() == ConfRole.ROLE_ATTENDEE
                || attendee.getRole() == ConfRole.ROLE_COHOST);
        if (isHost && enableSetCoHost) {
            return true;
        }
        return false;
    }

    /**
     * The conference must report server type RTC, and self must be host or cohost, as checked by
     * isMoreMenuVisible.
     */
    public static boolean isEnableWaitingRoomVisible() {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean canEnableWaitingRoom = meetingInfo != null && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.RTC;
        return canEnableWaitingRoom && isMoreMenuVisible();
    }

    /**
     * True only when self is host or cohost.
     */
    public static boolean isMoreMenuVisible() {
        boolean isCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        return isHost || isCoHost;
    }

    /**
     * isOpenCamera chooses which policy pair is checked below. The attendee must use video and be
     * in the conference.
     */
    public static boolean isStartCameraMenuVisible(AttendeeInfo attendee, boolean isOpenCamera) {
        if (attendee == null) {
            return false;
        }
        if (attendee.getConfMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return false;
        }

        if (attendee.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }

        // On one's own row, any local camera status other than DEVICE_NONE shows the item at once,
        // skipping the policy and role checks below.
        if (attendee.getIsSelf() && NativeSDK.getDeviceMgrApi().getCameraState() != DeviceStatus.DEVICE_NONE) {
            return true;
        }

        // An unknown camera state counts as having no camera, so the item is hidden.
        boolean isCameraExist = (attendee.getCameraState() != ParticipantCameraState.PARTICIPANT_CAMERA_STATE_NO_CAMERA
                && attendee.getCameraState() != ParticipantCameraState.PARTICIPANT_CAMERA_STATE_UNKNOW);
        if (!isCameraExist) {
            return false;
        }
        boolean isInviteOpenCamera =
                (USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getInviteOpenCamera() == 1);
        boolean isForceCloseCamera =
                (USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getForceCloseCamera() == 1);
        boolean supportInviteCamera = NativeSDK.getConfStateApi().getSupportInviteCamera();
        boolean enableForceCloseCamera = NativeSDK.getConfStateApi().getEnableForceCloseCamera();
        // When the camera is on, force-close support plus the force-close switch must be
        // present. When it is off, the invite-camera capability plus the invite-open switch must
        // be present. Either switch is on only when it equals 1.
        boolean isTabletLockLimit = isOpenCamera ? (enableForceCloseCamera && isForceCloseCamera) :
                (supportInviteCamera && isInviteOpenCamera);
        if (!isTabletLockLimit) {
            return false;
        }

        // Roles are checked last. A cohost may act on another cohost but not on the host.
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        if (selfRole == ConfRole.ROLE_HOST) {
            return true;
        }

        return selfRole == ConfRole.ROLE_COHOST &&
                attendee.getRole() != ConfRole.ROLE_HOST;
    }
}
