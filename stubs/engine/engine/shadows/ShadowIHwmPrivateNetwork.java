// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmPrivateNetwork; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.param.VerifyParam;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmPrivateNetwork", isInAndroidSdk = false)
public class ShadowIHwmPrivateNetwork {
    @Implementation
    protected int setTlsVerify(VerifyParam param) {
        return ConfEngine.callInt("IHwmPrivateNetwork", "setTlsVerify", param);
    }

    @Implementation
    protected int setLocalIp(String ipAddr) {
        return ConfEngine.callInt("IHwmPrivateNetwork", "setLocalIp", ipAddr);
    }

    @Implementation
    protected String getSvnUrl() {
        return ConfEngine.callString("IHwmPrivateNetwork", "getSvnUrl");
    }

    @Implementation
    protected String getMsUrl() {
        return ConfEngine.callString("IHwmPrivateNetwork", "getMsUrl");
    }
}
