// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.HwmPrivateNativeSDK; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.HwmPrivateNativeSDK", isInAndroidSdk = false)
public class ShadowHwmPrivateNativeSDK {
    @Implementation
    protected static int initPrivate(AndroidAppInfoParamPrivate info) {
        return ConfEngine.callInt("HwmPrivateNativeSDK", "initPrivate", info);
    }

    @Implementation
    protected static long getPrivateLoginApi() {
        return ConfEngine.callLong("HwmPrivateNativeSDK", "getPrivateLoginApi");
    }

    @Implementation
    protected static long getPrivateConfMgrApi() {
        return ConfEngine.callLong("HwmPrivateNativeSDK", "getPrivateConfMgrApi");
    }

    @Implementation
    protected static long getPrivateConfCtrlApi() {
        return ConfEngine.callLong("HwmPrivateNativeSDK", "getPrivateConfCtrlApi");
    }

    @Implementation
    protected static long getPrivateDeviceMgrApi() {
        return ConfEngine.callLong("HwmPrivateNativeSDK", "getPrivateDeviceMgrApi");
    }

    @Implementation
    protected static long getPrivateConfStateApi() {
        return ConfEngine.callLong("HwmPrivateNativeSDK", "getPrivateConfStateApi");
    }

    @Implementation
    protected static long getPrivateNetworkApi() {
        return ConfEngine.callLong("HwmPrivateNativeSDK", "getPrivateNetworkApi");
    }

    @Implementation
    protected static long getPrivateUtilsApi() {
        return ConfEngine.callLong("HwmPrivateNativeSDK", "getPrivateUtilsApi");
    }

    @Implementation
    protected static long getPrivateCallApi() {
        return ConfEngine.callLong("HwmPrivateNativeSDK", "getPrivateCallApi");
    }

    @Implementation
    protected static int setLog(LogParam param) {
        return ConfEngine.callInt("HwmPrivateNativeSDK", "setLog", param);
    }

    @Implementation
    protected static int sendPrivateJsonMsg(int msgId, String jsonMsg) {
        return ConfEngine.callInt("HwmPrivateNativeSDK", "sendPrivateJsonMsg", msgId, jsonMsg);
    }

    @Implementation
    protected static int setPrivateJsonCallback(long callback) {
        return ConfEngine.callInt("HwmPrivateNativeSDK", "setPrivateJsonCallback", callback);
    }
}
