/*
 * Bridges meeting device events and the in-meeting screen. The four callback fields turn SDK
 * notifications into InMeetingView updates, and the public methods forward button actions to the
 * device SDK. The notifications cover camera, microphone, howling, audio route, bandwidth, network
 * quality, call-to-conference transfer and conference connection. addListener registers those same
 * callback instances and removeListener detaches them, so the fields are never reassigned.
 * Orientation flows from orientationChanged through setOrientation to checkRotation, which caches
 * the display rotation in mMyVideoRotation and pushes a camera orientation to the SDK. destroy
 * clears the view reference, which most handlers test before touching it, and cancels the pending
 * howling-tip timer.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.RotationUtil;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.TimerTask;

public class DeviceHelperImpl implements DeviceHelper {
    private static final String TAG = DeviceHelperImpl.class.getSimpleName();

    /**
     * Screen being driven; set by the constructor and nulled by destroy, so handlers test it
     * before each update.
     */
    private InMeetingView mInMeetingView;

    /**
     * Last display rotation pushed to the camera by checkRotation; -1 until the first push, and
     * getCurrentRotation treats that -1 as 0.
     */
    private int mMyVideoRotation = -1;

    /**
     * Pending howling-tip timer; at most one exists because startDevicesHowlTimer cancels the old
     * one before creating another.
     */
    private TimerUtil timer = null;

    /**
     * Previous sensor degree given to setOrientation, compared by orientation index so repeated
     * readings are dropped.
     */
    private int mLastDegree = -1;

    /**
     * Device notifications from the SDK; most handlers just delegate to a private method below,
     * while howling is filtered here first.
     */
    private ConfDeviceNotifyCallback mConfDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onCameraStateChanged(DeviceStatus enumDevStatus) {
            handleCameraStatusChanged(enumDevStatus);
        }

        @Override
        public void onMicStateChanged(boolean onMute) {
            // The SDK's onMute flag is inverted before being handed to handleMicStatusChanged.
            handleMicStatusChanged(!onMute);
        }

        @Override
        public void onDevicesHowlStatusNotify(HowlStatus howlstate) {
            boolean isHowling = false;
            if (howlstate == HowlStatus.IN_CALL_DETECT_HOWLS) {
                isHowling = true;
            }
            HCLog.i(TAG, " onDevicesHowlStatusNotify isHowling: " + isHowling);
            final boolean howling = isHowling;
            // Only IN_CALL_DETECT_HOWLS counts as howling. The auto-mute setting is observed on
            // the main thread, and the handler runs only when auto-mute is on and howling is true.
            // A howling-stopped notification therefore changes nothing.
            HWMBizSdk.getPrivateConfigApi().isHowlAutoMute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (!aBoolean || !howling) {
                            return;
                        }
                        handleDevicesHowlStatusNotify(howling);
                    }, throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onMicInputLevelNotify(final int result) {
            handleVoiceLevel(result);
        }

        @Override
        public void onAudioRouteChanged(AudioRouteType audioRouteType) {
            handleSpeakerStatusChanged(audioRouteType);
        }

        @Override
        public void onNetJitterTMMBRNotify(TMMBRMsgType netJitterTMMBRMsgType) {
            // A null message type is ignored.
            if (netJitterTMMBRMsgType != null) {
                handleLowVideoBwNotify(netJitterTMMBRMsgType);
            }
        }
    };

    private PrivateConfCallNotifyCallback privateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onCallTransToConfNotify(ConfConnectedInfo confInfo) {
            HCLog.i(TAG, "receive CallTransToConfNotify, update camera rotation");
            // After a call turns into a conference, the camera orientation is reapplied from the
            // view's current display rotation.
            setCameraAngle(mInMeetingView.getCurrDisplayRotation());
        }
    };


    private VideoInfoNotifyCallback mVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoNetQualityChanged(int userId, int netIndicator) {
            handleNetworkIndicatorLevel(netIndicator);
        }
    };

    private ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConncectedInfo) {
            // Each conference connection refreshes the More button's red point.
            showMoreRedPoint();
        }
    };

    public DeviceHelperImpl(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    @Override
    public void addListener() {
        // Must be paired with removeListener, which detaches these exact instances.
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(mVideoInfoNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(privateConfCallNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    @Override
    public void removeListener() {
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(mVideoInfoNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().removePrivateCallNotifyCallback(privateConfCallNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    @Override
    public void orientationChanged(int rotation) {
        // -1 is dropped before setOrientation, so mLastDegree keeps the last usable degree.
        if (-1 == rotation) {
            return;
        }
        setOrientation(rotation);
    }

    @Override
    public void switchCamera() {
        NativeSDK.getDeviceMgrApi().switchCamera();
    }

    @Override
    public void setCameraMode(boolean isCameraTwo) {
        PrivateNativeSDK.getPrivateDeviceMgrApi().enableVirtualCamera(isCameraTwo);
    }

    @Override
    public void openCamera(boolean isOpen) {
        HCLog.i(TAG, "openCamera isOpen" + isOpen);
        NativeSDK.getDeviceMgrApi().openCamera(isOpen);
    }

    @Override
    public void openBeauty(boolean isOpen) {
        HCLog.i(TAG, " openBeauty isOpen: " + isOpen);
        // The beauty preference is saved only when the SDK accepted the change, so stored and
        // device state stay in step.
        SDKERR sdkerr = NativeSDK.getDeviceMgrApi().enableBeauty(isOpen);
        if (sdkerr == SDKERR.SDKERR_SUCCESS) {
            HWMBizSdk.getPrivateConfigApi().setOpenBeauty(isOpen)
                    .subscribe(result -> {
                                HCLog.i(TAG, "setOpenBeauty");
                            },
                            throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    @Override
    public void setLocalMicMute(boolean isMute) {
        HCLog.i(TAG, "set local mic mute: " + isMute);
        SDKERR sdkerr = NativeSDK.getDeviceMgrApi().muteMicrophone(isMute);
        // The mic button follows the request only on success; on failure it keeps its state and
        // the SDK error code and description are logged.
        if (sdkerr == SDKERR.SDKERR_SUCCESS) {
            if (mInMeetingView != null) {
                mInMeetingView.updateMicBtn(isMute);
            }
        } else {
            HCLog.e(TAG, "muteMicrophone fail" + ", error code: " + sdkerr.getValue() + " error message: " + sdkerr.getDescription());
        }
    }

    @Override
    public void openPip(boolean openPip) {
        ConfUIConfig.getInstance().setOpenPip(openPip);
    }

    @Override
    public void destroy() {
        // Nulling the view first means a howling-tip runnable already posted finds it null and
        // does nothing.
        this.mInMeetingView = null;
        stopDevicesHowlTimer();
    }

    @Override
    public void setCameraAngle(int currDisplayRotation) {
        // In auto camera direction the passed display rotation is used. Otherwise
        // getCurrentRotation combines the fixed rotation with the cached one, and the parameter is
        // not used.
        if (RotationUtil.isAutoCameraDirection()) {
            NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(currDisplayRotation));
        } else {
            NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(getCurrentRotation()));
        }
    }

    @Override
    public void showMoreRedPoint() {
        if (mInMeetingView != null) {
            // The virtual-background flag defaults to true when never written. The red point shows
            // when virtual background is supported and that flag or unread chat is set; otherwise
            // it needs unread chat alone. For example, with no virtual-background support, chat
            // enabled and three unread messages, it shows.
            boolean isShowRedPointVirtual = PreferenceUtils.read("mjet_preferences",
                    "VIRTUAL_BACKGROUND_ENABLE", true, Utils.getApp());
            boolean isShowPointMessage = TupConfig.isNeedConfChat()
                    && ImChatManager.getInstance().getUnReadCount() > 0;
            boolean isShowMoreRedPoint = VirtualBackgroundUtils.isSupportVirtualBackground() ?
                    isShowRedPointVirtual || isShowPointMessage : isShowPointMessage;
            mInMeetingView.showMoreRedPoint(isShowMoreRedPoint);
        }
    }

    private void setOrientation(int degree) {
        // mLastDegree is updated before the check so the next call compares against this reading.
        // Degrees mapping to the same orientation index are dropped, unless that index is -1.
        int lastOrientationIndex = LayoutUtil.getOrientation(mLastDegree);
        int orientationIndex = LayoutUtil.getOrientation(degree);
        mLastDegree = degree;
        if (lastOrientationIndex == orientationIndex && orientationIndex != -1) {
            return;
        }

        int currentRotation;
        // Quadrant in quarter turns: for example 100 maps to 1 and 200 maps to 2. Exact boundaries
        // such as 45 or 135 match no range and fall to 0.
        if (degree > 315 || degree < 45) {
            currentRotation = 0;
        } else if (degree > 45 && degree < 135) {
            currentRotation = 1;
        } else if (degree > 135 && degree < 225) {
            currentRotation = 2;
        } else if (degree > 225 && degree < 315) {
            currentRotation = 3;
        } else {
            currentRotation = 0;
        }

        // The quadrant only decides whether to go on; checkRotation reads the rotation from the
        // view, not this value.
        if (currentRotation == mMyVideoRotation) {
            return;
        }

        checkRotation();
    }

    @Override
    public void checkRotation() {
        if (null == mInMeetingView) {
            HCLog.e(TAG, " checkRotation mInMeetingView is null ");
            return;
        }
        // Only a change against the cached rotation keeps the screen on, updates the cache and
        // pushes an orientation. The cache is set first so getCurrentRotation sees the new value.
        int currentRotation = mInMeetingView.getCurrDisplayRotation();
        if (currentRotation != mMyVideoRotation) {
            if (mInMeetingView.getActivity() != null) {
                LayoutUtil.setKeepScreenOn(mInMeetingView.getActivity());
            }
            mMyVideoRotation = currentRotation;
            if (RotationUtil.isAutoCameraDirection()) {
                mobileOrientationChanged(mMyVideoRotation);
            } else {
                mobileOrientationChanged(getCurrentRotation());
            }
        }
    }

    private void mobileOrientationChanged(int orient) {
        HCLog.i(TAG, " mobileOrientationChanged orient " + orient);
        NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(orient));
    }

    private int getCurrentRotation() {
        // Math.max turns the initial -1 into 0. A sum above ROTATION_270's index is wrapped by
        // subtracting 4 once.
        int fixedRotation = RotationUtil.getFixedRotation() + Math.max(mMyVideoRotation, 0);
        if (fixedRotation > DisplayRotation.ROTATION_270.getIndex()) {
            return fixedRotation - 4;
        }
        return fixedRotation;
    }


    private void handleLowVideoBwNotify(TMMBRMsgType netJitterTMMBRMsgType) {
        HCLog.i(TAG, " handleLowVideoBwNotify msgType: " + netJitterTMMBRMsgType);
        // Camera-off disables the camera button and camera-on re-enables it; any other message
        // type is only logged.
        if (netJitterTMMBRMsgType == TMMBRMsgType.TMMBR_MSG_CAMERA_OFF) {
            if (mInMeetingView != null) {
                mInMeetingView.setCameraBtnEnable(false);
            }
        } else if (netJitterTMMBRMsgType == TMMBRMsgType.TMMBR_MSG_CAMERA_ON) {
            if (mInMeetingView != null) {
                mInMeetingView.setCameraBtnEnable(true);
            }
        }
    }

    private void handleSpeakerStatusChanged(AudioRouteType audioRouteType) {
        HCLog.i(TAG, " handleSpeakerStatusChanged type: " + audioRouteType);
        if (mInMeetingView != null) {
            mInMeetingView.updateSpeakerBtn(audioRouteType);
        }
    }

    private void handleNetworkIndicatorLevel(int netIndicator) {

        if (null != mInMeetingView) {
            mInMeetingView.updateSignalImg(netIndicator);
        }
    }

    private void handleMicStatusChanged(boolean isMute) {
        HCLog.i(TAG, " handleMicStatusChanged isMute: " + isMute);
        // While connected, the incoming value is ORed with the negation of getMicState(), and the
        // button shows the combined result.
        if (NativeSDK.getConfStateApi().getConfIsConnected()) {
            isMute = isMute || !NativeSDK.getDeviceMgrApi().getMicState();
            HCLog.i(TAG, " handleMicStatusChanged real isMute: " + isMute);
        }
        if (null != mInMeetingView) {
            mInMeetingView.updateMicBtn(isMute);
        }
    }

    private void handleCameraStatusChanged(DeviceStatus enumDevStatus) {
        boolean isOpen = enumDevStatus == DeviceStatus.DEVICE_ON;
        HCLog.i(TAG, " handleCameraStatusChanged isOpen: " + isOpen);
        if (null != mInMeetingView) {
            if (isOpen) {
                // A camera reported on without camera permission is switched off through the SDK
                // and shown as closed.
                isOpen = PermissionUtil.hasCamPermission();
                if (!isOpen) {
                    NativeSDK.getDeviceMgrApi().openCamera(false);
                }
            }

            mInMeetingView.updateCameraBtn(isOpen);
            // Only the large video fragment is told to refresh its local-user info.
            if (mInMeetingView.getCurrentFragment() instanceof LargeVideoView) {
                ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_UPDATE_LOCAL_INFO, null);
            }

            // The red point is refreshed only while inside a conference.
            if (NativeSDK.getConfMgrApi().isInConf()) {
                showMoreRedPoint();
            }
        }
    }

    private void handleDevicesHowlStatusNotify(boolean isHowling) {
        // Skipped entirely when howling detection is off in the UI config.
        if (!ConfUIConfig.getInstance().isOpenHowlingDetection()) {
            return;

        }

        // In a conference with at most one attendee, or with no attendee list, nothing is shown
        // and no timer starts.
        if (isHowling && NativeSDK.getConfMgrApi().isInConf()) {
            List<AttendeeInfo> audienceSet = NativeSDK.getConfStateApi().getAttendeeList();
            int attendeeSize = audienceSet != null ? audienceSet.size() : 0;
            if (attendeeSize <= 1) {
                return;
            }
        }
        if (null != mInMeetingView) {
            // The mic button is shown in its muted state with a tip; the timer started below
            // clears the tip.
            mInMeetingView.updateMicBtn(true);
            String tips = Utils.getResContext().getString(R.string.hwmconf_mic_mute);
            mInMeetingView.setBottomTipsParams(tips, 2);
        }

        startDevicesHowlTimer();
    }

    private void stopDevicesHowlTimer() {
        HCLog.i(TAG, " enter stopDevicesHowlTimer ");
        // Does nothing when no timer exists; purge and cancel drop the pending tip-clearing task.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    private void startDevicesHowlTimer() {
        HCLog.i(TAG, " enter startDevicesHowlTimer ");
        // Cancelling first keeps a single timer, so a new howling event restarts the 10-second (10
        // * 1000 ms) window rather than adding a second clear.
        stopDevicesHowlTimer();
        timer = new TimerUtil("devices_howl");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's thread and posts the view update to the global
                // handler. The view is rechecked there because destroy may have run in the
                // meantime.
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    if (null != mInMeetingView) {
                        mInMeetingView.setBottomTipsParams("", 2);
                    }
                });
            }
        }, 10 * 1000);
    }

    private void handleVoiceLevel(int result) {
        if (mInMeetingView != null) {
            mInMeetingView.updateMicImage(result);
        }
    }
}
