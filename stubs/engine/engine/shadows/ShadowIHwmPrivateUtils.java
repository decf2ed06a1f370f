// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmPrivateUtils; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmPrivateUtils", isInAndroidSdk = false)
public class ShadowIHwmPrivateUtils {
    @Implementation
    protected void setPrivateUtilsNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateUtils", "setPrivateUtilsNotifyCallback", jcallback);
    }

    @Implementation
    protected void setPrivateUtilsResultCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateUtils", "setPrivateUtilsResultCallback", jcallback);
    }

    @Implementation
    protected int setNetDetectSrvs(UtilsNetDetectSrvs netDetectSrvs) {
        return ConfEngine.callInt("IHwmPrivateUtils", "setNetDetectSrvs", netDetectSrvs);
    }

    @Implementation
    protected int startEvent(String jstrEventName) {
        return ConfEngine.callInt("IHwmPrivateUtils", "startEvent", jstrEventName);
    }

    @Implementation
    protected int finishEvent(String jstrEventName, UtilSpecialParam utilSpecialParam) {
        return ConfEngine.callInt("IHwmPrivateUtils", "finishEvent", jstrEventName, utilSpecialParam);
    }

    @Implementation
    protected int uploadData() {
        return ConfEngine.callInt("IHwmPrivateUtils", "uploadData");
    }

    @Implementation
    protected int netDetect(int type) {
        return ConfEngine.callInt("IHwmPrivateUtils", "netDetect", type);
    }

    @Implementation
    protected void networkChange(String tag) {
        ConfEngine.callVoid("IHwmPrivateUtils", "networkChange", tag);
    }

    @Implementation
    protected int setLocalIp(String strServerType, String strLocalIpAddress) {
        return ConfEngine.callInt("IHwmPrivateUtils", "setLocalIp", strServerType, strLocalIpAddress);
    }

    @Implementation
    protected int addUserTrack(UtilSpecialParam utilSpecialParam) {
        return ConfEngine.callInt("IHwmPrivateUtils", "addUserTrack", utilSpecialParam);
    }

    @Implementation
    protected int addMediaTrack(UtilSpecialParam utilSpecialParam) {
        return ConfEngine.callInt("IHwmPrivateUtils", "addMediaTrack", utilSpecialParam);
    }

    @Implementation
    protected void configPublicParam(UtilsPublicParam jpublicParam) {
        ConfEngine.callVoid("IHwmPrivateUtils", "configPublicParam", jpublicParam);
    }

    @Implementation
    protected int addConfMediaTrack(int dwEventCode, String strJsonParam) {
        return ConfEngine.callInt("IHwmPrivateUtils", "addConfMediaTrack", dwEventCode, strJsonParam);
    }

    @Implementation
    protected void configCustomParam(UtilsCustomParam utilsCustomParam) {
        ConfEngine.callVoid("IHwmPrivateUtils", "configCustomParam", utilsCustomParam);
    }

    @Implementation
    protected int getProxy() {
        return ConfEngine.callInt("IHwmPrivateUtils", "getProxy");
    }

    @Implementation
    protected int httpSetProxy(ProxyInfo proxyInfo) {
        return ConfEngine.callInt("IHwmPrivateUtils", "httpSetProxy", proxyInfo);
    }

    @Implementation
    protected String getDeviceGuid() {
        return ConfEngine.callString("IHwmPrivateUtils", "getDeviceGuid");
    }
}
