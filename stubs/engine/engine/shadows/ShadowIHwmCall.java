// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmCall; every call goes to ConfEngine.
package engine.shadows;


import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmCall", isInAndroidSdk = false)
public class ShadowIHwmCall {
    @Implementation
    protected void setCallResultCallback(long ptr) {
        ConfEngine.callVoid("IHwmCall", "setCallResultCallback", ptr);
    }

    @Implementation
    protected void setCallNotifyCallback(long ptr) {
        ConfEngine.callVoid("IHwmCall", "setCallNotifyCallback", ptr);
    }
}
