// Stand-in for the native room connection behind com.huawei.rtc.internal.HRTCConnectionImpl: a
// connection has a handle and its room id, and a join or leave is answered through the
// connection's event handler on the main thread, with the other users of the room (RtcRooms)
// joining and going offline.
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
    private RtcRooms.Member member;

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
        final HRTCConnection connection = (HRTCConnection) realConnection;
        new Handler(Looper.getMainLooper()).post(() -> handler.onJoinRoomSuccess(connection, roomId));
        member = new RtcRooms.Member(userInfo == null ? null : userInfo.getUserId(),
                userInfo == null ? null : userInfo.getUserName()) {
            @Override
            void userJoined(String room, RtcRooms.Member other) {
                handler.onUserJoined(connection, other.userId, other.userName);
            }

            @Override
            void userOffline(String room, RtcRooms.Member other) {
                handler.onUserOffline(connection, other.userId, RtcRooms.OFFLINE_QUIT);
            }
        };
        RtcRooms.join(roomId, member);
        return 0;
    }

    @Implementation
    protected int jniLeaveRoom(long nativeInstance) {
        if (nativeInstance == 0 || handler == null) {
            return ShadowHRTCEngineImpl.ERR_NOT_INITIALIZED;
        }
        if (member == null) {
            return ShadowHRTCEngineImpl.ERR_NOT_IN_ROOM;
        }
        RtcRooms.leave(roomId, member);
        member = null;
        final HRTCConnection connection = (HRTCConnection) realConnection;
        new Handler(Looper.getMainLooper()).post(() -> handler.onLeaveRoom(connection,
                HRTCEnums.HRTCLeaveReason.HRTC_LEAVE_REASON_USER_LEAVE_ROOM, new HRTCStatsInfo()));
        return 0;
    }

    @Implementation
    protected void jniRelease(long nativeInstance) {
        if (member != null) {
            RtcRooms.leave(roomId, member);
            member = null;
        }
    }
}
