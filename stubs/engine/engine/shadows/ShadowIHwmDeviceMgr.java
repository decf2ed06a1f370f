// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmDeviceMgr; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.SimCallPhase;
import com.huawei.hwmsdk.model.param.VideoFrameParam;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmDeviceMgr", isInAndroidSdk = false)
public class ShadowIHwmDeviceMgr {
    @Implementation
    protected void setConfDeviceNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmDeviceMgr", "setConfDeviceNotifyCallback", jcallback);
    }

    @Implementation
    protected void setConfDeviceResultCallback(long jcallback) {
        ConfEngine.callVoid("IHwmDeviceMgr", "setConfDeviceResultCallback", jcallback);
    }

    @Implementation
    protected int setVideoCaptureInput(VideoFrameParam videoFrameParam, byte[] framedata, int len) {
        return ConfEngine.callInt("IHwmDeviceMgr", "setVideoCaptureInput", videoFrameParam, framedata, len);
    }

    @Implementation
    protected int setCameraMirrorType(CameraPosition cameraPosition, CameraMirrorType mirrorType) {
        return ConfEngine.callInt("IHwmDeviceMgr", "setCameraMirrorType", cameraPosition, mirrorType);
    }

    @Implementation
    protected int switchCamera() {
        return ConfEngine.callInt("IHwmDeviceMgr", "switchCamera");
    }

    @Implementation
    protected int openCamera(boolean bOpen) {
        return ConfEngine.callInt("IHwmDeviceMgr", "openCamera", bOpen);
    }

    @Implementation
    protected int getUsingCameraPosition() {
        return ConfEngine.callInt("IHwmDeviceMgr", "getUsingCameraPosition");
    }

    @Implementation
    protected int getAudioRoute() {
        return ConfEngine.callInt("IHwmDeviceMgr", "getAudioRoute");
    }

    @Implementation
    protected int changeAudioRouter() {
        return ConfEngine.callInt("IHwmDeviceMgr", "changeAudioRouter");
    }

    @Implementation
    protected boolean getMicState() {
        return ConfEngine.callBoolean("IHwmDeviceMgr", "getMicState");
    }

    @Implementation
    protected int dealSimCall(SimCallPhase phase) {
        return ConfEngine.callInt("IHwmDeviceMgr", "dealSimCall", phase);
    }

    @Implementation
    protected int getCameraState() {
        return ConfEngine.callInt("IHwmDeviceMgr", "getCameraState");
    }

    @Implementation
    protected int muteMicrophone(boolean mute) {
        return ConfEngine.callInt("IHwmDeviceMgr", "muteMicrophone", mute);
    }

    @Implementation
    protected int enableBeauty(boolean enable) {
        return ConfEngine.callInt("IHwmDeviceMgr", "enableBeauty", enable);
    }

    @Implementation
    protected int enableHowlingDetection(boolean enable) {
        return ConfEngine.callInt("IHwmDeviceMgr", "enableHowlingDetection", enable);
    }

    @Implementation
    protected int modifyCameraOrient(DeviceOrient orientationType) {
        return ConfEngine.callInt("IHwmDeviceMgr", "modifyCameraOrient", orientationType);
    }

    @Implementation
    protected String getCameraDevices() {
        return ConfEngine.callString("IHwmDeviceMgr", "getCameraDevices");
    }
}
