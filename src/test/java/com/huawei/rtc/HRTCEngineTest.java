/*
 * Drives HRTCEngine through create, joinRoom, leaveRoom and createConnection, with a handler that
 * logs each callback to events in arrival order. After each join or leave the tests idle the main
 * looper so that posted callbacks run before the log is checked. tearDown calls the static destroy
 * so that each test creates its own engine. A second connection joining the same room lets one
 * test watch both sides of a join and a leave.
 */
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

    /**
     * Per-instance log, so each test method starts with an empty one.
     */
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

        @Override
        public void onUserJoined(String roomId, String userId, String userName) {
            events.add(userName + " joined " + roomId + " as " + userId);
        }

        @Override
        public void onUserOffline(String roomId, String userId, int reason) {
            events.add(userId + " went offline in " + roomId);
        }
    };

    /**
     * Builds a joiner with the given id and name; joinRoom takes the user's identity from this
     * object.
     */
    private static HRTCUserInfo user(String userId, String userName) {
        HRTCUserInfo user = new HRTCUserInfo();
        user.setUserId(userId);
        user.setUserName(userName);
        user.setRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_JOINER);
        return user;
    }

    @After
    public void tearDown() {
        // destroy is static and ends the engine created in the test, so the next test's create
        // starts anew.
        HRTCEngine.destroy();
    }

    @Test
    public void engineJoinsAndLeavesARoomThroughItsHandler() {
        HRTCEngine engine = HRTCEngine.create(RuntimeEnvironment.getApplication(), "rtc.example", "app-1", handler);
        assertNotNull(engine);
        // 0 is the success code for both joinRoom and leaveRoom.
        assertEquals(0, engine.joinRoom(user("u7", "Ann"), "room-42", HRTCEnums.HRTCMediaType.HRTC_MEDIA_TYPE_VIDEO));
        ShadowLooper.idleMainLooper();
        assertEquals(0, engine.leaveRoom());
        ShadowLooper.idleMainLooper();

        // A user's own leave is reported with the reason HRTC_LEAVE_REASON_USER_LEAVE_ROOM.
        assertEquals(List.of("joined room-42 as u7", "left HRTC_LEAVE_REASON_USER_LEAVE_ROOM"), events);
        SurfaceView renderer = HRTCEngine.createRenderer(RuntimeEnvironment.getApplication());
        assertNotNull(renderer);
        // This anonymous class compiles without overrides, so every method of
        // IHRTCConnectionEventHandler has a default body.
        assertNotNull(engine.createConnection("room-43", new IHRTCConnectionEventHandler() { }));
    }

    @Test
    public void usersInARoomAreToldOfEachOtherJoiningAndLeaving() {
        HRTCEngine engine = HRTCEngine.create(RuntimeEnvironment.getApplication(), "rtc.example", "app-1", handler);
        assertEquals(0, engine.joinRoom(user("u7", "Ann"), "room-44", HRTCEnums.HRTCMediaType.HRTC_MEDIA_TYPE_VIDEO));
        List<String> secondSees = new ArrayList<>();
        // A second connection to room-44 acts as another participant on the same engine.
        HRTCConnection second = engine.createConnection("room-44", new IHRTCConnectionEventHandler() {
            @Override
            public void onUserJoined(HRTCConnection connection, String userId, String name) {
                secondSees.add(name + " is in as " + userId);
            }
        });
        assertEquals(0, second.joinRoom(user("u8", "Bob"), HRTCEnums.HRTCMediaType.HRTC_MEDIA_TYPE_VIDEO));
        ShadowLooper.idleMainLooper();
        assertEquals(0, second.leaveRoom());
        ShadowLooper.idleMainLooper();

        // The engine's handler sees its own join, then Bob's join and leave as those of another
        // user; no own leave appears because u7 never left.
        assertEquals(List.of("joined room-44 as u7", "Bob joined room-44 as u8", "u8 went offline in room-44"), events);
        // The new connection is told of Ann, who was already in the room, as a joined user.
        assertEquals(List.of("Ann is in as u7"), secondSees);
    }

    @Test
    public void leaveOutsideARoomFailsAndNoContextMakesNoEngine() {
        // A null context yields no engine rather than an exception.
        assertNull(HRTCEngine.create(null, "rtc.example", "app-1", handler));
        HRTCEngine engine = HRTCEngine.create(RuntimeEnvironment.getApplication(), "rtc.example", "app-1", handler);
        // Leaving without having joined returns a nonzero code, and as the empty log shows, it
        // triggers no onLeaveRoom.
        assertNotEquals(0, engine.leaveRoom());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), events);
    }
}
