// Stand-in for the native media engine behind com.huawei.rtc.internal.HRTCMediaEngineImpl: a
// non-zero handle for each engine manager, so observer registration reaches the (default, 0)
// native answers.
package stub.media;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.rtc.internal.HRTCMediaEngineImpl", isInAndroidSdk = false)
public class ShadowHRTCMediaEngineImpl {

    @Implementation
    protected long jniGetMediaEngine(long nativeMgr) {
        return nativeMgr == 0 ? 0 : NativeHandles.next();
    }
}
