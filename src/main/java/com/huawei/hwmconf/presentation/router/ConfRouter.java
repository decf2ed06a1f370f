/*
 * Routes the app into the in-meeting screen. Most action methods build an Intent for
 * InMeetingActivity that carries an action string and extras, then start it from the current
 * foreground activity; the incoming paths fall back to the application context when there is none.
 * Before launching, the routing methods record how the screen was entered in two shared static
 * fields, and most also reset conference type and role in ConfUIConfig through setConfUIConfig.
 * The incoming-conference path first checks native SDK state, the screen and notification
 * permission to decide whether to show the screen at all. A separate flow resolves the call peer's
 * account asynchronously, adds the user's own entry and hands the list to the add-attendees
 * handler.
 */
package com.huawei.hwmconf.presentation.router;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.rom.MiuiUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfIncommingInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 呼叫路由跳转管理器
 *
 */
public class ConfRouter {
    /**
     * TAG is the simple class name, so every action string below has the form
     * "ConfRouter.action.X"; renaming the class changes every action placed on the intents built
     * here.
     */
    private static final String TAG = ConfRouter.class.getSimpleName();

    /**
     * These constants serve both as Intent actions and as the values stored in joinConfType; in
     * this class ACTION_NONCE_JOIN_CONF is only ever stored as the sub type, never set as an
     * intent action.
     */
    public static final String ACTION_JOIN_BY_ID = TAG + ".action.JOIN_BY_ID";

    public static final String ACTION_JOIN_BY_VMR = TAG + ".action.ACTION_JOIN_BY_VMR";

    public static final String ACTION_JOIN_BY_URL = TAG + ".action.JOIN_BY_URL";

    public static final String ACTION_START_CONF = TAG + ".action.ACTION_START_CONF";

    public static final String ACTION_START_CTD = TAG + ".action.ACTION_START_CTD";

    public static final String ACTION_START_CALL = TAG + ".action.ACTION_START_CALL";

    public static final String ACTION_RETURN_TO_CONF = TAG + ".action.RETURN_TO_CONF";

    public static final String ACTION_NEW_INCOMING_CALL = TAG + ".action.ACTION_NEW_INCOMING_CALL";

    public static final String ACTION_NEW_INCOMING_CONF = TAG + ".action.ACTION_NEW_INCOMING_CONF";

    public static final String ACTION_JOIN_CONF_ONE_KEY = TAG + ".action.ACTION_JOIN_CONF_ONE_KEY";

    public static final String ACTION_ANONYMOUS_JOIN_CONF = TAG + ".action.ACTION_ANONYMOUS_JOIN_CONF";

    public static final String ACTION_NONCE_JOIN_CONF = TAG + ".action.ACTION_NONCE_JOIN_CONF";

    public static final String ACTION_CREATE_CONF = TAG + ".action.ACTION_CREATE_CONF";

    /**
     * Shared static record of the last routing path, written by the action methods and read
     * through getJoinConfType; it stays empty until the first routing call.
     */
    private static String joinConfType = "";


    /**
     * Refines joinConfType; only the two-argument setter gives it a non-empty value in this class.
     */
    private static String subJoinConfType = "";

    public static String getJoinConfType() {
        return ConfRouter.joinConfType;
    }

    /**
     * Resetting the sub type here keeps a stale value from surviving into a later join, e.g. after
     * actionNonceJoinConf sets (anonymous, nonce), a following actionJoinConfById leaves the sub
     * type as "".
     */
    public static void setJoinConfType(String joinType) {
        ConfRouter.joinConfType = joinType;
        ConfRouter.subJoinConfType = "";
    }

    public static void setJoinConfType(String joinType, String subJoinType) {
        ConfRouter.joinConfType = joinType;
        ConfRouter.subJoinConfType = subJoinType;
    }

    public static String getSubJoinConfType() {
        return ConfRouter.subJoinConfType;
    }

    /**
     * 呼入会议
     *
     * @param confIncommingInfo confIncommingInfo
     * @param isAutoAnswer 是否自动接听
     */
    public static void actionNewIncomingConfEx(ConfIncommingInfo confIncommingInfo, boolean isAutoAnswer) {
        // When isReflectScreen reports true (logged as screen off), auto-answer is forced off
        // whatever the caller passed.
        boolean isLockScreen = AntiHijackingUtil.isReflectScreen(Utils.getApp());
        if (isLockScreen) {
            isAutoAnswer = false;
            HCLog.i(TAG, "IncomingConf set isAutoAnswer false since screen off");
        }

        boolean finalIsAutoAnswer = isAutoAnswer;
        // If the native SDK reports no active conference, the incoming ring is abandoned: the
        // incoming flag is cleared, the player stopped, and no screen is shown.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            // 会议已终止，则不弹出视频会议界面
            HCLog.i(TAG, "actionNewIncomingConf, conf has ended");
            ConfUIConfig.getInstance().setConfIncoming(false);
            MediaUtil.getInstance().stopPlayer();
            return;
        }
        // The incoming info is stored before any launch decision, so it stays in ConfUIConfig even
        // on the background path that starts no screen.
        ConfUIConfig.getInstance().setConfIncommingInfo(confIncommingInfo);
        // 启动后台支持服务，设置前台状态
        ForegroundServiceUtil.startForegroundService(Utils.getApp());
        // In the foreground the screen is launched directly. In the background it is launched only
        // when the screen check is true or call notifications are not enabled; e.g. background,
        // check false and notifications enabled means no activity is started here.
        if (ConfUIConfig.getInstance().isForeground()) {
            handleNewIncomingConfRouterEx(confIncommingInfo, finalIsAutoAnswer);
            HCLog.i(TAG, "actionNewIncomingConf, isForeground");
            return;
        } else {
            boolean screenLock = AntiHijackingUtil.isReflectScreen(Utils.getApp());
            boolean haveCallPermission = ForegroundServiceUtil.callNotificationEnable();
            HCLog.i(TAG, "actionNewIncomingConf, isHaveCallPer: " + haveCallPermission + ", screenOff: " + screenLock);
            if (screenLock || !haveCallPermission) {
                boolean isCheckFloatWindow = MiuiUtils.checkFloatWindowPermission(Utils.getApp());
                // On MIUI, with float-window permission granted but background pop-up permission
                // missing, the task is brought to the front before the launch.
                if (RomUtils.checkIsMiuiRom() && isCheckFloatWindow
                    && !MiuiUtils.checkBackgroundPopUpWinPermission(Utils.getApp())) {
                    HCLog.i(TAG, "actionNewIncomingConf, checkIsMiuiRom BackgroundPopUp permission not granted");
                    DeviceUtil.moveTaskToFront(Utils.getApp());
                }
                handleNewIncomingConfRouterEx(confIncommingInfo, finalIsAutoAnswer);
            }
        }
    }

    /**
     * Uses the current activity as the launch context, or the application context when there is
     * none; FLAG_ACTIVITY_NEW_TASK is required by Android to start an activity from a non-activity
     * context. isVideo is true only for CONF_MEDIA_VIDEO, and isRtcConf only for the RTC server
     * type.
     */
    private static void handleNewIncomingConfRouterEx(ConfIncommingInfo confIncommingInfo, boolean isAutoAnswer) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        setJoinConfType(ACTION_NEW_INCOMING_CONF);
        Context context;
        if (activity != null) {
            context = activity;
        } else {
            context = Utils.getApp().getApplicationContext();
        }
        Intent intentNewIncomingConf = new Intent(context, InMeetingActivity.class);
        intentNewIncomingConf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentNewIncomingConf.setAction(ACTION_NEW_INCOMING_CONF);
        intentNewIncomingConf.putExtra("subject", confIncommingInfo.getSubject());
        intentNewIncomingConf.putExtra("isVideo", ConfMediaType.CONF_MEDIA_VIDEO.equals(confIncommingInfo
            .getConfMediaType()));
        intentNewIncomingConf.putExtra("isRtcConf", confIncommingInfo.getConfServerType() == ConfServerType.RTC);
        intentNewIncomingConf.putExtra("confHandle", confIncommingInfo.getConfHandle());
        intentNewIncomingConf.putExtra("is_auto_answer", isAutoAnswer);
        // isPush marks the case where no activity was in front and the application context was
        // used.
        if (activity == null) {
            HCLog.e(TAG, " actionNewIncomingConf activity is null ");
            intentNewIncomingConf.putExtra("isPush", true);
        }
        context.startActivity(intentNewIncomingConf);
    }

    /**
     * Same launch pattern as the incoming-conference path, but with caller-supplied subject and
     * video flag, no SDK or screen checks, and conference type and role reset to NORMAL and
     * ROLE_ATTENDEE.
     */
    public static void actionNewIncomingCall(String subject, boolean isVideo, boolean isAutoAnswer) {
        HCLog.i(TAG, " actionNewIncomingCall ");
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        setJoinConfType(ACTION_NEW_INCOMING_CALL);
        setConfUIConfig(null);
        Context context;
        if (activity != null) {
            context = activity;
        } else {
            context = Utils.getApp().getApplicationContext();
        }
        Intent intentNewIncomingCall = new Intent(context, InMeetingActivity.class);
        intentNewIncomingCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentNewIncomingCall.setAction(ACTION_NEW_INCOMING_CALL);
        intentNewIncomingCall.putExtra("subject", subject);
        intentNewIncomingCall.putExtra("isVideo", isVideo);
        intentNewIncomingCall.putExtra("is_auto_answer", isAutoAnswer);
        if (activity == null) {
            HCLog.e(TAG, " actionNewIncomingCall activity is null ");
            intentNewIncomingCall.putExtra("isPush", true);
        }
        context.startActivity(intentNewIncomingCall);
    }

    /**
     * 根据会议号入会
     *
     * @param joinConfResultInfo joinConfResultInfo
     */
    public static void actionJoinConfById(JoinConfResultInfo joinConfResultInfo) {
        // The join type must be set first, because actionJoinConf receives the static joinConfType
        // as the intent action; reversing the order would launch with the previous type.
        setJoinConfType(ACTION_JOIN_BY_ID);
        actionJoinConf(joinConfType, joinConfResultInfo);
    }

    /**
     * 入会呼叫转发
     *
     * @param joinType 入会类型
     * @param joinConfResultInfo 入会信息
     */
    private static void actionJoinConf(String joinType, JoinConfResultInfo joinConfResultInfo) {
        // Returns silently when there is no current activity or no result; the caller has already
        // updated joinConfType by then, so the type changes even though nothing is launched.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null || joinConfResultInfo == null) {
            HCLog.e(TAG, "actionJoinConf activity or joinConfResultInfo is null ");
            return;
        }
        setConfUIConfig(joinConfResultInfo);
        Intent intentJoinConf = new Intent(activity, InMeetingActivity.class);
        intentJoinConf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentJoinConf.setAction(joinType);

        String confId;
        // The VMR ID wins when present, e.g. vmrConfId "" and confId "123" gives "123"; if both
        // are empty, no confId extra is added.
        if (TextUtils.isEmpty(joinConfResultInfo.getVmrConfId())) {
            confId = joinConfResultInfo.getConfId();
        } else {
            confId = joinConfResultInfo.getVmrConfId();
        }
        if (!TextUtils.isEmpty(confId)) {
            intentJoinConf.putExtra("confId", confId);
        }
        if (!TextUtils.isEmpty(joinConfResultInfo.getConfSubject())) {
            intentJoinConf.putExtra("subject", joinConfResultInfo.getConfSubject());
        }
        intentJoinConf.putExtra("isOpenCamera", joinConfResultInfo.getIsCamOn());
        // The audience role forces the microphone off whatever getIsMicOn reports.
        if (joinConfResultInfo.getSelfConfRole() == ConfRole.ROLE_AUDIENCE) {
            intentJoinConf.putExtra("isOpenMic", false);
        } else {
            intentJoinConf.putExtra("isOpenMic", joinConfResultInfo.getIsMicOn());
        }
        intentJoinConf.putExtra("isVideo",
            joinConfResultInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        activity.startActivity(intentJoinConf);
    }

    /**
     * 一键入会
     *
     * @param joinConfResultInfo joinConfResultInfo
     */
    public static void actionJoinConfOneKey(JoinConfResultInfo joinConfResultInfo) {
        setJoinConfType(ACTION_JOIN_CONF_ONE_KEY);
        actionJoinConf(joinConfType, joinConfResultInfo);
    }

    /**
     * 创建会议
     *
     * @param subject 主题
     * @param isVideo 是否视频会议
     * @param isOpenCamera 是否打开摄像头
     * @param isOpenMic 是否打开麦克风
     */
    public static void actionStartConf(String subject, boolean isVideo, boolean isOpenCamera, boolean isOpenMic) {
        // The activity check comes before setJoinConfType, so a failed start leaves the join type
        // and ConfUIConfig unchanged.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartConf activity is null ");
            return;
        }
        HCLog.i(TAG, " actionStartConf isVideo: " + isVideo + " isOpenCamera: " + isOpenCamera + " isOpenMic: "
            + isOpenMic);
        setJoinConfType(ACTION_START_CONF);
        setConfUIConfig(null);
        Intent intentStartConf = new Intent(activity, InMeetingActivity.class);
        intentStartConf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentStartConf.setAction(ACTION_START_CONF);
        intentStartConf.putExtra("isVideo", isVideo);
        intentStartConf.putExtra("isOpenCamera", isOpenCamera);
        intentStartConf.putExtra("isOpenMic", isOpenMic);
        intentStartConf.putExtra("subject", subject);
        activity.startActivity(intentStartConf);
    }

    /**
     * 发起呼叫
     *
     * @param isVideo 是否视频呼叫
     * @param subject subject
     */
    public static void actionStartCall(boolean isVideo, String subject) {
        HCLog.i(TAG, " enter actionStartCall ");
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartCall activity is null ");
            return;
        }
        // Sticky EventBus events are handed to subscribers when they register, so removing any
        // JoinConfFailedState keeps an earlier failure from reaching the screen opened for this
        // call.
        EventBus.getDefault().removeStickyEvent(JoinConfFailedState.class);
        setConfUIConfig(null);
        setJoinConfType(ACTION_START_CALL);
        Intent intentStartCall = new Intent(activity, InMeetingActivity.class);
        intentStartCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentStartCall.setAction(ACTION_START_CALL);
        intentStartCall.putExtra("isVideo", isVideo);
        intentStartCall.putExtra("subject", subject);
        activity.startActivity(intentStartCall);
    }

    /**
     * Carries the callee name as the subject plus a ctdNumber extra; unlike actionStartCall, it
     * leaves any sticky JoinConfFailedState in place.
     */
    public static void actionStartCTDCall(String calleeName, String ctdNumber) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartCall activity is null ");
            return;
        }
        setConfUIConfig(null);
        setJoinConfType(ACTION_START_CTD);
        Intent intentStartCall = new Intent(activity, InMeetingActivity.class);
        intentStartCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentStartCall.setAction(ACTION_START_CTD);
        intentStartCall.putExtra("subject", calleeName);
        intentStartCall.putExtra("ctdNumber", ctdNumber);
        activity.startActivity(intentStartCall);
    }

    /**
     * 匿名入会
     *
     * @param joinConfResultInfo joinConfResultInfo
     */
    public static void actionAnonymousJoinConf(JoinConfResultInfo joinConfResultInfo) {
        setJoinConfType(ACTION_ANONYMOUS_JOIN_CONF);
        actionJoinConf(joinConfType, joinConfResultInfo);
    }

    /**
     * nonce入会
     *
     * @param joinConfResultInfo joinConfResultInfo
     */
    public static void actionNonceJoinConf(JoinConfResultInfo joinConfResultInfo) {
        // The main type stays anonymous, so the intent action is ACTION_ANONYMOUS_JOIN_CONF; a
        // nonce join can be told apart from a plain anonymous one only through getSubJoinConfType.
        setJoinConfType(ACTION_ANONYMOUS_JOIN_CONF, ACTION_NONCE_JOIN_CONF);
        actionJoinConf(joinConfType, joinConfResultInfo);
    }

    /**
     * 返回会议，启动会议界面
     */
    public static void returnToConf() {
        // Goes through a one-shot PendingIntent instead of startActivity and touches neither the
        // join type nor ConfUIConfig.
        Intent returnToConf = new Intent(Utils.getApp(), InMeetingActivity.class);
        returnToConf.setAction(ACTION_RETURN_TO_CONF);
        returnToConf.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The system reuses an existing PendingIntent when the request code and Intent are equal,
        // so a random code in 0..99 makes a match with an earlier one less likely.
        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(),
            new SecureRandom().nextInt(100), returnToConf, PendingIntent.FLAG_ONE_SHOT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent is only logged, and the screen is not opened.
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * 呼叫页跳转到添加参会人页面
     *
     * @param activity   activity
     * @param callback callback
     */
    public static void goRouteAddAttendeesPageInCall(Activity activity, HwmCallback<List<AttendeeModel>> callback) {
        // With a null callback nothing is done. The peer comes from the call record: number, name
        // and callee UUID as the initial account ID.
        if (callback == null) {
            HCLog.i(TAG, "callback is null");
            return;
        }
        AttendeeModel peerAttendee = new AttendeeModel();
        if (ConfUIConfig.getInstance().getCallRecordModel() != null) {
            peerAttendee.setNumber(ConfUIConfig.getInstance().getCallRecordModel().getNumber());
            peerAttendee.setName(ConfUIConfig.getInstance().getCallRecordModel().getName());
            peerAttendee.setAccountId(ConfUIConfig.getInstance().getCallRecordModel().getCalleeUuid());
        }
        List<AttendeeModel> allParticipants = new ArrayList<>();
        // A third-party account ID takes priority and triggers a corporate lookup; otherwise a
        // non-empty peer number triggers a number lookup. If neither applies, the method returns
        // without calling the callback.
        if (ConfUIConfig.getInstance().getCallRecordModel() != null &&
            !TextUtils.isEmpty(ConfUIConfig.getInstance().getCallRecordModel().getThirdAccountId())) {
            CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                .queryUserDetailByThirdAccount(ConfUIConfig.getInstance().getCallRecordModel().getThirdAccountId())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(corporateContactInfoV1Model -> {
                        // The looked-up account replaces the callee UUID only when non-empty; the
                        // peer is then added and the chain moves on to the user's own cached info.
                        if (StringUtil.isNotEmpty(corporateContactInfoV1Model.getAccount())) {
                            peerAttendee.setAccountId(corporateContactInfoV1Model.getAccount());
                        }
                        allParticipants.add(peerAttendee);
                        return MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock();
                    })
                .subscribe(myInfoModel -> {
                    handleGoRouteAddAttendeesPageInCall(activity, allParticipants, myInfoModel, callback);
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    callback.onFailed(-1, throwable.toString());
                });
        } else if (!TextUtils.isEmpty(peerAttendee.getNumber()))  {
            ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(peerAttendee.getNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(searchInfoModel -> {
                    if (StringUtil.isNotEmpty(searchInfoModel.getAccount())) {
                        peerAttendee.setAccountId(searchInfoModel.getAccount());
                    }
                    allParticipants.add(peerAttendee);
                    return MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock();
                })
                .subscribe(myInfoModel -> {
                    handleGoRouteAddAttendeesPageInCall(activity, allParticipants, myInfoModel, callback);
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    callback.onFailed(-1, throwable.toString());
                });
        }

    }

    /**
     * Appends the user's own entry, then copies only account ID and number into fresh models, so
     * names are not passed on; e.g. peer plus self gives two entries. If the copy holds a single
     * entry, a second self entry is added, so at least two are passed on.
     */
    private static void handleGoRouteAddAttendeesPageInCall(Activity activity, List<AttendeeModel> allParticipants,
                                                            MyInfoModel myInfoModel, HwmCallback<List<AttendeeModel>> callback) {
        AttendeeModel myInfo = new AttendeeModel();
        myInfo.setAccountId(myInfoModel.getAccount());
        myInfo.setNumber(myInfoModel.getBindNum());
        allParticipants.add(myInfo);

        List<AttendeeModel> selectAttendeeModel = new ArrayList<>();
        for (int i = 0; i < allParticipants.size(); ++i) {
            AttendeeModel attendeeModel = new AttendeeModel();
            attendeeModel.setAccountId(allParticipants.get(i).getAccountId());
            attendeeModel.setNumber(allParticipants.get(i).getNumber());
            selectAttendeeModel.add(attendeeModel);
        }
        if (selectAttendeeModel.size() == 1) {
            AttendeeModel attendeeModel = new AttendeeModel();
            attendeeModel.setAccountId(myInfoModel.getAccount());
            attendeeModel.setNumber(myInfoModel.getBindNum());
            selectAttendeeModel.add(attendeeModel);
        }

        // The activity and the caller's callback are passed straight through to the add-attendees
        // handler.
        ConfUI.getInstance().getAddAttendees().doAddAttendees(activity, selectAttendeeModel, "",
            false, callback);
    }

    /**
     * 跳转到用户资料详情页
     */
    public static void goRouteUserProfile(AttendeeInfo attendeeInfo) {
        // Delegates entirely to the user-profile handler held by ConfUI.
        ConfUI.getUserProfileHandle().goRouteUserProfile(attendeeInfo);
    }

    /**
     * A null result sets the defaults used for calls and started conferences, NORMAL type and
     * ROLE_ATTENDEE; otherwise getIsWebinar selects WEBINAR or NORMAL, and the role is copied from
     * the result.
     */
    private static void setConfUIConfig(JoinConfResultInfo confResultInfo) {
        if (confResultInfo == null) {
            ConfUIConfig.getInstance().setConfType(ConfType.NORMAL);
            ConfUIConfig.getInstance().setConfRole(ConfRole.ROLE_ATTENDEE);
        } else {
            // The value logged as confType is the raw getIsWebinar boolean, not the ConfType that
            // is set.
            HCLog.i(TAG, " setConfUIConfig confType: " + confResultInfo.getIsWebinar()
                + " confRole: " + confResultInfo.getSelfConfRole());
            ConfUIConfig.getInstance()
                .setConfType(confResultInfo.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL);
            ConfUIConfig.getInstance().setConfRole(confResultInfo.getSelfConfRole());
        }
    }
}
