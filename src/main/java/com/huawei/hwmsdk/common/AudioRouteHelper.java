/*
 * Chooses the audio output for a call or conference and wraps the audio manager's in-call flag and
 * route change. resetAudioRoute works out two flags: whether the session is a call or a
 * conference, and whether it has video. It takes them first from the type of the result object
 * passed in, then from the live call and conference state. It hands both flags to initAudioRoute.
 * initAudioRoute reads the current route and the headset state and calls changeAudioRouter
 * whenever the current speaker state differs from the one the rules want.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

public class AudioRouteHelper {

    private static final String TAG = AudioRouteHelper.class.getSimpleName();

    /**
     * Sets the audio manager's in-call flag to true; setOutCall clears the same flag with the same
     * first argument.
     */
    public static void setInCall() {
        HCLog.i(TAG, " setInCall ");
        HWAudioManager.getInstance().setInCall(0, true);
    }

    public static void setOutCall() {
        HCLog.i(TAG, " setOutCall ");
        HWAudioManager.getInstance().setInCall(0, false);
    }

    public static AudioRouteType getAudioRoute() {
        return AudioRouteType.enumOf(HWAudioManager.getInstance().getAudioRouter());
    }

    /**
     * Always returns SDKERR_SUCCESS, whatever happens inside the audio manager.
     */
    public static SDKERR changeAudioRouter() {
        HWAudioManager.getInstance().changeAudioRouter();
        return SDKERR.SDKERR_SUCCESS;
    }

    /**
     * Explicit result objects take priority; the call and conference queries below are used only
     * when info is none of the known types.
     */
    public static void resetAudioRoute(Object info) {
        // Call result types are tested before conference result types; the first one that matches
        // applies the route and ends the method.
        if (resetAudioRouteInCall(info)) {
            HCLog.i(TAG, " resetAudioRoute in call");
            return;
        }
        if (resetAudioRouteInConf(info)) {
            HCLog.i(TAG, " resetAudioRoute in conf");
            return;
        }

        // When info matches no known type, including null, live call state is checked before
        // conference state. An active call therefore decides the route even if a conference is
        // also active.
        boolean isInCall = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isVideo = PrivateNativeSDK.getPrivateCallApi().isVideoCall();
        HCLog.i(TAG, " resetAudioRoute isInCall: " + isInCall + " isVideo: " + isVideo);
        if (isInCall) {
            initAudioRoute(isVideo, true);
            return;
        }

        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        // Defaults to video when no meeting info exists. For conferences this flag does not change
        // the outcome, because initAudioRoute takes the handset branch only for calls.
        boolean isVideoConf = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }
        HCLog.i(TAG, " resetAudioRoute isInConf: " + isInConf + " isVideoConf: " + isVideoConf);
        // If neither a call nor a conference is active, the route is left as it is.
        if (isInConf) {
            initAudioRoute(isVideoConf, false);
            return;
        }
    }

    /**
     * Returns true once it has applied the route for one of the three call result types, so the
     * caller stops. A null or other object returns false.
     */
    private static boolean resetAudioRouteInCall(Object info) {
        if (info instanceof StartCallResult) {
            StartCallResult callObject = (StartCallResult) info;
            initAudioRoute(callObject.getCallType() == CallType.VIDEO, true);
            return true;
        } else if (info instanceof AcceptCallResultInfo) {
            AcceptCallResultInfo acceptCallResultInfo = (AcceptCallResultInfo) info;
            initAudioRoute(acceptCallResultInfo.getCallType() == CallType.VIDEO, true);
            return true;
        } else if (info instanceof CallRecordInfo) {
            CallRecordInfo callRecordInfo = (CallRecordInfo) info;
            initAudioRoute(callRecordInfo.getCallType() == CallType.VIDEO, true);
            return true;
        }
        return false;
    }

    /**
     * Same contract as the call variant, but for conference result types, and it passes isCall as
     * false.
     */
    private static boolean resetAudioRouteInConf(Object info) {
        if (info instanceof CreateConfResult) {
            CreateConfResult callObject = (CreateConfResult) info;
            initAudioRoute(callObject.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO, false);
            return true;
        } else if (info instanceof JoinConfResultInfo) {
            JoinConfResultInfo joinConfResultInfo = (JoinConfResultInfo) info;
            initAudioRoute(joinConfResultInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO, false);
            return true;
        } else if (info instanceof AcceptConfResultInfo) {
            AcceptConfResultInfo acceptConfResultInfo = (AcceptConfResultInfo) info;
            initAudioRoute(acceptConfResultInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO, false);
            return true;
        }
        return false;
    }

    // 根据呼叫/会议类型及耳机、蓝牙连接情况初始化声音路由
    private static void initAudioRoute(boolean isVideo, boolean isCall) {
        HCLog.i(TAG, " initAudioRoute isVideo: " + isVideo + " isCall: " + isCall);
        // The current route is read through the device manager API, while the headset checks and
        // the route change go through HWAudioManager.
        AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
        boolean isSpeaker = (audioRouteType == AudioRouteType.AUDIO_ROUTE_SPEAK);
        // Either a Bluetooth headset or a wired headset counts as another output.
        boolean hasOtherOutput = HWAudioManager.getInstance().isBluetoothHeadSetConnected()
                || HWAudioManager.getInstance().isWireHeadSetConnected();

        // On tablets, unless LayoutUtil.isMatex() is true, the call type is ignored: a headset
        // means not speaker, and no headset means speaker. For example, a headset plus speaker on
        // gives isNeedChange true and the route changes. No headset plus speaker off also changes
        // it.
        if (LayoutUtil.isTablet(Utils.getApp()) && !LayoutUtil.isMatex()) {
            // 平板耳机和扬声器切换
            boolean isNeedChange = (hasOtherOutput && isSpeaker) || (!hasOtherOutput && !isSpeaker);
            if (isNeedChange) {
                changeAudioRouter();
                HCLog.i(TAG, "is tablet need change audio router");
            }
        } else if (!isVideo && isCall) {
            // 语音呼叫，保持听筒
            if (isSpeaker) {
                // On phones, voice-only calls move off the speaker. If the route is already
                // something other than speaker, it is left alone, headset or not.
                changeAudioRouter();
                HCLog.i(TAG, "is audio call need switch to handset");
            }
        } else {
            // Video calls and all conferences take this branch: a connected headset means leaving
            // the speaker, and no headset means turning the speaker on.
            if (hasOtherOutput) {
                HCLog.i(TAG, "start call check router：HasOtherOutput， getAudioRouter() == "
                        + HWAudioManager.getInstance().getAudioRouter());
                // 有其他输出设备时，若扬声器打开则切换
                if (isSpeaker) {
                    changeAudioRouter();
                }
            } else {
                // 没有其他设备，如果扬声器没开，需要打开
                if (!isSpeaker) {
                    changeAudioRouter();
                }
            }
        }
    }

}
