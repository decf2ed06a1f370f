/*
 * Builds user-tracking event records and hands them to the private native utilities API. Each
 * event method fills a UtilSpecialParam with an event id from UTConstants.EventIdEnum, an event
 * name in arg1, an optional arg2/arg3 and a JSON string of args. It then either records it at once
 * with addUserTrack or closes a keyed event with finishEvent. The static appId, tenantId and
 * channelId are read only when updatePublicParam runs, which networkChange triggers, so setter
 * calls affect only later updates. setUploadSwitch asynchronously reads a config flag and pushes
 * it as the upload switch.
 */
package com.huawei.cloudlink.bridge;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.huawei.cloudlink.openapi.model.ImportantOpenApiEnum;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.depency.BaseUTHandle;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.MetaData;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.UrlInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UT埋点上报工具
 */

public class UtTracker extends BaseUTHandle {
    private static final String TAG = UtTracker.class.getSimpleName();
    /**
     * Assigned only inside the class-synchronized getInstance, so at most one instance is created
     * through that path.
     */
    private static volatile UtTracker instance = null;
    /**
     * Static, so it is shared by every instance; setAppId replaces it only with non-empty values,
     * and updatePublicParam copies it into the public params.
     */
    private static String appId = "YOUR_APP_ID";
    /**
     * Stays empty until setTenantId gets a non-empty value; while empty, updatePublicParam leaves
     * the tenant unset and logs instead.
     */
    private static String tenantId = "";
    /**
     * Static but reassigned by every constructor call, so the most recently built instance decides
     * the channel id that all instances report.
     */
    private static String channelId = "";
    /**
     * Context source for the android id, display metrics, language and network info gathered in
     * updatePublicParam and logPublicParam.
     */
    private Application application;
    /**
     * Per-instance flag that lets logPublicParam print the full parameter dump only on the first
     * update; later updates log one short line.
     */
    private boolean publicParamLogged;

    /**
     * Resolving the channel id here reads, and in three of its four cases writes, the shared
     * preference entry, so construction touches persistent storage.
     */
    public UtTracker(Application application) {
        this.application = application;
        new ArrayList<>();
        channelId = getChannelId(application);
    }
    /**
     * 设置应用ID
     *
     * @param appId 应用ID
     */
    public void setAppId(String appId) {
        // Null or empty input is ignored and the previous id is kept; the new id reaches the
        // native layer only at the next updatePublicParam.
        if (!TextUtils.isEmpty(appId)) {
            UtTracker.appId = appId;
        }
    }

    /**
     * 设置租户ID
     *
     * @param tenantId 租户ID
     */
    public void setTenantId(String tenantId) {
        // Same rule as setAppId: empty input keeps the old value, and the change is applied at the
        // next public-param update.
        if (!TextUtils.isEmpty(tenantId)) {
            UtTracker.tenantId = tenantId;
        }
    }
    /**
     * 线程安全的获取实例
     *
     * @param application 应用程序
     */
    public synchronized static UtTracker getInstance(Application application) {
        // The Application passed on the first call is the one kept; arguments of later calls are
        // ignored once the instance exists.
        if (instance == null) {
            instance = new UtTracker(application);
        }
        return instance;
    }

    /**
     * Returns at once; the config query runs on the sub-thread scheduler, success goes to
     * configUploadSwitch and failure only to logUploadSwitchError, so on error the switch is left
     * untouched.
     */
    @Override
    public void setUploadSwitch() {
        HWMBizSdk.getPublicConfigApi().isAutoCollectLogUser()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(UtTracker::configUploadSwitch, UtTracker::logUploadSwitchError);
    }


    /**
     * Records a launch as a lifecycle event: isCrash 0 and isLauncher 1, the inverse of the crash
     * overload below.
     */
    @Override
    public void addUTCrash() {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_common_lifecycle");
        JSONObject args = new JSONObject();
        try {
            args.put("isCrash", 0);
            args.put("isLauncher", 1);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCrash] failed: " + e.toString());
        }
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Crash record with flags swapped (isCrash 1, isLauncher 0) plus the message and version; the
     * full args are also written to the log before sending.
     */
    @Override
    public void addUTCrash(String errorMessage, String version) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_common_lifecycle");
        JSONObject args = new JSONObject();
        try {
            args.put("isCrash", 1);
            args.put("isLauncher", 0);
            args.put("errorMessage", errorMessage);
            args.put("crashVersion", version);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCrash] failed: " + e.toString());
        }
        HCLog.i(TAG, "addUTCrash " + args.toString());
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Rebuilds and re-sends the whole public parameter set, not only the network fields, because
     * updatePublicParam has no partial path.
     */
    @Override
    public void networkChange() {
        updatePublicParam();
    }

    /**
     * arg2 holds the trimmed page name, e.g. "LoginActivity" becomes "Login"; arg3 and args are
     * left unset when result is empty or jsonObject is null.
     */
    @Override
    public void addUTUiPageStatus(String eventName, String pageName, String result, JSONObject jsonObject) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1(eventName);
        specialParam.setArg2(trimPageName(pageName));
        if (!TextUtils.isEmpty(result)) {
            specialParam.setArg3(result);
        }
        if (jsonObject != null) {
            specialParam.setArgs(jsonObject.toString());
        }
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Same layout as addUTUiPageStatus but with a fixed click event name in arg1.
     */
    @Override
    public void addUTUiUserClick(String pageName, String result, JSONObject jsonObject) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_common_user_click");
        specialParam.setArg2(trimPageName(pageName));
        if (!TextUtils.isEmpty(result)) {
            specialParam.setArg3(result);
        }
        if (jsonObject != null) {
            specialParam.setArgs(jsonObject.toString());
        }
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Builds the counter record through buildActionCounterParam and sends it as a single record.
     */
    @Override
    public void addUTActionCounter(String eventId, String result, String... customArgs) {
        UtilSpecialParam specialParam = buildActionCounterParam(eventId, result, customArgs);
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Uses the same record as addUTActionCounter but closes the event stored under indexEvent
     * instead of adding a new one.
     */
    @Override
    public void finishUTActionCounter(String indexEvent, String eventId, String result, String... customArgs) {
        UtilSpecialParam specialParam = buildActionCounterParam(eventId, result, customArgs);
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent(indexEvent, specialParam);
    }

    /**
     * Takes the text after the first underscore as the short name: "Biz_login" gives "login"; with
     * no underscore indexOf is -1, so the whole name is kept; a trailing underscore or an empty
     * name gives "".
     */
    @Override
    public void addUTBizApi(Api api, String apiResultCode, String message) {
        String bizApiName;
        String content = api.getApiName();
        if ((content.indexOf("_") + 1) < content.length()) {
            bizApiName = content.substring(content.indexOf("_") + 1);
        } else {
            bizApiName = "";
        }
        // Names with either open-API prefix go to finishOpenApiEvent; all other names are reported
        // as business-API events.
        if (content.startsWith("CloudLinkOpenApi") || api.getApiName().startsWith("BizOpenApi")) {
            finishOpenApiEvent(api, apiResultCode, message);
        } else {
            UtilSpecialParam specialParam = new UtilSpecialParam();
            specialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
            specialParam.setArg1("ut_event_biz_api");
            // Only the exact short names "login" and "logout" are mapped to the common
            // login/logout event names; any other short name is passed through unchanged.
            if (bizApiName.equals("login")) {
                specialParam.setArg2("ut_event_common_login");
            } else if (bizApiName.equals("logout")) {
                specialParam.setArg2("ut_event_common_logout");
            } else {
                specialParam.setArg2(bizApiName);
            }

            JSONObject args = new JSONObject();
            try {
                // The literal "success" is reported as error code "0"; any other code is passed
                // through as is.
                args.put("errorCode", apiResultCode.equals("success") ? "0" : apiResultCode);
                args.put("errorMsg", message);
            } catch (JSONException e) {
                HCLog.e(TAG, "[addUTBizApi] failed: " + e.toString());
            }
            specialParam.setArgs(args.toString());
            // The event is closed under the full, unsplit API name, not the short name placed in
            // arg2.
            PrivateNativeSDK.getPrivateUtilsApi().finishEvent(content, specialParam);
        }
    }

    /**
     * Records a start marker only for the four open APIs accepted by isLoginApi; arg2 gets "Start"
     * appended, so a short name "foo" would be sent as "fooStart".
     */
    @Override
    public void addUTOpenApi(Api api) {
        String apiName = api.getApiName();
        String openApiName;
        if ((apiName.indexOf("_") + 1) < apiName.length()) {
            openApiName = apiName.substring(apiName.indexOf("_") + 1);
        } else {
            openApiName = "";
        }
        if (isLoginApi(apiName, openApiName)) {
            UtilSpecialParam specialParam = new UtilSpecialParam();
            specialParam.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());
            specialParam.setArg1("ut_event_open_api");
            specialParam.setArg2(openApiName + "Start");
            PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
        } else {
            HCLog.i(TAG, "[addUTOpenApi] no need ut");
        }
    }

    /**
     * Calls have no effect; nothing is built or sent for feedback.
     */
    @Override
    public void addUTSubmitFeedback(int skillValue, boolean needContact, String description, boolean useLog,
            String result, Throwable throwable, long memSize, String deviceUsage) {
        // no need
    }

    /**
     * Closes the join-conference event under a fixed index key; callRole is reported under "type".
     */
    @Override
    public void addUTCommonJoinConf(String confId, int callRole, String errorCode, String errorMsg) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_common_join_conf");
        JSONObject args = new JSONObject();
        try {
            args.put("confId", confId);
            args.put("type", callRole);
            args.put("errorCode", errorCode);
            args.put("errorMsg", errorMsg);
            // setArgs sits inside the try, so if any put throws, the record is sent with no args
            // at all rather than a partial object.
            specialParam.setArgs(args.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCommonJoinConf] failed: " + e.toString());
        }
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent("ut_index_common_join_conf", specialParam);
    }

    /**
     * Closes the data-conference join event under its own fixed index key, with joinType as the
     * only arg, under "result".
     */
    @Override
    public void addUTJoinDataConf(String joinType) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        specialParam.setArg1("ut_event_biz_api");
        specialParam.setArg2("ut_event_join_data_conf");

        JSONObject args = new JSONObject();
        try {
            args.put("result", joinType);
        } catch (JSONException jse) {
            HCLog.e(TAG, "[addUTJoinDataConf] failed: " + jse.toString());
        }
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent("ut_index_join_data_conf", specialParam);
    }

    /**
     * Sent as a single record, not a finished event; callType is reported under "confState".
     */
    @Override
    public void addUTCancelConf(String confId, int callType) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_common_cancel_conf");
        JSONObject args = new JSONObject();
        try {
            args.put("confId", confId);
            args.put("confState", callType);
            specialParam.setArgs(args.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCancelConf] failed: " + e.toString());
        }
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Closes the booking event under a fixed index key; args are dropped entirely if a put throws,
     * because setArgs is inside the try.
     */
    @Override
    public void addUTCommonBookConf(String errorCode, String errorMsg) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_common_book_conf");
        JSONObject args = new JSONObject();
        try {
            args.put("errorCode", errorCode);
            args.put("errorMsg", errorMsg);
            specialParam.setArgs(args.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCommonBookConf] failed: " + e.toString());
        }
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent("ut_index_common_book_conf", specialParam);
    }

    /**
     * Fields are remapped: deviceType goes under "result", number becomes the string "errorCode"
     * and result goes under "errorMsg"; a failure part-way through the chain leaves the later keys
     * out.
     */
    @Override
    public void addUTInviteHardTerminal(String deviceType, int number, String result) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        specialParam.setArg1("ut_event_biz_api");
        specialParam.setArg2("ut_event_invite_hard_terminal");

        JSONObject args = new JSONObject();
        try {
            args.put("result", deviceType).put("errorCode", Integer.toString(number)).put("errorMsg", result);
        } catch (JSONException jse) {
            HCLog.e(TAG, "[addUTInviteHardTerminal] failed: " + jse.toString());
        }
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Each share argument is stored under a renamed key, e.g. shareContent as "sharePage" and
     * sharePath as "shareTo".
     */
    @Override
    public void addUTConfShare(String conferenceState, String role, String shareContent, String action,
            String sharePath) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_common_share_detail");

        JSONObject args = new JSONObject();
        try {
            args.put("confType", conferenceState);
            args.put("confRole", role);
            args.put("sharePage", shareContent);
            args.put("shareType", action);
            args.put("shareTo", sharePath);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTConfShare] failed: " + e.toString());
        }
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Arguments are stored under different keys: reason as "confId", period as "type", ascription
     * as "status", role as "errorCode".
     */
    @Override
    public void addUTDataConfState(String reason, int period, int ascription, int role) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_common_data_conf_state");

        // Each URL keeps only the text before its first colon, so a "host:port" value yields
        // "host"; a null UrlInfo leaves the field as "".
        UrlInfo msUrl = PrivateNativeSDK.getPrivateNetworkApi().getMsUrl();
        UrlInfo sbcUrl = PrivateNativeSDK.getPrivateNetworkApi().getSvnUrl();
        String msUrlStr = "";
        String sbcUrlStr = "";
        if (msUrl != null) {
            msUrlStr = msUrl.getUrl().split(":")[0];
        }
        if (sbcUrl != null) {
            sbcUrlStr = sbcUrl.getUrl().split(":")[0];
        }

        JSONObject args = new JSONObject();
        try {
            args.put("confId", reason).put("type", period).put("status", ascription).put("errorCode", role)
                    .put("msIP", msUrlStr).put("sbcIP", sbcUrlStr);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTDataConfState] failed: " + e.toString());
        }
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * failType is stored under "length" and sendType under "result"; every key is written even
     * when its value is empty.
     */
    @Override
    public void addUTSendMsg(String groupId, String confId, String msgId, String failType, String retCode,
            String retDesc, String sendType) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        specialParam.setArg1("ut_event_biz_api");
        specialParam.setArg2("ut_event_common_send_message");
        JSONObject args = new JSONObject();
        try {
            args.put("groupId", groupId);
            args.put("confId", confId);
            args.put("msgId", msgId);
            args.put("length", failType);
            args.put("errorCode", retCode);
            args.put("errorMsg", retDesc);
            args.put("result", sendType);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTSendMsg] failed: " + e.toString());
        }
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * The name argument is reported under "result", alongside the return code and description as
     * errorCode and errorMsg.
     */
    @Override
    public void addUTIMLogin(String name, String retCode, String retDesc) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        specialParam.setArg1("ut_event_biz_api");
        specialParam.setArg2("ut_event_common_im_login");
        JSONObject args = new JSONObject();
        try {
            args.put("errorCode", retCode);
            args.put("errorMsg", retDesc);
            args.put("result", name);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTSendMsg] failed: " + e.toString());
        }
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Each change flag is written as a JSON boolean under its own renamed key; if a put throws,
     * the record is sent without args.
     */
    @Override
    public void addUTEditConfInfo(String confId, boolean isTopicChange, boolean isTimeChange, boolean isVideoChange,
            boolean isConfDurationChange, boolean isConfTypeChange, boolean isRestrictionChange,
            boolean isParticipantintChange) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_edit_conf_info");
        JSONObject args = new JSONObject();

        try {
            args.put("confId", confId);
            args.put("confSubjectChanged", isTopicChange);
            args.put("startTimeChanged", isTimeChange);
            args.put("mediaTypeChanged", isVideoChange);
            args.put("confLenChanged", isConfDurationChange);
            args.put("recordTypeChanged", isConfTypeChange);
            args.put("iscallInRestrictionChanged", isRestrictionChange);
            args.put("attendeeCountChanged", isParticipantintChange);
            specialParam.setArgs(args.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTEditConfInfo] failed: " + e.toString());
        }
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * callRole is reported as "entrance" and distribution as "discard"; the delay values are
     * written as plain integers.
     */
    @Override
    public void addUTNetworkDetect(int callRole, String confId, String netGrade, int currentLevel, int averageDelay,
            int maxDelay, int minDelay, int distribution) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        specialParam.setArg1("ut_event_common_network_detect_result");
        JSONObject args = new JSONObject();
        try {
            args.put("entrance", callRole);
            args.put("confId", confId);
            args.put("result", netGrade);
            args.put("current_level", currentLevel);
            args.put("average_delay", averageDelay);
            args.put("max_delay", maxDelay);
            args.put("min_delay", minDelay);
            args.put("discard", distribution);
            specialParam.setArgs(args.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTNetworkDetect] failed: " + e.toString());
        }
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Each key is added only when its value is non-empty, so two empty inputs send the args string
     * "{}".
     */
    @Override
    public void addUTQueryRtmMessageFailed(String count, String errorMsg) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        specialParam.setArg1("ut_event_biz_api");
        specialParam.setArg2("ut_event_common_query_rtmmessage_failed");
        JSONObject args = new JSONObject();
        try {
            if (!TextUtils.isEmpty(count)) {
                args.put("result", count);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                args.put("errorMsg", errorMsg);
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTQueryRtmMessageFailed] failed: " + e.toString());
        }
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Unlike addUTQueryRtmMessageFailed, every key is written whatever its value.
     */
    @Override
    public void addUTQueryHistoryMsg(String groupId, String confId, String count, String errorCode, String errorMsg,
            String result) {
            UtilSpecialParam specialParam = new UtilSpecialParam();
            specialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
            specialParam.setArg1("ut_event_biz_api");
            specialParam.setArg2("ut_event_common_query_history_message");
            JSONObject args = new JSONObject();
            try {
                args.put("groupId", groupId);
                args.put("confId", confId);
                args.put("count", count);
                args.put("errorCode", errorCode);
                args.put("errorMsg", errorMsg);
                args.put("result", result);
            } catch (JSONException e) {
                HCLog.e(TAG, "[addUTQueryHistoryMsg] failed: " + e.toString());
            }
            specialParam.setArgs(args.toString());
            PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * size is reported under "displayName" and retCode under "result".
     */
    @Override
    public void addUTRemoveAttendees(String size, String retCode) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        specialParam.setArg1("ut_event_biz_api");
        specialParam.setArg2("ut_event_common_remove_attendees");
        JSONObject args = new JSONObject();
        try {
            args.put("displayName", size);
            args.put("result", retCode);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTRemoveAttendees] failed: " + e.toString());
        }
        specialParam.setArgs(args.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(specialParam);
    }

    /**
     * Uses the same first-underscore split as addUTBizApi and the same "success" to "0" mapping,
     * but tags the record as an open-API event with the short name in arg2.
     */
    private void finishOpenApiEvent(Api api, String apiResultCode, String message) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());
        String openApiName;
        String content = api.getApiName();
        if ((content.indexOf("_") + 1) < content.length()) {
            openApiName = content.substring(content.indexOf("_") + 1);
        } else {
            openApiName = "";
        }
        specialParam.setArg1("ut_event_open_api");
        specialParam.setArg2(openApiName);
        JSONObject args = new JSONObject();
        try {
            args.put("errorCode", apiResultCode.equals("success") ? "0" : apiResultCode);
            args.put("errorMsg", message);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTOpenApi] failed: " + e.toString());
        }
        specialParam.setArgs(args.toString());
        // Closed under the full API name, the same key addUTBizApi would have used for a
        // non-open-API name.
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent(content, specialParam);
    }

    /**
     * True only when the name has one of the two open-API prefixes and its short name exactly
     * equals the name of the LOGIN, LOGIN_BY_APPID, CREATE_CONF or JOIN_CONF entry.
     */
    private boolean isLoginApi(String apiName, String openApiName) {
        if (!apiName.startsWith("CloudLinkOpenApi") && !apiName.startsWith("BizOpenApi")) {
            return false;
        }

        boolean isLaunchApi = openApiName.equals(ImportantOpenApiEnum.LOGIN.getOpenApiName())
                || openApiName.equals(ImportantOpenApiEnum.LOGIN_BY_APPID.getOpenApiName())
                || openApiName.equals(ImportantOpenApiEnum.CREATE_CONF.getOpenApiName())
                || openApiName.equals(ImportantOpenApiEnum.JOIN_CONF.getOpenApiName());
        return isLaunchApi;
    }

    /**
     * Locks on the class, the same monitor getInstance uses, so concurrent updates from several
     * threads run one after another.
     */
    private void updatePublicParam() {
        synchronized (UtTracker.class) {
            String version = "";
            // The reported version is one of two fixed strings, chosen by a case-insensitive match
            // of the app's package name.
            if (Utils.getApp().getPackageName().equalsIgnoreCase("com.huawei.cloudlink")) {
                version = "99.99.99";
            } else {
                version = "70.10.5";
            }
            String deviceId = "";
            // The device id is the SHA-256 hash of the android id, not the raw id; when the
            // android id is null it stays "".
            if (DeviceUtil.getAndroidId(application) != null) {
                deviceId = FileUtil.encryptSHA256(DeviceUtil.getAndroidId(application).getBytes());
            }
            String brand = Build.BRAND;
            String deviceModel = Build.MODEL;
            // Lists every supported ABI in the platform's preference order, e.g. "[arm64-v8a,
            // armeabi-v7a]".
            String cpu = Arrays.toString(Build.SUPPORTED_ABIS);
            DisplayMetrics dm = application.getResources().getDisplayMetrics();
            // Width and height in pixels joined by "*", e.g. "1080*2340".
            String resolution = dm.widthPixels + "*" + dm.heightPixels;
            String language = LanguageUtil.getLanguage(application);
            String osVersion = Build.VERSION.RELEASE;
            String carrier = "";
            String access = "";
            String accessSubtype = "";
            // Index 0 is the carrier, 1 the access type and 2 its subtype; a null result leaves
            // all three as "".
            String[] currentNetInfos = DeviceUtil.getCurrentNetInfo(application);
            if (currentNetInfos != null) {
                carrier = currentNetInfos[0];
                access = currentNetInfos[1];
                accessSubtype = currentNetInfos[2];
            } else {
                HCLog.i(TAG, "can not get currentNetInfo, please check "
                        + "android.permission.ACCESS_NETWORK_STATE in "
                        + "Manifest and user granted the permission");
            }

            // set public param
            UtilsPublicParam utPublicParam = new UtilsPublicParam();
            utPublicParam.setVersion(version);
            utPublicParam.setDeviceId(deviceId);
            utPublicParam.setBrand(brand);
            utPublicParam.setDeviceModel(deviceModel);
            utPublicParam.setCpu(cpu);
            utPublicParam.setResolution(resolution);
            utPublicParam.setAppId(appId);
            utPublicParam.setLanguage(language);
            utPublicParam.setOsName(Foundation.getOSName());
            utPublicParam.setOsVersion(osVersion);
            utPublicParam.setCarrier(carrier);
            utPublicParam.setAccess(access);
            utPublicParam.setAccessSubtype(accessSubtype);
            // Tenant and channel are set only when non-empty, so the native layer never receives
            // an empty string for them from here.
            if (!TextUtils.isEmpty(tenantId)) {
                utPublicParam.setTenantId(tenantId);
            } else {
                HCLog.i(TAG, "tenantId null");
            }
            if (!TextUtils.isEmpty(channelId)) {
                utPublicParam.setChannelId(channelId);
            } else {
                HCLog.i(TAG, "channelId null");
            }
            // The params are sent to the native layer before logging, so a failure while logging
            // cannot stop the update.
            PrivateNativeSDK.getPrivateUtilsApi().configPublicParam(utPublicParam);
            logPublicParam(utPublicParam);
        }
    }

    /**
     * The first call logs every field plus memory, density and device details; each later call
     * logs only one confirmation line.
     */
    private void logPublicParam(UtilsPublicParam param) {
        if (!publicParamLogged) {
            publicParamLogged = true;
            String device = Build.DEVICE;
            String manufacturer = Build.MANUFACTURER;
            String totalMemStr = "";
            String bapMemStr = "";
            ActivityManager am = (ActivityManager) Utils.getApp()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(mi);
                // Both sizes are formatted as human-readable text; threshold is the low-memory
                // level the system reports, not memory in use.
                totalMemStr = Formatter.formatFileSize(Utils.getApp(), mi.totalMem);
                bapMemStr = Formatter.formatFileSize(Utils.getApp(), mi.threshold);
            } else {
                HCLog.i(TAG, "invalid activityManager.");
            }
            int density = application.getResources().getDisplayMetrics().densityDpi;
            HCLog.i(TAG, "------------public param------------");
            HCLog.i(TAG, "version:" + param.getVersion());
            HCLog.i(TAG, "OS:" + param.getOsName());
            HCLog.i(TAG, "OSVersion:" + param.getOsVersion());
            HCLog.i(TAG, "cpu:" + param.getCpu());
            HCLog.i(TAG, "totalMem :" + totalMemStr);
            HCLog.i(TAG, "threshold :" + bapMemStr);
            // The device id is passed through StringUtil.formatString before logging instead of
            // being printed as is.
            HCLog.i(TAG, "deviceId:" + StringUtil.formatString(param.getDeviceId()));
            HCLog.i(TAG, "brand:" + param.getBrand());
            HCLog.i(TAG, "deviceModel:" + param.getDeviceModel());
            HCLog.i(TAG, "resolution:" + param.getResolution());
            HCLog.i(TAG, "dpi:" + density);
            HCLog.i(TAG, "language:" + param.getLanguage());
            HCLog.i(TAG, "buildTime:2021-10-22 02:20:16");
            HCLog.i(TAG, "device:" + device);
            HCLog.i(TAG, "manufacturer:" + manufacturer);
            HCLog.i(TAG, "channelId:" + param.getChannelId());
            HCLog.i(TAG, "carrier:" + param.getCarrier());
            HCLog.i(TAG, "access:" + param.getAccess());
            HCLog.i(TAG, "accessSubtype:" + param.getAccessSubtype());
            HCLog.i(TAG, "------------public param------------");
        } else {
            HCLog.i(TAG, "update public param done.");
        }
    }

    /**
     * arg2 and arg3 are set only when non-empty, and at most three custom args are kept, as
     * customArg1..customArg3; with five args the last two are dropped and one message is logged. A
     * null array gives "{}".
     */
    private UtilSpecialParam buildActionCounterParam(String eventId, String result, String[] customArgs) {
        UtilSpecialParam specialParam = new UtilSpecialParam();
        specialParam.setEventId(UTConstants.EventIdEnum.ACTION_COUNTER.getEventId());
        specialParam.setArg1("ut_event_action_counter");
        if (!TextUtils.isEmpty(eventId)) {
            specialParam.setArg2(eventId);
        }
        if (!TextUtils.isEmpty(result)) {
            specialParam.setArg3(result);
        }
        JSONObject args = new JSONObject();

        int customDataArrayLimit = 3;
        if (customArgs != null) {
            try {
                for (int i = 0; i < customArgs.length; i++) {
                    if (i >= customDataArrayLimit) {
                        HCLog.i(TAG, "customArgs exceed allowed count");
                        break;
                    }
                    args.put("customArg" + (i + 1), customArgs[i]);
                }
            } catch (JSONException e) {
                HCLog.e(TAG, "[addUTActionCounter] failed: " + e.toString());
            }
        }
        specialParam.setArgs(args.toString());
        return specialParam;
    }

    /**
     * Cuts at the first "Activity", checked before "Fragment", so "ActivityListFragment" yields ""
     * and "HomeFragment" yields "Home"; other names are returned unchanged, and null is not
     * accepted.
     */
    private String trimPageName(String originName) {
        if (originName.contains("Activity")) {
            return originName.substring(0, originName.indexOf("Activity"));
        }

        if (originName.contains("Fragment")) {
            return originName.substring(0, originName.indexOf("Fragment"));
        }
        return originName;
    }

    /**
     * Success callback of setUploadSwitch; the declared Exception matches the subscriber callback
     * signature, and the flag is passed to the native layer unchanged.
     */
    private static void configUploadSwitch(Boolean uploadSwitch) throws Exception {
        HCLog.i(TAG, "is collect track data:" + uploadSwitch);
        UtilsCustomParam utilsCustomParam = new UtilsCustomParam();
        utilsCustomParam.setUploadSwitch(uploadSwitch);
        PrivateNativeSDK.getPrivateUtilsApi().configCustomParam(utilsCustomParam);
    }

    private static void logUploadSwitchError(Throwable throwable) throws Exception {
        HCLog.e(TAG, throwable.toString());
    }

    /**
     * Four cases: empty meta-data gives "uiSdk", which is stored; no stored value stores the
     * meta-data value; meta-data other than "universal" overwrites the stored value; otherwise the
     * stored value wins, e.g. stored "abc" with meta-data "universal" returns "abc".
     */
    private static String getChannelId(Context context) {
        String channelId = MetaData.getMetaDataValue(context, "CHANNEL_ID");
        String originalChannelId = PreferenceUtils.read("mjet_preferences", "CHANNEL_ID", "", context);
        if (TextUtils.isEmpty(channelId)) {
            HCLog.i(TAG, "[getChannelId] uiSdk.");
            channelId = "uiSdk";
            PreferenceUtils.save("mjet_preferences", "CHANNEL_ID", channelId, context);
        } else if (TextUtils.isEmpty(originalChannelId)) {
            HCLog.i(TAG, "[getChannelId] first install. save channel id from meta data.");
            PreferenceUtils.save("mjet_preferences", "CHANNEL_ID", channelId, context);
        } else if (!channelId.equals("universal")) {
            HCLog.i(TAG, "[getChannelId] Overwrite the installation. change the channel id.");
            PreferenceUtils.save("mjet_preferences", "CHANNEL_ID", channelId, context);
        } else {
            HCLog.i(TAG, "[getChannelId] Overwrite the installation. The channel ID remains unchanged.");
            channelId = originalChannelId;
        }
        return channelId;
    }
}
