/*
 * Keeps one process-wide observer that registers itself with the native device manager on first
 * use and reacts to device and network notices from the SDK. Howl notices go through an
 * asynchronous private-config check and the conference state to decide whether to mute the local
 * microphone. Voice-detect and poor-network notices only show a three-second toast. Bandwidth
 * notices set a shared low-bandwidth flag in ConfUIConfig. On CAMERA_OFF they save whether the
 * camera was on and turn it off, and on CAMERA_ON they turn it back on only if that saved flag is
 * set.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.LowNetWorkType;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DeviceObserver extends ConfDeviceNotifyCallback {
    private static final String TAG = DeviceObserver.class.getSimpleName();
    /**
     * Private so the only instance comes from the holder; constructing it registers the callback,
     * so no notices arrive before getInstance is first called.
     */
    private DeviceObserver() {
        init();
    }

    /**
     * Holder idiom: the instance and its registration are created on the first call, and class
     * initialization yields a single instance even with concurrent first calls.
     */
    public static DeviceObserver getInstance() {
        return DeviceObserver.DeviceObserverHolder.INSTANCE;
    }

    @Override
    public void onDevicesHowlStatusNotify(HowlStatus howlstate) {
        // Any status other than IN_CALL_DETECT_HOWLS, including null, counts as not howling.
        boolean isHowling = (howlstate == HowlStatus.IN_CALL_DETECT_HOWLS);
        onDevicesHowlChanged(isHowling);
    }

    @Override
    public void onVoiceDetectNotify() {
        HCLog.i(TAG, " onVoiceDetectNotify");
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
            .setmText(Utils.getResContext().getString(R.string.hwmconf_voice_dectect_notify_user))
            .setmDuration(3000).showToast();
    }

    @Override
    public void onPoorNetworkQualityNotify(LowNetWorkType lowNetWorkType) {
        HCLog.i(TAG, " OnLowNetQualityNotify");
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
            .setmText(Utils.getResContext().getString(R.string.hwmconf_network_poor))
            .setmDuration(3000).showToast();
    }

    @Override
    public void onNetJitterTMMBRNotify(TMMBRMsgType netJitterTMMBRMsgType) {
        // Null message types are ignored instead of reaching name() in the handler.
        if (netJitterTMMBRMsgType != null) {
            handleLowVideoBwNotify(netJitterTMMBRMsgType);
        }
    }

    private void handleLowVideoBwNotify(TMMBRMsgType netJitterTMMBRMsgType) {
        HCLog.i(TAG, " onLowVideoBwNotify msgType: " + netJitterTMMBRMsgType.name());
        if (netJitterTMMBRMsgType == TMMBRMsgType.TMMBR_MSG_CAMERA_OFF) {
            ConfUIConfig.getInstance().setLowVideoBw(true);
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(Utils.getResContext().getString(R.string.hwmconf_enable_camera_failed))
                .setmDuration(2000)
                .showToast();
            // Saves whether the camera is on before closing it, so CAMERA_ON can restore that
            // state; doing this after openCamera(false) would likely record the camera as off.
            ConfUIConfig.getInstance().setOpenCameraBackup(
                NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
            if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON) {
                NativeSDK.getDeviceMgrApi().openCamera(false);
            }
        } else if (netJitterTMMBRMsgType == TMMBRMsgType.TMMBR_MSG_CAMERA_ON) {
            ConfUIConfig.getInstance().setLowVideoBw(false);
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(Utils.getResContext().getString(R.string.hwmconf_low_bw_end_open_camera))
                    .setmDuration(2000).showToast();
            // The camera is reopened only if the saved flag is true; a CAMERA_ON with no earlier
            // CAMERA_OFF relies on whatever flag ConfUIConfig already holds.
            boolean isOpenCamera = ConfUIConfig.getInstance().isOpenCameraBackup();
            if (isOpenCamera) {
                NativeSDK.getDeviceMgrApi().openCamera(true);
            }
        }

    }

    private void init() {
        // 设备监听
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(this);
    }

    private static class DeviceObserverHolder {
        private static final DeviceObserver INSTANCE = new DeviceObserver();
    }

    private void onDevicesHowlChanged(boolean isHowling) {
        HCLog.i(TAG, "onDevicesHowlStatusNotify isHowling : " + isHowling);
        // The auto-mute setting arrives asynchronously and is handled on the main thread. The mic
        // is muted only when that setting is true, howling detection is enabled and howling was
        // reported, and a not-howling notice never unmutes.
        HWMBizSdk.getPrivateConfigApi().isHowlAutoMute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        return;
                    }

                    if (!ConfUIConfig.getInstance().isOpenHowlingDetection()) {
                        return;
                    }

                    if (isHowling) {
                        // 少于两人时不禁麦
                        if (NativeSDK.getConfMgrApi().isInConf()) {
                            // In a conference, a null list counts as 0 attendees, so 0 or 1
                            // returns without muting and 2 or more mutes; outside a conference the
                            // count is not checked.
                            List<AttendeeInfo> audienceSet = NativeSDK.getConfStateApi().getAttendeeList();
                            int attendeeSize = 0;
                            if (audienceSet != null) {
                                attendeeSize = audienceSet.size();
                            }
                            if (attendeeSize <= 1) {
                                return;
                            }
                        }

                        setLocalMicMute(true);
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * 设置静音
     *
     * @param isMute 是否静音
     */
    private void setLocalMicMute(boolean isMute) {
        NativeSDK.getDeviceMgrApi().muteMicrophone(isMute);
    }
}
