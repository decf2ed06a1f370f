/*
 * Sets up media rendering from call or conference result objects. It derives a video flag and a
 * server type from each object, switches the JNI type of the video bridge and the audio device,
 * and initializes RenderManager only for video. It also clears call video, refreshes the remote
 * call window, and turns watch items that hold SurfaceViews into render indices before rebuilding
 * RenderManager with them.
 */
package com.huawei.hwmsdk.common;

import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfIncommingInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;
import com.huawei.media.audio.AudioDeviceAndroid;
import com.huawei.media.video.JNIBridge;

import java.util.ArrayList;
import java.util.List;

public class RenderHelper {
    
private static final String TAG = RenderHelper.class.getSimpleName();
    
    /**
     * Conference result types are checked before call types. An object of any other type, null
     * included, matches neither and does nothing after the log line.
     */
    public static void init(Object obj) {
        HCLog.i(TAG, " init ");
        if (initRenderInConf(obj)) {
            return;
        }

        initRenderInCall(obj);
    }

    /**
     * All four call result types map a VIDEO call type to true and always pass MCU, so call paths
     * always set JNI type 1. For example, an incoming audio call gives isVideo false and jniType
     * 1.
     */
    private static boolean initRenderInCall(Object obj) {
        if (obj instanceof StartCallResult) {
            StartCallResult startCallInfo = (StartCallResult) obj;
            init(startCallInfo.getCallType() == CallType.VIDEO ? true : false, ConfServerType.MCU);
            return true;
        }

        if (obj instanceof CallInComingInfo) {
            CallInComingInfo callInComingInfo = (CallInComingInfo) obj;
            init(callInComingInfo.getCallType() == CallType.VIDEO ? true : false, ConfServerType.MCU);
            return true;
        }

        if (obj instanceof SwitchCallTypeResultInfo) {
            SwitchCallTypeResultInfo switchCallTypeResultInfo = (SwitchCallTypeResultInfo) obj;
            init(switchCallTypeResultInfo.getCallType() == CallType.VIDEO ? true : false, ConfServerType.MCU);
            return true;

        }

        if (obj instanceof AcceptTransferVideoResultInfo) {
            AcceptTransferVideoResultInfo acceptTransferVideoResultInfo = (AcceptTransferVideoResultInfo) obj;
            init(acceptTransferVideoResultInfo.getCallType() == CallType.VIDEO ? true : false, ConfServerType.MCU);
            return true;
        }

        return false;
    }

    /**
     * Conference types pass their own server type, so an RTC video conference gives isVideo true
     * and jniType 0.
     */
    private static boolean initRenderInConf(Object obj) {
        if (obj instanceof CreateConfResult) {
            CreateConfResult creatCommonConfResult = (CreateConfResult) obj;
            init(creatCommonConfResult.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO ? true : false,
            creatCommonConfResult.getConfServerType());
            return true;
        }
        
        if (obj instanceof MeetingInfo) {
            MeetingInfo meetingInfo = (MeetingInfo) obj;
            init(meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO ? true : false, meetingInfo.getConfServerType());
            return true;
        }
        
        if (obj instanceof ConfIncommingInfo) {
            ConfIncommingInfo confIncommingInfo = (ConfIncommingInfo) obj;
            init(confIncommingInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO ? true : false,
            confIncommingInfo.getConfServerType());
            return true;
        }
        
        return false;
    }
    
    public static void unInit() {
        HCLog.i(TAG, " unInit ");
        RenderManager.getIns().clearCallVideo();
    }
    
    /**
     * Acts only while a call is active; otherwise it does nothing. It redraws the remote call's
     * render index in auto-adapt display mode.
     */
    public static void refreshRemoteVideo() {
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            int remoteIndex = RenderManager.getIns().getRemoteCallIndex();
            RenderManager.getIns().updateVideoWindow(0, remoteIndex,
                VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
        }
    }
    
    /**
     * The JNI type is set for both video and audio even when isVideo is false. A null server type
     * does not equal RTC, so it falls to 1.
     */
    private static void init(boolean isVideo, ConfServerType confServerType) {
        HCLog.i(TAG, " init isVideo: " + isVideo + " confServerType: " + confServerType);
        // 0 for RTC servers, 1 otherwise
        int jniType = confServerType == ConfServerType.RTC ? 0 : 1;
        JNIBridge.setJniType(jniType);
        // Audio gets the same JNI type as video, which keeps the two bridges matched for the same
        // session.
        AudioDeviceAndroid.setJniType(jniType);
        if (isVideo) {
            RenderManager.getIns().init(SdkPreInit.getInstance().getApplication());
        }
    }

    /**
     * Null entries and entries without a SurfaceView are logged and skipped, so the output can be
     * shorter than the input. A null list gives an empty list.
     */
    public static List<GeneralWatchItemParam> processHandle(List<GeneralWatchItemParamEx> generalWatchItemParamExs) {
        List<GeneralWatchItemParam> generalWatchItemParams = new ArrayList<>();
        if (generalWatchItemParamExs != null) {
            for (GeneralWatchItemParamEx paramEx : generalWatchItemParamExs) {
                if (paramEx == null) {
                    HCLog.e(TAG, "GeneralWatch paramEx == null");
                    continue;
                }

                GeneralWatchItemParam generalWatchItemParam = new GeneralWatchItemParam()
                                                                  .setResolutionLevel(paramEx.getResolutionLevel())
                                                                  .setUserId(paramEx.getUserId())
                                                                  .setWatchType(paramEx.getWatchType());
                
                SurfaceView surfaceView = paramEx.getSurfaceView();
                if (surfaceView == null) {
                    HCLog.e(TAG, "GeneralWatch processHandle surfaceView is null");
                    continue;
                }

                // The render value is the RenderManager index that belongs to the entry's
                // SurfaceView.
                generalWatchItemParam.setRender(RenderManager.getIns().getIndexFromSurfaceView(surfaceView));
                generalWatchItemParams.add(generalWatchItemParam);
            }
        }
        
        // Rebuild runs even when the list is empty, so RenderManager is always rebuilt from
        // exactly the entries returned.
        RenderManager.getIns().rebuild(generalWatchItemParams);
        return generalWatchItemParams;
    }
}
