// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmNetwork; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.result.ServerInfo;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmNetwork", isInAndroidSdk = false)
public class ShadowIHwmNetwork {
    @Implementation
    protected int setServerAddress(ServerInfo serverInfo) {
        return ConfEngine.callInt("IHwmNetwork", "setServerAddress", serverInfo);
    }
}
