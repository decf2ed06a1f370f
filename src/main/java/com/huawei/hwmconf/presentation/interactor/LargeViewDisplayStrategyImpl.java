/*
 * Works out a layered layout for a large view and an optional small view each time a factor event
 * arrives, and reports the previous and new layouts to one registered callback. The synchronized
 * event handler first updates the tracked remote user id or own participant id, then
 * confirmDisplayMode builds the layout. The first layer picks one or two views from call or
 * conference state and the picture-in-picture setting. A single local status then decides which
 * view shows local or remote content, and from it the layers for media kind, content and change
 * are derived. The change flags are cleared only after a complete layout has been delivered.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;
import com.huawei.hwmconf.presentation.model.SubDisplayMode;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

/**
 * create large view mode by factor
 */
public class LargeViewDisplayStrategyImpl implements LargeViewDisplayStrategy {
    private static final String TAG = LargeViewDisplayStrategyImpl.class.getSimpleName();

    /**
     * Last layout delivered to the callback, passed back as the previous layout on the next
     * change; null before the first delivery and again after MODE_VIEW_INIT.
     */
    private LargeViewDisplayMode preDisplayMode = null;

    /**
     * Single listener; when it is null, layouts are still computed and stored in preDisplayMode
     * but nobody is notified.
     */
    private DisplayModeChangeCallBack modeChangeCallback = null;

    /**
     * Remote user id last carried by an Integer event payload; it starts at 0, and
     * getSecondLayerRemoteMode queries that id until an event supplies another.
     */
    private int mRemoteUserId = 0;

    /**
     * True when the latest Integer event named a different remote user than before; it drives the
     * CHANGE/SAME value of whichever view shows remote content.
     */
    private boolean isRemoteContentChanged = false;

    /**
     * Own user id, fetched once from the SDK and cached once non-zero, so later attendee updates
     * skip the lookup.
     */
    private int selfParticipantId = 0;

    /**
     * Set only by the attendee update that first resolves the own id; it drives the CHANGE/SAME
     * value of whichever view shows local content.
     */
    private boolean isLocalContentChanged = false;

    /**
     * update Factor Event
     *
     * @param eventType event type
     * @param obj       any param
     */
    @Override
    public void updateFactorEvent(FactorEventType eventType, Object obj) {
        HCLog.i(TAG, "updateFactorEvent start.");
        // All state changes happen inside the synchronized handler, so this entry point can be
        // called from any thread without interleaving two layout computations.
        handleFactorEvent(eventType, obj);
    }

    @Override
    public void setDisplayModeChangeCallback(DisplayModeChangeCallBack modeChangeListener) {
        // Replaces any previous listener rather than adding one.
        this.modeChangeCallback = modeChangeListener;
    }

    /**
     * Synchronized because the fields and preDisplayMode are read and written across the whole
     * computation; every handled event ends in a full recomputation, and only unknown types return
     * early.
     */
    private synchronized void handleFactorEvent(FactorEventType eventType, Object obj) {
        HCLog.i(TAG, "handleFactorEvent start. type = " + eventType + ", obj = " + obj);

        switch (eventType) {
            case MODE_VIEW_INIT:
                // Dropping the stored layout makes the next callback receive null as the previous
                // layout, so the view is laid out from scratch.
                preDisplayMode = null;
                break;
            case MODE_WATCH_NOTIFY:
            case MODE_REMOTE_NAME_CHANGED:
            case MODE_REMOTE_MUTE_CHANGED:
            case MODE_WINDOW_SWITCH:
            case MODE_COVER_IMAGE_CHANGED:
                // Payloads that are not Integer, including null, leave the remote id and its
                // change flag untouched; the layout is still recomputed.
                if (obj instanceof Integer) {
                    int remoteUserId = (int) obj;
                    checkRemoteUserId(remoteUserId);
                }
                break;
            case MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED:
            // These events change nothing here; they only trigger a recomputation against the
            // current SDK state.
            case MODE_P2P_OR_VIDEO_SWITCHED:
                break;
            case MODE_ONLINE_ATTENDEE_UPDATE:
                handleAttendeeUpdate();
                break;
            default:
                HCLog.e(TAG, "unknown event, so return");
                // Unknown event types skip the recomputation entirely, so the callback is not
                // invoked.
                return;
        }
        confirmDisplayMode();
    }

    private void checkRemoteUserId(int newRemoteUserId) {
        // For example, with a stored id of 0 an event carrying 12 sets the flag and stores 12,
        // while a second event carrying 12 clears the flag.
        if (mRemoteUserId != newRemoteUserId) {
            isRemoteContentChanged = true;
            mRemoteUserId = newRemoteUserId;
        } else {
            isRemoteContentChanged = false;
        }
    }

    private void confirmDisplayMode() {
        HCLog.i(TAG, "confirmDisplayMode start.");

        LargeViewDisplayMode curDisplayMode = new LargeViewDisplayMode();

        FirstLayerMode firstLayerMode = getFirstLayerMode();
        HCLog.i(TAG, "confirmDisplayMode firstLayerMode = " + firstLayerMode);
        curDisplayMode.setFirstLayerMode(firstLayerMode);
        // The local status is computed once and shared by the second, third and fourth layers so
        // they all agree on which view holds local content; computing it can also undo a window
        // switch and start a watch request.
        SubDisplayMode<ContentDisplayMode> localStatus = getLocalStatus();

        SubDisplayMode<SecondLayerMode> secondLayerMode = getSecondLayerMode(firstLayerMode, localStatus);
        // On a null layer nothing is reported, and preDisplayMode and both change flags stay as
        // they were for the next event.
        if (secondLayerMode == null) {
            HCLog.i(TAG, "confirmDisplayMode getSecondLayerMode error, return.");
            return;
        }
        curDisplayMode.setSecondLayerMode(secondLayerMode);

        SubDisplayMode<ContentDisplayMode> thirdLayerMode = getThirdLayerMode(firstLayerMode, localStatus);
        if (thirdLayerMode == null) {
            HCLog.i(TAG, "confirmDisplayMode getThirdLayerMode error, return.");
            return;
        }
        curDisplayMode.setThirdLayerMode(thirdLayerMode);

        SubDisplayMode<FourthLayerMode> fourLayerMode = getFourthLayerMode(firstLayerMode, localStatus);
        if (fourLayerMode == null) {
            HCLog.i(TAG, "confirmDisplayMode getFourthLayerMode error, return.");
            return;
        }
        curDisplayMode.setFourthLayerMode(fourLayerMode);

        if (modeChangeCallback != null) {
            // The callback sees the old layout before it is replaced, so it can compare the two.
            modeChangeCallback.onDisplayModeChanged(preDisplayMode, curDisplayMode);
        }
        preDisplayMode = curDisplayMode;
        // Clearing both flags after delivery means the next event reports SAME for each view
        // unless its content changes again.
        isLocalContentChanged = false;
        isRemoteContentChanged = false;
    }

    /**
     * With a call, two views are used only when the call is connected and picture-in-picture is
     * on. Otherwise the conference must be connected, picture-in-picture on and more than one
     * attendee counted.
     */
    private FirstLayerMode getFirstLayerMode() {
        HCLog.i(TAG, "confirmFirstLayerMode start.");
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isOpenPip = ConfUIConfig.getInstance().isOpenPip();
        HCLog.i(TAG, "confirmFirstLayerMode isCallExist = " + isCallExist + ", isOpenPip = " + isOpenPip);
        if (isCallExist) {
            HCLog.i(TAG, "confirmFirstLayerMode isCallConnected = "
                    + PrivateNativeSDK.getPrivateCallApi().isCallConnected());
            if (PrivateNativeSDK.getPrivateCallApi().isCallConnected() && isOpenPip) {
                return FirstLayerMode.MODE_LARGE_AND_SMALL;
            } else {
                return FirstLayerMode.MODE_ONLY_LARGE;
            }
        }

        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        // A missing size result counts as zero video attendees.
        int onlineAttendCount = attendeeSizeInfo == null ? 0 : attendeeSizeInfo.getVideoAttendeeSize();
        // A speaker audience member counts as one more attendee; for example, 1 video attendee
        // plus this adjustment gives 2, which is enough for two views.
        onlineAttendCount = ConfUIConfig.getInstance().isSpeakerAudience() ? onlineAttendCount + 1 :
                onlineAttendCount;

        boolean isConfConnected = NativeSDK.getConfStateApi().getConfIsConnected();
        HCLog.i(TAG, "confirmFirstLayerMode isConfConnected = "
                + isConfConnected + ", onlineAttendCount = " + onlineAttendCount);
        if (isConfConnected && onlineAttendCount > 1 && isOpenPip) {
            return FirstLayerMode.MODE_LARGE_AND_SMALL;
        } else {
            return FirstLayerMode.MODE_ONLY_LARGE;
        }
    }

    private SubDisplayMode<SecondLayerMode> getSecondLayerMode(FirstLayerMode firstLayerMode,
                                                               SubDisplayMode<ContentDisplayMode> localStatus) {
        HCLog.i(TAG, "getSecondLayerMode start. firstLayerMode = " + firstLayerMode
                + ", localStatus: largeViewMode = " + localStatus.getLargeViewMode() + ", smallViewMode = " +
                localStatus.getSmallViewMode());

        // Dispatches on the view count; the two helpers differ only in whether the small view gets
        // a media kind or MODE_DISPLAY_NULL.
        if (firstLayerMode == FirstLayerMode.MODE_ONLY_LARGE) {
            return getModeForOnlyLarge(localStatus);
        } else if (firstLayerMode == FirstLayerMode.MODE_LARGE_AND_SMALL) {
            return getModeForLargeAndSmall(localStatus);
        } else {
            HCLog.i(TAG, "getSecondLayerMode FirstLayerMode is out of define, return null.");
            return null;
        }
    }

    private SubDisplayMode<ContentDisplayMode> getThirdLayerMode(FirstLayerMode firstLayerMode,
                                                                 SubDisplayMode<ContentDisplayMode> localStatus) {
        HCLog.i(TAG, "getThirdLayerMode start. firstLayerMode = " +
                firstLayerMode + ", localStatus: largeViewMode = "
                + localStatus.getLargeViewMode() + ", smallViewMode = "
                + localStatus.getSmallViewMode());
        SubDisplayMode<ContentDisplayMode> thirdLayerMode = new SubDisplayMode<>();
        // With a single view the large view keeps its local-status content and the small view is
        // forced to MODE_DISPLAY_NULL, whatever local status put there.
        if (firstLayerMode == FirstLayerMode.MODE_ONLY_LARGE) {
            thirdLayerMode.setLargeViewMode(localStatus.getLargeViewMode());
            thirdLayerMode.setSmallViewMode(ContentDisplayMode.MODE_DISPLAY_NULL);
            return thirdLayerMode;
        } else if (firstLayerMode == FirstLayerMode.MODE_LARGE_AND_SMALL) {
            // With two views the local status object itself is returned as the third layer, not a
            // copy.
            return localStatus;
        } else {
            HCLog.i(TAG, "getThirdLayerMode FirstLayerMode is out of define, return null.");
            return null;
        }
    }

    private SubDisplayMode<FourthLayerMode> getFourthLayerMode(FirstLayerMode firstLayerMode,
                                                               SubDisplayMode<ContentDisplayMode> localStatus) {
        HCLog.i(TAG, "getFourthLayerMode start. firstLayerMode = " +
                firstLayerMode + ", localStatus: largeViewMode = "
                + localStatus.getLargeViewMode() + ", smallViewMode = "
                + localStatus.getSmallViewMode() + ", isRemoteContentChanged = " + isRemoteContentChanged);
        SubDisplayMode<FourthLayerMode> fourthLayerMode = new SubDisplayMode<>();
        // Each view takes the change flag of the content it shows, remote content using
        // isRemoteContentChanged and local content using isLocalContentChanged. For example, with
        // remote content in the large view and a new remote id, the large view is CHANGE and the
        // small view SAME.
        if (firstLayerMode == FirstLayerMode.MODE_ONLY_LARGE) {
            // Any large-view content other than MODE_REMOTE, here MODE_LOCAL, falls back to the
            // local flag.
            if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_REMOTE) {
                fourthLayerMode.setLargeViewMode(
                        isRemoteContentChanged ? FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
            } else {
                fourthLayerMode.setLargeViewMode(
                        isLocalContentChanged ? FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
            }
            fourthLayerMode.setSmallViewMode(FourthLayerMode.MODE_DISPLAY_NULL);
            return fourthLayerMode;
        } else if (firstLayerMode == FirstLayerMode.MODE_LARGE_AND_SMALL) {
            if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_REMOTE) {
                fourthLayerMode.setLargeViewMode(isRemoteContentChanged ?
                        FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
                fourthLayerMode.setSmallViewMode(isLocalContentChanged ?
                        FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
            } else {
                fourthLayerMode.setLargeViewMode(isLocalContentChanged ?
                        FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
                fourthLayerMode.setSmallViewMode(isRemoteContentChanged ?
                        FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
            }
            return fourthLayerMode;
        } else {
            HCLog.i(TAG, "getThirdLayerMode FirstLayerMode is out of define, return null.");
            return null;
        }
    }

    /**
     * Decides which content fills each view. Inside a call, a connected call gives the two-view
     * arrangement and an unconnected one local only. Outside a call, a connected conference with
     * two or more attendees gives the two-view arrangement, and otherwise local content only.
     */
    private SubDisplayMode<ContentDisplayMode> getLocalStatus() {
        HCLog.i(TAG, "getLocalStatus start.");
        SubDisplayMode<ContentDisplayMode> localStatus = new SubDisplayMode<>();
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isSwitch = ConfUIConfig.getInstance().isWindowSwitched();
        boolean needResetRemoteWatchStream = false;
        if (isCallExist) {
            HCLog.i(TAG, "getLocalStatus isCallExist = true, isCallConnected = "
                    + PrivateNativeSDK.getPrivateCallApi().isCallConnected()
                    + ", isSwitch = " + isSwitch);
            if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
                setLocalStatusWhenMoreThan2(localStatus);
            } else {
                setLocalStatusWhenNotConnected(localStatus);
            }
        } else {
            boolean isConfConnected = NativeSDK.getConfStateApi().getConfIsConnected();
            HCLog.i(TAG, "getLocalStatus isCallExist = false, isConfConnected = "
                    + isConfConnected + ", isSwitch = " + isSwitch);
            if (isConfConnected) {
                AttendeeSizeInfo sizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
                int attendCount = sizeInfo == null ? 0 : sizeInfo.getVideoAttendeeSize();
                attendCount = ConfUIConfig.getInstance().isSpeakerAudience() ? attendCount + 1 : attendCount;
                HCLog.i(TAG, "getLocalStatus isCallExist = false, attendCount = " + attendCount);
                // With fewer than two attendees there is no remote content to show, so local
                // content fills the large view and any earlier window switch is undone.
                if (attendCount < 2) {
                    if (isSwitch) {
                        ConfUIConfig.getInstance().setWindowSwitched(false);
                        // The watch request is deferred until after the status is built so it runs
                        // at most once per computation.
                        needResetRemoteWatchStream = true;
                    }
                    localStatus.setLargeViewMode(ContentDisplayMode.MODE_LOCAL);
                    localStatus.setSmallViewMode(ContentDisplayMode.MODE_DISPLAY_NULL);
                } else {
                    setLocalStatusWhenMoreThan2(localStatus);
                }
            } else {
                setLocalStatusWhenNotConnected(localStatus);
            }
        }
        // Runs only when a switch was just reset, asking RemoteViewWatchStrategy to watch at high
        // resolution again.
        if (needResetRemoteWatchStream) {
            HCLog.i(TAG, "WindowSwitched from true to false");
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }
        return localStatus;
    }

    /**
     * Local content in the large view and nothing in the small view, used whenever the call or
     * conference is not connected.
     */
    private void setLocalStatusWhenNotConnected(SubDisplayMode<ContentDisplayMode> localStatus) {
        localStatus.setLargeViewMode(ContentDisplayMode.MODE_LOCAL);
        localStatus.setSmallViewMode(ContentDisplayMode.MODE_DISPLAY_NULL);
    }

    private void setLocalStatusWhenMoreThan2(SubDisplayMode<ContentDisplayMode> localStatus) {
        // A user window switch puts local content in the large view and remote content in the
        // small view; by default the remote content is large.
        if (ConfUIConfig.getInstance().isWindowSwitched()) {
            localStatus.setLargeViewMode(ContentDisplayMode.MODE_LOCAL);
            localStatus.setSmallViewMode(ContentDisplayMode.MODE_REMOTE);
        } else {
            localStatus.setLargeViewMode(ContentDisplayMode.MODE_REMOTE);
            localStatus.setSmallViewMode(ContentDisplayMode.MODE_LOCAL);
        }
    }

    /**
     * Only the large view gets a media kind, queried from the local or remote side to match its
     * content; the small view is always MODE_DISPLAY_NULL.
     */
    private SubDisplayMode<SecondLayerMode> getModeForOnlyLarge(SubDisplayMode<ContentDisplayMode> localStatus) {
        HCLog.i(TAG, "getModeForOnlyLarge start.");
        SubDisplayMode<SecondLayerMode> secondLayerMode = new SubDisplayMode<>();
        SecondLayerMode largeViewMode;

        if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_LOCAL) {
            largeViewMode = getSecondLayerLocalMode();
            secondLayerMode.setLargeViewMode(largeViewMode);
            secondLayerMode.setSmallViewMode(SecondLayerMode.MODE_DISPLAY_NULL);
        } else {
            largeViewMode = getSecondLayerRemoteMode();
            secondLayerMode.setLargeViewMode(largeViewMode);
            secondLayerMode.setSmallViewMode(SecondLayerMode.MODE_DISPLAY_NULL);
        }
        return secondLayerMode;

    }

    private SubDisplayMode<SecondLayerMode> getModeForLargeAndSmall(SubDisplayMode<ContentDisplayMode> localStatus) {
        HCLog.i(TAG, "getModeForLargeAndSmall start. localStatus: largeViewMode = " +
                localStatus.getLargeViewMode()
                + ", smallViewMode = " + localStatus.getSmallViewMode());
        SubDisplayMode<SecondLayerMode> secondLayerMode = new SubDisplayMode<>();
        // Both sides are queried up front and then placed in whichever view holds their content,
        // so a window switch only swaps them.
        SecondLayerMode localViewMode = getSecondLayerLocalMode();
        SecondLayerMode remoteViewMode = getSecondLayerRemoteMode();
        HCLog.i(TAG, "getModeForLargeAndSmall start. localViewMode = " +
                localViewMode + ", remoteViewMode = " + remoteViewMode);
        if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_LOCAL) {
            secondLayerMode.setLargeViewMode(localViewMode);
            secondLayerMode.setSmallViewMode(remoteViewMode);
        } else {
            secondLayerMode.setLargeViewMode(remoteViewMode);
            secondLayerMode.setSmallViewMode(localViewMode);
        }

        return secondLayerMode;
    }

    /**
     * A call always reports video. In a conference the stream type of mRemoteUserId maps to video,
     * avatar or nothing, and any other stream type keeps the avatar default.
     */
    private SecondLayerMode getSecondLayerRemoteMode() {
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        HCLog.i(TAG, "getSecondLayerRemoteMode start. isCallExist: " + isCallExist);
        SecondLayerMode secondLayerMode = SecondLayerMode.MODE_DISPLAY_AVATAR;
        if (isCallExist) {
            secondLayerMode = SecondLayerMode.MODE_DISPLAY_VIDEO;
        } else {
            StreamType streamType = NativeSDK.getConfStateApi()
                    .getVideoStreamTypeByUserId(mRemoteUserId, true);
            HCLog.i(TAG, "getSecondLayerRemoteMode start. streamType: " + streamType.getValue() +
                    " mRemoteUserId: " + mRemoteUserId);
            switch (streamType) {
                case STREAM_TYPE_VIDEO:
                    secondLayerMode = SecondLayerMode.MODE_DISPLAY_VIDEO;
                    break;
                case STREAM_TYPE_PICTURE:
                    secondLayerMode = SecondLayerMode.MODE_DISPLAY_AVATAR;
                    break;
                case STREAM_TYPE_NONE:
                    secondLayerMode = SecondLayerMode.MODE_DISPLAY_NULL;
                    break;
                default:
                    HCLog.i(TAG, "Invalid stream type");
            }
        }
        return secondLayerMode;
    }

    /**
     * A call always reports video; in a conference, a cover image on the local video means the
     * avatar is shown, and otherwise video.
     */
    private SecondLayerMode getSecondLayerLocalMode() {
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        HCLog.i(TAG, "getSecondLayerLocalMode start. isCallExist: " + isCallExist);
        SecondLayerMode secondLayerMode = SecondLayerMode.MODE_DISPLAY_AVATAR;

        if (isCallExist) {
            secondLayerMode = SecondLayerMode.MODE_DISPLAY_VIDEO;
        } else {
            boolean isCoverImage = NativeSDK.getConfStateApi().getLocalVideoIsCoverImage();
            HCLog.i(TAG, "getSecondLayerLocalMode start. isLocalCoverImage: " + isCoverImage);
            if (isCoverImage) {
                secondLayerMode = SecondLayerMode.MODE_DISPLAY_AVATAR;
            } else {
                secondLayerMode = SecondLayerMode.MODE_DISPLAY_VIDEO;
            }
        }
        return secondLayerMode;
    }

    /**
     * Every attendee update clears the local flag first. It is set again only on the update where
     * the own id first resolves to non-zero; for example, a cached 0 and an SDK result of 1001
     * store 1001 and set the flag, and later updates leave it false.
     */
    private void handleAttendeeUpdate() {
        isLocalContentChanged = false;
        if (selfParticipantId == 0) {
            SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
            if (selfConstantInfo != null) {
                selfParticipantId = selfConstantInfo.getUserId();
            }

            if (selfParticipantId != 0) {
                isLocalContentChanged = true;
            }
        }
    }

    /**
     * define the mode of different factor,for example, first layer is the display number, second layer is
     * the mode of display
     */
    public enum FactorEventType {
        /**
         * Only MODE_VIEW_INIT, MODE_ONLINE_ATTENDEE_UPDATE and events with Integer payloads alter
         * state; every constant listed here triggers a recomputation.
         */
        MODE_ONLINE_ATTENDEE_UPDATE(0, "在线与会者更新"),
        MODE_WINDOW_SWITCH(1, "用户切换大小画面"),
        MODE_WATCH_NOTIFY(2, "选看上报"),
        MODE_VIEW_INIT(3, "界面初始化"),
        MODE_COVER_IMAGE_CHANGED(4, "覆盖默认头像状态变化"),
        MODE_P2P_OR_VIDEO_SWITCHED(5, "点对点通话接通或者音频转视频成功"),
        MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED(6, "RTC会议中，观众发言状态改变导致的大小画面布局变化"),
        MODE_REMOTE_NAME_CHANGED(7, ""),
        MODE_REMOTE_MUTE_CHANGED(8, "静音状态变化");

        /**
         * The numeric type and the description are only stored and exposed; dispatch uses the
         * constant itself, not the type code.
         */
        private String description;
        private int type;

        FactorEventType(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Number of views shown, chosen by getFirstLayerMode and used by every later layer to decide
     * whether the small view is filled.
     */
    public enum FirstLayerMode {
        MODE_ONLY_LARGE(0, "只显示大画面"),
        MODE_LARGE_AND_SMALL(1, "大小画面都显示");
        private String description;
        private int type;

        FirstLayerMode(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Media kind shown in a view; MODE_DISPLAY_NULL carries -1 and marks an unused view or a
     * remote stream of type none.
     */
    public enum SecondLayerMode {
        MODE_DISPLAY_VIDEO(0, "显示视频"),
        MODE_DISPLAY_AVATAR(1, "显示头像"),
        MODE_DISPLAY_NULL(-1, "不显示");
        private String description;
        private int type;

        SecondLayerMode(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

    }

    /**
     * Which participant's content fills a view; MODE_DISPLAY_NULL carries -1 and marks the unused
     * small view in single-view layouts.
     */
    public enum ContentDisplayMode {
        MODE_LOCAL(0, "显示本端"),
        MODE_REMOTE(1, "显示远端"),
        MODE_DISPLAY_NULL(-1, "不显示");
        private String description;
        private int type;

        ContentDisplayMode(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Whether a view's content changed since the last delivered layout; MODE_DISPLAY_NULL carries
     * -1 and is used for the small view when only the large view is shown.
     */
    public enum FourthLayerMode {
        MODE_SAME(0, "显示内容不变"),
        MODE_CHANGE(1, "显示内容变化"),
        MODE_DISPLAY_NULL(-1, "不显示");
        private String description;
        private int type;

        FourthLayerMode(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

    }
}
