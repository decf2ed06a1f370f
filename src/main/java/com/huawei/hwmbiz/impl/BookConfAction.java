/*
 * Books a conference for the logged-in user and reports the booked conference's details through
 * the caller's callback. bookConf2 checks the login state and picks a media server type. It then
 * waits for the current user's cached profile and adds that user as host attendee to the caller's
 * parameters. Those parameters are converted to the native SDK's booking parameters and passed to
 * bookConf. The shared bookConfCallback then queries the new conference by its id and hands the
 * resulting ConfInfo, or a mapped error code, to the callback given to the constructor.
 */
package com.huawei.hwmbiz.impl;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.hwmbiz.UiSdkErrorMessageTransformConstants;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParamEx;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

import java.util.ArrayList;
import java.util.List;

public class BookConfAction implements Action2 {
    private static final String TAG = "a";

    /**
     * Receives the final ConfInfo or a mapped failure; the SDK result paths below deliver only
     * when it is non-null.
     */
    HwmCallback<ConfInfo> callback;

    /**
     * Caller's booking parameters; doBookConf adds the self attendee to this object's attendee
     * list, so the caller's object is changed by booking.
     */
    BookConfParam param;

    /**
     * Completion takes two steps: a successful booking yields only an id, so the details are
     * fetched with queryConfInfo before the callback hears of success. A null result leaves the id
     * as an empty string and the query still runs.
     */
    private SdkCallback<CreateConfResult> bookConfCallback = new SdkCallback<CreateConfResult>() {
        @Override
        public void onSuccess(CreateConfResult createConfResult) {
            String confId = "";
            if (createConfResult != null) {
                confId = createConfResult.getConfId();
            }
            NativeSDK.getConfMgrApi().queryConfInfo(confId, new SdkCallback<ConfDetail>() {
                @Override
                public void onSuccess(ConfDetail confDetail) {
                    if (callback != null) {
                        callback.onSuccess(ConfInfo.newInstance(confDetail));
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    if (callback != null) {
                        // SDK error values are translated by switchSdkErrorCode into the UI SDK
                        // code space before reaching the caller; the description text passes
                        // through unchanged.
                        int code = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(sdkerr.getValue());
                        callback.onFailed(code, sdkerr.getDescription());
                    }
                }
            });
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            if (callback != null) {
                int code = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(sdkerr.getValue());
                callback.onFailed(code, sdkerr.getDescription());
            }
        }
    };

    public BookConfAction(BookConfParam param, HwmCallback<ConfInfo> bookConfCallback) {
        this.param = param;
        this.callback = bookConfCallback;
    }

    /**
     * Entry point; all work after the login check runs asynchronously and ends only through the
     * constructor's callback.
     */
    public void bookConf2() {
        checkLoginStatus(this.param, this.callback);
    }

    private void checkLoginStatus(final BookConfParam param, final HwmCallback<ConfInfo> callback) {
        HCLog.i(TAG, " checkLoginStatus ");
        // Like the not-logged-in case, a missing login state or server type reports a failure
        // through the callback.
        if (LoginStatusCache.isLogin()) {
            LoginPrivateStateInfo registeredInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
            if (registeredInfo == null || registeredInfo.getConfServerType() == null) {
                callback.onFailed(-1, "login state unavailable");
                return;
            }
            // Media server choice, traced: a non-RTC conference server always gives MCU; an RTC
            // server gives RTC unless the caller asked for MCU, so an RTC server with a null
            // requested type gives RTC, and an RTC server with MCU requested gives MCU.
            MediaServerType mediaServerType = MediaServerType.AV_TYPE_MCU;
            if (registeredInfo.getConfServerType() == LoginConfServerType.LOGIN_CONF_SERVER_TYPE_RTC) {
                MediaServerType paramMediaServerType = param.getMediaServerType();
                if (!MediaServerType.AV_TYPE_MCU.equals(paramMediaServerType)) {
                    mediaServerType = MediaServerType.AV_TYPE_RTC;
                }
            }
            fetchMyInfoAndBook(param, mediaServerType, callback);
        } else {
            // Failures on this path use code -1 rather than a code mapped from an SDK error.
            callback.onFailed(-1, "未登录");
        }
    }

    /**
     * Waits for the cached profile of the current user before booking. On error it logs and
     * reports a failure through the caller's callback.
     */
    private void fetchMyInfoAndBook(BookConfParam param, final MediaServerType mediaServerType,
            final HwmCallback<ConfInfo> callback) {
        // Booking runs inside the success consumer, so nothing reaches the SDK until the profile
        // arrives; on error the failure text passed to the callback is the Throwable's toString.
        MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock().subscribe(
                new io.reactivex.functions.Consumer<MyInfoModel>() {
                    @Override
                    public void accept(MyInfoModel myInfoModel) throws Exception {
                        doBookConf(myInfoModel, mediaServerType);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                        callback.onFailed(-1, throwable.toString());
                    }
                }
        );
    }

    /**
     * Builds the current user as an auto-invited, unmuted host attendee from the profile; a null
     * or empty mobile becomes an empty string for SMS.
     */
    private void doBookConf(MyInfoModel myInfoModel, MediaServerType mediaServerType) {
        HCLog.i(TAG, " doBookConf get myInfo success ");
        AttendeeModel attendee = new AttendeeModel();
        attendee.setAccountId(myInfoModel.getAccount());
        attendee.setEmail(myInfoModel.getEmail());
        attendee.setIsAutoInvite(true);
        attendee.setIsMute(false);
        attendee.setName(myInfoModel.getName());
        attendee.setNumber(myInfoModel.getBindNum());
        attendee.setRole(ConfRole.HOST);
        String mobile = myInfoModel.getMobile();
        attendee.setSms(TextUtils.isEmpty(mobile) ? "" : mobile);
        attendee.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);

        attendee.setSelf(true);
        AppIdAuthInfo loginAccountInfo;
        // Only when the login account info is an AppIdAuthInfo are the app id and third-party user
        // id set; other logins leave them unset.
        if (LoginStatusCache.getsLoginAccountInfo() instanceof AppIdAuthInfo) {
            loginAccountInfo = (AppIdAuthInfo) LoginStatusCache.getsLoginAccountInfo();
            attendee.setAppId(Foundation.getAppid());
            attendee.setThirdUserId(loginAccountInfo.getThirdUserId());
        }

        if (param.getAttendees() != null) {
            HCLog.i(TAG, " doBookConf attendees is not null ");
            // The contains check relies on AttendeeModel equality; when the models compare equal
            // it keeps a second booking with the same param from adding the self attendee twice.
            if (!param.getAttendees().contains(attendee)) {
                param.getAttendees().add(attendee);
            }
        } else {
            // A null list is replaced by a new list holding only the self attendee, so the
            // attendee list is non-null from here on.
            HCLog.i(TAG, " doBookConf attendees is null ");
            List<AttendeeModel> attendees = new ArrayList<>();
            attendees.add(attendee);
            param.setAttendees(attendees);
        }
        BookConfParamEx bookConfParamEx = new BookConfParamEx(param);
        // The media server type derived from the login state is set on the extended parameters
        // after they are built from param.
        bookConfParamEx.setMediaServerType(mediaServerType);

        com.huawei.hwmsdk.model.param.BookConfParam sdkBookConfParam = toSdkBookConfParam(bookConfParamEx);
        NativeSDK.getConfMgrApi().bookConf(sdkBookConfParam, bookConfCallback);
    }

    private static void onError(Throwable throwable) throws Exception {
        HCLog.e(TAG, throwable.toString());
    }

    /**
     * Maps the extended parameters field by field onto the SDK's common parameters, then adds
     * start time, length and the calendar notification flag.
     */
    private com.huawei.hwmsdk.model.param.BookConfParam toSdkBookConfParam(BookConfParamEx bookConfParamEx) {
        com.huawei.hwmsdk.model.param.BookConfParam bookConfParam =
                new com.huawei.hwmsdk.model.param.BookConfParam();
        ConfCommonParam confCommonParam = new ConfCommonParam();
        confCommonParam.setSubject(bookConfParamEx.getConfSubject());
        confCommonParam.setAttendees(AttendeeModel.transform(bookConfParamEx.getAttendees()));
        confCommonParam.setTimezone(Timezone.enumOf(bookConfParamEx.getTimeZone()));
        // The count includes the self attendee added in doBookConf, so it is at least 1: two
        // caller attendees not equal to self give 3.
        confCommonParam.setNumOfAttendee(bookConfParamEx.getAttendees().size());
        confCommonParam.setConfAllowJoinUser(
                ConfAllowJoinUserType.enumOf(bookConfParamEx.getJoinConfRestrictionType().getCallTypeCode()));
        confCommonParam.setConfMediaType(ConfMediaType.enumOf(bookConfParamEx.getConfType().getId()));
        confCommonParam.setIsAutoRecord(bookConfParamEx.isAutoRecord());
        // Inverted flag: when a conference password is needed, guests may not join without one.
        confCommonParam.setIsGuestJoinConfWithoutPwd(!bookConfParamEx.isNeedConfPwd());
        confCommonParam.setGuestPwd(bookConfParamEx.getGuestPwd());
        String language = LanguageUtil.getLanguage(Utils.getApp());
        // The lowercased language prefix decides the prompt language: "zh" or "ZH-TW" gives ZH_CN,
        // while anything else, for example "en" or "fr", gives EN_US.
        if (language.toLowerCase().startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        // Recording is enabled when either auto record or record-on is set; only both false
        // disables it.
        confCommonParam.setRecordMode(
                (bookConfParamEx.isAutoRecord() || bookConfParamEx.isRecordOn())
                ? ConfRecordMode.CONF_RECORD_RECORD : ConfRecordMode.CONF_RECORD_DISABLE);
        confCommonParam.setIsSendEmail(bookConfParamEx.isMailOn());
        confCommonParam.setIsSendSms(bookConfParamEx.isSmsOn());
        // VMR fields are set only when the flag is on; an id type that enumOf cannot map,
        // returning null, falls back to RANDOM_ID.
        if (bookConfParamEx.isVmrIdFlag()) {
            confCommonParam.setVmrFlag(true);
            confCommonParam.setVmrId(bookConfParamEx.getVmrId());
            VmrIdType vmrIdType = VmrIdType.enumOf(bookConfParamEx.getVmrIdType().getVmrIdType());
            confCommonParam.setVmrIdType(vmrIdType == null ? VmrIdType.RANDOM_ID : vmrIdType);
        }

        bookConfParam.setConfCommonParam(confCommonParam);
        bookConfParam.setConfLen(bookConfParamEx.getDuration());
        bookConfParam.setStartTime(bookConfParamEx.getStartTime());
        bookConfParam.setIsSendCalendarNotify(bookConfParamEx.isEmailCalenderOn());
        return bookConfParam;
    }
}
