// Stand-in for the native conference engine behind com.huawei.hwmsdk.jni (no native library exists
// here). The Robolectric shadows in engine.shadows hand every JNI call to this class. It plays the
// device and the server: it keeps the callback objects the Java side registers, answers async calls
// by calling the registered on...Result / on...Notify methods from its own thread, keeps the login
// and in-meeting state that the state getters report, and answers the TUP JSON channel (database and
// key store) from TupStore. The server's accounts come from stubs/engine/accounts.json; a signed-in
// user's id is the one the organisation's directory keeps, and the login names the meeting server's
// REST replacement (meetingrest.MeetingRestServer) as its server. It checks nothing that the Java code
// checks itself.
package engine;

import com.google.gson.Gson;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import meetingrest.DynamicModels;
import meetingrest.MeetingRestServer;

import stub.media.DataConfServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ConfEngine {
    /** JNI class -> key of the result callback its async calls answer through. */
    private static final Map<String, String> RESULT_KEYS = new HashMap<>();

    static {
        RESULT_KEYS.put("IHwmLogin", "IHwmLoginResultCallback");
        RESULT_KEYS.put("IHwmPrivateLogin", "IHwmPrivateLoginResultCallback");
        RESULT_KEYS.put("IHwmConfMgr", "IHwmConfMgrResultCallback");
        RESULT_KEYS.put("IHwmPrivateConfMgr", "IHwmPrivateConfMgrResultCallback");
        RESULT_KEYS.put("IHwmConfCtrl", "IHwmConfCtrlResultCallback");
        RESULT_KEYS.put("IHwmPrivateConfCtrl", "IHwmPrivateConfCtrlResultCallback");
        RESULT_KEYS.put("IHwmDeviceMgr", "IHwmConfDeviceResultCallback");
        RESULT_KEYS.put("IHwmPrivateDeviceMgr", "IHwmPrivateConfDeviceResultCallback");
        RESULT_KEYS.put("IHwmPrivateCall", "IHwmPrivateConfCallResultCallback");
        RESULT_KEYS.put("IHwmCall", "IHwmConfCallResultCallback");
        RESULT_KEYS.put("IHwmConfShare", "IHwmConfShareResultCallback");
        RESULT_KEYS.put("IHwmPrivateUtils", "IHwmPrivateUtilsResultCallback");
        RESULT_KEYS.put("IHwmUtils", "IHwmUtilsResultCallback");
    }

    private static final Object LOCK = new Object();

    private static final Map<Long, Object> CALLBACKS = new HashMap<>();

    private static final Map<String, Object> CALLBACKS_BY_KEY = new HashMap<>();

    private static final AtomicLong NEXT_POINTER = new AtomicLong(0x1000);

    private static final AtomicInteger NEXT_CONF_ID = new AtomicInteger(960000001);

    private static final AtomicLong NEXT_IM_GROUP_ID = new AtomicLong(880000000L);

    private static ExecutorService sEngineThread = newEngineThread();

    private static long sPrivateJsonCallback;

    private static final TupStore TUP = new TupStore();

    /** The TUP channel's login module (its log upload). */
    private static final int TUP_LOGIN = 0x5;

    private static final List<String> CALLS = new ArrayList<>();

    private static final List<Throwable> ERRORS = new ArrayList<>();

    // the server's accounts: account -> password, display name (name) and organisation (corpId)
    private static final Map<String, JSONObject> ACCOUNTS = loadAccounts();

    // login state
    private static boolean sLoggedIn;

    private static String sAccount = "";

    private static String sDisplayName = "";

    private static String sCorpId = "";

    private static String sUuid = "";

    // the session token the login gave (the IM server takes it too)
    private static String sToken = "";

    // meeting state
    private static boolean sInConf;

    private static String sConfId = "";

    // the meeting's chat group on the IM server, a new one each time the meeting opens
    private static long sImGroupId;

    private static String sSubject = "";

    private static String sMediaType = "CONF_MEDIA_AUDIO";

    private static String sSelfRole = "ROLE_ATTENDEE";

    private static String sSelfName = "";

    private static boolean sAnonymous;

    // the organisation the meeting belongs to (its creator's or scheduler's)
    private static String sConfOrgId = "";

    private static boolean sHandUp;

    /** Whether the host muted all other parties (全体静音). */
    private static boolean sAllMuted;

    /** The party the host broadcasts to everyone (0: nobody). */
    private static int sBroadcastUserId;

    private static boolean sMicOn;

    private static boolean sCamOn;

    // simultaneous interpretation the organiser set up for the meeting, and the channel this device hears
    private static final JSONArray INTERPRET_CHANNELS = new JSONArray();

    private static String sListenChannel = "SUPPORT_LANGUAGE_TYPE_ORIGIN";

    // call state: a call rings until it is answered
    private static boolean sInCall;

    private static boolean sCallConnected;

    // the call's record, as its end reports it: its type, whether this device called, when it connected
    private static JSONObject sCallRecord = new JSONObject();

    // the other parties in the meeting, by user id; they stay after this user leaves, as the
    // meeting goes on for them, until the next meeting starts
    private static final Map<Integer, JSONObject> REMOTE = new LinkedHashMap<>();

    // the user id the meeting gave last (this user is 1)
    private static int sLastUserId = 1;

    // booked meetings, by id
    private static final Map<String, JSONObject> BOOKED = new LinkedHashMap<>();

    // meetings created (started at once), by id
    private static final Map<String, JSONObject> CREATED = new LinkedHashMap<>();

    // the length (minutes) the server gives a created meeting, which names none: an hour, as the SDK books one
    private static final long INSTANT_LENGTH = 60;

    // the personal meeting rooms, by vmr id (one per account, made when first asked for)
    private static final Map<String, JSONObject> VMRS = new HashMap<>();

    private ConfEngine() {
    }

    private static Map<String, JSONObject> loadAccounts() {
        Map<String, JSONObject> accounts = new HashMap<>();
        try {
            JSONArray list = new JSONObject(Files.readString(dataDir().resolve("accounts.json"))).getJSONArray("accounts");
            for (int i = 0; i < list.length(); i++) {
                accounts.put(list.getJSONObject(i).getString("account"), list.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return accounts;
    }

    /** stubs/engine, looked for from the working directory, then the class output, upwards. */
    private static Path dataDir() throws IOException {
        Path[] starts = {Paths.get("").toAbsolutePath(), null};
        try {
            starts[1] = Paths.get(ConfEngine.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException | NullPointerException | SecurityException ignored) {
            // only the working directory then
        }
        for (Path start : starts) {
            for (Path p = start; p != null; p = p.getParent()) {
                Path dir = p.resolve("stubs").resolve("engine");
                if (Files.exists(dir.resolve("accounts.json"))) {
                    return dir;
                }
            }
        }
        throw new IOException("stubs/engine/accounts.json not found");
    }

    private static ExecutorService newEngineThread() {
        return Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "conf-engine");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Back to a fresh engine: no callbacks, no login, no meeting, empty store. */
    public static void reset() {
        synchronized (LOCK) {
            sEngineThread.shutdownNow();
            sEngineThread = newEngineThread();
            CALLBACKS.clear();
            CALLBACKS_BY_KEY.clear();
            CALLS.clear();
            ERRORS.clear();
            BOOKED.clear();
            CREATED.clear();
            VMRS.clear();
            REMOTE.clear();
            TUP.clear();
            sPrivateJsonCallback = 0;
            sLoggedIn = false;
            sAccount = "";
            sDisplayName = "";
            sCorpId = "";
            sUuid = "";
            sToken = "";
            leaveMeeting();
            sInCall = false;
            sCallConnected = false;
            SMS.clear();
            sPendingAnonymousJoin = null;
            INVITED.clear();
        }
    }

    /** "Class.method" of every JNI call so far, in order. */
    public static List<String> calls() {
        synchronized (LOCK) {
            return new ArrayList<>(CALLS);
        }
    }

    /** Waits until the engine thread has delivered everything queued so far. */
    public static void drain() {
        try {
            sEngineThread.submit(() -> { }).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the Java side threw while the engine called it back. */
    public static List<Throwable> errors() {
        synchronized (LOCK) {
            return new ArrayList<>(ERRORS);
        }
    }

    private static void failed(Throwable throwable) {
        synchronized (LOCK) {
            ERRORS.add(throwable);
        }
        throwable.printStackTrace();
    }

    public static boolean isInConf() {
        synchronized (LOCK) {
            return sInConf;
        }
    }

    public static boolean isLoggedIn() {
        synchronized (LOCK) {
            return sLoggedIn;
        }
    }

    public static boolean isInCall() {
        synchronized (LOCK) {
            return sInCall;
        }
    }

    public static String confId() {
        synchronized (LOCK) {
            return sConfId;
        }
    }

    /** The token of the session logged in, "" with none. */
    public static String accessToken() {
        synchronized (LOCK) {
            return sToken;
        }
    }

    /** The id of the user of the session, "" with none. */
    public static String userUuid() {
        synchronized (LOCK) {
            return sUuid;
        }
    }

    /** The chat group of the meeting this user is in, 0 outside a meeting. */
    public static long imGroupId() {
        synchronized (LOCK) {
            return sInConf ? sImGroupId : 0L;
        }
    }

    /** The other parties of the meeting (user id, name, role...). */
    public static List<JSONObject> remoteAttendees() {
        synchronized (LOCK) {
            return new ArrayList<>(REMOTE.values());
        }
    }

    public static Map<String, JSONObject> bookedConfs() {
        synchronized (LOCK) {
            return new LinkedHashMap<>(BOOKED);
        }
    }

    /** A copy of the meeting booked or created under this id, or null. */
    public static JSONObject heldConf(String confId) {
        synchronized (LOCK) {
            JSONObject conf = BOOKED.containsKey(confId) ? BOOKED.get(confId) : CREATED.get(confId);
            try {
                return conf == null ? null : new JSONObject(conf.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---------------------------------------------------------------- JNI entry points

    public static long callLong(String cls, String method, Object... args) {
        record(cls, method);
        if ("createCallback".equals(method)) {
            long pointer = NEXT_POINTER.incrementAndGet();
            synchronized (LOCK) {
                CALLBACKS.put(pointer, args[1]);
                CALLBACKS_BY_KEY.put((String) args[0], args[1]);
            }
            return pointer;
        }
        // every getXxxApi answers one constant handle per API
        return 0x10000 | ((cls + "." + method).hashCode() & 0xffff);
    }

    public static void callVoid(String cls, String method, Object... args) {
        record(cls, method);
        if ("releaseCallback".equals(method)) {
            synchronized (LOCK) {
                CALLBACKS.remove((Long) args[0]);
            }
        }
    }

    public static boolean callBoolean(String cls, String method, Object... args) {
        record(cls, method);
        synchronized (LOCK) {
            switch (method) {
                case "isInConf":
                case "getConfIsConnected":
                    return sInConf;
                case "getSelfIsAnonymous":
                    return sInConf && sAnonymous;
                case "isInCall":
                    return sInCall;
                case "isCallConnected":
                    return sInCall && sCallConnected;
                case "getLocalVideoIsMute":
                    return !sCamOn;
                case "getMicState":
                    return sMicOn;
                // a meeting lets its attendees open their cameras unless the host says no
                case "getIsAllowOpenCamera":
                    return sInConf;
                // what the host set, as a new meeting has it until then
                case "getConfIsAllowRename":
                case "getConfIsAllowUnmute":
                    return sInConf && SETTINGS.getOrDefault(method, true);
                case "getConfIsForbiddenChat":
                case "getConfIsLocked":
                case "getConfIsShareLocked":
                    return sInConf && SETTINGS.getOrDefault(method, false);
                case "getConfIsAllMuted":
                    return sInConf && sAllMuted;
                case "getConfIsSimuInterpretOpened":
                    return sInConf && INTERPRET_CHANNELS.length() > 0;
                case "getSelfHandup":
                    return sInConf && sHandUp;
                case "getConfHasHost":
                    return sInConf && hasHost();
                default:
                    return false;
            }
        }
    }

    public static int callInt(String cls, String method, Object... args) {
        record(cls, method);
        switch (method) {
            case "sendPrivateJsonMsg":
                return sendPrivateJsonMsg((Integer) args[0], (String) args[1]);
            case "setPrivateJsonCallback":
                synchronized (LOCK) {
                    sPrivateJsonCallback = (Long) args[0];
                }
                return 0;
            case "getSelfRole":
                synchronized (LOCK) {
                    return "ROLE_HOST".equals(sSelfRole) && sInConf ? ConfRole.ROLE_HOST.getValue()
                            : ConfRole.ROLE_ATTENDEE.getValue();
                }
            case "muteMicrophone":
            case "openCamera":
                device(method, (Boolean) args[0]);
                return 0;
            case "getCameraState":
                synchronized (LOCK) {
                    return sCamOn ? DeviceStatus.DEVICE_ON.getValue() : DeviceStatus.DEVICE_OFF.getValue();
                }
            case "getConfAllowJoinUserType": {
                // as the meeting was created or booked, or as its host set it since
                JSONObject held = heldConf(confId());
                String type = held == null ? "null" : held.optString("confAllowJoinUserType");
                return "null".equals(type) ? 0 : ConfAllowJoinUserType.valueOf(type).getValue();
            }
            default:
                break;
        }
        try {
            return answer(cls, method, args);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String callString(String cls, String method, Object... args) {
        record(cls, method);
        try {
            return state(method);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void record(String cls, String method) {
        synchronized (LOCK) {
            CALLS.add(cls + "." + method);
        }
    }

    // ---------------------------------------------------------------- async answers

    private static int answer(String cls, String method, Object[] args) throws JSONException {
        String resultKey = RESULT_KEYS.get(cls);
        if (resultKey == null) {
            return 0;
        }
        if (phoneVerification(resultKey, method, args)) {
            return 0;
        }
        if ("addAttendee".equals(method)) {
            invite(resultKey, method, args[0]);
            return 0;
        }
        switch (method) {
            case "joinConfById":
            case "joinConfAnonymouslyById":
            case "joinConfByNonce":
            case "joinConfByLink":
            case "joinConfDirect":
            case "joinConfByVerifyCode":
                join(resultKey, method, args.length > 0 ? args[0] : null);
                return 0;
            case "createConf":
                create(resultKey, method, args[0]);
                return 0;
            case "leaveConf":
            case "endConf":
                end(resultKey, method);
                return 0;
            case "loginByAccount":
            case "loginByAppIdPrivate":
            case "loginByAppId":
            case "loginBySSO":
            case "loginPrivate":
            case "loginByAuthCode":
            case "loginByVerifyCode":
            case "loginByUsgToken":
                login(resultKey, method, args.length > 0 ? args[0] : null);
                return 0;
            case "logout":
                logout(resultKey, method);
                return 0;
            case "startCall":
                startCall(resultKey, method, args[0]);
                return 0;
            case "endCall":
                endCall(resultKey, method);
                return 0;
            case "acceptCall":
                acceptCall(resultKey, method);
                return 0;
            case "bookConf":
                book(resultKey, method, args[0]);
                return 0;
            case "cancelConf":
                cancel(resultKey, method, args[0]);
                return 0;
            case "queryVmrInfo":
                queryVmrInfo(resultKey, method);
                return 0;
            case "queryConfInfo":
                queryConfInfo(resultKey, method, (String) args[0]);
                return 0;
            case "modifyConf":
                modify(resultKey, method, args[0]);
                return 0;
            case "grantHostRole":
                grantHost(resultKey, method, (Integer) args[0]);
                return 0;
            case "requestHostRole":
                requestHost(resultKey, method, (String) args[0]);
                return 0;
            case "releaseHostRole":
                releaseHost(resultKey, method);
                return 0;
            case "attendeeHandsup":
                handsUp(resultKey, method, (Integer) args[0], (Boolean) args[1]);
                return 0;
            case "modifyVmrInfo":
                modifyVmr(resultKey, method, args[0]);
                return 0;
            case "muteAttendee":
            case "hangupAttendee":
            case "removeAttendee":
                control(resultKey, method, args);
                return 0;
            case "muteAllAttendee":
                muteAll(resultKey, method, (Boolean) args[0], (Boolean) args[1]);
                return 0;
            case "broadcastAttendee":
                broadcast(resultKey, method, (Integer) args[0], (Boolean) args[1]);
                return 0;
            case "rename":
                rename(resultKey, method, (Integer) args[0], (String) args[1]);
                return 0;
            case "allowAttendeeRename":
            case "allowAttendeeUnMute":
            case "muteChat":
            case "lockConf":
            case "lockShare":
            case "updateAllowJoinUserType":
                setting(resultKey, method, args[0]);
                return 0;
            case "setLanguageChannel":
                setLanguageChannel(resultKey, method, args[0]);
                return 0;
            case "netDetect":
                netDetect(resultKey, method);
                return 0;
            default:
                result(resultKey, method, null);
                return 0;
        }
    }

    /**
     * Answers through the result callback method that reads this call's key. data null: the
     * empty value of the call's data key, if the call has one.
     */
    private static void result(String resultKey, String method, JSONObject data) throws JSONException {
        String onMethod = EngineRoutes.ROUTES.get(resultKey + "#" + method);
        if (onMethod == null) {
            return;
        }
        JSONObject json;
        if (data != null) {
            json = data;
        } else {
            String pair = EngineRoutes.DATA.get(method);
            json = new JSONObject(pair == null ? "{}" : "{" + pair + "}");
        }
        json.put("result", 0);
        post(resultKey, onMethod, json.toString());
    }

    /** Runs work of another engine stand-in (the data conference) on this engine's thread. */
    public static void deliver(Runnable work) {
        sEngineThread.execute(() -> {
            try {
                work.run();
            } catch (RuntimeException e) {
                failed(e);
            }
        });
    }

    /** Answers through the result callback method with a server error code. */
    private static void resultFailed(String resultKey, String method, int error) throws JSONException {
        post(resultKey, EngineRoutes.ROUTES.get(resultKey + "#" + method), new JSONObject().put("result", error).toString());
    }

    private static void notify(String key, String onMethod, JSONObject json) {
        post(key, onMethod, json == null ? null : json.toString());
    }

    private static void post(String key, String onMethod, String json) {
        sEngineThread.execute(() -> invoke(key, onMethod, json));
    }

    private static void invoke(String key, String onMethod, String json) {
        Object target;
        synchronized (LOCK) {
            target = CALLBACKS_BY_KEY.get(key);
        }
        if (target == null) {
            return;
        }
        try {
            if (json == null) {
                Method m = target.getClass().getMethod(onMethod);
                m.invoke(target);
            } else {
                Method m = target.getClass().getMethod(onMethod, String.class);
                m.invoke(target, json);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            failed(new IllegalStateException(key + "." + onMethod, cause));
        }
    }

    private static void join(String resultKey, String method, Object param) throws JSONException {
        String confId = str(param, "confId", "");
        String password = str(param, "confPassword", "");
        boolean host;
        boolean session;
        synchronized (LOCK) {
            // a link names its meeting by the meeting's link id (random)
            if ("joinConfByLink".equals(method)) {
                confId = linkedConfId(str(param, "random", ""));
                if (confId == null) {
                    joinFailed(resultKey, SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED.getValue(), "");
                    return;
                }
            }
            // a booked meeting asks for its host or guest password, unless its guests need none
            // or its scheduler joins; the host password (or the scheduler) makes the host
            JSONObject booked = BOOKED.get(confId);
            host = booked != null && (password.equals(booked.optString("hostPwd"))
                    || sLoggedIn && sUuid.equals(booked.optString("scheduserUuid")));
            if (booked != null && !host && !password.equals(booked.optString("guestPwd"))
                    && !booked.optBoolean("isGuestJoinConfWithoutPwd")
                    && (method.endsWith("ById") || "joinConfByVerifyCode".equals(method))) {
                joinFailed(resultKey, password.isEmpty() ? SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD.getValue()
                        : SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED.getValue(), confId);
                return;
            }
            sInConf = true;
            sAnonymous = "joinConfAnonymouslyById".equals(method) || !sLoggedIn;
            // a joiner who is not signed in gets a session of this meeting's own (an anonymous
            // account and token, which its chat signs in to the IM server with) until it leaves
            session = !sLoggedIn;
            if (session) {
                sUuid = "anonymous-" + Long.toHexString(RANDOM.nextLong());
                sToken = Long.toHexString(RANDOM.nextLong());
            }
            sConfId = confId;
            if (sConfId.isEmpty()) {
                sConfId = String.valueOf(NEXT_CONF_ID.incrementAndGet());
            }
            sSelfRole = host ? "ROLE_HOST" : "ROLE_ATTENDEE";
            openMeeting();
            sConfOrgId = booked == null ? sCorpId : booked.optString("orgId");
            sSelfName = str(param, "nickname", sLoggedIn ? sDisplayName : "");
            // a meeting nobody booked is opened by its first joiner and named after them, as the screens name one
            sSubject = booked == null
                    ? RuntimeEnvironment.getApplication().getString(R.string.hwmconf_default_subject, sSelfName)
                    : booked.optString("confSubject");
            sMicOn = bool(param, "isMicOn");
            sCamOn = bool(param, "isCamOn");
            sMediaType = booked == null ? (sCamOn ? "CONF_MEDIA_VIDEO" : "CONF_MEDIA_AUDIO")
                    : booked.optString("mediaType", "CONF_MEDIA_AUDIO");
        }
        JSONObject info = meetingInfo();
        info.put("isMicOn", sMicOn).put("isCamOn", sCamOn).put("isSpkOn", true).put("needMute", false);
        if (session) {
            notify("IHwmPrivateLoginNotifyCallback", "onLoginPrivateStateInfoChanged",
                    new JSONObject().put("loginStatusInfo", loginState()));
        }
        result(resultKey, method, new JSONObject().put("joinConfResultInfo", info));
        connected();
    }

    private static void create(String resultKey, String method, Object param) throws JSONException {
        Object common = field(param, "confCommonParam");
        String guestLink;
        synchronized (LOCK) {
            sInConf = true;
            sAnonymous = false;
            sConfId = String.valueOf(NEXT_CONF_ID.incrementAndGet());
            sSubject = str(common, "subject", "");
            Object mediaType = field(common, "confMediaType");
            sMediaType = mediaType == null ? "CONF_MEDIA_AUDIO" : mediaType.toString();
            sSelfRole = "ROLE_HOST";
            openMeeting();
            sConfOrgId = sCorpId;
            sSelfName = sDisplayName;
            sMicOn = true;
            sCamOn = "CONF_MEDIA_VIDEO".equals(sMediaType);
            // the server calls in the attendees the meeting was created with
            callIn(field(common, "attendees"));
            // and keeps the meeting, for its detail and its people's lists: it runs from now on the
            // server's clock (the device's is Robolectric's), for the length it gives a meeting that names none
            long start = Instant.now().getEpochSecond();
            String random = linkId();
            guestLink = link(sConfId, random);
            CREATED.put(sConfId, new JSONObject()
                    .put("confId", sConfId)
                    .put("random", random)
                    .put("guestJoinUri", guestLink)
                    .put("vmrConfId", sConfId)
                    .put("confSubject", sSubject)
                    .put("startTime", start)
                    .put("endTime", start + INSTANT_LENGTH * 60)
                    .put("durationMinutes", INSTANT_LENGTH)
                    .put("confStateType", "CONF_STATE_GOING")
                    .put("mediaType", sMediaType)
                    .put("scheduserName", sDisplayName)
                    .put("scheduserUuid", sUuid)
                    .put("orgId", sCorpId)
                    .put("hostPwd", "")
                    .put("guestPwd", "")
                    .put("attendeeList", attendeeList(common))
                    .put("confServerType", "MCU")
                    .put("confAllowJoinUserType", String.valueOf(field(common, "confAllowJoinUser"))));
        }
        JSONObject created = new JSONObject()
                .put("confId", sConfId)
                .put("guestJoinUri", guestLink)
                .put("confSubject", sSubject)
                .put("confMediaType", sMediaType)
                .put("confRole", "ROLE_HOST")
                .put("hostPwd", "")
                .put("guestPwd", "")
                .put("confServerType", "MCU");
        result(resultKey, method, new JSONObject().put("createConfResult", created));
        connected();
    }

    /** The meeting opens afresh: nobody else in it yet, a new chat group. */
    private static void openMeeting() {
        REMOTE.clear();
        SETTINGS.clear();
        sLastUserId = 1;
        sHandUp = false;
        sAllMuted = false;
        sBroadcastUserId = 0;
        sImGroupId = NEXT_IM_GROUP_ID.incrementAndGet();
    }

    /**
     * The meeting calls these parties in (other than this user): each shows as being called, a
     * party already in the list (by account or number) is called again.
     */
    private static void callIn(Object attendees) throws JSONException {
        if (!(attendees instanceof List)) {
            return;
        }
        for (Object attendee : (List<?>) attendees) {
            String account = str(attendee, "accountId", "");
            String number = str(attendee, "number", "");
            if (bool(attendee, "isSelf") || !account.isEmpty() && (account.equals(sAccount) || account.equals(sUuid))) {
                continue;
            }
            JSONObject called = null;
            for (JSONObject other : REMOTE.values()) {
                if (!account.isEmpty() && account.equals(other.optString("accountId"))
                        || !number.isEmpty() && number.equals(other.optString("number"))) {
                    called = other;
                }
            }
            if (called == null) {
                called = party(str(attendee, "name", ""), number, account);
            }
            called.put("state", "CONF_ATTENDEE_STATE_CALLING");
        }
    }

    /** A new party of the meeting, under the next user id. */
    private static JSONObject party(String name, String number, String account) throws JSONException {
        int userId = ++sLastUserId;
        JSONObject party = new JSONObject()
                .put("userId", userId)
                .put("name", name)
                .put("number", number)
                .put("accountId", account)
                .put("orgId", orgOf(account))
                .put("role", "ROLE_ATTENDEE")
                .put("type", "ATTENDEE_TYPE_NORMAL")
                .put("isSelf", false)
                .put("isMute", true)
                .put("state", "CONF_ATTENDEE_STATE_IN_CONF")
                .put("clientDeviceType", "CLIENT_DEVICE_MOBILE")
                .put("confMediaType", sMediaType);
        REMOTE.put(userId, party);
        return party;
    }

    /** The organisation an account is of (its server account's, or the directory's by account or id), "" for none. */
    private static String orgOf(String account) {
        JSONObject known = ACCOUNTS.get(account);
        if (known != null) {
            return known.optString("corpId");
        }
        MeetingRestServer site = MeetingRestServer.running();
        return !account.isEmpty() && (site.directory().userId(account) != null
                || site.directory().person(account) != null) ? site.data().get("corpId").getAsString() : "";
    }

    /** After a join or create: connected, then the meeting info and the attendee list. */
    private static void connected() throws JSONException {
        JSONObject connectedInfo = new JSONObject()
                .put("confId", sConfId)
                .put("vmrConfId", sConfId)
                .put("confSubject", sSubject)
                .put("confMediaType", sMediaType)
                .put("confServerType", "MCU");
        notify("IHwmConfMgrNotifyCallback", "onConfConnectedNotify",
                new JSONObject().put("confConnectedInfo", connectedInfo));
        notify("IHwmConfStateNotifyCallback", "onMeetingInfoChanged",
                new JSONObject().put("meetingInfo", meetingInfo()));
        JSONArray attendees = attendees();
        notify("IHwmConfStateNotifyCallback", "onAttendeeListChanged", new JSONObject().put("attendeeList",
                new JSONObject().put("attendeeSize", attendees.length()).put("attendeeInfos", attendees)));
        notify("IHwmPrivateConfMgrNotifyCallback", "onJoinShareConfParamNotify",
                new JSONObject().put("joinShareConfParamInfo", shareConfParam()));
    }

    /** Where and as whom this user joins the meeting's data conference (screen share). */
    private static JSONObject shareConfParam() throws JSONException {
        synchronized (LOCK) {
            return new JSONObject()
                    .put("confId", sConfId)
                    .put("cryptKey", "key" + sConfId)
                    .put("hostKey", "")
                    .put("siteId", "site")
                    .put("siteUrl", "dataconf.local")
                    .put("userId", "1")
                    .put("userName", sSelfName)
                    .put("userUri", "1@dataconf.local")
                    .put("sbcAddress", "dataconf.local")
                    .put("serverAddr", "dataconf.local")
                    .put("shortConfName", sSubject);
        }
    }

    /** That party starts sharing its screen: the meeting marks it, the data conference sends it. */
    public static void remoteShare(String name) {
        int userId = 0;
        try {
            synchronized (LOCK) {
                for (JSONObject other : REMOTE.values()) {
                    if (name.equals(other.optString("name"))) {
                        other.put("isSharing", true);
                        userId = other.getInt("userId");
                    }
                }
            }
            attendeesChanged();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // the data conference numbers its users from 65536 on
        DataConfServer.remoteShares(65536 + userId);
    }

    /** Another party joins the meeting this user is in (as the server reports it). */
    public static void remoteJoin(String name) {
        try {
            synchronized (LOCK) {
                if (!sInConf) {
                    throw new IllegalStateException("no meeting to join");
                }
                party(name, "+99" + (sLastUserId + 1), name);
            }
            attendeesChanged();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** That party leaves the meeting. */
    public static void remoteLeave(String name) {
        try {
            synchronized (LOCK) {
                REMOTE.values().removeIf(other -> name.equals(other.optString("name")));
            }
            attendeesChanged();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void attendeesChanged() throws JSONException {
        JSONArray attendees;
        JSONObject size;
        synchronized (LOCK) {
            attendees = attendees();
            size = attendeeSize();
        }
        notify("IHwmConfStateNotifyCallback", "onAttendeeListChanged", new JSONObject().put("attendeeList",
                new JSONObject().put("attendeeSize", attendees.length()).put("attendeeInfos", attendees)));
        notify("IHwmConfStateNotifyCallback", "onConfAttendeeSizeChanged",
                new JSONObject().put("attendeeSizeInfo", size));
    }

    /** The host hands the host role to another party; an unknown party fails as on the server. */
    private static void grantHost(String resultKey, String method, int userId) throws JSONException {
        int error = 0;
        synchronized (LOCK) {
            JSONObject target = REMOTE.get(userId);
            if (target == null) {
                error = SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST.getValue();
            } else if (!"ROLE_HOST".equals(sSelfRole)) {
                error = SDKERR.CMS_CONF_INSUFFICIENT_PERMISSIONS.getValue();
            } else {
                target.put("role", "ROLE_HOST");
                sSelfRole = "ROLE_ATTENDEE";
            }
        }
        roleChanged(resultKey, method, error);
    }

    /**
     * An attendee asks for the host role with the host password: the server gives it while the
     * meeting has no host and the password is the booked meeting's, and refuses it otherwise.
     */
    private static void requestHost(String resultKey, String method, String password) throws JSONException {
        int error = 0;
        synchronized (LOCK) {
            JSONObject booked = BOOKED.get(sConfId);
            if (hasHost()) {
                error = SDKERR.CMS_CONF_INSUFFICIENT_PERMISSIONS.getValue();
            } else if (booked == null || !password.equals(booked.optString("hostPwd"))) {
                error = SDKERR.CMS_CONF_CHAIRMAN_PWD_EXCEPTION.getValue();
            } else {
                sSelfRole = "ROLE_HOST";
            }
        }
        roleChanged(resultKey, method, error);
    }

    /** The host gives up the role: it becomes an attendee and the meeting has no host. */
    private static void releaseHost(String resultKey, String method) throws JSONException {
        int error;
        synchronized (LOCK) {
            error = "ROLE_HOST".equals(sSelfRole) ? 0 : SDKERR.CMS_CONF_INSUFFICIENT_PERMISSIONS.getValue();
            sSelfRole = "ROLE_ATTENDEE";
        }
        roleChanged(resultKey, method, error);
    }

    /** Answers a change of this user's role: the error, or success, the new role and the attendee list. */
    private static void roleChanged(String resultKey, String method, int error) throws JSONException {
        if (error != 0) {
            resultFailed(resultKey, method, error);
            return;
        }
        result(resultKey, method, new JSONObject());
        notify("IHwmConfStateNotifyCallback", "onSelfRoleChanged",
                new JSONObject().put("confRole", "ROLE_HOST".equals(sSelfRole) ? ConfRole.ROLE_HOST.getValue()
                        : ConfRole.ROLE_ATTENDEE.getValue()));
        attendeesChanged();
    }

    /** Whether someone in the meeting (this user or another party) is its host. */
    private static boolean hasHost() {
        boolean host = "ROLE_HOST".equals(sSelfRole);
        for (JSONObject other : REMOTE.values()) {
            host |= "ROLE_HOST".equals(other.optString("role"));
        }
        return host;
    }

    /**
     * This user raises or lowers their own hand, or the host lowers another party's; the
     * server refuses anyone else, and a party not in the meeting.
     */
    private static void handsUp(String resultKey, String method, int userId, boolean up) throws JSONException {
        int error = 0;
        synchronized (LOCK) {
            JSONObject target = REMOTE.get(userId);
            if (userId == 1) {
                sHandUp = up;
            } else if (target == null) {
                error = SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST.getValue();
            } else if (!"ROLE_HOST".equals(sSelfRole)) {
                error = SDKERR.CMS_CONF_INSUFFICIENT_PERMISSIONS.getValue();
            } else {
                target.put("isHandup", up);
            }
        }
        if (error != 0) {
            resultFailed(resultKey, method, error);
            return;
        }
        result(resultKey, method, new JSONObject().put("isHandUp", up));
        if (userId == 1) {
            notify("IHwmConfStateNotifyCallback", "onSelfHandupChanged", new JSONObject().put("isHandup", up));
        }
        handsChanged(userId);
    }

    /** That party raises its hand (as the server reports it). */
    public static void remoteHandsUp(String name) {
        int userId = 0;
        try {
            synchronized (LOCK) {
                for (JSONObject other : REMOTE.values()) {
                    if (name.equals(other.optString("name"))) {
                        other.put("isHandup", true);
                        userId = other.getInt("userId");
                    }
                }
            }
            handsChanged(userId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list shows the hands; the meeting counts them and names the one that changed. */
    private static void handsChanged(int userId) throws JSONException {
        JSONObject info;
        synchronized (LOCK) {
            info = handupInfo(userId);
        }
        attendeesChanged();
        notify("IHwmConfStateNotifyCallback", "onConfHandupInfoChanged", new JSONObject().put("handupInfo", info));
    }

    /** The hands up in the meeting, naming that party (0: the last one whose hand is up). */
    private static JSONObject handupInfo(int userId) throws JSONException {
        int count = 0;
        int named = userId;
        JSONArray list = attendees();
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optBoolean("isHandup")) {
                count++;
                named = userId == 0 ? list.getJSONObject(i).getInt("userId") : named;
            }
        }
        return new JSONObject().put("handupCount", count).put("attendeeHandupCount", count)
                .put("audienceHandupCount", 0).put("handupUserId", named)
                .put("handupName", REMOTE.containsKey(named) ? REMOTE.get(named).optString("name")
                        : named == 0 ? "" : sSelfName);
    }

    /**
     * The host mutes or unmutes, hangs up or removes another party; the server refuses anyone
     * else, and a party not in the meeting.
     */
    private static void control(String resultKey, String method, Object[] args) throws JSONException {
        int error = 0;
        synchronized (LOCK) {
            JSONObject target = REMOTE.get((Integer) args[0]);
            if (target == null) {
                error = SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST.getValue();
            } else if (!"ROLE_HOST".equals(sSelfRole)) {
                error = SDKERR.CMS_CONF_INSUFFICIENT_PERMISSIONS.getValue();
            } else if ("muteAttendee".equals(method)) {
                target.put("isMute", (boolean) args[1]);
            } else if ("hangupAttendee".equals(method)) {
                target.put("state", "CONF_ATTENDEE_STATE_LEAVED");
            } else {
                REMOTE.remove((Integer) args[0]);
            }
        }
        if (error != 0) {
            resultFailed(resultKey, method, error);
            return;
        }
        result(resultKey, method, "muteAttendee".equals(method) ? new JSONObject().put("isMute", args[1]) : null);
        attendeesChanged();
    }

    /**
     * The host mutes or unmutes all other parties and says whether they may unmute themselves;
     * the server refuses anyone else.
     */
    private static void muteAll(String resultKey, String method, boolean mute, boolean allowUnmute)
            throws JSONException {
        synchronized (LOCK) {
            if (!"ROLE_HOST".equals(sSelfRole)) {
                resultFailed(resultKey, method, SDKERR.CMS_CONF_INSUFFICIENT_PERMISSIONS.getValue());
                return;
            }
            sAllMuted = mute;
            for (JSONObject other : REMOTE.values()) {
                other.put("isMute", mute);
            }
        }
        result(resultKey, method, new JSONObject().put("isMute", mute ? 1 : 0));
        notify("IHwmConfStateNotifyCallback", "onConfIsAllMutedChanged", new JSONObject().put("isAllMuted", mute));
        hostSets("allowAttendeeUnMute", allowUnmute);
        attendeesChanged();
    }

    /**
     * The host broadcasts a party (itself or another) to everyone, or stops; the server refuses
     * anyone else, and a party not in the meeting.
     */
    private static void broadcast(String resultKey, String method, int userId, boolean on) throws JSONException {
        int error = 0;
        JSONObject info = null;
        synchronized (LOCK) {
            if (userId != 1 && !REMOTE.containsKey(userId)) {
                error = SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST.getValue();
            } else if (!"ROLE_HOST".equals(sSelfRole)) {
                error = SDKERR.CMS_CONF_INSUFFICIENT_PERMISSIONS.getValue();
            } else {
                sBroadcastUserId = on ? userId : 0;
                for (JSONObject other : REMOTE.values()) {
                    other.put("isBroadcasted", other.getInt("userId") == sBroadcastUserId);
                }
                info = broadcastInfo();
            }
        }
        if (error != 0) {
            resultFailed(resultKey, method, error);
            return;
        }
        result(resultKey, method, new JSONObject().put("isBroadcast", on));
        notify("IHwmConfStateNotifyCallback", "onConfBroadcastInfoChanged",
                new JSONObject().put("broadcastInfo", info));
        attendeesChanged();
    }

    /** Who the meeting broadcasts, the party everyone watches. */
    private static JSONObject broadcastInfo() throws JSONException {
        String name = sBroadcastUserId == 1 ? sSelfName
                : REMOTE.containsKey(sBroadcastUserId) ? REMOTE.get(sBroadcastUserId).optString("name") : "";
        return new JSONObject().put("isBroadcasting", sBroadcastUserId != 0).put("broadcastedUserId", sBroadcastUserId)
                .put("broadcastedName", name).put("watchUserId", sBroadcastUserId);
    }

    /**
     * The host renames itself or another party, an attendee itself while the meeting allows
     * renaming; the server refuses anyone else, and an unknown party fails as on the server.
     */
    private static void rename(String resultKey, String method, int userId, String name) throws JSONException {
        int error = 0;
        synchronized (LOCK) {
            if (userId != 1 && !REMOTE.containsKey(userId)) {
                error = SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST.getValue();
            } else if (!"ROLE_HOST".equals(sSelfRole)
                    && (userId != 1 || !SETTINGS.getOrDefault("getConfIsAllowRename", true))) {
                error = SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION.getValue();
            } else if (userId == 1) {
                sSelfName = name;
            } else {
                REMOTE.get(userId).put("name", name);
            }
        }
        if (error != 0) {
            resultFailed(resultKey, method, error);
            return;
        }
        result(resultKey, method, null);
        if (userId == 1) {
            notify("IHwmConfStateNotifyCallback", "onSelfNameChanged", new JSONObject().put("name", name));
        }
        attendeesChanged();
    }

    // ---------------------------------------------------------------- the meeting's settings

    /** The host's setting calls: the getter that answers the setting, its notification and its key. */
    private static final Map<String, String[]> SETTING_CALLS = Map.of(
            "allowAttendeeRename", new String[] {"getConfIsAllowRename", "onConfIsAllowRenameChanged", "isAllow"},
            "allowAttendeeUnMute", new String[] {"getConfIsAllowUnmute", "onConfIsAllowUnmuteChanged", "allowUnmute"},
            "muteChat", new String[] {"getConfIsForbiddenChat", "onConfIsForbiddenChatChanged", "isForbiddenChat"},
            "lockConf", new String[] {"getConfIsLocked", "onConfIsLockedChanged", "isLocked"},
            "lockShare", new String[] {"getConfIsShareLocked", "onConfIsShareLockedChanged", "isShareLocked"});

    /** What the host set for the meeting in progress, by the getter that answers it. */
    private static final Map<String, Boolean> SETTINGS = new HashMap<>();

    /**
     * The host allows or forbids renaming, self-unmute or chat, locks the meeting or its sharing,
     * or sets who may join; the server refuses anyone else.
     */
    private static void setting(String resultKey, String method, Object value) throws JSONException {
        synchronized (LOCK) {
            if (!"ROLE_HOST".equals(sSelfRole)) {
                resultFailed(resultKey, method, SDKERR.CMS_CONF_INSUFFICIENT_PERMISSIONS.getValue());
                return;
            }
        }
        String pair = EngineRoutes.DATA.get(method);
        result(resultKey, method, pair == null || !(value instanceof Boolean) ? null
                : new JSONObject().put(new JSONObject("{" + pair + "}").keys().next(), value));
        hostSets(method, value);
    }

    /** The meeting's host sets it (as the server reports it): the meeting keeps it and tells its parties. */
    public static void hostSets(String method, Object value) {
        try {
            if (value instanceof ConfAllowJoinUserType) {
                synchronized (LOCK) {
                    (BOOKED.containsKey(sConfId) ? BOOKED : CREATED).get(sConfId)
                            .put("confAllowJoinUserType", value.toString());
                }
                notify("IHwmConfStateNotifyCallback", "onConfAllowJoinTypeChanged",
                        new JSONObject().put("allowJoinType", ((ConfAllowJoinUserType) value).getValue()));
                return;
            }
            String[] call = SETTING_CALLS.get(method);
            synchronized (LOCK) {
                SETTINGS.put(call[0], (Boolean) value);
            }
            notify("IHwmConfStateNotifyCallback", call[1], new JSONObject().put(call[2], value));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void end(String resultKey, String method) throws JSONException {
        String confId;
        boolean session;
        synchronized (LOCK) {
            confId = sConfId;
            // ending a created meeting closes it for everyone
            if ("endConf".equals(method) && CREATED.containsKey(confId)) {
                CREATED.get(confId).put("confStateType", "CONF_STATE_DESTROYED");
            }
            leaveMeeting();
            // the anonymous joiner's session ends with the meeting
            session = !sLoggedIn && !sToken.isEmpty();
            if (session) {
                sUuid = "";
                sToken = "";
            }
        }
        result(resultKey, method, new JSONObject());
        JSONObject endInfo = new JSONObject().put("confId", confId).put("reason", "")
                .put("isClosedByOtherHost", false).put("confServerType", "MCU");
        notify("IHwmConfMgrNotifyCallback", "onConfEndedNotify",
                new JSONObject().put("result", 0).put("reasonDesc", "").put("confEndInfo", endInfo));
        if (session) {
            notify("IHwmPrivateLoginNotifyCallback", "onLoginPrivateStateInfoChanged",
                    new JSONObject().put("loginStatusInfo", loginState()));
            notify("IHwmConfMgrNotifyCallback", "onAnonyJoinConfLogoutNotify",
                    new JSONObject().put("result", 0).put("reasonDesc", ""));
        }
    }

    /** The local mic or camera goes on or off; the device reports its new state. */
    private static void device(String method, boolean value) {
        try {
            synchronized (LOCK) {
                if ("muteMicrophone".equals(method)) {
                    sMicOn = !value;
                } else {
                    sCamOn = value;
                }
            }
            if ("muteMicrophone".equals(method)) {
                notify("IHwmConfDeviceNotifyCallback", "onMicStateChanged", new JSONObject().put("isOn", !value));
            } else {
                notify("IHwmConfDeviceNotifyCallback", "onCameraStateChanged", new JSONObject().put("status",
                        value ? DeviceStatus.DEVICE_ON.getValue() : DeviceStatus.DEVICE_OFF.getValue()));
            }
            if (isInConf()) {
                // the server passes the attendee's new mute/camera state on to the attendee list
                attendeesChanged();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void leaveMeeting() {
        sInConf = false;
        while (INTERPRET_CHANNELS.length() > 0) {
            INTERPRET_CHANNELS.remove(0);
        }
        sListenChannel = "SUPPORT_LANGUAGE_TYPE_ORIGIN";
        sConfId = "";
        sSubject = "";
        sSelfRole = "ROLE_ATTENDEE";
        sSelfName = "";
        sAnonymous = false;
        sConfOrgId = "";
        sHandUp = false;
        sMicOn = false;
        sCamOn = false;
    }

    private static void login(String resultKey, String method, Object param) throws JSONException {
        String account = str(param, "account", "");
        if (account.isEmpty()) {
            account = str(param, "userName", str(param, "appId", "user"));
        }
        JSONObject known = ACCOUNTS.get(account);
        // an account's password is checked; an unknown account is not found
        if ("loginByAccount".equals(method) && (known == null || !known.optString("password").equals(str(param, "password", "")))) {
            resultFailed(resultKey, method, known == null ? SDKERR.USG_USER_NOT_EXIST.getValue()
                    : SDKERR.USG_ERR_PASSWORD.getValue());
            return;
        }
        // the user's id is the one the organisation's directory (the REST server) keeps
        String directoryId = MeetingRestServer.running().directory().userId(account);
        synchronized (LOCK) {
            sAccount = account;
            sDisplayName = known == null ? account : known.optString("name");
            sCorpId = known == null ? "corp" : known.optString("corpId");
            sUuid = directoryId != null ? directoryId : "uuid-" + Integer.toHexString(account.hashCode());
            sToken = Long.toHexString(RANDOM.nextLong());
            sLoggedIn = true;
        }
        JSONObject resultInfo = new JSONObject()
                .put("uuid", sUuid)
                .put("ucStatus", 0)
                .put("isFirstLogin", false);
        String dataKey = "loginByAppId".equals(method) ? "loginByAppIdResult" : "loginResultInfo";
        String pair = EngineRoutes.DATA.get(method);
        if (pair != null) {
            dataKey = new JSONObject("{" + pair + "}").keys().next();
        }
        result(resultKey, method, new JSONObject().put(dataKey, resultInfo));
        notify("IHwmPrivateLoginNotifyCallback", "onLoginPrivateStateInfoChanged",
                new JSONObject().put("loginStatusInfo", loginState()));
        notify("IHwmPrivateLoginNotifyCallback", "onConfigInfoChanged", new JSONObject().put("config", usgConfig()));
    }

    /**
     * The server's USG configuration: where the virtual background's model and pictures are downloaded, and the
     * OPS host that takes feedback (the REST replacement; the SDK adds the login's server port).
     */
    private static JSONObject usgConfig() throws JSONException {
        MeetingRestServer site = MeetingRestServer.running();
        return new JSONObject().put("configuration", new JSONObject().put("dynamicResConfig", new JSONObject()
                .put("backgroudBlurURL", DynamicModels.virtualBackgroundUrl(site))
                .put("backgroudBlurVersion", "1.0.0")
                .put("backgroudBlurClientMinVersion", "70.0.0")
                .put("backgroudBlurSignature", DynamicModels.virtualBackgroundSha256(site)))
                .put("addressConfig", new JSONObject().put("feedbackToOpsAddress", "https://" + site.getHost())));
    }

    private static void logout(String resultKey, String method) throws JSONException {
        synchronized (LOCK) {
            sLoggedIn = false;
            sAccount = "";
            sDisplayName = "";
            sCorpId = "";
            sUuid = "";
            sToken = "";
        }
        result(resultKey, method, new JSONObject());
        notify("IHwmPrivateLoginNotifyCallback", "onLoginPrivateStateInfoChanged",
                new JSONObject().put("loginStatusInfo", loginState()));
    }

    private static void startCall(String resultKey, String method, Object param) throws JSONException {
        Object callType = field(param, "callType");
        // a call to no number reaches nobody: the server's "unknown callee"
        if (str(field(param, "calleeInfo"), "number", "").isEmpty()) {
            resultFailed(resultKey, method, SDKERR.CMS_UNKNOWN_CALLEE.getValue());
            return;
        }
        synchronized (LOCK) {
            sInCall = true;
            sCallConnected = false;
            sCallRecord = new JSONObject().put("callId", 1).put("isCallOut", true)
                    .put("callType", callType == null ? "AUDIO" : callType.toString());
        }
        result(resultKey, method, new JSONObject().put("startCallResult", new JSONObject()
                .put("callId", 1).put("callType", callType == null ? "CALL_TYPE_AUDIO" : callType.toString())));
    }

    /** A point-to-point call from this number rings this device (as the server puts it through). */
    public static void incomingCall(String number, String displayName) {
        try {
            synchronized (LOCK) {
                sInCall = true;
                sCallConnected = false;
                sCallRecord = new JSONObject().put("callId", 1).put("isCallOut", false).put("callType", "AUDIO");
            }
            notify("IHwmPrivateConfCallNotifyCallback", "onCallIncomingNotify", new JSONObject().put("callBasicInfo",
                    new JSONObject().put("callType", CallType.AUDIO.getValue()).put("displayName", displayName)
                            .put("telephoneNum", number)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The callee of this device's ringing call answers (as the server reports it): the call connects. */
    public static void calleeAnswers() {
        synchronized (LOCK) {
            if (!sInCall || sCallConnected || !sCallRecord.optBoolean("isCallOut")) {
                throw new IllegalStateException("no outgoing call rings");
            }
        }
        try {
            acceptCall(null, null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This device answers the call ringing it (with no result key: its callee answers): the call connects. */
    private static void acceptCall(String resultKey, String method) throws JSONException {
        JSONObject record;
        synchronized (LOCK) {
            sCallConnected = true;
            record = new JSONObject(sCallRecord.put("startTime", System.currentTimeMillis() / 1000).toString());
        }
        if (resultKey != null) {
            result(resultKey, method, null);
        }
        notify("IHwmPrivateConfCallNotifyCallback", "onCallConnectedNotify",
                new JSONObject().put("callConnectInfo", record));
    }

    /** This device hangs up, declines or cancels the call: it ends, and its end reports its record. */
    private static void endCall(String resultKey, String method) throws JSONException {
        JSONObject record = null;
        synchronized (LOCK) {
            if (sInCall) {
                record = new JSONObject(sCallRecord.toString()).put("endTime", System.currentTimeMillis() / 1000)
                        .put("isCallEstablished", sCallConnected).put("isHangUpActively", true);
            }
            sInCall = false;
            sCallConnected = false;
        }
        result(resultKey, method, new JSONObject());
        if (record != null) {
            notify("IHwmPrivateConfCallNotifyCallback", "onEndCallNotify",
                    new JSONObject().put("callRecordInfo", record));
        }
    }

    private static void book(String resultKey, String method, Object param) throws JSONException {
        Object common = field(param, "confCommonParam");
        Object mediaType = field(common, "confMediaType");
        String confId = String.valueOf(NEXT_CONF_ID.incrementAndGet());
        long start = num(param, "startTime");
        long length = num(param, "confLen");
        String guestPwd = str(common, "guestPwd", "");
        String random = linkId();
        JSONObject conf = new JSONObject()
                .put("confId", confId)
                .put("random", random)
                .put("guestJoinUri", link(confId, random))
                .put("vmrConfId", confId)
                .put("confSubject", str(common, "subject", ""))
                .put("startTime", start)
                .put("endTime", start + length * 60)
                .put("durationMinutes", length)
                .put("mediaType", mediaType == null ? "CONF_MEDIA_AUDIO" : mediaType.toString())
                .put("scheduserName", sDisplayName)
                .put("scheduserUuid", sUuid)
                .put("orgId", sCorpId)
                .put("isCreator", true)
                .put("selfConfRole", "ROLE_HOST")
                // the server gives the meeting its passwords, the guests' one unless the booking names it
                .put("hostPwd", pin())
                .put("guestPwd", guestPwd.isEmpty() ? pin() : guestPwd)
                .put("isGuestJoinConfWithoutPwd", bool(common, "isGuestJoinConfWithoutPwd"))
                .put("attendeeList", attendeeList(common))
                .put("confServerType", "MCU")
                .put("confAllowJoinUserType", String.valueOf(field(common, "confAllowJoinUser")));
        synchronized (LOCK) {
            BOOKED.put(confId, conf);
        }
        JSONObject created = new JSONObject()
                .put("confId", confId)
                .put("confSubject", conf.optString("confSubject"))
                .put("confMediaType", conf.optString("mediaType"))
                .put("confRole", "ROLE_HOST")
                .put("hostPwd", conf.optString("hostPwd"))
                .put("guestPwd", conf.optString("guestPwd"))
                .put("startTime", String.valueOf(start))
                .put("endTime", String.valueOf(start + length * 60));
        result(resultKey, method, new JSONObject().put("bookConfResult", created));
    }

    private static String pin() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    /** A meeting's link id, letters and digits. */
    private static String linkId() {
        return Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
    }

    /** The meeting's guest link on the meeting server's site: its id, then its link id. */
    private static String link(String confId, String random) {
        MeetingRestServer site = MeetingRestServer.running();
        return "https://" + site.getHost() + ":" + site.getPort() + "/#/j/" + confId + "/" + random;
    }

    /** The id of the meeting held under this link id, or null. */
    private static String linkedConfId(String random) {
        List<JSONObject> held = new ArrayList<>(BOOKED.values());
        held.addAll(CREATED.values());
        for (JSONObject conf : held) {
            if (!random.isEmpty() && random.equals(conf.optString("random"))) {
                return conf.optString("confId");
            }
        }
        return null;
    }

    /** The attendees a booking or an edit names, as the server keeps them. */
    private static JSONObject attendeeList(Object common) throws JSONException {
        Object attendees = field(common, "attendees");
        JSONArray list = attendees == null ? new JSONArray()
                : new JSONArray(new Gson().toJson(new ArrayList<>((List<?>) attendees)));
        return new JSONObject().put("attendeeSize", list.length()).put("attendees", list);
    }

    /** Whether the signed-in user booked the meeting or is among its attendees. */
    private static boolean isMine(JSONObject conf) {
        JSONArray attendees = conf.optJSONObject("attendeeList").optJSONArray("attendees");
        boolean mine = sLoggedIn && sUuid.equals(conf.optString("scheduserUuid"));
        for (int i = 0; i < attendees.length() && sLoggedIn; i++) {
            JSONObject attendee = attendees.optJSONObject(i);
            mine |= sAccount.equals(attendee.optString("accountId")) || sUuid.equals(attendee.optString("accountId"))
                    || sUuid.equals(attendee.optString("userUuid"));
        }
        return mine;
    }

    /** The booked meeting as the signed-in user sees it: only its scheduler hosts it and sees the host password. */
    private static JSONObject asSeen(JSONObject conf) throws JSONException {
        boolean creator = sLoggedIn && sUuid.equals(conf.optString("scheduserUuid"));
        return new JSONObject(conf.toString()).put("isCreator", creator)
                .put("selfConfRole", creator ? "ROLE_HOST" : "ROLE_ATTENDEE")
                .put("hostPwd", creator ? conf.optString("hostPwd") : "");
    }

    /** Its scheduler cancels a booked meeting; an unknown (or cancelled) one is not found. */
    private static void cancel(String resultKey, String method, Object param) throws JSONException {
        String confId = str(param, "confId", "");
        int error = 0;
        synchronized (LOCK) {
            JSONObject conf = BOOKED.get(confId);
            if (conf == null) {
                error = SDKERR.CMS_CONF_DATA_NOT_FOUND.getValue();
            } else if (!sUuid.equals(conf.optString("scheduserUuid"))) {
                error = SDKERR.CMS_CONF_INSUFFICIENT_PERMISSIONS.getValue();
            } else {
                BOOKED.remove(confId);
            }
        }
        if (error != 0) {
            resultFailed(resultKey, method, error);
            return;
        }
        result(resultKey, method, new JSONObject());
    }

    /** Edits a booked meeting in place; an unknown id fails as the server's "meeting not found". */
    private static void modify(String resultKey, String method, Object param) throws JSONException {
        Object common = field(param, "confCommonParam");
        Object mediaType = field(common, "confMediaType");
        long start = num(param, "startTime");
        long length = num(param, "confLen");
        JSONObject conf;
        synchronized (LOCK) {
            conf = BOOKED.get(str(param, "confId", ""));
            if (conf != null) {
                conf.put("confSubject", str(common, "subject", conf.optString("confSubject")))
                        .put("startTime", start)
                        .put("endTime", start + length * 60)
                        .put("durationMinutes", length)
                        .put("mediaType", mediaType == null ? conf.optString("mediaType") : mediaType.toString())
                        .put("confAllowJoinUserType", String.valueOf(field(common, "confAllowJoinUser")));
                if (field(common, "attendees") != null) {
                    conf.put("attendeeList", attendeeList(common));
                }
            }
        }
        if (conf == null) {
            resultFailed(resultKey, method, SDKERR.CMS_CONF_DATA_NOT_FOUND.getValue());
            return;
        }
        result(resultKey, method, new JSONObject());
    }

    private static void queryVmrInfo(String resultKey, String method) throws JSONException {
        JSONObject personal;
        synchronized (LOCK) {
            personal = VMRS.get(sUuid);
            if (personal == null) {
                personal = new JSONObject()
                        .put("vmrId", sUuid)
                        .put("confId", "9" + Math.abs(sAccount.hashCode() % 100000000))
                        .put("name", sDisplayName)
                        .put("vmrType", "VMR_PERSONAL")
                        .put("isEnable", true)
                        .put("maxParties", 10)
                        .put("hostPwd", pin())
                        .put("guestPwd", pin());
                VMRS.put(sUuid, personal);
            }
            personal = new JSONObject(personal.toString());
        }
        result(resultKey, method, new JSONObject()
                .put("personalVmrInfo", personal)
                .put("cloudVmrList", new JSONObject().put("numOfVmrs", 0).put("vmrs", new JSONArray())));
    }

    /** The owner of a personal meeting room changes its subject or passwords; no one else may. */
    private static void modifyVmr(String resultKey, String method, Object param) throws JSONException {
        String vmrId = str(param, "vmrId", "");
        int error = 0;
        synchronized (LOCK) {
            JSONObject vmr = VMRS.get(vmrId);
            if (vmr == null) {
                error = SDKERR.CMS_VMR_DATA_NOT_FOUND.getValue();
            } else if (!vmrId.equals(sUuid)) {
                error = SDKERR.CMS_CONF_USER_NOT_VMR_OWNER.getValue();
            } else {
                vmr.put("name", str(param, "subject", vmr.optString("name")))
                        .put("guestPwd", str(param, "guestPwd", vmr.optString("guestPwd")))
                        .put("hostPwd", str(param, "hostPwd", vmr.optString("hostPwd")));
            }
        }
        if (error != 0) {
            resultFailed(resultKey, method, error);
            return;
        }
        result(resultKey, method, new JSONObject());
    }

    private static void queryConfInfo(String resultKey, String method, String confId) throws JSONException {
        JSONObject conf;
        synchronized (LOCK) {
            conf = BOOKED.containsKey(confId) ? BOOKED.get(confId) : CREATED.get(confId);
            conf = conf == null ? null : asSeen(conf);
        }
        if (conf == null) {
            resultFailed(resultKey, method, SDKERR.CMS_CONF_DATA_NOT_FOUND.getValue());
            return;
        }
        String pair = EngineRoutes.DATA.get(method);
        String dataKey = pair == null ? "confDetailInfo" : new JSONObject("{" + pair + "}").keys().next();
        result(resultKey, method, new JSONObject().put(dataKey, conf));
    }

    // ---------------------------------------------------------------- synchronous state

    private static String state(String method) throws JSONException {
        synchronized (LOCK) {
            switch (method) {
                case "getMeetingInfo":
                    return sInConf ? new JSONObject().put("meetingInfo", meetingInfo()).toString() : "{}";
                case "getSelfConstantInfo":
                    return sInConf ? new JSONObject().put("selfConstantInfo", new JSONObject()
                            .put("userId", 1).put("number", "").put("accountId", sAccount)).toString() : "{}";
                case "getSelfName":
                case "getLocalVideoName":
                    return new JSONObject().put("nameInfo", new JSONObject().put("name", sSelfName)).toString();
                case "getConfAttendeeSize":
                    return new JSONObject().put("attendeeSizeInfo", attendeeSize()).toString();
                case "getAudienceSizeInfo":
                    // no audience joins a meeting of this engine
                    return new JSONObject().put("showAudienceSizeInfo", new JSONObject()
                            .put("audienceSizeShowMode", "AUDIENCE_SHOW_MODE").put("actualAudienceSize", 0)
                            .put("multipliedAudienceSize", 0)).toString();
                case "getAttendeeList":
                    return new JSONObject().put("result", sInConf ? attendees() : new JSONArray()).toString();
                case "getConfListInfo": {
                    // the signed-in user's own meetings: the created ones while they run, then the booked ones
                    JSONArray mine = new JSONArray();
                    for (JSONObject conf : CREATED.values()) {
                        if (isMine(conf) && "CONF_STATE_GOING".equals(conf.optString("confStateType"))) {
                            mine.put(asSeen(conf));
                        }
                    }
                    for (JSONObject conf : BOOKED.values()) {
                        if (isMine(conf)) {
                            mine.put(asSeen(conf));
                        }
                    }
                    return new JSONObject().put("result", mine).toString();
                }
                case "getLoginStateInfo":
                    return new JSONObject().put("loginStateInfo", loginState()).toString();
                case "getLoginPrivateStateInfo":
                    return new JSONObject().put("loginPrivateStateInfo", loginState()).toString();
                case "getCameraDevices":
                case "getVmrInfoList":
                case "getVideoAttendeeList":
                case "getSpeakerList":
                case "getWaitingList":
                case "getAudienceList":
                case "getConfSubtitleLanguageSrc":
                case "getConfSubtitleLanguageDst":
                case "getAudioQOSInfo":
                case "getVideoQOSInfo":
                    return "{\"result\":[]}";
                case "getConfBroadcastInfo":
                    return sInConf ? new JSONObject().put("broadcastInfo", broadcastInfo()).toString() : "{}";
                case "getConfHandupInfo":
                    return sInConf ? new JSONObject().put("confHandupInfo", handupInfo(0)).toString() : "{}";
                case "getConfSimuInterpret":
                    return new JSONObject().put("result", sInConf ? INTERPRET_CHANNELS : new JSONArray()).toString();
                case "getSelfInterpreter":
                    return sInConf ? new JSONObject().put("interpreterInfo", interpreter()).toString() : "{}";
                case "getHardwareAccelerateCapInfo":
                    return "{\"hardwareAccelerateCap\":{}}";
                case "getAICapability":
                    // the media engine does background segmentation (virtual backgrounds) itself
                    return "{\"aICapability\":{\"supportBackgroundProcess\":true}}";
                case "getCallInfo":
                    return "{\"callRecordInfo\":{}}";
                case "getPeerInfo":
                    return "{\"callPeerInfo\":{}}";
                case "getDeviceGuid":
                    return "{\"utilsDeviceGuid\":{}}";
                default:
                    return "{}";
            }
        }
    }

    private static JSONObject meetingInfo() throws JSONException {
        JSONObject booked = BOOKED.get(sConfId);
        return new JSONObject()
                .put("confId", sConfId)
                .put("vmrConfId", sConfId)
                .put("confSubject", sSubject)
                .put("mediaType", sMediaType)
                .put("selfConfRole", sSelfRole)
                .put("isCreator", "ROLE_HOST".equals(sSelfRole))
                .put("confServerType", "MCU")
                .put("imGroupId", String.valueOf(sImGroupId))
                .put("orgId", sConfOrgId)
                .put("hostPwd", booked != null && "ROLE_HOST".equals(sSelfRole) ? booked.optString("hostPwd") : "")
                .put("guestPwd", booked == null ? "" : booked.optString("guestPwd"));
    }

    private static JSONArray attendees() throws JSONException {
        JSONObject self = new JSONObject()
                .put("userId", 1)
                .put("name", sSelfName)
                .put("number", "")
                .put("accountId", sAccount)
                .put("userUuid", sUuid)
                .put("role", sSelfRole)
                .put("isSelf", true)
                .put("isMute", !sMicOn)
                .put("isHandup", sHandUp)
                .put("isBroadcasted", sBroadcastUserId == 1)
                .put("orgId", sLoggedIn ? sCorpId : "")
                .put("isAnonymous", sAnonymous)
                .put("state", "CONF_ATTENDEE_STATE_IN_CONF")
                .put("confMediaType", sMediaType)
                // this device, a soft client on a mobile OS, with the camera and local record it has
                .put("clientDeviceType", "CLIENT_DEVICE_MOBILE")
                .put("type", sAnonymous ? "ATTENDEE_TYPE_ANONYMOUS" : "ATTENDEE_TYPE_NORMAL")
                .put("cameraState", sCamOn ? "PARTICIPANT_CAMERA_STATE_OPEN" : "PARTICIPANT_CAMERA_STATE_CLOSE")
                .put("localRecordState", "LOCAL_RECORD_STOPPED");
        JSONArray list = new JSONArray().put(self);
        for (JSONObject other : REMOTE.values()) {
            list.put(other);
        }
        return list;
    }

    /** Counts the parties in the meeting by their media, as the SDK reads the size. */
    private static JSONObject attendeeSize() throws JSONException {
        int video = 0;
        int audio = 0;
        if (sInConf) {
            JSONArray list = attendees();
            for (int i = 0; i < list.length(); i++) {
                if ("CONF_MEDIA_VIDEO".equals(list.getJSONObject(i).optString("confMediaType"))) {
                    video++;
                } else {
                    audio++;
                }
            }
        }
        return new JSONObject().put("size", video + audio).put("videoAttendeeSize", video)
                .put("audioAttendeeSize", audio);
    }

    /**
     * The organiser opens simultaneous interpretation into one more language for the meeting in
     * progress (from the server side); the attendees are told.
     */
    public static void openInterpretation(String languageCode, String languageName, String abbreviation) {
        try {
            JSONObject info;
            synchronized (LOCK) {
                INTERPRET_CHANNELS.put(new JSONObject().put("languageCode", languageCode)
                        .put("languageName", languageName).put("abbreviation", abbreviation));
                info = new JSONObject().put("languageChannelNum", INTERPRET_CHANNELS.length())
                        .put("languageChannels", new JSONArray(INTERPRET_CHANNELS.toString()));
            }
            notify("IHwmConfStateNotifyCallback", "onConfIsSimuInterpretOpenedChanged",
                    new JSONObject().put("isSimuInterpretOpened", true));
            notify("IHwmConfStateNotifyCallback", "onConfSimuInterpretChanged",
                    new JSONObject().put("simuInterpretInfo", info));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This device listens on the chosen channel from now on. */
    private static void setLanguageChannel(String resultKey, String method, Object param) throws JSONException {
        Object listen = field(param, "listenChannel");
        synchronized (LOCK) {
            if (listen != null) {
                sListenChannel = listen.toString();
            }
        }
        result(resultKey, method, new JSONObject().put("languageChannelType", new JSONObject()));
        notify("IHwmConfStateNotifyCallback", "onSelfInterpreterChanged",
                new JSONObject().put("selfInterpreterInfo", interpreter()));
    }

    /**
     * Network detection: the engine's link is in-process, so the internet, server and firewall
     * stages (1, 2, 3) each report a good link with the time the engine thread took to answer.
     */
    private static void netDetect(String resultKey, String method) throws JSONException {
        long start = System.nanoTime();
        result(resultKey, method, new JSONObject());
        for (int stage = 1; stage <= 3; stage++) {
            final int current = stage;
            sEngineThread.execute(() -> {
                int delay = (int) ((System.nanoTime() - start) / 1000000L);
                try {
                    invoke("IHwmPrivateUtilsNotifyCallback", "onNetDetectInfoNotify", new JSONObject()
                            .put("utilsNetDetectResult", new JSONObject().put("sn", 1).put("currentState", current)
                                    .put("totalState", 3).put("result", "UTILS_NET_DETECT_QOS_GOOD")
                                    .put("averageDelay", delay).put("maxDelay", delay).put("minDelay", delay)
                                    .put("discard", 0).put("isProxy", false).put("isReturn", true))
                            .toString());
                } catch (JSONException e) {
                    failed(e);
                }
            });
        }
    }

    private static JSONObject interpreter() throws JSONException {
        return new JSONObject().put("isInterpreter", false).put("hasConfirm", false)
                .put("listenChannel", sListenChannel).put("speakChannel", sListenChannel);
    }

    public static String listenChannel() {
        synchronized (LOCK) {
            return sListenChannel;
        }
    }

    private static JSONObject loginState() throws JSONException {
        // signed in, or in a meeting joined without signing in (the meeting's anonymous session)
        boolean session = sLoggedIn || !sToken.isEmpty();
        return new JSONObject()
                .put("loginState", session ? "LOGIN_STATUS_LOGINED" : "LOGIN_STATUS_UN_LOGIN")
                .put("isCallEnable", sLoggedIn)
                .put("userName", sAccount)
                .put("uuid", sUuid)
                .put("sipNumber", sLoggedIn ? "+99" + Math.abs(sAccount.hashCode() % 1000000) : "")
                .put("corpId", sLoggedIn ? sCorpId : "")
                .put("confServerType", "LOGIN_CONF_SERVER_TYPE_MCU")
                // the session token and the IM server (ImServer, in process) the chat logs in to
                .put("accessToken", sToken)
                .put("maaUri", session ? "localhost:27443" : "")
                // the meeting server's REST interface (MeetingRestServer) the SDK's HTTP calls go to
                .put("authServerAddr", session ? MeetingRestServer.running().getHost() : "")
                .put("authServerPort", session ? MeetingRestServer.running().getPort() : 0)
                .put("isAnonymousConfLogin", session && !sLoggedIn);
    }

    // ---------------------------------------------------------------- TUP JSON channel

    private static int sendPrivateJsonMsg(int module, String json) {
        final String reply;
        final String notice;
        try {
            reply = TUP.handle(module, new JSONObject(json));
            notice = module == TUP_LOGIN ? uploadInfo(new JSONObject(json)) : null;
        } catch (JSONException e) {
            return 1;
        }
        if (reply == null) {
            return 0;
        }
        sEngineThread.execute(() -> {
            Object target;
            synchronized (LOCK) {
                target = CALLBACKS.get(sPrivateJsonCallback);
            }
            if (target == null) {
                return;
            }
            try {
                for (String msg : notice == null ? new String[] {reply} : new String[] {reply, notice}) {
                    String wrapped = new JSONObject().put("cmd", module).put("msg", msg).toString();
                    target.getClass().getMethod("notifyMsgFunPtr", String.class).invoke(target, wrapped);
                }
            } catch (ReflectiveOperationException | JSONException | RuntimeException e) {
                failed(new IllegalStateException("notifyMsgFunPtr", e.getCause() == null ? e : e.getCause()));
            }
        });
        return 0;
    }

    /** The notify answering the login module's log upload request: the server's signed address for the file. */
    private static String uploadInfo(JSONObject request) throws JSONException {
        JSONObject param = request.optJSONObject("param");
        JSONObject req = param == null ? null : param.optJSONObject("req_info");
        if (request.optInt("cmd") != TupLogin.ApiKey.GET_UPLOAD_INFO.getCmd() || req == null) {
            return null;
        }
        String url = MeetingRestServer.running().profile().logUploadUrl(req.optString("file_name"));
        return new JSONObject().put("notify", 360491).put("description", "tup_login_get_upload_info")
                .put("param", new JSONObject().put("result", 0).put("upload_info_result", new JSONObject()
                        .put("upload_server_url", url).put("content_type", "application/zip"))).toString();
    }

    public static TupStore tupStore() {
        return TUP;
    }

    // ---------------------------------------------------------------- reading the Java params

    private static Object field(Object target, String name) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    private static String str(Object target, String name, String def) {
        Object value = field(target, name);
        return value == null ? def : value.toString();
    }

    private static boolean bool(Object target, String name) {
        Object value = field(target, name);
        return value instanceof Boolean && (Boolean) value;
    }

    private static long num(Object target, String name) {
        Object value = field(target, name);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    // ---------------------------------------------------------------- phone verification

    /** Phone number (country code first) -> the last verification code the server sent it. */
    private static final Map<String, String> SMS = new HashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The anonymous join that waits for a phone to be verified, and the phone. */
    private static Object sPendingAnonymousJoin;

    private static String sVerifyPhone = "";

    /** The code the server last sent by SMS to this number (null: none). */
    public static String smsSentTo(String phone) {
        synchronized (LOCK) {
            return SMS.get(phone);
        }
    }

    /**
     * An anonymous join that asks for SMS verification is refused until a code sent to a phone
     * comes back (joinConfByVerifyCode); the server sends the code once it needs no slider check.
     */
    private static boolean phoneVerification(String resultKey, String method, Object[] args) throws JSONException {
        switch (method) {
            case "joinConfAnonymouslyById":
                if (!bool(args[0], "isNeedSmsVerify")) {
                    return false;
                }
                synchronized (LOCK) {
                    sPendingAnonymousJoin = args[0];
                }
                joinFailed(resultKey, SDKERR.CMS_AUTH_INVALID_UUID.getValue(), str(args[0], "confId", ""));
                return true;
            case "checkNeedSliderAuth":
            case "requestVerifycode":
                synchronized (LOCK) {
                    if (args[0] instanceof String) {
                        sVerifyPhone = (String) args[0];
                    }
                    SMS.put(sVerifyPhone, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
                }
                result(resultKey, method, null);
                return true;
            case "joinConfByVerifyCode": {
                Object pending;
                boolean right;
                synchronized (LOCK) {
                    pending = sPendingAnonymousJoin;
                    right = pending != null && String.valueOf(args[0]).equals(SMS.get(sVerifyPhone));
                    if (right) {
                        sPendingAnonymousJoin = null;
                        SMS.remove(sVerifyPhone);
                    }
                }
                if (pending == null) {
                    joinFailed(resultKey, SDKERR.CMS_AUTH_INVALID_RANDOM.getValue(), "");
                } else if (!right) {
                    joinFailed(resultKey, SDKERR.CMS_AUTH_VERIFY_CODE_FAIL.getValue(), str(pending, "confId", ""));
                } else {
                    join(resultKey, method, pending);
                }
                return true;
            }
            default:
                return false;
        }
    }

    private static void joinFailed(String resultKey, int error, String confId) throws JSONException {
        notify(resultKey, "onJoinConfFailed", new JSONObject().put("result", error)
                .put("joinConfFailedInfo", new JSONObject().put("confId", confId)));
    }

    // ---------------------------------------------------------------- invitations

    /** Who the meeting was asked to call in (name, number, account), in order. */
    private static final List<JSONObject> INVITED = new ArrayList<>();

    public static List<JSONObject> invited() {
        synchronized (LOCK) {
            return new ArrayList<>(INVITED);
        }
    }

    private static void invite(String resultKey, String method, Object param) throws JSONException {
        Object attendees = field(param, "attendees");
        synchronized (LOCK) {
            if (sInConf && attendees instanceof List) {
                for (Object attendee : (List<?>) attendees) {
                    INVITED.add(new JSONObject().put("name", str(attendee, "name", ""))
                            .put("number", str(attendee, "number", "")).put("accountId", str(attendee, "accountId", "")));
                }
                callIn(attendees);
            }
        }
        result(resultKey, method, null);
        if (isInConf()) {
            attendeesChanged();
        }
    }
}
