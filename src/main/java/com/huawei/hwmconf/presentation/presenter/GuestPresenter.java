/*
 * Drives a conference participant list screen through the GuestView interface. onCreate subscribes
 * to conference state events, and those events push filtered and sorted attendee lists,
 * waiting-room lists, speaker updates and button visibility to the view until onDestroy
 * unsubscribes. Tapping a participant builds a bottom sheet from the configured participant menu
 * strategy. The chosen item's type string is routed through two chains of dispatchers to host
 * actions such as muting, renaming, camera invites, co-host and host changes, share invites,
 * watching and removal. Each action calls the native conference control API asynchronously and
 * reports its result as a toast or dialog. Outside a conference the screen instead shows a
 * two-entry list made from the cached own profile and the current call record.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AttendeeProfileMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.CallOtherNumberMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.HangupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.ReportMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.model.OtherNumberModel;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.view.GuestView;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.ParticipantListComparator;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.SetCohostResult;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to one GuestView, which is passed to the constructor and kept in a non-final,
 * package-visible field. Callbacks read that field when they fire rather than capturing it, and
 * most of them test it for null before touching it. The only other state is the item-click gate,
 * the lazily built fast-click judge and the Ops address flag.
 */
public class GuestPresenter extends ParticipantListPresenter {
    static final String TAG = GuestPresenter.class.getSimpleName();

    /**
     * Gate that lets only one participant tap be processed at a time. onParticipantItemClick
     * clears it before the menu is prepared, and the one-argument clickParticipantItemInConf sets
     * it back to true on every branch, including after the asynchronous contact lookup succeeds or
     * fails. A second tap that arrives while a lookup is still running is therefore dropped
     * instead of opening a second menu.
     */
    private boolean isParticipantItemEnable = true;

    /**
     * Built on first use by isFastClick with an interval of 1000L and then reused for every
     * participant menu item click, so all items share one timing window rather than each item
     * having its own.
     */
    private FastClickJudge fastClickJudge;

    /**
     * Written from the worker thread when the Ops address query in onCreate emits; it stays false
     * until then and after an error. While it is false getParticipantItemList leaves the report
     * entry out, so a tap made before the query completes shows no report option.
     */
    private boolean hasOpsAddress = false;

    GuestView mGuestView;

    /**
     * Conference state listener added in onCreate and removed in onDestroy. Each event is
     * forwarded to one handler that refreshes part of the view, so the add and remove calls must
     * stay paired or events keep reaching this presenter after its screen is gone.
     */
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfHandupChanged(boolean isHandsUp) {
            handleSelfHandsStatusChanged(isHandsUp);
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onAttendeeListChanged(AttendeeList attendeeSet) {
            // A null event object is ignored here, whereas a null inner list is passed on, and
            // processAllAttendee turns that into an empty list on the view.
            if (attendeeSet != null) {
                processAllAttendee(attendeeSet.getAttendeeInfos());
            }
        }

        @Override
        public void onWaitingListChanged(AttendeeList waitingInfoSet) {
            HCLog.i(TAG, " onWaitingListChanged, size =" + waitingInfoSet.getAttendeeSize());
            // The waiting list is handed to the view exactly as delivered, without the
            // left-attendee filter or the comparator sort applied to the main list.
            mGuestView.updateAttendeeInWaitingRoom(waitingInfoSet.getAttendeeInfos());
        }

        @Override
        public void onConfHasHostChanged(boolean hasChairman) {
            handleHasHostChanged(hasChairman);
        }

        @Override
        public void onSpeakerListChanged(SpeakerList speakerSet) {
            if (speakerSet != null) {
                handleSpeakerListChanged(speakerSet.getSpeakers());
            }
        }

    };

    /**
     * Listens for a private call being turned into a conference; on that event the bottom area and
     * the participant operation area that onCreateView hid for a plain call are shown again.
     * Registered and removed together with the state listener.
     */
    private PrivateConfCallNotifyCallback privateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onCallTransToConfNotify(ConfConnectedInfo confInfo) {
            handleCallTransToConf();
        }
    };

    /**
     * Only stores the view. No listener is registered until onCreate runs and nothing is read from
     * the SDK until onCreateView, so both must be called before the screen shows live data.
     */
    public GuestPresenter(GuestView guestView) {
        HCLog.i(TAG, " GuestPresenter " + this);
        mGuestView = guestView;
    }

    /**
     * Returns false, after a warning toast with duration 3000, only when
     * ConfInfoUtil.containPstnNumber reports a match and the corporate configuration does not
     * enable PSTN; a missing configuration counts as disabled. Example: a list holding a PSTN
     * number while getEnablePstn() is false gives false, and processOtherNumber then skips
     * addAttendee. A list with no PSTN number gives true whatever the configuration says.
     */
    private static boolean checkPstnAccess(List<AttendeeBaseInfo> attendeeSet) {
        boolean isEnablePstn = false;
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (null != corpConfigParam) {
            isEnablePstn = corpConfigParam.getEnablePstn();
        }
        if (ConfInfoUtil.containPstnNumber(attendeeSet)) {
            if (!isEnablePstn) {
                ToastBuilder
                    .getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(Utils.getResContext().getString(R.string.hwmconf_corp_pstn_warn))
                    .setmDuration(3000)
                    .showToast();
                return false;
            }
        }

        return true;
    }

    /**
     * Records a participant-screen UT click whose JSON extra holds role (1 when isChairMan, else
     * 0), the conference id (empty when no meeting info exists), target and status. Example: an
     * ordinary attendee blocked from renaming records role 0, target 0, status 0, while an allowed
     * rename records status 1. A JSONException is only logged, so the UT event can never stop the
     * user action that triggered it.
     */
    private void addUTUiUserClick(String action, int target, boolean isChairMan, int status) {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        String confId = "";
        if (meetingInfo != null) {
            confId = meetingInfo.getConfId();
        }

        int role = isChairMan ? 1 : 0;
        try {
            JSONObject extra = new JSONObject()
                    .put("role", role)
                    .put("confID", confId)
                    .put("target", target)
                    .put("status", status);
            Foundation.getUTHandle().addUTUiUserClick("Participant", action, extra);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUiUserClick]: " + e.toString());
        }
    }

    /**
     * Registers both listeners, then starts the Ops address query on the worker scheduler. The
     * success lambda sets hasOpsAddress from a non-empty address and an error only logs, leaving
     * the flag false. onDestroy must be called later to remove the listeners.
     */
    public void onCreate(Bundle bundle) {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(privateConfCallNotifyCallback);
        UsgConfigImpl.getInstance(Utils.getApp())
                .getOpsAddress()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(address -> hasOpsAddress = !TextUtils.isEmpty(address),
                        error -> {
                            HCLog.i(TAG, error.toString());
                        });
    }

    /**
     * Fills the view once from the current state. Inside a conference it reads the attendee list
     * from the SDK, applies the same filter and sort as live updates, shows the waiting room and
     * replays role, host and hand state so the buttons match. Outside a conference it hides the
     * bottom area and lists only the user and the call peer. Returns at once when no view is
     * attached.
     */
    public void onCreateView() {
        if (mGuestView == null) {
            return;
        }
        if (NativeSDK.getConfMgrApi().isInConf()) {
            List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
            // A null list from the SDK becomes an empty list, so the filter, sort and view update
            // below never receive null.
            if (attendeeList == null) {
                attendeeList = new ArrayList<>();
            }

            // Left attendees are filtered before the comparator sort, the same order
            // processAllAttendee uses, so the first render and later live updates produce lists
            // ordered the same way.
            ParticipantFilterUtil.filterLeftAttendees(attendeeList);
            Collections.sort(attendeeList, new ParticipantListComparator());
            mGuestView.updateAttendee(attendeeList);

            List<AttendeeInfo> waitingList = NativeSDK.getConfStateApi().getWaitingList();
            mGuestView.updateAttendeeInWaitingRoom(waitingList);

            // Role is applied first because it sets the management buttons and the hands-up
            // button. handleSelfRoleChanged already ends by applying host state, so the next call
            // repeats it with the same SDK value, and the hand state then sets the final hands-up
            // and hands-down pair.
            handleSelfRoleChanged(NativeSDK.getConfStateApi().getSelfRole());
            handleHasHostChanged(NativeSDK.getConfStateApi().getConfHasHost());
            handleSelfHandsStatusChanged(NativeSDK.getConfStateApi().getSelfHandup());
        } else {
            // Outside a conference there are no conference controls, so the bottom area is hidden;
            // handleCallTransToConf shows it again if the call becomes a conference.
            mGuestView.setBottomAreaVisibility(View.GONE);
            // The profile cache is read asynchronously and the result is handled on the main
            // thread. The list holds the user first, muted whenever the microphone state is false,
            // and the peer from the current call record second. Neither entry has a user id set,
            // and a cache error only logs, leaving the list empty.
            MyInfoCache.getInstance(Utils.getApp())
                    .getCacheDataAsyncBlock()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myInfoModel -> {
                        List<AttendeeInfo> participantList = new ArrayList<>();
                        AttendeeInfo selfInfo = new AttendeeInfo();
                        selfInfo.setNumber(myInfoModel.getBindNum());
                        selfInfo.setName(myInfoModel.getName());
                        selfInfo.setIsMute(!NativeSDK.getDeviceMgrApi().getMicState());
                        participantList.add(selfInfo);
                        AttendeeInfo peerInfo = new AttendeeInfo();
                        peerInfo.setNumber(ConfUIConfig.getInstance().getCallRecordModel().getNumber());
                        peerInfo.setName(ConfUIConfig.getInstance().getCallRecordModel().getName());
                        participantList.add(peerInfo);
                        // Checked again because this lambda runs after the outer null check, once
                        // the cache delivers.
                        if (mGuestView != null) {
                            mGuestView.updateAttendee(participantList);
                        }
                    }, throwable -> HCLog.e(TAG, " updateParticipant error: " + throwable.toString()));
            // While a private call is active the participant operation area is hidden;
            // onParticipantItemClick also refuses taps in that state, and handleCallTransToConf
            // makes the area visible again.
            final boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
            if (isCallExist) {
                if (mGuestView != null) {
                    mGuestView.setParticipantOperAreaVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Removes exactly the two listeners registered in onCreate, so no further state or call events
     * reach this presenter.
     */
    public void onDestroy() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().removePrivateCallNotifyCallback(privateConfCallNotifyCallback);
    }

    /**
     * Button entry points for the view; each delegates to a private handler that shows a
     * confirmation dialog or sends the request.
     */
    public void onClickAllMute() {
        muteConf();
    }

    public void onClickCancelAllMute() {
        cancelMuteConf();
    }

    public void onClickHandsUp() {
        putHandsUp();
    }

    /**
     * Raises the user's own hand. If the self info is unavailable the user id stays 0 and that id
     * is still sent to the SDK.
     */
    private void putHandsUp() {
        int selfUserId = 0;
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        if (selfConstantInfo != null) {
            selfUserId = selfConstantInfo.getUserId();
        }
        handleRaiseHandsUp(selfUserId, true);
    }

    /**
     * Public counterpart of putHandsUp that lowers the user's own hand, using the same self id
     * lookup with 0 as the fallback.
     */
    public void putHandsDown() {
        int selfUserId = 0;
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        if (selfConstantInfo != null) {
            selfUserId = selfConstantInfo.getUserId();
        }
        handleRaiseHandsUp(selfUserId, false);
    }

    /**
     * Shows the toolbar More menu with no target attendee. Each pick goes to confMoreControl,
     * which uses the item's checked state to decide which way a toggle goes.
     */
    public void onClickBottomMore(View view) {
        if (mGuestView == null) {
            HCLog.e(TAG, " onClickBottomMore mGuestView is null ");
            return;
        }
        mGuestView.showParticipantBottomSheet(null, getParticipantMoreItemList(),
                Utils.getResContext().getString(R.string.hwmconf_more), (clickedItem, adapterPosition) -> confMoreControl(clickedItem), false);
    }

    public void onClickRequestChairman() {
        handleRequestChairman();
    }

    public void onClickHandsDown() {
        putHandsDown();
    }

    /**
     * Taps do nothing when no view is attached, while a private call is active, or while a
     * previous tap's menu is still being prepared. The gate is cleared before
     * clickParticipantItemInConf runs, and that method alone sets it back to true.
     */
    public void onParticipantItemClick(AttendeeInfo attendeeInfo) {
        if (mGuestView != null) {
            final boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
            if (isCallExist) {
                HCLog.i(TAG, "onParticipantItemClick return since in call");
                return;
            }
            if (isParticipantItemEnable) {
                isParticipantItemEnable = false;
                clickParticipantItemInConf(attendeeInfo);
            }
        }
    }

    /**
     * Admits one waiting attendee. Success only logs: the on-screen lists change when the state
     * listener delivers new ones. A failure toast uses the admit-failed text as the default.
     */
    public void moveAttendeeFromWaitingRoomToMeeting(int userId) {
        HCLog.i(TAG, "allowWaitingEnter start. userId = " + userId);
        NativeSDK.getConfCtrlApi().allowWaitingAttendeeEnter(userId, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "allowWaitingEnter onFailed. retCode = " + retCode);
                showToastWhenFailed(retCode, R.string.hwmconf_waiting_room_fail_to_admit_guest);
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "allowWaitingEnter onSuccess.");
            }
        });
    }

    /**
     * Removes one waiting attendee. Failures go through showToastWhenFailed with the remove-failed
     * text as the default; success only logs.
     */
    public void removeAttendeeFromWaitingRoom(int userId) {
        HCLog.i(TAG, "removeOneFromWaitingRoom start. userId = " + userId);
        NativeSDK.getConfCtrlApi().removeWaitingAttendee(userId, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "removeOneFromWaitingRoom onFailed. retCode = " + retCode);
                showToastWhenFailed(retCode, R.string.hwmconf_waiting_room_fail_to_remove_guest);
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "removeOneFromWaitingRoom onSuccess.");
            }
        });
    }

    /**
     * Admits everyone in the waiting room in one request; the failure handling matches the
     * single-attendee version, with the admit-all text as the default.
     */
    public void moveAllAttendeeFromWaitingRoomToMeeting() {
        HCLog.i(TAG, "allowAllWaitingEnter start.");
        NativeSDK.getConfCtrlApi().allowAllWaitingAttendeeEnter(new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "allowAllWaitingEnter onFailed. retCode = " + retCode);
                showToastWhenFailed(retCode, R.string.hwmconf_waiting_room_fail_to_admit_all_guests);
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "allowAllWaitingEnter onSuccess.");
            }
        });
    }

    /**
     * Removes everyone from the waiting room in one request; the failure handling matches the
     * others, with the remove-all text as the default.
     */
    public void removeAllAttendeeFromWaitingRoom() {
        HCLog.i(TAG, "removeAllFromWaitingRoom start.");
        NativeSDK.getConfCtrlApi().removeAllWaitingAttendee(new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "removeAllFromWaitingRoom onFailed. retCode = " + retCode);
                showToastWhenFailed(retCode, R.string.hwmconf_waiting_room_fail_to_remove_all_guest);
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "removeAllFromWaitingRoom onSuccess.");
            }
        });
    }

    /**
     * Failure text is chosen in order: a timeout or an empty mapped message gives the generic
     * move-failed text, CMS_CLIENT_NOT_SUPPORT gives the version text, and anything else shows the
     * mapped message. Example: CMS_CLIENT_NOT_SUPPORT with no mapped message still shows the
     * generic text, because the first test matches before the second is reached.
     */
    public void moveAttendeeFromMeetingToWaitingRoom(int userId) {
        HCLog.i(TAG, "moveToWaitingRoom start. userId = " + userId);
        NativeSDK.getConfCtrlApi().moveToWaitingRoom(userId, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "moveToWaitingRoom onFailed. retCode = " + retCode);
                String content = ErrorMessageFactory.create(retCode);
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(content)) {
                    content = Utils.getResContext().getString(R.string.hwmconf_waiting_room_fail_to_move_participant_to_waiting_room);
                } else if (retCode == SDKERR.CMS_CLIENT_NOT_SUPPORT) {
                    content = Utils.getResContext().getString(R.string.hwmconf_weninar_the_version_too_early);
                }
                if (mGuestView != null) {
                    mGuestView.showToast(content, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "moveToWaitingRoom onSuccess.");
            }
        });
    }

    /**
     * Shared failure toast for the waiting-room actions. The ErrorMessageFactory text is used
     * unless the error is a timeout or no text is mapped, in which case the caller's default
     * resource is shown. Example: SDK_CONFCTRL_TIMEOUT always shows the default, even when a
     * mapped text exists.
     */
    private void showToastWhenFailed(SDKERR retCode, int defaultToastContentResId) {
        String content = ErrorMessageFactory.create(retCode);
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(content)) {
            content = Utils.getResContext().getString(defaultToastContentResId);
        }
        if (mGuestView != null) {
            mGuestView.showToast(content, 2000, Gravity.CENTER);
        }
    }

    /**
     * 点击参会人主逻辑
     * 开启PSTN且非匿名入会时，查询参会人的联系人手机号，决定是否给出呼叫其他号码选项
     * 显示弹框
     */
    private void clickParticipantItemInConf(AttendeeInfo attendeeInfo) {
        boolean isEnablePstn = false;
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (null != corpConfigParam) {
            isEnablePstn = corpConfigParam.getEnablePstn();
        } else {
            HCLog.i(TAG, "clickParticipantItemInConf corpConfigParam is null");
        }

        String number = attendeeInfo.getNumber();
        // The gate is set back to true before the menu is shown on every branch. The contact
        // lookup runs only when PSTN is enabled and the join type is not the anonymous one; a
        // missing corporate configuration counts as PSTN disabled.
        if (!isEnablePstn || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            isParticipantItemEnable = true;
            clickParticipantItemInConf(attendeeInfo, false);
        } else {
            ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(number)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(corporateContactInfoModel -> {
                        String mobile = corporateContactInfoModel.getMobile();
                        HCLog.i(TAG, "clickParticipantItemInConf mobile:" + StringUtil.formatString(mobile));
                        boolean showCallOtherItem = true;
                        // The call-other entry is offered only when the contact has a mobile
                        // number that differs from the attendee's number. Example: a mobile equal
                        // to the attendee's number hides the entry, and an empty mobile hides it
                        // as well.
                        if (TextUtils.isEmpty(mobile) || mobile.equals(number)) {
                            showCallOtherItem = false;
                        }
                        isParticipantItemEnable = true;
                        clickParticipantItemInConf(attendeeInfo, showCallOtherItem);
                    }, throwable -> {
                        HCLog.e(TAG, "clickParticipantItemInConf queryUserDetailByNumber error ");
                        isParticipantItemEnable = true;
                        clickParticipantItemInConf(attendeeInfo, false);
                    });
        }
    }

    /**
     * Builds the tap menu in the order the participant menu strategy returns. It returns an empty
     * list when no menu handle is configured, and clickParticipantItemInConf then shows nothing.
     * The call-other entry is told whether to show itself, the report entry is skipped while no
     * Ops address is known, entries with state are kept only when isVisible accepts this attendee,
     * and entries without state are always kept.
     */
    private List<PopWindowItem> getParticipantItemList(AttendeeInfo attendeeInfo, boolean showCallOtherItem) {
        List<PopWindowItem> popWindowItemList = new ArrayList<>();
        if (ConfUI.getConfMenuHandle() == null) {
            return popWindowItemList;
        }
        ClientDeviceType clientDeviceType = attendeeInfo.getClientDeviceType();
        List<IConfMenu> participantItemMenuList = ConfUI.getParticipantMenuStrategy().buildParticipantItemMenuItems();
        if (participantItemMenuList != null && !participantItemMenuList.isEmpty()) {
            for (IConfMenu confMenu : participantItemMenuList) {
                if (confMenu instanceof CallOtherNumberMenu) {
                    ((CallOtherNumberMenu) confMenu).setShowCallOtherItem(showCallOtherItem);
                }
                if (confMenu instanceof ReportMenu) {
                    if (!hasOpsAddress) {
                        HCLog.i(TAG, "Ops address is empty, don\'t show report menu");
                        continue;
                    }
                }
                if (confMenu instanceof IConfMenuWithState) {
                    if (((IConfMenuWithState) confMenu).isVisible(attendeeInfo)) {
                        PopWindowItem item = buildPopWindowItemWithParticipant(confMenu, attendeeInfo, clientDeviceType);
                        popWindowItemList.add(item);
                    }
                } else {
                    PopWindowItem item = buildPopWindowItemWithParticipant(confMenu, attendeeInfo, clientDeviceType);
                    popWindowItemList.add(item);
                }
            }
        }

        return popWindowItemList;
    }

    /**
     * Shows the menu titled with the attendee's name. A click the fast-click judge flags is
     * dropped. Otherwise the built-in dispatchers run in order, and the custom menu listener is
     * called only when neither of them claims the item type; it receives the item's IConfMenu tag
     * and a ConfInfo built from the current meeting info.
     */
    private void clickParticipantItemInConf(AttendeeInfo attendeeInfo, boolean showCallOtherItem) {
        List<PopWindowItem> popWindowItemList = getParticipantItemList(attendeeInfo, showCallOtherItem);
        if (popWindowItemList.isEmpty()) {
            return;
        }
        if (mGuestView != null) {
            mGuestView.showParticipantBottomSheet(attendeeInfo, popWindowItemList, attendeeInfo.getName(),
                    (clickedItem, adapterPosition) -> {
                        HCLog.i(TAG, " onItemClicked type: " + clickedItem.getPopWindowItemType());
                        if (isFastClick()) {
                            HCLog.i(TAG, " onItemClicked isFastClick");
                            return;
                        }

                        // The short-circuit order matters: handleThisItemsClick returns true for a
                        // null attendee, so neither the second dispatcher nor the custom listener
                        // ever runs without an attendee.
                        if (this.handleThisItemsClick(clickedItem, attendeeInfo)
                                || this.handleThatItemsClick(clickedItem, attendeeInfo)) {
                            return;
                        }

                        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
                        OnMenuItemClickListener listener = ConfUI.getOnMenuItemClickListener();
                        if (listener != null && clickedItem.getTag() != null && clickedItem.getTag() instanceof IConfMenu) {
                            listener.onCustomMenuItemClick((IConfMenu) clickedItem.getTag(), confInfo);
                        }

                    }, false);
        }
    }

    /**
     * Turns one menu entry into a view item for a given attendee. The profile entry shows the
     * attendee's avatar through setUserProfileHead and is flagged to open another page instead of
     * using the menu icon. The menu object is stored as the tag, which is how the custom listener
     * receives it later. Entries with state also get a checked flag and the item type string that
     * the dispatchers compare against; no item type is set here for the other entries.
     */
    private PopWindowItem buildPopWindowItemWithParticipant(IConfMenu confMenu, AttendeeInfo attendeeInfo,
             ClientDeviceType clientDeviceType) {
        PopWindowItem popWindowItem = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(confMenu.getTextRes()));
        popWindowItem.setId(confMenu.getId());
        if (confMenu instanceof AttendeeProfileMenu) {
            setUserProfileHead(attendeeInfo, popWindowItem, clientDeviceType);
            popWindowItem.setGoRouteOtherPage(true);
        } else {
            popWindowItem.setItemImageRes(confMenu.getImage());
        }
        popWindowItem.setItemCheckedName(Utils.getResContext().getString(confMenu.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(confMenu.getUnCheckedText()));
        popWindowItem.setHasItemIcon(true);
        popWindowItem.setTextColor(com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_dark_bg_normal);
        popWindowItem.setHasRightMark(false);
        popWindowItem.setItemLayoutRes(com.huawei.hwmmobileconfui.R.drawable.hwmconf_popupdialog_item_bg);
        // Red text for remove and hang-up replaces the default colour set above; the rename block
        // below sets the colour once more for that entry only.
        if (confMenu instanceof RemoveMenu || confMenu instanceof HangupMenu) {
            popWindowItem.setTextColor(com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_text_red);
        }
        // The rename entry looks enabled only when its isChecked accepts this attendee; otherwise
        // it uses grey text and the forbidden icon.
        if (confMenu instanceof RenameMenu) {
            popWindowItem.setTextColor(((RenameMenu) confMenu).isChecked(attendeeInfo) ?
                    com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_dark_bg_normal
                    : com.mapp.hccommonui.R.color.hwmconf_custom_dial_bg_gray);
            popWindowItem.setItemImageRes(((RenameMenu) confMenu).isChecked(attendeeInfo)
                    ? com.huawei.hwmmobileconfui.R.drawable.hwmconf_participant_popup_rename
                    : com.huawei.hwmmobileconfui.R.drawable.hwmconf_participant_popup_rename_forbid);
        }
        popWindowItem.setTag(confMenu);
        if (confMenu instanceof IConfMenuWithState) {
            popWindowItem.setChecked(((IConfMenuWithState) confMenu).isChecked(attendeeInfo));
            popWindowItem.setPopWindowItemType(((IConfMenuWithState) confMenu).getItemType(attendeeInfo));
        }
        return popWindowItem;
    }


    /**
     * Toolbar variant with no attendee. The item has no icon shown and no checked state, so
     * getParticipantMoreItemList sets the checked flags afterwards by item id.
     */
    private PopWindowItem buildPopWindowItem(IConfMenu confMenu) {
        PopWindowItem popWindowItem = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(confMenu.getTextRes()));
        popWindowItem.setId(confMenu.getId());
        popWindowItem.setItemImageRes(confMenu.getImage());
        popWindowItem.setItemCheckedName(Utils.getResContext().getString(confMenu.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(confMenu.getUnCheckedText()));
        popWindowItem.setTextColor(com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_dark_bg_normal);
        popWindowItem.setItemLayoutRes(com.huawei.hwmmobileconfui.R.drawable.hwmconf_popupdialog_item_bg);
        popWindowItem.setHasItemIcon(false);
        if (confMenu instanceof RemoveMenu || confMenu instanceof HangupMenu) {
            popWindowItem.setTextColor(com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_text_red);
        }
        popWindowItem.setTag(confMenu);
        return popWindowItem;
    }

    /**
     * Toggle items are matched by resource id and act on the opposite of their current checked
     * state. Example: with the lock item checked, meaning the conference is locked, a click calls
     * handleLockConf(false); a checked allow-unmute item calls handleAllowAttendeeUnMute(false).
     * The host item is checked when the user is host, so a click releases the role, otherwise it
     * requests it. Any other id goes to the custom listener and is also logged as unknown.
     */
    private void confMoreControl(PopWindowItem clickedItem) {
        int clickedItemId = clickedItem.getId();
        if (clickedItemId == com.huawei.hwmmobileconfui.R.id.hwmconf_participant_release_host) {
            if (clickedItem.isChecked()) {
                handleReleaseChairman();
            } else {
                handleRequestChairman();
            }
        } else if (clickedItemId == com.huawei.hwmmobileconfui.R.id.hwmconf_participant_allow_unmute_self) {
            boolean isAllow = clickedItem.isChecked();
            handleAllowAttendeeUnMute(!isAllow);
        } else if (clickedItemId == com.huawei.hwmmobileconfui.R.id.hwmconf_participant_lock_meeting) {
            boolean isLock = clickedItem.isChecked();
            handleLockConf(!isLock);
        } else {
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener listener = ConfUI.getOnMenuItemClickListener();
            if (listener != null && clickedItem.getTag() != null && clickedItem.getTag() instanceof IConfMenu) {
                listener.onCustomMenuItemClick((IConfMenu) clickedItem.getTag(), confInfo);
            }
            HCLog.i(TAG, "onMenuItemClick unknown menu id: " + clickedItem.getItemName() + " " + clickedItem.getId());
        }
    }

    /**
     * First dispatcher, covering host, role, hand and broadcast types. Types it does not match
     * continue in dealThisItemClickNew, whose result tells the caller whether to try the second
     * dispatcher. True means handled, and a null attendee also returns true so nothing further
     * runs.
     */
    private boolean handleThisItemsClick(PopWindowItem clickedItem, AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return true;
        }
        int userId = attendeeInfo.getUserId();
        String clickedItemType = clickedItem.getPopWindowItemType();
        if ("CONF_CONTROL_REQUEST_CHAIRMAN".equals(clickedItemType)) {
            handleRequestChairman();
        } else if ("CONF_CONTROL_RELEASE_CHAIRMAN".equals(clickedItemType)) {
            handleReleaseChairman();
        } else if ("CONF_CONTROL_TRANSFER_CHAIRMAN".equals(clickedItemType)) {
            handleTransferChairman(attendeeInfo);
        } else if ("CONF_CONTROL_SET_ATTENDEE".equals(clickedItemType)) {
            handleSwitchRole(attendeeInfo);
        } else if ("CONF_CONTROL_RAISE_HANDS".equals(clickedItemType)
                || "CONF_CONTROL_PUT_DOWN_HANDS".equals(clickedItemType)) {
            // One branch serves both directions: the raise type gives true and the put-down type
            // gives false, and the attendee's own user id is the target.
            boolean isRaise = "CONF_CONTROL_RAISE_HANDS".equals(clickedItemType);
            handleRaiseHandsUp(userId, isRaise);
        } else if ("CONF_CONTROL_BROADCAST".equals(clickedItemType)
                || "CONF_CONTROL_CANCEL_BROADCAST".equals(clickedItemType)) {
            boolean isBroadcast = "CONF_CONTROL_BROADCAST".equals(clickedItemType);
            handleBroadcastAttendee(userId, isBroadcast);
        } else {
            return dealThisItemClickNew(clickedItemType, userId, attendeeInfo);
        }

        return true;
    }

    /**
     * Continues the first dispatcher with camera, recording permission, mute, call-other, rename
     * and share types. Returning false tells the caller to try handleThatItemsClick.
     */
    private boolean dealThisItemClickNew(String clickedItemType, int userId, AttendeeInfo attendeeInfo) {
        if ("CONF_CONTROL_OPEN_CAMERA".equals(clickedItemType)) {
            cameraOperation(attendeeInfo, userId, true);
        } else if ("CONF_CONTROL_CLOSE_CAMERA".equals(clickedItemType)) {
            cameraOperation(attendeeInfo, userId, false);
        } else if ("CONF_CONTROL_LOCAL_RECORD_GRANT".equals(clickedItemType)
                || "CONF_CONTROL_LOCAL_RECORD_CANCEL".equals(clickedItemType)) {
            boolean isAllow = "CONF_CONTROL_LOCAL_RECORD_GRANT".equals(clickedItemType);
            handleLocalRecordPermission(userId, attendeeInfo.getName(), isAllow);
        } else if ("CONF_CONTROL_MUTE".equals(clickedItemType)
                || "CONF_CONTROL_UNMUTE".equals(clickedItemType)) {
            boolean isMute = "CONF_CONTROL_MUTE".equals(clickedItemType);
            handleMuteAttendee(userId, isMute, attendeeInfo);
        } else if ("CONF_CONTROL_CALL_OTHER_NUMBER".equals(clickedItemType)) {
            handleCallOtherNumber(attendeeInfo);
        } else if ("CONF_CONTROL_CHANGE_NICK_NAME".equals(clickedItemType)) {
            // Only host and co-host count as chairman here. A chairman renaming someone else uses
            // the chairman dialog; renaming oneself, or any rename by an ordinary attendee, takes
            // the path that checks the allow-rename setting. Example: a co-host tapping their own
            // entry takes that path with isChairMan true, so the ban does not apply.
            ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isChairMan = false;
            if (selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST) {
                isChairMan = true;
            }
            if (isChairMan && !attendeeInfo.getIsSelf()) {
                handleChangeOtherAttendeeNickName(userId, attendeeInfo.getName());
            } else {
                handleChangeAttendeeNickName(userId, isChairMan, attendeeInfo.getName());
            }
        } else if ("CONF_CONTROL_INVITE_SHARE".equals(clickedItemType)
                || "CONF_CONTROL_CANCLE_INVITE_SHARE".equals(clickedItemType)) {
            boolean isShare = "CONF_CONTROL_INVITE_SHARE".equals(clickedItemType);
            handleInviteOrStopShare(userId, attendeeInfo.getName(), isShare);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Second dispatcher, covering hang-up, recall, watch, co-host, unmute permission, lock, remove
     * and profile types. Watch uses mode 1 and cancel-watch uses mode 0, the two values
     * handleWatch acts on. Unmatched types are tried in dealThatItemsClickNew.
     */
    private boolean handleThatItemsClick(PopWindowItem clickedItem, AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return true;
        }
        int userId = attendeeInfo.getUserId();
        String clickedItemType = clickedItem.getPopWindowItemType();
        if ("CONF_CONTROL_HANG_UP".equals(clickedItemType)) {
            handleHangupAttendee(userId);
        } else if ("CONF_CONTROL_RECALL".equals(clickedItemType)) {
            handleCallAttendee(attendeeInfo);
        } else if ("CONF_CONTROL_WATCH".equals(clickedItemType)) {
            handleWatch(new WatchInfoModel(userId, 1));
        } else if ("CONF_CONTROL_SET_OR_CANCLE_COHOST".equals(clickedItemType)) {
            handleSetOrCancleCohost(attendeeInfo);
        } else if ("CONF_CONTROL_CANCEL_WATCH".equals(clickedItemType)) {
            handleWatch(new WatchInfoModel(userId, 0));
        } else if ("CONF_CONTROL_FORBID_ATTENDEE_UNMUTE".equals(clickedItemType)) {
            handleAllowAttendeeUnMute(false);
        } else if ("CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE".equals(clickedItemType)) {
            handleAllowAttendeeUnMute(true);
        } else if ("CONF_CONTROL_LOCK".equals(clickedItemType)) {
            handleLockConf(true);
        } else if ("CONF_CONTROL_UNLOCK".equals(clickedItemType)) {
            handleLockConf(false);
        } else if ("CONF_CONTROL_REMOVE_PARTICIPANT".equals(clickedItemType)) {
            handleRemoveParticipant(attendeeInfo);
        } else if ("CONF_CONTROL_ATTENDEE_PROFILE".equals(clickedItemType)) {
            handleAttendeeProfile(attendeeInfo);
        } else {
            return dealThatItemsClickNew(userId, clickedItemType, attendeeInfo);
        }

        return true;
    }

    /**
     * Last built-in stage; returning false lets the custom menu listener handle the click.
     */
    private boolean dealThatItemsClickNew(int userId, String clickedItemType, AttendeeInfo attendeeInfo) {
        if ("CONF_CONTROL_MOVE_TO_WAITING_ROOM".equals(clickedItemType)) {
            handleMoveToWaitingRoom(userId, attendeeInfo);
            // The UT event is recorded as soon as the move request is sent, whatever its result.
            Foundation.getUTHandle().addUTUiUserClick("Participant", "item_move_to_waiting_room", null);
        } else if ("CONF_REPORT".equals(clickedItemType)) {
            handleReport(attendeeInfo);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Opens the report page through the router with the attendee's name and account id and the
     * conference id as query values. The conference id is empty when no meeting info is available.
     */
    private void handleReport(AttendeeInfo attendeeInfo) {
        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        String confId = "";
        if (null != info) {
            confId = info.getConfId();
        }
        // The values are URI-encoded before they are inserted into the link.
        String reportLink = String.format("cloudlink://hwmeeting/report?%s=%s&%s=%s&%s=%s",
                "name", Uri.encode(attendeeInfo.getName()),
                "account", Uri.encode(attendeeInfo.getAccountId()),
                "confId", Uri.encode(confId));
        Router.openUrl(reportLink);
    }

    /**
     * Delegates to the public waiting-room move, so the menu action and direct callers share one
     * failure toast path.
     */
    private void handleMoveToWaitingRoom(int userId, AttendeeInfo attendeeInfo) {
        moveAttendeeFromMeetingToWaitingRoom(userId);
    }

    /**
     * Decides whether a confirmation is needed first. Sharing counts as active when the SDK
     * reports a sharing user with a non-zero id or the sharing info says sharing is on. Inviting
     * while nothing is shared, or stopping while nothing is shared, sends the request at once;
     * otherwise a dialog explains what will be stopped and sends only on confirm. Example:
     * inviting while another participant shares shows the message with that sharer's name and then
     * the invitee's name.
     */
    private void handleInviteOrStopShare(int userId, String userName, boolean isShare) {
        if (mGuestView == null) {
            HCLog.i(TAG, "handleInviteOrStopShare mGuestView is null");
            return;
        }
        Foundation.getUTHandle().addUTUiUserClick("Participant", "item_invite_screen_share", null);
        AttendeeInfo shareCurrentUser = NativeSDK.getConfShareApi().getSharingUserInfo();
        boolean isSelfSharing = shareCurrentUser.getUserId() != 0 || NativeSDK.getConfShareApi().getSharingInfo().getIsSharing();
        final String message;
        if (isShare) {
            if (isSelfSharing && ConfShareUtil.isOtherSharing()) {
                message = String.format(
                        Utils.getResContext().getString(R.string.hwmconf_stop_sharing_and_invite_share),
                        shareCurrentUser.getName(),
                        userName);
            } else if (isSelfSharing && !ConfShareUtil.isOtherSharing()) {
                message = String.format(Utils.getResContext().getString(R.string.hwmconf_stop_your_sharing_and_invite_share), userName);
            } else {
                doInviteOrStopShare(userId, userName, true);
                return;
            }
        } else {
            if (!isSelfSharing) {
                doInviteOrStopShare(userId, userName, false);
                return;
            }
            message = String.format(Utils.getResContext().getString(R.string.hwmconf_stop_sharing), userName);
        }
        // Both dialog buttons record a UT event chosen by direction; only the confirm button sends
        // the request.
        mGuestView.showBaseDialog(
                message,
                Utils.getResContext().getString(R.string.hwmconf_app_cancel),
                (dialog, button, index) -> {
                    addConfirmOrCancelUt(isShare, "item_invite_screen_share_cancel", "item_cancel_screen_share_cancel");
                    dialog.dismiss();
                },
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, index) -> {
                    addConfirmOrCancelUt(isShare, "item_invite_screen_share_confirm", "item_cancel_screen_share_confirm");
                    doInviteOrStopShare(userId, userName, isShare);
                    dialog.dismiss();
                });
    }

    /**
     * Chooses which of two UT actions to record by direction, so a single dialog callback serves
     * both the invite and the stop case.
     */
    private void addConfirmOrCancelUt(boolean isShare, String inviteShareAction, String cancelShareAction) {
        if (isShare) {
            Foundation.getUTHandle().addUTUiUserClick("Participant", inviteShareAction, null);
        } else {
            Foundation.getUTHandle().addUTUiUserClick("Participant", cancelShareAction, null);
        }
    }

    /**
     * A timeout shows a direction-specific timeout toast and returns early. Any other error uses
     * the mapped message, or a direction-specific failure text when none is mapped. Success says
     * the invitation was sent or sharing stopped, again chosen by isShare.
     */
    private void doInviteOrStopShare(int userId, String userName, boolean isShare) {
        NativeSDK.getConfCtrlApi().inviteShare(userId, isShare, new SdkCallback<InviteShareResult>() {
            @Override
            public void onFailed(SDKERR reCode) {
                HCLog.i(TAG, "inviteShare failed, reCode: " + reCode);
                if (mGuestView == null) {
                    HCLog.e(TAG, "mGuestView is null.");
                    return;
                }
                if (reCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String strTips;
                    if (isShare) {
                        strTips = Utils.getResContext().getString(R.string.hwmconf_invited_share_timeout_tips);
                    } else {
                        strTips = Utils.getResContext().getString(R.string.hwmconf_stop_sharing_timeout_tips);
                    }
                    mGuestView.showToast(strTips, 1, Gravity.CENTER);
                    return;
                }
                String errorTip = ErrorMessageFactory.create(reCode);
                if (TextUtils.isEmpty(errorTip)) {
                    if (isShare) {
                        errorTip = Utils.getResContext().getString(R.string.hwmconf_invited_share_fail_tips);
                    } else {
                        errorTip = Utils.getResContext().getString(R.string.hwmconf_stop_sharing_fail_tips);
                    }
                }
                mGuestView.showToast(errorTip, 1, Gravity.CENTER);
            }

            @Override
            public void onSuccess(InviteShareResult inviteShareResult) {
                if (mGuestView == null) {
                    return;
                }
                String showInfo;
                if (isShare) {
                    showInfo = Utils.getResContext().getString(R.string.hwmconf_sharing_invitation_sent);
                } else {
                    showInfo = Utils.getResContext().getString(R.string.hwmconf_sharing_stopped);
                }
                mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
            }
        });
    }

    /**
     * Only a timeout is reported, with the allow or forbid label filled into the retry text; other
     * failures and success show nothing.
     */
    private void handleAllowAttendeeUnMute(boolean isAllow) {
        NativeSDK.getConfCtrlApi().allowAttendeeUnMute(isAllow, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR retCode) {
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String showInfo = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            isAllow ? Utils.getResContext().getString(R.string.hwmconf_allow_unmute_fixed) :
                                    Utils.getResContext().getString(R.string.hwmconf_not_allow_unmute));
                    if (mGuestView != null) {
                        mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });
    }

    /**
     * A failure shows the retry text on timeout, a dedicated text for
     * CMS_TERMINAL_NOT_SUPPORT_LOCAL_RECORD and the generic failure text otherwise. Success names
     * the user in the allow text, or in the forbid text when isAllow is false.
     */
    private void handleLocalRecordPermission(int userId, String userName, boolean isAllow) {
        NativeSDK.getConfCtrlApi().localRecordGrantAttendee(userId, isAllow, new SdkCallback<GrantAttendRecordResult>() {
            @Override
            public void onFailed(SDKERR retCode) {
                String showInfo;
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    showInfo = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_release_chairman));
                } else if (retCode == SDKERR.CMS_TERMINAL_NOT_SUPPORT_LOCAL_RECORD) {
                    showInfo = Utils.getResContext().getString(R.string.hwmconf_terminal_not_support_invite_share);
                } else {
                    showInfo = Utils.getResContext().getString(R.string.hwmconf_allow_record_failed);
                }
                if (mGuestView != null) {
                    mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(GrantAttendRecordResult result) {
                if (mGuestView != null) {
                    String showInfo = String.format(Utils.getResContext().getString(R.string.hwmconf_record_user_allow), userName);
                    if (!isAllow) {
                        showInfo = String.format(Utils.getResContext().getString(R.string.hwmconf_record_forbidden_user), userName);
                    }
                    mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Asks for confirmation before giving up the host role; this dialog has only a confirm action,
     * which sends the request and closes it.
     */
    private void handleReleaseChairman() {
        if (mGuestView == null) {
            return;
        }
        mGuestView.showBaseDialog(
                Utils.getResContext().getString(R.string.hwmconf_release_chairman_tip),
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, i) -> {
                    processReleaseChairman();
                    dialog.dismiss();
                }
        );
    }

    /**
     * A timeout shows the retry text, any other failure the release-failed text, and success the
     * release-success text.
     */
    private void processReleaseChairman() {
        NativeSDK.getConfCtrlApi().releaseHostRole(new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String showInfo = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_release_chairman));
                    if (mGuestView != null) {
                        mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                    }
                } else if (null != mGuestView) {
                    mGuestView.showToast(
                            Utils.getResContext().getString(R.string.hwmconf_release_chairman_fail),
                            2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (null != mGuestView) {
                    mGuestView.showToast(
                            Utils.getResContext().getString(R.string.hwmconf_release_chairman_success),
                            2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * The confirmation names the target before processTransferChairman hands over the host role.
     */
    private void handleTransferChairman(AttendeeInfo attendeeInfo) {
        if (mGuestView == null) {
            return;
        }
        String message = String.format(Utils.getResContext().getString(R.string.hwmconf_trans_chairman_tip), attendeeInfo.getName());
        mGuestView.showBaseDialog(
                message,
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, i) -> {
                    processTransferChairman(attendeeInfo);
                    dialog.dismiss();
                }
        );
    }

    /**
     * Moves the attendee to the audience role without confirmation. A failure picks a specific
     * text for timeout, the resource limit and disabled role switching, otherwise the mapped
     * message, falling back to the generic failure text when that is empty. The UT event is
     * recorded right after the request is sent, before any result arrives.
     */
    private void handleSwitchRole(AttendeeInfo attendeeInfo) {
        NativeSDK.getConfCtrlApi().switchRoleByHost(attendeeInfo.getUserId(), ConfRole.ROLE_AUDIENCE, new SdkCallback<SwitchRoleResult>() {
            @Override
            public void onFailed(SDKERR retCode) {
                String tip;
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    tip = Utils.getResContext().getString(R.string.hwmconf_webinar_set_attendee_timeout);
                } else if (retCode == SDKERR.CMS_AUDIENCE_VMR_LOGIC_RESOURCE_NOT_ENOUGH) {
                    tip = Utils.getResContext().getString(R.string.hwmconf_webinar_max_attendee);
                } else if (retCode == SDKERR.CMS_DISABLE_ROLE_SWITCH_OVER) {
                    tip = Utils.getResContext().getString(R.string.hwmconf_weninar_the_version_too_early);
                } else {
                    tip = ErrorMessageFactory.create(retCode);
                }

                if (TextUtils.isEmpty(tip)) {
                    tip = Utils.getResContext().getString(R.string.hwmconf_webinar_set_attendee_failed);
                }
                if (mGuestView != null) {
                    mGuestView.showToast(tip, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(SwitchRoleResult switchRoleResult) {
                String tip = Utils.getResContext().getString(R.string.hwmconf_webinar_degrade_attendee_someone, attendeeInfo.getName());
                if (mGuestView != null) {
                    mGuestView.showToast(tip, 2000, Gravity.CENTER);
                }
            }
        });
        try {
            Foundation.getUTHandle().addUTUiUserClick("Participant", "item_set_audience",
                    new JSONObject().put("role", ConfRole.ROLE_AUDIENCE.getValue())
                            .put("is_webinar", 1));
        } catch (JSONException e) {
            HCLog.e(TAG, "[switchRoleTrack]: " + e.toString());
        }
    }

    /**
     * Revoking co-host runs at once, while granting asks first. The attendee's current role
     * decides the direction both here and in processSetOrCancleCohost.
     */
    private void handleSetOrCancleCohost(AttendeeInfo attendeeInfo) {
        if (mGuestView == null) {
            return;
        }
        if (ConfRole.ROLE_COHOST == attendeeInfo.getRole()) {
            processSetOrCancleCohost(attendeeInfo);
        } else {
            String message = String.format(Utils.getResContext().getString(R.string.hwmconf_sure_to_set_co_host), attendeeInfo.getName());
            mGuestView.showBaseDialog(
                    message,
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, i) -> {
                        processSetOrCancleCohost(attendeeInfo);
                        dialog.dismiss();
                    }
            );
        }
    }

    private void processSetOrCancleCohost(AttendeeInfo attendeeInfo) {
        // The flag is true unless the attendee is already co-host, so one call both grants and
        // revokes.
        NativeSDK.getConfCtrlApi().setCohostRight(attendeeInfo.getUserId(), attendeeInfo.getRole() != ConfRole.ROLE_COHOST,
                new SdkCallback<SetCohostResult>() {
                    @Override
                    public void onFailed(SDKERR retCode) {
                        if (mGuestView == null) {
                            HCLog.w(TAG, " setCohostRight onSuccess mGuestView is null ");
                            return;
                        }

                        String errTips = ErrorMessageFactory.create(retCode);
                        if (TextUtils.isEmpty(errTips)) {
                            errTips = Utils.getResContext().getString(R.string.hwmconf_set_co_host_failed);
                        }
                        mGuestView.showToast(errTips, 1, Gravity.CENTER);
                    }

                    @Override
                    public void onSuccess(SetCohostResult result) {
                        if (mGuestView == null || result == null) {
                            HCLog.w(TAG, " setCohostRight onSuccess mGuestView or setCohostResult is null ");
                            return;
                        }

                        String coHost;
                        // The toast follows the result's getIsSetCoHost rather than the requested
                        // direction; a null result shows nothing.
                        if (result.getIsSetCoHost()) {
                            coHost = String.format(Utils.getResContext().getString(R.string.hwmconf_is_co_host), attendeeInfo.getName());
                        } else {
                            coHost = String.format(Utils.getResContext().getString(R.string.hwmconf_you_have_rescinded_co_host),
                                    attendeeInfo.getName());
                        }
                        mGuestView.showToast(coHost, 2000, Gravity.CENTER);
                    }
                });
    }

    /**
     * A timeout shows the retry text, CMS_AUDIENCE_CANNOT_BE_CHAIRMAN its own text, and anything
     * else the generic transfer-failed text.
     */
    private void processTransferChairman(AttendeeInfo attendeeInfo) {
        NativeSDK.getConfCtrlApi().grantHostRole(attendeeInfo.getUserId(), new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                if (null == mGuestView) {
                    return;
                }

                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String showInfo = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_set_chairman));
                    mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                } else if (retCode == SDKERR.CMS_AUDIENCE_CANNOT_BE_CHAIRMAN) {
                    mGuestView.showToast(
                            Utils.getResContext().getString(R.string.hwmconf_webner_attendee_change_host_fail),
                            2000, Gravity.CENTER);
                } else {
                    mGuestView.showToast(
                            Utils.getResContext().getString(R.string.hwmconf_trans_chairman_failed),
                            2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (null != mGuestView) {
                    mGuestView.showToast(
                            Utils.getResContext().getString(R.string.hwmconf_trans_chairman_success),
                            2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Sends the lock or unlock request only while a view exists; the results go to the two helpers
     * below.
     */
    private void handleLockConf(boolean isLock) {
        if (mGuestView == null) {
            return;
        }

        NativeSDK.getConfCtrlApi().lockConf(isLock, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                handleLockConfFailed(retCode, isLock);
            }

            @Override
            public void onSuccess(Void result) {
                handleLockConfSuccess(isLock);
            }
        });
    }

    /**
     * Checks run in order: a timeout shows the retry text with a lock or unlock label,
     * CMS_CONF_EXCEPTION shows the frequent-operations text, then any mapped message, and finally
     * the direction-specific failure text. Example: an unlock failing with an unmapped,
     * non-special code shows the unlock-failed text.
     */
    private void handleLockConfFailed(SDKERR retCode, boolean isLock) {
        if (mGuestView == null) {
            return;
        }

        String errTips = ErrorMessageFactory.create(retCode);
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            errTips = String.format(
                    Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                    isLock ? Utils.getResContext().getString(R.string.hwmconf_lock) :
                            Utils.getResContext().getString(R.string.hwmconf_unlock));
            mGuestView.showToast(errTips, 2000, Gravity.CENTER);
        } else if (retCode == SDKERR.CMS_CONF_EXCEPTION) {
            errTips = Utils.getResContext().getString(R.string.hwmconf_conf_frequent_operations);
            mGuestView.showToast(errTips, 2000, Gravity.CENTER);
        } else if (!TextUtils.isEmpty(errTips)) {
            mGuestView.showToast(errTips, 2000, Gravity.CENTER);
        } else {
            mGuestView.showToast(isLock
                    ? Utils.getResContext().getString(R.string.hwmconf_lock_failed)
                    : Utils.getResContext().getString(R.string.hwmconf_unlock_failed), 2000, Gravity.CENTER);
        }
    }

    /**
     * Besides the toast, stores the new lock state in ConfUIConfig, which
     * getParticipantMoreItemList reads to check the lock item. The state is stored only while a
     * view exists.
     */
    private void handleLockConfSuccess(boolean isLock) {
        if (mGuestView != null) {
            mGuestView.showToast(
                    isLock ? Utils.getResContext().getString(R.string.hwmconf_lock_success)
                            : Utils.getResContext().getString(R.string.hwmconf_unlock_success),
                    2000, Gravity.CENTER);

            ConfUIConfig.getInstance().setConfLocked(isLock);
        }
    }

    /**
     * A timeout shows the retry text. CMS_GUEST_NO_PERMISSION_OPERATION, or a conference that now
     * has a host, shows the already-has-one text. Any other failure opens a dialog whose confirm
     * calls handleRequestChairman again, reopening the password prompt.
     */
    final void handleRequestChairmanFailed(SDKERR retCode) {
        if (null == mGuestView) {
            return;
        }
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String showInfo = String.format(
                    Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                    Utils.getResContext().getString(R.string.hwmconf_request_chairman));
            mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
        } else if (retCode == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION || hasChairman()) {
            mGuestView.showToast(
                    Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_already_has_one),
                    2000, Gravity.CENTER);
        } else {
            mGuestView.showBaseDialog(
                    Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_tip),
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, index) -> {
                        handleRequestChairman();
                        dialog.dismiss();
                    }
            );
        }
    }

    /**
     * Removes only after confirmation, and the dialog closes right after the request is sent
     * without waiting for the result. On success the attendee is also taken off the view directly.
     */
    private void handleRemoveParticipant(AttendeeInfo attendeeInfo) {
        if (mGuestView == null) {
            return;
        }

        mGuestView.showBaseDialog(
                String.format(Utils.getResContext().getString(R.string.hwmconf_remove_participants_enter), attendeeInfo.getName()),
                Utils.getResContext().getString(R.string.hwmconf_permission_dialog_confirm_string),
                (dialog, button, index) -> {
                    NativeSDK.getConfCtrlApi().removeAttendee(
                            attendeeInfo.getUserId(),
                            new SdkCallback<Void>() {
                                @Override
                                public void onFailed(SDKERR retCode) {
                                    if (null == mGuestView) {
                                        return;
                                    }

                                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                        String showInfo = String.format(
                                                Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                                Utils.getResContext().getString(R.string.hwmconf_remove));
                                        mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                                    } else {
                                        mGuestView.showToast(
                                                Utils.getResContext().getString(R.string.hwmconf_remove_failed),
                                                2000, Gravity.CENTER);
                                    }
                                }

                                @Override
                                public void onSuccess(Void ret) {
                                    if (null != mGuestView) {
                                        mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_remove_participant),
                                                2000, Gravity.CENTER);
                                        mGuestView.removeMemberFromView(attendeeInfo);
                                    }
                                }
                            });
                    dialog.dismiss();
                }
        );
    }

    /**
     * Counts the profile view as a UT action, then routes to the profile page for this attendee.
     */
    private void handleAttendeeProfile(AttendeeInfo attendeeInfo) {
        HCLog.i(TAG, " handleCheckAttendeeProfile: " + StringUtil.formatName(attendeeInfo.getName()));
        Foundation.getUTHandle().addUTActionCounter("ut_event_conf_view_profile", null);
        ConfRouter.goRouteUserProfile(attendeeInfo);
    }

    /**
     * An unmute by someone who is neither host nor co-host, while the conference forbids unmuting,
     * turns into a hand toggle: the dialog's button raises the hand if it is down and lowers it if
     * it is up. Otherwise muting a confirmed interpreter other than oneself asks first, changes to
     * oneself go straight to the local microphone, and changes to others go through muteAttendee.
     */
    private void handleMuteAttendee(int userId, boolean isMute, AttendeeInfo attendeeInfo) {
        if (mGuestView == null || attendeeInfo == null) {
            HCLog.e(TAG, " handleMuteAttendee mGuestView or attendeeInfo is null ");
            return;
        }

        // A missing self info leaves selfUserId at 0, so isSelf below is true only when the
        // target's user id is also 0.
        int selfUserId = 0;
        SelfConstantInfo constantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        if (constantInfo != null) {
            selfUserId = constantInfo.getUserId();
        }

        if (!isMute) {
            ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isChairMan = false;
            if (confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST) {
                isChairMan = true;
            }

            if (!isChairMan && !NativeSDK.getConfStateApi().getConfIsAllowUnmute()) {
                final int finalSelfUserId = selfUserId;
                boolean selfHandupStatus = NativeSDK.getConfStateApi().getSelfHandup();
                String sureStr = selfHandupStatus
                        ? Utils.getResContext().getString(R.string.hwmconf_put_hands_down)
                        : Utils.getResContext().getString(R.string.hwmconf_handup);
                mGuestView.showBaseDialog(
                        Utils.getResContext().getString(R.string.hwmconf_not_allow_unmute_tip),
                        sureStr,
                        (dialog, button, index) -> {
                            handleRaiseHandsUp(finalSelfUserId, !selfHandupStatus);
                            dialog.dismiss();
                        }
                );
                return;
            }
        }

        // The interpreter flag needs interpreter info that has been confirmed. isMobile compares
        // the device type code with 1001. isMobile and isInvited only affect the success toast in
        // muteAttendee.
        boolean isInterpreter = (attendeeInfo.getInterpreInfo() != null);
        boolean isInterpreterConfirm = isInterpreter ? attendeeInfo.getInterpreInfo().getHasConfirm() : false;
        boolean isSelf = (selfUserId == userId);
        boolean isMobile = 1001 == DeviceTypeUtil.getDeviceTypeCode(attendeeInfo.getClientDeviceType());
        boolean isInvited = attendeeInfo.getHasInviteOpenMicCapability();
        // Example: a host muting a confirmed interpreter sees a cancel and confirm dialog, and
        // confirm sends mute with isModify false. Muting or unmuting oneself never reaches the
        // control API and changes only the local microphone.
        if (!isSelf && isMute && isInterpreterConfirm) {
            mGuestView.showBaseDialog(
                    String.format(Utils.getResContext().getString(R.string.hwmconf_mute_interpreter_tips), attendeeInfo.getName()),
                    Utils.getResContext().getString(R.string.hwmconf_app_cancel),
                    (dialog, button, index) -> dialog.dismiss(),
                    Utils.getResContext().getString(R.string.hwmconf_confirm),
                    (dialog, button, index) -> {
                        dialog.dismiss();
                        muteAttendee(false, userId, true, isMobile, isInvited);
                    });
        } else {
            boolean isModify = isSelf;
            if (isModify) {
                NativeSDK.getDeviceMgrApi().muteMicrophone(isMute);
            } else {
                muteAttendee(isModify, userId, isMute, isMobile, isInvited);
            }
        }
    }

    /**
     * Only a timeout is reported on failure. A successful unmute of another attendee shows a
     * request-sent toast only when the conference has invite-open-mic on and supported, the target
     * has the isMobile flag and the invite capability, and a view exists.
     */
    private void muteAttendee(boolean isModify, int userId, boolean isMute, boolean isMobile, boolean isInvited) {
        NativeSDK.getConfCtrlApi().muteAttendee(userId, isMute, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR retCode) {
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String showInfo = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            isMute ? Utils.getResContext().getString(R.string.hwmconf_mute)
                                    : Utils.getResContext().getString(R.string.hwmconf_unmute));
                    if (null != mGuestView) {
                        mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                if (!isModify && !isMute && NativeSDK.getConfStateApi().getIsInviteOpenMic()
                    && NativeSDK.getConfStateApi().getSupportInviteMic() && isMobile && isInvited && mGuestView != null) {
                    mGuestView.showToast(
                            Utils.getResContext().getString(R.string.hwmconf_unmute_require_sendout),
                            2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Looks up the contact behind the attendee's number again at click time. The result is handled
     * on the main thread by processOtherNumber, and a lookup error is only logged.
     */
    private void handleCallOtherNumber(AttendeeInfo attendeeInfo) {
        ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(attendeeInfo.getNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(corporateContactInfoModel -> {
                    HCLog.i(TAG, " handleCallOtherNumber corporateContactInfoModel " + corporateContactInfoModel.toString());
                    processOtherNumber(corporateContactInfoModel, attendeeInfo.getNumber(), attendeeInfo.getName());
                }, throwable -> HCLog.e(TAG, " handleCallOtherNumber queryUserDetailByNumber error "));
    }

    /**
     * Lists the contact's other numbers and, on a pick, invites that number as a new attendee. The
     * display name falls back to the contact's name when empty, the contact's mobile goes into the
     * SMS field, and its email and account are copied. The PSTN check runs before addAttendee and
     * can cancel the invite with a warning toast.
     */
    private void processOtherNumber(CorporateContactInfoModel corporateContactInfoModel, final String number, String tmpDisplayName) {
        final String displayName = tmpDisplayName;
        if (corporateContactInfoModel == null) {
            HCLog.e(TAG, "processOtherNumber error corporateContactInfoModel is null");
            return;
        }

        if (mGuestView == null) {
            HCLog.e(TAG, "processOtherNumber error mGuestView is null");
            return;
        }

        List<OtherNumberModel> modelList = getOtherNumberModelList(corporateContactInfoModel, number);

        List<PopWindowItem> popWindowItemList = new ArrayList<>();
        for (OtherNumberModel otherNumberModel : modelList) {
            PopWindowItem item = new PopWindowItem(Utils.getApp(), otherNumberModel.getDesc());
            item.setTextColor(com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_dark_bg_normal);
            item.setItemLayoutRes(com.huawei.hwmmobileconfui.R.drawable.hwmconf_popupdialog_item_bg);
            item.setHasItemIcon(false);
            popWindowItemList.add(item);
        }

        mGuestView.showParticipantBottomSheet(null, popWindowItemList,
                Utils.getResContext().getString(R.string.hwmconf_call_another_number_fixed),
                (clickedItem, adapterPosition) -> {
                // adapterPosition indexes modelList directly; this works because popWindowItemList
                // was built from modelList in the same order, one item per model.
                String count = modelList.get(adapterPosition).getNumber();
                String name = (!TextUtils.isEmpty(displayName)) ? displayName : corporateContactInfoModel.getName();
                AttendeeBaseInfo ckAttendee = new AttendeeBaseInfo();
                ckAttendee.setSms(corporateContactInfoModel.getMobile());
                ckAttendee.setNumber(count);
                ckAttendee.setRole(ConfRole.ROLE_ATTENDEE);
                ckAttendee.setEmail(corporateContactInfoModel.getEmail());
                ckAttendee.setName(name);
                ckAttendee.setIsSelf(false);
                HCLog.i(TAG, "number: " + StringUtil.formatString(count));
                ckAttendee.setAccountId(corporateContactInfoModel.getAccount());

                List<AttendeeBaseInfo> ckAttendeeSet = new ArrayList<>();
                ckAttendeeSet.add(ckAttendee);

                AddAttendeeList addAttendeeSet = new AddAttendeeList();
                addAttendeeSet.setAttendeeSize(1);
                addAttendeeSet.setAttendees(ckAttendeeSet);

                if (!checkPstnAccess(ckAttendeeSet)) {
                    return;
                }

                NativeSDK.getConfCtrlApi().addAttendee(addAttendeeSet, new SdkCallback<Void>() {
                    @Override
                    public void onFailed(SDKERR retCode) {
                        handleAddAttendeeFail(retCode);
                    }

                    @Override
                    public void onSuccess(Void result) {

                    }
                });
        }, false);
    }

    /**
     * Splits getMobiles on "/" and drops empty parts and the number already in use. Example:
     * mobiles "A/B" with number "A" gives a single entry for "B", and a single value equal to the
     * number gives an empty list. Nothing is listed when getMobile is empty, even if getMobiles
     * holds values.
     */
    private List<OtherNumberModel> getOtherNumberModelList(CorporateContactInfoModel corporateContactInfoModel, String number) {
        List<OtherNumberModel> modelSet = new ArrayList<>();
        if (!TextUtils.isEmpty(corporateContactInfoModel.getMobile())) {
            if (!corporateContactInfoModel.getMobiles().contains("/")) {
                // getMobiles has only one number
                if (!corporateContactInfoModel.getMobiles().equals(number)) {
                    modelSet.add(new OtherNumberModel(corporateContactInfoModel.getMobiles(), 0));
                }
            } else {
                // getMobiles has multiple numbers
                for (String count : corporateContactInfoModel.getMobiles().split("/")) {
                    if (!TextUtils.isEmpty(count) && !count.equals(number)) {
                        modelSet.add(new OtherNumberModel(count, 0));
                    }
                }
            }
        }
        return modelSet;
    }

    /**
     * A timeout shows the retry text with the call-other label; other errors show the mapped
     * message only when one exists, and nothing otherwise.
     */
    final void handleAddAttendeeFail(SDKERR retCode) {
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String showInfo = String.format(
                    Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                    Utils.getResContext().getString(R.string.hwmconf_call_another_number_fixed));
            if (null != mGuestView) {
                mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
            }
        } else {
            String tip = ErrorMessageFactory.create(retCode);
            if (!TextUtils.isEmpty(tip)) {
                mGuestView.showToast(tip, 2000, Gravity.CENTER);
            }
        }
    }

    /**
     * When renaming is banned and the caller is neither host nor co-host, the ban toast is shown
     * and the UT status is 0; otherwise the status is 1 and the rename dialog opens. On confirm a
     * blank name closes the dialog with a toast. A valid name is first saved to the nickname
     * history, anonymous or regular by join type, and then sent together with the dialog's
     * checkbox state.
     */
    private void handleChangeAttendeeNickName(int userId, boolean isChairMan, String curName) {
        if (mGuestView == null) {
            return;
        }
        if (!NativeSDK.getConfStateApi().getConfIsAllowRename() && !isChairMan) {
            addUTUiUserClick("item_rename", 0, isChairMan, 0);
            mGuestView.showToast(
                    Utils.getResContext().getString(R.string.hwmconf_not_allow_participant_rename),
                    2000, Gravity.CENTER);
            HCLog.e(TAG, " You've been banned from changing your name. ");
            return;
        }
        addUTUiUserClick("item_rename", 0, isChairMan, 1);
        boolean isAnonymous = ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF);
        mGuestView.showChangeNickNameDialog((dialog, button, which) -> {
            EditDialog editDialog = (EditDialog) dialog;
            String nickName = editDialog.getInput();
            // trim only decides emptiness; the untrimmed input is what gets saved and sent.
            if (TextUtils.isEmpty(nickName.trim())) {
                mGuestView.showToast(
                        Utils.getResContext().getString(R.string.hwmconf_nick_name_cannot_be_empty),
                        2000, Gravity.CENTER);
                editDialog.dismiss();
                return;
            }

            if (isAnonymous) {
                CheckNickNameUtil.doSaveNickNameRecordAnonymous(nickName);
            } else {
                CheckNickNameUtil.doSaveNickNameRecord(nickName);
            }

            boolean isChecked = editDialog.isChecked();
            addUTUiUserClick("item_rename_confirm", 0, isChairMan, 1);
            processChangeAttendNickName(userId, nickName, isChecked, isAnonymous);
            editDialog.dismiss();
        }, isAnonymous, curName, true);
    }

    /**
     * A host or co-host renaming another attendee. The UT event is recorded before the view check,
     * the dialog is opened with false for both flags, and the new name is not added to the
     * nickname history.
     */
    private void handleChangeOtherAttendeeNickName(int userId, String curName) {
        addUTUiUserClick("item_rename", 0, true, 1);
        if (mGuestView == null) {
            return;
        }
        mGuestView.showChangeNickNameDialog((dialog, button, which) -> {
            EditDialog editDialog = (EditDialog) dialog;
            String nickName = editDialog.getInput();
            if (TextUtils.isEmpty(nickName.trim())) {
                mGuestView.showToast(
                        Utils.getResContext().getString(R.string.hwmconf_nick_name_cannot_be_empty),
                        2000, Gravity.CENTER);
                editDialog.dismiss();
                return;
            }
            addUTUiUserClick("item_rename_confirm", 0, true, 1);
            processChangeOtherAttendNickName(userId, nickName);
            editDialog.dismiss();
        }, false, curName, false);
    }

    /**
     * A self target switches the local camera; any other target receives an open or close invite.
     */
    private void cameraOperation(AttendeeInfo attendeeInfo, int userId, boolean isStart) {
        if (null == attendeeInfo) {
            HCLog.e(TAG, " handlerCameraOperation attendeeInfo is null");
            return;
        }
        if (attendeeInfo.getIsSelf()) {
            handleOpenCamera(isStart);
        } else {
            handleCameraRequest(attendeeInfo, userId, isStart);
        }
    }

    /**
     * Closing needs no checks. Opening is blocked for non-hosts when the conference disallows
     * cameras: the dialog's confirm raises the hand if it is down and only closes the dialog if it
     * is already up. Otherwise the front camera permission is requested from the current activity,
     * and the camera opens only when it is granted.
     */
    private void handleOpenCamera(boolean isOpen) {
        if (!isOpen) {
            NativeSDK.getDeviceMgrApi().openCamera(false);
            return;
        }

        if (mGuestView == null) {
            return;
        }
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        if (!NativeSDK.getConfStateApi().getIsAllowOpenCamera() && role != ConfRole.ROLE_COHOST && role != ConfRole.ROLE_HOST) {
            boolean selfHandUpStatus = NativeSDK.getConfStateApi().getSelfHandup();
            String sureStr = selfHandUpStatus
                    ? Utils.getResContext().getString(R.string.hwmconf_confirm)
                    : Utils.getResContext().getString(R.string.hwmconf_handup);
            mGuestView.showBaseDialog(
                    Utils.getResContext().getString(R.string.hwmconf_host_not_allow_open_video),
                    Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                    (dialog, button, index) -> {
                        Foundation.getUTHandle().addUTUiUserClick("Participant",
                                "unallow_open_camera_cancel", null);
                        dialog.dismiss();
                    },
                    sureStr,
                    (dialog, button, index) -> {
                        Foundation.getUTHandle().addUTUiUserClick("Participant",
                                "unallow_open_camera_confirm", null);
                        if (!selfHandUpStatus) {
                            putHandsUp();
                        }
                        dialog.dismiss();
                    });
            return;
        } else {
            PermissionUtil.checkAndRequestPermission(HCActivityManager.getInstance().getCurActivity(),
                    "FRONT_CAMERA_PERMISSION", new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            NativeSDK.getDeviceMgrApi().openCamera(true);
                        }

                        @Override
                        public void onDeny() {
                            HCLog.e(TAG, "checkAndRequestPermission onDeny");
                        }
                    });
        }
    }

    /**
     * Attendees without the invite capability get a toast and no request is sent. The UT status is
     * 1 for close and 0 for open. A timeout failure shows a direction-specific toast, and success
     * shows a toast only for open requests.
     */
    private void handleCameraRequest(AttendeeInfo attendeeInfo, int userId, boolean isStart) {
        if (!attendeeInfo.getHasInviteOpenCamCapability()) {
            HCLog.w(TAG, "Do not has invite open Camera capability");
            if (mGuestView != null) {
                mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_lower_version_no_response),
                        2000, Gravity.CENTER);
            }
            return;
        }

        try {
            Foundation.getUTHandle().addUTUiUserClick("Participant", "item_open_camera",
                    new JSONObject().put("status", !isStart ? 1 : 0));
        } catch (JSONException e) {
            HCLog.e(TAG, "[handleCameraRequest]: " + e.toString());
        }

        NativeSDK.getConfCtrlApi().inviteOpenCamera(userId, isStart, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, "inviteOpenCamera onFailed " + error);
                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String tip;
                    if (isStart) {
                        tip = Utils.getResContext().getString(R.string.hwmconf_open_video_timeout);
                    } else {
                        tip = Utils.getResContext().getString(R.string.hwmconf_close_video_timeout);
                    }
                    mGuestView.showToast(tip, 1, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "inviteOpenCamera onSuccess");
                if (mGuestView != null && isStart) {
                    mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_open_video_require_sendout),
                            2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * On success the new name is cached as the user's own nickname and a toast is shown. For
     * anonymous joins with the checkbox ticked, the name is also stored through ConfSysDaoImpl,
     * and that store's result is only logged.
     */
    private void processChangeAttendNickName(int userId, String nickName, boolean isChecked, boolean isAnonymous) {
        NativeSDK.getConfCtrlApi().rename(userId, nickName, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.e(TAG, " handleChangeAttendeeNickName onFailed retCode: " + retCode);
                handleChangeNickNameFailed(retCode, R.string.hwmconf_change_nick_name_timed_out,
                        R.string.hwmconf_change_nick_name_failed);
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, " handleChangeAttendeeNickName onSuccess ");
                Login.setCacheSelfNickname(nickName);
                String showInfo = Utils.getResContext().getString(R.string.hwmconf_change_other_nick_name_success);
                if (mGuestView != null) {
                    mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                }
                if (isChecked && isAnonymous) {
                    ConfSysDaoImpl.getInstance(Utils.getApp()).saveNickName(nickName)
                        .subscribe(
                            result1 -> {
                                HCLog.d(TAG, "saveNickName result1:" + result1);
                            },
                            throwable -> {
                                HCLog.e(TAG, throwable.toString());
                            });
                }
            }
        });
    }

    /**
     * Shared by both rename paths: a timeout uses the given timeout text,
     * CMS_GUEST_NO_PERMISSION_OPERATION the rename-banned text, and anything else the given
     * failure text.
     */
    private void handleChangeNickNameFailed(SDKERR retCode, int timeOutStrResId, int failedStrResId) {
        String showInfo;
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            showInfo = Utils.getResContext().getString(timeOutStrResId);
        } else if (retCode == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
            showInfo = Utils.getResContext().getString(R.string.hwmconf_not_allow_participant_rename);
        } else {
            showInfo = Utils.getResContext().getString(failedStrResId);
        }
        if (mGuestView != null) {
            mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
        }
    }

    private void processChangeOtherAttendNickName(int userId, String nickName) {
        NativeSDK.getConfCtrlApi().rename(userId, nickName, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, " chairmanRename onFailed retCode: " + retCode);
                handleChangeNickNameFailed(retCode, R.string.hwmconf_change_nick_name_timed_out,
                        R.string.hwmconf_change_nick_name_failed);
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, " chairmanRename onSuccess ");
                String showInfo = Utils.getResContext().getString(R.string.hwmconf_change_other_nick_name_success);
                if (mGuestView != null) {
                    mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Only a timeout is reported; success shows nothing.
     */
    private void handleHangupAttendee(int userId) {
        NativeSDK.getConfCtrlApi().hangupAttendee(userId, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String showInfo = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_hang_up));
                    if (null != mGuestView) {
                        mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onSuccess(Void result) {

            }
        });
    }

    /**
     * Invites the attendee again by number as an unmuted ordinary attendee. A blank number stops
     * with a toast, and only timeouts are reported on failure. No PSTN access check is made here,
     * unlike processOtherNumber.
     */
    private void handleCallAttendee(AttendeeInfo attendeeInfo) {
        if (StringUtil.isBlank(attendeeInfo.getNumber())) {
            String tip = Utils.getResContext().getString(R.string.hwmconf_cannot_call_blank_number);
            if (null != mGuestView) {
                mGuestView.showToast(tip, 2000, Gravity.CENTER);
            }

            HCLog.i(TAG, "callAttendee number: is " + attendeeInfo.getNumber());
            return;
        }

        AttendeeBaseInfo ckAttendee = new AttendeeBaseInfo();
        ckAttendee.setName(attendeeInfo.getName());
        ckAttendee.setRole(ConfRole.ROLE_ATTENDEE);
        ckAttendee.setNumber(attendeeInfo.getNumber());
        ckAttendee.setIsSelf(false);
        HCLog.i(TAG, "callAttendee number: " + StringUtil.formatString(attendeeInfo.getNumber()));
        ckAttendee.setIsMute(false);

        List<AttendeeBaseInfo> ckAttendeeSet = new ArrayList<>();
        ckAttendeeSet.add(ckAttendee);

        AddAttendeeList addAttendeeSet = new AddAttendeeList();
        addAttendeeSet.setAttendeeSize(1);
        addAttendeeSet.setAttendees(ckAttendeeSet);

        NativeSDK.getConfCtrlApi().addAttendee(addAttendeeSet, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "addAttendee onFailed");
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String showInfo = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_recall));
                    if (mGuestView != null) {
                        mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "addAttendee onSuccess");
            }
        });
    }

    /**
     * Mode 1 watches the given user, mode 0 cancels watching, and any other mode only logs.
     */
    private void handleWatch(WatchInfoModel watchInfoModel) {
        if (watchInfoModel == null) {
            HCLog.e(TAG, " handleWatch watchInfoModel is null ");
            return;
        }
        int watchMode = watchInfoModel.getMode();
        int userId = watchInfoModel.getUserId();
        HCLog.i(TAG, " handleWatch mode: " + watchMode);
        if (watchMode == 1) {
            handleWatchModeLock(userId);
        } else if (watchMode == 0) {
            handleCancelWatch();
        } else {
            HCLog.i(TAG, " handleWatch run else");
        }
    }

    /**
     * Stores the watched user id in ConfUIConfig, then leaves the participant screen, passing
     * true.
     */
    private void handleWatchModeLock(int userId) {
        ConfUIConfig.getInstance().setWatchLockUserId(userId);
        if (mGuestView != null) {
            mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_watch_tip),
                    2000, Gravity.CENTER);
            mGuestView.leaveParticipantActivity(true);
        }
    }

    /**
     * Acts only while a watch is stored, meaning the id is not 0; writing 0 back marks that no
     * watch is active before the screen is left with false.
     */
    private void handleCancelWatch() {
        if (ConfUIConfig.getInstance().getWatchLockUserId() != 0) {
            ConfUIConfig.getInstance().setWatchLockUserId(0);
            if (mGuestView != null) {
                mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_cancel_watch_tip),
                        2000, Gravity.CENTER);
                mGuestView.leaveParticipantActivity(false);
            }
        }
    }

    /**
     * Builds the More menu from the strategy, then sets checked states from the current
     * conference: lock from ConfUIConfig, allow-unmute from the SDK, and the host item checked
     * when the user is host. The host item is removed for a co-host when the conference already
     * has a host. Example: a co-host in a conference without a host sees it unchecked, and a click
     * requests the host role.
     */
    private List<PopWindowItem> getParticipantMoreItemList() {
        List<PopWindowItem> popWindowItemList = new ArrayList<>();
        if (ConfUI.getParticipantMenuStrategy() == null) {
            return popWindowItemList;
        }
        List<IConfMenu> participantMoreMenuList = ConfUI.getParticipantMenuStrategy().buildParticipantToolbarMoreMenuItems();
        if (participantMoreMenuList == null) {
            return popWindowItemList;
        }
        for (IConfMenu confMenu : participantMoreMenuList) {
            PopWindowItem item = buildPopWindowItem(confMenu);
            popWindowItemList.add(item);
        }

        // An iterator is used so the host item can be removed during the pass without a
        // ConcurrentModificationException.
        Iterator<PopWindowItem> iterator = popWindowItemList.iterator();
        while (iterator.hasNext()) {
            PopWindowItem item = iterator.next();
            if (item.getId() == com.huawei.hwmmobileconfui.R.id.hwmconf_participant_lock_meeting) {
                item.setChecked(ConfUIConfig.getInstance().isConfLocked());
            } else if (item.getId() == com.huawei.hwmmobileconfui.R.id.hwmconf_participant_allow_unmute_self) {
                item.setChecked(NativeSDK.getConfStateApi().getConfIsAllowUnmute());
            } else if (item.getId() == com.huawei.hwmmobileconfui.R.id.hwmconf_participant_release_host) {
                item.setChecked(NativeSDK.getConfStateApi().getSelfRole() ==  ConfRole.ROLE_HOST);
                if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST && hasChairman()) {
                    iterator.remove();
                    continue;
                }
            } else {
                HCLog.i(TAG, "getParticipantMoreItemList run else");
            }
        }

        return popWindowItemList;
    }

    /**
     * Reads the host flag from the SDK on every call, so callers always see the current state
     * rather than a cached one.
     */
    private boolean hasChairman() {

        return NativeSDK.getConfStateApi().getConfHasHost();
    }

    /**
     * Refuses early with a toast when a host already exists. Otherwise it shows a password dialog
     * and sends the input with requestHostRole. The dialog closes right after sending, and a
     * failure can reopen this flow through handleRequestChairmanFailed.
     */
    private void handleRequestChairman() {
        if (mGuestView == null) {
            return;
        }

        if (hasChairman()) {
            mGuestView.showToast(
                    Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_already_has_one),
                    2000, Gravity.CENTER);
            return;
        }

        mGuestView.showPwdEditDialog(
                Utils.getResContext().getString(R.string.hwmconf_request_chairman_pwd_title),
                Utils.getResContext().getString(R.string.hwmconf_request_chairman_pwd_hint),
                (dialog, button, i) -> {
                    NativeSDK.getConfCtrlApi().requestHostRole(((EditDialog) dialog).getInput(), new SdkCallback<Void>() {
                        @Override
                        public void onFailed(SDKERR retCode) {
                            handleRequestChairmanFailed(retCode);
                        }

                        @Override
                        public void onSuccess(Void result) {
                            if (null != mGuestView) {
                                mGuestView.showToast(
                                        Utils.getResContext().getString(R.string.hwmconf_request_chairman_success),
                                        2000, Gravity.CENTER);
                            }
                        }
                    });
                    dialog.dismiss();
                }
        );
    }

    /**
     * After confirmation, calls muteAllAttendee with mute false and the second flag true. A
     * timeout gets the retry text and any other failure the cancel-mute-failed text.
     */
    private void cancelMuteConf() {
        if (mGuestView == null) {
            HCLog.e(TAG, " cancelMuteConf mGuestView is null ");
            return;
        }
        mGuestView.showBaseDialog(
                Utils.getResContext().getString(R.string.hwmconf_all_unmute_tip_title),
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, i) -> {
                    NativeSDK.getConfCtrlApi().muteAllAttendee(false, true, new SdkCallback<Integer>() {
                        @Override
                        public void onFailed(SDKERR retCode) {
                            if (null == mGuestView) {
                                return;
                            }

                            if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String showInfo = String.format(
                                        Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                        Utils.getResContext().getString(R.string.hwmconf_cancel_mute));
                                mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                            } else {
                                mGuestView.showToast(
                                        Utils.getResContext().getString(R.string.hwmconf_cancel_mute_failed),
                                        2000, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onSuccess(Integer result) {
                            if (mGuestView == null) {
                                return;
                            }
                            mGuestView.showToast(
                                    Utils.getResContext().getString(R.string.hwmconf_cancel_mute_success),
                                    2000, Gravity.CENTER);
                        }
                    });
                    dialog.dismiss();
                }
        );
    }


    /**
     * Used for the user's own hand and for other attendees' hands from the menu. A failure shows a
     * direction-specific text, replaced by the retry text on timeout; success shows the up or down
     * tip. The buttons are not changed here; they follow the hand event from the state listener.
     */
    private void handleRaiseHandsUp(int userId, boolean handsUp) {

        NativeSDK.getConfCtrlApi().attendeeHandsup(userId, handsUp, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR retCode) {
                if (null != mGuestView) {
                    String tipInfo = handsUp
                            ? Utils.getResContext().getString(R.string.hwmconf_hands_up_fail)
                            : Utils.getResContext().getString(R.string.hwmconf_hands_down_fail);
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        tipInfo = String.format(
                                Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                handsUp ? Utils.getResContext().getString(R.string.hwmconf_handup)
                                        : Utils.getResContext().getString(R.string.hwmconf_put_hands_down));
                    }
                    mGuestView.showToast(tipInfo, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                if (mGuestView != null) {
                    if (handsUp) {
                        mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_hands_up_tips),
                                2000, Gravity.CENTER);
                    } else {
                        mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_hands_down_tips),
                                2000, Gravity.CENTER);
                    }
                }
            }
        });
    }

    /**
     * On success leaves the participant screen, passing true; failures are only logged.
     */
    private void handleBroadcastAttendee(int userId, boolean isBroadcast) {
        if (mGuestView == null) {
            return;
        }
        NativeSDK.getConfCtrlApi().broadcastAttendee(userId, isBroadcast, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, " handleBroadcastAttendee onFailed retCode: " + retCode);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (mGuestView != null) {
                    mGuestView.leaveParticipantActivity(true);
                }
                HCLog.i(TAG, " handleBroadcastAttendee onSuccess ");
            }
        });
    }

    /**
     * Mute-all dialog with a checkbox; the checkbox state at confirm time is sent as the
     * allow-unmute flag together with mute true.
     */
    private void muteConf() {
        if (mGuestView == null) {
            HCLog.e(TAG, " muteConf mGuestView is null ");
            return;
        }
        mGuestView.showCheckboxDialog(
                Utils.getResContext().getString(R.string.hwmconf_all_mute_tip_title),
                Utils.getResContext().getString(R.string.hwmconf_all_mute_tip),
                Utils.getResContext().getString(R.string.hwmconf_allow_unmute),
                true,
                (dialog, button, index) -> {
                    boolean allowUnmute = ((CheckboxDialog) dialog).isChecked();
                    NativeSDK.getConfCtrlApi().muteAllAttendee(true, allowUnmute, new SdkCallback<Integer>() {
                        @Override
                        public void onFailed(SDKERR retCode) {
                            if (null == mGuestView) {
                                return;
                            }
                            if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String showInfo = String.format(
                                        Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                        Utils.getResContext().getString(R.string.hwmconf_mute));
                                mGuestView.showToast(showInfo, 2000, Gravity.CENTER);
                            } else {
                                mGuestView.showToast(
                                        Utils.getResContext().getString(R.string.hwmconf_mute_failed),
                                        2000, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onSuccess(Integer result) {
                            if (mGuestView == null) {
                                return;
                            }
                            mGuestView.showToast(
                                    Utils.getResContext().getString(R.string.hwmconf_mute_success),
                                    2000, Gravity.CENTER);
                        }
                    });
                    dialog.dismiss();
                }
        );
    }

    /**
     * Shows the bottom area and the operation area again after onCreateView hid them for a plain
     * call.
     */
    private void handleCallTransToConf() {
        if (null != mGuestView) {
            mGuestView.setBottomAreaVisibility(View.VISIBLE);
            mGuestView.setParticipantOperAreaVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the request-chairman button only when nobody is host and the user is not co-host.
     * Example: an attendee in a conference without a host sees it, while a co-host in the same
     * conference does not.
     */
    private void handleHasHostChanged(boolean hasHost) {
        if (mGuestView == null) {
            return;
        }
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        HCLog.i(TAG, " handleHasHostChanged hasHost: " + hasHost + " confRole: " + confRole);
        if (!hasHost && confRole != ConfRole.ROLE_COHOST) {
            mGuestView.setRequestChairmanBtnVisibility(View.VISIBLE);
        } else {
            mGuestView.setRequestChairmanBtnVisibility(View.GONE);
        }
    }

    /**
     * Host and co-host get More, mute-all and cancel-mute and lose request-chairman and both hand
     * buttons. Others lose the three management buttons and get hands-up unless their hand is
     * already up. The final host check runs after the role branch so it can show request-chairman
     * again for a non-co-host.
     */
    private void handleSelfRoleChanged(ConfRole role) {
        if (mGuestView == null) {
            return;
        }

        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + role);
        if (role == ConfRole.ROLE_HOST || role == ConfRole.ROLE_COHOST) {
            mGuestView.setMoreBtnVisibility(View.VISIBLE);
            mGuestView.setAllMuteBtnVisibility(View.VISIBLE);
            mGuestView.setCancelMuteBtnVisibility(View.VISIBLE);
            mGuestView.setRequestChairmanBtnVisibility(View.GONE);
            mGuestView.setHandsUpBtnVisibility(View.GONE);
            mGuestView.setHandsDownBtnVisibility(View.GONE);
        } else {
            mGuestView.setMoreBtnVisibility(View.GONE);
            mGuestView.setAllMuteBtnVisibility(View.GONE);
            mGuestView.setCancelMuteBtnVisibility(View.GONE);

            if (NativeSDK.getConfStateApi().getSelfHandup()) {
                mGuestView.setHandsUpBtnVisibility(View.GONE);
            } else {
                mGuestView.setHandsUpBtnVisibility(View.VISIBLE);
            }
        }
        handleHasHostChanged(NativeSDK.getConfStateApi().getConfHasHost());
    }

    /**
     * Ignored for host and co-host, whose hand buttons stay hidden; for everyone else exactly one
     * of hands-up and hands-down ends up visible.
     */
    private void handleSelfHandsStatusChanged(boolean isStart) {
        if (mGuestView == null) {
            return;
        }
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isChairMan = false;
        if (selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST) {
            isChairMan = true;
        }
        if (isChairMan) {
            return;
        }

        HCLog.i(TAG, " handleSelfHandsStatusChanged " + isStart);
        if (isStart) {
            mGuestView.setHandsUpBtnVisibility(View.GONE);
            mGuestView.setHandsDownBtnVisibility(View.VISIBLE);
        } else {
            mGuestView.setHandsUpBtnVisibility(View.VISIBLE);
            mGuestView.setHandsDownBtnVisibility(View.GONE);
        }
    }

    private void handleSpeakerListChanged(List<ConfSpeaker> speakers) {
        if (mGuestView != null) {
            mGuestView.updateParticipantSpeaker(speakers);
        }
    }

    /**
     * A null list clears the view. Otherwise the list is filtered and sorted as in onCreateView
     * before it is shown.
     */
    private void processAllAttendee(List<AttendeeInfo> attendeeInfoSet) {
        if (mGuestView == null) {
            return;
        }

        if (attendeeInfoSet == null) {
            mGuestView.updateAttendee(Collections.emptyList());
            return;
        }

        ParticipantFilterUtil.filterLeftAttendees(attendeeInfoSet);
        Collections.sort(attendeeInfoSet, new ParticipantListComparator());
        mGuestView.updateAttendee(attendeeInfoSet);
    }

    /**
     * Builds the judge with interval 1000L on first use. Every participant menu click shares it,
     * and the caller drops any click it flags as fast.
     */
    private boolean isFastClick() {
        if (null == fastClickJudge) {
            fastClickJudge = new FastClickJudge();
            fastClickJudge.setInterval(1000L);
        }
        return fastClickJudge.isFastClick();
    }
}
