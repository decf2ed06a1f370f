/*
 * Keeps a conference's video or shared content visible in a draggable floating window. The
 * constructor inflates one of two layouts, then places the remote major view, the local view or
 * the share view into remoteVideoLayout through addViewToContain, which moves SurfaceViews between
 * containers. After addListener, native SDK callbacks and EventBus DataShareState events re-run
 * these placement steps and prepareAvatar, which shows or hides an avatar overlay for the
 * displayed user. Audience members instead get black cover layers for a paused conference or an
 * empty room. The isShowDataInFloatWindow flag and onlineAttendeeAmount are shared state that gate
 * most handlers, and touch handling either drags the window or, on a short tap, returns to the
 * conference.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.interactor.RemoteViewWatchStrategy;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.rom.MiuiUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * removeListener detaches exactly the five objects that addListener registers, so the two calls
 * are made as a pair around the window's lifetime.
 */
public class VideoFloatWindowView extends LinearLayout implements FloatWindowInterface {
    private static final String TAG = VideoFloatWindowView.class.getSimpleName();

    /**
     * Touch point inside this view at ACTION_DOWN; updateViewPosition subtracts it from the
     * finger's screen point so the window keeps the same grip instead of jumping its corner under
     * the finger.
     */
    private float xInView;

    private float yInView;

    /**
     * Screen position at ACTION_DOWN. ACTION_UP compares it with the latest position to tell a tap
     * from a drag.
     */
    private float xDownInScreen;

    private float yDownInScreen;

    /**
     * Latest finger position on screen, refreshed on ACTION_DOWN and on every ACTION_MOVE but not
     * on ACTION_UP.
     */
    private float xInScreen;

    private float yInScreen;

    /**
     * Subtracted from raw Y so that positions are measured below the status bar. It is static, so
     * each new instance overwrites it.
     */
    private static int mStatusBarHeight;

    /**
     * Stored through setFloatWindowType just before returnToConf when the user taps the window.
     */
    private final Constants.ViewType viewType;

    private WindowManager mWindowManager;

    /**
     * Supplied by setParams and must be set before the first drag, because updateViewPosition
     * writes x and y into it and hands it to WindowManager.
     */
    private WindowManager.LayoutParams mParams;

    // 是否正在展示共享数据
    private boolean isShowDataInFloatWindow = false;

    /**
     * Shown or hidden by setInviteOperateImageVisibility, blinking with blinkAnimation while
     * visible.
     */
    private View inviteOperateImage;

    private Animation blinkAnimation;

    /**
     * Receives the local hide view in handleRefreshLocalView and is emptied in onRelease.
     */
    private FrameLayout localVideoLayout;

    /**
     * Holds whichever single SurfaceView the window shows: the remote major view, the local view
     * or the share view.
     */
    private FrameLayout remoteVideoLayout;

    // 观众半时显示黑色遮挡
    private FrameLayout remoteHalfConfLayout;

    // 无人入会时显示黑色遮挡
    private FrameLayout zeroAttendeesViewLayout;

    /**
     * Sizes are read from the root view's LayoutParams in the constructor, not measured. Every
     * placed SurfaceView is laid out at 0,0 to this width and height.
     */
    private int mViewWidth;

    private int mViewHeight;

    private RelativeLayout defaultCameraContainer;

    private CircleImageView defaultCameraAvatar;

    /**
     * Video attendee count last seen. processOnlineAttendee compares each new list size against it
     * before overwriting it, and setAvatar shows the empty-room cover for audience members when it
     * is 0.
     */
    private int onlineAttendeeAmount;

    /**
     * Major-video stream changes re-evaluate the avatar only while video, not shared content, is
     * displayed.
     */
    private VideoInfoNotifyCallback mVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " onVideoStreamTypeChanged userId: " + userId + " streamType: " + streamType);
            if (isShowDataInFloatWindow) {
                // avatar状态由data状态改变触发
                HCLog.i(TAG, "now isShowDataInFloatWindow, do not prepareAvatar");
                return;
            }
            // 远端小窗默认展示大画面，无需考虑小画面隐藏情况
            prepareAvatar();
        }
    };

    /**
     * Local stream changes only matter when the local user is alone, which prepareSelfAvatar
     * checks for.
     */
    private VideoInfoNotifyCallback mLocalVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " onVideoStreamTypeChanged userId: " + userId + " streamType: " + streamType);
            prepareSelfAvatar();
        }
    };

    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfIsPausedChanged(boolean isPaused) {
            HCLog.i(TAG, " onWebinarStateChanged isPaused: " + isPaused);
            if (!ConfUIConfig.getInstance().isAudience()) {
                HCLog.i(TAG, " only audience need process ");
                return;
            }

            if (isPaused) {
                // 会议暂停
                addWaitRoomView();
            } else {
                // 会议恢复
                addAudienceVideoView();
            }
        }

        @Override
        public void onConfIsAllowAudienceJoinChanged(boolean isAllowJoin) {
            if (!ConfUIConfig.getInstance().isAudience()) {
                HCLog.i(TAG, " only audience need process ");
                return;
            }

            if (isAllowJoin) {
                addAudienceVideoView();
            }
        }

        @Override
        public void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
            // A new broadcast re-requests watched streams at smooth resolution, unless shared
            // content is shown or the info is null.
            if (isShowDataInFloatWindow || broadcastInfo == null) {
                return;
            }
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH);
        }

        @Override
        public void onConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
            // Same rule as broadcast: a roll call re-requests streams only while video is
            // displayed.
            if (isShowDataInFloatWindow || rollCallInfo == null) {
                return;
            }
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH);
        }

        @Override
        public void onVideoAttendeeListChanged(AttendeeList attendeeSet) {
            // A null set is ignored. A null inner list still reaches the role-specific handler,
            // and each handler treats it differently.
            if (attendeeSet != null) {
                List<AttendeeInfo> attendeeInfoList = attendeeSet.getAttendeeInfos();
                if (ConfUIConfig.getInstance().isAudience()) {
                    audienceProcessOnlineAttendee(attendeeInfoList);
                } else {
                    processOnlineAttendee(attendeeInfoList);
                }
            }
        }

        @Override
        public void onMainVideoUserIdChanged(int userId) {
            // While shared content fills the window, the avatar stays hidden, as set by
            // subscribeDataShareState.
            if (isShowDataInFloatWindow) {
                return;
            }
            prepareAvatar();
        }
    };

    private ConfCtrlNotifyCallback mConfCtrlNotifyCallback = new ConfCtrlNotifyCallback() {

        @Override
        public void onSpecifiedAttendeeLeaveNotify(int userId) {
            HCLog.i(TAG, "Specified Attendee Leave in float window mode");
            //重置锁定状态
            ConfUIConfig.getInstance().setWatchLockUserId(0);
            startMultiStreamScanRequest();
        }
    };

    /**
     * isConf with !isSvcConf selects the _h layout, and every other flag combination inflates the
     * default layout. controlRenderVideo(1, false) runs before the views are placed and
     * controlRender(1, true) after them.
     */
    public VideoFloatWindowView(Context context, boolean isConf, boolean isSvcConf, Constants.ViewType viewType) {
        super(context);
        HCLog.i(TAG, "create VideoFloatWindowView " + this);
        this.viewType = viewType;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (isConf && !isSvcConf) {
            LayoutInflater.from(context).inflate(R.layout.hwmconf_video_float_layout_h, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.hwmconf_video_float_layout, this);
        }

        this.inviteOperateImage = findViewById(R.id.hwmconf_video_invite_operate_image);
        this.blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_blink_anim);

        localVideoLayout = findViewById(R.id.video_small_hide_float_win);
        remoteVideoLayout = findViewById(R.id.remote_video_view);
        remoteHalfConfLayout = findViewById(R.id.remote_half_time_view);
        zeroAttendeesViewLayout = findViewById(R.id.audience_zero_view);

        View view = findViewById(R.id.video_flow_window_layout);
        mViewWidth = view.getLayoutParams().width;
        mViewHeight = view.getLayoutParams().height;
        defaultCameraContainer = findViewById(R.id.float_default_camera_container);
        defaultCameraAvatar = findViewById(R.id.float_default_camera_avatar);
        mStatusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        // A null size info counts as 0 attendees, which later makes processOnlineAttendee treat
        // the first list of two or more as a new multi-party state.
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo != null) {
            onlineAttendeeAmount = attendeeSizeInfo.getVideoAttendeeSize();
        } else {
            onlineAttendeeAmount = 0;
        }
        RenderManager.getIns().controlRenderVideo(1, false);
        if (isSvcConf) {
            addSvcView(viewType);
        } else {
            addAvcOrP2pView(viewType);
        }
        RenderManager.getIns().controlRender(1, true);
    }

    /**
     * Clears both black covers and places the remote major view, with no fallback to the local
     * view. addViewToContain sets remoteVideoLayout visible again, undoing addWaitRoomView, but
     * only when that view is non-null.
     */
    private void addAudienceVideoView() {
        // 画面解除遮黑
        if (remoteHalfConfLayout != null) {
            remoteHalfConfLayout.setVisibility(GONE);
        }

        if (zeroAttendeesViewLayout != null) {
            zeroAttendeesViewLayout.setVisibility(GONE);
        }

        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        addViewToContain(remoteVV, remoteVideoLayout);
        prepareAvatar();
    }

    /**
     * Acts on the transition, not the size. For example, going from 1 to 3 attendees starts a scan
     * and re-adds the video view unless data is shown, while going from 3 to 4 does nothing. A
     * size of 0 or 1 puts the local view into the main container and re-evaluates the self avatar.
     */
    private void processOnlineAttendee(List<AttendeeInfo> attendeeInfos) {
        if (attendeeInfos == null) {
            HCLog.i(TAG, " processOnlineAttendee: attendeeInfos is null");
            return;
        }
        HCLog.i(TAG, " processOnlineAttendee: " + attendeeInfos.size());
        if (attendeeInfos.size() >= 2) {
            if (onlineAttendeeAmount <= 1) {
                // 有2路以上画面时，当前可能在宫格页需要订阅画面
                startMultiStreamScanRequest();
                if (!isShowDataInFloatWindow) {
                    addSvcView(Constants.ViewType.VIDEO);
                }
            }
        } else {
            // 只有一个人在线时需要重置画面，避免由于之前宫格订阅出现成员离线后画面不正确问题
            SurfaceView localVV = NativeSDK.getRenderApi().getLocalView();
            if (localVV != null) {
                addViewToContain(localVV, remoteVideoLayout);
            }
            prepareSelfAvatar();
        }
        // Updated only after the comparison above, so the next call sees this list's size as the
        // previous one.
        onlineAttendeeAmount = attendeeInfos.size();
    }

    /**
     * A null list counts as an empty room: the count drops to 0 and the black empty-room cover
     * appears.
     */
    private void audienceProcessOnlineAttendee(List<AttendeeInfo> attendeeInfos) {
        if (attendeeInfos == null) {
            onlineAttendeeAmount = 0;
            addZeroView();
            HCLog.i(TAG, " audienceProcessOnlineAttendee: attendeeInfos is null");
            return;
        }
        HCLog.i(TAG, " audienceProcessOnlineAttendee: " + attendeeInfos.toString());
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // The count is updated before the early return below, so setAvatar sees the current size
        // even while paused, blocked or showing data.
        onlineAttendeeAmount = attendeeInfos.size();
        if (!isAllowAudienceJoin || isConfPaused || isShowDataInFloatWindow) {
            // 半时休息或入会开关控制，不触发宫格订阅
            return;
        }
        addAudienceVideoView();
    }

    /**
     * Any type other than VIDEO, DATA or WAIT_ROOM only logs an error and leaves the window
     * unchanged.
     */
    private void addSvcView(Constants.ViewType viewType) {
        HCLog.i(TAG, "enter addSvcView viewType: " + viewType);
        if (viewType == Constants.ViewType.VIDEO) {
            if (ConfUIConfig.getInstance().isAudience()) {
                addAudienceVideoView();
            } else {
                addVideoView();
            }
        } else if (viewType == Constants.ViewType.DATA) {
            addDataView();
        } else if (viewType == Constants.ViewType.WAIT_ROOM) {
            HCLog.i(TAG, "addSvcView view type: WAIT_ROOM ");
            addWaitRoomView();
        } else {
            HCLog.e(TAG, "addSvcView unknown view type ");
        }
    }

    /**
     * Falls back to the local view when there is no remote major view or at most one video
     * attendee. For example, attendCount 1 shows the local camera even if a remote view exists.
     */
    private void addVideoView() {
        // 画面解除遮黑
        if (remoteHalfConfLayout != null) {
            remoteHalfConfLayout.setVisibility(GONE);
        }

        if (zeroAttendeesViewLayout != null) {
            zeroAttendeesViewLayout.setVisibility(GONE);
        }

        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        AttendeeSizeInfo confAttendeeSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int attendCount = confAttendeeSize == null ? 0 : confAttendeeSize.getVideoAttendeeSize();
        if (remoteVV == null || attendCount <= 1) {
            remoteVV = NativeSDK.getRenderApi().getLocalView();
        }
        addViewToContain(remoteVV, remoteVideoLayout);
        prepareAvatar();
    }

    /**
     * The data fragment is told to drop its view before the share view is moved here. The flag is
     * set first, so callbacks arriving meanwhile skip avatar and watch work, and the share view is
     * disabled while it sits in the window.
     */
    private void addDataView() {
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_REMOVE_VIEW, null);
        isShowDataInFloatWindow = true;
        // With the container emptied, addViewToContain always takes its null-parent or
        // different-parent branch.
        remoteVideoLayout.removeAllViews();
        addViewToContain(NativeSDK.getConfShareApi().getShareView().getView(), remoteVideoLayout);
        NativeSDK.getConfShareApi().getShareView().setEnabled(false);
    }

    /**
     * INVISIBLE rather than GONE hides the avatar and video while keeping their layout space. Only
     * the half-time cover is shown, and the empty-room cover is hidden so the two never stack.
     */
    private void addWaitRoomView() {
        HCLog.i(TAG, " addWaitRoomView ");
        // 画面遮黑
        if (remoteHalfConfLayout != null) {
            remoteHalfConfLayout.setVisibility(VISIBLE);
        }

        if (zeroAttendeesViewLayout != null) {
            zeroAttendeesViewLayout.setVisibility(GONE);
        }

        if (defaultCameraContainer != null) {
            defaultCameraContainer.setVisibility(INVISIBLE);
        }

        if (remoteVideoLayout != null) {
            remoteVideoLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Mirror of addWaitRoomView: the empty-room cover is shown and the half-time cover is hidden.
     */
    private void addZeroView() {
        HCLog.i(TAG, " addZeroView ");
        // 画面遮黑
        if (zeroAttendeesViewLayout != null) {
            zeroAttendeesViewLayout.setVisibility(VISIBLE);
        }

        if (remoteHalfConfLayout != null) {
            remoteHalfConfLayout.setVisibility(GONE);
        }

        if (defaultCameraContainer != null) {
            defaultCameraContainer.setVisibility(INVISIBLE);
        }

        if (remoteVideoLayout != null) {
            remoteVideoLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * No local-view fallback and no avatar handling here. An unknown type leaves remoteVV null, so
     * addViewToContain returns without touching the container.
     */
    private void addAvcOrP2pView(Constants.ViewType viewType) {
        HCLog.i(TAG, "enter addAvcOrP2pView viewType: " + viewType);
        SurfaceView remoteVV = null;
        if (viewType == Constants.ViewType.DATA) {
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_REMOVE_VIEW, null);
            isShowDataInFloatWindow = true;
            remoteVV = NativeSDK.getConfShareApi().getShareView().getView();
            NativeSDK.getConfShareApi().getShareView().setEnabled(false);
        } else if (viewType == Constants.ViewType.VIDEO) {
            remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        } else {
            HCLog.e(TAG, "addAvcOrP2pView unknown view type ");
        }
        addViewToContain(remoteVV, remoteVideoLayout);
    }

    public boolean isShowDataInFloatWindow() {
        return isShowDataInFloatWindow;
    }

    /**
     * Swaps in the remote major view only when the local view currently sits in remoteVideoLayout,
     * as after the fallbacks in addVideoView or processOnlineAttendee. It does nothing when the
     * local view is detached or elsewhere.
     */
    public void refreshView() {
        SurfaceView localVV = NativeSDK.getRenderApi().getLocalView();
        if (localVV != null && localVV.getParent() != null) {
            if (remoteVideoLayout.equals(localVV.getParent())) {
                SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
                addViewToContain(remoteVV, remoteVideoLayout);
            }
        }
    }

    /**
     * videoView must be a SurfaceView because it is cast for the rounded outline. The view is
     * hidden while it is moved, then shown and laid out to the window size.
     */
    private void addViewToContain(View videoView, ViewGroup videoContain) {
        HCLog.i(TAG, "enter addViewToContain videoView: " + videoView + " videoContain: " + videoContain);
        if (videoView == null || videoContain == null) {
            HCLog.i(TAG, "Some Is Null");
            return;
        }

        // 记录目标容器，便于定位问题
        if (videoContain.getId() == remoteVideoLayout.getId()) {
            HCLog.i(TAG, "do addViewToContain container is remoteVideoLayout");
        } else if (videoContain.getId() == localVideoLayout.getId()) {
            HCLog.i(TAG, "do addViewToContain container is localVideoLayout");
        } else {
            HCLog.i(TAG, "do addViewToContain container is unknown.");
        }
        // Three cases follow: the view has no parent, the view sits in another container, or it is
        // already here.
        ViewGroup container = (ViewGroup) videoView.getParent();
        videoView.setVisibility(GONE);
        if (null == container) {
            HCLog.d(TAG, "null == container ");
            videoContain.removeAllViews();
            videoContain.addView(videoView);
        } else if (!container.equals(videoContain)) {
            HCLog.d(TAG, "container is not equal videoContain ");
            videoContain.removeAllViews();
            // A View can have only one parent, so it is detached from its old container before
            // addView, which would otherwise throw.
            container.removeView(videoView);
            videoContain.addView(videoView);
        } else {
            // Already in place, so nothing is moved, but visibility, outline and layout are still
            // refreshed below.
            HCLog.d(TAG, "addViewToContain container else");
        }
        LayoutUtil.setSurfaceOutlineRound((SurfaceView) videoView, true);

        videoContain.setVisibility(VISIBLE);
        videoView.setVisibility(VISIBLE);

        HCLog.i(TAG, "leave addViewToContain ");

        // Forced to the full window size so the surface fills the container without waiting for a
        // measure pass.
        videoView.layout(0, 0, mViewWidth, mViewHeight);
        postInvalidate();
    }

    /**
     * With a major user, a video stream or no stream hides the avatar, and any other stream type
     * shows that user's avatar. With no major user, a lone self attendee shows the avatar only
     * when the local video is a cover image. An empty count hides it, and any other case leaves
     * the avatar unchanged.
     */
    private void prepareAvatar() {
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        HCLog.i(TAG, "[prepareAvatar]: remoteBigVideoUserId: " + userId);
        if (userId != 0) {
            StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, true);
            HCLog.i(TAG, "prepareAvatar streamType:" + streamType.getValue());
            if (streamType == StreamType.STREAM_TYPE_VIDEO || streamType == StreamType.STREAM_TYPE_NONE) {
                hideAvatar();
            } else {
                showAvatar(userId);
            }
            return;
        }

        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (onlyHasSelf(attendeeInfoList)) {
            HCLog.i(TAG, "[prepareAvatar]: attendee list only has one person.");
            if (NativeSDK.getConfStateApi().getLocalVideoIsCoverImage()) {
                showAvatar(attendeeInfoList.get(0).getUserId());
            } else {
                hideAvatar();
            }
            return;
        }

        // 成员变化触发复位逻辑已在processOnlineAttendee
        if (onlineAttendeeAmount == 0) {
            hideAvatar();
            return;
        }
    }

    /**
     * Runs only the lone-attendee branch of prepareAvatar. With two or more attendees the avatar
     * is left as it is.
     */
    private void prepareSelfAvatar() {
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (onlyHasSelf(attendeeInfoList)) {
            HCLog.i(TAG, "[prepareAvatar]: attendee list only has one person.");
            if (NativeSDK.getConfStateApi().getLocalVideoIsCoverImage()) {
                showAvatar(attendeeInfoList.get(0).getUserId());
            } else {
                hideAvatar();
            }
        }
    }

    private void hideAvatar() {
        HCLog.i(TAG, " hideAvatar ");
        // The empty identifiers are unused when showAvatar is false, but setAvatar may still
        // divert to the empty-room cover first.
        setAvatar(false, "", "", "");
    }

    /**
     * An anonymous or unknown attendee keeps all three identifiers empty, which makes setAvatar
     * use the default portrait.
     */
    private void showAvatar(int userId) {
        HCLog.i(TAG, " setAvatar userId: " + userId);

        AttendeeInfo info = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        String userUuid = "";
        String thirdAccount = "";
        String sipNumber = "";
        if(info != null && !info.getIsAnonymous()) {
            userUuid = info.getUserUuid();
            thirdAccount = info.getThirdAccount();
            sipNumber = info.getNumber();
        }
        setAvatar(true, userUuid, thirdAccount, sipNumber);
    }

    /**
     * True only for a list of exactly one non-null entry flagged as self. A null or empty list
     * gives false.
     */
    private boolean onlyHasSelf(List<AttendeeInfo> attendeeInfos) {
        return attendeeInfos != null && attendeeInfos.size() == 1 && attendeeInfos.get(0) != null
            && attendeeInfos.get(0).getIsSelf();
    }

    /**
     * The audience empty-room case wins over the showAvatar flag. Otherwise an anonymous join, or
     * three empty identifiers, gets the default portrait, and anything else loads the contact
     * avatar asynchronously. requestLayout runs on every path.
     */
    private void setAvatar(boolean showAvatar, String account, String thirdAccount, String sipNumber) {
        if (onlineAttendeeAmount == 0 && ConfUIConfig.getInstance().isAudience()) {
            addZeroView();
        } else if (showAvatar) {
            defaultCameraContainer.setVisibility(VISIBLE);
            if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF) ||
                (StringUtil.isEmpty(account) && StringUtil.isEmpty(thirdAccount) && StringUtil.isEmpty(sipNumber))) {
                defaultCameraAvatar.setImageResource(R.drawable.hwmconf_default_headportrait);
            } else {
                // The contact query runs on the sub-thread scheduler, and the bitmap is applied on
                // the main thread. Errors are only logged, leaving the previous image.
                Observable.fromCallable(() -> {
                    return ConfUI.getQueryContactInfoStrategy().queryContactAvatar(account, thirdAccount, sipNumber);
                }).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                                    if (defaultCameraAvatar != null) {
                                        defaultCameraAvatar.setImageBitmap(bitmap);
                                    }
                                },
                                throwable -> HCLog.e(TAG, throwable.toString()));
            }
        } else {
            defaultCameraContainer.setVisibility(INVISIBLE);
        }

        requestLayout();
    }

    /**
     * Returns true for every action so that this view keeps receiving the MOVE and UP events of
     * the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - mStatusBarHeight;
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - mStatusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - mStatusBarHeight;
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // A tap moves less than 10 px on each axis, using the last MOVE position because
                // UP does not refresh it. For example, down at (100,200) and last move at
                // (105,207) is a tap, while (100,215) is a drag.
                if (Math.abs(xDownInScreen - xInScreen) < 10 && Math.abs(yDownInScreen - yInScreen) < 10) {
                    HCLog.i(TAG, "userClick video float win ");
                    // On a ROM where checkIsMiuiRom is true, with no background pop-up permission
                    // and the app not alive, the task is brought to the front first. With a short
                    // background time and version 12 or above, the tap is consumed and does
                    // nothing more.
                    if (RomUtils.checkIsMiuiRom() && !MiuiUtils.checkBackgroundPopUpWinPermission(Utils.getApp())
                            && !DeviceUtil.isAppAlive(Utils.getApp())) {
                        if (FloatWindowsManager.getInstance().isBackgroundTimeShort()
                                && MiuiUtils.getMiuiVersion() >= 12) {
                            return true;
                        }
                        DeviceUtil.moveTaskToFront(getContext());
                    }

                    ConfUI.getInstance();
                    ConfUI.getConfDifferenceHandle().doBackToVideo();

                    //移除所有浮框后再返回会议
                    FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());

                    // 仅在会议或呼叫中时返回会议
                    if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                        // The view type is stored before routing so the conference screen can read
                        // it when it opens.
                        ConfUIConfig.getInstance().setFloatWindowType(viewType);
                        ConfRouter.returnToConf();
                    } else {
                        HCLog.i(TAG, "current conf already end. do nothing");
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * Example: grabbed at (30,40) inside the view and moved to screen point (500,800) below the
     * status bar, the window's origin becomes (470,760).
     */
    private void updateViewPosition() {
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        mWindowManager.updateViewLayout(this, mParams);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Detaches the SurfaceViews from this window's containers and clears the data flag, so a later
     * window starts from the video state.
     */
    @Override
    public void onRelease() {
        if (remoteVideoLayout.getChildCount() > 0) {
            remoteVideoLayout.removeAllViews();
        } else {
            HCLog.i(TAG, "no need clearData");
        }
        localVideoLayout.removeAllViews();
        isShowDataInFloatWindow = false;
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        EventBus.getDefault().register(this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(mVideoInfoNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallback);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(mVideoInfoNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallback);
    }

    /**
     * Only isAdd true places the view. False just logs, and a null hide view aborts with an error
     * log.
     */
    private void handleRefreshLocalView(boolean isAdd) {
        HCLog.i(TAG, " call handleRefreshLocalView isAdd: " + isAdd);
        SurfaceView localHideVV = RenderManager.getIns().getLocalHideView();
        if (localHideVV == null) {
            HCLog.e(TAG, " localHideVV is null ");
            return;
        }
        if (isAdd) {
            addViewToContain(localHideVV, localVideoLayout);
        }
    }

    /**
     * Delivered on the main thread. On START, handleStartData sets the data flag before the avatar
     * is hidden. On STOP, handleStopData clears it before prepareAvatar, which the video callbacks
     * also check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState state) {
        if (state.getState() == DataShareState.State.START) {
            handleStartData();
            hideAvatar();
        } else if (state.getState() == DataShareState.State.STOP) {
            handleStopData();
            prepareAvatar();
        } else {
            HCLog.i(TAG, " subscribeDataShareState else");
        }
    }

    private void handleStartData() {
        addDataView();

        // 共享画面铺满浮窗
        View child = remoteVideoLayout.getChildAt(0);
        if (child instanceof SurfaceView) {
            child.layout(0, 0, mViewWidth, mViewHeight);
        }

        // An empty watch list cancels the video subscriptions while sharing.
        postInvalidate();
        // 共享时取消视频订阅
        NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
    }

    private void handleStopData() {
        HCLog.i(TAG, "handleStopData startSpeakerModeScanRequest");
        // Streams are requested again before the remote major view is placed back, and the flag is
        // cleared so callbacks resume avatar handling.
        RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH);
        isShowDataInFloatWindow = false;
        //关闭共享后，还需要调用getRemoteMajorView来刷新添加进容器，视频才会正常。
        SurfaceView removeVV = NativeSDK.getRenderApi().getRemoteMajorView();
        addViewToContain(removeVV, remoteVideoLayout);
        // 处理停止共享后视频浮窗显示不正确问题
        View child = remoteVideoLayout.getChildAt(0);
        if (child instanceof SurfaceView) {
            child.layout(0, 0, mViewWidth, mViewHeight);
        }
        postInvalidate();
    }

    public int getmViewWidth() {
        return mViewWidth;
    }

    public int getmViewHeight() {
        return mViewHeight;
    }

    /**
     * Skips the watch request only when the sole attendee is the local user. A null, empty or
     * multi-entry list still triggers the request.
     */
    public void startMultiStreamScanRequest() {
        boolean onlyMyselfOnline = false;
        List<AttendeeInfo> onlineAttendees =
            NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (onlineAttendees != null && onlineAttendees.size() == 1) {
            AttendeeInfo attendeeInfo = onlineAttendees.get(0);
            if (attendeeInfo != null && attendeeInfo.getIsSelf()) {
                onlyMyselfOnline = true;
                HCLog.i(TAG, "only myself online, do not startMultiStreamScanRequest");
            }
        }

        if (!onlyMyselfOnline) {
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH);
        }
    }

    /**
     * The visibility is applied even without an animation. Blinking starts only for VISIBLE, and
     * any other value clears it.
     */
    public void setInviteOperateImageVisibility(int visibility) {
        if(inviteOperateImage != null) {
            inviteOperateImage.setVisibility(visibility);

            if(blinkAnimation != null) {
                if(visibility == View.VISIBLE) {
                    inviteOperateImage.startAnimation(blinkAnimation);
                } else {
                    inviteOperateImage.clearAnimation();
                }
            }
        }
    }
}
