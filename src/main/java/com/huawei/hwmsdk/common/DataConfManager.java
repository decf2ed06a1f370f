/*
 * Tracks the state of one data-conference share session (desktop share or whiteboard) for the
 * whole process and relays share events to registered listeners. A DataConfService is created on
 * join with this object as its callback. The native conference-state API also feeds attendee-list
 * changes here, which update the current remote sharer. The two paths together maintain share
 * type, watching status, sharer identity and annotation permission, and fan changes out to a
 * public and a private listener list. Annotation tool commands go to the ShareView's current view,
 * the native service, or ScreenShareManager, depending on whether local screen sharing is active.
 */
package com.huawei.hwmsdk.common;

import android.content.Context;

import com.huawei.hwmconf.sdk.ConfConfig;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfCallback;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfService;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.model.dataconf.entity.PenWidthLevel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.ZipUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.media.data.ConfExtendAsParamMsg;
import com.huawei.media.data.ConfInstance;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements DataConfCallback so the service created in startJoinDataConf reports back here. Most
 * share callbacks first compare their share type with shareType and ignore events for the other
 * component.
 */
public class DataConfManager implements DataConfCallback {

    private static final String TAG = DataConfManager.class.getSimpleName();

    /**
     * The check in initDataConfRes needs an exact match. A directory holding more or fewer entries
     * is treated as a broken extraction and is rebuilt.
     */
    private static final int EXPECTED_FILE_LENGTH = 7; // 标准资源包解压后有 7 个文件

    /**
     * Written only inside the synchronized getIns. The volatile modifier makes the published
     * instance visible to other threads.
     */
    private static volatile DataConfManager instance = null;

    /**
     * Null until startJoinDataConf and null again after clearDataConf. Most methods that need it
     * return a default (SDKERR_UNKOWN, 0, null or false) while it is null.
     */
    private DataConfService multiConfService = null;

    /**
     * Changed by notifyShareViewStatus, onComponentChange, onConfLeave and clearDataConf. Only
     * notifyShareViewStatus and onConfLeave tell listeners about the change.
     */
    private ShareWatchingStatus mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;

    /**
     * onComponentChange can store any value here. Values other than 2 and 512 make the desktop and
     * whiteboard handlers ignore their events.
     */
    private int shareType = 2; // 共享类型：2 桌面共享，512 白板共享

    /**
     * Identity of the remote attendee currently sharing: 0, "" and null when nobody else is
     * sharing. Compared in handleAttendeelistUpdate to detect a change of sharer.
     */
    private int mShareUserId;

    /**
     * Changed only through setDataConfJoined; nothing in this class sets it on join or leave.
     */
    private boolean isDataConfJoined = false;

    private boolean isDisconnected = false;

    /**
     * Granted only when onAnnotStateChange receives action 1. Reset by a STOP status and by
     * clearDataConf.
     */
    private boolean isCanDoAnnotation = false;

    private ShareView mShareView = new ShareView();

    /**
     * The annotation state that clearAnnotation restores after clearing. setToolTypePen stores 3
     * here and setToolTypeEraser stores 11 or 12, so the selected tool survives a clear.
     */
    private int mAnnotState = 3;

    /**
     * Reused by setToolTypePen and setToolWidth and replaced by setToolColor. clearDataConf leaves
     * it unchanged, so the pen settings carry over to the next session.
     */
    private int mPenColor = -213169153;

    private PenWidthLevel mPenWidthLevel = PenWidthLevel.PEN_WIDTH_LEVEL_THREE;

    /**
     * Pending asynchronous requests keyed by API name. The only key used is
     * "HWMCONF_API_GET_DATA_QOS", so a second getDataQos issued before the reply replaces the
     * first callback.
     */
    private Map<String, SdkCallback> callBacks = new ConcurrentHashMap<>();

    private String mShareUserName = "";

    private AttendeeInfo mShareUser = null;

    /**
     * Forwards attendee-list changes from the native conference-state API to
     * handleAttendeelistUpdate, which derives the current sharer.
     */
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onAttendeeListChanged(AttendeeList attendeeSet) {
            handleAttendeelistUpdate(attendeeSet);
        }
    };

    /**
     * Copy-on-write lets the notify loops iterate while listeners are added or removed, without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<IHwmConfShareNotifyCallback> mConfShareListenerList = new CopyOnWriteArrayList<>();

    /**
     * Receives events kept off the public list: annotation availability, reconnect timeout and
     * local screen-share start.
     */
    private CopyOnWriteArrayList<IHwmPrivateConfShareNotifyCallback> mPrivateConfShareListenerList = new CopyOnWriteArrayList<>();

    /**
     * Runs once, when getIns first creates the instance. initialize is public, so calling it again
     * would register the attendee callback again and rerun the resource check.
     */
    private DataConfManager() {
        initialize();
    }

    public static synchronized DataConfManager getIns() {
        if (instance == null) {
            instance = new DataConfManager();
        }
        return instance;
    }

    /**
     * Extraction is skipped when the resource directory exists with exactly 7 entries. Otherwise
     * any existing directory is deleted and AnnoRes.zip is unpacked again. For example, 5 entries
     * after an interrupted unzip lead to deletion and a fresh extraction. An IOException is only
     * logged, so the resources stay missing until the next initialize.
     */
    private void initDataConfRes(Context appContext) {
        String annoResPath = ConfConfig.getAnnotateResourcePath(appContext);
        HCLog.i(TAG, " initDataConfRes: " + annoResPath);
        File file = new File(annoResPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a readable directory. That case also
            // falls through to deletion and extraction.
            if (files != null && EXPECTED_FILE_LENGTH == files.length) {
                HCLog.i(TAG, " initDataConfRes file is exists ");
                return;
            } else { // 路径存在但文件解压不全，重新删除件各个文件
                HCLog.i(TAG, " initDataConfRes delete files ");
                FileUtil.deleteFiles(file);
            }
        }
        // try-with-resources closes the asset stream whether or not unzipping throws.
        try (InputStream inputStream = appContext.getAssets().open("AnnoRes.zip")) {
            HCLog.i(TAG, " initDataConfRes unZip file ");
            ZipUtil.unZipFile(inputStream, annoResPath);
        } catch (IOException e) {
            HCLog.e(TAG, " close...Exception->e" + e.toString());
        }
        HCLog.i(TAG, " initDataConfRes end ");
    }

    public void initialize() {
        HCLog.i(TAG, " initialize " + this);
        setDataConfCallback();
        // Extraction runs on a Foundation worker thread, so the first getIns caller does not wait
        // for file I/O. The callback registration above is done synchronously.
        Foundation.getThreadHandle().start(() -> initDataConfRes(Utils.getApp()));
    }

    public synchronized void addListener(IHwmConfShareNotifyCallback listener) {
        // A null or already-registered listener is ignored. The method lock makes the contains
        // check and the add one atomic step.
        if (listener != null && !mConfShareListenerList.contains(listener)) {
            mConfShareListenerList.add(listener);
        }
    }

    public synchronized void removeListener(IHwmConfShareNotifyCallback listener) {
        mConfShareListenerList.remove(listener);
    }

    public synchronized void addPrivateListener(IHwmPrivateConfShareNotifyCallback listener) {
        if (listener != null && !mPrivateConfShareListenerList.contains(listener)) {
            mPrivateConfShareListenerList.add(listener);
        }
    }

    public synchronized void removePrivateListener(IHwmPrivateConfShareNotifyCallback listener) {
        mPrivateConfShareListenerList.remove(listener);
    }

    private synchronized void putCallbacks(String key, SdkCallback hwmCallback) {
        HCLog.i(TAG, " putCallbacks key: " + key);
        // A null callback is not stored, so a later get for that key returns null and the reply is
        // dropped.
        if (hwmCallback != null) {
            callBacks.put(key, hwmCallback);
        }
    }

    private synchronized void removeCallbacks(String key) {
        HCLog.i(TAG, " removeCallbacks key: " + key);
        callBacks.remove(key);
    }

    public void setDataConfCallback() { // 设置会议回调函数，获取共享资源回调。
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    /**
     * Leaves the native conference if joined, then resets all session state. Because the service
     * reference is dropped, the next startJoinDataConf builds a new DataConfService.
     */
    public void leaveDataConference() { // 离开共享会议
        if (null != multiConfService) {
            HCLog.i(TAG, "leave DataConfService, multiConfService is not null.");
            multiConfService.leaveConf();
        }
        clearDataConf();
    }

    /**
     * False before a join or after leaving, without asking the native layer.
     */
    public boolean isAsComponentLoaded() {
        if (multiConfService != null) {
            return multiConfService.isAsComponentLoaded();
        }
        return false;
    }

    @Override
    public void onAsComponentLoaded() {
        // Each listener call is wrapped in its own try, so a RuntimeException from one listener
        // does not stop delivery to the rest. The other notify loops follow the same pattern.
        for (IHwmConfShareNotifyCallback listener : mConfShareListenerList) {
            try {
                listener.onShareConnectStatusChanged(ShareConnectStatus.SHARE_CONNECTED_SUCCESS);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onJoinConfFail() {
        // The usage-tracking handle can be null; the failure is then neither recorded nor reported
        // elsewhere.
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTJoinDataConf("fail");
        }
    }

    @Override
    public void onComponentLoaded(int value) {
        HCLog.i(TAG, "onComponentLoaded enter.");
    }

    /**
     * @brief 接收到桌面共享数据
     *
     */
    @Override
    public void onDesktopDataRecv() {
        // Only desktop-share data is handled here; whiteboard data arrives through
        // onWhiteBoardChange.
        if (shareType != 2) {
            HCLog.i(TAG, "onDesktopDataRecv enter. shareType is not IID_COMPONENT_AS. shareType : " + shareType);
            return;
        }
        // 通知收到共享数据
        notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
    }

    /**
     * @brief 共享成员状态变更
     *
     */
    @Override
    public void onSharedMemberChanged(int sharedType, int memberStatus, Map<String, String> userInfo) {
        // Accepts events whose type matches the current one or is 0. The handler only logs and
        // changes no state.
        if ((sharedType != shareType) && (sharedType != 0)) {
            HCLog.w(TAG, "onSharedMemberChanged. sharedType : " + sharedType + " current shareType: " + shareType);
            return;
        }
        String userId = "";
        String userName = "";
        String deviceType = "";
        // With a null map the three values stay "". A map without a key yields null for that
        // value.
        if (userInfo != null) {
            userId = userInfo.get("userId"); // 用户id
            userName = userInfo.get("userName"); // 用户名
            deviceType = userInfo.get("deviceType"); // 成员设备类型
        }
        HCLog.i(TAG, "onSharedMemberChanged sharedType : " + sharedType + ", memberStatus : " + memberStatus
            + ",userId : " + StringUtil.formatString(userId) + ",deviceType : " + deviceType + " userName: " + StringUtil.formatName(userName));
    }

    /**
     * @brief 标注权变化
     */
    @Override
    public void onAnnotStateChange(int sharedType, long action) {
        if (sharedType != shareType) {
            HCLog.w(TAG, "onAnnotStateChange. sharedType : " + sharedType + " current shareType: " + shareType);
            return;
        }
        HCLog.i(TAG, "onAnnotStateChange action: " + action + " sharedType: " + sharedType);
        // Any action other than 1 revokes permission and triggers stopAnnotation. Private
        // listeners are told the value on every call, even when it has not changed.
        boolean openPen = action == 1; // 是否具有操作笔/橡皮擦的权限
        isCanDoAnnotation = openPen;
        if (!isCanDoAnnotation) {
            stopAnnotation();
        }
        for (IHwmPrivateConfShareNotifyCallback listener : mPrivateConfShareListenerList) {
            try {
                listener.onAnnotationAvailableChanged(isCanDoAnnotation);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * @brief 开始共享桌面（判断共享类型）
     *
     */
    @Override
    public boolean onStartShareDesktop() {
        HCLog.i(TAG, "onStartShareDesktop enter shareType : " + shareType);
        // The boolean reports whether the event applied to the current share type; a whiteboard
        // session returns false.
        if (shareType == 2) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
            return true;
        }
        return false;
    }

    /**
     * @brief 结束共享桌面
     *
     */
    @Override
    public void onStopShareDesktop() {
        HCLog.i(TAG, "onStopShareDesktop enter shareType : " + shareType + " sharedStatus: " + mWatchShareStatus);
        // Skipping when the status is already STOP keeps listeners from getting a second stop.
        // This matters when onReconnectTimeout calls this method after a normal stop.
        if (shareType == 2
            && mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
        }
    }

    /**
     * @brief 暂停共享数据
     *
     */
    @Override
    public void onPauseShareDesktop() {
        HCLog.i(TAG, "onPauseShareDesktop enter shareType : " + shareType);
    }

    /**
     * @brief 加载白板资源
     */
    @Override
    public boolean onStartRecvWhiteBoard() {
        HCLog.i(TAG, "onStartRecvWhiteBoard enter shareType : " + shareType);
        // Mirrors onStartShareDesktop for the whiteboard component (512).
        if (shareType == 512) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
            return true;
        }
        return false;
    }

    /**
     * @brief 白板数据有变化
     */
    @Override
    public void onWhiteBoardChange() {
        if (shareType != 512) {
            HCLog.i(TAG, "onWhiteBoardChange enter. shareType is not IID_COMPONENT_WB. shareType : " + shareType);
            return;
        }
        // 通知收到共享状态
        notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
    }

    @Override
    public void onWhiteBoardStateChange(int state) {
    }

    @Override
    public void onScreenShareStateChange(DataConfConstant.ChangeShareScreenEvent state) {
        // The local screen-share state is owned by ScreenShareManager; this class only forwards
        // the event.
        ScreenShareManager.getInstance().handleScreenShareStateChanged(state);
    }

    @Override
    public synchronized void onAsGetCodecInfo(ConfExtendAsParamMsg msg) {
        DataQosInfo dataQosInfo = DataQosInfo.transform(msg);
        SdkCallback hwmCallback = callBacks.get("HWMCONF_API_GET_DATA_QOS");
        if (hwmCallback != null) {
            hwmCallback.onSuccess(dataQosInfo);
            removeCallbacks("HWMCONF_API_GET_DATA_QOS");
        }
    }

    @Override
    public void updateAnnotationDrawingView() {
        if (mShareView.getCurrentView() != null) {
            // View type 2, the desktop-share value, is set here whatever shareType currently
            // holds.
            mShareView.getCurrentView().setViewType(2);
            mShareView.getCurrentView().update();
        }
    }

    @Override
    public void onDisconnect() {
        // Public listeners see a disconnect as SHARE_CONNECTED_FAILED. onReconnect and
        // onAsComponentLoaded report SHARE_CONNECTED_SUCCESS.
        for (IHwmConfShareNotifyCallback listener : mConfShareListenerList) {
            try {
                listener.onShareConnectStatusChanged(ShareConnectStatus.SHARE_CONNECTED_FAILED);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onReconnect() {
        for (IHwmConfShareNotifyCallback listener : mConfShareListenerList) {
            try {
                listener.onShareConnectStatusChanged(ShareConnectStatus.SHARE_CONNECTED_SUCCESS);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onReconnectTimeout() {
        // The active component is stopped through its normal stop handler, so STOP is emitted only
        // if watching had not already stopped. Private listeners are notified afterwards in every
        // branch.
        if (shareType == 512) { // 当前为白板共享
            onStopWhiteBoard();
            HCLog.i(TAG, "onReconnectTimeout shareType : ConfDefines.IID_COMPONENT_WB!");
        } else if (shareType == 2) {
            onStopShareDesktop();
            HCLog.i(TAG, "onReconnectTimeout shareType : ConfDefines.IID_COMPONENT_AS!");
        } else {
            HCLog.i(TAG, "onReconnectTimeout error! current shareType : " + shareType);
        }
        for (IHwmPrivateConfShareNotifyCallback listener : mPrivateConfShareListenerList) {
            try {
                listener.onReconnectTimeout();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * @brief 会议与会者有状态变更通知
     *
     */
    private void handleAttendeelistUpdate(AttendeeList attendeeSet) {
        // Picks the first attendee that is sharing and is not the local user; with no such
        // attendee the result is id 0 and name "". Listeners are told only when the id or name
        // differs from the stored one. Example: sharer 5 stops, the new list has no sharer, 0
        // differs from 5, so state resets and listeners receive an empty AttendeeInfo. A repeat
        // list with sharer 5 unchanged sends nothing.
        int userId = 0; // 当前正在共享的发送者的id
        String lastShareUserName = ""; // 当前正在共享的发送者名称
        AttendeeInfo lastShareUser = null;
        // 查询当前正在共享的发送者id和名称
        if (attendeeSet != null && attendeeSet.getAttendeeInfos() != null
            && !attendeeSet.getAttendeeInfos().isEmpty()) {
            for (AttendeeInfo attendeeInfo : attendeeSet.getAttendeeInfos()) {
                if (attendeeInfo != null && attendeeInfo.getIsSharing()
                        && !(attendeeInfo.getIsSelf())) {
                    userId = attendeeInfo.getUserId();
                    lastShareUserName = attendeeInfo.getName();
                    lastShareUser = attendeeInfo;
                    break;
                }
            }
        }
        if ((userId != mShareUserId) || (!(mShareUserName.equals(lastShareUserName)))) {
            mShareUserId = userId;
            mShareUserName = lastShareUserName;
            mShareUser = lastShareUser;
            HCLog.i(TAG, " onShareUserChanged userId: " + userId + " mShareUserName: "
                + StringUtil.formatName(lastShareUserName));
            for (IHwmConfShareNotifyCallback listener : mConfShareListenerList) {
                try {
                    // An empty AttendeeInfo replaces null, so listeners never receive null,
                    // matching getShareUser.
                    AttendeeInfo shareUser = mShareUser;
                    if (shareUser == null) {
                        shareUser = new AttendeeInfo();
                    }
                    listener.onSharingUserInfoChanged(shareUser);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    @Override
    public void onStopWhiteBoard() {
        HCLog.i(TAG, "onStopWhiteBoard enter shareType : " + shareType + " sharedStatus: " + mWatchShareStatus);
        if (shareType == 512
            && mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
        }
    }

    /**
     * Every status change from the desktop and whiteboard callbacks passes through here. Before a
     * join or after leaving, the service is null and the event is dropped entirely, including the
     * view update.
     */
    private void notifyShareViewStatus(ShareWatchingStatus state) {
        if (multiConfService == null) {
            HCLog.i(TAG, "multiConfService is null.");
            return;
        }
        /** 更新绘图层 **/
        if (state == ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
            isCanDoAnnotation = false;
            mShareView.clearView();
        } else if (state == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            if (mShareView.getCurrentView() != null) {
                mShareView.getCurrentView().setViewType(getShareType());
                mShareView.getCurrentView().update();
            }
        }
        // Listeners hear only real transitions. Two RECV events in a row redraw the view twice but
        // notify once.
        if (mWatchShareStatus != state) {
            mWatchShareStatus = state;
            for (IHwmConfShareNotifyCallback listener : mConfShareListenerList) {
                try {
                    listener.onWatchingShareStatusChanged(mWatchShareStatus);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * @brief 共享组件切换
     *
     */
    @Override
    public void onComponentChange(int component) {
        HCLog.i(TAG, "onComponentChange enter, the component: " + component);
        // Any component value is stored. Values other than desktop (2) and whiteboard (512) force
        // STOP. The status is assigned before notifyShareViewStatus runs, so that call sees no
        // transition: it clears the view and annotation flag but sends no listener notification.
        shareType = component;
        if ((component != 2) && (component != 512)) {
            mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;
            HCLog.i(TAG, "sharedStatus is: " + mWatchShareStatus + "; shareType is: " + shareType);
            notifyShareViewStatus(mWatchShareStatus);
        }
    }

    @Override
    public void onConfLeave(int value) {
        // Only value 3 while data is being received moves the status to ERROR, with listeners
        // called directly. These calls have no try around them.
        if (value == 3 && mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_ERROR;
            for (final IHwmConfShareNotifyCallback listener : mConfShareListenerList) {
                listener.onWatchingShareStatusChanged(mWatchShareStatus);
            }
        }
    }

    /**
     * Restores session fields to their initial values. Listeners, pending callbacks, pen color,
     * width, annotation state, the ShareView and the joined/disconnected flags are kept.
     */
    private void clearDataConf() {
        HCLog.i(TAG, "clear Data Conf enter.");
        if (multiConfService != null) {
            // 还原DataConfManager状态
            multiConfService = null;
        }
        mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;
        shareType = 2; // 共享类型：2 桌面共享，512 白板共享
        isCanDoAnnotation = false;
        mShareUserId = 0;
        mShareUserName = "";
        mShareUser = null;
    }

    public int getShareType() { // 当前共享类型：2 桌面共享（初始值），512 白板共享
        return shareType;
    }

    public SDKERR annotSetPen(int ciid, int color, int width) {
        if (multiConfService != null) {
            // The native integer result is mapped to SDKERR. SDKERR_UNKOWN means the conference
            // was not joined.
            return SDKERR.enumOf(multiConfService.annotSetPen(ciid, color, width));
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    public SDKERR annotSetParam(long nFlag, long value) {
        if (null != multiConfService) {
            return SDKERR.enumOf(multiConfService.annotSetParam(nFlag, value));
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    public long getUserId() { // 在会议中 获取本地用户ID
        if (multiConfService != null) {
            // Returns 0 outside a conference; the annotation calls pass this value cast to int.
            return multiConfService.getMyUserID();
        }
        return 0;
    }

    public void requestScreenShareToken() {
        if (multiConfService != null) {
            multiConfService.requestScreenShareToken();
        }
    }

    public void releaseScreenShareToken() { // 释放系统录屏抢占
        if (multiConfService != null) {
            multiConfService.releaseScreenShareToken();
        }
    }

    public void setDataCodecVersion() { // 设置共享版本
        if (null != multiConfService) {
            multiConfService.setDataCodecVersion();
        }
    }

    public void getDataQos(SdkCallback<DataQosInfo> hwmCallback) {
        HCLog.i(TAG, "Enter getDataConfCodeInfo");
        // A null callback is rejected with only a warning; nothing is ever reported.
        if (hwmCallback == null) {
            HCLog.w(TAG, " getDataQos hwmCallback is null ");
            return;
        }
        // The callback is stored before the request is sent, so a reply reaching onAsGetCodecInfo
        // finds it. When not joined, the callback fails at once and its entry is removed.
        putCallbacks("HWMCONF_API_GET_DATA_QOS", hwmCallback);
        if (null != multiConfService) {
            multiConfService.getDataConfCodeInfo();
        } else {
            hwmCallback.onFailed(SDKERR.SDKERR_UNKOWN);
            removeCallbacks("HWMCONF_API_GET_DATA_QOS");
        }
    }

    public ConfInstance getConfInstance() { // 获取共享实例
        // Null before a join or after leaving.
        if (multiConfService != null) {
            return multiConfService.getConfInstance();
        }
        return null;
    }

    // 加入数据会议  加载数据会议组件
    public void startJoinDataConf(JoinShareConfParamInfo joinShareConfParamInfo) {
        // An existing service is reused; otherwise a new one is created with this object as its
        // callback. The join itself (component load and join request) is done by DataConfService.
        HCLog.i(TAG, " startJoinDataConf ");
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_join_data_conf");
        if (null == multiConfService) {
            multiConfService = new DataConfService(this);
        }
        multiConfService.startJoinDataConf(joinShareConfParamInfo); // 加入会议（加载组件 发送加入会议）
    }

    public boolean isOtherSharing() { // 是否有人在共享或正在接收共享数据
        // Only START and RECV count; STOP and ERROR both mean nothing is being watched.
        return mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_START
                || mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV;
    }

    public boolean canDoAnnotation() { // 我能否标注
        return isCanDoAnnotation;
    }

    public AttendeeInfo getShareUser() {
        // Never returns null; without a sharer the caller gets a new empty AttendeeInfo.
        if (mShareUser != null) {
            return mShareUser;
        }
        return new AttendeeInfo();
    }

    public SDKERR setToolType(AnnotationToolType annotationToolType) {
        HCLog.i(TAG, " setToolType annotationToolType: " + annotationToolType);
        // Only the pen and eraser tools are supported; any other type, including null, returns
        // SDKERR_UNKOWN.
        if (annotationToolType == AnnotationToolType.ANNO_TOOL_TYPE_PEN) {
            return setToolTypePen();
        } else if (annotationToolType == AnnotationToolType.ANNO_TOOL_TYPE_ERASER) {
            return setToolTypeEraser();
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    public SDKERR startAnnotation() {
        HCLog.i(TAG, " startAnnotation ");
        // During local screen sharing, annotation is started through ScreenShareManager. Otherwise
        // it is turned on with native parameter 27 set to 1, and the native result is returned.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().asBeginAnnot();
            return SDKERR.SDKERR_SUCCESS;
        } else {
            return annotSetParam(27L, 1L);
        }
    }

    public SDKERR stopAnnotation() {
        HCLog.i(TAG, " stopAnnotation ");

        // The screen-share path ends annotation and clears the drawing layer. Otherwise the
        // current view is set to mode 0, which fails with SDKERR_UNKOWN when no view exists.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().asEndAnnot();
            mShareView.clearView();
            return SDKERR.SDKERR_SUCCESS;
        } else {
            if (mShareView.getCurrentView() != null) {
                mShareView.getCurrentView().setMode(0);
                return SDKERR.SDKERR_SUCCESS;
            } else {
                return SDKERR.SDKERR_UNKOWN;
            }
        }
    }

    public SDKERR clearAnnotation() {
        HCLog.i(TAG, " enter clearAnnotation ");
        // A temporary annotation state is set for the clear: 7 during screen sharing, or 8
        // together with the local user id otherwise. mAnnotState is then restored so the selected
        // pen or eraser stays active.
        if (mShareView.getCurrentView() != null) {
            if(ScreenShareManager.getInstance().isScreenSharing()) {
                mShareView.getCurrentView().setAnnotState(7);
                mShareView.getCurrentView().clearAllAnnot();
            } else {
                mShareView.getCurrentView().setAnnotState(8);
                mShareView.getCurrentView().clearAllAnnot((int) getUserId());
            }

            mShareView.getCurrentView().setAnnotState(mAnnotState);
            return SDKERR.SDKERR_SUCCESS;

        } else {
            return SDKERR.SDKERR_UNKOWN;
        }
    }

    public ShareView getShareView() {
        return mShareView;
    }

    public ShareWatchingStatus getWatchShareStatus() {
        return mWatchShareStatus;
    }

    private SDKERR setToolTypePen() {
        HCLog.i(TAG, " setToolTypePen ");
        // Requires a current view. Recording 3 in mAnnotState lets clearAnnotation restore the
        // pen.
        if (mShareView.getCurrentView() == null) {
            return SDKERR.SDKERR_UNKOWN;
        }
        mShareView.getCurrentView().setMode(3);
        mShareView.getCurrentView().setAnnotState(3);
        mAnnotState = 3;
        mShareView.getCurrentView().setAnnotType(12, 1, 0);
        // The annotSetPen result is ignored, so the method reports success whenever a view exists,
        // even before a join.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            // 屏幕共享时画笔按类型 2 设置
            annotSetPen(2, mPenColor, mPenWidthLevel.getLevel());
        } else {
            annotSetPen(getShareType(), mPenColor, mPenWidthLevel.getLevel());
        }
        return SDKERR.SDKERR_SUCCESS;
    }

    private SDKERR setToolTypeEraser() {
        HCLog.i(TAG, " setToolTypeEraser ");

        // mAnnotState is updated before the view check, so the eraser choice is kept even when
        // this returns SDKERR_UNKOWN.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            mAnnotState = 12;
        } else {
            mAnnotState = 11;
        }

        if (mShareView.getCurrentView() != null) {
            mShareView.getCurrentView().setUserId((int) getUserId());
            mShareView.getCurrentView().setAnnotState(mAnnotState);
            return SDKERR.SDKERR_SUCCESS;
        } else {
            return SDKERR.SDKERR_UNKOWN;
        }
    }

    public SDKERR setToolColor(int color) {
        // The color is stored before the native call, so it is kept for later pen selection even
        // if that call fails or no conference is joined. During screen sharing the pen is set with
        // type 2; otherwise with the current share type.
        mPenColor = color;
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            return annotSetPen(2, color, mPenWidthLevel.getLevel());
        } else {
            return annotSetPen(getShareType(), color, mPenWidthLevel.getLevel());
        }
    }

    public SDKERR setToolWidth(PenWidthLevel penWidthLevel) {
        // Same rule as setToolColor: the width level is stored first and applied with the stored
        // color.
        mPenWidthLevel = penWidthLevel;
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            return annotSetPen(2, mPenColor, penWidthLevel.getLevel());
        } else {
            return annotSetPen(getShareType(), mPenColor, penWidthLevel.getLevel());
        }
    }

    public boolean isDataConfJoined() {
        return isDataConfJoined;
    }

    public void setDataConfJoined(boolean isDataConfJoined) {
        this.isDataConfJoined = isDataConfJoined;
    }

    public boolean isDisconnected() {
        return isDisconnected;
    }

    public void setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
    }

    public void notifyStartScreenShare() {
        HCLog.i(TAG, " notifyStartScreenShare ");
        // Records a usage-tracking event, then tells private listeners that local screen sharing
        // started.
        ConfShareUtHelper.addStartShareScreenSuccessTrack();
        if (mConfShareListenerList != null) {
            for (IHwmPrivateConfShareNotifyCallback listener : mPrivateConfShareListenerList) {
                try {
                    listener.onScreenShareStarted();
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    public void notifyStopScreenShare(SharingStopReason reason) {
        HCLog.i(TAG, " notifyStopScreenShare " + reason);
        // The stop reason goes to the public listeners; private listeners get no matching stop
        // event here.
        if (mConfShareListenerList != null) {
            for (IHwmConfShareNotifyCallback listener : mConfShareListenerList) {
                try {
                    listener.onSharingStoppedNotify(reason);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }
}
