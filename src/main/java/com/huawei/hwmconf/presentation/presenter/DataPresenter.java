/*
 * Drives the meeting's data-sharing screen. It places the SDK's share surface and the remote major
 * video surface into the view's two containers, and swaps them when the share window is switched.
 * It also runs the annotation button, the annotation toolbar and the pen tool.
 * registerListenerService connects it to EventBus, the SDK share, manager and video callbacks, and
 * ConfMsgHandler observers, and unRegisterListenService removes each of those again. Layout state
 * is split between this presenter (annotation flags, pen color, cached share surface) and the
 * ConfUIConfig singleton, whose share-window-switched flag decides which container each surface
 * goes into. Remote video placement is held back while the fragment is invisible and replayed from
 * setUserVisibleHint.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.interactor.DisplayModeChangeCallBack;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl.SecondLayerMode;
import com.huawei.hwmconf.presentation.interactor.RemoteViewWatchStrategy;
import com.huawei.hwmconf.presentation.model.AnnotTypeModel;
import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.view.DataView;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as a ConfMsgHandler observer through viewDataChanged and as a display-mode callback
 * through onDisplayModeChanged. mDisplayStrategy, mUserVisibleHint, isViewInitFinished and
 * isCreateViewFinished are inherited from the base classes.
 */
public class DataPresenter extends BaseFragmentPresenter
        implements IViewDataObserver, DisplayModeChangeCallBack {
    private static final String TAG = DataPresenter.class.getSimpleName();

    private DataView mDataView;

    /**
     * True while the SDK reports that annotation is available. It makes repeated availability
     * notifications a no-op, blocks switchContent, and decides whether exiting annotation shows
     * the button again.
     */
    private boolean isNeedShowAnnotBtn = false;

    /**
     * Starts true and becomes false once the user picks a color that differs from penColor. While
     * it is true, startAnnotation resets the annotation toolbar and restores the default pen
     * color; nothing here sets it back to true.
     */
    private boolean isNeedReset = true;

    /**
     * Current annotation pen color as a packed int; startAnnotation writes this same default back
     * while isNeedReset holds.
     */
    private int penColor = -213169153;

    /**
     * Name shown for the sharer; an empty value is replaced by the hwmconf_device string before it
     * reaches the view.
     */
    private String mScreenShareName = "";
    /**
     * Holds the last value passed to setUserVisibleHint; while it is false,
     * addRemoteVideo(boolean) only records needLoadRemoteView and returns.
     */
    private boolean isVisibleToUser;
    /**
     * Set when a remote video placement was skipped while invisible, so that
     * setUserVisibleHint(true) can replay it.
     */
    private boolean needLoadRemoteView;

    /**
     * Edge flag so that dealVideoAttendeeListUpdate sends the watch request only on a rise to two
     * or more attendees. Example with PiP open and counts 1, 3, 4: the request fires once at 3 and
     * fires again only after the count drops below 2.
     */
    private boolean isAttendeeCountOnlyOne = true;

    /**
     * Cached SDK share SurfaceView. onDestroyView and restoreView clear it, so the next
     * reloadConfGLView fetches it from the SDK again.
     */
    private SurfaceView shareSurfaceView = null;

    public DataPresenter(DataView view) {
        this.mDataView = view;
    }

    /**
     * Empties the data layout when the SDK starts rejoining the conference.
     */
    private void handleRecallNotify() {
        HCLog.i(TAG, " handleRecallNotify ");
        if (mDataView != null) {
            mDataView.dataLayoutRemoveView();
        }
    }

    /**
     * Reacts only to the start of a rejoin; the no-stream leave notification is ignored.
     */
    private ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onStartReJoinConfNotify(LeaveConfMode leaveConfMode) {
            handleRecallNotify();
        }

        @Override
        public void onNoStreamLeaveConfNotify() { }
    };

    /**
     * Shows a loading overlay when the share connection fails and hides it when the connection
     * succeeds again. Other connect states change nothing.
     */
    private ConfShareNotifyCallback mConfShareNotifyCallback = new ConfShareNotifyCallback() {
        @Override
        public void onShareConnectStatusChanged(ShareConnectStatus state) {
            HCLog.i(TAG, " onShareConnectStatusChanged state: " + state);
            if (mDataView == null) {
                HCLog.e(TAG, " onShareConnectStatusChanged mDataView is null ");
                return;
            }

            if (state == ShareConnectStatus.SHARE_CONNECTED_SUCCESS) {
                HCLog.i(TAG, "onReconnect");
                if (mDataView != null) {
                    HCLog.i(TAG, "onReconnect: hideLoadingOverlay");
                    mDataView.hideLoadingOverlay();
                }
            } else if (state == ShareConnectStatus.SHARE_CONNECTED_FAILED) {
                HCLog.i(TAG, "onDisconnect");
                // The overlay appears only when ConfUIConfig's share util reports another sharer;
                // a failure with no remote share leaves the view unchanged.
                if (ConfShareUtil.isOtherSharing() && mDataView != null) {
                    HCLog.i(TAG, "onDisconnect: showLoadingOverlay");
                    mDataView.showLoadingOverlay();
                }
            }
        }
    };

    /**
     * Forwards SDK changes in annotation availability to handleAnnotStateChange.
     */
    private final PrivateConfShareNotifyCallback mPrivateConfShareNotifyCallback =
            new PrivateConfShareNotifyCallback() {
                @Override
        public void onAnnotationAvailableChanged(boolean canDoAnnotation) {
            handleAnnotStateChange(canDoAnnotation);
        }
    };

    /**
     * On true, shows the annotation button (hidden inside a HiCar activity) and undoes any
     * share-window switch, because switchContent refuses to swap while annotation is available;
     * repeated true notifications return early. On false, marks annotation as stopped in
     * ConfUIConfig and hides both the button and the annotation toolbar.
     */
    private void handleAnnotStateChange(boolean canDoAnnotation) {
        HCLog.i(TAG, "enter handleAnnotStateChange" + " canDoAnnotation: " + canDoAnnotation);
        if (canDoAnnotation) {
            if (isNeedShowAnnotBtn) {
                return;
            }
            isNeedShowAnnotBtn = true;
            if (mDataView != null) {
                mDataView.setAnnotbtnVisibility((isInHiCar() ? View.GONE : View.VISIBLE));
                resetSwitchWindow();
            }
        } else {
            isNeedShowAnnotBtn = false;
            ConfUIConfig.getInstance().setAnnotationStart(false);
            if (mDataView != null) {
                mDataView.setAnnoToolBarVisibility(View.GONE);
                mDataView.setAnnotbtnVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the SDK share view only when the data layout exists and has at least one child;
     * otherwise it logs and does nothing.
     */
    private void hideConfGLView() {
        if (mDataView == null) {
            HCLog.w(TAG, "hideConfGLView, but DataFragment is null");
            return;
        }
        ViewGroup surfaceContainer = mDataView.getDataLayout();
        if (surfaceContainer == null || surfaceContainer.getChildCount() < 1) {
            HCLog.w(TAG, "hideConfGLView, but surfaceContainer of DataFragment is null or has no child view");
            return;
        }

        NativeSDK.getConfShareApi().getShareView().setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves the share view alone in video float mode, where the float window handles it;
     * otherwise makes it visible and attaches it again through reloadConfGLView.
     */
    private void showConfGLView() {
        if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
            HCLog.i(TAG, "now isVideoFloatMode, not showConfGLView, let float window deal with it");
            return;
        }

        NativeSDK.getConfShareApi().getShareView().setVisibility(View.VISIBLE);
        reloadConfGLView();
    }


    /**
     * Dispatches the four ConfMsgHandler notification types registered in registerListenerService.
     * The attendee update is applied only with an Integer payload and while the current fragment
     * is a DataFragment; any other type is ignored.
     */
    @Override
    public void viewDataChanged(int type, Object data) {
        if (mDataView == null) {
            return;
        }

        switch (type) {
            case ObserverConstants.CONF_DATA_FRAGMENT_SHOW_VIEW:
                showConfGLView();
                break;
            case ObserverConstants.CONF_DATA_FRAGMENT_HIDE_VIEW:
                hideConfGLView();
                break;
            case ObserverConstants.CONF_DATA_FRAGMENT_REMOVE_VIEW:
                mDataView.dataLayoutRemoveView();
                break;
            case ObserverConstants.CONF_ONLINE_ATTENDEE_UPDATE:
                if (data instanceof Integer && mDataView != null &&
                        mDataView.getCurrentFragment() instanceof DataFragment) {
                    dealVideoAttendeeListUpdate((Integer) data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores the unswitched layout when the share window is switched. The flag is cleared before
     * switchWindow runs, so the surfaces are placed according to the new value.
     */
    private void resetSwitchWindow() {
        if (ConfUIConfig.getInstance().isShareWindowSwitched()) {
            HCLog.i(TAG, "do resetSwitchWindow");
            ConfUIConfig.getInstance().setShareWindowSwitched(false);
            switchWindow();
            mDataView.onSwitchWindow();
        }
    }

    /**
     * Toggles which container holds the share surface and which holds the remote video, then
     * re-requests the watch streams, because the requested resolution depends on the switched
     * flag. Does nothing while annotation is available.
     */
    public void switchContent() {
        if (isNeedShowAnnotBtn) {
            HCLog.i(TAG, "userClick switchContent not execute");
            return;
        }
        boolean v = !ConfUIConfig.getInstance().isShareWindowSwitched();
        ConfUIConfig.getInstance().setShareWindowSwitched(v);
        HCLog.i(TAG, "userClick switchContent " + v);
        switchWindow();
        mDataView.onSwitchWindow();
        startMultiStreamScanRequest();
    }

    /**
     * Both containers are emptied before anything is added back. reloadConfGLView then puts the
     * share surface in the local container when switched, and addRemoteVideo puts the remote video
     * in whichever container the share surface did not take.
     */
    private void switchWindow() {
        mDataView.getDataLayout().removeAllViews();
        mDataView.getLocalVideoContainer().removeAllViews();
        reloadConfGLView();
        addRemoteVideo();
        ConfShareUtils.switchVideoViewTrack();
    }

    /**
     * Fetches the share SurfaceView from the SDK on first use and reuses it until shareSurfaceView
     * is cleared.
     */
    private SurfaceView getShareSurfaceView() {
        if (shareSurfaceView == null) {
            shareSurfaceView = NativeSDK.getConfShareApi().getShareView().getView();
        }

        return shareSurfaceView;
    }

    /**
     * When switched, the share surface goes into the local container as an opaque media overlay.
     * Otherwise it goes into the data layout as a translucent surface without overlay ordering.
     * The click listener is set again on every call, so a tap on the share view toggles the
     * toolbar.
     */
    private void reloadConfGLView() {
        HCLog.i(TAG, " reloadConfGLView ");
        if (mDataView != null) {
            SurfaceView shareView = getShareSurfaceView();
            shareView.setZOrderMediaOverlay(ConfUIConfig.getInstance().isShareWindowSwitched());
            if (ConfUIConfig.getInstance().isShareWindowSwitched()) {
                shareView.getHolder().setFormat(PixelFormat.OPAQUE);
                ViewGroup container = mDataView.getLocalVideoContainer();
                LayoutUtil.addViewToContain(shareView, container);
            } else {
                shareView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
                LayoutUtil.addViewToContain(shareView, mDataView.getDataLayout());
            }
            NativeSDK.getConfShareApi().getShareView().setOnClickListener(new OnShareClickListener(DataPresenter.this));
        }
    }

    /**
     * Moves the name label with the toolbar and, unless the user has dragged the small window,
     * puts the local view back in its default position.
     */
    private void onToolbarVisibilityChanged(boolean isShow) {
        if (mDataView != null) {
            mDataView.updateNamePosition(isShow);
            if (!mDataView.isSmallWindowDragged()) {
                mDataView.resetLocalViewLayoutPosition();
            }
        }
    }

    /**
     * Shows the remote video only when PiP is open or the share window is switched, and at least
     * two attendees are online; otherwise the small layout is hidden. The small layout is made
     * visible only in PiP mode, because when switched the remote video sits in the data layout
     * instead.
     */
    private void dealVideoAttendeeListUpdate(int attendCount) {
        if (mDataView != null) {
            if ((ConfUIConfig.getInstance().isOpenPip() || ConfUIConfig.getInstance().isShareWindowSwitched())
                    && (attendCount >= 2)) {
                if (isAttendeeCountOnlyOne) {
                    HCLog.i(TAG, " firstly attendCount >= 2, sendLargeVideoScanRequest is called");
                    startMultiStreamScanRequest();
                    isAttendeeCountOnlyOne = false;
                }
                addRemoteVideo();
                if (ConfUIConfig.getInstance().isOpenPip()) {
                    mDataView.setSmallViewLayoutVisibility(View.VISIBLE);
                }
            } else {
                isAttendeeCountOnlyOne = true;
                mDataView.setSmallViewLayoutVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the share reminder once the share state becomes RECV; every other state leaves the
     * reminder as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState dataShareState) {
        if (dataShareState.getState() == DataShareState.State.RECV) {
            if (mDataView != null) {
                mDataView.setShareRemindVisibility(View.GONE);
            }
        }
    }

    /**
     * Sticky subscription, so the latest toolbar state is delivered as soon as this presenter
     * registers and the positions start out in sync.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        onToolbarVisibilityChanged(toolbarState.isShow());
    }

    /**
     * Removes each registration made in registerListenerService; onDestroy calls it.
     */
    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(mConfShareNotifyCallback);
        PrivateNativeSDK.getPrivateConfShareApi().removePrivateConfShareNotifyCallback(mPrivateConfShareNotifyCallback);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(mRemoteVideoInfoNotifyCallBack);
    }

    /**
     * Callbacks for the major video. A stream type change sends the cover-image event to the
     * display strategy, loading changes drive the progress circle, and name changes update the
     * remote name label.
     */
    private final VideoInfoNotifyCallback mRemoteVideoInfoNotifyCallBack = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " RemoteSmallVideo onVideoHasCameraStreamChanged userId: "
                    + userId + " streamType: " + streamType);
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_COVER_IMAGE_CHANGED, null);
            }
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isProcess) {
            HCLog.i(TAG, " RemoteSmallVideo onVideoIsLoadingChanged userId: " + userId + " isProcess: " + isProcess);
            if (mDataView != null) {
                mDataView.updateProcessCircleLayout(isProcess);
            }
        }

        @Override
        public void onVideoNameChanged(int userId, String userName) {
            HCLog.i(TAG, " RemoteBigVideo onVideoNameChanged userId: " + userId + " name: " + StringUtil.formatName(userName));
            if (mDataView != null) {
                mDataView.onRemoteNameChanged(userName);
            }
        }
    };

    /**
     * Registers with EventBus, both share callbacks, the four observer types handled in
     * viewDataChanged, the conference manager callback and the major video callback. onCreateView
     * calls it only when the EventBus registration is missing.
     */
    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        EventBus.getDefault().register(this);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mConfShareNotifyCallback);
        PrivateNativeSDK.getPrivateConfShareApi().addPrivateConfShareNotifyCallback(mPrivateConfShareNotifyCallback);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_DATA_FRAGMENT_SHOW_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_DATA_FRAGMENT_HIDE_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_DATA_FRAGMENT_REMOVE_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_ONLINE_ATTENDEE_UPDATE, this);

        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(mRemoteVideoInfoNotifyCallBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate ");
    }

    /**
     * Builds the view from the current SDK state: share name, annotation button, share reminder,
     * surfaces and loading overlay. If the current fragment is a LargeVideoView it clears the data
     * layout; otherwise it attaches the share surface and tells the video fragment to drop its
     * views. It ends by starting watch requests for a visible video meeting and marking creation
     * as finished.
     */
    @Override
    public void onCreateView() {
        HCLog.i(TAG, " DataPresenter onCreateView ");

        mScreenShareName = ConfUIConfig.getInstance().getShareName();
        if (TextUtils.isEmpty(mScreenShareName)) {
            mScreenShareName = Utils.getResContext().getString(R.string.hwmconf_device);
        }
        // The fallback name is computed before this check, so mScreenShareName is set even when
        // there is no view.
        if (mDataView == null) {
            HCLog.e(TAG, "onCreateView mDataView is null");
            return;
        }
        mDataView.setShareName(mScreenShareName);

        if (DataConfManager.getIns().canDoAnnotation()) {
            isNeedShowAnnotBtn = true;
            resetSwitchWindow();
            mDataView.setAnnotbtnVisibility((isInHiCar() ? View.GONE : View.VISIBLE));
            mDataView.setAnnoToolBarVisibility(View.GONE);
        } else {
            isNeedShowAnnotBtn = false;
            mDataView.setAnnotbtnVisibility(View.GONE);
            mDataView.setAnnoToolBarVisibility(View.GONE);
        }
        // The reminder stays visible until the SDK reports that it is receiving the share;
        // subscribeDataShareState hides it later.
        if (NativeSDK.getConfShareApi().getWatchingShareStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            mDataView.setShareRemindVisibility(View.GONE);
        } else {
            mDataView.setShareRemindName(mScreenShareName);
            mDataView.setShareRemindVisibility(View.VISIBLE);
        }

        if (mDataView.getCurrentFragment() instanceof LargeVideoView) {
            HCLog.i(TAG, " onCreateView dataLayout remove all view ");
            mDataView.dataLayoutRemoveView();
        } else {
            HCLog.i(TAG, " onCreateView . remove LargeVideo local and remote view ");
            reloadConfGLView();
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW, null);
        }

        if (DataConfManager.getIns().isDisconnected()) {
            HCLog.i(TAG, "onCreateView resume loading overlay");
            mDataView.showLoadingOverlay();
        }

        // The isRegistered guard stops a recreated view from registering the listeners a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            registerListenerService();
        }

        // Here watch requests are sent only when the fragment is visible and the meeting carries
        // video.
        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        if (mUserVisibleHint && info != null && info.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
            startMultiStreamScanRequest();
        }
        // setUserVisibleHint reads this flag when deciding whether to fire the view-init event.
        isCreateViewFinished = true;
    }

    /**
     * Drops the cached share surface so that a recreated view fetches it again, then clears the
     * loading overlay and the data layout.
     */
    public void onDestroyView() {
        HCLog.i(TAG, " DataPresenter onDestroyView ");
        shareSurfaceView = null;
        if (mDataView != null) {
            mDataView.hideLoadingOverlay();
            mDataView.dataLayoutRemoveView();
        }
    }

    /**
     * Unregisters every listener. If annotation is still running, it ends it through
     * handleAnnotSwitch with type 0, which stops the SDK annotation and clears the started flag.
     */
    @Override
    public void onDestroy() {
        HCLog.i(TAG, " DataPresenter onDestroy ");
        unRegisterListenService();

        if (ConfUIConfig.getInstance().isAnnotationStart()) {
            AnnotTypeModel data = new AnnotTypeModel();
            // 0: exit annotation
            data.setType(0);
            handleAnnotSwitch(data);
        }
        super.onDestroy();
    }

    /**
     * Called on taps on the share view; the toolbar is toggled only while annotation is not
     * running.
     */
    @Override
    public void showOrHideToolbar() {
        if (!ConfUIConfig.getInstance().isAnnotationStart()) {
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
        }
    }

    /**
     * Hides the main toolbar and the annotation button, shows the annotation toolbar (except in
     * HiCar), marks annotation as started and selects the pen. While isNeedReset holds, it also
     * restores the default color before telling the SDK to start. Example: once the user has
     * picked another color, isNeedReset is false and that color persists when annotation is
     * restarted.
     */
    public void startAnnotation() {
        HCLog.i(TAG, " enter startAnnotation. ");
        if (mDataView == null) {
            HCLog.e(TAG, " mDataView is null ");
            return;
        }
        mDataView.hideToolBar();
        mDataView.setAnnotbtnVisibility(View.GONE);
        mDataView.resetAnnoToolBar(isNeedReset);
        mDataView.setAnnoToolBarVisibility((isInHiCar() ? View.GONE : View.VISIBLE));
        ConfUIConfig.getInstance().setAnnotationStart(true);

        AnnotTypeModel data = new AnnotTypeModel();
        // 1: pen
        data.setType(1);
        handleAnnotSwitch(data);

        if (isNeedReset) {
            penColor = -213169153;
            DataConfManager.getIns().setToolColor(penColor);
        }
        DataConfManager.getIns().startAnnotation();
    }

    /**
     * Maps action types to SDK calls: 0 exits, 1 selects the pen, 2 selects the pen and applies
     * the value as a color, 3 selects the eraser, 4 clears. SDK error codes are only logged.
     */
    public void handleAnnotSwitch(AnnotTypeModel data) {
        HCLog.i(TAG, " annot action type: " + data.getType() +
                " (0: exit 1: pen 2: color 3: erase 4: empty) value: " + data.getValue());
        if (mDataView == null) {
            HCLog.e(TAG, " mDataView is null ");
            return;
        }
        SDKERR ret;
        switch (data.getType()) {
            case 1: // pen
                ret = DataConfManager.getIns().setToolType(AnnotationToolType.ANNO_TOOL_TYPE_PEN);
                HCLog.i(TAG, " setAnnotationToolType sdkError: " + ret);
                break;
            case 0: // exit
                mDataView.setAnnoToolBarVisibility(View.GONE);
                ret = DataConfManager.getIns().stopAnnotation();
                HCLog.i(TAG, " stopAnnotation sdkError: " + ret);
                // The button comes back only if annotation is still available; after an
                // availability notification of false it stays hidden.
                if (isNeedShowAnnotBtn) {
                    mDataView.setAnnotbtnVisibility(View.VISIBLE);
                }
                ConfUIConfig.getInstance().setAnnotationStart(false);
                break;
            case 4: // empty
                ret = DataConfManager.getIns().clearAnnotation();
                HCLog.i(TAG, " clearAnnotation sdkError: " + ret);
                break;
            case 3: // erase
                ret = DataConfManager.getIns().setToolType(AnnotationToolType.ANNO_TOOL_TYPE_ERASER);
                HCLog.i(TAG, " setAnnotationToolType sdkError: " + ret);
                break;
            case 2: // color
                ret = DataConfManager.getIns().setToolType(AnnotationToolType.ANNO_TOOL_TYPE_PEN);
                HCLog.i(TAG, " setAnnotationToolType sdkError: " + ret);
                // Only a changed color is sent to the SDK, and picking one turns off the color
                // reset in startAnnotation. Example: a value equal to penColor does nothing beyond
                // selecting the pen.
                if (penColor != data.getValue()) {
                    penColor = data.getValue();
                    isNeedReset = false;
                    ret = DataConfManager.getIns().setToolColor(penColor);
                    HCLog.i(TAG, " setAnnotationToolColor sdkError: " + ret);
                }
                break;
            default:
                HCLog.w(TAG, "unsupport annot type ");
                break;
        }
    }

    /**
     * Recomputes the toolbar and annotation button positions for the new configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (mDataView != null) {
            mDataView.resetToolbarPosition();
            mDataView.resetAnnotBtnPosition();
        }
    }

    /**
     * Forces a fresh share surface from the SDK and attaches both surfaces again; unlike
     * switchWindow, it does not empty the containers first.
     */
    public void restoreView() {
        shareSurfaceView = null;
        reloadConfGLView();
        addRemoteVideo();
    }

    /**
     * Unlike onCreateView, the device-name fallback is applied only when a view exists, so without
     * a view mScreenShareName can stay empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberShareNameChanged(ShareNameState shareNameState) {
        HCLog.i(TAG, " subscriberShareNameChanged name: "
                + StringUtil.formatName(shareNameState.getName()));
        mScreenShareName = shareNameState.getName();

        if (mDataView != null) {
            if (TextUtils.isEmpty(mScreenShareName)) {
                mScreenShareName = Utils.getResContext().getString(R.string.hwmconf_device);
            }
            mDataView.setShareName(mScreenShareName);
        }
    }

    /**
     * Works only for video meetings. With the share window switched it watches the remote video at
     * high resolution, with only PiP open at smooth resolution, and with neither it sends an empty
     * general watch list. The data-share watch parameter is then set to super resolution in all
     * three cases.
     */
    public void startMultiStreamScanRequest() {
        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        if (info == null || info.getMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return;
        }
        HCLog.i(TAG, "GeneralWatch DataFragment isOpenPip: " + ConfUIConfig.getInstance().isOpenPip());
        if (ConfUIConfig.getInstance().isOpenPip() || ConfUIConfig.getInstance().isShareWindowSwitched()) {
            if (ConfUIConfig.getInstance().isShareWindowSwitched()) {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH);
            }
        } else {
            NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
        }

        PrivateNativeSDK.getPrivateConfCtrlApi()
                .setDataShareWatchParam(true, GeneralWatchResolutionLevel.WATCH_RESOLUTION_SUPER);
    }

    /**
     * Places the remote major video and refreshes its avatar overlay; the false argument is only
     * written to the log.
     */
    public void addRemoteVideo() {
        addRemoteVideo(false);
        addRemoteAvatar(false);
    }

    /**
     * Sets the remote major surface to an opaque pixel format on pause, if both the surface and
     * its holder exist.
     */
    @Override
    public void onPause() {
        super.onPause();
        SurfaceView vv = NativeSDK.getRenderApi().getRemoteMajorView();
        if (vv != null && vv.getHolder() != null) {
            vv.getHolder().setFormat(PixelFormat.OPAQUE);
        }
    }

    /**
     * Puts the remote major video in the local container, or in the data layout when switched, so
     * it always sits opposite the share surface. It is reattached only when its parent differs;
     * when unswitched it becomes an opaque media overlay. While invisible, it only records
     * needLoadRemoteView.
     */
    private void addRemoteVideo(boolean isInLargeWindow) {
        if (!isVisibleToUser) {
            HCLog.i(TAG, "do not change remote window while in invisible state");
            needLoadRemoteView = true;
            return;
        }
        needLoadRemoteView = false;
        HCLog.i(TAG, "showRemoteVideo in largeWindow: " + isInLargeWindow);
        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        ViewGroup container = mDataView.getLocalVideoContainer();
        if (ConfUIConfig.getInstance().isShareWindowSwitched()) {
            container = mDataView.getDataLayout();
        }

        if (remoteVV == null) {
            HCLog.e(TAG, "remoteVV is null");
            return;
        }

        if (container != null && !container.equals(remoteVV.getParent())) {
            remoteVV.setZOrderMediaOverlay(!ConfUIConfig.getInstance().isShareWindowSwitched());
            if (!ConfUIConfig.getInstance().isShareWindowSwitched()) {
                remoteVV.getHolder().setFormat(PixelFormat.OPAQUE);
            }
            LayoutUtil.addViewToContain(remoteVV, container);
            LayoutUtil.setSurfaceOutlineRound(remoteVV, false);
        }

    }

    /**
     * Fills the avatar from the major video user's attendee record. A missing or anonymous
     * attendee gets empty identifiers and leaves the name unchanged. The avatar layout is then
     * shown only when that user's stream is a picture.
     */
    private void addRemoteAvatar(boolean isInLargeWindow) {
        HCLog.i(TAG, "addRemoteAvatar in largeWindow: " + isInLargeWindow);
        if (mDataView == null) {
            HCLog.w(TAG, " addRemoteAvatar mLargeVideoView is null ");
            return;
        }

        String userUuid = "";
        String thirdAccount = "";
        String number = "";
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        HCLog.i(TAG, "addRemoteAvatar userId: " + userId);
        AttendeeInfo remoteUserInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (remoteUserInfo != null && !remoteUserInfo.getIsAnonymous()) {
            userUuid = remoteUserInfo.getUserUuid();
            thirdAccount = remoteUserInfo.getThirdAccount();
            number = remoteUserInfo.getNumber();
            String remoteName = remoteUserInfo.getName();
            mDataView.onRemoteNameChanged(remoteName);
        }
        mDataView.setRemoteAvatar(userUuid, thirdAccount, number);

        SecondLayerMode mode = getSecondLayerMode(userId);
        confirmVideoOrAvatarVisibility(mode);
    }

    /**
     * A picture stream maps to avatar mode; every other stream type maps to video mode.
     */
    private SecondLayerMode getSecondLayerMode(int remoteUserId) {
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(remoteUserId, true);
        HCLog.i(TAG, "getSecondLayerMode start. streamType: " + streamType.getValue() + " mRemoteUserId: " + remoteUserId);
        if (streamType == StreamType.STREAM_TYPE_PICTURE) {
            return SecondLayerMode.MODE_DISPLAY_AVATAR;
        } else {
            return SecondLayerMode.MODE_DISPLAY_VIDEO;
        }
    }

    private void confirmVideoOrAvatarVisibility(SecondLayerMode mode) {
        if (mDataView == null) {
            return;
        }
        HCLog.i(TAG, "confirmVideoOrAvatarVisibility secondLayerMode : " + mode);
        if (mode == SecondLayerMode.MODE_DISPLAY_AVATAR) {
            mDataView.setRemoteAvatarLayoutVisibility(View.VISIBLE);
        } else {
            mDataView.setRemoteAvatarLayoutVisibility(View.GONE);
        }
    }

    /**
     * Moves to the main thread before touching views, and refreshes the avatar only while a
     * DataFragment is the current fragment.
     */
    @Override
    public void onDisplayModeChanged(LargeViewDisplayMode pre, LargeViewDisplayMode current) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mDataView != null && mDataView.getCurrentFragment() instanceof DataFragment) {
                addRemoteAvatar(false);
            }
        });
    }

    /**
     * Skips the base onResume when there is no view.
     */
    @Override
    public void onResume() {
        if (mDataView == null) {
            return;
        }
        super.onResume();
    }

    /**
     * Fires the view-init event once the fragment is visible and either view init or view creation
     * has finished. Resets the local view position only when both have finished and the window was
     * not dragged. Finally, replays a remote video placement that was deferred while invisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        isVisibleToUser = isVisible;
        HCLog.i(TAG, " setUserVisibleHint "
                + "isViewInitFinished :  isVisibleToUser: " + isVisible + " foreground : "
                + ConfUIConfig.getInstance().isForeground());

        if ((isViewInitFinished && mUserVisibleHint)
                || (isCreateViewFinished && mUserVisibleHint)) {
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_VIEW_INIT, null);
            }
        }

        if (mUserVisibleHint && isViewInitFinished && isCreateViewFinished) {
            if (mDataView != null && !mDataView.isSmallWindowDragged()) {
                mDataView.resetLocalViewLayoutPosition();
            }
        }

        if (isVisible && needLoadRemoteView) {
            addRemoteVideo(false);
        }
    }

    /**
     * True when the current fragment's activity is a HiCarInMeetingActivity; the annotation button
     * and toolbar are kept hidden in that case.
     */
    private boolean isInHiCar() {
        return mDataView != null && mDataView.getCurrentFragment() != null
                && mDataView.getCurrentFragment().getActivity() instanceof HiCarInMeetingActivity;
    }
}
