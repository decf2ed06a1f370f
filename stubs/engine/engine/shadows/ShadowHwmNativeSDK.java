// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.HwmNativeSDK; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.AppInfoParam;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.HwmNativeSDK", isInAndroidSdk = false)
public class ShadowHwmNativeSDK {
    @Implementation
    protected static int init(AppInfoParam info) {
        return ConfEngine.callInt("HwmNativeSDK", "init", info);
    }

    @Implementation
    protected static long getLoginApi() {
        return ConfEngine.callLong("HwmNativeSDK", "getLoginApi");
    }

    @Implementation
    protected static long getConfMgrApi() {
        return ConfEngine.callLong("HwmNativeSDK", "getConfMgrApi");
    }

    @Implementation
    protected static long getConfCtrlApi() {
        return ConfEngine.callLong("HwmNativeSDK", "getConfCtrlApi");
    }

    @Implementation
    protected static long getDeviceMgrApi() {
        return ConfEngine.callLong("HwmNativeSDK", "getDeviceMgrApi");
    }

    @Implementation
    protected static long getConfStateApi() {
        return ConfEngine.callLong("HwmNativeSDK", "getConfStateApi");
    }

    @Implementation
    protected static long getRenderApi() {
        return ConfEngine.callLong("HwmNativeSDK", "getRenderApi");
    }

    @Implementation
    protected static long getNetworkApi() {
        return ConfEngine.callLong("HwmNativeSDK", "getNetworkApi");
    }

    @Implementation
    protected static String getSdkInfo() {
        return ConfEngine.callString("HwmNativeSDK", "getSdkInfo");
    }
}
