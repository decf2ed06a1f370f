// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmPrivateConfState; every call goes to ConfEngine.
package engine.shadows;


import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmPrivateConfState", isInAndroidSdk = false)
public class ShadowIHwmPrivateConfState {
    @Implementation
    protected void setPrivateConfStateNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateConfState", "setPrivateConfStateNotifyCallback", jcallback);
    }

    @Implementation
    protected boolean getConfSupportAiRecord() {
        return ConfEngine.callBoolean("IHwmPrivateConfState", "getConfSupportAiRecord");
    }
}
