// Stand-in for the RTC server's rooms behind the native engine and connection stand-ins: who is in
// each room. A user who joins is told of those already there and they of the new user; a user who
// leaves goes offline for the others. Handlers hear of it on the main thread.
package stub.media;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RtcRooms {

    /** Reason given to the others when a user leaves by itself. */
    static final int OFFLINE_QUIT = 0;

    /** One user in a room, and how its handler hears of the others. */
    abstract static class Member {
        final String userId;
        final String userName;

        Member(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        abstract void userJoined(String roomId, Member other);

        abstract void userOffline(String roomId, Member other);
    }

    private static final Map<String, List<Member>> ROOMS = new HashMap<>();

    private RtcRooms() {
    }

    static synchronized void join(String roomId, Member member) {
        List<Member> members = ROOMS.computeIfAbsent(roomId, id -> new ArrayList<>());
        for (Member other : members) {
            post(() -> {
                other.userJoined(roomId, member);
                member.userJoined(roomId, other);
            });
        }
        members.add(member);
    }

    static synchronized void leave(String roomId, Member member) {
        List<Member> members = ROOMS.get(roomId);
        if (members == null || !members.remove(member)) {
            return;
        }
        for (Member other : members) {
            post(() -> other.userOffline(roomId, member));
        }
        if (members.isEmpty()) {
            ROOMS.remove(roomId);
        }
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
