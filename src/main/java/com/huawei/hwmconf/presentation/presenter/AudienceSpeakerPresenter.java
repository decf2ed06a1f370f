/*
 * Drives the audience-side speaker page of a conference. It listens to native SDK conference
 * callbacks and EventBus share events, then fills the view's large and small containers with
 * either the major remote video or the other party's share surface, with the video moved to a
 * small floating window. Listeners are added in onCreateView and removed in onDestroyView. Views
 * are built by initViews only once the view is created and the page is visible. mAttendCount
 * carries the video attendee count between callbacks, and ConfUIConfig's share-window-switched and
 * picture-in-picture flags drive z-order, small window visibility and the watch resolution
 * requested.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.interactor.ConfRoleStrategyFactory;
import com.huawei.hwmconf.presentation.interactor.RemoteViewWatchStrategy;
import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.util.ConfViewUtils;
import com.huawei.hwmconf.presentation.util.WaterMarkStrategy;
import com.huawei.hwmconf.presentation.view.AudienceSpeakerView;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses the inherited flags mUserVisibleHint, isViewInitFinished and isCreateViewFinished, which
 * the lifecycle methods below set and clear, to decide when views may be built or repositioned.
 */
public class AudienceSpeakerPresenter extends BaseFragmentPresenter {
    private static final String TAG = AudienceSpeakerPresenter.class.getSimpleName();

    /**
     * Held by addRenderToContain so that detaching and re-adding both surfaces, with rendering
     * paused, cannot interleave with another call.
     */
    private final Object mRenderLock = new Object();

    /**
     * Target of every UI update; most handlers check it for null and return quietly when it is
     * missing.
     */
    private AudienceSpeakerView mAudienceSpeakerView;

    // 保存当前的分享窗口名称
    private String mScreenShareName = "";

    // 记录会中视频参会人数
    private int mAttendCount = 0;

    /**
     * Cached share surface from the share API. It is cleared in onStop, onDestroyView, restoreView
     * and handleStartData so that the next getShareSurfaceView call fetches it again.
     */
    private SurfaceView shareSurfaceView = null;

    // 会议状态回调
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onVideoAttendeeListChanged(AttendeeList videoAttendeeSet) {
            // A null list is ignored here, whereas a list whose attendee infos are null resets
            // mAttendCount to 0 inside processOnlineAttendee.
            if (videoAttendeeSet != null) {
                processOnlineAttendee(videoAttendeeSet.getAttendeeInfos());
            }
        }

        @Override
        public void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSize) {
            if (attendeeSize != null) {
                // Audio and video attendees are summed, so the zero-attendee layout appears only
                // when nobody is present. For example, 2 audio plus 0 video gives 2 and keeps the
                // name visible, even though mAttendCount (video only) is 0.
                int count = attendeeSize.getAudioAttendeeSize() + attendeeSize.getVideoAttendeeSize();
                processAttendeeCountChanged(count);
            }
        }

        @Override
        public void onAudienceListChanged(AttendeeList attendeeSetInfo) {
            // 观众列表变化
            if (attendeeSetInfo != null) {
                // Only the attendee infos are passed on. A null or empty list leaves the layout
                // unchanged.
                processAudienceListChanged(attendeeSetInfo.getAttendeeInfos());
            }
        }

        @Override
        public void onMainVideoUserIdChanged(int mainVideoUserId) {
            // A new major speaker may have a different stream type, so the avatar placeholder is
            // re-evaluated.
            AudienceSpeakerPresenter.this.updateVideoAvatarInfo();
        }
    };

    // 重新入会的回调
    private ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onStartReJoinConfNotify(LeaveConfMode hostLeaveMode) {
            // Rejoining resets the video count to 0. The next non-empty video list is then handled
            // as a change from no video to video, which resubscribes and re-attaches the surface.
            handleRecallNotify();
        }

        @Override
        public void onNoStreamLeaveConfNotify() {

        }
    };

    // 监听主视频信息变化
    private VideoInfoNotifyCallback mMajorVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoNameChanged(int userId, String videoName) {
            // Only the name is refreshed. updateLargeVideoInfo skips this while the share occupies
            // the large container.
            AudienceSpeakerPresenter.this.updateLargeVideoInfo();
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isProcess) {
            // Shows or hides the spinner for the current major video user.
            updateCircleStatus();
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType type) {
            AudienceSpeakerPresenter.this.updateVideoAvatarInfo();
        }
    };

    public AudienceSpeakerPresenter(AudienceSpeakerView audienceSpeakerView) {
        HCLog.i(TAG, " new AudienceSpeakerPresenter: " + this);
        mAudienceSpeakerView = audienceSpeakerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onCreate: " + this);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onActivityCreated ");
        // Set here and cleared in onDestroy. setUserVisibleHint requires it, together with
        // isCreateViewFinished, before it snaps the small window back.
        isViewInitFinished = true;
    }

    private SurfaceView getShareSurfaceView() {
        // Fetched lazily and then reused. Callers that need a new share surface null the field
        // first.
        if (shareSurfaceView == null) {
            ShareView shareView = NativeSDK.getConfShareApi().getShareView();
            shareSurfaceView = shareView.getView();
        }
        return shareSurfaceView;
    }

    @Override
    public void onCreateView() {
        HCLog.i(TAG, " enter onCreateView mUserVisibleHint: " + mUserVisibleHint);
        // init listener
        addListener();

        // When the page is not yet visible, initViews is deferred until setUserVisibleHint(true)
        // arrives after creation finishes.
        if (mUserVisibleHint) {
            initViews();
            // 有视频参会人时更新订阅
            if (mAttendCount >= 1) {
                // initViews has just refreshed mAttendCount from the SDK's video attendee size, so
                // a subscription is sent only when at least one video attendee exists.
                startMultiStreamScanRequest();
            }
        }
        // Set last, so a visibility change arriving earlier does not build views before the
        // listeners exist.
        isCreateViewFinished = true;
    }

    // 添加监听
    private void addListener() {
        HCLog.i(TAG, " addListener ");
        // The four registrations here must stay paired with removeListener in onDestroyView, so
        // that a recreated view does not register the same subscriber twice.
        EventBus.getDefault().register(this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    // 移除监听
    private void removeListener() {
        HCLog.i(TAG, " removeListener ");
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        // An orientation change only repositions the small window; the surfaces stay attached.
        onOrientationChange();
    }

    public void onOrientationChange() {
        resetSmallViewLayout();
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, "enter onDestroy: " + this);
        isViewInitFinished = false;
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, "enter onStop: " + this);
        // The share surface reference is dropped on stop, so a later restore or share start gets
        // it again from the share API.
        shareSurfaceView = null;
    }

    public void onDestroyView() {
        HCLog.i(TAG, "enter onDestroyView: " + this);
        shareSurfaceView = null;
        // Listeners are removed together with the create flag, so later visibility changes no
        // longer rebuild views.
        removeListener();
        isCreateViewFinished = false;
    }

    @Override
    public void showOrHideToolbar() {
        // Toolbar toggling is broadcast through ConfMsgHandler rather than done here. Both
        // share-view click listeners route to this method.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
    }

    /**
     * Chooses the video subscription from the share state. While another party shares, video gets
     * an empty list when neither picture-in-picture is open nor windows are switched. Otherwise it
     * gets high resolution when switched and smooth when not, and the share stream is watched at
     * super level. Without a share, video is watched at high level and the share watch is turned
     * off with fuzz level.
     */
    public void startMultiStreamScanRequest() {
        // 判断是否正在观看他人分享
        boolean isShareWatch = ConfShareUtil.isOtherSharing();
        HCLog.i(TAG, "GeneralWatch AudienceSpeakerPresenter isOpenPip: " + ConfUIConfig.getInstance().isOpenPip() +
                " isOtherSharing: " + isShareWatch);
        if (isShareWatch) {
            // 根据悬浮窗和窗口切换状态决定视频订阅
            if (!ConfUIConfig.getInstance().isOpenPip() && !ConfUIConfig.getInstance().isShareWindowSwitched()) {
                // 发送空的订阅列表
                NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
            } else {
                // The switched flag alone picks between the high and smooth video levels in this
                // branch.
                if (ConfUIConfig.getInstance().isShareWindowSwitched()) {
                    RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
                } else {
                    RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH);
                }
            }
            // During a share, the share stream watch is enabled at super level whatever the video
            // choice was.
            PrivateNativeSDK.getPrivateConfCtrlApi().setDataShareWatchParam(true,
                    GeneralWatchResolutionLevel.WATCH_RESOLUTION_SUPER);
        } else {
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            // 设置共享观看参数
            PrivateNativeSDK.getPrivateConfCtrlApi().setDataShareWatchParam(false,
                    GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
        HCLog.i(TAG, " setUserVisibleHint isViewInitFinished : " + isViewInitFinished
                + " isVisibleToUser: " + isVisibleToUser
                + " isCreateViewFinished = " + isCreateViewFinished);
        // Runs on every change to visible after creation, so initViews must tolerate repeated
        // calls and re-adds views each time.
        if (isCreateViewFinished && mUserVisibleHint) {
            initViews();
        }

        if (mUserVisibleHint && isViewInitFinished && isCreateViewFinished && mAudienceSpeakerView != null) {
            // A small window the user has dragged keeps its position; only an undragged one is
            // reset.
            if (!mAudienceSpeakerView.isSmallWindowDragged()) {
                resetSmallViewLayout();
            }
        }
    }

    /**
     * Re-attaches surfaces when the page is restored. During another's share, both containers are
     * rebuilt with a freshly fetched share surface. Otherwise only the major video goes back into
     * the large container and the avatar is refreshed.
     */
    public void restoreView() {
        if (ConfShareUtil.isOtherSharing()) {
            shareSurfaceView = null;
            reloadConfGLView();
            reloadSmallSurfaceViewOnShare();
            return;
        }
        if (mAudienceSpeakerView != null) {
            SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
            LayoutUtil.addViewToContain(remoteVV, mAudienceSpeakerView.getLargeView());
            LayoutUtil.setSurfaceOutlineRound(remoteVV, false);
            updateVideoAvatarInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState dataShareState) {
        boolean isStopState = false;
        // START builds the share layout and STOP restores video to the large container. Any other
        // state only logs.
        if (dataShareState.getState() == DataShareState.State.START) {
            handleStartData();
        } else if (dataShareState.getState() == DataShareState.State.STOP) {
            handleStopData();
            isStopState = true;
        } else {
            HCLog.i(TAG, " subscribeDataShareState unSupport type ");
        }
        // After a stop in the gallery audience layout, no subscription is sent from here. In every
        // other case (start, an unknown state, or a stop in another layout),
        // startMultiStreamScanRequest selects the watch levels again.
        if (NativeSDK.getConfStateApi().getConfAudienceVideoLayout() == AudienceLayoutType.AUDIENCE_GALLERY &&
                isStopState) {
            return;
        }
        startMultiStreamScanRequest();
    }

    /**
     * Sticky, so the last posted name is delivered as soon as addListener registers this
     * subscriber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberShareNameChanged(ShareNameState shareNameState) {
        HCLog.i(TAG, " subscriberShareNameChanged name: " + StringUtil.formatName(shareNameState.getName()));
        // The name is stored even when no share is active. updateLargeVideoInfo then treats a
        // non-empty name as a share in progress.
        mScreenShareName = shareNameState.getName();
        if (ConfShareUtil.isOtherSharing()) {
            // An empty name during a share falls back to the generic device string.
            if (TextUtils.isEmpty(mScreenShareName)) {
                mScreenShareName = Utils.getResContext().getString(R.string.hwmconf_device);
            }

            showShareName();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        // Also sticky, so the current toolbar state is applied when the subscriber registers.
        onToolbarVisibilityChanged(toolbarState.isShow());
    }

    private void onToolbarVisibilityChanged(boolean isShow) {
        if (mAudienceSpeakerView == null) {
            return;
        }
        // The name label moves with the toolbar before the drag check, so it follows the toolbar
        // even when the small window stays put.
        mAudienceSpeakerView.updateNamePosition(isShow);

        if (mAudienceSpeakerView.isSmallWindowDragged()) {
            return;
        }

        resetSmallViewLayout();
    }

    /**
     * Builds the page from SDK state. During another's share it places the share in the large
     * container and the video in the small one. With no video attendees it shows the zero-attendee
     * layout when an audience exists. Otherwise it places the major video in the large container
     * and fills in its name and avatar.
     */
    private void initViews() {
        HCLog.i(TAG, " enter initViews ");
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " initViews mAudienceSpeakerView is null ");
            return;
        }
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        // Only video attendees count here, unlike processAttendeeCountChanged, which sums audio
        // and video.
        mAttendCount = attendeeSizeInfo == null ? 0 : attendeeSizeInfo.getVideoAttendeeSize();
        // 当前分享缓存名称
        mScreenShareName = ConfUIConfig.getInstance().getShareName();
        // 添加第一路用户画面
        SurfaceView largeVV = NativeSDK.getRenderApi().getRemoteMajorView();

        // The share branch returns early, so the spinner update and the forced hiding of the small
        // window below apply only without a share.
        if (ConfShareUtil.isOtherSharing()) {
            if (TextUtils.isEmpty(mScreenShareName)) {
                mScreenShareName = Utils.getResContext().getString(R.string.hwmconf_device);
            }

            // 主视图显示共享视频
            reloadConfGLView();
            // 重置小窗位置
            resetSmallViewLayout();
            // The small window is repositioned before the video surface is re-added to it.
            reloadSmallSurfaceViewOnShare();
            // 设置小窗口的显示策略
            if (ConfUIConfig.getInstance().isOpenPip()) {
                mAudienceSpeakerView.setSmallViewLayoutVisibility(View.VISIBLE);
            } else {
                mAudienceSpeakerView.setSmallViewLayoutVisibility(View.GONE);
            }

            // The large container holds the share surface, so the large avatar and the
            // zero-attendee layouts are hidden.
            mAudienceSpeakerView.setLargeViewImgLayoutVisibility(View.GONE);
            mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.GONE);
            updateVideoAvatarInfo();
            showShareName();
            return;
        }

        // No video attendees: the name is hidden, and the zero-attendee layout appears only when
        // the audience count is non-zero.
        if (mAttendCount == 0) {
            HCLog.i(TAG, "initViews mAttendCount == 0");
            mAudienceSpeakerView.setNameVisibility(View.GONE);
            if (NativeSDK.getConfStateApi().getConfAudienceSize() != 0) {
                mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.VISIBLE);
                mAudienceSpeakerView.setNameVisibility(View.GONE);
            }
        } else {
            // The major video goes into the large container with square corners, unlike the
            // rounded small window used during shares.
            LayoutUtil.addViewToContain(largeVV, mAudienceSpeakerView.getLargeView());
            LayoutUtil.setSurfaceOutlineRound(largeVV, false);
            // 更新用户头像
            updateVideoAvatarInfo();
            // 设置大屏昵称
            updateLargeVideoInfo();

            // The name is shown and the placeholder hidden only when an audience exists; otherwise
            // both keep their current visibility.
            if (NativeSDK.getConfStateApi().getConfAudienceSize() != 0) {
                mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.GONE);
                mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
            }
        }

        // The spinner is updated for the major video user, and the small window is hidden because
        // no share is active.
        updateCircleStatus();
        // 设置小窗口的显示策略
        mAudienceSpeakerView.setSmallViewLayoutVisibility(View.GONE);
    }

    private void handleRecallNotify() {
        // 重新入会时重置视频参会人数
        mAttendCount = 0;
    }

    /**
     * Compares the new video list size with mAttendCount. For example, going from 0 to 3
     * resubscribes and attaches video (to the small window during a share). Going from 3 to 3
     * returns early, 3 to 0 refreshes the name, and 3 to 5 only stores the count and updates the
     * spinner.
     */
    private void processOnlineAttendee(List<AttendeeInfo> attendeeInfoList) {
        if (attendeeInfoList == null) {
            HCLog.i(TAG, " processOnlineAttendee attendeeInfoList is null");
            mAttendCount = 0;
            return;
        }

        // While a switch to the gallery layout is pending, even mAttendCount is left unchanged.
        if (ConfRoleStrategyFactory.getStrategy().isNeedSwitchToGalleryLayout()) {
            HCLog.i(TAG, " isNeedSwitchToGalleryLayout not process online attendee ");
            return;
        }

        int count = attendeeInfoList.size();

        HCLog.i(TAG, "processOnlineAttendee count: " + count + " mAttendCount: " + mAttendCount);

        // A repeated non-zero count returns before mAttendCount or the spinner is touched. A
        // repeated 0 passes through and refreshes the name again.
        if (mAttendCount == count && count != 0) {
            return;
        }

        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " processOnlineAttendee mAudienceSpeakerView is null ");
            return;
        }

        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();

        // 由无视频到有视频的画面处理
        if (mAttendCount == 0 && count != 0) {
            // 更新订阅
            startMultiStreamScanRequest();

            // During a share, the video goes to the small window, which becomes visible only when
            // picture-in-picture is open.
            if (ConfShareUtil.isOtherSharing()) {
                // 重置小窗位置
                resetSmallViewLayout();
                reloadSmallSurfaceViewOnShare();
                if (ConfUIConfig.getInstance().isOpenPip()) {
                    mAudienceSpeakerView.setSmallViewLayoutVisibility(View.VISIBLE);
                }
            } else {
                // Without a share, the video fills the large container and the avatar placeholder
                // is hidden.
                LayoutUtil.addViewToContain(remoteVV, mAudienceSpeakerView.getLargeView());
                LayoutUtil.setSurfaceOutlineRound(remoteVV, false);
                // 隐藏默认头像
                setAvatarLayoutVisibility(View.GONE);
            }
        } else if (count == 0) {
            // With no video left, updateLargeVideoInfo sets the name from the major user and hides
            // it when the name is empty.
            updateLargeVideoInfo();
        } else {
            // 当前视频不做任何处理
            HCLog.d(TAG, " processOnlineAttendee do nothing");
        }
        // Stored only after the branches, because they compare against the previous value.
        mAttendCount = count;
        updateCircleStatus();
    }

    // 当前与会者数量发生改变时处理
    private void processAttendeeCountChanged(int count) {
        // Driven by the audio-plus-video total, so it can show the placeholder even while
        // mAttendCount is still non-zero from an earlier video list.
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " processAttendeeCountChanged mAudienceSpeakerView is null ");
            return;
        }

        if (count == 0) {
            HCLog.i(TAG, "processAttendeeCountChanged count: " + count);
            // 与会者人数为0时显示无与会者视图并隐藏名称
            mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.VISIBLE);
            mAudienceSpeakerView.setNameVisibility(View.GONE);
        } else {
            mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.GONE);
            mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the placeholder when the audience list changes. The decision uses mAttendCount, the
     * video count, not the audience size.
     */
    private void processAudienceListChanged(List<AttendeeInfo> audienceInfoList) {
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " processAudienceListChanged mAudienceSpeakerView is null ");
            return;
        }
        if (audienceInfoList == null || audienceInfoList.isEmpty()) {
            return;
        }
        // 无视频参会人时延时显示无与会者视图
        if (mAttendCount == 0) {
            HCLog.i(TAG, "processAudienceListChanged delayShowZeroAttendeeLayout");
            // The placeholder is delayed rather than shown at once, which gives a video list
            // arriving shortly after a chance to suppress it.
            delayShowZeroAttendeeLayout();
        } else {
            mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.GONE);
            mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a task that runs after 500 ms and rechecks mAttendCount at that moment. A video
     * attendee counted within that time keeps the placeholder hidden.
     */
    private void delayShowZeroAttendeeLayout() {
        // 需要延时500ms显示
        HwmContext.getInstance().runOnMainThread(() -> {
            if (mAttendCount == 0 && mAudienceSpeakerView != null) {
                HCLog.i(TAG, "do delayShowZeroAttendeeLayout and mAttendCount == 0");
                mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.VISIBLE);
                mAudienceSpeakerView.setNameVisibility(View.GONE);
            }
        }, 500L);
    }

    // 处理开始共享消息
    private void handleStartData() {
        // Sets up the share layout: share surface in the large container, major video in the small
        // one, a watermark, screenshot blocking and the share name. The share surface reference is
        // cleared first so that a fresh one is used.
        HCLog.i(TAG, " enter handleStartData ");

        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " handleStartData mAudienceSpeakerView is null ");
            return;
        }
        // The large avatar is hidden because the large container now holds the share.
        mAudienceSpeakerView.setLargeViewImgLayoutVisibility(View.GONE);
        resetSmallViewLayout();

        // 设置小窗口的显示策略
        if (ConfUIConfig.getInstance().isOpenPip()) {
            // The small window is only made visible here. When picture-in-picture is off, its
            // earlier visibility is kept.
            mAudienceSpeakerView.setSmallViewLayoutVisibility(View.VISIBLE);
        }

        // Cleared so that getShareSurfaceView fetches the surface for this share rather than a
        // cached one.
        shareSurfaceView = null;
        // 共享画面放入大窗，视频画面放入小窗
        addRenderToContain(
                mAudienceSpeakerView.getSmallView(),
                NativeSDK.getRenderApi().getRemoteMajorView(),
                mAudienceSpeakerView.getLargeView(),
                getShareSurfaceView());

        // Tapping the share view toggles the toolbar through showOrHideToolbar.
        NativeSDK.getConfShareApi().getShareView().setOnClickListener(new ShareView.OnClickListener() {
            @Override
            public void onClick() {
                showOrHideToolbar();
            }
        });

        // 添加水印
        WaterMarkStrategy.setWaterMark(mAudienceSpeakerView.getActivity(), mAudienceSpeakerView.getWatermarkImg());

        // Screenshots are blocked only when the conference supports watermarks, as
        // enableScreenShot checks.
        enableScreenShot(false);

        // 设置分享昵称
        showShareName();

        updateVideoAvatarInfo();
        // The view is notified last, after its containers and labels are set.
        mAudienceSpeakerView.onStartData();
    }

    // 处理停止分享消息
    private void handleStopData() {
        // Undoes the share layout. It empties the large container, hides the small window and
        // watermark, clears the cached share name, and puts the major video back with its name,
        // avatar and screenshot permission.
        HCLog.i(TAG, " enter handleStopData ");

        // Fetched before the view check; it is used only when the view exists.
        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();

        // 移除共享视图,主视图添加视频画面
        if (mAudienceSpeakerView != null) {
            mAudienceSpeakerView.removeAllLargeViews();
            mAudienceSpeakerView.setSmallViewLayoutVisibility(View.GONE);
            // 清空当前名称缓存
            mScreenShareName = "";
            // 清空水印
            mAudienceSpeakerView.setWatermarkImgVisibility(View.GONE);

            // 重新设置主画面的名称
            String largeVideoName = getLargeVideoName();
            // An empty name, for example for an unknown user id, hides the label instead of
            // showing a blank one.
            if (!TextUtils.isEmpty(largeVideoName)) {
                mAudienceSpeakerView.setVideoName(largeVideoName);
                mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
            } else {
                mAudienceSpeakerView.setNameVisibility(View.GONE);
            }
            LayoutUtil.addViewToContain(remoteVV, mAudienceSpeakerView.getLargeView());
            LayoutUtil.setSurfaceOutlineRound(remoteVV, false);
            // 更新用户头像
            updateVideoAvatarInfo();
            enableScreenShot(true);
            // Called after the surfaces are back in place, so the view can adjust its window state
            // to the restored layout.
            mAudienceSpeakerView.checkAndResetWindow();
        }
    }

    /**
     * Looks up the major video user. For the local user it returns the name followed by a space
     * and the "me" string; for another user it returns the name alone. When the SDK returns no
     * attendee info for that user, it returns an empty string, which callers use to hide the
     * label.
     */
    private String getLargeVideoName() {
        int userId;
        String name = "";
        userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        HCLog.i(TAG, " getLargeVideoName userId: " + userId);
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (attendeeInfo != null) {
            if (attendeeInfo.getIsSelf()) {
                name = attendeeInfo.getName() + " " + Utils.getResContext().getString(R.string.hwmconf_me_fixed);
            } else {
                name = attendeeInfo.getName();
            }
        }
        return name;
    }

    // 设置是否允许截屏
    private void enableScreenShot(boolean enable) {
        // Reads the view without a null check. Both callers invoke it only inside their own view
        // null checks.
        Activity activity = mAudienceSpeakerView.getActivity();
        // Activities that are not a BaseActivity are left unchanged.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (enable) {
                baseActivity.enableScreenShot();
            } else {
                // 支持水印时禁止截屏
                if (NativeSDK.getConfStateApi().getConfSupportWatermark()) {
                    // Disabling only prevents screenshots when the conference supports watermarks;
                    // otherwise the current setting stays.
                    baseActivity.preventScreenShot();
                }
            }
        }
    }

    // 重新加载主视图
    private void reloadConfGLView() {
        // Empties the large container and re-adds the share surface with a translucent format. It
        // also re-attaches the toolbar click listener and the watermark. Callers that need a new
        // surface null the cached field first.
        if (mAudienceSpeakerView != null) {
            // 先移除所有的view
            mAudienceSpeakerView.removeAllLargeViews();
            // The local variable shadows the field, but it comes from the same cached getter.
            SurfaceView shareSurfaceView = getShareSurfaceView();
            // 设置分享格式为透明
            shareSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            // The share surface is a media overlay only when windows are switched. The remote view
            // gets the opposite flag, so exactly one of the two surfaces overlays the other.
            shareSurfaceView.setZOrderMediaOverlay(
                    ConfUIConfig.getInstance().isShareWindowSwitched() ? true : false);

            // 添加SurfaceView
            LayoutUtil.addViewToContain(shareSurfaceView, mAudienceSpeakerView.getLargeView());
            NativeSDK.getConfShareApi().getShareView().setOnClickListener(new ShareView.OnClickListener() {
                @Override
                public void onClick() {
                    showOrHideToolbar();
                }
            });
            // 添加水印
            WaterMarkStrategy.setWaterMark(mAudienceSpeakerView.getActivity(), mAudienceSpeakerView.getWatermarkImg());
        }
    }

    // 更新第一路大视图用户信息
    private void updateLargeVideoInfo() {
        // Sets the large name label from the major video user unless a share owns the large
        // container.
        HCLog.i(TAG, " updateLargeVideoInfo ");

        // 大窗显示共享画面时，不处理视频信息
        if ((ConfShareUtil.isOtherSharing() || !TextUtils.isEmpty(mScreenShareName))
                && !ConfUIConfig.getInstance().isShareWindowSwitched()) {
            // Skipped while a share is shown and the windows are not switched. A non-empty cached
            // share name counts as a share even after the share flag turns false.
            return;
        }

        if (mAudienceSpeakerView != null) {
            int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
            HCLog.i(TAG, " setLargeVideoInfo userId: " + userId);
            // 设置第一路视频的用户信息
            String name = getLargeVideoName();
            mAudienceSpeakerView.setVideoName(name);
            // An empty name hides the label rather than showing blank text.
            mAudienceSpeakerView.setNameVisibility((!TextUtils.isEmpty(name)) ? View.VISIBLE : View.GONE);
        }
    }

    // 显示分享昵称
    private void showShareName() {
        // Shows the cached share name only when it is non-empty and the windows are not switched.
        // Otherwise it leaves the label untouched.
        boolean isWindowSwitched = ConfUIConfig.getInstance().isShareWindowSwitched();
        HCLog.i(TAG, " showShareName mScreenShareName: " + StringUtil.formatName(mScreenShareName) +
                " window changed " + isWindowSwitched);
        if (mAudienceSpeakerView != null && !TextUtils.isEmpty(mScreenShareName) && !isWindowSwitched) {
            mAudienceSpeakerView.setShareName(mScreenShareName);
            mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
        }
    }

    // 设置默认用户头像
    private void setAvatarLayout(String account, String thirdAccount, String sipNumber) {
        // During a share, the avatar goes to the small window, because the large container holds
        // the share surface.
        setAvatarLayoutVisibility(View.VISIBLE);
        if (ConfShareUtil.isOtherSharing()) {
            mAudienceSpeakerView.setSmallViewImg(account, thirdAccount, sipNumber);
        } else {
            mAudienceSpeakerView.setLargeViewImg(account, thirdAccount, sipNumber);
        }
    }

    /**
     * 设置默认用户头像可见状态
     *
     * @param visibility 可见状态
     */
    private void setAvatarLayoutVisibility(int visibility) {
        // The same share test as setAvatarLayout picks the container, so visibility and image
        // always target the same window.
        if (ConfShareUtil.isOtherSharing()) {
            mAudienceSpeakerView.setSmallViewImgLayoutVisibility(visibility);
        } else {
            mAudienceSpeakerView.setLargeViewImgLayoutVisibility(visibility);
        }
    }

    /**
     * 更新用户默认头像图标
     */
    private void updateVideoAvatarInfo() {
        // Returns without changing the avatar when there are no video attendees or the size is
        // unknown.
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo == null || attendeeSizeInfo.getVideoAttendeeSize() < 1) {
            HCLog.e(TAG, "updateVideoAvatarInfo participants is empty ");
            return;
        }
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        // The avatar is decided from the major user's stream type. It is hidden for video or for
        // no stream, and shown for other types.
        StreamType type = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, true);
        HCLog.i(TAG, "updateVideoAvatarInfo steam type is:" + type.getValue());
        // 视频流或无流时不显示头像
        if (type == StreamType.STREAM_TYPE_VIDEO || type == StreamType.STREAM_TYPE_NONE) {
            setAvatarLayoutVisibility(View.GONE);
            return;
        }
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        // Anonymous attendees, or ids with no attendee info, are passed empty identifiers instead
        // of their account data.
        if (attendeeInfo != null && !attendeeInfo.getIsAnonymous()) {
            setAvatarLayout(attendeeInfo.getAccountId(), attendeeInfo.getThirdAccount(), attendeeInfo.getNumber());
        } else {
            setAvatarLayout("", "", "");
        }

    }

    /**
     * 重置小窗位置
     */
    private void resetSmallViewLayout() {
        // Puts the small window back in its default position; callers skip this when the user has
        // dragged it.
        if (mAudienceSpeakerView != null) {
            mAudienceSpeakerView.resetSmallViewLayoutPosition();
        }
    }

    /**
     * 添加视图到指定窗口
     *
     * @param smallFLayout smallFLayout
     * @param remoteVV     remoteVV
     * @param largeFLayout largeFLayout
     * @param shareVV      shareVV
     */
    private void addRenderToContain(
            ViewGroup smallFLayout,
            SurfaceView remoteVV,
            ViewGroup largeFLayout,
            SurfaceView shareVV) {
        // Under mRenderLock, rendering is paused through RenderManager, both containers are
        // emptied, and the surfaces are re-added. Rendering resumes only after both surfaces are
        // placed.
        synchronized (mRenderLock) {
            // 停止渲染
            RenderManager.getIns().controlRender(3, false);
            if (smallFLayout != null) {
                smallFLayout.removeAllViews();
            }

            if (largeFLayout != null) {
                largeFLayout.removeAllViews();
            }

            // The containers are already emptied at this point, so a missing surface leaves them
            // without views.
            if (remoteVV == null || shareVV == null) {
                HCLog.e(TAG, "smallVV is null or remoteVV is null ");
                HCLog.i(TAG, "smallVV : " + remoteVV + ", largeVV : " + shareVV);
                return;
            }
            // 设置窗口叠放效果
            shareVV.setZOrderMediaOverlay(
                    ConfUIConfig.getInstance().isShareWindowSwitched() ? true : false);
            // Opposite flag to the share surface, so exactly one of the two is the media overlay.
            remoteVV.setZOrderMediaOverlay(
                    ConfUIConfig.getInstance().isShareWindowSwitched() ? false : true);

            // 重新加入画面
            LayoutUtil.addViewToContain(shareVV, largeFLayout);
            LayoutUtil.addViewToContain(remoteVV, smallFLayout);

            // 小窗圆角，大窗直角
            LayoutUtil.setSurfaceOutlineRound(remoteVV, true);
            LayoutUtil.setSurfaceOutlineRound(shareVV, false);

            // 恢复渲染
            RenderManager.getIns().controlRender(3, true);
        }
    }

    /**
     * Synchronized on the presenter, because SDK callbacks and UI paths both call it. The spinner
     * reflects the loading state of the major video user.
     */
    public synchronized void updateCircleStatus() {
        HCLog.i(TAG, " updateCircleStatus start.");
        int videoSourceUserId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        boolean isProcessCircle = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(videoSourceUserId, true);
        showOrHideLoadingBar(NativeSDK.getRenderApi().getRemoteMajorView(), isProcessCircle);
    }

    private void showOrHideLoadingBar(SurfaceView surfaceView, boolean show) {
        HCLog.i(TAG, " showOrHideLoadingBar start. ");
        // Returns when the surface does not have the parent chain the lookup below needs.
        if (!ConfViewUtils.validateViewForShowOrHideLoadingBar(surfaceView)) {
            return;
        }

        // Looks for the spinner among the children of the surface's grandparent container. Only
        // the first ProgressBar found is toggled.
        ViewGroup frameLayout = (ViewGroup) surfaceView.getParent().getParent();
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            View childView = frameLayout.getChildAt(i);
            if (childView instanceof ProgressBar) {
                childView.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }

    /**
     * 恢复时根据共享和悬浮窗状态更新小窗口可见性
     */
    public void fragmentOnResume() {
        // The small window is visible only while another party shares and picture-in-picture is
        // open; in every other case it is hidden.
        if (mAudienceSpeakerView != null) {
            mAudienceSpeakerView.setSmallViewLayoutVisibility(
                    (ConfShareUtil.isOtherSharing() && ConfUIConfig.getInstance().isOpenPip()) ?
                            View.VISIBLE : View.GONE);
        }
    }

    /**
     * Display mode changes do not affect this page.
     */
    @Override
    public void onDisplayModeChanged(LargeViewDisplayMode lastDividMode,
            LargeViewDisplayMode curDividMode) {
    }

    /**
     * Toggles which content the large and small windows show, then reloads both surfaces and the
     * watch request.
     */
    public void switchWindow() {
        // 切换大小窗状态
        boolean isWindowSwitched = !ConfUIConfig.getInstance().isShareWindowSwitched();
        // The flag is written before reloading, because every reload step reads it for z-order,
        // name and resolution.
        ConfUIConfig.getInstance().setShareWindowSwitched(isWindowSwitched);
        HCLog.i(TAG, "userClick switchContent " + isWindowSwitched);

        // 重新加载视频
        reloadWindowViews(isWindowSwitched);

        // Called after the views are rebuilt, so the video track follows the new window
        // arrangement.
        ConfShareUtils.switchVideoViewTrack();
    }

    private void reloadWindowViews(boolean isWindowSwitched) {
        // The share surface is re-added before the small video surface, each with z-order from the
        // updated flag.
        reloadConfGLView();
        reloadSmallSurfaceViewOnShare();
        // 更新显示的名称
        updateNameInShareMode(isWindowSwitched);
        // 更新订阅
        startMultiStreamScanRequest();
    }

    /**
     * When switched, the label shows the major video user's name; otherwise it shows the share
     * name through showShareName's checks.
     */
    private void updateNameInShareMode(boolean isWindow) {
        if (isWindow) {
            String largeVideoName = getLargeVideoName();
            mAudienceSpeakerView.setVideoName(largeVideoName);
        } else {
            showShareName();
        }
    }

    /**
     * Moves the major video into the small container with rounded corners. It returns early if the
     * render API has no remote view.
     */
    private void reloadSmallSurfaceViewOnShare() {
        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        if (remoteVV == null) {
            HCLog.e(TAG, "remoteVV is null");
            return;
        }
        // Uses the view without a null check; the callers reach this only after a view exists.
        FrameLayout smallView = mAudienceSpeakerView.getSmallView();
        smallView.removeAllViews();
        // 设置窗口叠放效果
        remoteVV.setZOrderMediaOverlay(ConfUIConfig.getInstance().isShareWindowSwitched() ? false : true);
        // 重新加入画面
        LayoutUtil.addViewToContain(remoteVV, smallView);
        // Rounded corners mark the small floating window, in contrast to the square large
        // container.
        LayoutUtil.setSurfaceOutlineRound(remoteVV, true);
    }
}
