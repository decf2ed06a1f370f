// Stand-in for the meeting's IM message server that com.huawei.imsdk.ECSProxy's natives connect
// to (no native library or server exists here). It answers on the conference engine's thread, after
// the sender's current work on the main thread (as over a network), through the proxy's own entry
// points (onConnectSuccess, onReceiveMsg, onError): it logs the user in with the session token the
// login gave, numbers the messages sent to the meeting's chat group and acks each with its id and
// server time, and pushes what another party of the meeting says there (ChatNotify). A client that
// reports the meeting's chat group as its joined channel sends there over RTM (text, and raw bytes
// that the server hands to the other parties) and gets the other parties' raw messages
// (RtmMessageNotify).
package engine;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImServer {
    private static final int USER_LOGIN = 4352;

    private static final int USER_LOGOUT = 4354;

    private static final int HEART_BEAT = 4362;

    private static final int GROUP_CHAT = 4610;

    private static final int CHAT_NOTIFY = 4612;

    private static final int CHANNEL_RTM = 12290;

    private static final int CHANNEL_CONTROL_RTM = 12292;

    private static final int REPORT_JOINED_CHANNEL = 12296;

    private static final int RTM_NOTIFY = 12386;

    private static final int ACTION_JOIN_CHANNEL = 1;

    // server error codes: not logged in, not a member of the group, unknown command
    private static final int ERR_NOT_LOGIN = 1004;

    private static final int ERR_NOT_MEMBER = 1302;

    private static final int ERR_UNSUPPORTED = 1502;

    private static final Object LOCK = new Object();

    private static Object sProxy;

    private static boolean sConnected;

    private static String sAccount = "";

    private static long sLastSno;

    private static long sLastMsgId = 1000;

    // the channel this user reported as joined (0: none)
    private static long sChannel;

    // the raw messages the other parties were handed, by their account
    private static final Map<String, List<byte[]>> RAW_RECEIVED = new HashMap<>();

    private ImServer() {
    }

    /** The proxy connects: the connection is up once the engine thread gets to it. */
    public static boolean start(Object proxy) {
        synchronized (LOCK) {
            sProxy = proxy;
            sConnected = true;
        }
        ConfEngine.deliver(() -> call("onConnectSuccess", new Class<?>[0]));
        return true;
    }

    public static boolean isConnected() {
        synchronized (LOCK) {
            return sConnected;
        }
    }

    public static void stop() {
        synchronized (LOCK) {
            sConnected = false;
            sAccount = "";
            sChannel = 0;
        }
    }

    /** A request from the proxy: its sequence number, or -1 with no connection. */
    public static long send(String msg, int cmdCode) {
        long sno;
        synchronized (LOCK) {
            if (!sConnected) {
                return -1;
            }
            sno = ++sLastSno;
        }
        new Handler(Looper.getMainLooper()).post(() -> ConfEngine.deliver(() -> {
            try {
                answer(sno, cmdCode, new JSONObject(msg));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }));
        return sno;
    }

    private static void answer(long sno, int cmdCode, JSONObject msg) throws JSONException {
        JSONObject ack = new JSONObject().put("result", 0).put("resultDesc", "");
        int error = 0;
        synchronized (LOCK) {
            switch (cmdCode) {
                case USER_LOGIN:
                    if (msg.optString("token").isEmpty() || !msg.optString("token").equals(ConfEngine.accessToken())) {
                        error = ERR_NOT_LOGIN;
                    } else {
                        sAccount = msg.optString("userAccount");
                        ack.put("userAccount", sAccount);
                    }
                    break;
                case USER_LOGOUT:
                    sAccount = "";
                    sChannel = 0;
                    break;
                case REPORT_JOINED_CHANNEL: {
                    boolean join = msg.optInt("action") == ACTION_JOIN_CHANNEL;
                    if (sAccount.isEmpty()) {
                        error = ERR_NOT_LOGIN;
                    } else if (join && msg.optLong("joinedChannelId") != ConfEngine.imGroupId()) {
                        error = ERR_NOT_MEMBER;
                    } else {
                        sChannel = join ? msg.optLong("joinedChannelId") : 0;
                    }
                    break;
                }
                case CHANNEL_RTM:
                case CHANNEL_CONTROL_RTM: {
                    JSONObject rtm = msg.getJSONObject(cmdCode == CHANNEL_RTM ? "rtmMessage" : "rtmControlMessage");
                    if (sAccount.isEmpty()) {
                        error = ERR_NOT_LOGIN;
                    } else if (sChannel == 0 || rtm.optLong("channelId") != sChannel
                            || sChannel != ConfEngine.imGroupId()) {
                        error = ERR_NOT_MEMBER;
                    } else {
                        ack.put("msgId", ++sLastMsgId).put("clientMsgId", msg.optString("clientMsgId"));
                        if (rtm.has("rawContent")) {
                            byte[] raw = Base64.getDecoder().decode(rtm.getString("rawContent"));
                            for (JSONObject party : ConfEngine.remoteAttendees()) {
                                if ("CONF_ATTENDEE_STATE_IN_CONF".equals(party.optString("state"))) {
                                    RAW_RECEIVED.computeIfAbsent(party.optString("accountId"), a -> new ArrayList<>())
                                            .add(raw);
                                }
                            }
                        }
                    }
                    break;
                }
                case HEART_BEAT:
                    break;
                case GROUP_CHAT: {
                    JSONObject chat = msg.getJSONObject("chatInfo");
                    if (sAccount.isEmpty()) {
                        error = ERR_NOT_LOGIN;
                    } else if (chat.optLong("groupId") == 0 || chat.optLong("groupId") != ConfEngine.imGroupId()) {
                        error = ERR_NOT_MEMBER;
                    } else {
                        long now = System.currentTimeMillis();
                        chat.put("msgId", ++sLastMsgId).put("serverSendTime", now);
                        ack.put("messageId", sLastMsgId).put("clientMsgId", msg.optString("clientMsgId"))
                                .put("senderAccount", sAccount).put("serverSendTime", now);
                    }
                    break;
                }
                default:
                    error = ERR_UNSUPPORTED;
                    break;
            }
        }
        if (error != 0) {
            call("onError", new Class<?>[] {long.class, int.class, int.class, String.class}, sno, cmdCode, error,
                    "refused");
            return;
        }
        call("onReceiveMsg", new Class<?>[] {long.class, int.class, String.class, long.class}, sno, cmdCode + 1,
                ack.toString(), System.currentTimeMillis());
    }

    /** The party of this user's meeting by that name; there must be one. */
    private static JSONObject partyInMeeting(String name) {
        JSONObject party = null;
        for (JSONObject other : ConfEngine.remoteAttendees()) {
            if (name.equals(other.optString("name"))) {
                party = other;
            }
        }
        if (party == null || ConfEngine.imGroupId() == 0) {
            throw new IllegalStateException(name + " is in no meeting with this user");
        }
        return party;
    }

    /**
     * That party of the meeting says text in the meeting's chat: the server numbers it and pushes
     * it to this user, as the party's own client composed it.
     */
    public static void chatFrom(String name, String text) {
        JSONObject party = partyInMeeting(name);
        try {
            long now = System.currentTimeMillis();
            JSONObject chat = new JSONObject().put("userAccount", party.optString("accountId")).put("chatType", 1)
                    .put("groupId", ConfEngine.imGroupId()).put("chatContentType", 0)
                    .put("content", "<r><n></n><g>0</g><c><imbody><imagelist></imagelist><content>" + text
                            + "</content><html></html></imbody></c></r>")
                    .put("serverSendTime", now).put("clientSendTime", now).put("senderName", name)
                    .put("senderNativeName", name).put("isMeetingMsg", 1).put("msgExt", "{\"senderDeviceType\":1}");
            synchronized (LOCK) {
                chat.put("msgId", ++sLastMsgId);
                if (sAccount.isEmpty()) {
                    return;
                }
            }
            JSONObject notify = new JSONObject().put("sender", party.optString("accountId")).put("chatType", 1)
                    .put("imChat", chat);
            ConfEngine.deliver(() -> call("onReceiveMsg", new Class<?>[] {long.class, int.class, String.class,
                    long.class}, 0L, CHAT_NOTIFY, notify.toString(), now));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether this user has reported the meeting's chat group as its joined channel. */
    public static boolean isInMeetingChannel() {
        synchronized (LOCK) {
            return sChannel != 0 && sChannel == ConfEngine.imGroupId();
        }
    }

    /** The raw messages the server handed that party of the meeting (by account), in order. */
    public static List<byte[]> rawReceivedBy(String account) {
        synchronized (LOCK) {
            return new ArrayList<>(RAW_RECEIVED.getOrDefault(account, new ArrayList<>()));
        }
    }

    /**
     * That party of the meeting sends raw bytes to the whole meeting: the server pushes them to
     * this user once it is in the meeting's channel.
     */
    public static void rawFrom(String name, byte[] raw) {
        JSONObject party = partyInMeeting(name);
        try {
            long now = System.currentTimeMillis();
            JSONObject rtm = new JSONObject().put("msgType", 1).put("sender", party.optString("accountId"))
                    .put("channelId", ConfEngine.imGroupId()).put("contentType", 20)
                    .put("rawContent", Base64.getEncoder().encodeToString(raw)).put("serverSendTime", now);
            synchronized (LOCK) {
                rtm.put("msgId", ++sLastMsgId);
                if (sChannel != ConfEngine.imGroupId()) {
                    return;
                }
            }
            JSONObject notify = new JSONObject().put("sender", party.optString("accountId"))
                    .put("receiver", String.valueOf(ConfEngine.imGroupId())).put("msgType", 2).put("rtmMessage", rtm);
            ConfEngine.deliver(() -> call("onReceiveMsg", new Class<?>[] {long.class, int.class, String.class,
                    long.class}, 0L, RTM_NOTIFY, notify.toString(), now));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(String method, Class<?>[] types, Object... args) {
        Object proxy;
        synchronized (LOCK) {
            proxy = sProxy;
        }
        try {
            Method entry = proxy.getClass().getDeclaredMethod(method, types);
            entry.setAccessible(true);
            entry.invoke(proxy, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ECSProxy." + method, e.getCause() == null ? e : e.getCause());
        }
    }
}
