// Stand-in for the native data-conference library behind com.huawei.media.data.Conference: a
// new conference gets a non-zero port; its messages go to DataConfServer; the other calls keep
// Robolectric's default (0, success).
package stub.media;

import com.huawei.media.data.MultiCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.media.data.Conference", isInAndroidSdk = false)
public class ShadowConference {

    @Implementation
    protected int confMultiNew(MultiCallback callback, String szParams, int devType, byte[] data) {
        int port = (int) (NativeHandles.next() & 0x7fffffff);
        DataConfServer.registered(port, szParams);
        return port;
    }

    @Implementation
    protected int confHandleMsg(int port, int msgtype, String szParams, byte[] data) {
        return DataConfServer.handle(port, msgtype, szParams);
    }

    @Implementation
    protected int confRelease(int port) {
        DataConfServer.released(port);
        return 0;
    }
}
