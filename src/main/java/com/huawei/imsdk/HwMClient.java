/*
 * Runs one messaging session over an ECSProxy socket: it connects and logs in, keeps the login
 * alive with heartbeats and automatic relogin, sends group chat and RTM channel messages, and
 * decodes every frame the proxy hands back. The int loginStatus is shared by all paths and gates
 * each send. Sends made while it is neither 6 nor 7 are parked in a cache list, which is resent
 * after the next successful login or failed when a timer of mWaitResendTime expires. A group id
 * equal to activeChannelInfo.joinedChannelId, set by hwMReportChannelInfo, switches sends and
 * history queries to the RTM protocol. hwMInit must run before hwMLoginMsgServer.
 */
package com.huawei.imsdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.imsdk.concurrent.ThreadManager;
import com.huawei.imsdk.concurrent.TimerUtil;
import com.huawei.imsdk.log.Logger;
import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.chat.ChatNotify;
import com.huawei.imsdk.msg.chat.GroupChat;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.data.ChatAtInfo;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.ChatPrivateInfo;
import com.huawei.imsdk.msg.data.ChatSenderAppInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.data.GroupInfo;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.group.DisbandGroupAck;
import com.huawei.imsdk.msg.group.JoinMeetingGroupAck;
import com.huawei.imsdk.msg.group.LeaveGroupAck;
import com.huawei.imsdk.msg.login.UserHeartBeat;
import com.huawei.imsdk.msg.login.UserHeartBeatAck;
import com.huawei.imsdk.msg.login.UserKickoffNotify;
import com.huawei.imsdk.msg.login.UserLogin;
import com.huawei.imsdk.msg.login.UserLoginAck;
import com.huawei.imsdk.msg.login.UserLogout;
import com.huawei.imsdk.msg.login.UserLogoutAck;
import com.huawei.imsdk.msg.msg.QueryRoamingMsg;
import com.huawei.imsdk.msg.msg.QueryRoamingMsgAck;
import com.huawei.imsdk.msg.rtm.ChannelControlRTM;
import com.huawei.imsdk.msg.rtm.ChannelControlRTMAck;
import com.huawei.imsdk.msg.rtm.ChannelRTM;
import com.huawei.imsdk.msg.rtm.ChannelRTMAck;
import com.huawei.imsdk.msg.rtm.ChannelRtmRefreshNotify;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessage;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;
import com.huawei.imsdk.msg.rtm.ReportJoinedChannel;
import com.huawei.imsdk.msg.rtm.ReportJoinedChannelAck;
import com.huawei.imsdk.msg.rtm.RtmMessageNotify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the proxy's ack listener, so ECSProxy calls handleReceiveMsg to decode each incoming
 * frame and findClientMsgIdForGroupChat to match send acks back to the client message ids recorded
 * here.
 */
public class HwMClient implements ECSProxy.AckMsgListener {
    /**
     * Milliseconds a cached message waits for a login before it fails with ERROR_REQUEST_TIMEOUT;
     * also the value hwMSetWaitResendTime falls back to when given 30000 ms or less.
     */
    public static final int DEFAULT_WAIT_RESEND_TIME = 60000;
    /**
     * Keys put into RtmMessage.messageOptions on send and read back by hwMRtmMessageToChatInfo to
     * fill senderName and senderNativeName of incoming RTM messages.
     */
    public static final String KEY_SENDER_NAME = "KEY_SENDER_NAME";
    public static final String KEY_SENDER_NATIVE_NAME = "KEY_SENDER_NATIVE_NAME";
    public static final int MAX_RTM_QUERY_CHANNEL_MSG = 50;
    /**
     * Lower bound for hwMSetWaitResendTime: any value at or below it is replaced by
     * DEFAULT_WAIT_RESEND_TIME.
     */
    public static final int MIM_WAIT_RESEND_TIME = 30000;
    /**
     * Timeout in milliseconds for RTM channel queries issued internally, both from the RTM branch
     * of hwMQueryHistoryMessages and from queryRtmMsgProxy after a refresh notify.
     */
    public static final int QUERY_RTM_MSG_TIMEOUT = 10000;
    /**
     * Retry budget for a failed JOIN channel report; hwMReportChannelInfo resets
     * reportChannelRetryCount to this value and retryReportChannel spends one per attempt, each
     * after a one-second sleep.
     */
    public static final int REPORT_CHANNEL_RETRY_COUNT = 10;

    /**
     * RTM 消息最大传输大小，32M
     */
    public static final int MAX_RTMMSG_LENGTH = 32 * 1024 * 1024;

    /**
     * Lazily created by getInstance under the class lock; the constructor is public, so a
     * separately constructed client keeps its own state and its own proxy.
     */
    private static HwMClient instance;
    private Context ctx;
    /**
     * True while one probe heartbeat from sendCheckHeartBeat is outstanding, so repeated failures
     * of periodic heartbeats start only one probe; cleared by the probe's result, by hwMDisConnect
     * and by hwMLogout.
     */
    private boolean checkHeartBeat = false;
    /**
     * Periodic heartbeat timer; replaced on each startHeartBeatTimer call and cancelled before
     * reconnecting or disconnecting.
     */
    private Timer heartBeatTimer;
    /**
     * Maps a command code to the class Gson decodes it into; handleReceiveMsg drops any frame
     * whose code is absent, so a new incoming message type has to be registered in hwMInit.
     */
    private HashMap<Integer, Class> clazzMap = new HashMap<Integer, Class>();

    /**
     * Replaced with a copy on every login; supplies account, app id, device and token fields for
     * login frames and the sender fields of outgoing messages.
     */
    private HwMUserInfo mUserInfo = new HwMUserInfo();
    /**
     * Null until the first hwMLoginMsgServer call; hwMReLogin, hwMPrivateReLogin and
     * refreshLoginToken treat null as never logged in.
     */
    private HwMServerInfo mServerInfo;
    // 0 idle, 1 connecting, 2 reconnecting, 3 socket connected, 4 logging in,
    // 5 reconnected and waiting for login, 6 logged in, 7 logged out
    private int loginStatus = 0;
    /**
     * Network change receiver, registered after a successful login when auto reconnect is on.
     * While it exists and mAutoReconnect is set, losing the network makes connection errors wait
     * for a restore broadcast instead of calling onReLoginFail.
     */
    private HwMNetBroadcastReceiver receiver;
    /**
     * One-shot five-second timer started when the network comes back; null when none is pending,
     * which lets createNetDelayTimer keep at most one at a time.
     */
    private Timer netDelayTimer;
    /**
     * The first receiver callback after registration only clears this flag, so that initial
     * broadcast never triggers a relogin; set back to true when hwMDisConnect unregisters the
     * receiver.
     */
    private boolean isFirstNetChange = true;
    /**
     * Highest server message id seen from acks, notifies and history results; only moves forward,
     * is reported to onReLoginSuccess and is reset to 0 by clearAllMessage.
     */
    private long lastMessageId = 0;
    /**
     * Start id for the next RTM pull triggered by a refresh notify. queryRtmMsgProxy moves it
     * ahead to the requested end id when the query is sent, and a successful
     * QueryChannelRtmMessageAck sets it to maxMsgId + 1.
     */
    private long queryRtmMessasgeID = 0;
    /**
     * Maps the sno of an in-flight RTM pull to the value queryRtmMessasgeID had before that pull,
     * so a pull that finally fails can roll the start id back and the gap is fetched again later.
     */
    private ConcurrentHashMap<String , Long> cacheQueryRtmMessasgeID = new ConcurrentHashMap<>();
    private boolean mAutoReconnect = false;
    /**
     * Remaining reconnect and relogin attempts; -1 means unlimited and is never decremented.
     * totReTryTimes holds the configured budget that hwMReLogin, a successful login ack and an
     * invalid-token failure restore.
     */
    private int reTryTimes = 10;
    private int totReTryTimes = 10;
    /**
     * Receives login, relogin and query-failure events from the relogin paths; the listener built
     * inside hwMLoginMsgServer uses the callback captured there instead.
     */
    private HwMLoginCallBack mLoginCallBack;
    private final String TAG = HwMClient.class.toString();
    /**
     * Name written into every outgoing message as both sender name and native name; empty until a
     * login supplies one or modifyDisplayName changes it.
     */
    private String mDisplayName = "";
    /**
     * Messages sent while not logged in, in send order; adds, drains and clears happen under
     * mCacheLock together with isWaitLoginOverTime.
     */
    private List<HwMCacheMessageDataModel> mCacheChatMsgList = new ArrayList<>();
    private final Object mCacheLock = new Object();
    /**
     * One-shot deadline armed by the first cached message; when it fires,
     * makeAllCacheSendMessageTimeout fails every message cached so far.
     */
    private TimerUtil mCacheSendTimer = null;
    /**
     * Set when the cache deadline expires; from then on sends that would be cached fail at once,
     * until resendCacheMessage after a login or clearAllMessage resets it.
     */
    private boolean isWaitLoginOverTime = false;
    /**
     * Delay in milliseconds between the first cached message and the timeout of all cached
     * messages; set by hwMSetWaitResendTime.
     */
    private long mWaitResendTime = DEFAULT_WAIT_RESEND_TIME;

    private int iMaxQueryChannelRtmMsg = 50;

    /**
     * Maps a server domain to the first address HwMCommonUtils.parserIPAddress returned; login
     * connects to the cached address when one exists, else to the domain string itself.
     */
    private ConcurrentHashMap<String, String> mHostHashMap = new ConcurrentHashMap<String, String>();
    /**
     * Keeps a second background re-resolution from starting while one is running.
     */
    private boolean isResolvingDomain = false;
    /**
     * Group from the last successful JoinMeetingGroupAck, cleared by successful leave or disband
     * acks; its groupId is the fallback whenever a caller passes a group or channel id of 0 or
     * less.
     */
    private GroupInfo meetingGroupInfo;
    /**
     * Maps the proxy sno of each send handed to the socket to its clientMsgId;
     * findClientMsgIdForGroupChat removes the entry when the ack arrives.
     */
    private ConcurrentHashMap<String ,String> mGroupChatSendMap = new ConcurrentHashMap<>();

    // for rtm
    private ReportJoinedChannel activeChannelInfo = new ReportJoinedChannel();
    /**
     * Last channel report that failed or could not be sent because the client was not logged in;
     * its id is set to 0 once a report succeeds. activeChannelInfo, above, holds the channel whose
     * id routes messages to the RTM protocol.
     */
    private ReportJoinedChannel failedChannelInfo = new ReportJoinedChannel();
    /**
     * Owns the socket and request bookkeeping; every frame goes out through mProxy.sendMessage,
     * whose result this class reads as -1 for a socket failure worth caching, 0 for a handle error
     * and a positive value as the request's sno.
     */
    private ECSProxy mProxy = new ECSProxy();
    /**
     * Set true by a successful channel report and false on any failed report, relogin, disconnect
     * or logout.
     */
    private boolean isReportChannelInfoSuccess;
    /**
     * Attempts left for the current JOIN report; see REPORT_CHANNEL_RETRY_COUNT.
     */
    private int reportChannelRetryCount;

    /**
     * Registers this object as the proxy's ack listener, so decoded replies flow back through
     * handleReceiveMsg.
     */
    public HwMClient() {
        mProxy.setAckListener(this);
    }

    /**
     * Synchronized so two threads calling it first at the same moment still share one instance.
     */
    public static synchronized HwMClient getInstance() {
        if (instance == null){
            instance = new HwMClient();
        }
        return instance;
    }

    /**
     * Configures logging only, without initializing the proxy, so it can run before hwMInit.
     */
    public static void hwMInitLogger(int logLevel, String logPath) {
        ECSProxy.initLogger(logLevel, logPath);
    }

    /**
     * Initializes the proxy and, only when that succeeds, stores the Context and reconnect
     * settings and rebuilds the command-code table; on failure nothing changes and false is
     * returned. The reTryTimes given here becomes both the current and the total budget, and -1
     * makes relogin retry without limit.
     */
    public boolean hwMInit(Context ctx, int logLevel, String logPath, boolean autoReconnect, int reTryTimes) {
        boolean success = mProxy.init(ctx, logLevel, logPath);
        if (success) {
            this.ctx = ctx;
            this.reTryTimes = reTryTimes;
            mAutoReconnect = autoReconnect;
            totReTryTimes = reTryTimes;
            Logger.info(TAG,"hwMInit success,reTryTimes:"+reTryTimes+",autoReconnect:"+(autoReconnect?"1":"0"));

            // Cleared first so a repeated init starts from exactly the codes listed below.
            clazzMap.clear();
            clazzMap.put(UserLoginAck.MSGCODE, UserLoginAck.class);
            clazzMap.put(UserHeartBeatAck.MSGCODE, UserHeartBeatAck.class);
            clazzMap.put(UserLogoutAck.MSGCODE, UserLogoutAck.class);
            clazzMap.put(JoinMeetingGroupAck.MSGCODE, JoinMeetingGroupAck.class);
            clazzMap.put(LeaveGroupAck.MSGCODE, LeaveGroupAck.class);
            clazzMap.put(DisbandGroupAck.MSGCODE, DisbandGroupAck.class);
            clazzMap.put(GroupChatAck.MSGCODE, GroupChatAck.class);
            clazzMap.put(ChatNotify.MSGCODE, ChatNotify.class);

            clazzMap.put(UserKickoffNotify.MSGCODE, UserKickoffNotify.class);


            clazzMap.put(QueryRoamingMsgAck.MSGCODE, QueryRoamingMsgAck.class);

            // add for RTM message
            clazzMap.put(RtmMessageNotify.MSGCODE, RtmMessageNotify.class);
            clazzMap.put(ChannelRtmRefreshNotify.MSGCODE, ChannelRtmRefreshNotify.class);
            clazzMap.put(ChannelControlRTMAck.MSGCODE, ChannelControlRTMAck.class);
            clazzMap.put(ChannelRTMAck.MSGCODE, ChannelRTMAck.class);
            clazzMap.put(ReportJoinedChannelAck.MSGCODE, ReportJoinedChannelAck.class);
            clazzMap.put(QueryChannelRtmMessageAck.MSGCODE, QueryChannelRtmMessageAck.class);
            // The four codes registered here are exactly the ones handleReceiveMsg dispatches to
            // listener threads itself and answers with null.
            mProxy.setNotifyCallback(ChatNotify.MSGCODE);
            mProxy.setNotifyCallback(UserKickoffNotify.MSGCODE);
            mProxy.setNotifyCallback(RtmMessageNotify.MSGCODE);
            mProxy.setNotifyCallback(ChannelRtmRefreshNotify.MSGCODE);
        } else {
            Logger.error(TAG,"hwMInit failed");
        }
        return success;
    }

    /**
     * Queues the disconnect and then uninitializes the proxy; cached messages and message ids are
     * left as they are.
     */
    public void hwMDestroy()
    {
        hwMDisConnect();
        mProxy.unInit();
    }

    /**
     * Validates input, stores copies of the server and user info, then queues the connect on the
     * ThreadManager single thread and returns at once; results arrive through loginCallBack. A
     * successful socket connect chains into hwMLogin with the same loginInfo and timeout.
     */
    public void hwMLoginMsgServer(final HwMServerInfo serverInfo, final HwMUserInfo loginInfo, final long timeout, final HwMLoginCallBack loginCallBack) {
        // A network state of 0 means no usable network; the callback fires synchronously and
        // nothing is queued.
        int netWorkState = HwMCommonUtils.getNetWorkState(ctx);
        if (netWorkState == 0) {
            if (loginCallBack != null)
            {
                loginCallBack.onLoginError(HwMCommonDefines.ERROR_NETWORK_INVALID, "current network is invalid");
            }
            return;
        }
        if ((serverInfo == null) || TextUtils.isEmpty(serverInfo.getServerAddress())) {
            Logger.error(TAG,"server address can not be empty");
            if (loginCallBack != null)
            {
                loginCallBack.onLoginError(HwMCommonDefines.ERROR_PARAM_INVALID, "server address can not be empty");
            }
            return;
        }

        // Without a configured certificate path the certificates bundled in the app assets are
        // copied into the app's file directory, and a slash is appended so the proxy receives a
        // directory path ending in a separator.
        String certPath = serverInfo.getCertFilePath();
        if (TextUtils.isEmpty(certPath)) {
            certPath = HwMCommonUtils.getFileDirPath(ctx);
            HwMCommonUtils.copyAssetsCertFile(ctx,certPath);
            if ((certPath != null) && (certPath.endsWith("/") == false)) {
                certPath += "/";
            }
        }

        mLoginCallBack = loginCallBack;
        mServerInfo = new HwMServerInfo(serverInfo.getServerAddress(), serverInfo.getPort(), serverInfo.getCertFilePath());
        mUserInfo = new HwMUserInfo(loginInfo);

        // Only a non-empty name replaces mDisplayName, so a login without a display name keeps the
        // previous one.
        if (mUserInfo.getDisplayName().length() > 0)
            mDisplayName = mUserInfo.getDisplayName();

        // Final copy so the anonymous Runnable can capture the possibly rewritten path.
        final String finalCertPath = certPath;

        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                // Status 1 makes a concurrent hwMPrivateReLogin return early instead of starting a
                // second connection.
                loginStatus = 1;
                // Runs before connecting: the first call for a domain resolves it synchronously on
                // this thread, later calls keep the cached address and refresh it in the
                // background.
                resolveDomain(serverInfo.getServerAddress());
                // A still-open socket is closed so startProxy opens a fresh one.
                if (mProxy.isProxyConnected()) {
                    Logger.warn(TAG, "[login]:current socket is connected, close it");
                    mProxy.stopProxy();
                }
                // Falls back to the address string itself when nothing was resolved for it.
                String ipAddress;
                if(mHostHashMap.containsKey(serverInfo.getServerAddress()))
                {
                    ipAddress = mHostHashMap.get(serverInfo.getServerAddress());
                }
                else
                {
                    ipAddress = serverInfo.getServerAddress();
                }
                Logger.debug(TAG, "current server ip:" + ipAddress);
                mProxy.startProxy(ctx, ipAddress, String.valueOf(serverInfo.getPort()), finalCertPath, serverInfo.getSniServerName(), timeout, new HwMListener() {
                    @Override
                    public void onConnectSuccess() {
                        // Status 3 marks the socket as up before the login frame is queued.
                        loginStatus = 3;
                        Logger.info(TAG, "onConnectSuccess in");
                        hwMLogin(loginInfo, timeout);
                    }

                    @Override
                    public void onConnectError(int errid, String desc) {
                        int netstatus = HwMCommonUtils.getNetWorkState(ctx);
                        Logger.info(TAG, "onConnectError in,current net status:" + netstatus);
                        // A connect error while logged in (status 6) means the link dropped: the
                        // status becomes 0 and, with a network present, a relogin is queued after
                        // 50 ms; with no network it waits for the receiver when auto reconnect is
                        // active, else reports onReLoginFail.
                        if (loginStatus == 6)
                        {
                            loginStatus = 0;
                            if (netstatus == 0) {
                                if ((receiver != null) && mAutoReconnect) {
                                    Logger.info(TAG, "network is error,wait network restore");
                                }
                                else
                                {
                                    if (loginCallBack != null)
                                        loginCallBack.onReLoginFail(errid,desc);
                                }
                            }
                            else
                            {
                                hwMDelayRelogin(50);
                            }
                        }
                        else if(loginStatus==2)
                        {
                            // Status 2 belongs to hwMPrivateReLogin, whose own listener reports
                            // the outcome, so nothing is reported here.
                            Logger.warn(TAG,"current login status is reconnecting,no need call onReLoginFail");
                        }
                        else
                        {
                            // Any other status means the first connect failed, which is reported
                            // as a login error.
                            loginStatus = 0;
                            if (loginCallBack != null)
                            {
                                loginCallBack.onLoginError(errid,desc);
                            }
                        }
                    }

                    @Override
                    public void onReceiveTextMessage(ChatInfo chatInfo) {
                        if (loginCallBack != null)
                        {
                            loginCallBack.onReceiveTextMessage(chatInfo);
                        }

                    }

                    @Override
                    public void onReceiveKickoutNotify(DeviceInfo operateDevice, long optTime, int kickoutCause) {
                        if (loginCallBack != null)
                        {
                            loginCallBack.onReceiveKickoutNotify(operateDevice,optTime,kickoutCause);
                        }
                    }

                    @Override
                    public void onReceiveRtmMessage(QueryChannelRtmMessageAck rtmMsgack) {
                        if (loginCallBack != null)
                            loginCallBack.onReceiveRtmMessage(rtmMsgack);
                    }

                    @Override
                    public void onReceiveRtmNotify(ChannelRtmRefreshNotify rtmNotifyMsg) {

                    }
                });
                Logger.info(TAG, "exec starProxy finish");
            }
        });
    }

    /**
     * Replaces the callback used by relogin, login-ack and query-failure paths; messages received
     * on the listener built by hwMLoginMsgServer still go to the callback passed there.
     */
    public void setLoginCallBack(HwMLoginCallBack callBack)
    {
        mLoginCallBack = callBack;
    }

    /**
     * Closes the socket and marks the client logged out (status 7) without sending a UserLogout
     * frame; the work runs asynchronously.
     */
    public void hwMLogoutMsgServer(){
        Logger.info(TAG,"Logout Msg Server");
        hwMDisConnect();
    }

    // query history messages
    public String hwMQueryHistoryMessages(long groupId, long msgId, int count, int queryDirection, long timeout, final HwMResultCallback<QueryRoamingMsgAck> callback) {
        // Returns the request sno as a string, or "-1" for a rejected call; rejections also reach
        // callback.onFailure synchronously. Requires status 6 and a count from 1 to 200 inclusive.
        // When groupId is the active RTM channel the query goes through hwMQueryChannelRtmMessage
        // instead, and its results arrive through the listener rather than this callback.
        String snoStr = "-1";
        if (loginStatus != 6)
        {
            Logger.error(TAG, "login first");
            if (callback != null)
            {
                callback.onFailure(snoStr, HwMCommonDefines.ERROR_NOT_LOGIN, "query history messages，need login first");
            }
            return snoStr;
        }

        if ((count <= 0) || (count > 200)) {
            Logger.error(TAG, "query count must larger than 0 and less than 200");
            if (callback != null)
                callback.onFailure(snoStr, HwMCommonDefines.ERROR_PARAM_INVALID, "query history messages's count must larger than 0 and less than 200");
            return snoStr;
        }

        QueryRoamingMsg queryRoamingMsg = new QueryRoamingMsg();
        // A positive groupId wins; otherwise the joined meeting group is used; otherwise the
        // non-positive value is sent as it is.
        if(groupId>0)
        {
            queryRoamingMsg.groupId = groupId;
        }
        else if(meetingGroupInfo !=null)
        {
            queryRoamingMsg.groupId = meetingGroupInfo.groupId;
        }
        else
        {
            queryRoamingMsg.groupId = groupId;
        }
        // a channel reported through hwMReportChannelInfo is queried with the RTM message API
        if(activeChannelInfo.joinedChannelId != groupId) {
            // The routing check above compares the caller's raw groupId, not the resolved one,
            // with the active channel; with no active channel (id 0), a groupId of 0 therefore
            // takes the RTM branch.
            queryRoamingMsg.msgId = msgId;
            queryRoamingMsg.msgCount = count;
            // Narrowed to a byte, so only its low eight bits reach the server.
            queryRoamingMsg.queryDirection = (byte) queryDirection;

            String jsonStr = new Gson().toJson(queryRoamingMsg);
            long sno = mProxy.sendMessage(jsonStr, QueryRoamingMsg.MSGCODE, timeout, callback);
            // A non-positive sno is reported as a network failure, but the returned string is
            // still that sno, for example "0" or "-1".
            if (sno <= 0) {
                if (callback != null)
                    callback.onFailure(snoStr, HwMCommonDefines.ERROR_NETWORK_INVALID, "query history messages send failed");
            }

            return String.valueOf(sno);
        }else {
            Logger.info(TAG,"RTM hwMQueryHistoryMessages groupId :"+ groupId);
            // Returned, and passed as the success token, only when direction 0 is answered locally
            // below.
            String strNo = HwMCommonUtils.generateSendMessageId(mUserInfo.getUserAccount());
            // Direction 0 is answered at once with an empty QueryRoamingMsgAck and no request is
            // sent; any other direction queries RTM starting after msgId.
            if(queryDirection ==0)
            {
                if (callback != null)
                    callback.onSuccess(strNo, new QueryRoamingMsgAck());
                return strNo;
            }
            // Wraps the caller's callback: failures are forwarded, but success is not; non-empty
            // results are pushed to the proxy's listener on the message thread through
            // onReceiveRtmMessage.
            HwMResultCallback<QueryChannelRtmMessageAck> rtmCallback = new HwMResultCallback<QueryChannelRtmMessageAck>() {
                @Override
                public void onSuccess(String sno, final QueryChannelRtmMessageAck queryChannelRtmMsgAck) {
                    Logger.debug(TAG, "QueryChannelRtmMessage " + sno +
                            " handle successfully, get " + queryChannelRtmMsgAck.msgTotlCount +
                            " messages, maxMsgID=" + queryChannelRtmMsgAck.maxMsgId +
                            ", minMsgID=" + queryChannelRtmMsgAck.minMsgId);
                    if (queryChannelRtmMsgAck.rtmMessages != null && queryChannelRtmMsgAck.rtmMessages.size() > 0) {
                        ThreadManager.getInstance().addMessageThread(new Runnable() {
                            @Override
                            public void run() {
                                // lastMessageId only ever moves forward.
                                if (queryChannelRtmMsgAck.maxMsgId > lastMessageId) {
                                    lastMessageId = queryChannelRtmMsgAck.maxMsgId;
                                }

                                HwMListener listener = mProxy.getHwMListener();
                                if (listener != null) {
                                    listener.onReceiveRtmMessage(queryChannelRtmMsgAck);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String sno, int errid, String desc) {
                    if (callback != null)
                        callback.onFailure(sno, errid, desc);
                    Logger.error(TAG, "Query RTM history messages failed, sno:" + sno + ",error:" + errid + "," + desc);
                }
            };

            // Starts one past the given id with an end id of 0; for msgId 100 the request asks for
            // start 101 and end 0.
            return hwMQueryChannelRtmMessage(queryRoamingMsg.groupId, msgId+1, 0, QUERY_RTM_MSG_TIMEOUT, rtmCallback);
        }
    }

    // query rtm history info
    public String hwMQueryChannelRtmMessage(long channelId, long startMsgId, long endMsgId, long timeout,
                                            final HwMResultCallback<QueryChannelRtmMessageAck> callback) {
        // Validated in order: login status 6, non-negative ids, then a usable channel (positive
        // channelId or a joined meeting group). Each rejection calls onFailure with sno "-1" and
        // returns "-1"; otherwise the proxy sno is returned as a string, and a non-positive one is
        // also reported as a network failure.
        String snoStr = "-1";
        if (loginStatus != 6) { Logger.error(TAG, "login first");
            if (callback != null) { callback.onFailure(snoStr, HwMCommonDefines.ERROR_NOT_LOGIN, "query channel messages，need login first"); }
            return snoStr;
        }
        if ((startMsgId < 0) || (endMsgId < 0)) {
            Logger.error(TAG, "hwMQueryChannelRtmMessage startMsgId or endMsgId cannot be negative.");
            if (callback != null)
                callback.onFailure(snoStr, HwMCommonDefines.ERROR_PARAM_INVALID, "hwMQueryChannelRtmMessage startMsgId or endMsgId cannot be negative.");
            return snoStr;
        }

        if((channelId <=0)&&(meetingGroupInfo==null))
        {
            Logger.error(TAG, "hwMQueryChannelRtmMessage groupId is invalid.");
            if (callback != null)
                callback.onFailure(snoStr, HwMCommonDefines.ERROR_PARAM_INVALID, "hwMQueryChannelRtmMessage groupId is invalid.");
            return snoStr;
        }
        Logger.debug(TAG, "QueryChannelRtmMessage startMsgId=" + startMsgId + ", endMsgId=" + endMsgId);
        QueryChannelRtmMessage queryRoamingMsg = new QueryChannelRtmMessage();
        // A positive channelId wins, else the meeting group's id; the check above guarantees one
        // of them exists.
        if(channelId>0)
        {
            queryRoamingMsg.channelId = channelId;
        }
        else if(meetingGroupInfo!=null)
        {
            queryRoamingMsg.channelId = meetingGroupInfo.groupId;
        }

        queryRoamingMsg.startMsgId = startMsgId;
        queryRoamingMsg.endMsgId = endMsgId;
        String jsonStr = new Gson().toJson(queryRoamingMsg);
        long sno = mProxy.sendMessage(jsonStr, QueryChannelRtmMessage.MSGCODE, timeout, callback);
        if (sno <= 0)
        {
            if (callback != null)
                callback.onFailure(snoStr, HwMCommonDefines.ERROR_NETWORK_INVALID, "query history messages send failed");
        }
        return String.valueOf(sno);
    }

    /**
     * Content type 0 is plain text; the emoji and meme variants below send the URL with types 22
     * and 21, the same three types hwMPrivateSendRtmMessage accepts on its ChannelRTM path.
     */
    public ChatMessageDataModel hwMSendTxtMessage(long groupId, String msgContent, long timeout, boolean isP2P, List<String> targetAccounts, HwMResultCallback<GroupChatAck> callback) {
        return SendMessage(groupId, msgContent, (byte) 0, timeout, isP2P, targetAccounts, callback);
    }

    public ChatMessageDataModel hwMSendEmoji(long groupId, String emojiUrl, long timeout, boolean isP2P, List<String> targetAccounts, HwMResultCallback<GroupChatAck> callback) {
        return SendMessage(groupId, emojiUrl, (byte) 22, timeout, isP2P, targetAccounts, callback);
    }

    public ChatMessageDataModel hwMSendMeme(long groupId, String emojiUrl, long timeout, boolean isP2P, List<String> targetAccounts, HwMResultCallback<GroupChatAck> callback) {
        return SendMessage(groupId, emojiUrl, (byte) 21, timeout, isP2P, targetAccounts, callback);
    }

    /**
     * Routes by comparing the raw groupId with the active RTM channel: other ids use the group
     * chat protocol, the active channel an RTM channel message whose result is converted to a
     * ChatMessageDataModel so both paths return the same type.
     */
    private ChatMessageDataModel SendMessage(long groupId, String msgContent, byte contentType, long timeout, boolean isP2P, List<String> targetAccounts, HwMResultCallback<GroupChatAck> callback) {
        if(activeChannelInfo.joinedChannelId !=groupId){
            Logger.debug(TAG,"hwMSendTxtMessage groupId :"+ groupId);
            return hwMSendGroupTxtMessage(groupId, msgContent, contentType, timeout, isP2P, targetAccounts, callback);
        }
        // send RTM message
        RtmMessage rtmMsg = new RtmMessage();
        // msgType 1 is the channel type hwMPrivateSendRtmMessage requires; 0 is rejected there.
        rtmMsg.msgType = 1;
        if(groupId>0){
            rtmMsg.channelId = groupId;
        } else if(meetingGroupInfo !=null){
            rtmMsg.channelId = meetingGroupInfo.groupId;
        } else {
            rtmMsg.channelId = groupId;
        }
        rtmMsg.contentType = contentType;
        rtmMsg.textContent = msgContent;
        // Private delivery travels as string options: "1" plus the comma-joined account list, so
        // accounts a and b become "a,b"; hwMRtmMessageToChatInfo splits it back on commas.
        // targetAccounts must be non-null when isP2P is true.
        rtmMsg.messageOptions.put("isPrivate",(isP2P?"1":"0"));
        if (isP2P) {
            rtmMsg.messageOptions.put("privateAccounts", TextUtils.join(",", targetAccounts));
        }

        // deliverMode 0, as for hwMSendRtmMessage; hwMPushRtmMessage and raw messages use 1.
        RtmMessageDataModel rtmMsgData= hwMPrivateSendRtmMessage(rtmMsg,timeout, (byte) 0,callback);
        return rtmMsgDataToChatMsgData(rtmMsgData, isP2P, targetAccounts);
    }

    /**
     * Builds a GroupChat mirror of an RTM send so callers of the text APIs see the same shape as
     * on the group path. Send times are taken now, not from the original send, and the sno is
     * whatever the RTM path stored, "-1" when the message was rejected or cached.
     */
    private ChatMessageDataModel rtmMsgDataToChatMsgData(RtmMessageDataModel rtmMsgData , boolean isP2P , List<String> targetAccounts){
        ChatMessageDataModel chatMsgData = new ChatMessageDataModel();
        chatMsgData.setSno(rtmMsgData.getSno());
        GroupChat groupChat =new GroupChat();
        groupChat.clientMsgId = rtmMsgData.getClientMsgId();
        groupChat.chatInfo =new ChatInfo();
        groupChat.chatInfo.userAccount = mUserInfo.getUserAccount();
        groupChat.chatInfo.chatType = (short)rtmMsgData.getRtmMessage().msgType;
        groupChat.chatInfo.groupId = rtmMsgData.getRtmMessage().channelId;
        groupChat.chatInfo.chatContentType = (short)rtmMsgData.getRtmMessage().contentType;
        groupChat.chatInfo.appId = mUserInfo.getApplicationId();
        groupChat.chatInfo.clientSendTime = System.currentTimeMillis();
        groupChat.chatInfo.content = rtmMsgData.getRtmMessage().textContent;
        groupChat.chatInfo.senderName =mDisplayName;
        groupChat.chatInfo.senderNativeName = mDisplayName;
        if (isP2P) {
            groupChat.chatInfo.isPrivateChat = 1;
            groupChat.chatInfo.chatPrivateInfo =new ChatPrivateInfo();
            groupChat.chatInfo.chatPrivateInfo.PrivateAccounts = new ArrayList<String>(targetAccounts);
        }
        // msgExt is built by concatenation with the value inserted unquoted, so a device type of
        // "3" gives {"senderDeviceType":3}.
        if(rtmMsgData.getRtmMessage().messageOptions.get("senderDeviceType")!=null)
        {
            groupChat.chatInfo.msgExt = "{\"senderDeviceType\":"+rtmMsgData.getRtmMessage().messageOptions.get("senderDeviceType")+"}";
        }
        groupChat.chatInfo.isMeetingMsg =1;
        groupChat.isOnlyPc = 0;
        groupChat.clientSendTime = System.currentTimeMillis();
        chatMsgData.setGroupChat(groupChat);
        return chatMsgData;
    }

    /**
     * Builds the group chat frame and then, depending on login status and the proxy's sno, sends
     * it, caches it for resend after login, or fails it. The returned model always carries the new
     * clientMsgId, which callers need to match the later ack or to resend.
     */
    private ChatMessageDataModel hwMSendGroupTxtMessage(long groupId, String msgContent, byte contentType, long timeout, boolean isP2P, List<String> targetAccounts, HwMResultCallback<GroupChatAck> callback) {
        Logger.debug("send msg:" + msgContent);
        ChatMessageDataModel chatMessageDataModel = new ChatMessageDataModel();

        GroupChat groupChat = new GroupChat();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.userAccount = mUserInfo.getUserAccount();
        chatInfo.chatType = 1;
        if(groupId>0)
        {
            chatInfo.groupId = groupId;
        }
        else if(meetingGroupInfo!=null)
        {
            chatInfo.groupId = meetingGroupInfo.groupId;
        }
        else
        {
            chatInfo.groupId = groupId;
        }
        chatInfo.chatContentType = contentType;
        chatInfo.appId = mUserInfo.getApplicationId();
        chatInfo.clientSendTime = System.currentTimeMillis();
        // Text is wrapped in the XML envelope from composeIdeoContent; the RTM path sends text
        // unwrapped.
        chatInfo.content = composeIdeoContent(msgContent);
        chatInfo.senderName = mDisplayName;
        chatInfo.senderNativeName = mDisplayName;
        if (isP2P) {
            chatInfo.isPrivateChat = 1;
            chatInfo.chatPrivateInfo = new ChatPrivateInfo();
            // Collections.copy needs a destination at least as long as the source, so the list is
            // pre-filled with nulls of the same size before copying.
            ArrayList<String> tmpArrayList = new ArrayList<String>(Arrays.asList(new String[targetAccounts.size()]));
            Collections.copy(tmpArrayList, targetAccounts);
            chatInfo.chatPrivateInfo.PrivateAccounts = tmpArrayList;
        }
        chatInfo.isMeetingMsg = 1;
        groupChat.chatInfo = chatInfo;
        groupChat.clientMsgId = HwMCommonUtils.generateSendMessageId(mUserInfo.getUserAccount());
        groupChat.isOnlyPc = 0;
        groupChat.clientSendTime = System.currentTimeMillis();
        // Same unquoted concatenation as in rtmMsgDataToChatMsgData.
        chatInfo.msgExt = "{\"senderDeviceType\":" + String.valueOf(mUserInfo.getDeviceType()) + "}";
        chatMessageDataModel.setGroupChat(groupChat);
        chatMessageDataModel.setClientMsgId(groupChat.clientMsgId);
        // Logged-in (6) and logged-out (7) states go to the proxy; every other state, such as
        // connecting or relogging in, caches the message and returns with no sno set.
        if (loginStatus != 6 && loginStatus != 7) {
            Logger.error(TAG, "wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel, callback);
            insertMessageToCacheList(cacheMessageDataModel);
            return chatMessageDataModel;
        }

        // HTML escaping is disabled so the XML markup in content keeps its literal angle brackets
        // and ampersands in the JSON instead of Gson's default unicode escapes.
        String jsonStr = new GsonBuilder().disableHtmlEscaping().create().toJson(groupChat);
        long sno = mProxy.sendMessage(jsonStr, GroupChat.MSGCODE, timeout, callback);
        chatMessageDataModel.setSno(String.valueOf(sno));

        // -1 is cached for resend after relogin; 0 fails at once with ERROR_NOT_LOGIN and sno "0";
        // a positive sno is recorded so its ack can be matched to this clientMsgId.
        if (sno == -1) {
            Logger.error(TAG, "send return sno -1,wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel, callback);
            insertMessageToCacheList(cacheMessageDataModel);
        }
        else if(sno == 0)
        {
            Logger.error(TAG,"send return sno 0, handle is error");
            if(callback!=null)
            {
                callback.onFailure("0",HwMCommonDefines.ERROR_NOT_LOGIN,"handle is error");
            }
        }
        else
        {
            mGroupChatSendMap.put(String.valueOf(sno),groupChat.clientMsgId);

        }
        return chatMessageDataModel;
    }

    /**
     * Values at or below 30000 ms fall back to 60000 ms; for example 30000 becomes 60000, while
     * 45000 is kept. It affects only cache timers armed after the change.
     */
    public void hwMSetWaitResendTime(long waitResendTime){
        if(waitResendTime<=MIM_WAIT_RESEND_TIME)
        {
            Logger.warn(TAG,"setmWaitResendTime time is to small, reset to 30 second");
            mWaitResendTime = DEFAULT_WAIT_RESEND_TIME;
        }
        else
        {
            mWaitResendTime = waitResendTime;
        }
    }

    // report Active Channel info
    public String hwMReportChannelInfo(long channelID, final long timeout, final ChannelAction action, final HwMResultCallback<ReportJoinedChannelAck> callback) {
        // Reports joining or leaving an RTM channel; only a successful ack changes
        // activeChannelInfo, which then decides routing for sends and queries with that id. A
        // non-positive id returns "-1" without calling the callback. When not logged in the report
        // is stored in failedChannelInfo and not retried here.
        Logger.debug(TAG,"ReportSelfChannelInfo channelID = " +  channelID+ ", action = " + action);
        if(channelID<=0){
            Logger.error(TAG,"ReportSelfChannelInfo invalid param");
            return "-1";
        }
        final ReportJoinedChannel reportJoinedChannel =new ReportJoinedChannel();
        reportJoinedChannel.joinedChannelId = channelID;
        reportJoinedChannel.action = action.getId();

        if (loginStatus != 6) {
            Logger.error(TAG,"ReportSelfChannelInfo failed, login first");
            if (callback != null)
                callback.onFailure("-1", HwMCommonDefines.ERROR_NOT_LOGIN, "ReportSelfChannelInfo failed，need login first");
            isReportChannelInfoSuccess = false;
            failedChannelInfo = reportJoinedChannel;
            return "-1";
        }

        // Each new report restores the full retry budget.
        reportChannelRetryCount = REPORT_CHANNEL_RETRY_COUNT;

        HwMResultCallback<ReportJoinedChannelAck> newCallback = new HwMResultCallback<ReportJoinedChannelAck>() {
            @Override
            public void onSuccess(String sno, ReportJoinedChannelAck queryChannelRtmMsgAck) {

                // A successful JOIN makes this channel active; any other action clears the active
                // channel, whatever channel it names.
                if( action == ChannelAction.JOIN_CHANNEL){
                    activeChannelInfo.joinedChannelId = reportJoinedChannel.joinedChannelId;
                }else {
                    activeChannelInfo.joinedChannelId = 0;
                }
                isReportChannelInfoSuccess = true;
                failedChannelInfo.joinedChannelId = 0;

                if (callback != null) {
                    callback.onSuccess(sno, queryChannelRtmMsgAck);
                }
            }

            @Override
            public void onFailure(String sno, int errid, String desc) {
                Logger.error(TAG, "Report ChannelInfo failed try later,sno:" + sno + " error:" + errid + "," + desc);
                isReportChannelInfoSuccess = false;
                failedChannelInfo = reportJoinedChannel;
                if (callback != null) {
                    callback.onFailure(sno, errid, desc);
                }
                // Only JOIN failures are retried; a failed leave leaves activeChannelInfo
                // unchanged.
                if( action == ChannelAction.JOIN_CHANNEL){
                    retryReportChannel(failedChannelInfo, timeout);
                }
            }
        };

        // The message code comes from activeChannelInfo, a ReportJoinedChannel like the payload. A
        // non-positive sno only reaches the caller's callback, so no retry starts from it.
        long sno = mProxy.sendMessage(new Gson().toJson(reportJoinedChannel), activeChannelInfo.getMsgCode(), timeout, newCallback);
        if (sno <= 0) {
            if (callback != null) {
                callback.onFailure("-1", HwMCommonDefines.ERROR_NETWORK_INVALID, "reportChannelInfo send failed");
            }
        }

        return String.valueOf(sno);
    }

    /**
     * Does nothing once the client is not logged in or the budget is spent. Each attempt sleeps
     * one second on a pool thread before sending; with the budget of 10, a JOIN that keeps failing
     * is sent eleven times in all and the log numbers the retries 1 to 10.
     */
    private void retryReportChannel(final ReportJoinedChannel reportJoinedChannel, final long timeout) {
        if (loginStatus != 6) {
            return;
        }
        if (reportChannelRetryCount > 0) {
            reportChannelRetryCount--;
            Logger.info(TAG, "retryReportChannel time = " +
                    (REPORT_CHANNEL_RETRY_COUNT - reportChannelRetryCount));
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Logger.error(TAG,"thread sleep exception " + e.toString());
                    }
                    hwmPrivateReportChannel(reportJoinedChannel, timeout);
                }
            });
        }
    }

    /**
     * Resends a stored report without the caller's callback. Success always marks the channel
     * active, since only JOIN reports reach here; failure loops back into retryReportChannel,
     * while a non-positive sno only logs and ends the chain.
     */
    private void hwmPrivateReportChannel(final ReportJoinedChannel reportJoinedChannel, final long timeout) {
        HwMResultCallback<ReportJoinedChannelAck> newCallback = new HwMResultCallback<ReportJoinedChannelAck>() {
            @Override
            public void onSuccess(String sno, ReportJoinedChannelAck queryChannelRtmMsgAck) {
                activeChannelInfo.joinedChannelId = reportJoinedChannel.joinedChannelId;

                isReportChannelInfoSuccess = true;
                failedChannelInfo.joinedChannelId = 0;

            }

            @Override
            public void onFailure(String sno, int errid, String desc) {
                Logger.error(TAG, "Report ChannelInfo failed try later,sno:" + sno + " error:" + errid + "," + desc);
                isReportChannelInfoSuccess = false;
                failedChannelInfo = reportJoinedChannel;

                retryReportChannel(failedChannelInfo, timeout);
            }
        };

        long sno = mProxy.sendMessage(new Gson().toJson(reportJoinedChannel), activeChannelInfo.getMsgCode(), timeout, newCallback);
        if (sno <= 0) {
            Logger.error(TAG,"Report ChannelInfo failed try later,sno:" + sno);
        }
    }

    /**
     * Sends binary data as an RTM control message (contentType 20) with deliverMode 1. It needs a
     * positive groupid or a joined meeting group and a non-null payload; on rejection the returned
     * model has message code -1.
     */
    public RtmMessageDataModel hwMSendRtmRawMessage(long groupid, byte[] rawMessage, long timeout, boolean isP2P, List<String> targetAccounts, HwMResultCallback<GroupChatAck> callback) {
        if (((groupid <= 0)&&(meetingGroupInfo==null)) || (rawMessage == null))  {
            Logger.error(TAG,"RawMessage param is illegal");
            RtmMessageDataModel rtmMsgData= new RtmMessageDataModel();
            rtmMsgData.setMsgCode(-1);
            if (callback != null) {
                callback.onFailure("-1", HwMCommonDefines.ERROR_RTM_ILLEGAL_PARAM, "RawMessage param is illegal");
            }
            return rtmMsgData;
        }

        if (rawMessage.length > MAX_RTMMSG_LENGTH) {
            Logger.error(TAG,"RawMessage length more than 33554432");
            RtmMessageDataModel rtmMsgData= new RtmMessageDataModel();
            rtmMsgData.setMsgCode(-1);
            if (callback != null){
                callback.onFailure("-1", HwMCommonDefines.ERROR_RTM_RAW_SIZE_EXCEED_LIMIT, "RawMessage length more than 33554432");
            }
            return rtmMsgData;
        }

        RtmMessage rtmMsg = new RtmMessage();
        rtmMsg.msgType = 1;
        if(groupid>0){
            rtmMsg.channelId = groupid;
        } else if(meetingGroupInfo!=null){
            rtmMsg.channelId = meetingGroupInfo.groupId;
        } else {
            rtmMsg.channelId = groupid;
        }
        rtmMsg.contentType = 20;
        // Copied, so changes the caller makes to the array after the call do not alter the queued
        // message.
        rtmMsg.rawContent = Arrays.copyOf(rawMessage, rawMessage.length);
        rtmMsg.messageOptions.put("isPrivate",(isP2P?"1":"0"));
        if (isP2P) {
            rtmMsg.messageOptions.put("privateAccounts", TextUtils.join(",", targetAccounts));
        }

        return hwMPrivateSendRtmMessage(rtmMsg, timeout, (byte) 1, callback);
    }

    /**
     * deliverMode 0; hwMPushRtmMessage below differs only in using 1.
     */
    public RtmMessageDataModel hwMSendRtmMessage(RtmMessage msgContent, long timeout, HwMResultCallback<GroupChatAck> callback) {
        return hwMPrivateSendRtmMessage(msgContent, timeout, (byte) 0, callback);
    }

    public RtmMessageDataModel hwMPushRtmMessage(RtmMessage msgContent, long timeout, HwMResultCallback<GroupChatAck> callback) {
        return hwMPrivateSendRtmMessage(msgContent, timeout, (byte) 1, callback);
    }

    /**
     * Shared RTM send. All three checks run and the last failing one decides the reported code;
     * msgType 0 on a channel that is not active reports 3002, not 1502. The caller's RtmMessage is
     * modified in place with sender and option defaults, and every return before the send leaves
     * sno "-1" in the returned model.
     */
    private RtmMessageDataModel hwMPrivateSendRtmMessage(RtmMessage msgContent, long timeout, byte deliverMode, HwMResultCallback<GroupChatAck> callback) {
        Logger.debug("send RTM msg groupid:" + msgContent.channelId);

        RtmMessageDataModel rtmMsgData = new RtmMessageDataModel(msgContent, "-1");
        // check parameters
        int errorCode =0;
        String strErrorMsg ="";
        if (msgContent.msgType == 0) {
            Logger.error(TAG, "unsupport P2P msgType");
            errorCode = 1502;
            strErrorMsg = "unsupport P2P msgType";
        }
        if ((msgContent.msgType == 1) && msgContent.channelId <= 0) {
            Logger.error(TAG, "RTM channel msg must have valid channel id");
            errorCode = 1502;
            strErrorMsg = "RTM channel msg must have valid channel id";
        }

        // Compares the id actually set on the message, after any meeting-group fallback done by
        // the caller, with the channel made active by a successful JOIN.
        if( activeChannelInfo.joinedChannelId != msgContent.channelId){
            Logger.error(TAG, "Send RTM channel msg must ReportJoinedChannel first");
            errorCode = 3002;
            strErrorMsg = "Send RTM channel msg must ReportJoinedChannel first";
        }

        if(errorCode!=0) {
            if (callback != null) {
                callback.onFailure("-1", errorCode , strErrorMsg);
            }
            return rtmMsgData;
        }

        // fill sender

        if (TextUtils.isEmpty(msgContent.sender)) {
            // Fills only a missing sender, so a caller-set value is kept.
            msgContent.sender = mUserInfo.getUserAccount();
        }
        // fill mDisplayName as client needs it
        if(TextUtils.isEmpty(msgContent.messageOptions.get(KEY_SENDER_NAME)))
        {
            // Both name keys are set together, and only when the sender name is missing; a
            // caller-set KEY_SENDER_NAME leaves KEY_SENDER_NATIVE_NAME as the caller left it.
            msgContent.messageOptions.put(KEY_SENDER_NAME,mDisplayName);
            msgContent.messageOptions.put(KEY_SENDER_NATIVE_NAME,mDisplayName);
        }
        if(TextUtils.isEmpty(msgContent.messageOptions.get("senderDeviceType"))){
            msgContent.messageOptions.put("senderDeviceType",String.valueOf(mUserInfo.getDeviceType()));
        }

        String jsonStr;
        // Text, meme and emoji (0, 21, 22) go out as ChannelRTM with enableHistoricalMessage set
        // to 1; raw content (20) goes as ChannelControlRTM whose byte arrays are written as Base64
        // through the adapter; other types fail with ERROR_MSGSERV_PARAM_INVALID.
        switch (msgContent.contentType){
            case 0:
            case 21:
            case 22:
                ChannelRTM channelRTM= new ChannelRTM();
                channelRTM.clientMsgId = HwMCommonUtils.generateSendMessageId(mUserInfo.getUserAccount());
                channelRTM.rtmMessage =msgContent;
                channelRTM.enableHistoricalMessage = 1;

                rtmMsgData.setMsgCode(channelRTM.getMsgCode());
                rtmMsgData.setClientMsgId(channelRTM.clientMsgId);
                // add deliverMode
                channelRTM.deliverMode = deliverMode;
                rtmMsgData.setDeliverMode(deliverMode);

                jsonStr = new GsonBuilder().disableHtmlEscaping().create().toJson(channelRTM);
                break;
            case 20:
                ChannelControlRTM channelCtlRTM = new ChannelControlRTM();
                channelCtlRTM.clientMsgId = HwMCommonUtils.generateSendMessageId(mUserInfo.getUserAccount());
                channelCtlRTM.rtmControlMessage =msgContent;

                rtmMsgData.setMsgCode(channelCtlRTM.getMsgCode());
                rtmMsgData.setClientMsgId(channelCtlRTM.clientMsgId);
                jsonStr = new GsonBuilder().disableHtmlEscaping()
                        .registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
                        .create()
                        .toJson(channelCtlRTM);
                break;
            default:
                Logger.error(TAG,"\"unsupport message contentType");
                if (callback != null) {
                    callback.onFailure("-1", HwMCommonDefines.ERROR_MSGSERV_PARAM_INVALID, "unsupport message contentType");
                }
                return rtmMsgData;
        }
      
        // The frame is prepared before this check so a cached model already has its message code
        // and clientMsgId; sendCacheMessage later rebuilds the JSON with buildJson.
        if(loginStatus!=6 && loginStatus!=7){
            Logger.error(TAG, "wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(rtmMsgData, callback);
            insertMessageToCacheList(cacheMessageDataModel);
            return rtmMsgData;
        }
  
        // Handled like the group path: -1 caches, 0 fails with sno "0", a positive sno is recorded
        // for ack matching.
        long sno = mProxy.sendMessage(jsonStr, rtmMsgData.getMsgCode(), timeout, callback);
        rtmMsgData.setSno(String.valueOf(sno));
        if (sno == -1)  {
            Logger.error(TAG,"send Rtm message return sno -1, retry after reconnect");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(rtmMsgData, callback);
            insertMessageToCacheList(cacheMessageDataModel);
        }else if(sno == 0) {
            Logger.error(TAG,"send return sno 0, handle is error");
            if(callback!=null) {
                callback.onFailure("0",HwMCommonDefines.ERROR_NOT_LOGIN,"handle is error");
            }
        }else  {
            mGroupChatSendMap.put(String.valueOf(sno),rtmMsgData.getClientMsgId());
        }
        return rtmMsgData;
    }

    /**
     * Drops, with a log, entries without a clientMsgId, since that id is what their failure
     * callbacks report. Before the deadline, the first insertion arms the one-shot timer and later
     * ones share it, so with 60000 ms a message cached 50 s after the first waits only about 10 s
     * more.
     */
    private void insertMessageToCacheList(final HwMCacheMessageDataModel cacheMessageDataModel) {
        if (cacheMessageDataModel == null || cacheMessageDataModel.getChatMessageDataModel() == null
            || TextUtils.isEmpty(cacheMessageDataModel.getChatMessageDataModel().getClientMsgId())) {
            Logger.error(TAG, "insert message to cacheList failed,paramter is empty");
            return;
        }
        if (!isWaitLoginOverTime) {
            if (mCacheSendTimer == null) {
                synchronized (mCacheLock) {
                    mCacheSendTimer = new TimerUtil("im_cache_resend_timer");
                }
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        ThreadManager.getInstance().addMessageThread(new Runnable() {
                            @Override
                            public void run() {
                                makeAllCacheSendMessageTimeout();
                            }
                        });
                    }
                };
                mCacheSendTimer.schedule(task, mWaitResendTime);
            }
            safeAddCacheMessage(cacheMessageDataModel);
        } else {
            Logger.error(TAG, "wait relogin timeout,return error!");
            // After the deadline, failure is reported from a pool thread after a 100 ms sleep,
            // with the clientMsgId in place of an sno.
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                    if (cacheMessageDataModel.getCallback() != null) {
                        cacheMessageDataModel.getCallback().onFailure(cacheMessageDataModel.getChatMessageDataModel().getClientMsgId(), HwMCommonDefines.ERROR_NOT_LOGIN, "send message failed,network is error or login status error");
                    }
                }
            });
        }
    }


    /**
     * Runs on the message thread when the cache timer fires: under the lock it sets
     * isWaitLoginOverTime, takes all cached entries and stops the timer, then calls each failure
     * callback outside the lock with ERROR_REQUEST_TIMEOUT.
     */
    private void makeAllCacheSendMessageTimeout() {
        List<HwMCacheMessageDataModel> tempList = new ArrayList<>();
        Logger.info(TAG, "wait login status timeout,clear all cache send message:" + mCacheChatMsgList.size());
        synchronized (mCacheLock) {
            isWaitLoginOverTime = true;
            tempList.addAll(mCacheChatMsgList);
            mCacheChatMsgList.clear();
            stopCacheSendTimer();
        }

        for (HwMCacheMessageDataModel tmpCacheModel : tempList) {
            if (tmpCacheModel.getCallback() != null) {
                tmpCacheModel.getCallback().onFailure(tmpCacheModel.getChatMessageDataModel().getClientMsgId(), HwMCommonDefines.ERROR_REQUEST_TIMEOUT, "send message failed,timeout wait for login");
            }
        }
    }

    /**
     * Rechecks the deadline flag under the lock, so a message that races with the timeout is
     * dropped without a callback.
     */
    private void safeAddCacheMessage(HwMCacheMessageDataModel cacheMessageDataModel) {
        synchronized (mCacheLock) {
            if (TextUtils.isEmpty(cacheMessageDataModel.getChatMessageDataModel().getClientMsgId())) {
                Logger.error(TAG, "insert cacheMessageDataModel's clientMsgId is empty");
                return;
            }
            if (!isWaitLoginOverTime) {
                mCacheChatMsgList.add(cacheMessageDataModel);
            }
        }
    }

    /**
     * Called from a pool thread after each successful login. It clears the deadline flag even when
     * nothing was cached, then sends each taken entry outside the lock with a 10 s timeout and a
     * 100 ms pause between sends.
     */
    private void resendCacheMessage() {
        List<HwMCacheMessageDataModel> tempList = new ArrayList<>();
        synchronized (mCacheLock) {
            if (mCacheChatMsgList.size() > 0) {
                tempList.addAll(mCacheChatMsgList);
                mCacheChatMsgList.clear();
                stopCacheSendTimer();
            }
            isWaitLoginOverTime = false;
        }

        for (HwMCacheMessageDataModel tmpCacheModel : tempList) {
            sendCacheMessage(tmpCacheModel, 10000);
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Purges cancelled tasks, cancels the timer and nulls it; a cancelled java.util.Timer cannot
     * schedule again, so the next cached message arms a fresh one.
     */
    private void stopCacheSendTimer() {
        if (mCacheSendTimer != null) {
            mCacheSendTimer.purge();
            mCacheSendTimer.cancel();
            mCacheSendTimer = null;
        }
    }

    /**
     * Resets both message id trackers and discards cached messages without invoking their
     * callbacks.
     */
    public void clearAllMessage() {
        clearLastMessageId();
        synchronized (mCacheLock) {
            if (mCacheChatMsgList.size() > 0) {
                mCacheChatMsgList.clear();
                stopCacheSendTimer();
            }

            isWaitLoginOverTime = false;
        }
    }

    /**
     * Resends a text message as a non-private message.
     */
    @Deprecated
    public ChatMessageDataModel hwMReSendTxtMessage(long groupId, String msgContent, String clientMsgId, long timeout, HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, msgContent, (byte) 0, clientMsgId, timeout, false, Collections.<String>emptyList(), callback);
    }

    public ChatMessageDataModel hwMReSendTxtMessageWithP2PParam(long groupId, String msgContent, String clientMsgId, boolean isP2P, List<String> targetAccounts, long timeout, HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, msgContent, (byte) 0, clientMsgId, timeout, isP2P, targetAccounts, callback);
    }

    public ChatMessageDataModel hwMReSendEmoji(long groupId, String emojiUrl, String clientMsgId, boolean isP2P, List<String> targetAccounts, long timeout, HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, emojiUrl, (byte) 22, clientMsgId, timeout, isP2P, targetAccounts, callback);
    }

    public ChatMessageDataModel hwMReSendMeme(long groupId, String emojiUrl, String clientMsgId, boolean isP2P, List<String> targetAccounts, long timeout, HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, emojiUrl, (byte) 21, clientMsgId, timeout, isP2P, targetAccounts, callback);
    }



    /**
     * Resends with the caller's existing clientMsgId instead of a new one. The RTM branch always
     * overwrites sender, names, privacy and device type, then returns a ChatMessageDataModel built
     * with no private recipients even when isP2P is true.
     */
    private ChatMessageDataModel hwMReSendMessage(long groupId, String msgContent, byte contentType, String clientMsgId, long timeout, boolean isP2P, List<String> targetAccounts, HwMResultCallback<GroupChatAck> callback) {
        if (activeChannelInfo.joinedChannelId != groupId) {
            return hwMReSendGroupTxtMessage(groupId, msgContent, contentType, clientMsgId, timeout, isP2P, targetAccounts, callback);
        } else {
            //rtm
            RtmMessage rtmMsg = new RtmMessage();
            rtmMsg.msgType = 1;

            rtmMsg.sender = mUserInfo.getUserAccount();
            // fill mDisplayName as client needs it
            rtmMsg.messageOptions.put(KEY_SENDER_NAME,mDisplayName);
            rtmMsg.messageOptions.put(KEY_SENDER_NATIVE_NAME,mDisplayName);
            rtmMsg.messageOptions.put("isPrivate",(isP2P?"1":"0"));
            if (isP2P) {
                rtmMsg.messageOptions.put("privateAccounts", TextUtils.join(",", targetAccounts));
            }
            rtmMsg.messageOptions.put("senderDeviceType",String.valueOf(mUserInfo.getDeviceType()));

            if(groupId>0) {
                rtmMsg.channelId = groupId;
            } else if(meetingGroupInfo !=null){
                rtmMsg.channelId = meetingGroupInfo.groupId;
            } else {
                rtmMsg.channelId = groupId;
            }
            rtmMsg.contentType = contentType;
            rtmMsg.textContent = msgContent;

            RtmMessageDataModel rtmMsgData = new RtmMessageDataModel(rtmMsg, "-1");

            // The ChannelRTM frame is built here without setting deliverMode and without going
            // through hwMPrivateSendRtmMessage, so the active-channel and content-type checks
            // there are not applied.
            ChannelRTM channelRTM = new ChannelRTM();
            channelRTM.clientMsgId = clientMsgId;
            channelRTM.rtmMessage = rtmMsg;
            channelRTM.enableHistoricalMessage = 1;


            rtmMsgData.setMsgCode(channelRTM.getMsgCode());
            rtmMsgData.setClientMsgId(channelRTM.clientMsgId);
            String jsonStr = new GsonBuilder().disableHtmlEscaping().create().toJson(channelRTM);
            if(loginStatus!=6 && loginStatus!=7){
                Logger.error(TAG, "wait for relogin");
                HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(rtmMsgData, callback);
                insertMessageToCacheList(cacheMessageDataModel);
                // Cached RTM resends still return the converted chat model, with sno "-1".
                return rtmMsgDataToChatMsgData(rtmMsgData, false, Collections.<String>emptyList());
            }

            long sno = mProxy.sendMessage(jsonStr, rtmMsgData.getMsgCode(), timeout, callback);
            rtmMsgData.setSno(String.valueOf(sno));
            if (sno == -1) {
                Logger.error(TAG, "send return sno -1");
                HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(rtmMsgData, callback);
                insertMessageToCacheList(cacheMessageDataModel);
            }else if(sno == 0) {
                Logger.error(TAG,"send return sno 0, handle is error");
                if(callback!=null)
                {
                    callback.onFailure("0",HwMCommonDefines.ERROR_NOT_LOGIN,"handle is error");
                }
            } else  {
                mGroupChatSendMap.put(String.valueOf(sno),rtmMsgData.getClientMsgId());
            }
            return rtmMsgDataToChatMsgData(rtmMsgData, false, Collections.<String>emptyList());
        }
    }


    /**
     * Same frame layout and send handling as hwMSendGroupTxtMessage, but keeps the caller's
     * clientMsgId.
     */
    private ChatMessageDataModel hwMReSendGroupTxtMessage(long groupId, String msgContent, byte contentType, String clientMsgId, long timeout, boolean isP2P, List<String> targetAccounts, HwMResultCallback<GroupChatAck> callback) {
        ChatMessageDataModel chatMessageDataModel = new ChatMessageDataModel();

        GroupChat groupChat =new GroupChat();
        ChatInfo chatInfo =new ChatInfo();
        chatInfo.userAccount = mUserInfo.getUserAccount();
        chatInfo.chatType = 1;
        if(groupId>0){
            chatInfo.groupId = groupId;
        } else if(meetingGroupInfo!=null) {
            chatInfo.groupId = meetingGroupInfo.groupId;
        } else {
            chatInfo.groupId = groupId;
        }
        chatInfo.chatContentType = contentType;
        chatInfo.appId = mUserInfo.getApplicationId();
        chatInfo.clientSendTime = System.currentTimeMillis();
        chatInfo.content = composeIdeoContent(msgContent);
        chatInfo.senderName =mDisplayName;
        chatInfo.senderNativeName = mDisplayName;
        chatInfo.isMeetingMsg = 1;
        chatInfo.msgExt = "{\"senderDeviceType\":" + String.valueOf(mUserInfo.getDeviceType()) + "}";

        groupChat.chatInfo =chatInfo;
        groupChat.clientMsgId = clientMsgId;
        groupChat.isOnlyPc = 0;
        groupChat.clientSendTime = System.currentTimeMillis();
        if (isP2P) {
            chatInfo.isPrivateChat = 1;
            chatInfo.chatPrivateInfo =new ChatPrivateInfo();
            ArrayList<String> tmpArrayList = new ArrayList<String>(Arrays.asList(new String[targetAccounts.size()]));
            Collections.copy(tmpArrayList,targetAccounts);
            chatInfo.chatPrivateInfo.PrivateAccounts = tmpArrayList;
        }
        chatMessageDataModel.setGroupChat(groupChat);
        chatMessageDataModel.setClientMsgId(groupChat.clientMsgId);
        if(loginStatus!=6 && loginStatus!=7){
            Logger.error(TAG, "wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel, callback);
            insertMessageToCacheList(cacheMessageDataModel);
            return chatMessageDataModel;
        }
        String jsonStr = new GsonBuilder().disableHtmlEscaping().create().toJson(groupChat);
        long sno = mProxy.sendMessage(jsonStr, GroupChat.MSGCODE, timeout, callback);
        chatMessageDataModel.setSno(String.valueOf(sno));
        if (sno == -1) {
            Logger.error(TAG, "send return sno -1,wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel, callback);
            insertMessageToCacheList(cacheMessageDataModel);
        } else if(sno == 0) {
            Logger.error(TAG,"send return sno 0, handle is error");
            if(callback!=null) {
                callback.onFailure("0",HwMCommonDefines.ERROR_NOT_LOGIN,"handle is error");
            }
        }else {
            mGroupChatSendMap.put(String.valueOf(sno),groupChat.clientMsgId);
        }
        return chatMessageDataModel;
    }

    /**
     * Replays one cached entry: the model rebuilds its own JSON and message code, so chat, RTM and
     * query models share this path. A non-positive sno fails the entry on the message thread with
     * ERROR_REQUEST_TIMEOUT; entries are not cached again.
     */
    private void sendCacheMessage(final HwMCacheMessageDataModel cacheMessageDataModel, long timeout) {
        if (cacheMessageDataModel.getChatMessageDataModel() == null) {
            Logger.error(TAG, "Resend cache message return sno -1");
            return;
        }

        String jsonStr = cacheMessageDataModel.getChatMessageDataModel().buildJson();
        long sno = mProxy.sendMessage(jsonStr, cacheMessageDataModel.getChatMessageDataModel().getMsgCode(), timeout, cacheMessageDataModel.getCallback());
        if (sno <= 0) {
            if (cacheMessageDataModel.getCallback() != null) {
                ThreadManager.getInstance().addMessageThread(new Runnable() {
                    @Override
                    public void run() {
                        cacheMessageDataModel.getCallback().onFailure(cacheMessageDataModel.getChatMessageDataModel().getClientMsgId(), HwMCommonDefines.ERROR_REQUEST_TIMEOUT, "Resend cache msg failed");
                    }
                });
            }
        }else{
            mGroupChatSendMap.put(String.valueOf(sno),cacheMessageDataModel.getChatMessageDataModel().getClientMsgId());
        }
    }

    /**
     * Raw state value from 0 to 7, as listed on the loginStatus field.
     */
    public int currentLoginStatus() {
        return loginStatus;
    }

    /**
     * Affects only messages built after the change.
     */
    public void modifyDisplayName(String displayName) {
        if (TextUtils.isEmpty(displayName)) {
            Logger.error(TAG, "displayName is empty");
            return;
        }

        if ((displayName != null) && !displayName.equals(mDisplayName)) {
            mDisplayName = displayName;
        }
    }

    /**
     * Stores the new token in the current user info; when not logged in and a server was ever set,
     * hwMReLogin starts with a fresh retry budget, which it refuses only after an explicit logout
     * (status 7).
     */
    public void refreshLoginToken(String loginToken) {
        if (TextUtils.isEmpty(loginToken)) {
            Logger.error(TAG, "loginToken is empty");
            return;
        }
        if (mUserInfo != null) {
            mUserInfo.setLoginToken(loginToken);
            Logger.info(TAG, "refresh loginToken");
            if ((loginStatus != 6) && (mServerInfo != null)) {
                Logger.info(TAG, "current is not login success, try relogin");
                hwMReLogin();
            }
        } else {
            Logger.error(TAG, "never login success, please use function:hwMLoginMsgServer");
        }
    }

    /**
     * Does nothing without prior server info or when the name is unchanged, treating two empty
     * values as equal. Otherwise it stores the new name and restarts the session: a queued
     * disconnect followed by a full login with a 20 s timeout using the stored server info, user
     * info and callback.
     */
    public void refreshSniServiceName(String sniServiceName) {
        if (mServerInfo != null) {
            String oldSniServiceName = mServerInfo.getSniServerName();
            if (TextUtils.isEmpty(oldSniServiceName) && TextUtils.isEmpty(sniServiceName)) {
                Logger.error(TAG, "sni marker is not changed,return");
                return;
            }
            else if (!TextUtils.isEmpty(oldSniServiceName) && !TextUtils.isEmpty(sniServiceName) && oldSniServiceName.equals(sniServiceName)) {
                Logger.error(TAG, "sni marker is not changed,return");
                return;
            }
            mServerInfo.setSniServerName(sniServiceName);
            Logger.info(TAG, "refresh sniServiceName");
            if (mUserInfo != null) {
                Logger.info(TAG, "current is not login success, try relogin");
                hwMLogoutMsgServer();
                hwMLoginMsgServer(mServerInfo, mUserInfo, 20000, mLoginCallBack);
            }
        }
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    /**
     * Resetting queryRtmMessasgeID to 0 makes the next refresh notify query from message id 0.
     */
    private void clearLastMessageId() {
        lastMessageId = 0;
        queryRtmMessasgeID = 0;
    }

    /**
     * Entry point for relogin from callers and timers: refuses after logout (7) or before any
     * login, and restores the full retry budget before starting.
     */
    public void hwMReLogin() {
        if ((loginStatus == 7) || (mServerInfo == null)) {
            Logger.error(TAG, "current loginStatus is logout,or never logined");
            return;
        }
        Logger.info(TAG, "start hwMRelogin,reset reTryTime:" + totReTryTimes);
        reTryTimes = totReTryTimes;

        hwMPrivateReLogin();
    }

    /**
     * Queues the relogin on the single thread and sleeps there for the delay first; callers in
     * this class pass 50 ms.
     */
    private void hwMDelayRelogin(final long delayTime) {
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "hwMDelayRelogin start");
                try {
                    if (delayTime > 0) {
                        Thread.sleep(delayTime);
                    }
                } catch (Exception e) {
                }
                hwMReLogin();
            }
        });
    }

    /**
     * Relogin without resetting the retry budget, so retries use it too. It fails fast when there
     * is no network, then on the single thread skips if a connect is in progress, sets status 2,
     * stops heartbeats and asks the proxy to reconnect; success chains into hwMReconnectLogin.
     */
    private void hwMPrivateReLogin() {
        Logger.info(TAG, "hwMPrivateReLogin start");
        if ((mServerInfo == null) || (mUserInfo == null)) {
            Logger.error(TAG, "never logined,no need relogin");
            return;
        }

        int netWorkState = HwMCommonUtils.getNetWorkState(ctx);
        if (netWorkState == 0) {
            Logger.error(TAG,"current net status:0,no need relogin");
            if (mLoginCallBack != null) {
                mLoginCallBack.onReLoginFail(HwMCommonDefines.ERROR_NETWORK_INVALID,"relogin failed,current network is invalid");
            }
            return;
        }

        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                if ((loginStatus == 1) || (loginStatus == 2)) {
                    Logger.error(TAG, "current loginstatus is connecting,return");
                    return;
                }

                loginStatus = 2;
                stopHeartBeatTimer();
                // The channel report has to be repeated after the link comes back;
                // hwMReconnectLogin does so for the active channel.
                isReportChannelInfoSuccess = false;

                hwMReConnect(new HwMListener() {
                    @Override
                    public void onConnectSuccess() {
                        // Only a status still at 2 goes on to log in, and only with a stored
                        // token; if another path changed the status meanwhile, the socket is left
                        // connected at status 3 without a login.
                        int tmpLoginStatus = loginStatus;
                        loginStatus = 3;
                        if (tmpLoginStatus == 2) {
                            Logger.info(TAG, "hwMReConnect reconnect success");
                            loginStatus = 3;
                            if ((mUserInfo != null) && !TextUtils.isEmpty(mUserInfo.getLoginToken())) {
                                hwMReconnectLogin();
                            }
                        }
                    }

                    @Override
                    public void onConnectError(int errid, String desc) {
                        Logger.info(TAG, "hwMPrivateReLogin onConnectError:" + desc + ". current login status:" + loginStatus);
                        int netstatus = HwMCommonUtils.getNetWorkState(ctx);
                        // Only the reconnect attempt that set status 2 handles its failure here:
                        // status becomes 0, a cancel ends quietly, and with no network it either
                        // waits for the receiver or reports onReLoginFail.
                        if (loginStatus == 2) {
                            Logger.info(TAG, "hwMPrivateReLogin reconnect failed:" + desc);
                            loginStatus = 0;
                            if (errid == HwMCommonDefines.ERROR_REQUEST_CANCEL) {
                                Logger.error(TAG, "connect cancelled,loginStatus:" + loginStatus);
                                return;
                            }
                            if (netstatus == 0) {
                                if ((receiver != null) && mAutoReconnect) {
                                    Logger.info(TAG, "network is error,wait network restore");
                                } else {
                                    if (mLoginCallBack != null) {
                                        mLoginCallBack.onReLoginFail(errid, desc);
                                    }
                                }
                                return;
                            }
                            // -1 means retry without limit
                            if ((reTryTimes > 0) || (reTryTimes == -1)) {
                                // Retries after one second, spending one attempt each time: with
                                // reTryTimes 3 the reconnect runs three more times and the fourth
                                // failure reports onReLoginFail; -1 retries without end.
                                Logger.error(TAG, "connect error:" + desc + ",try again," + reTryTimes);
                                ThreadManager.getInstance().addToSingleThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                        }

                                        if(reTryTimes>0) {
                                            reTryTimes--;
                                        }
                                        hwMPrivateReLogin();
                                    }
                                });
                            } else {
                                Logger.info(TAG, "hwMPrivateReLogin retryTimes is 0,callback error");
                                loginStatus = 0;
                                if (mLoginCallBack != null) {
                                    mLoginCallBack.onReLoginFail(errid, desc);
                                }
                            }
                        } else if (loginStatus == 6) {
                            // Status 6 here means a login already completed on this link, which
                            // then dropped; handled like the same case in hwMLoginMsgServer, with
                            // a relogin after 50 ms when a network exists.
                            loginStatus = 0;
                            if (netstatus == 0) {
                                if ((receiver != null) && mAutoReconnect) {
                                    Logger.info(TAG, "network is error,wait network restore");
                                } else {
                                    if (mLoginCallBack != null) {
                                        mLoginCallBack.onReLoginFail(errid, desc);
                                    }
                                }
                            } else {
                                hwMDelayRelogin(50);
                            }

                        } else {
                            // Any other status reports the failure as a login error.
                            loginStatus = 0;
                            if (mLoginCallBack != null) {
                                mLoginCallBack.onLoginError(errid, desc);
                            }
                        }
                    }

                    @Override
                    public void onReceiveTextMessage(ChatInfo chatInfo) {
                        if (mLoginCallBack != null) {
                            mLoginCallBack.onReceiveTextMessage(chatInfo);
                        }
                    }

                    @Override
                    public void onReceiveKickoutNotify(DeviceInfo operateDevice, long optTime, int kickoutCause) {
                        if (mLoginCallBack != null) {
                            mLoginCallBack.onReceiveKickoutNotify(operateDevice, optTime, kickoutCause);
                        }
                    }

                    @Override
                    public void onReceiveRtmMessage(QueryChannelRtmMessageAck rtmMsgack) {
                        if (mLoginCallBack != null) {
                            mLoginCallBack.onReceiveRtmMessage(rtmMsgack);
                        }
                    }

                    @Override
                    public void onReceiveRtmNotify(ChannelRtmRefreshNotify rtmNotifyMsg) {

                    }
                });
            }
        });
    }

    /**
     * Runs asynchronously through the single-thread queue. It stops heartbeats and the socket,
     * marks status 7, forgets the active channel and unregisters the network receiver; cached
     * messages and failedChannelInfo are kept.
     */
    private void hwMDisConnect() {
        Logger.info(TAG, "hwMDisConnect start");
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                // Only logged; the disconnect proceeds even while a connect is in flight.
                if ((loginStatus == 1) || (loginStatus == 2)) {
                    Logger.error(TAG, "exec disconnect when connecting!");
                }

                stopHeartBeatTimer();

                checkHeartBeat = false;
                //socket断开连接
                mProxy.stopProxy();

                loginStatus = 7;
                isReportChannelInfoSuccess = false;
                activeChannelInfo.joinedChannelId = 0;
                if (receiver != null) {
                    if (ctx != null){
                        Logger.info(TAG, "stop network detection");
                        ctx.unregisterReceiver(receiver);
                        receiver = null;
                        isFirstNetChange = true;
                    }
                }
            }
        });
    }

    /**
     * Delegates the reconnect to the proxy, which reports the outcome to the given listener.
     */
    private void hwMReConnect(HwMListener listener) {
        Logger.info(TAG, "start reconnect");
        mProxy.reconnectProxy(listener);
        Logger.info(TAG, "exec reconnect finish");
    }

    /**
     * First login after a socket connect, run on the single thread. Rejects a missing token and a
     * login already in progress (status 4). A successful ack sets status 6, notifies, resends
     * cached messages and registers the network receiver once; handleReceiveMsg starts the
     * heartbeat for the same ack.
     */
    private void hwMLogin(final HwMUserInfo loginInfo, final long timeout) {
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                if ((loginInfo == null) || TextUtils.isEmpty(loginInfo.getLoginToken())) {
                    Logger.error(TAG, "loginInfo is empty or loginToken is empty");
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onLoginError(HwMCommonDefines.ERROR_PARAM_INVALID, "param is invalid");
                    }
                    return;
                }

                if (loginStatus == 4) {
                    Logger.error(TAG, "current login status is logining!");
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onLoginError(HwMCommonDefines.ERROR_ALREADY_LOGIN, "current login status is logining!");
                    }
                    return;
                }

                // Status 5 means hwMReconnectLogin is waiting for its reply; zeroing the shared
                // budget it consults stops that path from retrying.
                if (loginStatus == 5) {
                    reTryTimes = 0;
                }

                loginStatus = 4;

                // Stored as a copy, so later changes to the caller's object do not reach relogin
                // frames.
                mUserInfo = new HwMUserInfo(loginInfo);
                UserLogin userLogin = new UserLogin();
                userLogin.userAccount = mUserInfo.getUserAccount();
                userLogin.clientType = mUserInfo.getDeviceType();
                userLogin.appId = mUserInfo.getApplicationId();
                userLogin.loginAddr = "";
                userLogin.token = mUserInfo.getLoginToken();
                userLogin.deviceId = mUserInfo.getDeviceId();
                userLogin.language = mUserInfo.getLanguage();
                userLogin.deviceName = mUserInfo.getDeviceName();
                // Same fixed extension JSON as the reconnect login.
                userLogin.loginExtData = createLoginExtDataJsonString();

                String jsonStr = new Gson().toJson(userLogin);
                Logger.debug(TAG, "login json:\n" + jsonStr);
                long sno = mProxy.sendMessage(jsonStr, UserLogin.MSGCODE, timeout, new HwMResultCallback<UserLoginAck>() {
                    @Override
                    public void onSuccess(String sno, UserLoginAck loginAck) {
                        // Status 6 is set before the callback so code run from onLoginSuccess can
                        // already send.
                        loginStatus = 6;
                        if (mLoginCallBack != null) {
                            mLoginCallBack.onLoginSuccess();
                        }

                        ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                            @Override
                            public void run() {
                                resendCacheMessage();
                            }
                        });
                        // The receiver stays registered until hwMDisConnect clears it, so later
                        // logins do not register a second one.
                        if ((receiver == null) && mAutoReconnect) {
                            //register net state listener
                            Logger.info(TAG, "login success, register net state listener!");
                            registerNetStateListener();
                        }
                    }

                    @Override
                    public void onFailure(String sno, int errid, String desc) {
                        loginStatus = 0;
                        if (mLoginCallBack != null) {
                            mLoginCallBack.onLoginError(errid, desc);
                        }
                    }
                });

                // A non-positive sno fails the login immediately with ERROR_NETWORK_INVALID and
                // resets the status to idle.
                if (sno <= 0) {
                    loginStatus = 0;
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onLoginError(HwMCommonDefines.ERROR_NETWORK_INVALID, "network is error,please retry!");
                    }
                }
            }
        });
    }

    /**
     * Sends a UserLogout frame without waiting for its reply, then resets heartbeat and channel
     * state and sets status 7 at once; refuses unless logged in.
     */
    private void hwMLogout(final long timeout,final HwMResultCallback<UserLogoutAck> callback) {
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                if (loginStatus != 6)
                {
                    Logger.error(TAG,"current login status not login success!");
                    if (callback != null)
                        callback.onFailure("-1", HwMCommonDefines.ERROR_NOT_LOGIN, "current login status is not login success!");
                    return;
                }

                UserLogout logout = new UserLogout();
                String jsonStr = new Gson().toJson(logout);
                mProxy.sendMessage(jsonStr, UserLogout.MSGCODE, timeout, callback);

                stopHeartBeatTimer();
                checkHeartBeat = false;
                isReportChannelInfoSuccess = false;
                activeChannelInfo.joinedChannelId = 0;
                failedChannelInfo.joinedChannelId = 0;

                loginStatus = 7;
            }
        });
    }

    /**
     * Wraps text in the XML envelope the group protocol carries. Text containing any of < > & ' or
     * a double quote is entity-escaped and placed in a CDATA section, so a<b becomes
     * <![CDATA[a&lt;b]]>. Other text is appended as it is, and a null content is written by
     * StringBuilder as the four letters null.
     */
    private String composeIdeoContent(String content) {
        StringBuilder value = new StringBuilder();
        value.append("<r>");
        value.append("<n>");
        value.append("</n>");
        value.append("<g>0</g>");
        value.append("<c>"); //content

        StringBuilder imbody = new StringBuilder();
        imbody.append("<imbody><imagelist></imagelist><content>");

        StringBuilder contentBuilder = new StringBuilder();

        if (content != null && (content.contains("<") || content.contains(">")
            || content.contains("&") || content.contains("'") || content.contains("\""))) {
            // The ampersand is replaced first, so the entities added by the later replacements are
            // not escaped a second time.
            String s = content.replace("&","&amp;")
                .replace("<","&lt;")
                .replace(">","&gt;")
                .replace("\"","&quot;")
                .replace("'","&apos;");

            contentBuilder.append("<![CDATA[").append(s).append("]]>");
        } else {
            contentBuilder.append(content);
        }
        imbody.append(contentBuilder);
        imbody.append("</content><html></html></imbody>");
        value.append(imbody.toString());

        value.append("</c>");
        value.append("</r>");
        return value.toString();
    }

    /**
     * Registers only on Build.VERSION_CODES.N or later with auto reconnect on; on older versions
     * receiver stays null, so a dropped link without network reports onReLoginFail instead of
     * waiting.
     */
    private void registerNetStateListener()
    {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && mAutoReconnect)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            receiver = new HwMNetBroadcastReceiver();
            receiver.setListener(new HwMNetBroadcastReceiver.HwMNetChangeListener() {
                @Override
                public void onChangeListener(int status) {
                    Logger.info(TAG,"net changed, status:"+status+",loginStatus:"+loginStatus);
                    // A positive status after the first callback starts the delayed relogin, but
                    // only when the client is idle (status 0); any non-positive status, and the
                    // first callback, just clear isFirstNetChange.
                    if (status > 0 && !isFirstNetChange) {
                        if(loginStatus ==0 )
                        {
                            // resume
                            createNetDelayTimer();
                        }
                    }else {
                        isFirstNetChange = false;
                    }
                }
            });

            ctx.registerReceiver(receiver, filter);
        }
    }

    /**
     * Debounces network recovery: one timer fires after five seconds, rechecks that the status is
     * still 0 and then calls hwMReLogin; while one is pending, further calls only log.
     */
    private void createNetDelayTimer(){
        if (netDelayTimer  == null){
            netDelayTimer = new Timer();
            TimerTask task = new TimerTask(){
                @Override
                public void run() {
                    if (loginStatus == 0) {
                        hwMReLogin();
                    }else {
                        Logger.info(TAG,"do not relogin,loginStatus:"+loginStatus);
                    }
                    // Cleared inside the task so a later recovery can arm a new timer.
                    netDelayTimer = null;
                }
            };
            netDelayTimer.schedule(task,5000);
        }else{
            Logger.warn(TAG,"netResume timer is already start");
        }
    }
    /**
     * Login frame sent after a successful reconnect, under status 5 and with a fixed 10 s timeout.
     * On success it re-reports the active channel before signalling relogin success, then resends
     * the cache. Failures retry after one second within reTryTimes, except cancels, which are
     * ignored, and an invalid token, which is reported at once.
     */
    private void hwMReconnectLogin()
    {
        Logger.info(TAG,"hwMReconnectLogin start");
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                loginStatus = 5;

                UserLogin relogin = new UserLogin();
                relogin.userAccount = mUserInfo.getUserAccount();
                relogin.clientType = mUserInfo.getDeviceType();
                relogin.appId = mUserInfo.getApplicationId();
                relogin.loginAddr = "";
                relogin.token = mUserInfo.getLoginToken();
                relogin.deviceId = mUserInfo.getDeviceId();
                relogin.language = mUserInfo.getLanguage();
                relogin.deviceName = mUserInfo.getDeviceName();
                relogin.loginExtData = createLoginExtDataJsonString();

                String jsonStr = new Gson().toJson(relogin);
                long sno = mProxy.sendMessage(jsonStr, UserLogin.MSGCODE, 10000, new HwMResultCallback<UserLoginAck>() {
                    @Override
                    public void onSuccess(String sno, UserLoginAck loginAck) {
                        Logger.info(TAG,"hwMReconnectLogin relogin success");
                        // The status before this ack tells who is waiting: 4 means hwMLogin took
                        // over and expects onLoginSuccess, 5 means this reconnect path and
                        // onReLoginSuccess.
                        final int tmpLoginStatus = loginStatus;
                        loginStatus = 6;
                        if (tmpLoginStatus == 4) {
                            if (mLoginCallBack != null) {
                                mLoginCallBack.onLoginSuccess();
                            }
                        }
                        // hwMDisConnect clears the active channel, so only a link that dropped
                        // while in a channel re-reports here; the report runs after status 6 is
                        // set, which hwMReportChannelInfo requires. onReLoginSuccess fires whether
                        // the report succeeds or fails.
                        if(0L!= activeChannelInfo.joinedChannelId){
                            hwMReportChannelInfo(activeChannelInfo.joinedChannelId, 5000, ChannelAction.JOIN_CHANNEL, new HwMResultCallback<ReportJoinedChannelAck>() {
                                @Override
                                public void onSuccess(String sno, ReportJoinedChannelAck ackInfo) {
                                    if (tmpLoginStatus == 5) {
                                        //reconnect login and channel report success
                                        if (mLoginCallBack != null) {
                                            mLoginCallBack.onReLoginSuccess(lastMessageId);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String sno, int errid, String desc) {
                                    if (tmpLoginStatus == 5) {
                                        //reconnect login success, but the channel report failed
                                        if (mLoginCallBack != null) {
                                            mLoginCallBack.onReLoginSuccess(lastMessageId);
                                        }
                                    }
                                }
                            });
                        }else {
                            if (tmpLoginStatus == 5) {
                                //reconnect login success
                                if (mLoginCallBack != null) {
                                    mLoginCallBack.onReLoginSuccess(lastMessageId);
                                }
                            }
                        }

                        ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                            @Override
                            public void run() {
                                resendCacheMessage();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String sno, int errid, String desc) {
                        // A cancel stops here without touching the status or the retry budget.
                        if (errid == HwMCommonDefines.ERROR_REQUEST_CANCEL) {
                            Logger.error(TAG, "user cancel,current loginStatus:" + loginStatus);
                            return;
                        }

                        if (loginStatus == 5) {
                            Logger.error(TAG, "relogin failed");
                            // An invalid token is reported at once and restores the full budget
                            // for the next hwMReLogin.
                            if (errid == HwMCommonDefines.ERROR_LOGINSERV_TOKEN_INVALID) {
                                reTryTimes = totReTryTimes;
                                loginStatus = 0;
                                if (mLoginCallBack != null) {
                                    mLoginCallBack.onReLoginFail(errid, desc);
                                }
                                return;
                            }

                            Logger.error(TAG, "login error:" + desc + ",try again," + reTryTimes);
                            // Same one-second retry scheme as the reconnect, but resending only
                            // the login frame on the socket already open.
                            if ((reTryTimes > 0) || (reTryTimes == -1)) {
                                ThreadManager.getInstance().addToSingleThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                        }

                                        if(reTryTimes>0) {
                                            reTryTimes--;
                                        }
                                        hwMReconnectLogin();
                                    }
                                });
                            } else {
                                loginStatus = 0;
                                if (mLoginCallBack != null) {
                                    mLoginCallBack.onReLoginFail(errid, desc);
                                }
                            }

                        } else {
                            // With any status other than 5 the failure goes to onLoginError.
                            if (mLoginCallBack != null) {
                                mLoginCallBack.onLoginError(errid, desc);
                            }
                        }
                    }
                });

                // A -1 sno means the socket could not take the frame, so the whole reconnect
                // restarts through hwMPrivateReLogin; the status is still 5, which passes its
                // in-progress check.
                if (sno == -1) {
                    if ((reTryTimes > 0) || (reTryTimes == -1)) {
                        if(reTryTimes>0) {
                            reTryTimes--;
                        }
                        Logger.error(TAG, "send relogin message fail,try reconnect again");
                        hwMPrivateReLogin();
                    } else {
                        loginStatus = 0;
                        if (mLoginCallBack != null) {
                            mLoginCallBack.onReLoginFail(HwMCommonDefines.ERROR_NETWORK_INVALID, "socket error,send relogin message fail");
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a heartbeat every max(intervals, 10000) ms, first after one second, so a 5000 ms
     * request becomes 10000. handleReceiveMsg starts it with 60000 and a 10 s reply timeout after
     * each successful login ack.
     */
    private void startHeartBeatTimer(long intervals, final long timeout) {
        long period = intervals;
        if (intervals < 10000) {
            period = 10000;
        }

        // Raw type; its only action is to start the probe heartbeat on the first failure.
        final HwMResultCallback heartBasetCallback = new HwMResultCallback<UserHeartBeatAck>() {
            @Override
            public void onSuccess(String sno, UserHeartBeatAck heartBeatAck) {
            }

            @Override
            public void onFailure(String sno, int errid, String desc) {
                Logger.error(TAG,"send heartBeat fail:" + desc);
                // Cancelled requests are ignored.
                if (errid == HwMCommonDefines.ERROR_REQUEST_CANCEL) {
                    Logger.info(TAG, "send heartbeat canceled by sytstem,do noting");
                    return;
                }

                if (!checkHeartBeat) {
                    checkHeartBeat = true;
                    sendCheckHeartBeat(timeout);
                    Logger.error(TAG,"start check heartbeat");
                }
            }
        };

        stopHeartBeatTimer();
        heartBeatTimer = new Timer();
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                int netWorkState = HwMCommonUtils.getNetWorkState(ctx);
                // Without network the tick is skipped entirely, so no probe or relogin starts from
                // here.
                if (netWorkState == 0) {
                    Logger.error(TAG,"network is invalid, stop send heartbeat");
                    return;
                }

                UserHeartBeat userHeartBeat = new UserHeartBeat();
                String jsonStr = new Gson().toJson(userHeartBeat);
                long sno = mProxy.sendMessage(jsonStr, UserHeartBeat.MSGCODE, timeout, heartBasetCallback);
                if (sno <= 0) {
                    Logger.error(TAG,"send heartbeat failed");
                    if (!checkHeartBeat) {
                        checkHeartBeat = true;
                        sendCheckHeartBeat(timeout);
                        Logger.error(TAG,"start check heartbeat");
                    }
                }
            }
        };
        heartBeatTimer.schedule(task, 1000, period);
    }

    /**
     * Cancels and nulls the timer; a cancelled Timer cannot be reused, so startHeartBeatTimer
     * always creates a new one.
     */
    private void stopHeartBeatTimer() {
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
            heartBeatTimer = null;
        }
    }

    /**
     * One extra heartbeat that decides whether the link is dead: success just clears
     * checkHeartBeat; a failure that is not a cancel and not during a reconnect queues a relogin
     * after 50 ms when a network exists. If the frame cannot even be sent, hwMReLogin runs
     * directly.
     */
    private void sendCheckHeartBeat(final long timeout){
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                UserHeartBeat userHeartBeat = new UserHeartBeat();
                String jsonStr = new Gson().toJson(userHeartBeat);
                long sno = mProxy.sendMessage(jsonStr, UserHeartBeat.MSGCODE, timeout, new HwMResultCallback<UserHeartBeatAck> () {
                    @Override
                    public void onSuccess(String sno, UserHeartBeatAck heartBeatAck) {
                        Logger.info(TAG,"check heartbeat success");
                        checkHeartBeat = false;
                    }

                    @Override
                    public void onFailure(String sno, int errid, String desc) {
                        Logger.error(TAG,"send check heartBeat fail:" + desc);
                        checkHeartBeat = false;

                        if (errid == HwMCommonDefines.ERROR_REQUEST_CANCEL) {
                            Logger.info(TAG, "check heartbeat canceled,do noting");
                            return;
                        }
                        // Status 2 means a reconnect is already running.
                        if (loginStatus == 2) {
                            Logger.error(TAG, "current loginstatus is connecting,return");
                            return;
                        }

                        int netStatus = HwMCommonUtils.getNetWorkState(ctx);
                        Logger.error(TAG,"check heartbeat failed,net status:" + netStatus);

                        if (netStatus != 0) {
                            hwMDelayRelogin(50);
                        }
                    }
                });
                if(sno <= 0){
                    int netStatus = HwMCommonUtils.getNetWorkState(ctx);
                    Logger.error(TAG,"send check heartbeat failed,net status:" + netStatus);

                    checkHeartBeat = false;
                    if (netStatus != 0) {
                        hwMReLogin();
                    }
                }
            }
        });
    }

    /**
     * Builds {"NotifyProtocolType":{...},"isAffirm":true} with every listed key mapped to "1";
     * both login paths send this string. A JSONException is only logged and the partly built
     * object is returned.
     */
    private String createLoginExtDataJsonString(){
        JSONObject loginExtData = new JSONObject();
        JSONObject context = new JSONObject();
        try {
            context.put("0x111C", "1");
            context.put("0x111E", "1");
            context.put("0x1120", "1");
            context.put("0x1204", "1");
            context.put("0x1322", "1");
            context.put("0x1338", "1");
            context.put("0x1340", "1");
            context.put("0x1346", "1");
            context.put("0x135C", "1");
            context.put("0x135D", "1");
            context.put("0x1360", "1");
            context.put("0x140E", "1");
            context.put("0x150E", "1");
            context.put("0x1512", "1");
            context.put("0x151A", "1");
            context.put("0x151B", "1");

            loginExtData.put("NotifyProtocolType", context);
            loginExtData.put("isAffirm", true);

        } catch (JSONException e) {
            Logger.error(TAG, "error:" + e.toString());
        }

        return loginExtData.toString();
    }


    /**
     * The first resolution for a domain runs synchronously and stores a non-empty result; later
     * calls keep the cached address and refresh it on a pool thread unless a refresh is already
     * running. A failed refresh keeps the old address.
     */
    private void resolveDomain(final String domain){
        if(!mHostHashMap.containsKey(domain))
        {
            String hostIpAddr = getIpAddressByDomain(domain);
            if (!TextUtils.isEmpty(hostIpAddr)) {
                Logger.info(TAG, "add msg server's ip address");
                mHostHashMap.put(domain,hostIpAddr);
            }
        }
        else
        {
            if(isResolvingDomain){
                Logger.info(TAG, "isResolving Domain ipaddress");
            }
            else{
                Logger.info(TAG, "resolve domain's ip address in background");
                ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        isResolvingDomain = true;
                        String hostIpAddr = getIpAddressByDomain(domain);
                        if (!TextUtils.isEmpty(hostIpAddr)) {
                            Logger.info(TAG, "update msg server's ip address");
                            String oldHostIpAddr = mHostHashMap.get(domain);
                            if(!TextUtils.isEmpty(oldHostIpAddr) && !oldHostIpAddr.equals(hostIpAddr))
                            {
                                Logger.warn(TAG,"get new domain ip is different with old");
                                Logger.debug(TAG, "new ipAddress:"+hostIpAddr+", old ipaddress:"+oldHostIpAddr);
                            }
                            mHostHashMap.put(domain,hostIpAddr);
                        }
                        isResolvingDomain = false;
                    }
                });
            }
        }
    }

    /**
     * Returns the first address parserIPAddress yields, or null for an empty domain or no results.
     */
    private String getIpAddressByDomain(String domain){
        String ipAddress = null;
        if (TextUtils.isEmpty(domain))
            return ipAddress;

        String[] ips = HwMCommonUtils.parserIPAddress(domain);
        if(ips.length>0){
            ipAddress = ips[0];
            Logger.debug(TAG, "get domain ip:" + ipAddress + " for: " + domain);
        }

        return ipAddress;
    }




    /**
     * Decodes each frame with clazzMap and updates client state before handing messages on.
     * Notifications (chat, RTM, refresh, kickoff) are dispatched to the HwMListener on other
     * threads and answered with null; replies are returned, RTM acks converted to GroupChatAck.
     * Unknown codes and JSON errors give null.
     */
    @Override
    public BaseMsg handleReceiveMsg(int cmdcode, String jsonMsg, long timMS) {
        Class tmpClass = clazzMap.get(cmdcode);
        if (tmpClass == null) {
            Logger.warn(TAG,"not find class,return,cmdcode:"+cmdcode);
            return null;
        }

        BaseMsg msg = null;
        try {
            // These two types contain RtmMessage objects, whose byte arrays are read with the same
            // Base64 adapter used when sending raw content.
            if (cmdcode == RtmMessageNotify.MSGCODE || cmdcode == QueryChannelRtmMessageAck.MSGCODE) {
                GsonBuilder gsonBuilder = new GsonBuilder()
                        .disableHtmlEscaping()
                        .registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter());
                msg = (BaseMsg) gsonBuilder.create().fromJson(jsonMsg, tmpClass);
            }
            else
            {
                msg = (BaseMsg) new Gson().fromJson(jsonMsg, tmpClass);
            }
        } catch (Exception e1) {
            Logger.error(TAG,"Json to class failed, cmdcode:"+Integer.toHexString(cmdcode));
            return null;
        }

        // A successful login ack starts heartbeats and restores the retry budget; a failed one
        // resets status to 0 and still falls through to be returned.
        if ((cmdcode == UserLoginAck.MSGCODE) && (msg instanceof UserLoginAck)){
            UserLoginAck loginAck = (UserLoginAck)msg;
            if (loginAck.result == 0){
                ThreadManager.getInstance().addToSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        startHeartBeatTimer(60000,10000);
                    }
                });
                reTryTimes = totReTryTimes;
                return loginAck;
            }else {
                loginStatus = 0;
            }
        }
        else if((cmdcode == JoinMeetingGroupAck.MSGCODE)&& (msg instanceof JoinMeetingGroupAck))
        {
            JoinMeetingGroupAck joinMeetingGroupAck = (JoinMeetingGroupAck)msg;
            if (joinMeetingGroupAck.result == 0){
                // Remembered as the fallback group for calls with a non-positive id.
                meetingGroupInfo = ((JoinMeetingGroupAck)msg).groupInfo;
                return joinMeetingGroupAck;
            }
        }
        else if((cmdcode == LeaveGroupAck.MSGCODE)&& (msg instanceof LeaveGroupAck))
        {
            LeaveGroupAck leaveGroupAck = (LeaveGroupAck)msg;
            if (leaveGroupAck.result == 0){
                meetingGroupInfo = null;
                return leaveGroupAck;
            }
        }
        else if((cmdcode == DisbandGroupAck.MSGCODE)&& (msg instanceof DisbandGroupAck))
        {
            DisbandGroupAck disbandGroupAck = (DisbandGroupAck)msg;
            if (disbandGroupAck.result == 0){
                meetingGroupInfo = null;
                return disbandGroupAck;
            }
        }
        else if ((cmdcode == ChatNotify.MSGCODE) && (msg instanceof ChatNotify))
        {
            // Chat notifies with null content are dropped; others advance lastMessageId and go to
            // onReceiveTextMessage on the message thread.
            final ChatNotify chatNotify = (ChatNotify)msg;
            ThreadManager.getInstance().addMessageThread(new Runnable() {
                @Override
                public void run() {
                    if (chatNotify.imChat.content == null) {
                        return;
                    }

                    if(chatNotify.imChat.msgId > lastMessageId){
                        lastMessageId = chatNotify.imChat.msgId;
                    }

                    HwMListener listener = mProxy.getHwMListener();
                    if (listener != null)
                    {
                        listener.onReceiveTextMessage(chatNotify.imChat);
                    }
                }
            });
            return null;
        } else if ((cmdcode == GroupChatAck.MSGCODE) && (msg instanceof GroupChatAck)) {
            GroupChatAck groupChatAck = (GroupChatAck)msg;
            // Only successful acks advance lastMessageId.
            if ((groupChatAck.result == 0)  && (groupChatAck.messageId > lastMessageId)) {
                lastMessageId = groupChatAck.messageId;
            }
            return groupChatAck;
        }
        else if( cmdcode == ChannelControlRTMAck.MSGCODE && msg instanceof ChannelControlRTMAck){
            // RTM acks are converted so callbacks typed GroupChatAck, which every RTM send method
            // takes, receive the type they expect; the ChannelRTM ack below also gets timMS as its
            // server send time.
            return channelControlRTMAckToGroupChatack((ChannelControlRTMAck)msg);
        }
        else if((cmdcode == ChannelRTMAck.MSGCODE)&& (msg instanceof ChannelRTMAck))
        {
            return channelRTMAckToGroupChatack((ChannelRTMAck) msg,timMS);
        }
        else if((cmdcode == RtmMessageNotify.MSGCODE) && (msg instanceof RtmMessageNotify))
        {
            final RtmMessageNotify rtmMsgAck = (RtmMessageNotify)msg;
            // Plain text (contentType 0) in the active channel is converted into a chat notify and
            // delivered through onReceiveTextMessage; anything else, such as an emoji of type 22
            // or a message for another channel, is wrapped as a one-message
            // QueryChannelRtmMessageAck for onReceiveRtmMessage.
            if(rtmMsgAck.rtmMessage.msgType  ==1
                    && rtmMsgAck.rtmMessage.contentType == 0
                    && rtmMsgAck.rtmMessage.channelId > 0
                    && activeChannelInfo.joinedChannelId == rtmMsgAck.rtmMessage.channelId){
                final ChatNotify chatNotify = rtmMessageNotifyToChatNotify(rtmMsgAck);
                ThreadManager.getInstance().addMessageThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chatNotify.imChat.content == null) {
                            return;
                        }
                        if(chatNotify.imChat.msgId > lastMessageId){
                            lastMessageId = chatNotify.imChat.msgId;
                        }
                        HwMListener listener = mProxy.getHwMListener();
                        if (listener != null)
                        {
                            listener.onReceiveTextMessage(chatNotify.imChat);
                        }
                    }
                });
            }else {

                ThreadManager.getInstance().addMessageThread(new Runnable() {
                    @Override
                    public void run() {
                        final QueryChannelRtmMessageAck channelRtmMessageAck = new QueryChannelRtmMessageAck();
                        channelRtmMessageAck.msgTotlCount = 1;
                        channelRtmMessageAck.minMsgId = rtmMsgAck.rtmMessage.msgId;
                        channelRtmMessageAck.maxMsgId = rtmMsgAck.rtmMessage.msgId;
                        channelRtmMessageAck.rtmMessages.add(rtmMsgAck.rtmMessage);

                        if (rtmMsgAck.rtmMessage.msgId > lastMessageId) {
                            lastMessageId = rtmMsgAck.rtmMessage.msgId;
                        }

                        HwMListener listener = mProxy.getHwMListener();
                        if (listener != null) {
                            listener.onReceiveRtmMessage(channelRtmMessageAck);
                        }
                    }
                });
            }
            return null;
        }
        else if((cmdcode == ChannelRtmRefreshNotify.MSGCODE) && (msg instanceof ChannelRtmRefreshNotify))
        {
            final ChannelRtmRefreshNotify rtmNotifyMsg = (ChannelRtmRefreshNotify)msg;
            // Skips notifies already covered by the pull cursor, with negative ids or with invalid
            // channels; a latestMsgId of 0 always passes. With queryRtmMessasgeID 101, a notify
            // for 100 is skipped and one for 105 pulls 101 to 105.
            if (((rtmNotifyMsg.latestMsgId != 0) && (rtmNotifyMsg.latestMsgId <= queryRtmMessasgeID))
                    || (rtmNotifyMsg.latestMsgId < 0) || (rtmNotifyMsg.channelId <= 0)) {
                Logger.info(TAG, "receive unordered notify recordTime: "
                        + rtmNotifyMsg.latestMsgId+" from channel "+rtmNotifyMsg.channelId+", skip query rtm messages.");
                return null;
            }

            ThreadManager.getInstance().addMessageThread(new Runnable() {
                @Override
                public void run() {
                    HwMListener listener = mProxy.getHwMListener();
                    if (listener != null) {
                        listener.onReceiveRtmNotify(rtmNotifyMsg);
                    }
                }
            });
            // The pull is started directly on this thread, while the listener notification above
            // is only queued.
            queryRtmMsgProxy(rtmNotifyMsg, queryRtmMessasgeID, rtmNotifyMsg.latestMsgId, true);
            return null;
        }
        else if ((cmdcode == UserKickoffNotify.MSGCODE) && (msg instanceof UserKickoffNotify))
        {
            final BaseMsg baseMsg = msg;
            // The disconnect is queued and status 7 is set at once, so later sends go to the proxy
            // instead of the cache; the listener is told only when the notify names the operating
            // device.
            ThreadManager.getInstance().addToSingleThread(new Runnable() {
                @Override
                public void run() {
                    UserKickoffNotify kickoffNotify = (UserKickoffNotify)baseMsg;

                    hwMDisConnect();
                    loginStatus = 7;

                    HwMListener listener = mProxy.getHwMListener();
                    if ((listener != null) && (kickoffNotify.operateDevice != null))
                    {
                        Logger.info(TAG,"receive kickoffNotify");
                        listener.onReceiveKickoutNotify(kickoffNotify.operateDevice, kickoffNotify.operateTime, kickoffNotify.kickoutCause);
                    }
                    else
                    {
                        Logger.error(TAG, "kickoffNotify operateDevice is null");
                    }
                }
            });
            return null;
        }
        else if ((cmdcode == QueryRoamingMsgAck.MSGCODE) && (msg instanceof QueryRoamingMsgAck)) {
            Logger.info(TAG,"find QueryRoamingMsgAck message");
            QueryRoamingMsgAck queryRoamingMsgAck = (QueryRoamingMsgAck) msg;
            // A successful history ack advances lastMessageId; a failed one falls through and is
            // returned too.
            if (queryRoamingMsgAck.result == 0) {
                if(queryRoamingMsgAck.maxMsgId > lastMessageId) {
                    lastMessageId = queryRoamingMsgAck.maxMsgId;
                }
                return queryRoamingMsgAck;
            }
        } else if ((cmdcode == QueryChannelRtmMessageAck.MSGCODE) && (msg instanceof QueryChannelRtmMessageAck)) {
            Logger.debug(TAG,"find QueryChannelRtmMessageAck message");
            QueryChannelRtmMessageAck queryRoamingMsgAck = (QueryChannelRtmMessageAck) msg;
            // Only a successful, non-empty pull that is not behind lastMessageId moves the
            // cursors, so maxMsgId 120 gives lastMessageId 120 and next start 121. The ack is
            // returned whatever its result.
            if ((queryRoamingMsgAck.result == 0) && (queryRoamingMsgAck.rtmMessages.size() > 0)
                    && (queryRoamingMsgAck.maxMsgId >= lastMessageId)) {
                lastMessageId = queryRoamingMsgAck.maxMsgId;
                queryRtmMessasgeID = queryRoamingMsgAck.maxMsgId + 1;
                Logger.debug(TAG, "ACK: update lastMessageId to " + queryRtmMessasgeID);
            }
            return queryRoamingMsgAck;
        } else if ((cmdcode == ReportJoinedChannelAck.MSGCODE) && (msg instanceof ReportJoinedChannelAck)) {
            Logger.debug(TAG,"find ReportSelfChannelInfoAck message");
            return msg;
        }

        return msg;
    }
    /**
     * One-shot lookup: the entry is removed, so a second ack with the same sno yields null.
     */
    @Override
    public String findClientMsgIdForGroupChat(String snoStr) {
        if(mGroupChatSendMap.containsKey(snoStr)){
            String clientMsgId = mGroupChatSendMap.get(snoStr);
            mGroupChatSendMap.remove(snoStr);
            return clientMsgId;
        }
        return null;
    }

    /**
     * Pulls start to end for a refresh notify. The model's clientMsgId is channel and latest id
     * joined by a dot, such as "88.105". Success delivers non-empty results and drops the rollback
     * entry; the first failure retries once after 200 ms, and the second rolls queryRtmMessasgeID
     * back and reports onQueryRtmMessageFailed.
     */
    private void queryRtmMsgProxy(final ChannelRtmRefreshNotify rtmNotifyMsg, final long startMsgId, final long endMsgId, final boolean isNeedretry)
    {
        final QueryRtmMsgDataModel queryRtmMsgDataModel = new QueryRtmMsgDataModel();
        QueryChannelRtmMessage queryRoamingMsg = new QueryChannelRtmMessage();
        queryRoamingMsg.channelId = rtmNotifyMsg.channelId;
        queryRoamingMsg.startMsgId = startMsgId;
        queryRoamingMsg.endMsgId = endMsgId;
        queryRtmMsgDataModel.setQueryChannelRtmMessage(queryRoamingMsg);
        queryRtmMsgDataModel.setClientMsgId(String.valueOf(rtmNotifyMsg.channelId) + "." + String.valueOf(rtmNotifyMsg.latestMsgId));
        final HwMResultCallback<QueryChannelRtmMessageAck> callback;

        callback = new HwMResultCallback<QueryChannelRtmMessageAck>()
        {
            @Override
            public void onSuccess(String sno, final QueryChannelRtmMessageAck queryChannelRtmMsgAck) {
                Logger.debug(TAG, "QueryChannelRtmMessage " + sno +
                        " handle successfully, get " + queryChannelRtmMsgAck.msgTotlCount +
                        " messages, maxMsgID=" + queryChannelRtmMsgAck.maxMsgId +
                        ", minMsgID=" + queryChannelRtmMsgAck.minMsgId);

                if ((queryChannelRtmMsgAck.rtmMessages != null) && (queryChannelRtmMsgAck.rtmMessages.size() > 0)) {
                    ThreadManager.getInstance().addMessageThread(new Runnable() {
                        @Override
                        public void run() {
                            if (queryChannelRtmMsgAck.maxMsgId > lastMessageId) {
                                lastMessageId = queryChannelRtmMsgAck.maxMsgId;
                            }

                            HwMListener listener = mProxy.getHwMListener();
                            if (listener != null) {
                                listener.onReceiveRtmMessage(queryChannelRtmMsgAck);
                            }
                        }
                    });
                }

                if (sno != null) {
                    cacheQueryRtmMessasgeID.remove(sno);
                }
            }

            @Override
            public void onFailure(String sno, int errid, String desc) {
                Logger.error(TAG, "Receive ChannelRtmRefreshNotify,but QueryChannelRtmMessage sno:" + sno + " error:" + errid + "," + desc);
                if (isNeedretry) {
                    ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                            } catch (Exception e) {
                            }
                            queryRtmMsgProxy(rtmNotifyMsg, startMsgId, endMsgId, false);
                        }
                    });
                } else {
                    if ((sno != null) && cacheQueryRtmMessasgeID.containsKey(sno)) {
                        queryRtmMessasgeID = cacheQueryRtmMessasgeID.get(sno);
                        cacheQueryRtmMessasgeID.remove(sno);
                    }

                    if (mLoginCallBack != null) {
                        mLoginCallBack.onQueryRtmMessageFailed(errid, desc);
                    }
                }
            }
        };

        String sNo = hwMQueryChannelRtmMessage(rtmNotifyMsg.channelId, startMsgId, endMsgId, QUERY_RTM_MSG_TIMEOUT, callback);
        // A "-1" result on the first attempt, from a rejected call or a socket failure, parks the
        // query in the message cache so it is replayed after the next login.
        if (sNo.equals("-1") && isNeedretry) {
            Logger.error(TAG, "Receive ChannelRtmRefreshNotify,but QueryChannelRtmMessage error: sno -1,wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(queryRtmMsgDataModel, callback);
            insertMessageToCacheList(cacheMessageDataModel);
        }

        // Advances the cursor when the query was sent: with cursor 101 and end 105, the old 101 is
        // stored under the sno and the cursor becomes 105, so overlapping notifies are skipped; a
        // later successful ack moves it to maxMsgId + 1.
        if (!sNo.equals("-1") && (endMsgId != 0) && (endMsgId > queryRtmMessasgeID)) {
            cacheQueryRtmMessasgeID.put(sNo, queryRtmMessasgeID);
            Logger.debug(TAG, "update query message id from " + queryRtmMessasgeID + " to " + endMsgId);
            queryRtmMessasgeID = endMsgId;
        }
    }
    
    /**
     * When the message carries no sender name option, the notify's receiver field is used as the
     * display name.
     */
    private ChatNotify rtmMessageNotifyToChatNotify(RtmMessageNotify msg) {
        ChatNotify chatNotify =new ChatNotify();
        chatNotify.sender = msg.sender;
        chatNotify.receiver = msg.receiver;
        chatNotify.chatType = msg.msgType;
        chatNotify.imChat = hwMRtmMessageToChatInfo(msg.rtmMessage);
        if(chatNotify.imChat.senderName==null){
            chatNotify.imChat.senderName = chatNotify.receiver;
            chatNotify.imChat.senderNativeName = chatNotify.receiver;
        }
        return chatNotify;
    }

    /**
     * Maps RTM fields onto a ChatInfo and fills the rest with fixed defaults, with the meeting
     * flag always 1. Any exception is logged and the partly filled ChatInfo is still returned.
     */
    public ChatInfo hwMRtmMessageToChatInfo(RtmMessage rtmMessage) {
        ChatInfo chatInfo = new ChatInfo();
        try{
            chatInfo.msgId = rtmMessage.msgId;
            chatInfo.userAccount = rtmMessage.sender;
            chatInfo.chatType = (short)rtmMessage.msgType;
            chatInfo.receiverAccount = rtmMessage.receiver;
            chatInfo.groupId = rtmMessage.channelId;
            chatInfo.chatContentType = (short)rtmMessage.contentType;
            chatInfo.content = rtmMessage.textContent;
            chatInfo.appId = "";
            chatInfo.solidContent = "";
            if(rtmMessage.messageOptions.get("senderDeviceType")!=null){
                chatInfo.msgExt = "{\"senderDeviceType\":"+rtmMessage.messageOptions.get("senderDeviceType")+"}";
            }else {
                chatInfo.msgExt = "";
            }
            chatInfo.serverSendTime = rtmMessage.serverSendTime;
            chatInfo.isAutoReply = 0;
            chatInfo.isAt = 0;
            chatInfo.chatAtInfo = new ChatAtInfo();
            chatInfo.isAppMsg = 0;
            chatInfo.appServiceInfo = new ChatSenderAppInfo();
            chatInfo.clientSendTime = 0;

            chatInfo.senderName = rtmMessage.messageOptions.get(KEY_SENDER_NAME);
            chatInfo.senderNativeName= rtmMessage.messageOptions.get(KEY_SENDER_NATIVE_NAME);
            chatInfo.groupName = "";
            chatInfo.groupType = 0;
            chatInfo.pushExtData = "";
            // Only the string "1" marks a private message; the account list is split back from its
            // comma-joined form.
            if(rtmMessage.messageOptions.get("isPrivate")!=null &&rtmMessage.messageOptions.get("isPrivate").equals("1")){
                chatInfo.isPrivateChat = 1;
                if(rtmMessage.messageOptions.get("privateAccounts")!=null)
                {
                    chatInfo.chatPrivateInfo.PrivateAccounts = new ArrayList<>(Arrays.asList(rtmMessage.messageOptions.get("privateAccounts").split(",")));
                }
            }else {
                chatInfo.isPrivateChat = 0;
            }
            chatInfo.isMeetingMsg = 1;
        }catch (Exception e){
            Logger.error(TAG,"Transfer Rtm message to chat info error："+e.toString());
        }

        return chatInfo;
    }

    /**
     * Copies result, text, message id and client id; the server time comes from the frame
     * timestamp handed to handleReceiveMsg.
     */
    private GroupChatAck channelRTMAckToGroupChatack(ChannelRTMAck msg,long serverTime) {
        GroupChatAck groupChatAck = new GroupChatAck();
        groupChatAck.result = msg.result;
        groupChatAck.resultDesc = msg.resultDesc;
        groupChatAck.messageId = msg.msgId;
        groupChatAck.clientMsgId = msg.clientMsgId;
        groupChatAck.serverSendTime =serverTime;
        return groupChatAck;
    }

    /**
     * Same mapping without a server send time, which stays at its default.
     */
    private GroupChatAck channelControlRTMAckToGroupChatack(ChannelControlRTMAck msg){
        GroupChatAck groupChatAck = new GroupChatAck();
        groupChatAck.result = msg.result;
        groupChatAck.resultDesc = msg.resultDesc;
        groupChatAck.messageId = msg.msgId;
        groupChatAck.clientMsgId = msg.clientMsgId;
        return groupChatAck;
    }
}
