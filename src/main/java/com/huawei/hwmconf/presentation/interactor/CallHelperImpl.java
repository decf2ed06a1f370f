/*
 * Drives the in-meeting screen through a point-to-point call: it sets up the incoming, outgoing or
 * CTD page from an Intent, accepts or rejects after network and permission checks, restyles the
 * view when the SDK reports the call connected, switched between audio and video, or turned into a
 * conference, and routes away when the call ends. addListener has to run before SDK notifications,
 * EventBus events and CONF_REFRESH_REMOTE_VIEW data changes reach this object, and removeListener
 * undoes those same registrations. Shared state is the view reference, a one-thread scheduler that
 * updates the call duration each second, the audio-to-video throttle timestamp, the auto-answer
 * flag, and two flags that record whether a float window or a view restore is owed. destroy stops
 * the timer, shows any pending float window and drops the view and call model.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.CallReachableEvent;
import com.huawei.hwmconf.presentation.eventbus.NsdkEvent;
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CallHelper for the in-meeting view and IViewDataObserver, so ConfMsgHandler can push
 * data-change keys into viewDataChanged once registerListenerService has run.
 */
public class CallHelperImpl implements CallHelper, IViewDataObserver {

    private static final String TAG = CallHelperImpl.class.getSimpleName();

    /**
     * The screen every UI update targets; destroy sets it to null, so callbacks that arrive later
     * check it before use.
     */
    private InMeetingView mInMeetingView;
    /**
     * Created lazily by startTimer and shut down and set to null by stopCallTimer, so a later
     * startTimer builds a fresh executor.
     */
    private ScheduledExecutorService service;
    /**
     * Carries the call name and connected flag into mInMeetingView.updateCallInfo; destroy sets it
     * to null.
     */
    private CallInfoModel callInfoModel = new CallInfoModel();

    /**
     * Compared with the current time in switchToVideo to enforce the 2000 ms gap;
     * switchCallTypeFailed resets it to 0 so a retry right after a failure is not throttled.
     */
    private long lastTransToVideoMs = 0; // 上次切换视频的时间，默认0
    /**
     * Set by exit only when the overlay permission is held, and consumed by destroy, which shows
     * the float window and clears it.
     */
    private boolean isNeedCreateFloat = false;
    /**
     * Read from the "is_auto_answer" Intent extra in incomingCallInitData; when true,
     * handleAutoAccept accepts without asking the private config.
     */
    private boolean mAutoAccept = false;

    /**
     * Registered with the private call API in addListener and removed in removeListener; each of
     * its three notifications is handed to the matching handler below.
     */
    private PrivateConfCallNotifyCallback privateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onCallConnectedNotify(CallRecordInfo callConnectInfo) {
            handleCallConnected();
        }

        @Override
        public void onCallSessionModifyNotify(CallType callType) {
            handleCallSessionModify(callType);
        }

        @Override
        public void onCallTransToConfNotify(ConfConnectedInfo confInfo) {
            handleCallTransToConfNotify();
        }
    };

    /**
     * Stops the per-second call-duration update once a conference is reported connected, for
     * example after the call is turned into a conference.
     */
    private ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            stopCallTimer();
        }
    };

    /**
     * Only stores the view; no listener is registered until addListener is called.
     */
    public CallHelperImpl(InMeetingView inMeetingView) {
        mInMeetingView = inMeetingView;
    }

    /**
     * Schedules a repeating task with 0 initial delay and a 1 second period; each run posts its
     * work to the global handler, so the view is touched on that handler's thread, not on the
     * executor thread. The executor is created only when none exists yet.
     */
    private void startTimer() {
        if (service == null) {
            service = Executors.newScheduledThreadPool(1);
        }
        service.scheduleAtFixedRate(() -> ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            // A run does nothing when the view is gone, the SDK has no call info, or no call is in
            // progress, so runs after the call ends or after destroy change nothing on screen.
            if (null == mInMeetingView || null == PrivateNativeSDK.getPrivateCallApi()
                    .getCallInfo() || !PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                return;
            }
            // now is in seconds, so the call start time is treated as seconds too; for example now
            // 1000090 and start 1000000 give a duration of 90, which is formatted and written to
            // the audio call description.
            long now = System.currentTimeMillis() / 1000;
            long startTime = PrivateNativeSDK.getPrivateCallApi().getCallInfo().getStartTime();
            long duration = now - startTime;
            String str = BaseDateUtil.formatTimeFString(duration);
            mInMeetingView.setAudioCallDesc(str);
        }), 0, 1, TimeUnit.SECONDS);
    }

    /**
     * shutdown stops further runs; resetting the field to null lets startTimer create a new
     * executor, and repeated calls are harmless because of the null check.
     */
    private void stopCallTimer() {
        if (service != null) {
            service.shutdown();
            service = null;
        }
    }

    //呼叫接通
    private void handleCallConnected() {
        // The player is stopped before the view check, so it stops even when the view is already
        // gone; everything else here needs the view.
        MediaUtil.getInstance().stopPlayer();
        if (null != mInMeetingView) {
            callInfoModel.setCallConnected(true);
            updateCallInfo();
            startTimer();
            // The audio route is read once and used both for the proximity decision in the audio
            // branch and for the speaker button at the end.
            AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
            // Video branch: announces CONF_SHOW_VIDEO_FRAME, binds the remote video window, lets
            // the screen rotate with the sensor and enables the toolbar that was disabled while
            // the call was being set up.
            if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_SHOW_VIDEO_FRAME, null);
                updateRemoteCallView();
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mInMeetingView.setConfToolbarEnable(true);
                mInMeetingView.setToolbarVisibility(View.VISIBLE);
                mInMeetingView.enableOrientationListener(true);
                mInMeetingView.updateCameraBtn(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
                // With the low video bandwidth setting the camera button stays disabled; otherwise
                // it is enabled.
                if (ConfUIConfig.getInstance().isLowVideoBw()) {
                    mInMeetingView.setCameraBtnEnable(false);
                } else {
                    mInMeetingView.setCameraBtnEnable(true);
                }
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
            } else {
                // Audio branch: phones are locked to portrait while tablets follow the sensor, and
                // the orientation listener is turned off.
                mInMeetingView.reloadAudioCallPageMenu();
                mInMeetingView.setExitBtnVisibility(View.VISIBLE);
                mInMeetingView.setMicBtnEnable(true);
                if (LayoutUtil.isTablet(Utils.getApp())) {
                    mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                mInMeetingView.enableOrientationListener(false);
                mInMeetingView.setAudioCallDesc(R.string.hwmconf_in_calling_fixed);
                mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
                mInMeetingView.setToolbarVisibility(View.GONE);
                // An encrypted call hides the video-switch and participant buttons and shows the
                // encryption text; otherwise those buttons are shown and the encryption text is
                // cleared with an empty string.
                if (ConfUIConfig.getInstance().isEncryptCall()) {
                    mInMeetingView.setTransVideoBtnVisibility(View.GONE);
                    mInMeetingView.setParticipantBtnVisibility(View.GONE, false);
                    mInMeetingView.showEncryptCallInfo(Utils.getResContext().getString(R.string.hwmconf_audio_encryption_connected));
                } else {
                    mInMeetingView.setTransVideoBtnVisibility(View.VISIBLE);
                    mInMeetingView.setInviteBtnVisibility(View.VISIBLE);
                    mInMeetingView.setParticipantBtnVisibility(View.VISIBLE, false);
                    mInMeetingView.showEncryptCallInfo("");
                }
                // Proximity monitoring is configured only when the route is not the loudspeaker,
                // for example on the handset or a headset.
                if (audioRouteType != AudioRouteType.AUDIO_ROUTE_SPEAK) {
                    mInMeetingView.configProximityMonitoring();
                }
            }
            mInMeetingView.setShareBtnVisibility(View.GONE);
            // updateMicBtn receives the negation of getMicState.
            mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
            mInMeetingView.updateSpeakerBtn(audioRouteType);

            // A CTD call additionally hides the CTD menu.
            if (PrivateNativeSDK.getPrivateCallApi().isCTDCall()) {
                mInMeetingView.hideCTDMenu();
            }
        }
    }

    /**
     * Video calls push the call record name into the call model and refresh the call info; audio
     * calls write the same name into the audio page title.
     */
    private void updateCallInfo() {
        if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            callInfoModel.setCallName(ConfUIConfig.getInstance().getCallRecordModel().getName());
            mInMeetingView.updateCallInfo(callInfoModel);
        } else {
            mInMeetingView.setAudioCallTitle(ConfUIConfig.getInstance().getCallRecordModel().getName());
        }
    }

    /**
     * Binds the remote call's render index to window 0 in auto-adapt display mode;
     * handleRefreshRemoteView does the same binding.
     */
    private void updateRemoteCallView() {
        int index = RenderManager.getIns().getRemoteCallIndex();
        RenderManager.getIns().updateVideoWindow(0, index, VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
    }

    /**
     * Runs when the SDK reports the call turned into a conference: clears the window-switched
     * flag, puts back the conference participant button image and text and the leave text,
     * switches the UI to conference mode and releases the front-to-lock hold.
     */
    private void handleCallTransToConfNotify() {
        HCLog.i(TAG, " handleCallTransToConfNotify ");
        ConfUIConfig.getInstance().setWindowSwitched(false);
        if (mInMeetingView != null) {
            mInMeetingView.setParticipantBtnImg(com.huawei.hwmmobileconfui.R.drawable.hwmconf_toolbar_btn_participant);
            mInMeetingView.setParticipantBtnText(Utils.getResContext().getString(R.string.hwmconf_toolbar_btn_participant_str));
            mInMeetingView.setLeaveBtnText(Utils.getResContext().getString(R.string.hwmconf_topbar_btn_leave));
            mInMeetingView.transCallToConfUI();
            LayoutUtil.releaseFrontToLock(mInMeetingView.getActivity());
        }
    }

    /**
     * Clears the encrypted-call flag first, so the next call starts unencrypted even when the view
     * is gone. A peer-busy end picks a toast text from the error code: 603 decline gives the
     * callee-busy text, 486 busy-here the callee-talking text, and any other code the not-online
     * text, shown for 3000 ms. Both branches then route away with goRouteAfterCallEnded(view, 0).
     */
    @Override
    public void handleCallEnded(CallRecordInfo callRecordInfo) {
        HCLog.i(TAG, " handleCallEnded ");
        ConfUIConfig.getInstance().setEncryptCall(false);
        if (mInMeetingView != null) {
            mInMeetingView.showEncryptCallInfo("");
            if (null != callRecordInfo && callRecordInfo.getIsPeerEndBusy()) {
                String text = null;
                if (callRecordInfo.getErrorCode() == SDKERR.SDK_CALL_REASON_CODE_603_DECLINE) {
                    text = Utils.getResContext().getString(R.string.hwmconf_callee_busy);
                } else if (callRecordInfo.getErrorCode() == SDKERR.SDK_CALL_REASON_CODE_486_BUSYHERE) {
                    text = Utils.getResContext().getString(R.string.hwmconf_callee_talking);
                } else {
                    text = Utils.getResContext().getString(R.string.hwmconf_callee_not_online);
                }
                ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                        .setmText(text)
                        .setmDuration(3000)
                        .showToast();
                ConfUI.getInstance();
                ConfUI.getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
            } else {
                ConfUI.getInstance();
                ConfUI.getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
            }
        }
    }

    /**
     * Runs when the SDK reports the call type changed; both branches refresh the call info and
     * call startTimer before rebuilding the layout for the new type.
     */
    private void handleCallSessionModify(CallType callType) {
        HCLog.i(TAG, " handleCallSessionModify callType: " + callType);
        if (null != mInMeetingView) {
            updateCallInfo();
            startTimer();
            // Switched to video: the toolbar is reloaded and shown, only the large video is
            // displayed, the audio page is hidden, rotation follows the sensor, and proximity
            // monitoring is unregistered.
            if (callType == CallType.VIDEO) {
                mInMeetingView.reloadToolbarMenu();
                ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_SHOW_VIDEO_FRAME, null);
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE); //视频通话去掉扬声器按钮
                mInMeetingView.setToolbarVisibility(View.VISIBLE);
                mInMeetingView.setConfToolbarEnable(true);
                mInMeetingView.switchOnlyLargeVideo();
                mInMeetingView.setAudioCallPageVisibility(View.GONE);
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mInMeetingView.enableOrientationListener(true);
                //停止就近监听
                mInMeetingView.unRegisterProximityMonitoring();
            } else {
                // Switched to audio: open popups are hidden, phones are locked to portrait, the
                // audio page is shown and the video page cleared.
                mInMeetingView.setPopupDialogHidden();
                mInMeetingView.reloadAudioCallPageMenu();

                if (LayoutUtil.isTablet(Utils.getApp())) {
                    mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                mInMeetingView.enableOrientationListener(false);

                mInMeetingView.setToolbarVisibility(View.GONE);
                mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
                mInMeetingView.setTransVideoBtnVisibility(View.VISIBLE);
                mInMeetingView.setInviteBtnVisibility(View.VISIBLE);
                mInMeetingView.clearVideoPage();

                // When isVideoCall reports false, exactly one of the next two steps runs: off the
                // loudspeaker proximity monitoring is configured, on the loudspeaker changeSpeaker
                // is called.
                AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
                boolean isSpeaker = (audioRouteType == AudioRouteType.AUDIO_ROUTE_SPEAK);
                if (!isSpeaker) {
                    mInMeetingView.configProximityMonitoring();
                }

                if (!PrivateNativeSDK.getPrivateCallApi().isVideoCall() && isSpeaker) {
                    mInMeetingView.changeSpeaker();
                }
            }
            // The speaker button uses a fresh route read, because changeSpeaker above may have
            // changed the route.
            mInMeetingView.setShareBtnVisibility(View.GONE);
            mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
            mInMeetingView.updateSpeakerBtn(NativeSDK.getDeviceMgrApi().getAudioRoute());
        }
    }

    /**
     * Registers four channels: private call notifications, conference manager notifications, the
     * data-change observer keys and EventBus; EventBus throws if this object is already
     * registered, so this pairs with a single removeListener.
     */
    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(privateConfCallNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        registerListenerService();
        EventBus.getDefault().register(this);
    }

    /**
     * Undoes each registration made in addListener.
     */
    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        PrivateNativeSDK.getPrivateCallApi().removePrivateCallNotifyCallback(privateConfCallNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
        unRegisterListenService();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no call in progress the view routes away at once. Otherwise the permission key is
     * "AUDIO_AND_CAMERA_PERMISSION" for video and "AUDIO_PERMISSION" for audio, and the accept
     * runs only from the permission callbacks.
     */
    @Override
    public void acceptCall(boolean isVideo) {
        HCLog.i(TAG, " acceptCall isVideo: " + isVideo);
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            HCLog.e(TAG, " acceptCall call is not exist ");
            ConfUI.getInstance();
            ConfUI.getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
            return;
        }
        String permission = isVideo ? "AUDIO_AND_CAMERA_PERMISSION" : "AUDIO_PERMISSION";
        if (mInMeetingView != null) {
            PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), permission, false, new CLPPermissionGrentListener() {
                @Override
                public void onGrant() {
                    doAcceptCall(isVideo);
                }

                @Override
                public void onDeny() {
                    // Deny handling, traced: when the rationale check and the audio permission are
                    // both false, nothing happens and the call keeps ringing; when only the audio
                    // permission is missing, the call is rejected; when audio is granted, for
                    // example only the camera was refused, the call is still accepted with the
                    // requested isVideo.
                    String permission = Manifest.permission.RECORD_AUDIO;
                    boolean isNeedNotifyAudio = CLEasyPermission.shouldShowRationalDialog(
                            mInMeetingView.getActivity(), permission);
                    boolean isNotifyAudio = PermissionUtil.hasPermission("AUDIO_PERMISSION");
                    if (!isNeedNotifyAudio && !isNotifyAudio) {
                        HCLog.i(TAG, "mic permission not notify");
                        return;
                    }
                    if (!isNotifyAudio) {
                        rejectCall();
                        HCLog.i(TAG, "reject mic permission");
                        return;
                    }
                    doAcceptCall(isVideo);
                }
            });
        } else {
            HCLog.e(TAG, " acceptCall mInMeetingView is null ");
        }
    }

    /**
     * Always asks the SDK to accept with camera and mic on; the player is stopped right after the
     * request, without waiting for its result.
     */
    public void doAcceptCall(boolean isVideo) {
        AcceptCallInfo acceptInfo = new AcceptCallInfo().setIsCamOn(true)
                .setIsMicOn(true)
                .setIsVideo(isVideo);
        PrivateNativeSDK.getPrivateCallApi().acceptCall(acceptInfo, new SdkCallback<AcceptCallResultInfo>() {
            @Override
            public void onSuccess(AcceptCallResultInfo acceptCallResultInfo) {
                HCLog.i(TAG, " acceptCall Success ");
                if (null != mInMeetingView) {
                    mInMeetingView.setIncomingPageVisibility(View.GONE);
                    // Route and headset state are read once, before branching, and decide whether
                    // the route is switched away from the loudspeaker.
                    boolean isSpeaker = NativeSDK.getDeviceMgrApi().getAudioRoute() == AudioRouteType.AUDIO_ROUTE_SPEAK;

                    boolean isHeadSetOrBlueboothConnect = HWAudioManager.getInstance()
                            .isBluetoothHeadSetConnected() || HWAudioManager.getInstance().isWireHeadSetConnected();
                    // Video accept: the toolbar stays disabled until handleCallConnected enables
                    // it; the route is changed only when a wired or Bluetooth headset is connected
                    // while the loudspeaker is active.
                    if (isVideo) {
                        mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
                        mInMeetingView.switchOnlyLargeVideo();
                        mInMeetingView.setToolbarVisibility(View.VISIBLE);
                        mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        mInMeetingView.setConfToolbarEnable(false);
                        mInMeetingView.enableOrientationListener(true);

                        HCLog.i(TAG, "is video call, isSpeaker:" + isSpeaker);
                        if (isHeadSetOrBlueboothConnect && isSpeaker) {
                            NativeSDK.getDeviceMgrApi().changeAudioRouter(); //有设备连接，且是扬声器，点击切换为默认设备
                            HCLog.i(TAG, "is video call need switch");
                        }
                    } else {
                        // Audio accept: the title is set only when a call record model exists.
                        mInMeetingView.reloadAudioCallPageMenu();

                        if (LayoutUtil.isTablet(Utils.getApp())) {
                            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        } else {
                            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        mInMeetingView.enableOrientationListener(false);
                        mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
                        mInMeetingView.setToolbarVisibility(View.GONE);
                        if (null != ConfUIConfig.getInstance().getCallRecordModel()) {
                            mInMeetingView.setAudioCallTitle(ConfUIConfig.getInstance().getCallRecordModel().getName());
                        }
                        HCLog.i(TAG, "is audio call, isSpeaker:" + isSpeaker);
                        // The route moves off the loudspeaker on any phone, and on a tablet only
                        // with a headset connected; for example, a tablet on the loudspeaker with
                        // no headset keeps the loudspeaker.
                        if (isSpeaker && (!LayoutUtil.isTablet(Utils.getApp())
                                || isHeadSetOrBlueboothConnect)) {
                            NativeSDK.getDeviceMgrApi().changeAudioRouter();
                            HCLog.i(TAG, "is audio call need switch to handset");
                        }
                    }
                    // Updated after any route change above, so the button shows the current route.
                    mInMeetingView.updateSpeakerBtn(NativeSDK.getDeviceMgrApi().getAudioRoute());
                    mInMeetingView.setShareBtnVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
            }
        });
        // Runs as soon as the accept request is issued, whatever the SDK later reports.
        MediaUtil.getInstance().stopPlayer();
    }

    /**
     * With no call in progress it only routes away. Otherwise the SDK end request is issued and
     * the view routes away immediately, without waiting for the result, which is only logged.
     */
    @Override
    public void rejectCall() {
        HCLog.i(TAG, " rejectCall ");
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            ConfUI.getInstance();
            ConfUI.getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
            return;
        }

        PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "rejectCall onSuccess");
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "rejectCall onFailed:" + retCode);
            }
        });
        if (mInMeetingView != null) {
            ConfUI.getInstance();
            ConfUI.getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
        }
        //结束通话，停止声音
        MediaUtil.getInstance().stopPlayer();
    }

    /**
     * Needs the view; resets the encrypted flag and re-allows video requests before ending, stops
     * the foreground service, marks the current call state false and routes away, again without
     * waiting for the SDK result.
     */
    @Override
    public void endCall() {
        if (null == mInMeetingView) {
            HCLog.e(TAG, " onClickLeaveCall mInMeetingView is null ");
            return;
        }
        ConfUIConfig.getInstance().setEncryptCall(false);
        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
        MediaUtil.getInstance().stopPlayer();
        PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "endCall onSuccess");
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "endCall onFailed: " + retCode);
            }
        });

        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        ConfUI.getInstance();
        ConfUI.getInMeetingDifferenceHandle().setCurrentCallState(false);
        if (mInMeetingView != null) {
            ConfUI.getInstance();
            ConfUI.getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
        }
    }

    /**
     * Ignored when no call is in progress; otherwise rebinds the remote window the same way
     * updateRemoteCallView does.
     */
    private void handleRefreshRemoteView() {
        HCLog.i(TAG, " call handleRefreshRemoteView ");
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            return;
        }
        int index = RenderManager.getIns().getRemoteCallIndex();
        RenderManager.getIns().updateVideoWindow(0, index, VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
    }

    @Override
    public void switchToVideo() {
        // 限制频繁使用转视频功能 2秒以上
        if ((System.currentTimeMillis() - lastTransToVideoMs) > 2000 && ConfUIConfig.getInstance().isCanAddVideoRequest()) {
            // Both conditions must hold: for example, a last switch at 10000 ms and now at 11500
            // ms give 1500, which is not above 2000, so the tap is ignored; a false can-add flag
            // also blocks it while a request is pending.
            PreMeetingCheck.getInstance().checkNetworkTypeV1(mInMeetingView.getActivity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSwitchToVideo, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * isRequest is the network check result; false does nothing. The flag is cleared and the
     * timestamp set before the camera prompt, so repeated taps are ignored while the prompt or the
     * request is pending; denial, success and failure each set the flag back to true.
     */
    private void handleSwitchToVideo(Boolean isRequest) {
        if (isRequest) {
            ConfUIConfig.getInstance().setCanAddVideoRequest(false);
            lastTransToVideoMs = System.currentTimeMillis();
            PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), "FRONT_CAMERA_PERMISSION", new CLPPermissionGrentListener() {
                @Override
                public void onGrant() {
                    // The switch request carries the current camera state and mic state.
                    SwitchCallTypeParamInfo switchParam = new SwitchCallTypeParamInfo()
                            .setIsCamOn(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON)
                            .setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
                    PrivateNativeSDK.getPrivateCallApi().switchCallType(switchParam, new SdkCallback<SwitchCallTypeResultInfo>() {
                        @Override
                        public void onSuccess(SwitchCallTypeResultInfo switchCallTypeResultInfo) {
                            switchCallTypeSuccess();
                        }

                        @Override
                        public void onFailed(SDKERR retCode) {
                            switchCallTypeFailed(retCode);
                        }
                    });
                    // The toast appears as soon as the request is sent, not when it succeeds.
                    if (null != mInMeetingView) {
                        mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_change_vidio_info), 2000, Gravity.CENTER);
                    }
                }

                @Override
                public void onDeny() {
                    ConfUIConfig.getInstance().setCanAddVideoRequest(true);
                }
            });
        }
    }

    /**
     * Re-allows video requests; the timestamp keeps its value, so the 2000 ms gap still applies
     * after a success.
     */
    private void switchCallTypeSuccess() {
        HCLog.i(TAG, " switchCallTypeSuccess ");
        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
    }

    /**
     * Re-allows video requests and resets the timestamp to 0, so the user can retry at once after
     * the rejected-switch toast.
     */
    private void switchCallTypeFailed(SDKERR retCode) {
        HCLog.i(TAG, " switchCallTypeFailed retCode: " + retCode);
        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
        lastTransToVideoMs = 0;
        if (mInMeetingView != null) {
            mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_switch_to_video_rejected_tip),
                    2000, Gravity.CENTER);
        }
    }

    @Override
    public void switchToAudio() {
        // Unlike switchToVideo there is no time gap or pending flag here; only the network check
        // gates the request.
        PreMeetingCheck.getInstance().checkNetworkTypeV1(mInMeetingView.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSwitchToAudio, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    private void handleSwitchToAudio(Boolean isRequest) {
        if (isRequest) {
            // The camera counts as on only when the camera permission is granted and the device
            // reports the camera on.
            boolean cameraOn = PermissionUtil.hasPermission("CAMERA_PERMISSION")
                    && (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
            SwitchCallTypeParamInfo switchParam = new SwitchCallTypeParamInfo()
                    .setIsCamOn(cameraOn)
                    .setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
            PrivateNativeSDK.getPrivateCallApi().switchCallType(switchParam, new SdkCallback<SwitchCallTypeResultInfo>() {
                @Override
                public void onSuccess(SwitchCallTypeResultInfo switchCallTypeResultInfo) {
                    switchCallTypeSuccess();
                }

                @Override
                public void onFailed(SDKERR retCode) {
                    switchCallTypeFailed(retCode);
                }
            });
        }
    }

    // 呼叫初始化信息
    @Override
    public void incomingCallInitData(Intent intent) {
        // Stops the foreground service with true before any check. With no call in progress the
        // view routes away and the player stops; a null Intent leaves the page untouched.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), true);
        if (mInMeetingView != null) {
            if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                ConfUI.getInstance();
                ConfUI.getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
                MediaUtil.getInstance().stopPlayer();
                return;
            }

            if (null == intent) {
                return;
            }

            // Missing extras fall back to video and an empty name, so the incoming page still
            // shows for a call without a subject.
            boolean isVideo = intent.getBooleanExtra("isVideo", true);
            String callName = intent.getStringExtra("subject");
            if (null == callName) {
                callName = "";
            }
            mAutoAccept = intent.getBooleanExtra("is_auto_answer", false);

            mInMeetingView.setIncomingPageVisibility(View.VISIBLE);
            mInMeetingView.setToolbarVisibility(View.GONE, false);
            String desc = Utils.getResContext()
                    .getString(isVideo ? R.string.hwmconf_incoming_video_call_desc : R.string.hwmconf_incoming_audio_call_desc);
            mInMeetingView.setIncomingPage(callName, desc, isVideo, true, false);
            // A refused network check rejects the call; an accepted one moves on to the permission
            // check, and any error is only logged.
            PreMeetingCheck.getInstance().checkNetworkTypeV1(mInMeetingView.getActivity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(agree -> {
                        if (!agree) {
                            rejectCall();
                        } else {
                            handleRequirePermissions(isVideo);
                        }
                    }, throwable -> HCLog.e(TAG, throwable.toString()));

            // Runs right after the subscription is set up, not after the network result, so the
            // screen is shown over the lock screen while the check is pending.
            LayoutUtil.setFrontToLock(Utils.getApp(), mInMeetingView.getActivity());
        }
    }

    /**
     * When isReflectScreen returns true, a dialog is shown if audio permission is missing, or if
     * the call is video and camera permission is missing; cancel rejects the call and confirm
     * opens the app settings. Auto-accept is only tried when isReflectScreen returns false.
     */
    private void handleRequirePermissions(boolean isVideo) {
        if (mInMeetingView != null) {

            boolean reflectScreen = AntiHijackingUtil.isReflectScreen(Utils.getApp());
            if (reflectScreen) {
                Activity activity = mInMeetingView.getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    String msg = "";
                    if (!PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                        msg = Utils.getResContext().getString(R.string.hwmconf_permission_call_audio);
                    } else {
                        if (isVideo && !PermissionUtil.hasPermission("CAMERA_PERMISSION")) {
                            msg = Utils.getResContext().getString(R.string.hwmconf_permission_call_camera);
                        } else {
                            HCLog.d(TAG, "request permission running else");
                        }
                    }

                    // An empty message means the needed permissions are present, so no dialog is
                    // shown.
                    if (!TextUtils.isEmpty(msg)) {
                        ConfUI.getInstance();
                        ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(null,
                                msg,
                                Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                                (alertDialog, viewId, clickType) -> {
                                    alertDialog.dismiss();
                                    rejectCall();
                                },
                                Utils.getResContext().getString(R.string.hwmconf_confirm),
                                (alertDialog, viewId, clickType) -> {
                                    alertDialog.dismiss();
                                    DeviceUtil.showInstalledAppDetails(activity, activity.getPackageName());
                                }, activity);
                    }
                } else {
                    HCLog.e(TAG, "request permission activity not running");
                }
            } else {
                handleAutoAccept(isVideo);
            }
        } else {
            HCLog.e(TAG, "request permission meetingview is null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPermissionCancel(PermissionCancel permissionCancel) {
        // 来电过程中，如果通话未接通，且通话权限被拒，自动拒绝
        if (PrivateNativeSDK.getPrivateCallApi().isInCall() && !PrivateNativeSDK.getPrivateCallApi().isCallConnected())  {
            if (permissionCancel.isCancelPermission()) {
                rejectCall();
            }
        }
    }

    /**
     * An Intent auto-answer posts the accept to the global handler at once; otherwise the private
     * config is asked and, if it allows auto-accept, the accept runs 500 ms later.
     */
    private void handleAutoAccept(boolean isVideo) {
        if (mAutoAccept) {
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> acceptCall(isVideo));
        } else {
            HWMBizSdk.getPrivateConfigApi().isAutoAccept().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isAutoAccept -> {
                        if (isAutoAccept) {
                            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> acceptCall(isVideo), 500);
                        }
                    }, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * Used when returning to a call already in progress: shows only the large video for video
     * calls, keeps the screen over the lock screen, then rebuilds the connected layout through
     * handleCallConnected, which also restarts the duration timer.
     */
    @Override
    public void returnCallInitData(Intent intent) {
        if (mInMeetingView != null) {
            if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                mInMeetingView.switchOnlyLargeVideo();
            }
            LayoutUtil.setFrontToLock(Utils.getApp(), mInMeetingView.getActivity());
        }
        handleCallConnected();
    }

    @Override
    public void exit() {
        // Leaving to a float window requires a connected call and a view.
        if (!PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            HCLog.e(TAG, " exit call is not connected ");
            return;
        }

        if (null == mInMeetingView) {
            HCLog.e(TAG, " exit mInMeetingView is null ");
            return;
        }

        // Without the overlay permission a dialog asks for it with REQUEST_FLOAT_WINDOW_VIDEO and
        // the screen stays open; with it, isNeedCreateFloat is set and the screen finishes, and
        // destroy then shows the float window.
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            if (mInMeetingView != null) {
                mInMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_apply_folat_win_permission_tip),
                        Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        (alertDialog, viewId, clickType) -> {
                            FloatWindowsManager.getInstance().applyPermission(mInMeetingView.getActivity(), Constants.REQUEST_FLOAT_WINDOW_VIDEO);
                            alertDialog.dismiss();
                        });
            }
        } else {
            isNeedCreateFloat = true;
            mInMeetingView.finishOrGoHome();
        }
    }

    @Override
    public void showFloatWindow() {

    }

    /**
     * Back is ignored until the call is connected; after that it behaves like exit.
     */
    @Override
    public void onBackPressed() {
        if (!PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            return;
        }
        exit();
    }

    /**
     * Sets up an outgoing call page. Unlike the incoming page, a missing subject makes it return
     * without any setup.
     */
    @Override
    public void startCallInitData(Intent intent) {
        if (null != mInMeetingView) {
            if (null == intent) {
                return;
            }

            boolean isVideo = intent.getBooleanExtra("isVideo", true);
            String callName = intent.getStringExtra("subject");
            if (null == callName) {
                return;
            }

            // Marks the model not connected; handleCallConnected sets it back to true.
            callInfoModel.setCallConnected(false);
            // Video: the name goes through the call model and the toolbar stays disabled until the
            // call connects.
            if (isVideo) {
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
                callInfoModel.setCallName(callName);
                mInMeetingView.updateCallInfo(callInfoModel);
                mInMeetingView.switchOnlyLargeVideo();
                mInMeetingView.setConfToolbarEnable(false);
                mInMeetingView.setSpeakerBtnEnable(true);
                mInMeetingView.setCameraBtnImage(com.huawei.hwmmobileconfui.R.drawable.hwmconf_toolbar_btn_camera);
            } else {
                // Audio: the exit button is hidden and the mic disabled until handleCallConnected
                // shows and enables them; tablets also call changeSpeaker.
                mInMeetingView.setExitBtnVisibility(View.GONE);
                mInMeetingView.setAudioCallTitle(callName);
                mInMeetingView.setToolbarVisibility(View.GONE, false);
                mInMeetingView.setAudioCallDesc(R.string.hwmconf_ctd_calling);
                mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
                mInMeetingView.setMicBtnEnable(false);
                mInMeetingView.setParticipantBtnVisibility(View.GONE, false);

                if (ConfUIConfig.getInstance().isEncryptCall()) {
                    mInMeetingView.showEncryptCallInfo(Utils.getResContext().getString(R.string.hwmconf_audio_encryption_calling));
                } else {
                    mInMeetingView.showEncryptCallInfo("");
                }
                if (LayoutUtil.isTablet(Utils.getApp())) {
                    mInMeetingView.changeSpeaker();
                }

            }
            mInMeetingView.setShareBtnVisibility(View.GONE);
            LayoutUtil.setFrontToLock(Utils.getApp(), mInMeetingView.getActivity());
        }
    }

    /**
     * Sets up the CTD page: call controls and the hang-up button are hidden, the CTD hint is
     * shown, and the page ends itself after 3 seconds.
     */
    @Override
    public void startCTDCallInitData(Intent intent) {
        if (null == intent) {
            return;
        }

        if (null != mInMeetingView) {
            String callName = intent.getStringExtra("subject");
            if (null != callName) {
                mInMeetingView.setAudioCallTitle(callName);
                mInMeetingView.setAudioCallTitle(callName);
            }
            mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
            mInMeetingView.setQosVisibility(View.GONE);
            mInMeetingView.setQosImgVisibility(View.GONE);
            mInMeetingView.setAudioCallDescVisibility(View.VISIBLE);
            mInMeetingView.setAudioCallDesc(R.string.hwmconf_ctd_calling);
            mInMeetingView.setConfAudioCallToolBarVisibility(View.GONE);
            mInMeetingView.setConfHangUpBtnVisibility(View.GONE);
            mInMeetingView.seConfCtdHintVisibility(View.VISIBLE);
            // The CTD number hint is optional; without it the hint text is left unchanged.
            String ctdNumberHint = intent.getStringExtra("ctdNumber");
            if (null != ctdNumberHint) {
                mInMeetingView.setConfCtdNumberHint(ctdNumberHint);
            }
            mInMeetingView.setShareBtnVisibility(View.GONE);
            mInMeetingView.setConfToolbarEnable(false);
            mInMeetingView.setTransVideoBtnVisibility(View.GONE);
            mInMeetingView.setExitBtnVisibility(View.GONE);
            //延时3秒后结束CTD界面
            new Handler().postDelayed(() -> {
                if (mInMeetingView != null) {
                    mInMeetingView.endCtd();
                }
            }, 3 * 1000);
            LayoutUtil.setFrontToLock(Utils.getApp(), mInMeetingView.getActivity());
        }
    }

    /**
     * Releases the lock-screen hold and stops the timer while the view is still set, shows the
     * float window owed by exit, then drops the view and model.
     */
    @Override
    public void destroy() {
        if (mInMeetingView != null) {
            LayoutUtil.releaseFrontToLock(mInMeetingView.getActivity());
        }
        stopCallTimer();
        if (isNeedCreateFloat) {
            FloatWindowsManager.getInstance().showFloatWindow();
            isNeedCreateFloat = false;
        } else {
            HCLog.i(TAG, "not NeedCreateFloat");
        }
        mInMeetingView = null;
        callInfoModel = null;
    }

    /**
     * State changes are ignored unless the call is connected; any state other than BACKGROUND
     * counts as foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState applicationState) {
        if (!PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            return;
        }
        HCLog.i(TAG, " subscribeApplicationState " + applicationState.getState());
        if (applicationState.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberNsdkEvent(NsdkEvent nsdkEvent) {
        // Only an encryption state equal to 0 marks the call encrypted; the flag is set even
        // without a view, so a later handleCallConnected shows the encrypted layout.
        if (nsdkEvent.getEncrypVoipState() == 0) {
            ConfUIConfig.getInstance().setEncryptCall(true);
            if (null != mInMeetingView) {
                mInMeetingView.showEncryptCallInfo(Utils.getResContext().getString(R.string.hwmconf_audio_encryption_connected));
                mInMeetingView.setParticipantBtnVisibility(View.GONE, false);
                mInMeetingView.setTransVideoBtnVisibility(View.GONE);
            }
        }
    }

    /**
     * Sticky, so an event posted before addListener is still delivered on registration; it is
     * removed at the end so it is not delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberCallReachableEvent(CallReachableEvent reachableEvent) {
        // For an unreachable peer, the notice appears after 1 second (a toast for video, the audio
        // description otherwise), and after 4 seconds the call is ended if it is still in
        // progress.
        if (!reachableEvent.isReachable()) {
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                    ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                            .setmText(Utils.getResContext().getString(R.string.hwmconf_call_unreachable))
                            .setmDuration(3000)
                            .showToast();
                } else {
                    if (null != mInMeetingView) {
                        mInMeetingView.setAudioCallDescVisibility(View.VISIBLE);
                        mInMeetingView.setAudioCallDesc(R.string.hwmconf_call_unreachable);
                    }
                }
            }, 1000);

            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                    endCall();
                }
            }, 4 * 1000);
        }
        EventBus.getDefault().removeStickyEvent(reachableEvent);
    }

    /**
     * Set on entering the background when the overlay permission is held, and cleared by
     * handleEnterForeground before restoring the view.
     */
    private boolean isNeedRestoreView = false;

    private void handleEnterBackground() {
        HCLog.i(TAG, " handleEnterBackground ");
        // Without the overlay permission no restore is scheduled.
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            return;
        }
        isNeedRestoreView = true;
    }

    /**
     * Restores only a video call with a view and a pending restore. The flag is cleared before the
     * fragment check, so a missing fragment drops the restore.
     */
    private void handleEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");
        if (!PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            return;
        }
        if (null == mInMeetingView) {
            return;
        }
        if (!isNeedRestoreView) {
            return;
        }
        isNeedRestoreView = false;
        BaseFragment curFragment = mInMeetingView.getCurrentFragment();
        if (null == curFragment) {
            Log.e(TAG, " handleEnterForeground curFragment is null ");
            return;
        }
        // Rendering is turned off around restoreView and turned back on afterwards.
        RenderManager.getIns().controlRender(1, false);
        curFragment.restoreView();
        RenderManager.getIns().controlRender(1, true);
    }

    @Override
    public void viewDataChanged(int indKey, Object obj) {
        // Only CONF_REFRESH_REMOTE_VIEW is acted on; any other key, including
        // CONF_REFRESH_LOCAL_VIEW, which registerListenerService also subscribes, is only logged.
        if (indKey == ObserverConstants.CONF_REFRESH_REMOTE_VIEW) {
            handleRefreshRemoteView();
        } else {
            HCLog.e(TAG, "viewDataChanged, may miss handle this msg, indKey is " + indKey);
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        // Removes this observer from every key it registered.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        // Registers two keys; addListener calls this, and unRegisterListenService removes both.
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_REFRESH_REMOTE_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_REFRESH_LOCAL_VIEW, this);
    }
}
