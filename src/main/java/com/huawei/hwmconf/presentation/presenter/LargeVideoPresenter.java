/*
 * Runs the large-video page of a conference. It places the local and remote-major video surfaces
 * into a large window and a small window, picks avatar or video for each, shows the name and mute
 * label, and shows delayed spinning loading icons. SDK video and conference callbacks, EventBus
 * events and ConfMsgHandler messages mostly become updateFactorEvent calls on mDisplayStrategy.
 * The strategy reports back through onDisplayModeChanged, and updateUI applies only the layers
 * that changed between the previous and current mode. Listeners are added in onCreate and removed
 * in onDestroyView. initViews runs once the view exists and the page is visible to the user.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.SpeakerState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.interactor.DisplayModeChangeCallBack;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;
import com.huawei.hwmconf.presentation.interactor.RemoteViewWatchStrategy;
import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.util.ConfViewUtils;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.NameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the observer for ConfMsgHandler data changes and as the display-mode callback for the
 * strategy. It keeps the timers, animators and attendee flag that these paths share.
 */
public class LargeVideoPresenter extends BaseFragmentPresenter implements IViewDataObserver, DisplayModeChangeCallBack {
    private static final String TAG = LargeVideoPresenter.class.getSimpleName();
    /**
     * 10,000 ms, passed to TimerUtil.schedule as the wait before a loading icon is checked and
     * shown.
     */
    private static final int TIMER_PERIOD = 10 * 1000;

    /**
     * Starts true. It becomes false when a count of two or more is first seen, in initViews or
     * handleOnlineAttendeeUpdate. It becomes true again when the count drops to one, on a
     * speaker-state event with one video attendee, and on rejoin. It makes
     * handleOnlineAttendeeUpdate send a watch request only on a transition from one to two or
     * more.
     */
    private boolean isAttendeeCountOnlyOne = true;
    /**
     * Null whenever no local loading check is pending; each start replaces the previous instance
     * after stopping it.
     */
    private TimerUtil mLocalProcessCircleTimer = null;
    /**
     * Same lifecycle as the local timer, but for the remote major view's loading icon.
     */
    private TimerUtil mRemoteProcessCircleTimer = null;
    private LargeVideoView mLargeVideoView;

    /**
     * Filled in onCreate from a dimension resource. resetLocalViewSizeByOrientation uses it as the
     * small window's width in portrait and as its height in landscape.
     */
    private int defaultViewWidth;
    /**
     * Filled in onCreate; it is the portrait height and the landscape width of the small window,
     * the mirror of defaultViewWidth.
     */
    private int defaultViewHeight;
    /**
     * One rotation animator per SurfaceView. It is created on the first show, restarted on later
     * shows while still mapped, and cancelled and removed on hide, so the next show builds a new
     * animator for the icon found then.
     */
    private Map<SurfaceView, ObjectAnimator> mAnimatorMap =  new HashMap<>();

    public LargeVideoPresenter(LargeVideoView largeVideoView) {
        HCLog.i(TAG, " new " + this);
        mLargeVideoView = largeVideoView;
    }

    /**
     * Purge then cancel, then null the field. A second stop is therefore a no-op, and a later
     * start creates a fresh timer.
     */
    private void stopLocalProcessCircleTimer() {
        HCLog.i(TAG, " enter stopLocalProcessCircleTimer ");
        if (mLocalProcessCircleTimer != null) {
            mLocalProcessCircleTimer.purge();
            mLocalProcessCircleTimer.cancel();
            mLocalProcessCircleTimer = null;
        }
    }

    /**
     * Calls stop first so at most one local check is ever pending. The icon is not shown at once:
     * only when the scheduled task fires does it re-read the loading state and show or hide the
     * icon.
     */
    private void startLocalProcessCircleTimer() {
        HCLog.i(TAG, " enter startLocalProcessCircleTimer ");
        stopLocalProcessCircleTimer();
        mLocalProcessCircleTimer = new TimerUtil("process_circle");
        mLocalProcessCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task posts its work to the main thread because showOrHideLoadingBar changes
                // view visibility and starts animators.
                HwmContext.getInstance().runOnMainThread(()->{
                    // Re-queries the SDK instead of trusting the value that started the timer. If
                    // loading ended during the wait, the icon stays hidden.
                    boolean isLocalProcessCircle = NativeSDK.getConfStateApi().getLocalVideoIsLoading();
                    showOrHideLoadingBar(NativeSDK.getRenderApi().getLocalView(), isLocalProcessCircle);
                });
            }
        }, TIMER_PERIOD);
    }

    private void stopRemoteProcessCircleTimer() {
        HCLog.i(TAG, " enter stopRemoteProcessCircleTimer ");
        if (mRemoteProcessCircleTimer != null) {
            mRemoteProcessCircleTimer.purge();
            mRemoteProcessCircleTimer.cancel();
            mRemoteProcessCircleTimer = null;
        }
    }

    /**
     * Mirrors the local timer for the remote side. Stopping any earlier remote timer first keeps a
     * single pending check.
     */
    private void startRemoteProcessCircleTimer() {
        HCLog.i(TAG, " enter startRemoteProcessCircleTimer ");
        stopRemoteProcessCircleTimer();
        mRemoteProcessCircleTimer = new TimerUtil("process_circle");
        mRemoteProcessCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HwmContext.getInstance().runOnMainThread(()->{
                    // The major-video user id is read when the task fires, so a speaker change
                    // during the wait checks the new user.
                    int remoteUserId = NativeSDK.getConfStateApi().getMajorVideoUserId();
                    boolean isRemoteProcessCircle = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(remoteUserId, true);
                    showOrHideLoadingBar(NativeSDK.getRenderApi().getRemoteMajorView(), isRemoteProcessCircle);
                });
            }
        }, TIMER_PERIOD);
    }

    /**
     * Example: true starts a delayed check, and the icon appears only if loading is still reported
     * when it fires. False cancels any pending check and hides the icon immediately, so a short
     * load never shows a spinner.
     */
    public void updateLocalProcessCircleLayout(boolean isProcess) {
        HCLog.i(TAG, " updateLocalProcessCircleLayout isProcess: " + isProcess);
        if (isProcess) {
            startLocalProcessCircleTimer();
        } else {
            stopLocalProcessCircleTimer();
            showOrHideLoadingBar(NativeSDK.getRenderApi().getLocalView(), false);
        }
    }

    /**
     * Same contract as updateLocalProcessCircleLayout, applied to the remote major view and the
     * remote timer.
     */
    public void updateRemoteProcessCircleLayout(boolean isProcess) {
        HCLog.i(TAG, " updateRemoteProcessCircleLayout isProcess: " + isProcess);
        if (isProcess) {
            startRemoteProcessCircleTimer();
        } else {
            stopRemoteProcessCircleTimer();
            showOrHideLoadingBar(NativeSDK.getRenderApi().getRemoteMajorView(), false);
        }
    }

    /**
     * Moves the name label for the new toolbar state. The small window is snapped back to its
     * default spot only if the user has not dragged it, so a user-placed window is left where it
     * is.
     */
    private void onToolbarVisibilityChanged(boolean isShow) {
        if (mLargeVideoView == null) {
            return;
        }
        mLargeVideoView.updateNamePosition(isShow);
        if (!mLargeVideoView.isSmallWindowDragged()) {
            mLargeVideoView.resetLocalViewLayoutPosition();
        }
    }

    // 展示或者隐藏加载动画
    private void showOrHideLoadingBar(SurfaceView surfaceView, boolean show) {
        // Returns early when the ConfViewUtils check rejects the surface. Otherwise the icon is
        // looked for among the children of the surface's grandparent.
        HCLog.i(TAG, " showOrHideLoadingBar start: surfaceView = " + surfaceView + ", show = " + show);
        if (!ConfViewUtils.validateViewForShowOrHideLoadingBar(surfaceView)) {
            return;
        }
        // 查找到显示加载动画的父容器
        ViewGroup containerView = (ViewGroup) surfaceView.getParent().getParent();

        // 获取加载动画所在的view
        View barView;
        // Only the first ImageView child of the container is toggled, because the loop returns
        // after handling it. A container with no ImageView child is left unchanged.
        int count = containerView.getChildCount();
        for (int i = 0; i < count; i++) {
            barView = containerView.getChildAt(i);
            if (!(barView instanceof ImageView)) {
                continue;
            }
            // 显示或者隐藏加载图标
            barView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                // A surface already in the map reuses its animator; starting it again restarts the
                // rotation.
                if (mAnimatorMap.containsKey(surfaceView)) {
                    ObjectAnimator animator = mAnimatorMap.get(surfaceView);
                    animator.start();
                } else {
                    //初始化动画
                    ObjectAnimator animator = ObjectAnimator.ofFloat(barView, "rotation", 0f, 360f);
                    //设置动画重复次数
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    //设置动画执行速度
                    animator.setInterpolator(new LinearInterpolator());
                    //设置动画完成时间
                    animator.setDuration(2000);
                    //开始执行动画
                    animator.start();
                    // Stored after start, so a later hide for the same surface finds and cancels
                    // it.
                    mAnimatorMap.put(surfaceView, animator);
                }
            } else {
                // Hiding a surface with no stored animator only sets the icon to GONE.
                if (mAnimatorMap.containsKey(surfaceView)) {
                    ObjectAnimator animator = mAnimatorMap.get(surfaceView);
                    animator.cancel();
                    mAnimatorMap.remove(surfaceView);
                }
            }
            // Stops after the first ImageView, so any further ImageView children keep their
            // current visibility.
            return;
        }
    }

    /**
     * Returns true only when video rendering is initialised, the view exists and the attendee
     * count is at least two. onCreateView uses that result to start a watch request. In every case
     * past the two guards it also sends MODE_VIEW_INIT to the strategy, enables the orientation
     * listener and refreshes both loading icons.
     */
    private boolean initViews() {
        HCLog.i(TAG, " enter initViews ");
        if (!RenderManager.getIns().isVideoInit()) {
            HCLog.e(TAG, "video is not init");
            return false;
        }
        if (mLargeVideoView == null) {
            return false;
        }

        boolean scanRequired = false;
        int attendCount = getAttendCount();
        HCLog.i(TAG, "initViews attendCount : " + attendCount + " mDisplayStrategy : " + mDisplayStrategy);
        // With fewer than two, isAttendeeCountOnlyOne keeps its value and no scan is requested
        // here. A later attendee update that reaches two sends the request instead.
        if (attendCount >= 2) { // 如果小于2人，收到通知人数再来判断
            isAttendeeCountOnlyOne = false;
            scanRequired = true;
        }

        // 远端及本端初始化
        if (mDisplayStrategy != null) {
            mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_VIEW_INIT, null);
        }
        // Sent whether or not a display strategy is present.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_ENABLE_ORIENTATION_LISTENER, true);

        // 页面初始化完成后，展示加载动画
        updateCircleStatus();

        return scanRequired;
    }

    /**
     * Counts video attendees and falls back to 1 when the SDK has no size info. A speaker-audience
     * user adds one for themselves. Examples: 3 video attendees as speaker audience gives 4; no
     * size info as speaker audience gives 2.
     */
    private int getAttendCount() {
        AttendeeSizeInfo confAttendeeSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int attendCount;
        if (confAttendeeSize == null) {
            attendCount = 1;
        } else {
            attendCount = confAttendeeSize.getVideoAttendeeSize();
        }
        if (ConfUIConfig.getInstance().isSpeakerAudience()) {
            attendCount += 1;
        }

        return attendCount;
    }

    // 处理LargeVideoFragment是否显示，FragmentPager内部调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base class is updated before the checks below read mUserVisibleHint and
        // isRealVisibleToUser.
        super.setUserVisibleHint(isVisibleToUser);
        // 重要：fragmenttab前台切换出去后，loading框不会走前台回调，只能在此种调用的两处都能想到接口置隐藏
        if (!isRealVisibleToUser()) {
            // Stops both timers and hides both icons whenever the page is not really visible, so
            // no spinner keeps running off-screen.
            updateLocalProcessCircleLayout(false);
            updateRemoteProcessCircleLayout(false);
        }

        HCLog.i(TAG, " setUserVisibleHint isViewInitFinished : " + isViewInitFinished
                + " isVisibleToUser: " + isVisibleToUser + " isCreateViewFinished = " + isCreateViewFinished
                + " foreground : " + ConfUIConfig.getInstance().isForeground());
        // Either init flag plus visibility is enough to run initViews here. Its result is ignored,
        // so this path never starts the watch request that onCreateView starts.
        if ((isViewInitFinished && mUserVisibleHint) || (isCreateViewFinished && mUserVisibleHint)) {
            initViews();
        }

        // The small window is re-placed only once both init steps are done, the page is visible,
        // and the window was not dragged.
        if (mUserVisibleHint && isViewInitFinished && isCreateViewFinished) {
            if (mLargeVideoView != null && !mLargeVideoView.isSmallWindowDragged()) {
                mLargeVideoView.resetLocalViewLayoutPosition();
            }
        }
    }

    /**
     * Marks the view as initialised, which enables the initViews call in setUserVisibleHint.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onActivityCreated ");
        isViewInitFinished = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The default sizes are read before addListener, so they are ready for any orientation
        // reset triggered by the listeners. Listeners stay registered until onDestroyView.
        defaultViewWidth = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_80);
        defaultViewHeight = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
        addListener();
    }

    @Override
    public void onCreateView() {
        // If the page is not visible yet, initViews is deferred to setUserVisibleHint, which runs
        // it once isCreateViewFinished is true.
        HCLog.i(TAG, " enter onCreateView mUserVisibleHint: " + mUserVisibleHint);
        if (mUserVisibleHint) {
            boolean result = initViews();
            if (result) {
                // The first watch request for this page comes from here when at least two
                // attendees are already present.
                startMultiStreamScanRequest();
            }
        }
        // Set after initViews, so setUserVisibleHint calls during this method do not see the view
        // as created.
        isCreateViewFinished = true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);

        // The small window is resized before resetLocalViewLayoutPosition is called.
        resetLocalViewSizeByOrientation(newConfig.orientation);
        if (mLargeVideoView != null) {
            mLargeVideoView.resetLocalViewLayoutPosition();
        }
    }

    // 横竖屏切换重置小窗口尺寸
    public void resetLocalViewSizeByOrientation(int orientation) {
        if (mLargeVideoView == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLargeVideoView.getLocalVideoLayoutParams();
        if (layoutParams != null) {
            // Landscape swaps the two default sizes. If they were 80 and 140 px, the window would
            // be 80 wide by 140 tall in portrait and 140 wide by 80 tall in landscape.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.height = defaultViewWidth;
                layoutParams.width = defaultViewHeight;
            } else {
                layoutParams.height = defaultViewHeight;
                layoutParams.width = defaultViewWidth;
            }
            // The updated params are written back through the view, so the change does not rely on
            // the params being live.
            mLargeVideoView.setLocalVideoLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        // super.onResume is skipped entirely when there is no view.
        if (mLargeVideoView == null) {
            return;
        }
        super.onResume();
    }

    /**
     * Counterpart of onCreate: stops both timers, hides both icons and removes every listener that
     * addListener added.
     */
    public void onDestroyView() {
        updateLocalProcessCircleLayout(false);
        updateRemoteProcessCircleLayout(false);
        removeListener();
    }

    @Override
    public void showOrHideToolbar() {
        // Sends a toggle request with no payload to any CONF_TOOLBAR_SHOW_OR_HIDE observer,
        // instead of changing the toolbar here.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
    }

    @Override
    public void viewDataChanged(int type, Object data) {
        switch (type) {
            case ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW:
                // The icons are hidden and their timers stopped before the surfaces are removed,
                // so no later timer task looks for a removed view.
                updateLocalProcessCircleLayout(false);
                updateRemoteProcessCircleLayout(false);
                if (mLargeVideoView != null) {
                    mLargeVideoView.removeSurfaceView();
                }
                break;
            case ObserverConstants.CONF_ONLINE_ATTENDEE_UPDATE:
                // Non-Integer payloads are ignored. Updates are also dropped while another
                // fragment is current.
                if (data instanceof Integer && mLargeVideoView != null) {
                    if (mLargeVideoView.getCurrentFragment() instanceof LargeVideoFragment) {
                        handleOnlineAttendeeUpdate((Integer) data);
                    }
                }
                break;
            case ObserverConstants.CONF_SHOW_VIDEO_FRAME:
                HCLog.i(TAG, "call connected or switched to video, showVideoFrame");
                // Lets the strategy re-evaluate the layout after a call connects or switches to
                // video.
                if (mDisplayStrategy != null) {
                    mDisplayStrategy.updateFactorEvent(
                            LargeViewDisplayStrategyImpl.FactorEventType.MODE_P2P_OR_VIDEO_SWITCHED, null);
                }
                break;
            default:
        }
    }

    // 注册监听
    private void addListener() {
        HCLog.i(TAG, " addListener ");
        // ToolbarState is a sticky subscription, so EventBus delivers the last posted toolbar
        // state at registration and the name position is correct from the start.
        EventBus.getDefault().register(this);
        // Registers the three ConfMsgHandler message types; the SDK callbacks below cover video
        // info, conference state and conference management.
        registerListenerService();
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    // 撤销监听
    private void removeListener() {
        HCLog.i(TAG, " removeListener ");
        // Each removal matches one registration in addListener, using the same callback instances.
        EventBus.getDefault().unregister(this);
        unRegisterListenService();
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        // One call unregisters this object from all three message types added in
        // registerListenerService.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_ONLINE_ATTENDEE_UPDATE, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_SHOW_VIDEO_FRAME, this);
    }

    // 双击取消指定观看
    public void onDoubleTap() {
        // Nothing is sent when no user is watch-locked (id 0). Otherwise a WatchInfoModel with
        // mode 0 goes out as CONF_HANDLE_WATCH.
        if (ConfUIConfig.getInstance().getWatchLockUserId() != 0) {
            WatchInfoModel watchInfoModel = new WatchInfoModel();
            watchInfoModel.setMode(0);
            ConfMsgHandler.getInstance().
                    noticeDataChange(ObserverConstants.CONF_HANDLE_WATCH, watchInfoModel);
        }
    }

    // 本端小窗口点击切换事件
    public void onLocalVideoClick() {
        // A call, or more than one participant by getAttendCount, enables the switch. Otherwise
        // the click does nothing.
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        HCLog.i(TAG, "onLocalVideoClick, isCallExist:" + isCallExist + ",isConfExist:" + isConfExist);
        int onlineVideoParticipantCount = getAttendCount();
        // isCallExist判断是为了适配音频转视频时，windowSwitched状态存在延时，导致出现闪烁的问题
        // 与会人数大于1时才可以点击切换
        if (isCallExist || onlineVideoParticipantCount > 1) {
            // Toggles the shared switched flag, which startMultiStreamScanRequest and
            // setLargeVideoInfoBySwitchStatus both read.
            ConfUIConfig.getInstance().setWindowSwitched(!ConfUIConfig.getInstance().isWindowSwitched());
            // 切换后设置观看请求
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WINDOW_SWITCH, null);
            }
            // 切换视频窗口埋点
            switchVideoViewTrack(isCallExist ? 2 : onlineVideoParticipantCount);
            // 切换窗口后重新设置观看请求
            startMultiStreamScanRequest();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        // Delivered on the main thread, so the view can be updated directly.
        onToolbarVisibilityChanged(toolbarState.isShow());
    }

    // 普通成员变观众连麦状态通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeSpeakerState(SpeakerState speakerState) {
        // Reacts only to a speaker-audience state turning off while exactly one video attendee
        // remains. Every other state or count is ignored here.
        HCLog.i(TAG, " receive speaker state: " + speakerState.isSpeakerAudience());
        AttendeeSizeInfo confAttendeeSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
        // 1. 第一次入会未连麦
        // 2. 与会人数只有1人
        // 3. 作为新入会并连麦者，在watchScan中，通过isAttendeeCountOnlyOne条件直接return
        if (!speakerState.isSpeakerAudience() && confAttendeeSize != null &&
                confAttendeeSize.getVideoAttendeeSize() == 1) {
            HCLog.i(TAG, "speaker is not audience, online participants is only 1");
            // Resetting the flag means the next attendee update reaching two sends a new watch
            // request.
            isAttendeeCountOnlyOne = true;
            // 清除RTC连麦类型
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED, null);
            }
        }
    }

    /**
     * Three cases: not switched asks for HIGH resolution; switched with picture-in-picture asks
     * for SMOOTH; switched without it sends generalWatch with an empty list. In all three cases
     * data-share watching is then set to false with FUZZ resolution.
     */
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, "GeneralWatch LargeVideoFragment isWindowSwitched: " + ConfUIConfig.getInstance().isWindowSwitched()
                + " isOpenPip: " + ConfUIConfig.getInstance().isOpenPip());
        if (ConfUIConfig.getInstance().isWindowSwitched()) {
            if (ConfUIConfig.getInstance().isOpenPip()) {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH);
            } else {
                NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
            }
        } else {
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }
        PrivateNativeSDK.getPrivateConfCtrlApi().setDataShareWatchParam(false,
                GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
    }

    // 处理大视频页控制逻辑
    private void handleOnlineAttendeeUpdate(int integerData) {
        // A speaker-audience user adds one for themselves, as in getAttendCount.
        int attendCount = integerData;
        HCLog.i(TAG, " handleOnlineAttendeeUpdate attendCount : " + attendCount + " isAttendeeCountOnlyOne: " + isAttendeeCountOnlyOne);
        if (mLargeVideoView == null) {
            return;
        }

        if (ConfUIConfig.getInstance().isSpeakerAudience()) {
            attendCount += 1;
        }

        // Example: flag true and a count of 2 sends the request and clears the flag. A later 3
        // sends nothing. A 1 sets the flag again, so the next 2 sends a request again. With
        // speaker audience, an incoming 1 already counts as 2.
        if (isAttendeeCountOnlyOne && attendCount >= 2) {
            // 第一次超过1人，需要处理观看请求
            HCLog.i(TAG, " firstly attendCount >= 2, sendLargeVideoScanRequest is called");
            startMultiStreamScanRequest();
            isAttendeeCountOnlyOne = false;
        }

        if (attendCount == 1) {
            isAttendeeCountOnlyOne = true;
        }

        // The strategy is notified on every update that gets past the view check, whatever the
        // count.
        if (mDisplayStrategy != null) {
            mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_ONLINE_ATTENDEE_UPDATE, null);
        }
    }


    /**
     * Hides the name label when the count is one or a call is active. Otherwise the label is
     * filled from the switch state.
     */
    private void setLargeVideoInfoWhenDisplayModeUpdate() {
        int attendCount = getAttendCount();
        if (attendCount == 1 || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            HCLog.i(TAG, "setLargeVideoInfoWhenDisplayModeUpdate return when attendCount is only 1 or isInCall");
            if (mLargeVideoView != null) {
                mLargeVideoView.setNameVisibility(View.GONE);
            }
            return;
        }

        setLargeVideoInfoBySwitchStatus();
    }

    /**
     * Defaults (empty name, muted) stay when the major-video attendee is not found. The name is
     * then hidden and the mute icon shown.
     */
    private void setLargeVideoInfoBySwitchStatus() {
        String name = "";
        boolean isMute = true;
        if (ConfUIConfig.getInstance().isWindowSwitched()) {
            // In the switched state the label describes the local user, so mute is the opposite of
            // the microphone state.
            isMute = !NativeSDK.getDeviceMgrApi().getMicState();
            NameInfo nameInfo = NativeSDK.getConfStateApi().getSelfName();
            if (nameInfo != null) {
                name = nameInfo.getName() + " " + Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_me_fixed);
            } else {
                // Without a self name the label is a space followed by the fixed "me" suffix, so
                // it is never empty on this path.
                name = " " + Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_me_fixed);
            }
        } else {
            int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
            AttendeeInfo attendeeInfoResult = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
            if (attendeeInfoResult != null) {
                // The fixed "me" suffix is added only when the major-video attendee is the local
                // user.
                isMute = attendeeInfoResult.getIsMute();
                name = attendeeInfoResult.getName() + (attendeeInfoResult.getIsSelf() ? " " + Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_me_fixed) : "");
            }
        }

        setLeftBottomLargeVideoInfo(name, isMute);
    }

    private void setLeftBottomLargeVideoInfo(String confName, boolean isMute) {
        if (mLargeVideoView != null) {
            HCLog.i(TAG, " setLeftBottomLargeVideoInfo confName: " + StringUtil.formatName(confName));
            // An empty name hides the label but still updates the mute icon below.
            if (TextUtils.isEmpty(confName)) {
                mLargeVideoView.setNameVisibility(View.GONE);
            } else {
                mLargeVideoView.setConfName(confName);
                mLargeVideoView.setNameVisibility(View.VISIBLE);
            }
            mLargeVideoView.setMuteVisibility(isMute ? View.VISIBLE : View.GONE);
        }
    }

    // 切换视频窗口埋点
    private void switchVideoViewTrack(int participantCount) {
        // JSONObject.put can throw JSONException; it is logged and the tracking event is skipped.
        try {
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", "window_switch",
                    new JSONObject().put("participant_count", participantCount)
                            .put("status", ConfUIConfig.getInstance().isWindowSwitched() ? 1 : 0));
            HCLog.i(TAG, "[switchVideoViewTrack] participant_count:" + participantCount + " status:"
                             + ConfUIConfig.getInstance().isWindowSwitched());
        } catch (JSONException e) {
            HCLog.e(TAG, "[switchVideoViewTrack]: " + e.toString());
        }
    }

    /**
     * Reads both loading states at once and applies them. A true value schedules a delayed check
     * and a false one hides the icon at once.
     */
    public synchronized void updateCircleStatus() {
        int remoteUserId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        boolean isRemoteProcessCircle = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(remoteUserId, true);
        boolean isLocalProcessCircle = NativeSDK.getConfStateApi().getLocalVideoIsLoading();
        HCLog.i(TAG, " updateCircleStatus remoteUserId: " + remoteUserId + " isRemoteProcessCircle: " + isRemoteProcessCircle
                + " isLocalProcessCircle: " + isLocalProcessCircle);
        updateLocalProcessCircleLayout(isLocalProcessCircle);
        updateRemoteProcessCircleLayout(isRemoteProcessCircle);
    }

    @Override
    public void onDisplayModeChanged(LargeViewDisplayMode preDisplayMode, LargeViewDisplayMode currentDisplayMode) {
        // Posts to the main thread and applies the mode only while LargeVideoFragment is current.
        // A change that arrives while another fragment is current is not applied later.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mLargeVideoView != null) {
                if (mLargeVideoView.getCurrentFragment() instanceof LargeVideoFragment) {
                    updateUI(preDisplayMode, currentDisplayMode);
                }
            }
        });
    }

    /**
     * With no previous mode, every layer is applied. Otherwise each layer is compared with the
     * previous one and only the windows whose layers differ are rebuilt. Small-window reset and
     * the name label always run at the end.
     */
    private void updateUI(LargeViewDisplayMode preDisplayMode, LargeViewDisplayMode currentDisplayMode) {
        HCLog.i(TAG, "updateUI preMode : " + (preDisplayMode == null ? "null" : preDisplayMode.toString()));
        HCLog.i(TAG, "updateUI curMode : " + currentDisplayMode.toString());
        if (preDisplayMode == null) {
            // 将curMode除最后一层外全部更新
            confirmSmallWindowVisibility(currentDisplayMode.getFirstLayerMode());
            confirmContentInLargeWindow(currentDisplayMode);
            confirmContentInSmallWindow(currentDisplayMode);
            // Both avatar flags are forced true so the initial avatar-or-video choice is applied
            // to both windows.
            confirmVideoAndAvatar(true, currentDisplayMode.getSecondLayerMode().getLargeViewMode(),
                    true, currentDisplayMode.getSecondLayerMode().getSmallViewMode());
        } else {
            // A first-layer change re-applies small window visibility. It also forces the small
            // window's second layer to be re-applied below, even when that layer itself is
            // unchanged.
            boolean isSmallWindowMode = false;
            if (preDisplayMode.getFirstLayerMode() != currentDisplayMode.getFirstLayerMode()) {
                confirmSmallWindowVisibility(currentDisplayMode.getFirstLayerMode());
                isSmallWindowMode = true;
            }

            boolean isLargeViewDisplayMode2 = false;
            boolean isSmallViewDisplayMode2 = false;
            if (preDisplayMode.getSecondLayerMode().getLargeViewMode() != currentDisplayMode.getSecondLayerMode().getLargeViewMode()) {
                isLargeViewDisplayMode2 = true;
            }

            if (isSmallWindowMode || preDisplayMode.getSecondLayerMode().getSmallViewMode() != currentDisplayMode.getSecondLayerMode().getSmallViewMode()) {
                isSmallViewDisplayMode2 = true;
            }

            // Large-window content is rebuilt when its second or third layer changed, or when the
            // fourth layer reports MODE_CHANGE. Example: only the fourth layer at MODE_CHANGE
            // rebuilds the content without touching the avatar.
            if (isLargeViewDisplayMode2 || preDisplayMode.getThirdLayerMode().getLargeViewMode() != currentDisplayMode.getThirdLayerMode().getLargeViewMode()
                    || currentDisplayMode.getFourthLayerMode().getLargeViewMode() == LargeViewDisplayStrategyImpl.FourthLayerMode.MODE_CHANGE) {
                confirmContentInLargeWindow(currentDisplayMode);
            }

            // Same rule for the small window; a first-layer change also reaches it through
            // isSmallViewDisplayMode2.
            if (isSmallViewDisplayMode2 || preDisplayMode.getThirdLayerMode().getSmallViewMode() != currentDisplayMode.getThirdLayerMode().getSmallViewMode()
                    || currentDisplayMode.getFourthLayerMode().getSmallViewMode() == LargeViewDisplayStrategyImpl.FourthLayerMode.MODE_CHANGE) {
                confirmContentInSmallWindow(currentDisplayMode);
            }

            confirmVideoAndAvatar(isLargeViewDisplayMode2, currentDisplayMode.getSecondLayerMode().getLargeViewMode(),
                    isSmallViewDisplayMode2, currentDisplayMode.getSecondLayerMode().getSmallViewMode());
            // Loading icons are swapped only when the large window's content changes between
            // local, remote and empty.
            confirmCirclesWhenDisplayModeChanged(preDisplayMode.getThirdLayerMode().getLargeViewMode()
                    , currentDisplayMode.getThirdLayerMode().getLargeViewMode());
        }

        resetSmallWindowWhenUpdateUI();
        setLargeVideoInfoWhenDisplayModeUpdate();
    }

    private void resetSmallWindowWhenUpdateUI() {
        // A dragged small window keeps its position; an undragged one snaps back after each
        // update.
        if (mLargeVideoView != null && !mLargeVideoView.isSmallWindowDragged()) {
            mLargeVideoView.resetLocalViewLayoutPosition();
        }
    }

    // 解析第二层显示头像还是视频
    private void confirmVideoAndAvatar(boolean isLargeViewDisplayMode2, LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerModeInLargeWindow,
                                       boolean isSmallViewDisplayMode2, LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerModeInSmallWindow) {
        // 大窗口
        if (isLargeViewDisplayMode2) {
            // Each window's avatar visibility is re-applied only when its second-layer flag is
            // set.
            confirmVideoOrAvatarInLargeWindow(secondLayerModeInLargeWindow);
        }

        // 小窗口
        if (isSmallViewDisplayMode2) {
            confirmVideoOrAvatarInSmallWindow(secondLayerModeInSmallWindow);
        }
    }

    /**
     * Only MODE_ONLY_LARGE hides the small window; every other first-layer mode shows it.
     */
    private void confirmSmallWindowVisibility(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode) {
        HCLog.i(TAG, "updateUIByFirstLayerMode : " + firstLayerMode);
        if (mLargeVideoView != null) {
            if (firstLayerMode == LargeViewDisplayStrategyImpl.FirstLayerMode.MODE_ONLY_LARGE) {
                mLargeVideoView.setSmallWindowVisibility(View.GONE);
            } else {
                mLargeVideoView.setSmallWindowVisibility(View.VISIBLE);
            }
        }
    }

    private void confirmVideoOrAvatarInLargeWindow(LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode) {
        if (mLargeVideoView != null) {
            HCLog.i(TAG, "confirmVideoOrAvatarInLargeWindow secondLayerMode : " + secondLayerMode);
            // Any second-layer mode other than MODE_DISPLAY_AVATAR hides the avatar and leaves the
            // video visible.
            if (secondLayerMode == LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR) {
                mLargeVideoView.setAvatarVisibilityInLargeWindow(View.VISIBLE);
            } else {
                mLargeVideoView.setAvatarVisibilityInLargeWindow(View.GONE);
            }
        }
    }

    private void confirmVideoOrAvatarInSmallWindow(LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode) {
        if (mLargeVideoView != null) {
            HCLog.i(TAG, "confirmVideoOrAvatarInSmallWindow secondLayerMode : " + secondLayerMode);
            // Same rule as the large window, applied to the small window's avatar.
            if (secondLayerMode == LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR) {
                mLargeVideoView.setAvatarVisibilityInSmallWindow(View.VISIBLE);
            } else {
                mLargeVideoView.setAvatarVisibilityInSmallWindow(View.GONE);
            }
        }
    }

    // 确定显示本端、远端还是空
    private void confirmContentInLargeWindow(LargeViewDisplayMode curMode) {
        // Remote content puts the remote surface and avatar in the large container. Local content
        // moves the local surface there (isSmallVideoWindow false). Any other content leaves the
        // large window as it is.
        LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode = curMode.getFirstLayerMode();
        LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerModeInLargeWindow = curMode.getSecondLayerMode().getLargeViewMode();
        LargeViewDisplayStrategyImpl.ContentDisplayMode thirdLayerModeInLargeWindow = curMode.getThirdLayerMode().getLargeViewMode();
        HCLog.i(TAG, "confirmContentInLargeWindow secondLayerMode : " + secondLayerModeInLargeWindow + " ,thirdLayerMode : " + thirdLayerModeInLargeWindow);

        if (thirdLayerModeInLargeWindow == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_REMOTE) {
            addRemoteVideo(firstLayerMode, secondLayerModeInLargeWindow, true);
            addRemoteAvatar(true);
        } else if (thirdLayerModeInLargeWindow == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_LOCAL) {
            addLocalVideo(firstLayerMode, secondLayerModeInLargeWindow, false);
            addLocalAvatar(false);
        } else {
            HCLog.i(TAG, "confirmContentInLargeWindow thirdLayerMode : MODE_DISPLAY_NULL");
        }
    }

    private void confirmContentInSmallWindow(LargeViewDisplayMode curMode) {
        LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode = curMode.getFirstLayerMode();
        LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerModeInSmallWindow = curMode.getSecondLayerMode().getSmallViewMode();
        LargeViewDisplayStrategyImpl.ContentDisplayMode thirdLayerModeInSmallWindow = curMode.getThirdLayerMode().getSmallViewMode();
        HCLog.i(TAG, "confirmContentInSmallWindow secondLayerMode : " + secondLayerModeInSmallWindow + " thirdLayerMode : " + thirdLayerModeInSmallWindow);
        // Unlike the large window, a content mode that is neither remote nor local hides the small
        // window's surface.
        if (thirdLayerModeInSmallWindow == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_REMOTE) {
            addRemoteVideo(firstLayerMode, secondLayerModeInSmallWindow, false);
            addRemoteAvatar(false);
        } else if (thirdLayerModeInSmallWindow == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_LOCAL) {
            addLocalVideo(firstLayerMode, secondLayerModeInSmallWindow, true);
            addLocalAvatar(true);
        } else {
            HCLog.i(TAG, "confirmContentInSmallWindow thirdLayerMode : MODE_DISPLAY_NULL");
            hideSurfaceInSmallWindow();
        }
    }

    /**
     * Hides only the first child of the small container. The surface is not removed, so a later
     * add can reuse it.
     */
    private void hideSurfaceInSmallWindow() {
        if (mLargeVideoView == null) {
            return;
        }
        ViewGroup localVideoContainer = mLargeVideoView.getLocalVideoContainer();
        if (localVideoContainer == null) {
            return;
        }

        View surfaceView = localVideoContainer.getChildAt(0);
        if (surfaceView != null) {
            HCLog.i(TAG, "hideSurfaceInSmallWindow success");
            surfaceView.setVisibility(View.GONE);
        }
    }

    private void addRemoteVideo(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode, LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode, boolean isLargeVideoWindow) {
        HCLog.i(TAG, "showRemoteVideo in largeWindow: " + isLargeVideoWindow);
        // The container is chosen before the null check, so this path uses mLargeVideoView without
        // checking it for null.
        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();

        // 根据是否需要显示在大window还是小window增加远端视频至大布局或者小布局中
        ViewGroup container;
        if (isLargeVideoWindow) {
            container = mLargeVideoView.getRemoteVideoContainer();
        } else {
            container = mLargeVideoView.getLocalVideoContainer();
        }
        if (remoteVV == null) {
            HCLog.e(TAG, "remoteVV is null");
            return;
        }
        // A surface already inside the target container is left untouched, so it is not re-added
        // or reconfigured. Media overlay is on only in the small window and when the first layer
        // is not MODE_ONLY_LARGE. Rounded corners are applied only in the small window.
        if (container != null && !container.equals(remoteVV.getParent())) {
            if (firstLayerMode == LargeViewDisplayStrategyImpl.FirstLayerMode.MODE_ONLY_LARGE) {
                remoteVV.setZOrderMediaOverlay(false);
            } else {
                remoteVV.setZOrderMediaOverlay(!isLargeVideoWindow);
            }
            LayoutUtil.addViewToContain(remoteVV, container);
            LayoutUtil.setSurfaceOutlineRound(remoteVV, !isLargeVideoWindow);
        }
    }

    private void addRemoteAvatar(boolean isLargeVideoWindow) {
        HCLog.i(TAG, "showRemoteAvatar in largeWindow: " + isLargeVideoWindow);
        if (mLargeVideoView == null) {
            HCLog.w(TAG, " addRemoteAvatar mLargeVideoView is null ");
            return;
        }
        String uuid = "";
        String userName = "";
        String userNumber = "";
        // Avatar details come from the current major-video user. A missing or anonymous attendee
        // leaves all three values as empty strings.
        int remoteUserId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        HCLog.i(TAG, "showRemoteAvatar userId: " + remoteUserId);
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(remoteUserId);
        // 匿名与会者不取头像信息
        if (attendeeInfo != null && !attendeeInfo.getIsAnonymous()) {
            // 尝试拿useruuid, thirdAccount， number这三个头像信息
            uuid = attendeeInfo.getUserUuid();
            userName = attendeeInfo.getThirdAccount();
            userNumber = attendeeInfo.getNumber();
        }
        // The avatar source is set before the avatar view is attached to the chosen window.
        mLargeVideoView.setRemoteAvatar(uuid, userName, userNumber);

        if (isLargeVideoWindow) {
            mLargeVideoView.addRemoteAvatarInLargeWindow();
        } else {
            mLargeVideoView.addRemoteAvatarInSmallWindow();
        }
    }

    private void addLocalVideo(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode, LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode, boolean isSmallVideoWindow) {
        HCLog.i(TAG, "showLocalVideo in smallWindow: " + isSmallVideoWindow);
        // Mirrors addRemoteVideo with the flag inverted. True places the local surface in the
        // small container with overlay and rounded corners; false places it in the large
        // container.
        SurfaceView localVV = NativeSDK.getRenderApi().getLocalView();

        // 根据是否需要显示在大window还是小window增加本端视频至大布局或者小布局中
        ViewGroup container;
        if (isSmallVideoWindow) {
            container = mLargeVideoView.getLocalVideoContainer();
        } else {
            container = mLargeVideoView.getRemoteVideoContainer();
        }
        if (localVV == null) {
            HCLog.e(TAG, "localVV is null");
            return;
        }
        if (container != null && !container.equals(localVV.getParent())) {
            if (firstLayerMode == LargeViewDisplayStrategyImpl.FirstLayerMode.MODE_ONLY_LARGE) {
                // With only the large window shown, overlay is always off, whatever the target.
                localVV.setZOrderMediaOverlay(false);
            } else {
                localVV.setZOrderMediaOverlay(isSmallVideoWindow);
            }
            LayoutUtil.addViewToContain(localVV, container);
            LayoutUtil.setSurfaceOutlineRound(localVV, isSmallVideoWindow);
        }
    }

    /**
     * Sets the local avatar source before attaching it, and uses mLargeVideoView without a null
     * check.
     */
    private void addLocalAvatar(boolean isSmallVideoWindow) {
        HCLog.i(TAG, "showLocalAvatar in smallWindow: " + isSmallVideoWindow);
        // set资源
        mLargeVideoView.setLocalAvatar();

        if (isSmallVideoWindow) {
            mLargeVideoView.addLocalAvatarInSmallWindow();
        } else {
            mLargeVideoView.addLocalAvatarInLargeWindow();
        }
    }

    /**
     * Receives the large window's previous and current third-layer content. When they are equal,
     * the icons are left where they are.
     */
    private void confirmCirclesWhenDisplayModeChanged(LargeViewDisplayStrategyImpl.ContentDisplayMode preDisplayMode, LargeViewDisplayStrategyImpl.ContentDisplayMode currentLargeView3LayerMode) {
        if (mLargeVideoView == null) {
            HCLog.i(TAG, "confirmCirclesWhenDisplayModeChanged mLargeVideoView is null, so return");
            return;
        }
        if (preDisplayMode == currentLargeView3LayerMode) {
            HCLog.i(TAG, "confirmCirclesWhenDisplayModeChanged local and remote status is not changed, so return");
            return;
        }
        HCLog.i(TAG, "confirmCirclesWhenDisplayModeChanged, execute switch");
        // Called only when the large window's content changed, so the icons move along with the
        // swapped surfaces.
        mLargeVideoView.switchCircles();
    }


    /**
     * Local video events: loading drives the local icon, a stream-type change goes to the strategy
     * with a null payload, and name or mute changes refresh the label directly.
     */
    private VideoInfoNotifyCallback mLocalVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isLoading) {
            HCLog.i(TAG, " LocalVideo onVideoIsLoadingChanged userId: " + userId + " isProcess: " + isLoading);
            // Uses the same delayed-show, immediate-hide rule as every other loading update.
            updateLocalProcessCircleLayout(isLoading);
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " LocalVideo onVideoHasCameraStreamChanged userId: " + userId + " streamType: " + streamType);
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_COVER_IMAGE_CHANGED, null);
            }
        }

        @Override
        public void onVideoNameChanged(int userId, String name) {
            HCLog.i(TAG, " LocalBigVideo onVideoNameChanged userId: " + userId + " name: " + StringUtil.formatName(name));
            // Goes straight to the label refresh, which re-reads the name from the SDK instead of
            // using the value passed in.
            setLargeVideoInfoWhenDisplayModeUpdate();
        }

        @Override
        public void onVideoIsMuteChanged(int userId, boolean isMute) {
            HCLog.i(TAG, " LocalBigVideo onVideoIsMuteChanged userId: " + userId + " isMute: " + isMute);
            setLargeVideoInfoWhenDisplayModeUpdate();
        }
    };

    /**
     * Remote major-video events: name, mute and stream-type changes go to the strategy with the
     * user id as payload, and loading drives the remote icon.
     */
    private VideoInfoNotifyCallback mMajorVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoNameChanged(int userId, String name) {
            HCLog.i(TAG, " RemoteBigVideo onVideoNameChanged userId: " + userId + " name: " + StringUtil.formatName(name));
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_REMOTE_NAME_CHANGED, userId);
            }
        }

        @Override
        public void onVideoIsMuteChanged(int userId, boolean isMute) {
            HCLog.i(TAG, " RemoteBigVideo onVideoIsMuteChanged userId: " + userId + " isMute: " + isMute);
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_REMOTE_MUTE_CHANGED, userId);
            }
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isProcess) {
            HCLog.i(TAG, " RemoteBigVideo onVideoIsLoadingChanged userId: " + userId + " isProcess: " + isProcess);
            // Timer-driven like the local side; the timer task re-reads the current major-video
            // user when it fires.
            updateRemoteProcessCircleLayout(isProcess);
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " RemoteBigVideo onVideoHasCameraStreamChanged userId: " + userId + " streamType: " + streamType);
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_COVER_IMAGE_CHANGED, userId);
            }
        }
    };

    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onMainVideoUserIdChanged(int userId) {
            // A new main-video user becomes MODE_WATCH_NOTIFY with that user id, and the strategy
            // then decides the layout.
            HCLog.i(TAG, " OnMainVideoUserIdChanged userId: " + userId);
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WATCH_NOTIFY, userId);
            }
        }
    };

    private ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onNoStreamLeaveConfNotify() {

        }

        @Override
        public void onStartReJoinConfNotify(LeaveConfMode reJoinConfReason) {
            // After a rejoin starts, the flag is reset so the next attendee update with two or
            // more sends a new watch request.
            isAttendeeCountOnlyOne = true;
        }
    };
}
