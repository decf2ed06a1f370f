// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.HwmSDK; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.HwmSDK", isInAndroidSdk = false)
public class ShadowHwmSDK {
    @Implementation
    protected static int init(AppInfoParam info) {
        return ConfEngine.callInt("HwmSDK", "init", info);
    }

    @Implementation
    protected static int initPrivate(AndroidAppInfoParamPrivate info) {
        return ConfEngine.callInt("HwmSDK", "initPrivate", info);
    }

    @Implementation
    protected static long getLoginApi() {
        return ConfEngine.callLong("HwmSDK", "getLoginApi");
    }

    @Implementation
    protected static long getConfMgrApi() {
        return ConfEngine.callLong("HwmSDK", "getConfMgrApi");
    }

    @Implementation
    protected static long getConfCtrlApi() {
        return ConfEngine.callLong("HwmSDK", "getConfCtrlApi");
    }

    @Implementation
    protected static long getDeviceMgrApi() {
        return ConfEngine.callLong("HwmSDK", "getDeviceMgrApi");
    }

    @Implementation
    protected static long getConfStateApi() {
        return ConfEngine.callLong("HwmSDK", "getConfStateApi");
    }

    @Implementation
    protected static long getNetworkApi() {
        return ConfEngine.callLong("HwmSDK", "getNetworkApi");
    }

    @Implementation
    protected static long getCallApi() {
        return ConfEngine.callLong("HwmSDK", "getCallApi");
    }

    @Implementation
    protected static long getUtilsApi() {
        return ConfEngine.callLong("HwmSDK", "getUtilsApi");
    }

    @Implementation
    protected static String getSdkVersion() {
        return ConfEngine.callString("HwmSDK", "getSdkVersion");
    }

    @Implementation
    protected static int setLog(LogParam param) {
        return ConfEngine.callInt("HwmSDK", "setLog", param);
    }

    @Implementation
    protected static void release() {
        ConfEngine.callVoid("HwmSDK", "release");
    }

    @Implementation
    protected static int sendMsg(int msgId, String jsonMsg) {
        return ConfEngine.callInt("HwmSDK", "sendMsg", msgId, jsonMsg);
    }

    @Implementation
    protected static int setJsonCallback(long callback) {
        return ConfEngine.callInt("HwmSDK", "setJsonCallback", callback);
    }
}
