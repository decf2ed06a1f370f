// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.common.CallbackFactory; every call goes to ConfEngine.
package engine.shadows;


import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.common.CallbackFactory", isInAndroidSdk = false)
public class ShadowCallbackFactory {
    @Implementation
    protected static long createCallback(String callbackKey, Object callback) {
        return ConfEngine.callLong("CallbackFactory", "createCallback", callbackKey, callback);
    }

    @Implementation
    protected static void releaseCallback(long cPointer) {
        ConfEngine.callVoid("CallbackFactory", "releaseCallback", cPointer);
    }
}
