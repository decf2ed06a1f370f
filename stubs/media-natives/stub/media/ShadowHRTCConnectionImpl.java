// Stand-in for the native room connection behind com.huawei.rtc.internal.HRTCConnectionImpl: a
// connection has a handle and its room id, and a join or leave is answered through the
// connection's event handler on the main thread.
package stub.media;

import android.os.Handler;
import android.os.Looper;

import com.huawei.rtc.HRTCConnection;
import com.huawei.rtc.IHRTCConnectionEventHandler;
import com.huawei.rtc.models.HRTCMediaOptions;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.utils.HRTCEnums;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.huawei.rtc.internal.HRTCConnectionImpl", isInAndroidSdk = false)
public class ShadowHRTCConnectionImpl {

    @RealObject
    private Object realConnection;

    private IHRTCConnectionEventHandler handler;
    private String roomId;
    private boolean joined;

    @Implementation
    protected long jniCreateConnection(long nativeMgr, String callId, IHRTCConnectionEventHandler handler) {
        if (nativeMgr == 0) {
            return 0;
        }
        this.handler = handler;
        this.roomId = callId;
        return NativeHandles.next();
    }

    @Implementation
    protected String jniGetRoomId(long nativeInstance) {
        return nativeInstance == 0 ? null : roomId;
    }

    @Implementation
    protected int jniJoinRoom(long nativeInstance, HRTCUserInfo userInfo, HRTCMediaOptions mediaOptions) {
        if (nativeInstance == 0 || handler == null) {
            return ShadowHRTCEngineImpl.ERR_NOT_INITIALIZED;
        }
        joined = true;
        final HRTCConnection connection = (HRTCConnection) realConnection;
        new Handler(Looper.getMainLooper()).post(() -> handler.onJoinRoomSuccess(connection, roomId));
        return 0;
    }

    @Implementation
    protected int jniLeaveRoom(long nativeInstance) {
        if (nativeInstance == 0 || handler == null) {
            return ShadowHRTCEngineImpl.ERR_NOT_INITIALIZED;
        }
        if (!joined) {
            return ShadowHRTCEngineImpl.ERR_NOT_IN_ROOM;
        }
        joined = false;
        final HRTCConnection connection = (HRTCConnection) realConnection;
        new Handler(Looper.getMainLooper()).post(() -> handler.onLeaveRoom(connection,
                HRTCEnums.HRTCLeaveReason.HRTC_LEAVE_REASON_USER_LEAVE_ROOM, new HRTCStatsInfo()));
        return 0;
    }
}
