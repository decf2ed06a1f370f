package com.huawei.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.SurfaceView;

import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.utils.HRTCEnums;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The RTC engine on the native stand-in: created from a context, it joins and leaves rooms and
 * reports through the event handler it was created with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HRTCEngineTest {

    private final List<String> events = new ArrayList<>();

    private final IHRTCEngineEventHandler handler = new IHRTCEngineEventHandler() {
        @Override
        public void onJoinRoomSuccess(String roomId, String userId) {
            events.add("joined " + roomId + " as " + userId);
        }

        @Override
        public void onLeaveRoom(HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo stats) {
            events.add("left " + reason);
        }
    };

    @After
    public void tearDown() {
        HRTCEngine.destroy();
    }

    @Test
    public void engineJoinsAndLeavesARoomThroughItsHandler() {
        HRTCEngine engine = HRTCEngine.create(RuntimeEnvironment.getApplication(), "rtc.example", "app-1", handler);
        assertNotNull(engine);
        HRTCUserInfo user = new HRTCUserInfo();
        user.setUserId("u7");
        user.setRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_JOINER);

        assertEquals(0, engine.joinRoom(user, "room-42", HRTCEnums.HRTCMediaType.HRTC_MEDIA_TYPE_VIDEO));
        ShadowLooper.idleMainLooper();
        assertEquals(0, engine.leaveRoom());
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("joined room-42 as u7", "left HRTC_LEAVE_REASON_USER_LEAVE_ROOM"), events);
        SurfaceView renderer = HRTCEngine.createRenderer(RuntimeEnvironment.getApplication());
        assertNotNull(renderer);
        assertNotNull(engine.createConnection("room-43", new IHRTCConnectionEventHandler() { }));
    }

    @Test
    public void leaveOutsideARoomFailsAndNoContextMakesNoEngine() {
        assertNull(HRTCEngine.create(null, "rtc.example", "app-1", handler));
        HRTCEngine engine = HRTCEngine.create(RuntimeEnvironment.getApplication(), "rtc.example", "app-1", handler);
        assertNotEquals(0, engine.leaveRoom());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), events);
    }
}
