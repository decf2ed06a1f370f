/*
 * Wraps the native private device manager singleton in an SDK-facing API. Each setter forwards its
 * arguments to IHwmPrivateDeviceMgr.getInstance() and turns the returned int code into an SDKERR.
 * The constructor registers two native callback bridges, one for results and one for
 * notifications, and gives each a copy-on-write list that this class owns. The add and remove
 * methods edit the notification list. The two capability getters get a JSON string from the native
 * side, take one nested object out of it and map that object with GsonUtil into a model.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfDeviceResultCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.jni.IHwmPrivateDeviceMgr;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceResultCallback;
import com.huawei.hwmsdk.model.param.AiModelParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.HardwareAccelerateCap;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateDeviceMgr extends SdkApi {

    /**
     * Created inline so the list already exists when the constructor hands it to the result
     * bridge.
     */
    CopyOnWriteArrayList<IHwmPrivateConfDeviceResultCallback> mPrivateConfDeviceResultCallbacks =
        new CopyOnWriteArrayList<>();

    /**
     * Assigned in the constructor and edited by add/remove. CopyOnWriteArrayList lets one thread
     * iterate the list while another thread adds or removes callbacks.
     */
    CopyOnWriteArrayList<IHwmPrivateConfDeviceNotifyCallback> mPrivateConfDeviceNotifyCallbacks;

    /**
     * 构造方法
     */
    public IPrivateDeviceMgr(long cPointer) {
        // Java requires super(cPointer) to run first. After it, each bridge's getcPointer() is
        // registered with the native singleton.
        super(cPointer);
        // 设置callback
        IHwmPrivateDeviceMgr.getInstance().setPrivateConfDeviceResultCallback(new IPrivateConfDeviceResultCallback(
            mPrivateConfDeviceResultCallbacks).getcPointer());
        // This must be assigned before the next statement builds the notify bridge, otherwise the
        // bridge would receive null instead of the list.
        mPrivateConfDeviceNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateDeviceMgr.getInstance().setPrivateConfDeviceNotifyCallback(
            new IPrivateConfDeviceNotifyCallback(mPrivateConfDeviceNotifyCallbacks).getcPointer());
    }

    /**
     * 添加会议设备通知回调
     *
     * @param callback 会议设备通知回调
     */
    public synchronized void addPrivateConfDeviceNotifyCallback(IHwmPrivateConfDeviceNotifyCallback callback) {
        // Null callbacks are ignored and duplicates are skipped, so each listener is stored at
        // most once. The method is synchronized, so the contains-then-add check cannot interleave
        // with another add or remove call.
        if (callback != null && !mPrivateConfDeviceNotifyCallbacks.contains(callback)) {
            mPrivateConfDeviceNotifyCallbacks.add(callback);
        }
    }

    /**
     * 移除会议设备通知回调
     *
     * @param callback 会议设备通知回调
     */
    public synchronized void removePrivateConfDeviceNotifyCallback(IHwmPrivateConfDeviceNotifyCallback callback) {
        // Removing a callback that is not present, or null, leaves the list unchanged.
        mPrivateConfDeviceNotifyCallbacks.remove(callback);
    }

    public SDKERR videoControl(VideoControlParam videoControl) {
        int ret = IHwmPrivateDeviceMgr.getInstance().videoControl(videoControl);
        // Every SDKERR-returning method in this class follows this pattern: the native int result
        // is mapped by SDKERR.enumOf.
        return SDKERR.enumOf(ret);
    }

    public SDKERR setAudioCaptureInput(byte[] data, int dataLene) {
        // The data and dataLene arguments are forwarded unchanged; this layer does not check
        // dataLene against data.length.
        int ret = IHwmPrivateDeviceMgr.getInstance().setAudioCaptureInput(data, dataLene);
        return SDKERR.enumOf(ret);
    }

    public SDKERR switchAudioAutoRouter(boolean isOpen) {
        int ret = IHwmPrivateDeviceMgr.getInstance().switchAudioAutoRouter(isOpen);
        return SDKERR.enumOf(ret);
    }

    public SDKERR setVideoCaptureInput(VideoFrameParam frame, byte[] data, int dataLene) {
        int ret = IHwmPrivateDeviceMgr.getInstance().setVideoCaptureInput(frame, data, dataLene);
        return SDKERR.enumOf(ret);
    }

    public SDKERR setDeviceFoldedState(DeviceFoldedStateType deviceFoldedStateType) {
        int ret = IHwmPrivateDeviceMgr.getInstance().setDeviceFoldedState(deviceFoldedStateType);
        return SDKERR.enumOf(ret);
    }

    public SDKERR enableVirtualCamera(boolean enable) {
        int ret = IHwmPrivateDeviceMgr.getInstance().enableVirtualCamera(enable);
        return SDKERR.enumOf(ret);
    }

    public SDKERR setVideoResolutionMode(VideoResolutionMode videoResolutionMode) {
        int ret =
            IHwmPrivateDeviceMgr.getInstance().setVideoResolutionMode(videoResolutionMode);

        return SDKERR.enumOf(ret);
    }

    public SDKERR setAiModelParam(AiModelParam modelParam) {
        int ret = IHwmPrivateDeviceMgr.getInstance().setAiModelParam(modelParam);

        return SDKERR.enumOf(ret);
    }

    public SDKERR switchAudioChipEncrypt(boolean isOpen) {
        int ret =
            IHwmPrivateDeviceMgr.getInstance().switchAudioChipEncrypt(isOpen);

        return SDKERR.enumOf(ret);
    }

    public SDKERR setVirtualBackground(VirtualBackgroundInfo virtualBackgroundInfo) {
        int ret =
            IHwmPrivateDeviceMgr.getInstance().setVirtualBackground(virtualBackgroundInfo);

        return SDKERR.enumOf(ret);
    }

    public AICapability getAICapability() {
        String aICapability = IHwmPrivateDeviceMgr.getInstance().getAICapability();
        JSONObject jsonObject = null;
        try {
            // If the native string does not parse as JSON, a JSONException is thrown, logged in
            // the catch block, and null is returned.
            jsonObject = new JSONObject(aICapability);
            AICapability aICapabilityModel = null;

            // optJSONObject returns null when the "aICapability" key is missing or its value is
            // not an object, so the model stays null. For example, {"aICapability":{...}} maps the
            // inner object, while {} returns null.
            if (jsonObject.optJSONObject("aICapability") != null) {
                aICapabilityModel =
                    GsonUtil.fromJson(jsonObject.optJSONObject("aICapability").toString(), AICapability.class);
            }
            return aICapabilityModel;
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
    }

    public HardwareAccelerateCap getHardwareAccelerateCapInfo() {
        String hardwareAccelerateCap = IHwmPrivateDeviceMgr.getInstance().getHardwareAccelerateCapInfo();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(hardwareAccelerateCap);
            HardwareAccelerateCap hardwareAccelerateCapModel = null;

            // This works the same way as getAICapability, but reads the "hardwareAccelerateCap"
            // key and maps it into HardwareAccelerateCap.
            if (jsonObject.optJSONObject("hardwareAccelerateCap") != null) {
                hardwareAccelerateCapModel =
                    GsonUtil.fromJson(jsonObject.optJSONObject("hardwareAccelerateCap").toString(),
                        HardwareAccelerateCap.class);
            }
            return hardwareAccelerateCapModel;
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
    }

    public boolean getIsEnableSuperResolution() {
        // The native boolean is returned directly, with no SDKERR mapping.
        return IHwmPrivateDeviceMgr.getInstance().getIsEnableSuperResolution();
    }

    public SDKERR setVideoWindow(int wndCount, VideoWndBasicInfo videoWndInfo) {
        // The window count and a single VideoWndBasicInfo are passed together; this layer does not
        // check that the count matches the info.
        int ret = IHwmPrivateDeviceMgr.getInstance().setVideoWindow(wndCount, videoWndInfo);
        return SDKERR.enumOf(ret);
    }

    public SDKERR setRemoteVideoRender(RemoteVideoRenderInfo videoRenderInfo) {
        int ret = IHwmPrivateDeviceMgr.getInstance().setRemoteVideoRender(videoRenderInfo);
        return SDKERR.enumOf(ret);
    }

    public SDKERR setVideoDisplayMode(VideoRenderDisplayModeInfo displayModeInfo) {
        int ret = IHwmPrivateDeviceMgr.getInstance().setVideoDisplayMode(displayModeInfo);
        return SDKERR.enumOf(ret);
    }

    public SDKERR setTerminalType(String terminalType) {
        int ret = IHwmPrivateDeviceMgr.getInstance().setTerminalType(terminalType);
        return SDKERR.enumOf(ret);
    }

    public SDKERR setActiveOriginSound(boolean enable) {
        int ret = IHwmPrivateDeviceMgr.getInstance().setActiveOriginSound(enable);
        return SDKERR.enumOf(ret);
    }

    public SDKERR startAudioMix(int sampleRate) {
        // The sample rate is forwarded as given. No order between startAudioMix,
        // sendShareAudioMixData and stopAudioMix is checked here; each call goes straight to the
        // native side.
        int ret = IHwmPrivateDeviceMgr.getInstance().startAudioMix(sampleRate);
        return SDKERR.enumOf(ret);
    }

    public SDKERR stopAudioMix() {
        int ret = IHwmPrivateDeviceMgr.getInstance().stopAudioMix();
        return SDKERR.enumOf(ret);
    }

    public SDKERR sendShareAudioMixData(short[] buff, int buffLen) {
        // The buff array and buffLen are forwarded unchanged, with no bounds check in this layer.
        int ret = IHwmPrivateDeviceMgr.getInstance().sendShareAudioMixData(buff, buffLen);
        return SDKERR.enumOf(ret);
    }

    public SDKERR setSuperResolutionModelPath(String modelPath) {
        // The model path string is passed through as-is; any validation of the path is left to the
        // native call.
        int ret = IHwmPrivateDeviceMgr.getInstance().setSuperResolutionModelPath(modelPath);
        return SDKERR.enumOf(ret);
    }
}
