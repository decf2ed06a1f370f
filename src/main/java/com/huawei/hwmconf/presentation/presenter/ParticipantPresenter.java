/*
 * Presenter for the participant screen: it keeps the speaker area, bottom tips and the share and
 * add-attendee buttons in step with conference state, and it can turn a two-party call into a
 * conference. The constructor subscribes to conference-state notifications, private-call
 * notifications and EventBus, and onDestroy removes all three, so the presenter must be destroyed
 * exactly once for each construction. The static methods form a separate chain with no instance
 * state: addAttendeesPageInCall → checkPstnAccess → transToConf → fillPeerInfoFromUsgData →
 * doTransToConf → callTransferToConf. Every failure path in that chain clears
 * InMeetingPresenter.isDoingTransToConf. createChatFromConf sends a request over EventBus and
 * matches the reply by sequence number.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.interactor.ParticipantAddHelper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.ParticipantView;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.mapp.hcmobileframework.eventbus.SnoRequestEvent;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Participant presenter
 *
 */

public class ParticipantPresenter extends InMeetingBasePresenter {
    private static final String TAG = ParticipantPresenter.class.getSimpleName();
    /**
     * Set to null in onDestroy; handlers that check it do nothing once the screen is gone.
     */
    private ParticipantView mParticipantView;
    /**
     * Stays false until a CorpTypeState event arrives; when true, the add-attendee button is
     * hidden on every path that shows it.
     */
    private boolean isPersonalUser;

    /**
     * 当前会议状态通知监听回调
     */
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        // Role changes go to the same handler that initDataWithIntent uses, so a live update and
        // the initial setup apply the same visibility rules.
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
            // A null broadcast notification is ignored, which leaves the current bottom tip
            // unchanged.
            if (broadcastInfo != null) {
                handleBroadcastChangeNotify(broadcastInfo.getIsBroadcasting(), broadcastInfo.getBroadcastedUserId(), broadcastInfo.getBroadcastedName(), broadcastInfo.getWatchUserId());
            }
        }

        @Override
        public void onConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
            if (rollCallInfo != null) {
                // A null roll-call notification is ignored in the same way.
                handleRollCallChangeNotify(rollCallInfo.getIsRollCalling(), rollCallInfo.getRollCalledUserId(), rollCallInfo.getRollCalledName(), rollCallInfo.getWatchUserId());
            }
        }

        @Override
        public void onSpeakerListChanged(SpeakerList speakerSet) {
            // A null set is dropped here, but a null list passed in directly (as
            // initDataWithIntent can) clears the speaker area.
            if (speakerSet != null) {
                handleSpeakersListNotify(speakerSet.getSpeakers());
            }
        }
    };

    /**
     * Fires when the ongoing call has become a conference; the handler then reveals the speaker
     * area that initDataWithIntent hid while the call was only a call.
     */
    private PrivateConfCallNotifyCallback privateConfCallNotifyCallback = new PrivateConfCallNotifyCallback(){
        @Override
        public void onCallTransToConfNotify(ConfConnectedInfo confInfo) {
            handleCallTransToConf();
        }
    };
    public ParticipantPresenter(ParticipantView participantView) {
        // The base presenter receives the view first; the three registrations below are undone in
        // onDestroy in the same order.
        super(participantView);
        mParticipantView = participantView;
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(privateConfCallNotifyCallback);
        // Registration succeeds because subscriberEnterpriseTypeState is a public @Subscribe
        // method; being sticky, it immediately receives the last posted CorpTypeState.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns false and shows a warning toast only when the list contains a PSTN number and the
     * enterprise does not allow PSTN. A missing enterprise config counts as not allowed. Example:
     * config null plus one phone-number attendee gives false; config null with no phone numbers
     * gives true.
     */
    private static boolean checkPstnAccess(List<AttendeeBaseInfo> attendeeBaseInfos) {
        // 判断企业配置，是否可以添加公共电话
        boolean isEnablePstn = false;
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam != null) {
            isEnablePstn = corpConfigParam.getEnablePstn();
        }
        if (ConfInfoUtil.containPstnNumber(attendeeBaseInfos) && !isEnablePstn) {
            ToastBuilder.getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(Utils.getResContext().getString(R.string.hwmconf_corp_pstn_warn))
                    .setmDuration(3000)
                    .showToast();
            return false;
        }
        return true;
    }

    /**
     * create a chat group from conf members
     *
     * @param attendeesList attendees in conf
     * @param callback      callback
     */

    public static void createChatFromConf(List<HwmAttendeeInfo> attendeesList, HwmCallback callback) {
        // Reports the result only through callback, so callback must be non-null; it is called
        // directly on both early-failure paths.
        HCLog.i(TAG, "createChatFromConf start");
        try {
            // Null and empty lists fail at once with code -1, before any subscriber is registered.
            if (attendeesList == null || attendeesList.isEmpty()) {
                callback.onFailed(-1, "list is empty");
                return;
            }
            HCLog.i(TAG, "createChatFromConf attendeesList size=" + attendeesList.size());

            // The sequence number pairs this request with its SnoResponseEvent, because other
            // requests may be answered on the same bus.
            int sno = Sno.buildSno();

            Object subscriber = createChatSubscriber(sno, callback);

            // The subscriber is registered before the request is posted, so a reply posted during
            // the post call still finds it.
            EventBus.getDefault().register(subscriber);

            JSONArray contactList = new JSONArray();
            // Each attendee becomes a {name, account} object, where account is the attendee's
            // account id; the whole array is sent under "contactList".
            for (HwmAttendeeInfo attendee : attendeesList) {
                String uuid = attendee.getAcountId();
                HCLog.i(TAG, "createChatFromConf attendee uuid=" + uuid);
                JSONObject contact = new JSONObject();
                contact.put("name", attendee.getName());
                contact.put("account", uuid);
                contactList.put(contact);
            }

            JSONObject param = new JSONObject().put("contactList", contactList);
            EventBus.getDefault().post(new SnoRequestEvent("createChatFromConf",
                    sno, param));

        } catch (JSONException e) {
            callback.onFailed(-1, "JSONException");
            HCLog.e(TAG, "[createChatFromConf]: " + e.toString());
        }
    }


    /**
     * add subscriber to the callback of create chat
     *
     * @param sno      sno of call creating chat
     * @param callback client callback
     * @return the added subscriber for unregistering
     */

    private static Object createChatSubscriber(int sno, HwmCallback callback) {
        // EventBus accepts this anonymous object because it has a public @Subscribe method.
        // Replies carrying a different sequence number return early and leave it registered. The
        // first matching reply produces exactly one callback and then unregisters the subscriber.
        return new Object() {
            @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
            public void subscriberSnoEvent(SnoResponseEvent snoEvent) {
                if (sno != snoEvent.getSno()) {
                    return;
                }

                HCLog.i(TAG, "createChatFromConf get result success");
                try {
                    // The response data is turned into a string and parsed again. A reply without
                    // "resultData" still succeeds, with an empty group id.
                    JSONObject retObj = new JSONObject(snoEvent.getData().toString());

                    String groupId;
                    if (retObj.has("resultData")) {
                        groupId = retObj.getString("resultData");
                    } else {
                        groupId = "";
                    }

                    callback.onSuccess(groupId);
                } catch (org.json.JSONException e) {
                    callback.onFailed(-1, "JSONException");
                }

                EventBus.getDefault().unregister(this);
            }
        };
    }

    /**
     * Opens the add-attendee picker while a call is active. transformCallback is reached only if
     * the conversion is actually attempted. A null selection, a blocked PSTN number or a picker
     * failure just clears the transfer flag.
     */
    public static void addAttendeesPageInCall(Activity activity, SdkCallback transformCallback) {
        HwmCallback<List<AttendeeModel>> callback = new HwmCallback<List<AttendeeModel>>() {
            @Override
            public void onSuccess(List<AttendeeModel> attendeeModels) {
                if (null == attendeeModels || !checkPstnAccess(AttendeeModel.transform(attendeeModels))) {
                    InMeetingPresenter.isDoingTransToConf = false;
                    return;
                }
                transToConf(attendeeModels, transformCallback);
            }

            @Override
            public void onFailed(int retCode, String desc) {
                InMeetingPresenter.isDoingTransToConf = false;
            }
        };
        ConfRouter.goRouteAddAttendeesPageInCall(activity, callback);
    }

    private static void transToConf(List<AttendeeModel> ckAttendees, SdkCallback callback) {
        // A fresh list is used because doTransToConf later inserts the local user at the front and
        // the peer is appended to it.
        List<AttendeeBaseInfo> attendeeInfoList = new ArrayList<>();
        attendeeInfoList.addAll(AttendeeModel.transform(ckAttendees));
        // 添加对端
        AttendeeBaseInfo peerAttendee = new AttendeeBaseInfo();
        if (PrivateNativeSDK.getPrivateCallApi().getPeerInfo() != null) {
            peerAttendee.setNumber(PrivateNativeSDK.getPrivateCallApi().getPeerInfo().getNumber());
            peerAttendee.setName(PrivateNativeSDK.getPrivateCallApi().getPeerInfo().getName());
        }
        // The directory lookup fills in the peer; the flatMap then fetches the local user's cached
        // profile. Both results are handled on the main thread. An error in either step clears the
        // flag and calls callback.onFailed(null).
        ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(peerAttendee.getNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(corporateContactInfoModel -> {
                    fillPeerInfoFromUsgData(peerAttendee, corporateContactInfoModel);
                    // The peer is added inside the chain, so if the lookup fails the peer is never
                    // added and the error handler reports the failure to the caller.
                    attendeeInfoList.add(peerAttendee);
                    // 获取本人信息
                    return MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock(); }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myInfoModel -> doTransToConf(callback, attendeeInfoList, myInfoModel),
                    throwable -> {
                        // An error from the lookup or from the profile fetch both end here, so the
                        // log text does not tell them apart.
                        HCLog.i(TAG, " actionCreateConf getMyInfo error ");
                        InMeetingPresenter.isDoingTransToConf = false;
                        if (null != callback) {
                            callback.onFailed(null);
                        }
                    });
    }

    /**
     * A null directory result leaves the peer with only the call's number and name. Otherwise
     * non-empty directory fields overwrite account, email, name and number, and the peer is always
     * an unmuted normal attendee. A null mobile becomes an empty SMS string.
     */
    private static void fillPeerInfoFromUsgData(AttendeeBaseInfo peerAttendee, CorporateContactInfoModel corporateContactInfoModel) {
        if (corporateContactInfoModel != null) {
            HCLog.i(TAG, "transToConf number: " + StringUtil.formatString(corporateContactInfoModel.getBindNum()));
            if (!TextUtils.isEmpty(corporateContactInfoModel.getAccount())) {
                peerAttendee.setAccountId(corporateContactInfoModel.getAccount());
            }
            if (!TextUtils.isEmpty(corporateContactInfoModel.getEmail())) {
                peerAttendee.setEmail(corporateContactInfoModel.getEmail());
            }
            peerAttendee.setIsMute(false);
            if (!TextUtils.isEmpty(corporateContactInfoModel.getName())) {
                peerAttendee.setName(corporateContactInfoModel.getName());
            }
            if(!TextUtils.isEmpty(corporateContactInfoModel.getBindNum())){
                peerAttendee.setNumber(corporateContactInfoModel.getBindNum());
            }
            peerAttendee.setRole(ConfRole.ROLE_ATTENDEE);
            peerAttendee.setSms(corporateContactInfoModel.getMobile() == null ? "" : corporateContactInfoModel.getMobile());
            peerAttendee.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        }
    }

    private static void doTransToConf(SdkCallback callback, List<AttendeeBaseInfo> attendeeInfoList, MyInfoModel myInfoModel) {
        // The local user becomes the host. Its fields are copied as given, except that a null
        // mobile is replaced by an empty string.
        AttendeeBaseInfo myInfo = new AttendeeBaseInfo();
        myInfo.setAccountId(myInfoModel.getAccount());
        myInfo.setEmail(myInfoModel.getEmail());
        myInfo.setIsMute(false);
        myInfo.setName(myInfoModel.getName());
        myInfo.setNumber(myInfoModel.getBindNum());
        myInfo.setRole(ConfRole.ROLE_HOST);
        myInfo.setSms(myInfoModel.getMobile() == null ? "" : myInfoModel.getMobile());
        myInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        // 加入与会者列表
        attendeeInfoList.add(0, myInfo);
        CreateConfParam createCommonConfParam = new CreateConfParam();
        ConfCommonParam confCommonParam = new ConfCommonParam();
        confCommonParam.setIsGuestJoinConfWithoutPwd(false);
        confCommonParam.setAttendees(attendeeInfoList);
        ConfDeviceConfig deviceConfig = new ConfDeviceConfig();
        // The camera follows the call type, while the microphone is always on, so the conference
        // starts the way the call was running.
        deviceConfig.setIsCamOn(PrivateNativeSDK.getPrivateCallApi().isVideoCall());
        deviceConfig.setIsMicOn(true);
        createCommonConfParam.setDevice(deviceConfig);
        // set conf lang
        if (LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        // set conference media type
        ConfMediaType meidaType = ConfMediaType.CONF_MEDIA_AUDIO;
        if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            meidaType = ConfMediaType.CONF_MEDIA_VIDEO;
        }
        confCommonParam.setConfMediaType(meidaType);
        // set record mode
        boolean isRecordPermission = false;
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam != null) {
            isRecordPermission = corpConfigParam.getHasRecordPerm();
        }
        confCommonParam.setRecordMode(isRecordPermission ? ConfRecordMode.CONF_RECORD_RECORD : ConfRecordMode.CONF_RECORD_DISABLE);
        // set auto record
        confCommonParam.setIsAutoRecord(false);
        confCommonParam.setNumOfAttendee(attendeeInfoList.size());
        // The subject is the localized default subject with the local user's name formatted into
        // it.
        confCommonParam.setSubject(String.format(Utils.getResContext().getString(R.string.hwmconf_default_subject), myInfoModel.getName()));
        createCommonConfParam.setConfCommonParam(confCommonParam);
        SdkCallback<CreateConfResult> transToConfCallback = new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult createCommonConfResult) {
                HCLog.i(TAG, "transToConf onSuccess");
                ToastBuilder.getInstance()
                        .setmContextReference(Utils.getApp())
                        .setmText(Utils.getResContext().getString(R.string.hwmconf_call_to_meeting))
                        .setmDuration(1)
                        .showToast();
                if(null != callback){
                    callback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "transToConf onFailed retCode" + retCode);
                InMeetingPresenter.isDoingTransToConf = false;
                if(null != callback){
                    callback.onFailed(retCode);
                }
            }
        };

        // The call is converted on the SDK side; when it becomes a conference,
        // onCallTransToConfNotify fires and the speaker area is shown.
        PrivateNativeSDK.getPrivateCallApi().callTransferToConf(createCommonConfParam, transToConfCallback);
    }

    private void handleCallTransToConf(){
        if (mParticipantView != null){
            mParticipantView.setSpeakerAreaVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the SDK error to text and falls back to the generic transfer-failed string when the
     * mapped text is blank; nothing is shown if the view is gone.
     */
    private void handleCallTransToConfResult(SDKERR resultCode){
        HCLog.i(TAG, " handleCallTransToConfResult ");
        if (mParticipantView != null) {
            String errMsg = ErrorMessageFactory.create(resultCode);
            if (StringUtil.isBlank(errMsg)) {
                errMsg = Utils.getResContext().getString(R.string.hwmconf_error_trans_to_conf_fail);
            }
            mParticipantView.showAlertDialog(errMsg, null);
        }
    }

    /**
     * 与会者页面会议数据初始化
     */
    public void initDataWithIntent() {
        // In a conference, the current speaker list and role are replayed through the notification
        // handlers. Outside one, the speaker area is hidden and the share button is shown only
        // when no call is active.
        if (mParticipantView != null) {
            if (NativeSDK.getConfMgrApi().isInConf()) {
                handleSpeakersListNotify(NativeSDK.getConfStateApi().getSpeakerList());
                handleSelfRoleChanged(NativeSDK.getConfStateApi().getSelfRole());
            } else {
                if(!PrivateNativeSDK.getPrivateCallApi().isInCall()){
                    mParticipantView.setShareBtnVisibility(View.VISIBLE);
                }
                mParticipantView.setAddAttendeesBtnVisibility(isPersonalUser?View.GONE:View.VISIBLE);
                mParticipantView.setSpeakerAreaVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, "start onResume");
        // The screen closes itself when neither a call nor a conference remains, for example when
        // both ended while it was in the background.
        if(!PrivateNativeSDK.getPrivateCallApi().isInCall() && !NativeSDK.getConfMgrApi().isInConf()){
            if (mParticipantView != null){

                mParticipantView.finishUi();
            }
        }
        super.onResume();
    }

    /**
     * The empty body means the base class's onStop logic does not run for this screen.
     */
    @Override
    public void onStop() {
        // null override
    }

    /**
     * The base class's onPause logic is skipped in the same way.
     */
    @Override
    public void onPause() {
        // null override
    }

    /**
     * 当前界面销毁回调
     */
    @Override
    public void onDestroy() {
        // Listeners are removed before the view is cleared, so late callbacks that check the view
        // see null instead of a dead screen.
        super.onDestroy();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().removePrivateCallNotifyCallback(privateConfCallNotifyCallback);
        mParticipantView = null;
        EventBus.getDefault().unregister(this);
    }

    public void onBackPressed() {
        if (mParticipantView != null) {
            mParticipantView.leaveParticipantActivity(false);
        }
    }

    public void onClickShareBtn(View view) {
        shareConf();
    }

    public void onClickAddAttendeesBtn(View view) {
        // During a call, adding people converts the call into a conference, and a failure is shown
        // as an alert; otherwise the normal in-conference add page opens.
        if(PrivateNativeSDK.getPrivateCallApi().isInCall()){
            addAttendeesPageInCall(mParticipantView.getParticipantActivity(), new SdkCallback() {
                @Override
                public void onSuccess(Object o) {

                }
                @Override
                public void onFailed(SDKERR retCode) {
                    handleCallTransToConfResult(retCode);
                }
            });
        }else{
            ParticipantAddHelper.goRouteAddAttendeesPage(mParticipantView.getParticipantActivity());
        }

    }

    /**
     * 处理广播发生变化通知
     *
     * @param isBroadcast     当前是否广播
     * @param broadcastUserId 广播用户ID
     * @param broadcastName   广播用户名称
     * @param watchUserId     广播用户观看的ID
     */
    private void handleBroadcastChangeNotify(boolean isBroadcast, int broadcastUserId, String broadcastName, int watchUserId) {
        HCLog.i(TAG,
                " handleBroadcastChangeNotify isBroadcast: " +
                        isBroadcast +
                        " broadcastUserId: " +
                        broadcastUserId +
                        " broadcastName: " +
                        StringUtil.formatName(broadcastName) +
                        " watchUserId: " +
                        watchUserId);
        // Both branches place the tip 133 dp (converted to pixels) above the bottom. The second
        // argument is 5 when a broadcast starts and 6 when it is cancelled.
        if (isBroadcast) {
            mParticipantView.setBottomTipsParams(
                    broadcastName,
                    5,
                    DensityUtil.dp2px(133.0F));
        } else {
            mParticipantView.setBottomTipsParams(Utils.getResContext().getString(R.string.hwmconf_broadcast_cancel_tips),
                    6,
                    DensityUtil.dp2px(133.0F));
        }
    }

    /**
     * 处理点名状态发生变化通知
     *
     * @param isRollCalling     是否点名中
     * @param rollCalledUserId  点名用户ID
     * @param rollCalledName    点名用户名称
     * @param watchUserId       观看的用户ID
     */
    private void handleRollCallChangeNotify(boolean isRollCalling, int rollCalledUserId, String rollCalledName, int watchUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling: " +
                isRollCalling +
                " rollCalledUserId: " +
                rollCalledUserId +
                " rollCalledName: " +
                StringUtil.formatName(rollCalledName) +
                " watchUserId: " +
                watchUserId);
        // The local user is the roll-called one only if the self info exists and its user id
        // matches; missing self info counts as someone else.
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        boolean isRollCallSelf = false;
        if (selfConstantInfo != null) {
            isRollCallSelf = selfConstantInfo.getUserId() == rollCalledUserId;
        }

        // No tip appears when the local user is being roll-called. A tip naming the called person
        // uses code 7, and a cancellation, shown to everyone, uses code 8.
        if (isRollCalling) {
            if (!isRollCallSelf) {
                mParticipantView.setBottomTipsParams(
                        String.format(Utils.getResContext().getString(R.string.hwmconf_call_by_host), StringUtil.formatContent(rollCalledName)),
                        7,
                        DensityUtil.dp2px(133.0F));
            }
        } else {
            mParticipantView.setBottomTipsParams(Utils.getResContext().getString(R.string.hwmconf_call_cancel), 8,
                    DensityUtil.dp2px(133.0F));
        }
    }

    /**
     * 处理代表席位变化通知
     *
     * @param confSpeakerList 代表列表
     */
    private void handleSpeakersListNotify(List<ConfSpeaker> confSpeakerList) {
        if (mParticipantView == null) {
            HCLog.e(TAG, " handleSpeakersListNotify mParticipantView is null ");
            return;
        }
        // An empty or null list still updates the view, with an empty list, so stale speakers are
        // cleared.
        if (confSpeakerList != null && !confSpeakerList.isEmpty()) {
            printSpeakers(confSpeakerList);
            mParticipantView.updateParticipantSpeaker(confSpeakerList);
        } else {
            mParticipantView.updateParticipantSpeaker(Collections.emptyList());
        }
    }

    /**
     * 打印代表名称列表
     *
     * @param speakers 代表列表
     */
    private void printSpeakers(List<ConfSpeaker> speakers) {
        if (speakers == null || speakers.isEmpty()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Names and numbers go through the StringUtil formatters before they reach the log line.
        for (ConfSpeaker speakerInfo : speakers) {
            stringBuilder.append(" name: " + StringUtil.formatName(speakerInfo.getName()));
            stringBuilder.append(" number: " + StringUtil.formatString(speakerInfo.getNumber()));
        }

        HCLog.i(TAG, " printSpeakers:" + stringBuilder);
    }

    /**
     * 刷新与会者、邀请按钮
     *
     * @param confRole 当前会议角色
     */
    private void handleSelfRoleChanged(ConfRole confRole) {
        if (mParticipantView == null) {
            return;
        }
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        // Host and co-host see the add button unless they joined anonymously without the nonce
        // sub-type; in that case only the add button is hidden and share is left as it was. Every
        // other role always sees share and never sees add.
        if (confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST) {
            // 大众版 匿名会取消邀请
            if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
                    && !ConfRouter.getSubJoinConfType().equals(ConfRouter.ACTION_NONCE_JOIN_CONF)) {
                mParticipantView.setAddAttendeesBtnVisibility(View.GONE);
            } else {
                // The share button is shown here only when no call is active.
                if(!PrivateNativeSDK.getPrivateCallApi().isInCall()){
                    mParticipantView.setShareBtnVisibility(View.VISIBLE);
                }
                mParticipantView.setAddAttendeesBtnVisibility(isPersonalUser ? View.GONE : View.VISIBLE);
            }
        } else {
            mParticipantView.setShareBtnVisibility(View.VISIBLE);
            mParticipantView.setAddAttendeesBtnVisibility(View.GONE);
        }
    }

    /**
     * 分享会议
     */
    private void shareConf() {
        // The popup opens only if the meeting info converts to a non-null ConfInfo and the view
        // still exists.
        ConfInfo curConfInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        if (mParticipantView != null && curConfInfo != null) {
            mParticipantView.showSharePopWindow(curConfInfo, ShareTypeEnum.SHARE_IN_CONF);
        }
    }

    /**
     * Sticky, so the last posted state arrives at registration. The new value affects only later
     * visibility updates and does not refresh the buttons already shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterpriseTypeState(CorpTypeState corpTypeState) {
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + corpTypeState.getType());
        boolean isPersonalUser = corpTypeState.isPersonalUser();
        if (this.isPersonalUser != isPersonalUser) {
            this.isPersonalUser = isPersonalUser;
        }
    }
}
