/*
 * Runs the client side of a data conference for screen sharing and whiteboard sharing, on top of a
 * native conference SDK. startJoinDataConf parses the join parameters and hands off to a
 * background thread: the SDK is initialised, the best SBC server is picked (directly, or through
 * pingMsgNotify), a native ConfInstance is created and registered, and the join is sent. SDK
 * events arrive in confMsgNotify, move to the main thread and pass through handleConfMsg, first to
 * the sharing handlers and then to the control handlers. Token ownership and release messages
 * drive the share state, and each change goes out through the DataConfCallback. leaveConf and
 * rejoinConf tear the native instance down through leaveDataConf and exitSdk, and clearData resets
 * the shared state.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.huawei.hwmbiz.eventbus.ConfShareState;
import com.huawei.hwmbiz.eventbus.ReconnectDataConfState;
import com.huawei.hwmconf.sdk.ConfConfig;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.AsSharingType;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.AsState;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.ChangeShareScreenEvent;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.DataConfStateType;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.DisconnectNotifyType;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.PortConnectStatus;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.TokenOperMsg;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.TokenType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ComponentStatusUpdateNotifyMsg;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataconfParams;
import com.huawei.hwmconf.sdk.model.dataconf.entity.MeetingCommonParam;
import com.huawei.hwmconf.sdk.model.dataconf.entity.NewConfMsg;
import com.huawei.hwmconf.sdk.model.dataconf.entity.UpdateParamNotifyMsg;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.EncodeVersionType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.media.data.ConfDefines;
import com.huawei.media.data.ConfExtendAsChannelMsg;
import com.huawei.media.data.ConfExtendAsParamMsg;
import com.huawei.media.data.ConfExtendAsSessionMsg;
import com.huawei.media.data.ConfExtendComLoadMsg;
import com.huawei.media.data.ConfExtendDsDocInfoMsg;
import com.huawei.media.data.ConfExtendMsg;
import com.huawei.media.data.ConfExtendParamMsg;
import com.huawei.media.data.ConfExtendTokenMsg;
import com.huawei.media.data.ConfExtendTrackLogMsg;
import com.huawei.media.data.ConfExtendUserInfoMsg;
import com.huawei.media.data.ConfInfo;
import com.huawei.media.data.ConfInstance;
import com.huawei.media.data.ConfMsg;
import com.huawei.media.data.ConfOper;
import com.huawei.media.data.Conference;
import com.huawei.media.data.IConferenceUI;
import com.huawei.media.data.PhoneConfigInfo;
import com.huawei.media.data.PingCallback;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据会议处理
 */
public class DataConfService implements IConferenceUI, PingCallback {

    private static final String TAG = DataConfService.class.getSimpleName();

    /**
     * Parameter name used in both directions: notifyWebClientSwitchTab sends updates under it, and
     * parseUpdateParamMsg only parses incoming updates that carry exactly this name.
     */
    private static final String UC_COMPONENT_STATUS_UPDATE = "uc_component_status_update";

    /**
     * Compared with nValue1 of a COMPT_MSG_AS_ON_SHARING_SESSION message; the extended session
     * message is read only when they match.
     */
    private static final int AS_SESSION_OWNER = 1;
    /**
     * Native conference instance for the current session. It is null until newConf creates it and
     * is set back to null in exitSdk. joinDataConf treats a non-null value as "already joined",
     * and most wrappers below return false or -1 while it is null.
     */
    private ConfInstance conf;
    //会议注册数据
    private NewConfMsg newConfMsg;

    /**
     * Receives every UI-facing event; set only in the constructor. The message handlers bail out
     * early when it is null.
     */
    private DataConfCallback confNotification;

    /**
     * Copied from the join parameters in parseConfParam and passed into ConfInfo by newConf.
     */
    private int mCallId;

    /**
     * Set when an AUX token owner message has initialised rendering, and cleared after asDetach on
     * release or by resetAllMark. It keeps repeated owner or release messages from attaching or
     * detaching twice.
     */
    private boolean isAsAttached = false;

    /**
     * The offset user ID computed in newConf (0 before that). Token, document-owner and sharer IDs
     * from the SDK are compared against it.
     */
    private long myUserID = 0;

    //是否初始化过Annot模块资源
    private boolean annoAsInit = false;

    //智能书写是否启动
    private boolean isAnnotStart = false;

    //是否开始共享桌面
    private boolean isShareDesktopStart = false;

    //是否已经到第一帧视频
    private boolean isRecvKeyFrame = false;
    //是否收到远端发来的白板绘制数据
    private boolean isRecvWBStart = false;

    /**
     * Whiteboard document created by this user; 0 means none. The previous document is deleted
     * when a new local one arrives, and the current one is deleted in stopWhiteBoard and
     * leaveDataConf.
     */
    private long mCurrentDocID = 0;

    /**
     * Set by setPageSize and read only when newWBPage creates a page, which uses the larger of the
     * two as the width.
     */
    private int pageWidth = 0;
    private int pageHeight = 0;

    /**
     * Makes confInitSDK run the SDK initialisation once per session; exitSdk clears it after
     * calling exitSDK.
     */
    private boolean isConfSDKinited = false;

    //当前token 类型，-1 表示暂时没有token
    private int currentTokenType = TokenType.UNKNOWN_TOKEN;

    /**
     * Member details keyed by the SDK user ID. Each value is a HashMap with userId (the user URI),
     * userName and deviceType (as a string). Entries are added on user enter, removed on user
     * leave, and read when a sharer changes. clearData does not empty it.
     */
    private LongSparseArray<Object> memberInfoList = new LongSparseArray<>();

    //共享人ID
    private long bSharingUserId;

    /**
     * Set when the AS (desktop share) component reports a successful load and cleared by
     * resetAllMark; the setter tells the UI only when it becomes true.
     */
    private boolean isAsComponentLoaded = false;
    private boolean isWbComponentLoaded = false;

    //数据会议入会参数
    private DataconfParams confURLData;

    /**
     * True once a whiteboard document created by this user has been set up in handleWbOnDocNew;
     * cleared by resetWhiteBoardMark.
     */
    private boolean isStartWhiteBoardShare;

    /**
     * Counts AS screen-data messages so that handleScreenData logs only every hundredth one;
     * resetDesktopMark puts it back to 0.
     */
    private long mFrameCount = 0;

    /**
     * Filled by parseConfParam and sent to the SDK in setDataCapability. When the join info has no
     * encode version, ENCODE_VERSION_TYPE_30 is used.
     */
    private int encodeVerType;
    private int maxBitRate;

    /**
     * Copied from the join parameters in requestBestServer, consumed by the next newConf as a
     * UserInfo block, then emptied so a later registration does not send it again unless it is set
     * anew.
     */
    private String mBindNumber = "";
    /**
     * True only after a successful join result; cleared by confLeave, confRelease and the
     * conference-leave message. startJoinDataConf uses it to choose between a rejoin and a fresh
     * join.
     */
    private boolean mIsInDataConf = false;
    //mIsRejoinDataConf是用来标记本端是否是rejoin数据会议，为了本端做完重入，再发送共享，重入会第一时间清除所有共享状态
    private boolean mIsRejoinDataConf = false;
    //标记本端是否共享
    private boolean mIsSelfSharing = false;
    //网络状态端口
    private PortConnectStatus mSignalStatus = PortConnectStatus.PORT_CONNECT;
    /**
     * Media port state, paired with mSignalStatus. A disconnect or reconnect message with value1 1
     * updates this one, and value1 0 updates the signal port.
     */
    private PortConnectStatus mMediaStatus = PortConnectStatus.PORT_CONNECT;
    //根据本端在共享什么数据，收到sdk抛出来的网络变化后，抛给上层
    private int mShareType = ConfDefines.IID_COMPONENT_AS;
    /**
     * Records which share type caused a disconnect notification, so handleDataConfConnect knows
     * whether the UI must be told about the reconnect.
     */
    private DisconnectNotifyType mNotifyType = DisconnectNotifyType.TYPE_NULL;
    /**
     * Codec version from the join info. A value of 5 adds CONF_OPTION_SCREENSHARE_EX to the join
     * option, and setDataCodecVersion passes it to the SDK.
     */
    private int mDataCodecVersion;

    /**
     * Owner user ID that, in a sharing-session message, makes the desktop share view stop.
     */
    private static final int DATA_USER = 0;

    /**
     * Only stores the callback; no native work happens until startJoinDataConf is called.
     */
    public DataConfService(DataConfCallback notify) {
        HCLog.i(TAG, "set ConferenceDataNotification start");
        confNotification = notify;
    }

    /**
     * Makes the message the current one, then registers and joins synchronously on the calling
     * thread through newDataConf.
     */
    private void confJoin(final NewConfMsg newConfMsg) {
        this.newConfMsg = newConfMsg;
        newDataConf();
    }

    /**
     * 离会
     */
    public void leaveConf() {
        // Returns at once. The real leave runs in doLeaveConf on the Foundation thread handle;
        // because doLeaveConf locks this object, it waits for any message being handled or any
        // join in progress.
        HCLog.i(TAG, "leaveOrEndConf begin.");

        //执行离会不用等待
        Foundation.getThreadHandle().start(() -> doLeaveConf());
    }

    /**
     * Builds a ConfInfo from the current NewConfMsg and registers it with a new native instance.
     * It returns 0 on success. It returns -1 when the data is missing, when either server list
     * cannot be split, or when registration fails; in that last case it has already reported the
     * failure and started a leave.
     */
    private int newConf() {
        HCLog.i(TAG, "new conf msg:" + newConfMsg);
        if (null == newConfMsg || null == newConfMsg.getConfUriData()) {
            HCLog.i(TAG, "newConf false, null == newConfMsg or null == newConfMsg.getConfUriData()");
            return -1;
        }
        DataconfParams confURIData = newConfMsg.getConfUriData();
        // A fresh instance replaces any earlier one. Registering this object as its UI makes the
        // SDK deliver events to confMsgNotify.
        conf = new ConfInstance();
        //设置UI回调通知函数
        conf.setConfUI(this);
        ConfInfo cinfo = new ConfInfo();
        cinfo.setConfId(StringUtil.stringToInt(confURIData.getConfId(), 0));
        cinfo.setConfKey(confURIData.getCryptKey());
        cinfo.setConfOption(newConfMsg.getOption());
        cinfo.setHostKey(confURIData.getHostKey());
        // Worked example: a user ID string "12" gives 12 + 65536 = 65548; a non-numeric string
        // falls back to 0 and gives 65536. myUserID keeps the same value, so later comparisons
        // with SDK user IDs use the offset form.
        long userId = StringUtil.stringToInt(confURIData.getUserId(), 0) + 65536;
        cinfo.setUserId(userId);
        myUserID = userId;
        String userName = confURIData.getUserName();
        cinfo.setUserName(userName);
        // The bind number is sent as a zero-terminated UTF-8 XML block. For an n-byte string the
        // array is n + 1 bytes, the last byte is 0, and the length given to the SDK is n + 1.
        if (!StringUtil.isEmpty(mBindNumber)) {
            String userInfoString = "<UserInfo>" +
                    "<BindNum>" + mBindNumber + "</BindNum>" +
                    "</UserInfo>";
            byte[] user = userInfoString.getBytes(StandardCharsets.UTF_8);
            byte[] userinfo = new byte[user.length + 1];
            System.arraycopy(user, 0, userinfo, 0, user.length);
            userinfo[user.length] = 0;
            cinfo.setUserInfoLen(userinfo.length);
            cinfo.setUserInfo(userinfo);
            HCLog.i(TAG, "UserInfoLen: " + userinfo.length);
            mBindNumber = "";
        }

        String sbcServerAddress = confURIData.getSbcServerAddress();
        // Only the first entry of the split list is used. Its port is removed, so an entry of the
        // form host:port is registered as host.
        String[] sbcServerIpList = StringUtil.splitString(sbcServerAddress);
        if (sbcServerIpList == null) {
            HCLog.e(TAG, "sbcServerIpList is null.");
            return -1;
        }

        String sbcServerIp = getAddressWithoutPort(sbcServerIpList[0]);
        // Unlike the SBC address, the MCU inner address keeps any port, because only the first
        // split entry is taken as is.
        String serverInnerIp = confURIData.getServerIp();
        HCLog.i(TAG, "serverIp is: " + serverInnerIp);
        String[] serverIpList = StringUtil.splitString(serverInnerIp);
        if (serverIpList == null) {
            HCLog.e(TAG, "mcuServerIp is null.");
            return -1;
        }

        String mcuServerIp = serverIpList[0];
        cinfo.setSvrIp(sbcServerIp);
        cinfo.setSvrinterIp(mcuServerIp);
        HCLog.i(TAG, "sbcServerIp is: " + sbcServerIp + " mcuServerIp: " + mcuServerIp);

        String confTitle = confURIData.getConfName();
        cinfo.setConfTitle(confTitle);
        String siteId = confURIData.getSiteId();
        cinfo.setSiteId(siteId);
        cinfo.setSiteUrl(confURIData.getSiteUrl());
        cinfo.setUserUri(confURIData.getUserUri());
        cinfo.setM(confURIData.getM());
        cinfo.setT(confURIData.getT());
        HCLog.i(TAG, "newConf set call id: " + mCallId);
        cinfo.setCallId(mCallId);
        ConfServerType confServerType = ConfServerType.MCU;
        boolean isVideoConf = true;
        // When the SDK has no meeting info, the defaults of MCU and video stay in force, so
        // cooperate detection is switched on.
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            confServerType = meetingInfo.getConfServerType();
            isVideoConf = (meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        }
        boolean isMCU = (confServerType == ConfServerType.MCU);
        cinfo.setCooperateDetect(isMCU && isVideoConf ? 1 : 0); // 仅在视频会议、MCU情况下打开
        //注册数据会议
        boolean reg = confNew(cinfo);

        // Runs even when registration failed, and before that result is checked, using
        // encodeVerType and maxBitRate from parseConfParam.
        setDataCapability();
        // Returning -1 makes newDataConf stop before calling confJoin. The leave itself runs later
        // on another thread.
        if (!reg) {//如果注册失败则直接离会
            joinConfFail();
            leaveConf();
            HCLog.i(TAG, "confNew false, releaseConf.");
            return -1;
        }
        // Clears component, share and attach marks left from any earlier session, so the new
        // registration starts from a clean state.
        resetAllMark();
        return 0;
    }

    /**
     * Called last in exitSdk, after the native instance has been released. Both ports are set to
     * DISCONNECT here rather than to their initial CONNECT; the next successful join sets them
     * back to CONNECT.
     */
    private void clearData() {
        setCurrentTokenType(TokenType.UNKNOWN_TOKEN);
        resetAllMark();
        if (newConfMsg != null) {
            newConfMsg.clear();
            newConfMsg = null;
        }
        mShareType = ConfDefines.IID_COMPONENT_AS;
        mNotifyType = DisconnectNotifyType.TYPE_NULL;
        mSignalStatus = PortConnectStatus.PORT_DISCONNECT;
        mMediaStatus = PortConnectStatus.PORT_DISCONNECT;
    }

    /**
     * Passing false to setAsComponentLoaded does not notify the UI, because that setter calls back
     * only when the value becomes true.
     */
    private void resetAllMark() {
        //重置桌面共享组件加载标记
        setAsComponentLoaded(false);

        //重置白板，桌面，共享标记
        resetDataMark();

        isAsAttached = false;
    }

    /**
     * Clears desktop-share progress: the start flag, the keyframe handshake, the annotation flag
     * and the frame counter. It runs when the AS state becomes null, when the data token is
     * released, and through resetDataMark.
     */
    private void resetDesktopMark() {
        HCLog.i(TAG, "enter resetDesktopMark");
        //重置数据会议桌面共享开关
        isShareDesktopStart = false;
        //重置第一帧接收标记
        isRecvKeyFrame = false;
        //重置标注状态
        isAnnotStart = false;
        //重置参数
        mFrameCount = 0;
    }

    /**
     * Only forgets the document ID and the flags. Deleting the SDK document is left to
     * stopWhiteBoard and leaveDataConf, which run before this in their paths.
     */
    private void resetWhiteBoardMark() {
        HCLog.i(TAG, "enter resetWhiteBoardMark");
        //重置远端白板共享启动标记
        isRecvWBStart = false;
        mCurrentDocID = 0;
        isWbComponentLoaded = false;
        isStartWhiteBoardShare = false;
    }

    private void resetDocMark() {
        HCLog.i(TAG, "enter resetDocMark");

    }

    /**
     * Resets the whiteboard marks first, then the desktop marks, then the document marks;
     * resetAllMark and the AUX token owner path use it to drop all share state at once.
     */
    private void resetDataMark() {
        HCLog.i(TAG, "enter resetDataMark");
        resetWhiteBoardMark();
        resetDesktopMark();
        resetDocMark();
    }

    /**
     * Native callback, which may arrive on an SDK thread. It only posts the work to the main
     * thread, so the UI callbacks reached from handleConfMsg run there; the runnable must not
     * block.
     */
    @Override
    public void confMsgNotify(final ConfMsg msg, final ConfExtendMsg extendMsg) {
        //为了让调用的吧数据回调给上层时，上层UI的调用线程是主线程
        //这里进行一次线程切换，而且切换的执行action是不能卡住的
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleConfMsg(msg, extendMsg);
            }
        });

    }

    /**
     * 处理接收到的消息
     */
    private synchronized void handleConfMsg(ConfMsg msg, ConfExtendMsg extendMsg) {
        // Runs on the main thread holding this object's lock, which doJoinConf, doLeaveConf and
        // rejoinConf also take, so a handler and those operations wait for each other.
        if (msg == null) {
            HCLog.i(TAG, "msg is null.");
            return;
        }

        //进入此函数的消息，可能是共享的消息，可能是包含在共享消息里面的控制消息
        //这个函数里面处理的都是共享数据的消息
        if (handleShare(msg, extendMsg)) {
            return;
        }

        //进入此函数的消息，共享的消息不进入此函数
        //所以这里面不可能是共享消息，全是控制消息
        handleControl(msg, extendMsg);
    }

    /**
     * 处理共享数据消息
     */
    private boolean handleShare(ConfMsg msg, ConfExtendMsg extendMsg) {
        // With no callback this returns false, and handleControl then also returns at once, so
        // every message is dropped.
        if (confNotification == null) {
            HCLog.i(TAG, "confNotification is null, return");
            return false;
        }
        // Screen-share types are checked before whiteboard types. A type claimed by either handler
        // never reaches handleControl.
        if (handleScreenShare(msg, extendMsg)) {
            return true;
        }
        if (handleWbShare(msg, extendMsg)) {
            return true;
        }
        return false;
    }

    /**
     * 白板共享消息处理
     *
     * @param msg 消息
     * @return boolean
     */
    private boolean handleWbShare(ConfMsg msg, ConfExtendMsg extendMsg) {
        // Returns true for each of the five whiteboard types it lists, including those it only
        // logs, so none of them falls through to the control handlers.
        switch (msg.getMsgType()) {
            //收到新建文档消息
            case ConfMsg.COMPT_MSG_WB_ON_DOC_NEW:
                handleWbOnDocNew(msg, extendMsg);
                break;
            //收到添加新空白页
            case ConfMsg.COMPT_MSG_WB_ON_PAGE_NEW:
                HCLog.i(TAG, "COMPT_MSG_WB_ON_PAGE_NEW docId: " + msg.getnValue1()
                        + " pageId: " + msg.getnValue2() + " myUserID: " + myUserID);
                // Only pages of the document this user created are selected and coloured, both
                // with the sync flag 1; the background colour passed is -1.
                if (mCurrentDocID == msg.getnValue1()) {
                    setWBCurrentPage(msg.getnValue1(), (int) msg.getnValue2(), 1);
                    setWBPageBgColor(msg.getnValue1(), (int) msg.getnValue2(), -1, 1);
                }
                break;
            //收到数据绘制通知
            case ConfMsg.COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY:
                handleWbOnDrawDataNotify(msg);
                break;
            case ConfMsg.COMPT_MSG_WB_ON_CURRENT_PAGE_IND:
                HCLog.i(TAG, "COMPT_MSG_WB_ON_CURRENT_PAGE_IND DocId: " + msg.getnValue1()
                        + " pageId: " + msg.getnValue2());
                // A document ID of 0 is ignored. Otherwise the two-argument overload selects the
                // page without a sync flag, and then page info is requested.
                if (msg.getnValue1() != 0) {
                    setWBCurrentPage(msg.getnValue1(), (int) msg.getnValue2());
                    getPageInfo(msg.getnValue1(), (int) msg.getnValue2());
                }
                break;
            case ConfMsg.COMPT_MSG_WB_ANDROID_GETPAGEINFO:
                HCLog.i(TAG, "COMPT_MSG_WB_ANDROID_GETPAGEINFO width: "
                        + msg.getnValue1() + " height: " + msg.getnValue2());
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Acts only on documents created by this user (the offset ID). It deletes any previous local
     * document, records the new ID, selects it with sync, adds a page, broadcasts the tab switch,
     * tells the UI the whiteboard is on, and sets the start flag. The chain starts when the WB
     * token owner message calls newWBDoc for this user.
     */
    private void handleWbOnDocNew(ConfMsg msg, ConfExtendMsg extendMsg) {
        HCLog.i(TAG, "COMPT_MSG_WB_ON_DOC_NEW docID: " + msg.getnValue1());
        // The instanceof test also rejects a null extended message.
        if (!(extendMsg instanceof ConfExtendDsDocInfoMsg)) {
            HCLog.e(TAG, "COMPT_MSG_WB_ON_DOC_NEW: confExtendMsg is not a "
                    + "instance of ConfExtendDsDocInfoMsg");
            return;
        }
        ConfExtendDsDocInfoMsg dsMsg = (ConfExtendDsDocInfoMsg) extendMsg;
        long userId = dsMsg.getUserId();
        long docId = dsMsg.getDocId();
        HCLog.i(TAG, "COMPT_MSG_WB_ON_DOC_NEW : userId: " + userId + " myUserID: " + myUserID
                + " docId = " + docId);
        if (userId == myUserID) {
            if (mCurrentDocID != 0) {
                conf.wbDelDoc(mCurrentDocID);
            }
            mCurrentDocID = docId;
            setWBCurrentDoc(docId, 1);
            newWBPage(docId);
            notifyWebClientSwitchTab(ConfDefines.IID_COMPONENT_WB, userId, docId);
            if (confNotification != null) {
                confNotification.onWhiteBoardStateChange(1);
            }
            isStartWhiteBoardShare = true;
        }
    }

    /**
     * A page value of 0 or less is treated as a stop: the UI is told to stop the whiteboard and
     * turn annotation off. Otherwise drawing is forwarded only while the WB token is current. The
     * first accepted draw asks the UI whether it started receiving, and onWhiteBoardChange is
     * called for every accepted draw.
     */
    private void handleWbOnDrawDataNotify(ConfMsg msg) {
        HCLog.i(TAG, "COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY " + msg.toString()
                + " isRecvWBStart: " + isRecvWBStart + " currentTokenType: "
                + getCurrentTokenType());
        int value2 = (int) msg.getnValue2();
        if (value2 <= 0) {
            HCLog.i(TAG, "stop wb doc share");
            notifyStopWhiteBoard();
            notifyAnnotStateChange(ConfDefines.IID_COMPONENT_WB, 0);
            return;
        }
        // Draw data that arrives before the WB token owner message has set the token type is
        // dropped.
        if (getCurrentTokenType() != TokenType.WB_SHARE_TOKEN) {
            HCLog.w(TAG, "currentTokenType not WB_SHARE_TOKEN");
            return;
        }
        if (!isRecvWBStart) {
            // The UI's return value is stored, so if it answers false, the next draw notification
            // asks again.
            isRecvWBStart = confNotification.onStartRecvWhiteBoard();
            if (isRecvWBStart) {
                //重置参数
                resetDocMark();
                //通知开启智能书写
                notifyAnnotStateChange(ConfDefines.IID_COMPONENT_WB, 1);
            }
        }
        if (confNotification != null) {
            confNotification.onWhiteBoardChange();
        }
    }

    /**
     * 处理共享屏幕消息
     *
     * @param msg
     */
    private boolean handleScreenShare(ConfMsg msg, ConfExtendMsg extendMsg) {
        // Returns true for the four AS types it lists, so they never reach the control handlers.
        switch (msg.getMsgType()) {
            //关键帧
            case ConfMsg.COMPT_MSG_AS_ON_SCREEN_KEYFRAME:
                handleScreenKeyFrame();
                break;

            case ConfMsg.COMPT_MSG_AS_ON_SCREEN_DATA:
                handleScreenData();
                break;

            case ConfMsg.COMPT_MSG_AS_ON_SHARING_STATE:
                // Without a channel message the action stays 0, so handleShareState turns
                // annotation off for a view or start state.
                long action = 0;
                if (extendMsg instanceof ConfExtendAsChannelMsg) {
                    action = ((ConfExtendAsChannelMsg) extendMsg).getAction();
                }
                HCLog.i(TAG, "COMPT_MSG_AS_ON_SHARING_STATE: " + msg.toString() + " action: " + action);
                handleShareState(msg.getnValue1(), (int) msg.getnValue2(), action);
                break;

            case ConfMsg.COMPT_MSG_AS_ON_SHARING_SESSION:
                HCLog.i(TAG, "COMPT_MSG_AS_ON_SHARING_SESSION: " + msg.toString());
                // Only an owner session message with an owner ID equal to DATA_USER stops the
                // desktop view; other sessions are only logged.
                if (msg.getnValue1() == AS_SESSION_OWNER) {
                    if (extendMsg != null) {
                        long userID = ((ConfExtendAsSessionMsg) extendMsg).getUserid();
                        if (DATA_USER == userID) {
                            notifyStopShareDesktop();
                        }
                    }
                }
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * notifyStartShareDesktop stores the UI's answer in isRecvKeyFrame, and the inner check reads
     * that new value. After a true answer, later keyframes are ignored until resetDesktopMark;
     * after a false one, the next keyframe tries again. Annotation start is sent here only if the
     * share state already enabled it. handleShareState sends it only if a keyframe was already
     * accepted, so whichever comes second sends it.
     */
    private void handleScreenKeyFrame() {
        if (!isRecvKeyFrame) {
            HCLog.i(TAG, "recv COMPT_MSG_AS_ON_SCREEN_KEYFRAME");
            notifyStartShareDesktop();
            if (isRecvKeyFrame) {
                resetDocMark();
                resetWhiteBoardMark();
                if (isAnnotStart) {
                    notifyAnnotStateChange(ConfDefines.IID_COMPONENT_AS, 1);
                }
            }
        }
    }

    /**
     * The counter is tested before it is incremented, so the log is written for the 1st, 101st,
     * 201st message, and so on.
     */
    private void handleScreenData() {
        //每收到100条数据，打印一次log
        if (mFrameCount % 100 == 0) {
            HCLog.i(TAG, "recv COMPT_MSG_AS_ON_SCREEN_DATA isShareDesktopStart: "
                    + isShareDesktopStart + " isRecvKeyFrame: " + isRecvKeyFrame
                    + " mFrameCount: " + mFrameCount);
        }

        mFrameCount++;

        //判断自己共享窗口是否打开
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            if (confNotification != null) {
                confNotification.updateAnnotationDrawingView();
            }
            return;
        }

        //本端桌面共享已经开启，表示收到第一帧屏幕数据，对应收到第一帧视频，需要通知界面
        if (isShareDesktopStart && isRecvKeyFrame) {
            notifyDesktopDataRecv();
        }
    }

    /**
     * With no callback, isRecvKeyFrame keeps its previous value.
     */
    private void notifyStartShareDesktop() {
        HCLog.i(TAG, " notifyStartShareDesktop ");
        if (confNotification != null) {
            isRecvKeyFrame = confNotification.onStartShareDesktop();
        }
    }

    private void notifyDesktopDataRecv() {
        if (confNotification != null) {
            confNotification.onDesktopDataRecv();
        }
    }

    /******************************上层封装的数据相关接口**************************************/

    //注册数据会议
    private boolean confNew(ConfInfo confInfo) {
        // Registers the ConfInfo with the native instance and returns the SDK's boolean result;
        // false when either is null.
        if (conf == null || confInfo == null) {
            HCLog.e(TAG, "confNew conf or confInfo is null ");
            return false;
        }
        HCLog.i(TAG, "call confNew Thread: " + android.os.Process.myTid());
        boolean nRet = conf.confNew(confInfo);
        HCLog.i(TAG, "confNew  nRet is: " + nRet);
        return nRet;
    }

    //加入数据会议
    private int confJoin() {
        // Returns -1 without an instance, otherwise the SDK's code. newDataConf accepts 0 and 402
        // as success.
        if (conf == null) {
            HCLog.e(TAG, "confJoin conf is null ");
            return -1;
        }
        HCLog.i(TAG, "call confJoin Thread: " + android.os.Process.myTid());
        int nRet = conf.confJoin();
        HCLog.i(TAG, "confJoin  nRet is: " + nRet);
        return nRet;
    }

    //解注册数据会议
    private void confRelease() {
        // Clears mIsInDataConf after the native release.
        HCLog.i(TAG, "call confRelease Thread: " + android.os.Process.myTid());
        if (conf == null) {
            HCLog.e(TAG, "confRelease conf is null ");
            return;
        }
        conf.confRelease();
        HCLog.i(TAG, "call confRelease end ");
        mIsInDataConf = false;
    }

    //离开数据会议
    private void confLeave() {
        // Sends the native leave and clears mIsInDataConf; the instance stays until exitSdk
        // releases it.
        HCLog.i(TAG, "call confLeave Thread: " + android.os.Process.myTid());
        if (conf == null) {
            HCLog.e(TAG, "confLeave conf is null ");
            return;
        }
        conf.confLeave();
        mIsInDataConf = false;
        HCLog.i(TAG, "call confLeave end ");
    }

    /**
     * Selects a document by making its page 0 current with the given sync flag; returns true only
     * when the SDK returns 0.
     */
    private boolean setWBCurrentDoc(long nDocID, int isSyn) {
        if (conf == null) {
            HCLog.e(TAG, "setWBCurrentDoc conf is null ");
            return false;
        }
        HCLog.i(TAG, "setWBCurrentDoc docId: " + nDocID + " isSyn: " + isSyn);
        int nRet = conf.wbSetCurrentPage(nDocID, 0, isSyn);
        HCLog.i(TAG, "nRet is: " + nRet);
        return nRet == 0;
    }

    /**
     * Two-argument overload with no sync flag, used when another user's current page is indicated.
     */
    private boolean setWBCurrentPage(int nWBID, int nPageID) {
        if (conf == null) {
            HCLog.e(TAG, "setWBCurrentPage conf is null ");
            return false;
        }
        HCLog.i(TAG, "setWBCurrentPage docId: " + nWBID + " pageId: " + nPageID);
        int nRet = conf.wbSetCurrentPage(nWBID, nPageID);
        HCLog.i(TAG, "nRet is: " + nRet);
        return nRet == 0;
    }

    /**
     * Overload with a sync flag, used for pages this user added to the local document.
     */
    private boolean setWBCurrentPage(long nWBID, int nPageID, int isSyn) {
        if (conf == null) {
            HCLog.e(TAG, "setWBCurrentPage conf is null ");
            return false;
        }
        HCLog.i(TAG, "setWBCurrentPage docId: " + nWBID + " pageId: " + nPageID + " isSyn: " + isSyn);
        int nRet = conf.wbSetCurrentPage(nWBID, nPageID, isSyn);
        return nRet == 0;
    }

    private boolean setWBPageBgColor(long nWBID, int nPageID, int color, int isSyn) {
        if (conf == null) {
            HCLog.e(TAG, "setWBPageBgColor conf is null ");
            return false;
        }
        HCLog.i(TAG, "setWBPageBgColor docId: " + nWBID + " pageId: " + nPageID + " isSyn: " + isSyn);
        int nRet = conf.wbSetPageBgcolor(nWBID, nPageID, color, isSyn);
        return nRet == 0;
    }

    /**
     * Called with 255 when desktop sharing enters the view or start state.
     */
    private void setASBgColor(int color) {
        if (conf == null) {
            HCLog.e(TAG, "setWBPageBgColor conf is null ");
            return;
        }
        HCLog.i(TAG, "enter setASBgColor color: " + color);
        conf.asSetBgColor(color);
    }

    /**
     * Returns true when the SDK accepts the request.
     */
    private boolean getPageInfo(long nWBID, int nPageID) {
        if (conf == null) {
            HCLog.e(TAG, "getPageInfo conf is null ");
            return false;
        }
        HCLog.i(TAG, "getPageInfo docId: " + nWBID + " pageId: " + nPageID);
        int nRet = conf.wbGetPageInfo(nWBID, nPageID);
        return nRet == 0;
    }

    /**
     * 主动请求白板资源（开始白板共享）
     */
    public boolean requestWhiteBoardToken() {
        // The ID is cast to int before being sent; operation type 1 requests the token and 0
        // releases it. mShareType becomes the whiteboard whatever the request returns.
        HCLog.i(TAG, "enter requestScreenShareToken ");
        boolean ret = operateConfToken((int) myUserID, 1, TokenType.WB_SHARE_TOKEN);
        mShareType = ConfDefines.IID_COMPONENT_WB;
        return ret;
    }

    /**
     * 主动请求Data资源（开始桌面共享）
     */
    public boolean requestScreenShareToken() {
        HCLog.i(TAG, "enter requestScreenShareToken ");
        // Unlike the whiteboard request, this does not change mShareType; the later token and
        // component messages update it.
        return operateConfToken((int) myUserID, 1, TokenType.DATA_SHARE_TOKEN);
    }

    /**
     * 释放Data资源
     */
    public boolean releaseScreenShareToken() {
        HCLog.i(TAG, "enter releaseScreenShareToken ");
        // Sends the release for the data token with operation type 0; the share state is cleared
        // later, when the token release message arrives.
        return operateConfToken((int) myUserID, 0, TokenType.DATA_SHARE_TOKEN);
    }

    //新建文档
    private void newWBDoc() {
        // Asks the SDK for a new document. Its ID comes back later in COMPT_MSG_WB_ON_DOC_NEW,
        // where handleWbOnDocNew records it.
        if (conf == null) {
            HCLog.w(TAG, "newWBDoc conf is null ");
            return;
        }
        HCLog.i(TAG, "enter newWBDoc ");
        conf.wbNewDoc();
    }

    //删除文档
    private void delWBDoc(long nDocID) {
        // Deletes the given document in the SDK; the ID field is not touched here.
        if (conf == null) {
            HCLog.w(TAG, "delWBDoc conf is null ");
            return;
        }
        HCLog.i(TAG, "enter delWBDoc nDocID: " + nDocID);
        conf.wbDelDoc(nDocID);
    }

    //增加新页面
    private void newWBPage(long nDocID) {
        if (conf == null) {
            HCLog.w(TAG, "newWBPage conf is null ");
            return;
        }
        // The page is always landscape: with pageWidth 720 and pageHeight 1280 it is created as
        // 1280 by 720. Both values are 0 until setPageSize is called.
        int width = pageWidth > pageHeight ? pageWidth : pageHeight;
        int height = pageHeight < pageWidth ? pageHeight : pageWidth;
        HCLog.i(TAG, "newWBPage nDocID: " + nDocID + " width: " + width + " height: " + height);
        conf.wbNewPage(nDocID, width, height);
    }

    /**
     * The values are read only when a whiteboard page is created, so they must be set before
     * whiteboard sharing starts.
     */
    public void setPageSize(int width, int height) {
        pageHeight = height;
        pageWidth = width;
    }

    /**
     * 停止白板共享
     */
    public void stopWhiteBoard() {
        // The UI is told the whiteboard is off on both paths. When a local document exists, the
        // token is released before the document is deleted. mCurrentDocID is not cleared here;
        // resetWhiteBoardMark clears it, for example when the token release message arrives.
        if (conf == null || mCurrentDocID == 0) {
            HCLog.w(TAG, "stopWhiteBoard conf == null or mCurrentDocID == 0 ");
            confNotification.onWhiteBoardStateChange(0);
            return;
        }
        HCLog.i(TAG, "stopWhiteBoard mCurrentDocID: " + mCurrentDocID);
        operateConfToken((int) myUserID, 0, TokenType.WB_SHARE_TOKEN);
        delWBDoc(mCurrentDocID);
        confNotification.onWhiteBoardStateChange(0);
    }


    /*****************************具体消息处理函数******************************************/

    private void handleShareState(int type, int state, long action) {
        // Only desktop and application sharing types are handled; every other type returns at
        // once.
        if (type != AsSharingType.AS_SHARINGTYPE_DESKTOP && type != AsSharingType.AS_SHARINGTYPE_APP) {
            return;
        }
        HCLog.i(TAG, "enter handleShareState type: " + type + " (0: desktop 1: app)  state: " + state);
        switch (state) {
            // Share ended: the desktop marks are reset first, so the annotation-off and stop
            // notifications are sent after the handshake flags are cleared.
            case AsState.AS_STATE_NULL:
                HCLog.i(TAG, "desktop share status is AS_STATE_NULL");
                resetDesktopMark();
                notifyAnnotStateChange(ConfDefines.IID_COMPONENT_AS, 0);
                notifyStopShareDesktop();
                break;

            case AsState.AS_STATE_VIEW:
            case AsState.AS_STATE_START:
                HCLog.i(TAG, "desktop share status is AS_STATE_VIEW or AS_STATE_START");
                // Both view and start mark sharing as started, which handleScreenData needs before
                // it reports desktop data.
                isShareDesktopStart = true;
                setASBgColor(255);
                // Example: an action equal to AS_STATE_SUB_ANNOTATION gives true, and any other
                // value, including the default 0, gives false and an immediate annotation-off
                // notification.
                isAnnotStart = (action == ConfDefines.AS_STATE_SUB_ANNOTATION ? 1 : 0) == 1;
                if (isAnnotStart) {
                    if (isRecvKeyFrame) {
                        notifyAnnotStateChange(ConfDefines.IID_COMPONENT_AS, 1);
                    }
                } else {
                    notifyAnnotStateChange(ConfDefines.IID_COMPONENT_AS, 0);
                }
                break;

            case AsState.AS_STATE_PAUSE:
                // Pause is only passed to the UI; no share flags change.
                confNotification.onPauseShareDesktop();
                break;

            default:
                break;
        }
    }

    /**
     * Only a component status update with both a non-zero component and a non-zero status changes
     * the UI and mShareType. For example, a component of 0 or a status of 0 is ignored.
     */
    private void handleMsgUpdate(ConfExtendMsg extendMsg) {
        HCLog.i(TAG, "CONF_MSG_ON_MESSAGE_UPADATE");
        if (extendMsg == null) {
            HCLog.i(TAG, " handleMsgUpdate extendMsg is null.");
            return;
        }

        if (!(extendMsg instanceof ConfExtendParamMsg)) {
            HCLog.i(TAG, " handleMsgUpdate extendMsg is not instanceof ConfExtendParamMsg.");
            return;
        }

        ConfExtendParamMsg extendParamMsg = (ConfExtendParamMsg) extendMsg;
        String paramName = extendParamMsg.getParamName();
        byte[] paramData = extendParamMsg.getParamData();
        UpdateParamNotifyMsg msg = parseUpdateParamMsg(paramName, paramData);

        if (msg == null) {
            return;
        }

        //判断消息类型；
        if (MeetingCommonParam.UpdateParamMsgType.UC_COMPONENT_STATUS_UPDATE == msg.getMsgType()) {
            if (msg instanceof ComponentStatusUpdateNotifyMsg) {
                //判断componet 和 status的值
                ComponentStatusUpdateNotifyMsg m = (ComponentStatusUpdateNotifyMsg) msg;
                int componet = m.getComponet();
                int status = m.getStatus();
                HCLog.i(TAG, "componet status change. componet: "
                        + componet + ",status: " + status);
                if (status != 0 && componet != 0) {
                    confNotification.onComponentChange(componet);
                    mShareType = componet;
                } else {
                    HCLog.i(TAG, "no deal!");
                }
            } else {
                HCLog.i(TAG, "msg is not instanceof ComponentStatusUpdateNotifyMsg");
            }
        }
    }

    /**
     * 共享其他消息处理
     *
     * @param msg 消息
     */
    private void handleControl(ConfMsg msg, ConfExtendMsg extendMsg) {
        // Both dispatchers run for every control message. They test different message types, so at
        // most one branch across them acts.
        if (confNotification == null) {
            HCLog.i(TAG, "confNotification is null, return");
            return;
        }
        handleShareState(msg, extendMsg);
        handleShareStateOthers(msg, extendMsg);
    }

    /**
     * Control dispatcher for codec parameters, component load and status, join, and the disconnect
     * and reconnect states.
     */
    private void handleShareState(ConfMsg msg, ConfExtendMsg extendMsg) {
        if (msg.getMsgType() == ConfMsg.COMPT_MSG_AS_ON_XML_GET_PARAM) {
            HCLog.i(TAG, "COMPT_MSG_AS_ON_XML_GET_PARAM");
            if (!(extendMsg instanceof ConfExtendAsParamMsg)) {
                return;
            }
            ConfExtendAsParamMsg extendParamMsg = (ConfExtendAsParamMsg) extendMsg;
            // 如果共享没有开启忽略这次消息
            if (!isShareDesktopStart) {
                // While desktop sharing has not started, the UI still gets the callback, but with
                // null instead of the parameters.
                extendParamMsg = null;
            }
            confNotification.onAsGetCodecInfo(extendParamMsg);
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_ON_COMPONENT_LOAD) {
            handleComponentLoad(msg, extendMsg);
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_ON_CONFERENCE_JOIN) {
            handleConferenceJoin(msg);
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_ON_COM_STATUS_UPDATE) {
            HCLog.i(TAG, "CONF_MSG_ON_COM_STATUS_UPDATE");
            // Component status update that carries the component directly in value1; it becomes
            // the share type used by disconnect handling.
            confNotification.onComponentChange(msg.getnValue1());
            mShareType = msg.getnValue1();
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_ON_DISCONNECT) {
            handleDataConfDisconnect(msg);
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_ON_RECONNECT) {
            handleDataConfConnect(msg);
        } else if (msg.getMsgType() == ConfMsg.COMPT_TRACK_LOG_MSG) {
            handleTrackLog(extendMsg);
        }
    }

    /**
     * Forwards track logs to the private SDK; the message bytes are decoded with the platform
     * default charset.
     */
    private void handleTrackLog(ConfExtendMsg extendMsg) {
        if (extendMsg instanceof ConfExtendTrackLogMsg) {
            ConfExtendTrackLogMsg confExtendTrackLogMsg = (ConfExtendTrackLogMsg) extendMsg;
            PrivateNativeSDK.getPrivateUtilsApi().addConfMediaTrack(confExtendTrackLogMsg.getTrackID(),
                    new String(confExtendTrackLogMsg.getMsgInfo()));
            HCLog.d(TAG, "handleTrackLog TrackID " + confExtendTrackLogMsg.getTrackID());
        }
    }

    /**
     * Control dispatcher for conference end and leave, member changes, parameter updates and token
     * broadcasts; the last two types are only logged.
     */
    private void handleShareStateOthers(ConfMsg msg, ConfExtendMsg extendMsg) {
        if (msg.getMsgType() == ConfMsg.CONF_MSG_ON_CONFERENCE_TERMINATE) {
            handleConferenceTerminate();
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_ON_CONFERENCE_LEAVE) {
            handleConferenceLeave(msg);
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_USER_ON_OFFLINE_IND) {
            handleUserOffline(msg);
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_USER_ON_LEAVE_IND) {
            handleUserLeave(msg, extendMsg);
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_USER_ON_ENTER_IND) {
            handleUserEnter(msg, extendMsg);
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_ON_MESSAGE_UPADATE) { //收到控制消息用于控制以及同步数据。
            handleMsgUpdate(extendMsg);
        } else if (msg.getMsgType() == ConfMsg.COMPT_TOKEN_MSG) { //token广播消息
            handleTokenMsg(extendMsg);
        } else if (msg.getMsgType() == ConfMsg.COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME) {
            HCLog.i(TAG, "COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME");
        } else if (msg.getMsgType() == ConfMsg.CONF_MSG_ON_CONF_DATA_CAPINFO_IND) {
            HCLog.i(TAG, "recv CONF_MSG_ON_CONF_DATA_CAPINFO_IND " + msg.toString());
        }
    }

    /**
     * The entry is keyed by the extended message's user ID, not by nValue1. A repeated enter for
     * the same ID overwrites the earlier entry.
     */
    private void handleUserEnter(ConfMsg msg, ConfExtendMsg extendMsg) {
        HCLog.i(TAG, "CONF_MSG_USER_ON_ENTER_IND" + "  userId: " + msg.getnValue1());
        if (extendMsg == null) {
            HCLog.i(TAG, " handleUserEnter extendMsg is null.");
            return;
        }
        if (!(extendMsg instanceof ConfExtendUserInfoMsg)) {
            HCLog.i(TAG, " handleUserEnter extendMsg is not instanceof ConfExtendUserInfoMsg.");
            return;
        }
        ConfExtendUserInfoMsg infoMsg = (ConfExtendUserInfoMsg) extendMsg;
        HCLog.i(TAG, "CONF_MSG_USER_ON_ENTER_IND userid : " + infoMsg.getUserid());
        HashMap userInfo = new HashMap<>();
        userInfo.put("userId", infoMsg.getUserUri());
        userInfo.put("userName", infoMsg.getUserName());
        userInfo.put("deviceType", "" + infoMsg.getDeviceType());
        memberInfoList.put(infoMsg.getUserid(), userInfo);
    }

    /**
     * After removing the member, a leaving current sharer also stops the desktop view and clears
     * the recorded sharer.
     */
    private void handleUserLeave(ConfMsg msg, ConfExtendMsg extendMsg) {
        if (extendMsg == null) {
            HCLog.i(TAG, " handleUserLeave extendMsg is null.");
            return;
        }
        if (!(extendMsg instanceof ConfExtendUserInfoMsg)) {
            HCLog.i(TAG, " handleUserLeave extendMsg is not instanceof ConfExtendUserInfoMsg.");
            return;
        }
        ConfExtendUserInfoMsg infoMsg = (ConfExtendUserInfoMsg) extendMsg;
        HCLog.i(TAG, "CONF_MSG_USER_ON_LEAVE_IND userId: " + infoMsg.getUserid());

        memberInfoList.remove(infoMsg.getUserid());

        if (getbSharingUserId() == infoMsg.getUserid()) {
            notifyStopShareDesktop();
            setbSharingUserId(0);
        }
    }

    /**
     * Offline members keep their stored details; only a match with the current sharer stops the
     * desktop view and clears the sharer.
     */
    private void handleUserOffline(ConfMsg msg) {
        HCLog.i(TAG, "CONF_MSG_USER_ON_OFFLINE_IND userId: " + msg.getnValue1());
        if (getbSharingUserId() == msg.getnValue1()) {
            notifyStopShareDesktop();
            setbSharingUserId(0);
        }
    }

    private void notifyStopShareDesktop() {
        HCLog.i(TAG, " notifyStopShareDesktop ");
        if (confNotification != null) {
            confNotification.onStopShareDesktop();
        }
    }

    /**
     * Marks the data conference as not joined, stops any local screen share state, and reports
     * leave reason 4. It does not release the native instance.
     */
    private void handleConferenceTerminate() {
        HCLog.i(TAG, "CONF_MSG_ON_CONFERENCE_TERMINATE");
        DataConfManager.getIns().setDataConfJoined(false);
        notifyScreenShareStateChange(ChangeShareScreenEvent.TYPE_STOP);
        if (confNotification != null) {
            confNotification.onConfLeave(4);
        }
    }

    /**
     * Branches on the leave code in value1. 304 or 305 leads to a network-error state, an
     * asynchronous rejoin, and timeout and reconnect callbacks. 301 only sets the ejected state,
     * with no onConfLeave. Any other code stops sharing and reports leave reason 3.
     */
    private void handleConferenceLeave(ConfMsg msg) {
        HCLog.i(TAG, "CONF_MSG_ON_CONFERENCE_LEAVE: " + msg.getnValue1());
        DataConfManager.getIns().setDataConfJoined(false);
        mIsInDataConf = false;
        if (msg.getnValue1() == 304 || msg.getnValue1() == 305) {
            notifyScreenShareStateChange(ChangeShareScreenEvent.TYPE_NETWORK_ERROR);
            // rejoinConf locks this object, which the current handler holds, so the rejoin starts
            // only after this message has been handled.
            Foundation.getThreadHandle().start(() -> rejoinConf());
            confNotification.onReconnectTimeout();
            notifyReconnect();
            DataConfManager.getIns().setDisconnected(false);
        } else if (msg.getnValue1() == 301) {
            notifyScreenShareStateChange(ChangeShareScreenEvent.TYPE_USER_EJECTED);
        } else {
            notifyScreenShareStateChange(ChangeShareScreenEvent.TYPE_STOP);
            confNotification.onConfLeave(3);
        }
    }

    /**
     * Value1 0 is success. It is reported to the UT handle with result flag 0, and any other value
     * with flag 1 plus the code itself.
     */
    private void handleConferenceJoin(ConfMsg msg) {
        HCLog.i(TAG, "CONF_MSG_ON_CONFERENCE_JOIN");
        String confId = "";
        if (newConfMsg != null && newConfMsg.getConfUriData() != null) {
            confId = newConfMsg.getConfUriData().getConfId();
        }

        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(confId,
                    DataConfStateType.HWM_JOIN_DATA_CONF.getTypeCode(),
                    msg.getnValue1() == 0 ? 0 : 1, msg.getnValue1());
        }

        if (msg.getnValue1() == 0) {
            HCLog.i(TAG, "JOIN_CONF_RESULT_SUCCEED loadComponent");

            // After a rejoin started while this user was sharing, ConfShareState is posted so
            // sharing can resume. The rejoin flag is cleared either way.
            if (mIsRejoinDataConf && mIsSelfSharing) {
                EventBus.getDefault().post(new ConfShareState());
            }
            mIsRejoinDataConf = false;

            // State is restored before components load: joined, both ports connected, token
            // unknown. mIsInDataConf is set only after the load request and the broadcast of
            // loaded components.
            DataConfManager.getIns().setDataConfJoined(true);
            DataConfManager.getIns().setDisconnected(false);
            mSignalStatus = PortConnectStatus.PORT_CONNECT;
            mMediaStatus = PortConnectStatus.PORT_CONNECT;
            notifyReconnect();
            setCurrentTokenType(TokenType.UNKNOWN_TOKEN);
            loadComponent();
            //通知已加载的组件
            notifyWebClientLoadComponents(515);
            mIsInDataConf = true;
        } else if (msg.getnValue1() == 102 || msg.getnValue1() == 131) {//需要重入
            Foundation.getThreadHandle().start(() -> rejoinConf());
        } else {//其它错误直接离会
            joinConfFail();
            leaveConf();

        }
        HCLog.i(TAG, "JOIN_CONF_RESULT: " + msg.getnValue1());
    }

    /**
     * The UI learns of every load (component ID in value2), whatever the result in value1.
     * Annotation resources are set up once per session. A result of 0 marks AS or WB as loaded,
     * and the AS setter also fires onAsComponentLoaded.
     */
    private void handleComponentLoad(ConfMsg msg, ConfExtendMsg extendMsg) {
        HCLog.i(TAG, "CONF_MSG_ON_COMPONENT_LOAD"
                + " value1: " + msg.getnValue1()
                + " value2: " + msg.getnValue2());
        if (confNotification != null) {
            confNotification.onComponentLoaded((int) msg.getnValue2());
        }
        handRegAndInitAnno((int) msg.getnValue2()); //智能书写注册
        if (msg.getnValue2() == ConfDefines.IID_COMPONENT_AS) { //桌面共享模块加载返回
            if (msg.getnValue1() == 0) {
                setAsComponentLoaded(true);
            }
            ConfExtendComLoadMsg comLoadMsg = (ConfExtendComLoadMsg) extendMsg;
            if (comLoadMsg != null && comLoadMsg.getType() == ConfDefines.CONF_AS_TYPE_SCREENSHARE_EX) {
                HCLog.i(TAG, "CONF_MSG_ON_COMPONENT_LOAD type is CONF_AS_TYPE_SCREENSHARE_EX ");
            }
        } else if (msg.getnValue2() == ConfDefines.IID_COMPONENT_WB) { //白板模块加载返回
            if (msg.getnValue1() == 0) {
                isWbComponentLoaded = true;
            }
        } else {
            HCLog.i(TAG, " handleComponentLoad do nothing ");
        }
    }

    /**
     * Only tokens with user type 0, or with user ID -3 (0xFFFFFFFD as a 32-bit int, the form the
     * warning prints), are processed. They are dispatched by token type to the AUX, whiteboard or
     * data handlers.
     */
    private void handleTokenMsg(ConfExtendMsg extendMsg) {
        if (extendMsg == null) {
            HCLog.i(TAG, " handleTokenMsg extendMsg is null.");
            return;
        }

        if (!(extendMsg instanceof ConfExtendTokenMsg)) {
            HCLog.i(TAG, " handleTokenMsg extendMsg not instanceof ConfExtendTokenMsg ");
            return;
        }

        ConfExtendTokenMsg extendTokenMsg = (ConfExtendTokenMsg) extendMsg;
        int msgType = extendTokenMsg.getUcMsgType();
        int tokenType = extendTokenMsg.getUcTokenType();
        int userId = extendTokenMsg.getUlUserID();
        int userType = extendTokenMsg.getUserType();
        HCLog.i(TAG, "COMPT_TOKEN_MSG userType: " + userType);
        if (userType == 0 || userId == -3) {
            HCLog.i(TAG, "COMPT_TOKEN_MSG tokenType: " + tokenType
                    + " (0: aux 1: Desktop 2: WhiteBoard) msgType : "
                    + msgType + " (" + "2: owner 3: release) ");
            HCLog.i(TAG, "COMPT_TOKEN_MSG userId: " + userId + " myUserId: "
                    + myUserID + " sharingUserId: " + getbSharingUserId());
            HCLog.i(TAG, "COMPT_TOKEN_MSG currentTokenType: " + getCurrentTokenType());

            if (tokenType == TokenType.AUX_SHARE_TOKEN) {
                handleAuxTokenMsg(msgType, userId);
            } else if (tokenType == TokenType.WB_SHARE_TOKEN) {
                handleWbShareTokenMsg(msgType, userId);
            } else if (tokenType == TokenType.DATA_SHARE_TOKEN) {
                handleScreenShareToken(msgType, userId);
            } else {
                HCLog.i(TAG, " handleTokenMsg un support token type: " + tokenType);
            }
        } else {
            HCLog.w(TAG, "not DATA_USER and userId is not 0xFFFFFFFD ");
        }

    }

    /**
     * On owner: any local screen share is stopped and the token becomes AUX. Then, once per
     * attach, rendering is initialised, all share marks are reset and the sharer is cleared. On
     * release: the AS session is detached once.
     */
    private void handleAuxTokenMsg(int msgType, int userId) {
        HCLog.i(TAG, "COMPT_TOKEN_MSG AUX_SHARE_TOKEN");
        if (msgType == TokenOperMsg.TOKEN_OWNER_IND_MSG) {//占有
            if (ScreenShareManager.getInstance().isScreenSharing()) {
                notifyScreenShareStateChange(ChangeShareScreenEvent.TYPE_STOP);
            }
            setCurrentTokenType(TokenType.AUX_SHARE_TOKEN);
            if (isAsAttached) {
                HCLog.d(TAG, "is already Attached");
                return;
            }
            RenderManager.getIns().initCallVideo(Utils.getApp());
            //资源被别人占有，清零所有共享标识
            resetDataMark();
            // Status 0 clears the recorded sharer and sends onSharedMemberChanged with share type
            // 0 and null member info.
            notifyShareMemberChanged(0, 0, 0);
            isAsAttached = true;
        } else if (msgType == TokenOperMsg.TOKEN_RELEASE_IND_MSG) {//释放
            if (!isAsAttached) {
                HCLog.d(TAG, "is already detached");
                return;
            }
            HCLog.i(TAG, "stop bfcp, asDetach");
            conf.asDetach(4L);
            isAsAttached = false;
        } else {
            HCLog.i(TAG, " handleAuxTokenMsg do nothing msgType: " + msgType);
        }
    }

    /**
     * On owner: any local screen share is stopped, the token and share type become whiteboard, and
     * this user creates a document if it owns the token. On release: an owning user runs
     * stopWhiteBoard. The token type resets only if the releasing user is the recorded sharer, and
     * whiteboard state is then cleared and reported.
     */
    private void handleWbShareTokenMsg(int msgType, int userId) {
        HCLog.i(TAG, "COMPT_TOKEN_MSG WB_SHARE_TOKEN");
        if (msgType == TokenOperMsg.TOKEN_OWNER_IND_MSG) {
            if (ScreenShareManager.getInstance().isScreenSharing()) {
                notifyScreenShareStateChange(ChangeShareScreenEvent.TYPE_STOP);
            }
            setCurrentTokenType(TokenType.WB_SHARE_TOKEN);
            //刷新共享类型
            confNotification.onComponentChange(ConfDefines.IID_COMPONENT_WB);
            mShareType = ConfDefines.IID_COMPONENT_WB;
            if (userId == myUserID) {
                newWBDoc();
            }
            notifyShareMemberChanged(userId, 1, ConfDefines.IID_COMPONENT_WB);
        } else if (msgType == TokenOperMsg.TOKEN_RELEASE_IND_MSG) {
            if (userId == myUserID) {
                // stopWhiteBoard sends its own release for the token and deletes the local
                // document before the marks below forget its ID.
                stopWhiteBoard();
            }
            if (userId == getbSharingUserId()) {
                if (getCurrentTokenType() == TokenType.WB_SHARE_TOKEN) {
                    setCurrentTokenType(TokenType.UNKNOWN_TOKEN);
                }
            }
            resetWhiteBoardMark();
            notifyStopWhiteBoard();
            notifyAnnotStateChange(ConfDefines.IID_COMPONENT_WB, 0);
            notifyShareMemberChanged(userId, 0, ConfDefines.IID_COMPONENT_WB);
        } else {
            HCLog.i(TAG, " handleWbShareTokenMsg do nothing msgType: " + msgType);
        }
    }

    /**
     * On owner: this user's own token gives the START state; another user's token switches the UI
     * to AS with the NULL state. On release: desktop marks are reset and the sharer is cleared.
     * currentTokenType stays DATA_SHARE_TOKEN after a release.
     */
    private void handleScreenShareToken(int msgType, int userId) {
        HCLog.i(TAG, "COMPT_TOKEN_MSG DATA_SHARE_TOKEN");
        if (msgType == TokenOperMsg.TOKEN_OWNER_IND_MSG) {
            setCurrentTokenType(TokenType.DATA_SHARE_TOKEN);
            if (userId == myUserID) {
                notifyScreenShareStateChange(ChangeShareScreenEvent.TYPE_START);
            } else {
                confNotification.onComponentChange(ConfDefines.IID_COMPONENT_AS);
                mShareType = ConfDefines.IID_COMPONENT_AS;
                notifyScreenShareStateChange(ChangeShareScreenEvent.TYPE_NULL);
            }
            notifyShareMemberChanged(userId, 1, ConfDefines.IID_COMPONENT_AS);
        } else if (msgType == TokenOperMsg.TOKEN_RELEASE_IND_MSG) {
            if (userId == myUserID) {
                notifyScreenShareStateChange(ChangeShareScreenEvent.TYPE_NULL);
            }
            //重置桌面共享标记
            resetDesktopMark();
            //通知共享数据线程改变状态
            notifyStopShareDesktop();
            notifyShareMemberChanged(userId, 0, ConfDefines.IID_COMPONENT_AS);
        } else {
            HCLog.i(TAG, " handleScreenShareToken do nothing msgType: " + msgType);
        }
    }

    /******************************智能书写**************************************/

    public void handRegAndInitAnno(int value) {
        // Public. Acts only for the AS or WB component, and only once per session (newDataConf
        // resets the flag), so whichever of the two loads first gets the annotation type and
        // resources. The flag is set before the instance check, so a null instance means no later
        // attempt.
        HCLog.i(TAG, "handRegAndInitAnno the value is: " + value);
        if (value == ConfDefines.IID_COMPONENT_AS || value == ConfDefines.IID_COMPONENT_WB) {
            if (!annoAsInit) {
                annoAsInit = true;
                if (conf != null) {
                    HCLog.i(TAG, "hand Reg And Init AnnoRes: " + newConfMsg.getAnnoPath());
                    conf.annotRegCustomerType(value);
                    int annotInitResult = conf.annotInitResource(newConfMsg.getAnnoPath(), value);
                    HCLog.i(TAG, "annotInitResult is: " + annotInitResult);
                }
            }
        }
    }


    /**************************************数据会议交互结束********************************************/

    private boolean loadComponent() {
        // The component flag comes from joinInConference, which sets it to the whiteboard and AS
        // components; returns true when the SDK returns 0.
        if (conf == null || newConfMsg == null) {
            HCLog.e(TAG, " loadComponent conf is null or newConfMsg is null ");
            return false;
        }
        int nRet = conf.confLoadComponent(newConfMsg.getComponentFlag());
        HCLog.i(TAG, "load component result: " + nRet);
        return nRet == 0;
    }

    /**
     * Returns false without an instance, otherwise true when the native terminate returns 0.
     */
    public boolean terminateConf() {
        int nRet;
        if (conf == null) {
            nRet = -1;
        } else {
            nRet = conf.confTerminate();
        }
        HCLog.i(TAG, "terminate Conf result is: " + nRet);
        return nRet == 0;
    }

    /**
     * Returns null for an empty name, for any other name, or for null data. Component and status
     * are read between their XML tags with 0 passed as the last argument, and handleMsgUpdate
     * ignores the message when either comes out as 0.
     */
    private UpdateParamNotifyMsg parseUpdateParamMsg(final String confparamname, final byte[] confparam) {
        if (TextUtils.isEmpty(confparamname)) {
            return null;
        }
        UpdateParamNotifyMsg msg = null;
        if (UC_COMPONENT_STATUS_UPDATE.equals(confparamname) && confparam != null) {
            String dataXml = new String(confparam, Charset.defaultCharset());
            int component = StringUtil.findIntElement(dataXml, "<component>", "</component>", 0);
            int status = StringUtil.findIntElement(dataXml, "<status>", "</status>", 0);
            msg = new ComponentStatusUpdateNotifyMsg(component, status);
            msg.setMsgType(MeetingCommonParam.UpdateParamMsgType.UC_COMPONENT_STATUS_UPDATE);
        }
        return msg;
    }

    /**
     * Runs the SDK setup at most once until exitSdk clears the flag. The same log path is used for
     * logs and crashes, the size limit passed is 50 * 1024 = 51200, and the screen density serves
     * as both DPI values. Device type 4 is sent for tablets and 3 otherwise, matching
     * joinInConference.
     */
    private void confInitSDK() {
        if (!isConfSDKinited) {
            isConfSDKinited = true;
            String logPath = ConfConfig.getDataConfLogPath();
            HCLog.i(TAG, "confInitSDK start. path: " + logPath);
            final int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
            int logLevel = 2;
            //设置日志输出目录，两个路径，一个log，一个crash，这里都设置为同一个即可
            Conference.getInstance().setPath(logPath, logPath);
            Conference.getInstance().setLogMaxFileSize(50 * 1024);
            //设置DPI，只支持单DPI
            Conference.getInstance().setDpi(densityDpi, densityDpi);
            //设置SDK日志级别
            Conference.getInstance().setLogLevel(logLevel, logLevel);
            //SDK初始化
            Conference.getInstance().initSDK(false,
                    (LayoutUtil.isTablet(Utils.getApp())) ? 4 : 3);
            Conference.getInstance().SetLocalIp(NetworkUtils.getIpAddress(Utils.getApp()));
            HCLog.i(TAG, "confInitSDK end");
        }
    }

    private void requestBestServer(String sbcServers) {
        HCLog.i(TAG, "requestBestServer enter. sbcServers: " + sbcServers);
        // When the address list cannot be split, the join stops here without a failure callback.
        String[] serverIpList = StringUtil.splitString(sbcServers);
        if (serverIpList == null) {
            HCLog.i(TAG, "mcuServerIp is null, the server has error");
            return;
        }

        int serverIpCount = serverIpList.length;
        //存储当前的bindNumber，入会时使用
        mBindNumber = confURLData.getBindNumber();
        //只有一个
        if (serverIpCount == 1) {
            HCLog.i(TAG, "the serverIp is only one, no Need Ping");
            String ipAddressWithOutPort = serverIpList[0];
            confURLData.setSbcServerAddress(getAddressWithoutPort(ipAddressWithOutPort));
            joinInConference(confURLData);
        } else {
            HCLog.i(TAG, "the serverIp is not only one serverIpCount: " + serverIpCount);
            // ping处理
            Conference.getInstance().setPingCallback(this);
            int nRet = Conference.getInstance().pingIpList(serverIpList, serverIpCount, 0, 10000);
            HCLog.i(TAG, "requestBestServer pingIpList nRet = " + nRet);
        }
    }

    /**
     * Cuts at the first colon: "host:8443" becomes "host", a string without a colon is returned
     * unchanged, and null or empty gives "".
     */
    private String getAddressWithoutPort(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        return (address.contains(":")) ?
                address.substring(0, address.indexOf(":")) :
                address;
    }

    /**
     * 执行入会操作
     *
     * @param dataUri 入会参数
     */
    private void joinInConference(DataconfParams dataUri) {
        // Builds the registration message from the parameters and starts registration. The four
        // required fields are checked only after the message is built, and a missing one ends the
        // join silently, with no failure callback.
        HCLog.i(TAG, "joinInConference enter.");
        if (dataUri == null) {
            HCLog.i(TAG, "the dataUrl is null.");
            return;
        }

        NewConfMsg newConfInfo = new NewConfMsg(dataUri);
        //白板 | 桌面共享
        int flag = ConfDefines.IID_COMPONENT_WB | ConfDefines.IID_COMPONENT_AS;
        //赋给数据会议组件的参数，表达的是哪些组件需要加载
        newConfInfo.setComponentFlag(flag);

        // The log directory also serves as the SDK temp directory.
        String logPath = ConfConfig.getDataConfLogPath();
        newConfInfo.setConfLogPath(logPath);
        newConfInfo.setConfTempDir(logPath);
        newConfInfo.setAnnoPath(ConfConfig.getAnnotateResourcePath(Utils.getApp()));

        // Base join option; a data codec version of exactly 5 ORs in CONF_OPTION_SCREENSHARE_EX.
        int option = 8389637;
        if (mDataCodecVersion == 5) {
            HCLog.i(TAG, "joinInConference load CONF_OPTION_SCREENSHARE_EX ");
            option = option | ConfDefines.CONF_OPTION_SCREENSHARE_EX;
        }
        newConfInfo.setOption(option);

        final Resources resources = Resources.getSystem();
        final int densityDpi = resources.getDisplayMetrics().densityDpi;
        HCLog.i(TAG, "metric densityDpi:" + densityDpi);

        newConfInfo.setxDpi(densityDpi);
        newConfInfo.setyDpi(densityDpi);

        // Same tablet test and values as the device type given to initSDK in confInitSDK.
        newConfInfo.setDeviceType((LayoutUtil.isTablet(Utils.getApp())) ? 4 : 3);

        newConfInfo.setnHmeLevel(4);
        newConfInfo.setnSdkLevel(2);

        // An empty conference ID, server IP, crypt key or site ID stops the join here.
        if (TextUtils.isEmpty(dataUri.getConfId()) ||
                TextUtils.isEmpty(dataUri.getServerIp()) ||
                TextUtils.isEmpty(dataUri.getCryptKey()) ||
                TextUtils.isEmpty(dataUri.getSiteId())) {
            HCLog.i(TAG, "confid, serverip,cryptkey or siteid is null.");
            return;
        }
        confJoin(newConfInfo);
        HCLog.i(TAG, "joinInConference leave.");
    }

    private void joinConfFail() {
        HCLog.i(TAG, "join datameeting fail.");
        if (null != confNotification) {
            confNotification.onJoinConfFail();
        }
    }

    /**
     * 创建注册数据会议
     */
    private void newDataConf() {
        // Resets the annotation-init flag so the new instance gets annotation resources again.
        // Registration and joining run in order, and phone config is set only after a successful
        // registration. Join results 0 and 402 are accepted; any other result reports a failure
        // and leaves.
        HCLog.i(TAG, "newDataConf enter.");
        annoAsInit = false;

        int ret = newConf();

        if (ret != 0) {
            HCLog.i(TAG, "newDataConf newConf false.");
            return;
        }

        if (null == newConfMsg) {
            HCLog.i(TAG, "newDataConf newConfMsg == null.");
            return;
        }

        PhoneConfigInfo phoneConfigInfo = new PhoneConfigInfo();
        phoneConfigInfo.setConfId(newConfMsg.getConfUriData().getConfId());
        phoneConfigInfo.setConfNum(newConfMsg.getConfUriData().getConfId());
        phoneConfigInfo.setSessFlag("3");
        phoneConfigInfo.setServerUrl(newConfMsg.getConfUriData().getSiteUrl());
        phoneConfigInfo.setAttendeeNum("20");
        // Host password is the conference ID followed by the host key: ID "123" with key "abc"
        // gives "123abc".
        phoneConfigInfo.setHostPwd(newConfMsg.getConfUriData().getConfId() + newConfMsg.getConfUriData().getHostKey());

        if (conf != null) {
            conf.setPhoneConfigParam(phoneConfigInfo);
        }

        ret = confJoin();

        HCLog.i(TAG, "confJoin: " + ret);

        if (ret != 0 && ret != 402) {
            HCLog.i(TAG, "release conf.");
            joinConfFail();
            leaveConf();
        }
    }

    /**
     * 离开数据会议
     */
    private void leaveDataConf(boolean isNeedDelayExit) {
        // Deletes the local whiteboard document, leaves, optionally waits 50 ms, then releases the
        // instance and the SDK. doLeaveConf passes true and rejoinConf passes false; an
        // interruption of the wait is only logged.
        HCLog.i(TAG, "enter leaveDataConf ");
        if (conf == null) {
            HCLog.i(TAG, "leaveDataConf conf == null, no need to exit!! ");
            return;
        }
        if (mCurrentDocID != 0) {
            delWBDoc(mCurrentDocID);
        }
        confLeave();
        if (isNeedDelayExit) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                HCLog.i(TAG, "InterruptedException");
            }
        }
        exitSdk();
    }

    /**
     * After this, conf is null and the SDK is marked uninitialised, so a following joinDataConf
     * passes its guard and starts from scratch.
     */
    private void exitSdk() {
        confRelease();
        conf = null;
        Conference.getInstance().setPingCallback(null);
        if (isConfSDKinited) {
            HCLog.i(TAG, "enter exitSDK ");
            Conference.getInstance().exitSDK();
            isConfSDKinited = false;
            HCLog.i(TAG, "leave exitSDK ");
        }
        clearData();
    }

    /**
     * Locked like handleConfMsg, so a leave and a message handler never run at the same time.
     */
    private synchronized void doLeaveConf() {
        HCLog.w(TAG, "doLeaveConf start.");
        //离开数据会议
        leaveDataConf(true);
    }

    /**
     * 设置画笔细节
     *
     * @param ciid  client index id
     * @param color 画笔颜色
     * @param width 画笔宽度
     */
    public int annotSetPen(int ciid, int color, int width) {
        // The SDK call gets the fixed values 1 and 0 besides the caller's colour and width;
        // returns -1 without an instance.
        HCLog.i(TAG, "enter annotSetPen ciid: " + ciid + " color: " + color + " width: " + width);
        if (conf == null) {
            HCLog.w(TAG, "annotSetPen conf is null");
            return -1;
        }
        return conf.annotSetPen(ciid, 1, 0, color, width);
    }

    /**
     * 修改标注
     *
     * @param type  参数类型
     * @param value 参数值
     */
    public int annotSetParam(long type, long value) {
        // Annotation parameters go through the same AS parameter call as everything else; -1
        // without an instance.
        return confSetParam(type, value);
    }

    /**
     * set param
     *
     * @param type  type
     * @param value value
     * @return confInstance
     */
    private int confSetParam(long type, long value) {
        if (conf == null) {
            HCLog.w(TAG, "confSetParam conf is null");
            return -1;
        }
        return conf.asSetParam(type, value);
    }

    /**
     * May return null before registration or after exitSdk.
     */
    public ConfInstance getConfInstance() {
        return conf;
    }

    /**
     * The offset user ID, 65536 higher than the ID in the join parameters, or 0 before newConf.
     */
    public long getMyUserID() {
        return myUserID;
    }


    public boolean isStartWhiteBoardShare() {
        return isStartWhiteBoardShare;
    }

    /**
     * 0 means no recorded sharer; notifyShareMemberChanged and the leave and offline handlers
     * maintain it.
     */
    private long getbSharingUserId() {
        return bSharingUserId;
    }

    private void setbSharingUserId(long bSharingUserId) {
        HCLog.i(TAG, "setbSharingUserId sharingUserId: " + bSharingUserId);
        this.bSharingUserId = bSharingUserId;
    }

    private int getCurrentTokenType() {
        return currentTokenType;
    }

    private void setCurrentTokenType(int currentTokenType) {
        HCLog.i(TAG, "setCurrentTokenType tokenType: " + currentTokenType);
        this.currentTokenType = currentTokenType;
    }

    /**
     * Example: WB component, document 7, user 65548 gives <root><component>WB
     * id</component><index>7</index><sender>65548</sender><status>1</status><src>2</src></root>,
     * sent as UTF-8 without a trailing zero under the status-update parameter name.
     */
    private void notifyWebClientSwitchTab(int component, long userId, long docId) {
        if (conf == null) {
            HCLog.e(TAG, "notifyWebClientSwitchTab: conf is null");
            return;
        }

        HCLog.i(TAG, "notifyWebClientSwitchTab component: " + component);

        String notifyInfo = "<root>"
                + "<component>" + component + "</component>"
                + "<index>" + docId + "</index>"
                + "<sender>" + userId + "</sender>"
                + "<status>" + "1" + "</status>"
                + "<src>" + "2" + "</src>"
                + "</root>";

        conf.confUpdateParam(UC_COMPONENT_STATUS_UPDATE,
                (notifyInfo).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends the component value inside nested LoadedCom tags; handleConferenceJoin calls it with
     * 515 after a successful join.
     */
    private void notifyWebClientLoadComponents(int components) {
        if (conf == null) {
            HCLog.e(TAG, "notifyWebClientLoadComponents: conf is null");
            return;
        }
        HCLog.i(TAG, "notifyWebClientLoadComponents: components = " + components);
        String loadedCom = "<LoadedCom>"
                + "<LoadedCom>" + components + "</LoadedCom>"
                + "</LoadedCom>";
        conf.confUpdateParam("Param_UpdateLoadedCom", loadedCom.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns false without an instance, otherwise true when the native call returns 0.
     */
    private boolean operateConfToken(int nSrcID, int ucOperType, int ucTokenType) {
        if (conf == null) {
            HCLog.e(TAG, "operateConfToken: conf is null");
            return false;
        }
        HCLog.i(TAG, "operateConfToken: nSrcID = " + nSrcID + " ucOperType: "
                + ucOperType + " ucTokenType: " + ucTokenType);
        int ret = conf.confOperateToken(nSrcID, ucOperType, ucTokenType);
        return ret == 0;
    }

    /**
     * Status 0 clears the sharer and reports null member info. Any other status records the
     * sharer, but reports only when that user's details were stored on enter, so an unknown sharer
     * is recorded without a callback.
     */
    private void notifyShareMemberChanged(long userId, int status, int shareType) {
        HCLog.i(TAG, "notifyShareMemberChanged userId: " + userId
                + " status: " + status + " shareType: " + shareType);
        if (status == 0) {
            setbSharingUserId(0);
            confNotification.onSharedMemberChanged(shareType, 0, null);
        } else {
            setbSharingUserId(userId);
            if (memberInfoList != null && memberInfoList.indexOfKey(getbSharingUserId()) >= 0) {
                confNotification.onSharedMemberChanged(shareType, status,
                        (HashMap) memberInfoList.get(getbSharingUserId()));
            }
        }
    }

    /**
     * These notify helpers only forward to the callback, and skip with a warning while it is null.
     */
    private void notifyReconnect() {
        if (confNotification == null) {
            HCLog.w(TAG, "notifyReconnect confNotification is null");
            return;
        }
        confNotification.onReconnect();
    }

    private void notifyDisconnect() {
        if (confNotification == null) {
            HCLog.w(TAG, "notifyDisconnect confNotification is null");
            return;
        }
        confNotification.onDisconnect();
    }

    private void notifyAnnotStateChange(int sharedType, long action) {
        if (confNotification == null) {
            HCLog.w(TAG, "notifyAnnotStateChange confNotification is null");
            return;
        }
        HCLog.i(TAG, "enter notifyAnnotStateChange sharedType: " + sharedType + " action: " + action);
        confNotification.onAnnotStateChange(sharedType, action);
    }

    private void notifyStopWhiteBoard() {
        if (confNotification == null) {
            HCLog.w(TAG, "notifyStopWhiteBoard confNotification is null");
            return;
        }
        HCLog.i(TAG, "enter notifyStopWhiteBoard ");
        confNotification.onStopWhiteBoard();
    }

    private void notifyScreenShareStateChange(ChangeShareScreenEvent state) {
        if (confNotification == null) {
            HCLog.w(TAG, "confNotification is null");
            return;
        }
        HCLog.i(TAG, "enter notifyScreenShareStateChange state: " + state);
        confNotification.onScreenShareStateChange(state);
    }

    /**
     * Needs corporate configuration from the login API and returns without a capability call when
     * it is absent. The same maxBitRate is passed twice, together with the fixed values 33L and 0.
     */
    private void setDataCapability() {
        if (conf == null) {
            HCLog.e(TAG, "setDataCapability conf is null ");
            return;
        }
        HCLog.i(TAG, "setDataCapability maxBitRate: " + maxBitRate
                + " encodeVerType: " + encodeVerType);
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigInfo == null) {
            HCLog.e(TAG, "corpconfigInfo is null");
            return;
        }
        conf.asSetDataCapability(33L, encodeVerType, maxBitRate,
                maxBitRate, corpConfigInfo.getEnableDetectMaxBWE(), 0,
                corpConfigInfo.getMaxBitrateValue());
    }


    /**
     * get data conf codec info
     */
    public void getDataConfCodeInfo() {
        // Does nothing before registration or after exitSdk; otherwise sends the codec-info
        // request with the fixed value 35L.
        HCLog.i(TAG, "Enter getDataConfCodeInfo");
        if (null != conf) {
            conf.asGetCodecInfo(35L);
        }
    }

    /**
     * Public. Sends the version stored by the last parseConfParam and does nothing while there is
     * no instance.
     */
    public void setDataCodecVersion() {
        HCLog.i(TAG, "enter setDataCodecVersion version: " + mDataCodecVersion);
        if (null == conf) {
            return;
        }
        conf.asSetParam(ConfOper.AS_PROP_CODEC_VERSION, mDataCodecVersion);
    }

    /**
     * start join data conf
     *
     * @param joinShareConfParamInfo param
     */
    public void startJoinDataConf(JoinShareConfParamInfo joinShareConfParamInfo) {
        // Entry point for joining. The parameters are parsed and a user URI is required before
        // confURLData is replaced. If already in the conference, the current share state is saved,
        // any active share is stopped and a rejoin is scheduled; otherwise a fresh join is
        // scheduled. Both run later on the thread handle.
        HCLog.i(TAG, "enter start join dataconf ");
        if (joinShareConfParamInfo == null) {
            HCLog.e(TAG, "startJoinDataConf error context is null "
                    + "or joinShareConfParamInfo is empty ");
            return;
        }

        DataconfParams dataconfParams = parseConfParam(joinShareConfParamInfo);

        if (dataconfParams == null) {
            HCLog.e(TAG, "joinDataConfWithDataParams error dataConfUriXml is null ");
            return;
        }

        HCLog.e(TAG, "startJoinDataConf dataconfParams is : " + dataconfParams.toString());

        // parseConfParam has already stored the codec, bit-rate and call ID fields before this
        // check can return.
        if (StringUtil.isEmpty(dataconfParams.getUserUri())) {
            HCLog.e(TAG, "user_uri is null.");
            return;
        }

        confURLData = dataconfParams;//设置数据会议URL参数
        HCLog.i(TAG, "mIsInDataConf when receive notify:" + mIsInDataConf);
        if (mIsInDataConf) {
            mIsRejoinDataConf = true;
            // Records whether this user was sharing, so that handleConferenceJoin can post
            // ConfShareState after the rejoin succeeds.
            mIsSelfSharing = ScreenShareManager.getInstance().isScreenSharing();
            if (mIsSelfSharing) {
                //本端正在共享，通知数据会议重入
                EventBus.getDefault().post(new ReconnectDataConfState());
            }
            HCLog.i(TAG, "mIsShare:" + mIsSelfSharing);

            // Any share the conference share API reports as active is stopped before the rejoin,
            // because rejoining clears all share state.
            if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                NativeSDK.getConfShareApi().stopShare();
            }

            Foundation.getThreadHandle().start(() -> rejoinConf());
        } else {
            Foundation.getThreadHandle().start(() -> doJoinConf());
        }
    }

    /**
     * Copies the join info into a new DataconfParams and, as a side effect, stores encodeVerType,
     * maxBitRate, mDataCodecVersion and mCallId in fields for later registration.
     */
    private DataconfParams parseConfParam(JoinShareConfParamInfo joinShareConfParamInfo) {
        DataconfParams confparam = new DataconfParams();
        confparam.setConfId(joinShareConfParamInfo.getConfId());
        confparam.setM(joinShareConfParamInfo.getNumberM());
        confparam.setT(joinShareConfParamInfo.getNumberT());
        confparam.setAccessCode(joinShareConfParamInfo.getAccessCode());
        confparam.setConfId(joinShareConfParamInfo.getConfId());
        confparam.setConfName(joinShareConfParamInfo.getShortConfName());
        confparam.setCryptKey(joinShareConfParamInfo.getCryptKey());
        confparam.setHostKey(joinShareConfParamInfo.getHostKey());
        confparam.setPartSecureConfNum(joinShareConfParamInfo.getPartSecureConfNum());
        confparam.setSbcServerAddress(joinShareConfParamInfo.getSbcAddress());
        confparam.setServerIp(joinShareConfParamInfo.getServerAddr());
        confparam.setSiteId(joinShareConfParamInfo.getSiteId());
        confparam.setSiteUrl(joinShareConfParamInfo.getSiteUrl());
        confparam.setStgServerAddress(joinShareConfParamInfo.getStgAddress());
        confparam.setUserId(joinShareConfParamInfo.getUserId());
        confparam.setUserName(joinShareConfParamInfo.getUserName());
        confparam.setUserRole(joinShareConfParamInfo.getUserRole());
        confparam.setUserUri(joinShareConfParamInfo.getUserUri());
        confparam.setBindNumber(joinShareConfParamInfo.getBindNumber());

        if (joinShareConfParamInfo.getEncodeVerType() != null) {
            encodeVerType = joinShareConfParamInfo.getEncodeVerType().getValue();
        } else {
            HCLog.e(TAG, " getEncodeVerType is null ");
            encodeVerType = EncodeVersionType.ENCODE_VERSION_TYPE_30.getValue();
        }
        maxBitRate = joinShareConfParamInfo.getMaxEncBitRate();

        HCLog.i(TAG, " parseConfParam encodeVerType: " + joinShareConfParamInfo.getEncodeVerType());
        HCLog.i(TAG, " parseConfParam maxBitRate: " + joinShareConfParamInfo.getMaxEncBitRate());
        HCLog.i(TAG, " parseConfParam DataCodecVersion: "
                + joinShareConfParamInfo.getDataCodecVer());
        mDataCodecVersion = joinShareConfParamInfo.getDataCodecVer();
        mCallId = joinShareConfParamInfo.getCallId();

        return confparam;
    }

    /**
     * Takes this object's lock so the initial join does not overlap message handling or a leave.
     */
    private synchronized void doJoinConf() {
        HCLog.w(TAG, "doJoinConf start.");
        //加入数据会议
        joinDataConf();
    }

    /**
     * A non-null instance means a session already exists and nothing is done. Otherwise the SDK is
     * initialised and the SBC address list from confURLData selects the server.
     */
    private void joinDataConf() {
        HCLog.w(TAG, "joinDataConf start.");
        if (conf != null) {
            HCLog.e(TAG, "doJoinConf conf is not null, no need to join conf again!! ");
            return;
        }

        //初始化数据会议SDK
        confInitSDK();

        //请求最优服务器
        requestBestServer(confURLData.getSbcServerAddress());

    }

    /**
     * Leaves without the 50 ms wait and joins again with the stored confURLData: fresh parameters
     * after startJoinDataConf, or the last ones when a leave or join result code triggered the
     * rejoin.
     */
    private synchronized void rejoinConf() {
        HCLog.i(TAG, " enter rejoinConf ");
        //离开数据会议
        leaveDataConf(false);
        joinDataConf();
    }

    public boolean isAsComponentLoaded() {
        return isAsComponentLoaded;
    }

    /**
     * Notifies the UI only when the value becomes true.
     */
    private void setAsComponentLoaded(boolean asComponentLoaded) {
        isAsComponentLoaded = asComponentLoaded;
        if (confNotification != null && isAsComponentLoaded) {
            confNotification.onAsComponentLoaded();
        }
    }

    public boolean isWbComponentLoaded() {
        return isWbComponentLoaded;
    }

    /**
     * Public setter with no callback, unlike the AS setter.
     */
    public void setWbComponentLoaded(boolean wbComponentLoaded) {
        isWbComponentLoaded = wbComponentLoaded;
    }

    /**
     * Marks the conference disconnected and updates the port given by value1 (0 is signal, 1 is
     * media). While sharing AS, either port down notifies the UI; while sharing the whiteboard,
     * only the signal port does. Example: AS share with value1 1 sets media down, calls
     * onDisconnect and records TYPE_AS.
     */
    private void handleDataConfDisconnect(ConfMsg msg) {
        HCLog.i(TAG, "CONF_MSG_ON_DISCONNECT, status = " + msg.getnValue1());
        String confId = "";
        if (newConfMsg != null && newConfMsg.getConfUriData() != null) {
            confId = newConfMsg.getConfUriData().getConfId();
        }

        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(confId,
                    DataConfStateType.HWM_DATA_CONF_DISCONNECT.getTypeCode(),
                    1, msg.getnValue1());
        }
        DataConfManager.getIns().setDisconnected(true);

        if (msg.getnValue1() == 0) {
            mSignalStatus = PortConnectStatus.PORT_DISCONNECT;
        } else if (msg.getnValue1() == 1) {
            mMediaStatus = PortConnectStatus.PORT_DISCONNECT;
        } else {
            HCLog.i(TAG, "handleDataConfDisconnect, Status error, value = "
                    + msg.getnValue1());
        }
        HCLog.i(TAG, "handleDataConfDisconnect, mSignalStatus = " + mSignalStatus
                + ", mMediaStatus = " + mMediaStatus + ", mShareType = " + mShareType);
        //共享桌面时
        if (mShareType == ConfDefines.IID_COMPONENT_AS
                && (mSignalStatus == PortConnectStatus.PORT_DISCONNECT
                || mMediaStatus == PortConnectStatus.PORT_DISCONNECT)) {
            notifyDisconnect();
            mNotifyType = DisconnectNotifyType.TYPE_AS;
            //共享白板时
        } else if (mShareType == ConfDefines.IID_COMPONENT_WB
                && mSignalStatus == PortConnectStatus.PORT_DISCONNECT) {
            notifyDisconnect();
            mNotifyType = DisconnectNotifyType.TYPE_WB;
        } else {
            // For any other share type the notify type is cleared; for AS or WB with no port down,
            // it keeps its earlier value.
            if (mShareType != ConfDefines.IID_COMPONENT_WB
                    && mShareType != ConfDefines.IID_COMPONENT_AS) {
                mNotifyType = DisconnectNotifyType.TYPE_NULL;
                HCLog.i(TAG, "handleDataConfDisconnect, mNotifyType error, the type has not defined!");
            }
        }
    }

    /**
     * Updates the port given by value1. With both ports up, the disconnected flag is cleared and
     * the UI is told only if a disconnect was reported. With only the signal port up, only a
     * whiteboard disconnect is cleared, because it never depended on the media port. mNotifyType
     * is not reset here.
     */
    private void handleDataConfConnect(ConfMsg msg) {
        HCLog.i(TAG, "CONF_MSG_ON_RECONNECT, status = " + msg.getnValue1());
        String confId = "";
        if (newConfMsg != null && newConfMsg.getConfUriData() != null) {
            confId = newConfMsg.getConfUriData().getConfId();
        }

        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(confId,
                    DataConfStateType.HWM_DATA_CONF_RECONNECT.getTypeCode(),
                    0, msg.getnValue1());
        }

        if (msg.getnValue1() == 0) {
            mSignalStatus = PortConnectStatus.PORT_CONNECT;
        } else if (msg.getnValue1() == 1) {
            mMediaStatus = PortConnectStatus.PORT_CONNECT;
        } else {
            HCLog.i(TAG, "handleDataConfConnect, Status error, value = "
                    + msg.getnValue1());
        }
        HCLog.i(TAG, "CONF_MSG_ON_RECONNECT, mSignalStatus = " + mSignalStatus
                + ", mMediaStatus = " + mMediaStatus + ", mNotifyType = " + mNotifyType);
        if (mSignalStatus == PortConnectStatus.PORT_CONNECT
                && mMediaStatus == PortConnectStatus.PORT_CONNECT) {
            DataConfManager.getIns().setDisconnected(false);
            //这里mNotifyType的含义是本端有数据共享时才通知UI断开，而并非是本端真正的断链信息
            //此值与本端真正的断链无关
            if (mNotifyType != DisconnectNotifyType.TYPE_NULL) {
                notifyReconnect();
            }
        } else if (mSignalStatus == PortConnectStatus.PORT_CONNECT
                && mMediaStatus == PortConnectStatus.PORT_DISCONNECT) {
            //这里mNotifyType的含义是本端有数据共享时才通知UI断开，而并非是本端真正的断链信息
            //此值与本端真正的断链无关
            if (mNotifyType == DisconnectNotifyType.TYPE_WB) {
                DataConfManager.getIns().setDisconnected(false);
                notifyReconnect();
            }
        } else {
            HCLog.i(TAG, "CONF_MSG_ON_RECONNECT, do nothing !");
        }
    }

    /**
     * A ping result of type 1 is ignored. Type 2 replaces the SBC address with the reported best
     * server, port removed. Any other type joins with the address list unchanged, from which
     * newConf takes the first entry.
     */
    @Override
    public void pingMsgNotify(int recordId, String bestServerAddress, int nType, int arg3, int arg4, int arg5) {
        HCLog.i(TAG, " pingMsgNotify recordId: " + recordId
                + " bestServerAddress: " + bestServerAddress + " nType: " + nType);

        if (1 == nType) {
            return;
        }
        if (2 == nType) {
            confURLData.setSbcServerAddress(getAddressWithoutPort(bestServerAddress));
        }
        // The join runs on the thread handle without this object's lock, unlike doJoinConf.
        Foundation.getThreadHandle().start(new Runnable() {
            @Override
            public void run() {
                joinInConference(confURLData);
            }
        });
    }
}
