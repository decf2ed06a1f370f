/*
 * Creates an instant conference from a CreateConfParam and reports it through a cancelable
 * callback. startCreateConf refuses when a conference or call is already active, then runs a
 * network check. If the check allows it, the class requests microphone permission, plus camera
 * permission for video, then resolves the conference server type and the user's own contact model.
 * It builds the native create parameters with the attendee list and the user as host, and calls
 * the native createConf. A created conference becomes a ConfInfo, the conference screen is started
 * and onSuccess is called; a declined check or denied permission ends in onCancel, and errors end
 * in onFailed.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.impl.Action2;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.mapper.AttendeeModelMapper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.util.TimeZoneUtil;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

@OpenSdkClass(name = "CreateConfAction")
public class CreateConfAction implements Action2 {

    private static final String TAG = "c";
    /**
     * Set in prepareAndCreateConf just before createConfForModel reads it, so it holds a value
     * only after the server-type lookup has emitted.
     */
    private ConfServerType serverType;
    CreateConfParam createParam;
    HwmCancelableCallBack<ConfInfo> callback;

    public CreateConfAction(CreateConfParam createParam, HwmCancelableCallBack<ConfInfo> callback) {
        this.createParam = createParam;
        this.callback = callback;
    }

    private void requestPermissionAndCreate(CreateConfParam createParam, HwmCancelableCallBack<ConfInfo> callback) {
        HCLog.i(TAG, " preCheck ");
        // Video and video-with-data conferences need the camera as well as the microphone; any
        // other ConfType asks only for AUDIO_PERMISSION.
        String permissionName = createParam.getConfType() == ConfType.CONF_VIDEO_AND_DATA
                || createParam.getConfType() == ConfType.CONF_VIDEO ? "AUDIO_AND_CAMERA_PERMISSION" : "AUDIO_PERMISSION";
        PermissionUtil.checkAndRequestPermission(HCActivityManager.getInstance().getCurrentActivity(),
                permissionName, new CLPPermissionGrentListener() {

                    @Override
                    public void onGrant() {
                        HCLog.i(TAG, " permission granted ");
                        prepareAndCreateConf(createParam, callback);
                    }

                    @Override
                    public void onDeny() {
                        HCLog.w(TAG, "deny permission: " + permissionName);
                        // Denial is reported as a cancel, not a failure, and is delivered on the
                        // main thread.
                        HwmContext.getInstance().runOnMainThread(() -> {
                            callback.onCancel();
                        });
                    }
                });
    }

    /**
     * Copies only non-empty text fields, so ConfInfo keeps its own defaults for the rest. Returns
     * null when the result is null or its conference ID is empty, and onConfCreated then reports
     * nothing.
     */
    public static ConfInfo toConfInfo(CreateConfResult createConfResult) {
        ConfInfo confInfo = null;
        if (createConfResult == null) {
            return null;
        }
        String confId = createConfResult.getConfId();
        if (!TextUtils.isEmpty(confId)) {
            confInfo = new ConfInfo();
            confInfo.setConfId(confId);
            if (!TextUtils.isEmpty(createConfResult.getGuestPwd())) {
                confInfo.setConfPwd(createConfResult.getGuestPwd());
            }
            if (!TextUtils.isEmpty(createConfResult.getHostPwd())) {
                confInfo.setConfChairPwd(createConfResult.getHostPwd());
            }
            if (!TextUtils.isEmpty(createConfResult.getConfSubject())) {
                confInfo.setConfSubject(createConfResult.getConfSubject());
            }

            if (!TextUtils.isEmpty(createConfResult.getAccessNumber())) {
                confInfo.setConfAccessNum(createConfResult.getAccessNumber());
            }
            if (!TextUtils.isEmpty(createConfResult.getGuestJoinUri())) {
                confInfo.setConfGuestUri(createConfResult.getGuestJoinUri());
            }
            if (!TextUtils.isEmpty(createConfResult.getStartTime())) {
                confInfo.setConfStartTime(createConfResult.getStartTime());
            }
            if (!TextUtils.isEmpty(createConfResult.getEndTime())) {
                confInfo.setConfEndTime(createConfResult.getEndTime());
            }
            if (!TextUtils.isEmpty(createConfResult.getSchedUserName())) {
                confInfo.setConfScheduserName(createConfResult.getSchedUserName());
            }
            // The media type is always set: video maps to 21, and any other value, including null,
            // maps to 17.
            confInfo.setMediaType(toMediaTypeValue(createConfResult.getConfMediaType()));

            String vmrConfId = createConfResult.getVmrConfId();
            if (!TextUtils.isEmpty(vmrConfId)) {
                confInfo.setVmrConferenceId(vmrConfId);
            }
        }
        return confInfo;
    }

    private void createConfForModel(MyInfoModel myInfoModel) throws Exception {
        createConfWithServerType(myInfoModel, serverType);
    }

    private void createConfWithServerType(MyInfoModel myInfoModel, ConfServerType configServerType) {
        com.huawei.hwmsdk.model.param.CreateConfParam createConfParam =
                buildCreateConfParam(myInfoModel, configServerType);
        createConfInternal(createConfParam);
    }

    // Maps the SDK media type to the numeric media type kept in ConfInfo
    private static int toMediaTypeValue(ConfMediaType mediaType) {
        if (mediaType == ConfMediaType.CONF_MEDIA_VIDEO) {
            return 21;
        } else {
            return 17;
        }
    }

    public void startCreateConf() {
        // Fails at once with -1 when a conference or call is already active, so a second one is
        // not started from here.
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            if (callback != null) {
                callback.onFailed(-1, "conf or call has existed");
            }
            HCLog.i(TAG, "CreateConfAction create conf failed since conf or call has existed");
            return;
        }
        Activity currentActivity = HCActivityManager.getInstance().getCurrentActivity();
        PreMeetingCheck.getInstance()
                .checkNetworkTypeV1(currentActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNetworkChecked, throwable -> {
                    onNetworkCheckError(throwable);
                    callback.onFailed(-1, "");
                });
    }

    private void onNetworkChecked(Boolean allowed) throws Exception {
        // A null emission counts as not allowed and ends in onCancel.
        if (allowed != null && allowed) {
            requestPermissionAndCreate(createParam, callback);
        } else {
            HCLog.i(TAG, "create conf canceled.");
            callback.onCancel();
        }
    }

    /**
     * Logs the error; the subscriber then reports the failure to the callback.
     */
    private static void onNetworkCheckError(Throwable throwable) throws Exception {
        HCLog.e(TAG, "create conf failed: " + throwable.toString());
    }

    private void prepareAndCreateConf(CreateConfParam createParam,
                                      HwmCancelableCallBack<ConfInfo> callback) {
        Observable<Integer> integerObservable = LoginInfoCache.getInstance(Utils.getApp()).getConfServerType();
        // Example: a cached server type of RTC with a media server type other than AV_TYPE_MCU
        // selects RTC. RTC with AV_TYPE_MCU, or any other cached value, stays MCU. The stream then
        // switches to the cached own contact info.
        integerObservable.flatMap(confServerType -> {
            serverType = ConfServerType.MCU;
            if (confServerType.intValue() == ConfServerType.RTC.getValue() && !MediaServerType.AV_TYPE_MCU
                    .equals(createParam.getMediaServerType())) {
                serverType = ConfServerType.RTC;
            }
            return  MyInfoCache.getInstance(Utils.getApp())
                    .getCacheDataAsyncBlock();
        } ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::createConfForModel, throwable -> {
                    HwmContext.getInstance()
                            .runOnMainThread(() -> callback.onFailed(-1, ""));
                    HCLog.e(TAG, "getConfServerType onError");
                });
    }

    private com.huawei.hwmsdk.model.param.CreateConfParam buildCreateConfParam(MyInfoModel myInfo,
                                                                               ConfServerType serverType) {
        boolean isSelfVideo = createParam.getConfType() == ConfType.CONF_VIDEO
                || createParam.getConfType() == ConfType.CONF_VIDEO_AND_DATA;
        com.huawei.hwmsdk.model.param.CreateConfParam param = new com.huawei.hwmsdk.model.param.CreateConfParam();
        ConfCommonParam confCommonParam = new ConfCommonParam();
        confCommonParam.setConfMediaType(isSelfVideo ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO);
        // The join restriction is converted through its call type code into the SDK allow-join
        // enum.
        confCommonParam.setConfAllowJoinUser(
                ConfAllowJoinUserType.enumOf(createParam.getJoinConfRestrictionType().getCallTypeCode()));
        // Guests may join without a password exactly when the parameter does not require one.
        confCommonParam.setIsGuestJoinConfWithoutPwd(!createParam.isNeedPassword());
        // Any app language whose lowercase form starts with zh gets Chinese prompts; every other
        // language gets English prompts.
        if (LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }

        confCommonParam.setIsAutoRecord(createParam.isAutoRecord());
        ConfDeviceConfig deviceConfig = new ConfDeviceConfig();
        // The camera starts on only for video conferences with isCameraOn set; an audio conference
        // keeps it off even when isCameraOn is set.
        deviceConfig.setIsCamOn(isSelfVideo && createParam.isCameraOn());
        deviceConfig.setIsMicOn(createParam.isMicOn());
        param.setDevice(deviceConfig);
        // Recording is enabled when either auto-record or record-on is requested; for example,
        // auto-record alone still yields CONF_RECORD_RECORD.
        confCommonParam.setRecordMode((createParam.isAutoRecord() || createParam.isRecordOn())
                ? ConfRecordMode.CONF_RECORD_RECORD : ConfRecordMode.CONF_RECORD_DISABLE);

        // The time zone comes from TimeZoneUtil's default position, looked up as an ID and then
        // converted into the SDK enum.
        int defaultTimeZonePos = TimeZoneUtil.getInstance().getDefaultTimeZonePos();

        confCommonParam.setTimezone(Timezone.enumOf(TimeZoneUtil.getInstance().getTimeZoneIdByPos(defaultTimeZonePos)));
        confCommonParam.setSubject(createParam.getSubject());
        List<AttendeeBaseInfo> attendees = buildAttendees(myInfo);
        confCommonParam.setAttendees(attendees);
        // The count includes the caller, because buildAttendees either appends the caller's entry
        // or marks an existing entry as the caller.
        confCommonParam.setNumOfAttendee(attendees.size());

        // A non-empty VmrId sets both the VMR flag and the ID; otherwise neither is set.
        if (!TextUtils.isEmpty(createParam.getVmrId())) {
            confCommonParam.setVmrFlag(true);
            confCommonParam.setVmrId(createParam.getVmrId());
        }
        param.setConfCommonParam(confCommonParam);

        return param;
    }

    private List<AttendeeBaseInfo> buildAttendees(MyInfoModel myInfo) {
        List<AttendeeBaseInfo> attendees = new ArrayList<>();

        AttendeeModelMapper mapper = new AttendeeModelMapper();
        // Members are converted through AttendeeModelMapper, and entries that it maps to null are
        // skipped.
        if (createParam.getMembers() != null) {
            attendees.clear();
            List<HwmAttendeeInfo> members = createParam.getMembers();
            for (HwmAttendeeInfo info : members) {
                AttendeeBaseInfo attendeeBaseInfo = mapper.transform(info);
                if (attendeeBaseInfo != null) {
                    attendees.add(attendeeBaseInfo);
                }
            }
        }
        // When attendeeMembers is also set, this clear drops every entry converted from members.
        // For example, two members and three attendeeMembers yield three entries before the caller
        // is considered.
        if (createParam.getAttendeeMembers() != null) {
            attendees.clear();
            List<AttendeeModel> members = createParam.getAttendeeMembers();
            for (AttendeeModel info : members) {
                if (AttendeeModel.transform(info) != null) {
                    attendees.add(AttendeeModel.transform(info));
                }
            }
        }

        // myInfo must be a CorporateContactInfoModel; otherwise this cast throws
        // ClassCastException and no conference is created.
        CorporateContactInfoModel corporateContactInfoModel = (CorporateContactInfoModel) myInfo;
        AttendeeBaseInfo myselfAtt = buildSelfAttendee(corporateContactInfoModel);
        // For app-ID logins, the caller's third-party user ID is attached to the caller's own
        // entry.
        if (LoginStatusCache.getsLoginAccountInfo() instanceof AppIdAuthInfo) {
            myselfAtt.setThirdAccount(((AppIdAuthInfo) LoginStatusCache.getsLoginAccountInfo()).getThirdUserId());
        }
        // The caller is added as host only if not already in the list, so duplicates are avoided;
        // an entry already listed is marked as the caller's own.
        AttendeeBaseInfo listedSelf = AttendeeModel.findInList(attendees, myselfAtt);
        if (listedSelf == null) {
            attendees.add(myselfAtt);
        } else {
            listedSelf.setIsSelf(true);
            HCLog.i(TAG, "has myInfo in attendees");
        }
        return attendees;
    }

    /**
     * The caller joins as an unmuted normal host, with an empty SMS value when no mobile number is
     * known.
     */
    private AttendeeBaseInfo buildSelfAttendee(CorporateContactInfoModel corporateContactInfoModel) {
        AttendeeBaseInfo myselfAtt = new AttendeeBaseInfo();
        myselfAtt.setAccountId(corporateContactInfoModel.getAccount());
        myselfAtt.setEmail(corporateContactInfoModel.getEmail());
        myselfAtt.setIsMute(false);
        myselfAtt.setName(corporateContactInfoModel.getName());
        myselfAtt.setNumber(corporateContactInfoModel.getBindNum());
        myselfAtt.setRole(ConfRole.ROLE_HOST);
        myselfAtt.setSms(corporateContactInfoModel.getMobile() == null ? "" : corporateContactInfoModel.getMobile());
        myselfAtt.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        myselfAtt.setIsSelf(true);
        return myselfAtt;
    }

    private void createConfInternal(com.huawei.hwmsdk.model.param.CreateConfParam createConfParam) {
        HCLog.i(TAG, " enter createCommonConf ");
        NativeSDK.getConfMgrApi().createConf(createConfParam, new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult result) {
                // When the result has no conference ID, confInfo is null and onConfCreated makes
                // no callback.
                ConfInfo confInfo = toConfInfo(result);
                onConfCreated(confInfo);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                onCreateConfFailed(sdkerr);
            }
        });
    }

    private void onConfCreated(ConfInfo confInfo) {
        if (confInfo == null) {
            return;
        }
        boolean isVideo = createParam.getConfType() == ConfType.CONF_VIDEO
                || createParam.getConfType() == ConfType.CONF_VIDEO_AND_DATA;
        // The conference screen is started with the requested subject, media type, camera and mic
        // settings before onSuccess is called.
        ConfRouter.actionStartConf(createParam.getSubject(), isVideo, createParam.isCameraOn(), createParam.isMicOn());
        callback.onSuccess(confInfo);
    }

    private void onCreateConfFailed(SDKERR sdkerr) {
        HCLog.i(TAG, " handleCreateConfFailed retCode: " + sdkerr);
        // A token authentication failure triggers a token refresh, but the creation is not retried
        // here and the failure is still reported.
        if (sdkerr == SDKERR.CMS_USER_TOKEN_AUTH_FAILED) {
            HWMBizSdk.getLoginApiV2().refreshToken();
        }
        callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
    }
}
