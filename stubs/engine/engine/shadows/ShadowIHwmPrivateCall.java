// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmPrivateCall; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.StartCallInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmPrivateCall", isInAndroidSdk = false)
public class ShadowIHwmPrivateCall {
    @Implementation
    protected void setPrivateCallNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateCall", "setPrivateCallNotifyCallback", jcallback);
    }

    @Implementation
    protected void setPrivateCallResultCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateCall", "setPrivateCallResultCallback", jcallback);
    }

    @Implementation
    protected int startCall(StartCallInfo startCallInfo) {
        return ConfEngine.callInt("IHwmPrivateCall", "startCall", startCallInfo);
    }

    @Implementation
    protected int acceptCall(AcceptCallInfo acceptCallInfo) {
        return ConfEngine.callInt("IHwmPrivateCall", "acceptCall", acceptCallInfo);
    }

    @Implementation
    protected int endCall() {
        return ConfEngine.callInt("IHwmPrivateCall", "endCall");
    }

    @Implementation
    protected String getCallInfo() {
        return ConfEngine.callString("IHwmPrivateCall", "getCallInfo");
    }

    @Implementation
    protected boolean isInCall() {
        return ConfEngine.callBoolean("IHwmPrivateCall", "isInCall");
    }

    @Implementation
    protected boolean isCallConnected() {
        return ConfEngine.callBoolean("IHwmPrivateCall", "isCallConnected");
    }

    @Implementation
    protected boolean isVideoCall() {
        return ConfEngine.callBoolean("IHwmPrivateCall", "isVideoCall");
    }

    @Implementation
    protected boolean isCTDCall() {
        return ConfEngine.callBoolean("IHwmPrivateCall", "isCTDCall");
    }

    @Implementation
    protected int acceptTransferVideo(AcceptTransferVideoInfo callID) {
        return ConfEngine.callInt("IHwmPrivateCall", "acceptTransferVideo", callID);
    }

    @Implementation
    protected String getPeerInfo() {
        return ConfEngine.callString("IHwmPrivateCall", "getPeerInfo");
    }

    @Implementation
    protected int callTransferToConf(CreateConfParam createConfParam) {
        return ConfEngine.callInt("IHwmPrivateCall", "callTransferToConf", createConfParam);
    }

    @Implementation
    protected int switchCallType(SwitchCallTypeParamInfo param) {
        return ConfEngine.callInt("IHwmPrivateCall", "switchCallType", param);
    }
}
