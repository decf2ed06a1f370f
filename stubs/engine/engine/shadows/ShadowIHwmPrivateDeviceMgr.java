// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmPrivateDeviceMgr; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.model.param.AiModelParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmPrivateDeviceMgr", isInAndroidSdk = false)
public class ShadowIHwmPrivateDeviceMgr {
    @Implementation
    protected void setPrivateConfDeviceNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateDeviceMgr", "setPrivateConfDeviceNotifyCallback", jcallback);
    }

    @Implementation
    protected void setPrivateConfDeviceResultCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateDeviceMgr", "setPrivateConfDeviceResultCallback", jcallback);
    }

    @Implementation
    protected int setAudioCaptureInput(byte[] data, int len) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setAudioCaptureInput", data, len);
    }

    @Implementation
    protected int sendShareAudioMixData(short[] data, int len) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "sendShareAudioMixData", data, len);
    }

    @Implementation
    protected int setVideoCaptureInput(VideoFrameParam videoFrameParam, byte[] framedata, int len) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setVideoCaptureInput", videoFrameParam, framedata, len);
    }

    @Implementation
    protected int videoControl(VideoControlParam videoControlParam) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "videoControl", videoControlParam);
    }

    @Implementation
    protected int setTerminalType(String strType) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setTerminalType", strType);
    }

    @Implementation
    protected int setVirtualBackground(VirtualBackgroundInfo jbackgroundInfo) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setVirtualBackground", jbackgroundInfo);
    }

    @Implementation
    protected int startAudioMix(int dwMixType) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "startAudioMix", dwMixType);
    }

    @Implementation
    protected int stopAudioMix() {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "stopAudioMix");
    }

    @Implementation
    protected String getHardwareAccelerateCapInfo() {
        return ConfEngine.callString("IHwmPrivateDeviceMgr", "getHardwareAccelerateCapInfo");
    }

    @Implementation
    protected String getAICapability() {
        return ConfEngine.callString("IHwmPrivateDeviceMgr", "getAICapability");
    }

    @Implementation
    protected int setAiModelParam(AiModelParam aiModelParam) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setAiModelParam", aiModelParam);
    }

    @Implementation
    protected int setSuperResolutionModelPath(String strSRModelPath) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setSuperResolutionModelPath", strSRModelPath);
    }

    @Implementation
    protected boolean getIsEnableSuperResolution() {
        return ConfEngine.callBoolean("IHwmPrivateDeviceMgr", "getIsEnableSuperResolution");
    }

    @Implementation
    protected int switchAudioAutoRouter(boolean enable) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "switchAudioAutoRouter", enable);
    }

    @Implementation
    protected int switchAudioChipEncrypt(boolean bEnable) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "switchAudioChipEncrypt", bEnable);
    }

    @Implementation
    protected int setDeviceFoldedState(DeviceFoldedStateType type) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setDeviceFoldedState", type);
    }

    @Implementation
    protected int setActiveOriginSound(boolean active) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setActiveOriginSound", active);
    }

    @Implementation
    protected int setRemoteVideoRender(RemoteVideoRenderInfo remoteVideoRenderInfo) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setRemoteVideoRender", remoteVideoRenderInfo);
    }

    @Implementation
    protected int enableVirtualCamera(boolean enable) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "enableVirtualCamera", enable);
    }

    @Implementation
    protected int setVideoDisplayMode(VideoRenderDisplayModeInfo videoRenderDisplayModeInfo) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setVideoDisplayMode", videoRenderDisplayModeInfo);
    }

    @Implementation
    protected int setVideoResolutionMode(VideoResolutionMode mode) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setVideoResolutionMode", mode);
    }

    @Implementation
    protected int setVideoWindow(int videoLabelType, VideoWndBasicInfo videoWndBasicInfo) {
        return ConfEngine.callInt("IHwmPrivateDeviceMgr", "setVideoWindow", videoLabelType, videoWndBasicInfo);
    }
}
