// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmUtils; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmUtils", isInAndroidSdk = false)
public class ShadowIHwmUtils {
    @Implementation
    protected void setUtilsNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmUtils", "setUtilsNotifyCallback", jcallback);
    }

    @Implementation
    protected void setUtilsResultCallback(long jcallback) {
        ConfEngine.callVoid("IHwmUtils", "setUtilsResultCallback", jcallback);
    }

    @Implementation
    protected int setNetDetectSrvs(UtilsNetDetectSrvs netDetectSrvs) {
        return ConfEngine.callInt("IHwmUtils", "setNetDetectSrvs", netDetectSrvs);
    }

    @Implementation
    protected int startEvent(String jstrEventName) {
        return ConfEngine.callInt("IHwmUtils", "startEvent", jstrEventName);
    }

    @Implementation
    protected int finishEvent(String jstrEventName, UtilSpecialParam utilSpecialParam) {
        return ConfEngine.callInt("IHwmUtils", "finishEvent", jstrEventName, utilSpecialParam);
    }

    @Implementation
    protected int uploadData() {
        return ConfEngine.callInt("IHwmUtils", "uploadData");
    }

    @Implementation
    protected int netDetect(int type) {
        return ConfEngine.callInt("IHwmUtils", "netDetect", type);
    }

    @Implementation
    protected void networkChange(String tag) {
        ConfEngine.callVoid("IHwmUtils", "networkChange", tag);
    }

    @Implementation
    protected int setLocalIp(String strServerType, String strLocalIpAddress) {
        return ConfEngine.callInt("IHwmUtils", "setLocalIp", strServerType, strLocalIpAddress);
    }

    @Implementation
    protected int addUserTrack(UtilSpecialParam utilSpecialParam) {
        return ConfEngine.callInt("IHwmUtils", "addUserTrack", utilSpecialParam);
    }

    @Implementation
    protected int addMediaTrack(UtilSpecialParam utilSpecialParam) {
        return ConfEngine.callInt("IHwmUtils", "addMediaTrack", utilSpecialParam);
    }

    @Implementation
    protected void configPublicParam(UtilsPublicParam jpublicParam) {
        ConfEngine.callVoid("IHwmUtils", "configPublicParam", jpublicParam);
    }

    @Implementation
    protected int addConfMediaTrack(int dwEventCode, String strJsonParam) {
        return ConfEngine.callInt("IHwmUtils", "addConfMediaTrack", dwEventCode, strJsonParam);
    }

    @Implementation
    protected void configCustomParam(UtilsCustomParam utilsCustomParam) {
        ConfEngine.callVoid("IHwmUtils", "configCustomParam", utilsCustomParam);
    }

    @Implementation
    protected int getProxy() {
        return ConfEngine.callInt("IHwmUtils", "getProxy");
    }

    @Implementation
    protected int httpSetProxy(ProxyInfo proxyInfo) {
        return ConfEngine.callInt("IHwmUtils", "httpSetProxy", proxyInfo);
    }

    @Implementation
    protected String getDeviceGuid() {
        return ConfEngine.callString("IHwmUtils", "getDeviceGuid");
    }
}
