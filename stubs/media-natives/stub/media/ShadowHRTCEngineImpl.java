// Stand-in for the native RTC engine behind com.huawei.rtc.internal.HRTCEngineImpl (the rtc_sdk
// library): it hands out engine handles, makes real SurfaceViews as renderers, and answers joins
// and leaves through the engine's event handler on the main thread, with the other users of the
// room (RtcRooms) joining and going offline. Calls not written here keep Robolectric's default (0,
// that is success).
package stub.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.huawei.rtc.IHRTCEngineEventHandler;
import com.huawei.rtc.models.HRTCMediaOptions;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.utils.HRTCEnums;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.rtc.internal.HRTCEngineImpl", isInAndroidSdk = false)
public class ShadowHRTCEngineImpl {

    /** Answer to a join or leave on an engine that was never initialised. */
    public static final int ERR_NOT_INITIALIZED = 90000005;
    /** Answer to a leave outside a room. */
    public static final int ERR_NOT_IN_ROOM = 90000006;

    private static final Map<Long, IHRTCEngineEventHandler> HANDLERS = new ConcurrentHashMap<>();
    private static final Map<Long, String> ROOMS = new ConcurrentHashMap<>();
    private static final Map<Long, RtcRooms.Member> MEMBERS = new ConcurrentHashMap<>();

    @Implementation
    protected long jniCreate() {
        return NativeHandles.next();
    }

    @Implementation
    protected void jniInit(long nativePtr, Context context, String appInfo, String appSecret,
            IHRTCEngineEventHandler handler) {
        if (nativePtr != 0 && handler != null) {
            HANDLERS.put(nativePtr, handler);
        }
    }

    @Implementation
    protected static String jniGetVersion() {
        // A fixed string here, whereas the native library reports the version of its own build.
        return "rtc-stand-in 1.0";
    }

    @Implementation
    protected static SurfaceView jniCreateRenderer(Context context) {
        return new SurfaceView(context);
    }

    @Implementation
    protected int jniJoinRoom(long nativePtr, HRTCUserInfo userInfo, final String roomId, HRTCMediaOptions options) {
        final IHRTCEngineEventHandler handler = HANDLERS.get(nativePtr);
        if (handler == null) {
            return ERR_NOT_INITIALIZED;
        }
        final String userId = userInfo == null ? null : userInfo.getUserId();
        ROOMS.put(nativePtr, roomId);
        new Handler(Looper.getMainLooper()).post(() -> handler.onJoinRoomSuccess(roomId, userId));
        RtcRooms.Member member = new RtcRooms.Member(userId, userInfo == null ? null : userInfo.getUserName()) {
            @Override
            void userJoined(String room, RtcRooms.Member other) {
                handler.onUserJoined(room, other.userId, other.userName);
            }

            @Override
            void userOffline(String room, RtcRooms.Member other) {
                handler.onUserOffline(room, other.userId, RtcRooms.OFFLINE_QUIT);
            }
        };
        MEMBERS.put(nativePtr, member);
        RtcRooms.join(roomId, member);
        return 0;
    }

    @Implementation
    protected int jniLeaveRoom(long nativePtr) {
        final IHRTCEngineEventHandler handler = HANDLERS.get(nativePtr);
        if (handler == null) {
            return ERR_NOT_INITIALIZED;
        }
        String roomId = ROOMS.remove(nativePtr);
        if (roomId == null) {
            return ERR_NOT_IN_ROOM;
        }
        RtcRooms.leave(roomId, MEMBERS.remove(nativePtr));
        new Handler(Looper.getMainLooper()).post(() ->
                handler.onLeaveRoom(HRTCEnums.HRTCLeaveReason.HRTC_LEAVE_REASON_USER_LEAVE_ROOM, new HRTCStatsInfo()));
        return 0;
    }

    @Implementation
    protected void jniDestroy(long nativePtr) {
        HANDLERS.remove(nativePtr);
        String roomId = ROOMS.remove(nativePtr);
        if (roomId != null) {
            RtcRooms.leave(roomId, MEMBERS.remove(nativePtr));
        }
    }
}
