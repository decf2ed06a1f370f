/*
 * Implements the business open API by turning caller parameters into native SDK parameters,
 * calling the native conference, login, device, network and IM clients, and reporting results back
 * through the caller's HwmCallback. Instances come from getInstance through ApiFactory. Most
 * asynchronous methods wrap the caller's callback in an SdkCallback that changes an SDKERR into an
 * integer code and a description. Some methods map that code through
 * UiSdkErrorMessageTransformConstants and others pass the raw value on. pushExternalVideoFrame
 * keeps per-instance counters across calls; every MAX_LOG_LOOP_TIMES counted pushes it logs them
 * and resets them.
 */
package com.huawei.hwmbiz.impl;

import android.app.Application;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.IBizOpenApi;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.UiSdkErrorMessageTransformConstants;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfDetailModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.EditConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.EditConfParamEx;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoModel;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMResultCallback;
import com.huawei.imsdk.msg.chat.GroupChatAck;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@OpenSdkClass(name = "BizOpenApiImpl")
public class BizOpenApiImpl implements IBizOpenApi {
    /**
     * Log tag used by every log call in this class, including those in the static helpers and the
     * nested adapter.
     */
    private static final String TAG = BizOpenApiImpl.class.getSimpleName();

    // 记录推送结果参数的值，比较失败率
    private int pushTimes = 0;
    /**
     * Failed pushes in the current window; divided by pushTimes it gives the failure percentage
     * that is logged at the end of each window.
     */
    private int pushFailTimes = 0;
    /**
     * Distinct error codes seen in the current window. It is a set, so a code that repeats is
     * listed once in the summary. It is cleared together with the two counters.
     */
    private Set<SDKERR> pushRrrSet = new HashSet<>();

    /**
     * Window length for push statistics: after this many counted pushes the ratio is logged and
     * the counters reset. For example, 12 failures in 500 pushes logs 2.4.
     */
    private static final int MAX_LOG_LOOP_TIMES = 500;

    /**
     * The Application argument is neither stored nor used by this constructor.
     */
    public BizOpenApiImpl(Application application) {
        super();
    }


    /**
     * Instance creation is delegated to ApiFactory with this class, the application and true. The
     * method is synchronized, so concurrent callers pass through it one at a time.
     */
    public static synchronized IBizOpenApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(BizOpenApiImpl.class, application, true);
    }

    @Override
    public void bookConf(BookConfParam bookConfParam, HwmCallback<ConfInfo> hwmCallback) {
        // All booking work, including reporting results to hwmCallback, happens inside
        // BookConfAction.bookConf2.
        BookConfAction bookConfAction = new BookConfAction(bookConfParam, hwmCallback);
        bookConfAction.bookConf2();
    }

    @Override
    public void editConf(EditConfParam editConfParam, HwmCallback<Integer> hwmCallback) {
        // A null parameter is reported as an argument error and never reaches the native SDK.
        if (editConfParam == null) {
            if (hwmCallback != null) {
                hwmCallback.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(),
                        "editConfParam is null");
            } else {
                HCLog.i(TAG, "editConf hwmCallback is null");
            }
            HCLog.i(TAG, "editConf editConfParam is null");
            return;
        }

        // Audio conferences are fixed to MCU before any login-state lookup, so they still go
        // through when the login state is unavailable.
        if (MeetingType.CONF_AUDIO.equals(editConfParam.getConfType())) {
            EditConfParamEx editConfParamEx = new EditConfParamEx(editConfParam);
            editConfParamEx.setMediaServerType(MediaServerType.AV_TYPE_MCU);
            doEditConf(editConfParamEx, new SdkCallbackAdapter<>(hwmCallback));
            return;
        }

        // 根据登录态选择媒体服务器类型, 只支持mcu,rtc
        LoginPrivateStateInfo loginPrivateStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
        // The conference server type from the private login state decides the media server when
        // the conference is not audio-only.
        if (loginPrivateStateInfo != null && loginPrivateStateInfo.getConfServerType() != null) {
            // 取登录态的值
            MediaServerType finalMediaServerType = MediaServerType.AV_TYPE_MCU;
            // RTC is chosen only when the login uses an RTC conference server and the caller did
            // not ask for MCU. For example, an RTC login with no requested type gives RTC, an RTC
            // login with MCU requested gives MCU, and an MCU login always gives MCU.
            if (LoginConfServerType.LOGIN_CONF_SERVER_TYPE_RTC == loginPrivateStateInfo.getConfServerType()
                && !MediaServerType.AV_TYPE_MCU.equals(editConfParam.getMediaServerType())) {
                finalMediaServerType = MediaServerType.AV_TYPE_RTC;
            } else {
                HCLog.d(TAG, "select mcu");
            }
            EditConfParamEx editConfParamEx = new EditConfParamEx(editConfParam);
            editConfParamEx.setMediaServerType(finalMediaServerType);
            doEditConf(editConfParamEx, new SdkCallbackAdapter<>(hwmCallback));
        } else {
            // Without a login state or server type the edit is dropped and the callback reports
            // failure.
            HCLog.e(TAG, (loginPrivateStateInfo == null) ? "loginStateInfo is null" : "loginStateInfo.getConfServerType() is null");
            if (hwmCallback != null) {
                hwmCallback.onFailed(-1, "login state or conf server type is unavailable");
            }
        }
    }

    /**
     * Converts the extended parameter to the native ModifyConfParam and turns the native Void
     * success into 0. Failures pass the SDKERR on unchanged, so the SdkCallbackAdapter supplied by
     * editConf does the code mapping.
     */
    private void doEditConf(EditConfParamEx editConfParamEx, SdkCallback<Integer> hwmSDKCallback) {
        ModifyConfParam modifyConfParam = EditConfParamEx.transform(editConfParamEx);
        SdkCallback<Void> editConfCallback = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (hwmSDKCallback != null) {
                    hwmSDKCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                if (hwmSDKCallback != null) {
                    hwmSDKCallback.onFailed(error);
                }
            }
        };
        NativeSDK.getConfMgrApi().modifyConf(modifyConfParam, editConfCallback);
    }

    @Override
    public void cancelConf(String confId, HwmCallback<Integer> hwmCallback) {
        // Cancellation is always forced, and confId is passed to the native SDK as given.
        CancelConfParam cancelConfParam = new CancelConfParam().setConfId(confId).setIsForceCancel(true);
        NativeSDK.getConfMgrApi().cancelConf(cancelConfParam, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (hwmCallback != null) {
                    hwmCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR errorCode) {
                if (hwmCallback != null) {
                    // The native error value is mapped into the UI SDK code space; the description
                    // comes straight from the SDKERR.
                    int ret = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(errorCode.getValue());
                    hwmCallback.onFailed(ret, errorCode.getDescription());
                }
            }
        });
    }

    /**
     * Bridges native SdkCallback results to a caller HwmCallback. Success values pass through
     * unchanged. Failures become a mapped integer code plus the SDKERR description. With a null
     * caller callback, success does nothing and failure only writes a log line.
     */
    private static class SdkCallbackAdapter<T> implements SdkCallback<T> {
        HwmCallback<T> callback;

        public SdkCallbackAdapter(HwmCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T t) {
            if (null != callback) {
                callback.onSuccess(t);
            }
        }

        @Override
        public void onFailed(SDKERR error) {
            if (null == callback) {
                HCLog.e(TAG, " onFailed callback is null ");
                return;
            }
            // A null error is still reported as failure, with -1 and an empty message, so the
            // caller always gets an outcome.
            if (null == error) {
                HCLog.e(TAG, " onFailed error is null ");
                callback.onFailed(-1, "");
                return;
            }
            int ret = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(error.getValue());
            callback.onFailed(ret, error.getDescription());
        }
    }

    @Override
    public List<ConfBaseInfo> getConfList() {
        // The native conference list is converted in a single call through
        // ConfBaseInfo.transformFrom.
        return ConfBaseInfo.transformFrom(NativeSDK.getConfMgrApi().getConfListInfo());
    }

    @Override
    public void addAttendee(List<AttendeeModel> attendeeList, HwmCallback<Integer> callback) {
        if (null == callback) {
            HCLog.e(TAG, "addAttendee hwmCallback is null");
            return;
        }

        // PSTN attendees are rejected locally when the corporation lacks PSTN permission, before
        // any request is sent to conference control.
        List<AttendeeBaseInfo> attendeeBaseInfos = AttendeeModel.transform(attendeeList);
        if (!ConfInfoUtil.checkPstnAccess(attendeeBaseInfos)) {
            callback.onFailed(-1, "attendee contain PSTN number, but your corp has no PSTN permission!");
            return;
        }

        AddAttendeeList addAttendeeList = new AddAttendeeList();
        // The native list carries an explicit size, taken from the converted list.
        addAttendeeList.setAttendeeSize(attendeeBaseInfos.size());
        addAttendeeList.setAttendees(attendeeBaseInfos);
        SdkCallback<Void> hwmSdkCallback = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(0);
                HCLog.i(TAG, "addAttendee onSuccess");
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, "addAttendee onFailed");
                // The native error is mapped before it reaches the caller, in the same way as
                // SdkCallbackAdapter.
                int ret = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(error.getValue());
                callback.onFailed(ret, error.getDescription());
            }
        };
        NativeSDK.getConfCtrlApi().addAttendee(addAttendeeList, hwmSdkCallback);
    }

    @Override
    public List<AttendeeModel> getAttendeeList() {
        // Each native attendee is converted one by one and the order is kept. An empty native list
        // gives an empty result.
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAttendeeList();
        List<AttendeeModel> attendeeModelList = new LinkedList<>();
        for (int i = 0; i < attendeeInfoList.size(); i++) {
            AttendeeModel attendeeModel = AttendeeModel.transform(attendeeInfoList.get(i));
            attendeeModelList.add(attendeeModel);
        }
        return attendeeModelList;
    }

    @Override
    public List<AttendeeModel> getAudienceList() {
        // 会议观众列表
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAudienceList();
        List<AttendeeModel> attendeeModelList = new LinkedList<>();
        for (int i = 0; i < attendeeInfoList.size(); i++) {
            AttendeeModel attendeeModel = AttendeeModel.transform(attendeeInfoList.get(i));
            attendeeModelList.add(attendeeModel);
        }
        return attendeeModelList;
    }

    @Override
    public boolean isSelfChairMan() {
        // True only when the native self role is ROLE_HOST; every other role, including none,
        // gives false.
        return ConfRole.ROLE_HOST == NativeSDK.getConfStateApi().getSelfRole();
    }

    @Override
    public void sendRawMessageToAll(byte[] rawMessage, HwmCallback<Integer> callback) {
        if (null == callback) {
            HCLog.e(TAG, "sendRawMessageToAll hwmCallback is null");
            return;
        }

        // Raw messages need the conference chat component, which TupConfig reports as loaded or
        // not.
        if (!TupConfig.isNeedConfChat()) {
            callback.onFailed(-1, "not load conf chat aar");
            return;
        }

        // targetId stays 0 when there is no meeting info or when string2Long falls back to its
        // default of 0 for the IM group id. A value of 0 is then treated as having no group.
        long targetId = 0;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (null != meetingInfo) {
            targetId = StringUtil.string2Long(meetingInfo.getImGroupId(), 0);
        }
        if (0 == targetId || null == rawMessage) {
            callback.onFailed(-1, "rawMessage is null or imGroupId is 0");
            return;
        }
        HCLog.i(TAG, " sendRawMessageToAll: " + targetId + "rawMessage length: " + rawMessage.length);
        // Sends to the meeting's IM group with a 30000 timeout argument. IM error codes and
        // details reach the caller unmapped.
        HwMClient.getInstance().hwMSendRtmRawMessage(targetId, rawMessage, 30000,
        false, null, new HwMResultCallback<GroupChatAck>() {
            @Override
            public void onSuccess(String messageId, GroupChatAck msg) {
                callback.onSuccess(0);
            }

            @Override
            public void onFailure(String messageId, int errorCode, String detailMsg) {
                callback.onFailed(errorCode, detailMsg);
            }
        });
    }

    @Override
    public void getSsoAuthInfo(String tenantId, HwmCallback<String> callback) {
        if (null == callback) {
            HCLog.e(TAG, "getSsoAuthInfo hwmCallback is null");
            return;
        }

        // 设置服务器地址和证书校验参数
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(HWMSdk.getSdkConfig().getServerAddress());
        serverInfo.setServerPort(HWMSdk.getSdkConfig().getServerPortIntValue());
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);

        VerifyParam verifyParam = new VerifyParam();
        // Server certificate verification is used only when the CA handle reports itself verified.
        // A null CA path becomes an empty string.
        verifyParam.setVerifyMode(Login.getServerCaHandle().isVerified() ? VerifyMode.VERIFY_MODE_SERVER
            : VerifyMode.VERIFY_MODE_NONE);
        verifyParam.setCertPath(Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle()
            .getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);

        PrivateNativeSDK.getPrivateLoginApi().getSSOAuthorizeUrl(tenantId, new SdkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(SDKERR errorCode) {
                HCLog.i(TAG, "getSSOAuthorizeUrl failed " + errorCode.getValue());
                // Unlike SdkCallbackAdapter, this passes the raw SDKERR value on without mapping
                // it.
                callback.onFailed(errorCode.getValue(), errorCode.getDescription());
            }
        });
    }

    /**
     * This method invokes ConfMgrApi to get vmrList
     *
     * @param hwmCallback the callback to invoke when the vmr list query finishes
     */
    @Override
    public void getVmrList(HwmCallback<List<VmrInfoModel>> hwmCallback) {
        // The native query returns the personal VMR and the cloud VMR list together, and both are
        // merged into one list.
        NativeSDK.getConfMgrApi().queryVmrInfo(new SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList>() {

            @Override
            public void onSuccess(VmrInfo personalVmrInfo, VmrInfoList vmrInfoList) {
                List<VmrInfoModel> vmrInfoModels = new ArrayList<>();
                // The personal VMR goes first, and only when its conversion is non-null; the cloud
                // VMRs follow in their converted order.
                VmrInfoModel personalVmrModel = VmrInfoModel.transformPersonalVmrInfo(personalVmrInfo);
                if (null != personalVmrModel) {
                    vmrInfoModels.add(personalVmrModel);
                }
                vmrInfoModels.addAll(VmrInfoModel.transformCloudVmrInfo(vmrInfoList));
                if (hwmCallback != null) {
                    hwmCallback.onSuccess(vmrInfoModels);
                }
            }

            @Override
            public void onFailed(SDKERR errorCode) {
                if (hwmCallback == null) {
                    HCLog.e(TAG, " onFailed hwmCallback is null ");
                    return;
                }
                if (null == errorCode) {
                    HCLog.e(TAG, " onFailed retCode is null");
                    hwmCallback.onFailed(-1, "");
                    return;
                }
                // The raw SDKERR value is passed on without mapping, and a null error becomes -1
                // with an empty message.
                hwmCallback.onFailed(errorCode.getValue(), errorCode.getDescription());
            }
        });
    }

    @Override
    public void getConfDetail(String confId, HwmCallback<ConfDetailModel> hwmCallback) {
        // Wrapping in SdkCallbackAdapter means failures arrive already mapped. The inner callback
        // only converts the detail and adds the guest link.
        NativeSDK.getConfMgrApi().queryConfInfo(confId, new SdkCallbackAdapter<>(new HwmCallback<ConfDetail>() {
            @Override
            public void onSuccess(ConfDetail confDetail) {
                if (hwmCallback != null) {
                    ConfDetailModel confDetailModel = ConfDetailModel.transform(confDetail);
                    // 通过业务配置的ConfLinkHandle生成访客入会地址
                    if (null == HWMBizSdk.getBizSdkConfig() || HWMBizSdk.getBizSdkConfig().getConfLinkHandle() == null) {
                        HCLog.i(TAG, "HWMBizSdk.getBizSdkConfig().getConfLinkHandle() null");
                    } else {
                        confDetailModel.setGuestJoinUri(HWMBizSdk.getBizSdkConfig().getConfLinkHandle()
                            .buildConfLink(ConfInfo.newInstance(confDetail)));
                    }
                    hwmCallback.onSuccess(confDetailModel);
                }
            }

            @Override
            public void onFailed(int retCode, String desc) {
                if (hwmCallback != null) {
                    hwmCallback.onFailed(retCode, desc);
                }
            }
        }));
    }

    @Override
    public void changeVmrInfo(ModifyVmrParam modifyVmrParam, HwmCallback<Void> hwmCallback) {
        // modifyVmrParam is handed to the native SDK as given, and failures are mapped through
        // SdkCallbackAdapter.
        NativeSDK.getConfMgrApi().modifyVmrInfo(modifyVmrParam, new SdkCallbackAdapter<>(hwmCallback));
    }

    @Override
    public void pushExternalVideoFrame(VideoFrameParam videoFrameParam, HwmCallback<Void> hwmCallback) {
        if (null == hwmCallback) {
            HCLog.e(TAG, "callback is null");
            return;
        }

        if (null == videoFrameParam) {
            HCLog.e(TAG, "videoFrameParam is null");
            hwmCallback.onFailed(SDKERR.SDKERR_UNKOWN.getValue(), " videoFrameParam is null ");
            return;
        }

        // isConf starts as true, so without meeting info the conference check lets the frame
        // through. With meeting info it requires being in a conference whose media type is video.
        boolean isConf = true;
        boolean isCall = false;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (null != meetingInfo) {
            isConf = NativeSDK.getConfMgrApi().isInConf()
                    && (meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        }
        // A video call also qualifies, and the frame is refused only when neither a video
        // conference nor a video call applies.
        isCall = PrivateNativeSDK.getPrivateCallApi().isInCall()
                && PrivateNativeSDK.getPrivateCallApi().isVideoCall();
        if (!isCall && !isConf) {
            hwmCallback.onFailed(SDKERR.SDKERR_UNKOWN.getValue(), " The current call or conference is not a video call or conference. ");
            HCLog.i(TAG, "no in video conf or call");
            return;
        }

        // Only frames that passed the checks above are counted in the statistics window.
        pushTimes++;
        // The caller hears the result of this frame at once; the statistics below only log it.
        SDKERR errCode = setCaptureInput(videoFrameParam);
        if (SDKERR.SDKERR_SUCCESS != errCode) {
            hwmCallback.onFailed(errCode.getValue(), errCode.getDescription());

            // 记录推送失败的错误类型
            pushRrrSet.add(errCode);
            pushFailTimes++;
        } else {
            hwmCallback.onSuccess(null);
        }

        // Every 500th counted push logs the failure percentage and the distinct codes, then starts
        // a new window. For example, 5 failures out of 500 logs 1.0.
        if (pushTimes % MAX_LOG_LOOP_TIMES == 0) {
            double failRatio = pushFailTimes * 100.0 / pushTimes;
            HCLog.i(TAG, " pushExternalVideoFrame fail result ratio: " + failRatio);

            StringBuilder errorInfo = new StringBuilder();
            errorInfo.append("pushExternalVideoFrame errors:");
            for (SDKERR sdkerr : pushRrrSet) {
                errorInfo.append(",");
                errorInfo.append(sdkerr.getValue());
            }
            HCLog.i(TAG, errorInfo.toString());

            pushTimes = 0;
            pushFailTimes = 0;
            pushRrrSet.clear();
        } else {
            HCLog.d(TAG, "if else check");
        }
    }




    /**
     * Error handler for the avatar upload stream. ServerException and BizException carry their own
     * code and message, and any other throwable becomes -1 with "unknown error". It is declared to
     * throw Exception to fit the Rx consumer it is used in.
     */
    private static void handleFailure(HwmCallback callback, Throwable throwable) throws Exception {
        if (null != callback) {
            if (throwable instanceof ServerException) {
                ServerException serverException = (ServerException) throwable;
                callback.onFailed(serverException.getError().getCode(), serverException.getError().getMessage());
            } else if (throwable instanceof BizException) {
                BizException bizException = (BizException) throwable;
                callback.onFailed(bizException.getError().getCode(), bizException.getError().getMessage());
            } else {
                callback.onFailed(-1, "unknown error");
                HCLog.e(TAG, "throwable is " + throwable.toString());
            }
        } else {
            HCLog.v(TAG, "callback is null");
        }
    }

    /**
     * Completion handler for the avatar upload stream; it reports success with a null result when
     * a callback exists.
     */
    private static void notifySuccess(HwmCallback callback) throws Exception {
        if (null != callback) {
            callback.onSuccess(null);
        }
    }

    /**
     * Next-item handler for the upload stream. The emitted value is ignored, and success is
     * reported on completion instead.
     */
    private static void onUploadResult(Integer result) throws Exception {

    }

    @Override
    public boolean hasBookConfSmsPermission() {
        // Gives false when no corporation configuration is available, otherwise the configured SMS
        // flag.
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        return (corpConfigParam == null) ? false : corpConfigParam.getIsSMSEnable();
    }

    @Override
    public void modifyRenderMode(VideoWndDisplayMode mainRultMode, VideoWndDisplayMode subResultMode,
                            HwmCallback<Integer> callback) {
        // The render mode is applied before the callback check, so it takes effect even when no
        // callback is given.
        SDKERR sdkerr = RenderManager.getIns().setRenderDisPlayMode(mainRultMode, subResultMode);
        if (callback == null) {
            return;
        }
        if (sdkerr == SDKERR.SDKERR_SUCCESS) {
            callback.onSuccess(0);
            return;
        }

        // Any result other than SDKERR_SUCCESS is reported with its raw value, without mapping.
        callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
    }

    @Override
    public void setLocalVideoMirrorType(MirrorType mirrorType) {
        if (null == mirrorType) {
            HCLog.e(TAG, "mirrorType is null");
            return;
        }

        HCLog.i(TAG, " setLocalVideoMirrorType mirrorType: " + mirrorType.getDescription());
        // The mirror type is converted by index, and only the front camera is changed.
        CameraMirrorType localCameraMirrorType = CameraMirrorType.enumOf(mirrorType.getIndex());
        NativeSDK.getDeviceMgrApi().setCameraMirrorType(CameraPosition.CAMERA_POSITION_FRONT, localCameraMirrorType);
    }

    /**
     * 调用jni接口，设置原始数据的所有参数
     *
     * @param param 原始数据的参数
     * @return 错误码
     */
    private SDKERR setCaptureInput(VideoFrameParam param) {
        // Written out in full because the native parameter type shares its name with the imported
        // VideoFrameParam.
        com.huawei.hwmsdk.model.param.VideoFrameParam videoFrameParam = new com.huawei.hwmsdk.model.param.VideoFrameParam();
        videoFrameParam.setWidth(param.getFrameWidth());
        videoFrameParam.setHeight(param.getFrameHeight());
        // Rotation and format are passed to the native layer as the enum indexes.
        videoFrameParam.setRotation(param.getDisplayRotation().getIndex());
        videoFrameParam.setFormat(param.getVideoFrameFormat().getIndex());

        // The byte count passed to the native layer is the length of the frame array itself.
        return NativeSDK.getDeviceMgrApi().setVideoCaptureInput(videoFrameParam, param.getFrameDate(),
            param.getFrameDate().length);
    }

    @Override
    public void uploadSelfAvatar(String headPortrait, HwmCallback<Void> hwmCallback) {
        // The not-logged-in check returns early only when a callback is present; with a null
        // callback the upload still runs.
        if (!LoginStatusCache.hasAccountInfo() && hwmCallback != null) {
            hwmCallback.onFailed(-1, com.huawei.hwmbiz.exception.Error.Logout_ERR_HasNotLogin.getMessage());
            return;
        }
        // Results are observed on the Android main thread. Completion calls notifySuccess, errors
        // go to handleFailure, and emitted values go to onUploadResult.
        HWMBizSdk.getHeadPortraitInfoApi().uploadHeadPortrait(headPortrait).observeOn(AndroidSchedulers.mainThread())
                .subscribe(BizOpenApiImpl::onUploadResult, (throwable -> handleFailure(hwmCallback, throwable)), () -> notifySuccess(hwmCallback));
    }
}
