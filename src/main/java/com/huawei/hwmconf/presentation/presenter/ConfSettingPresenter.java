/*
 * Drives the in-meeting settings screen: it fills a ConfSettingView from the SDK's conference
 * state, reacts to the user's switches and text menus, and keeps the view in step with state
 * pushes. The constructor registers mConfStateNotifyCallback, and onDestroy removes it and clears
 * the view, so the many async SDK callbacks null-check mConfSettingView. Switch changes go through
 * onSwitchCheckedChanged to one handler each, which calls the SDK and in most cases sets the
 * switch back on failure. Text menu clicks pass through the UI click hook to onClickTextMenuBody,
 * which opens bottom sheets whose callback classes ($2, $4, $5) call back into this presenter's
 * package-private methods.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.util.VideoMirrorUtil;
import com.huawei.hwmconf.presentation.view.ConfSettingView;
import com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity;
import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfSettingPresenter extends InMeetingBasePresenter implements ConfSetting.Listener {

    /**
     * Join point description for onClickTextMenu, set once by the static block and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    private static final String TAG = ConfSettingPresenter.class.getSimpleName();

    /**
     * Set by the constructor and nulled by onDestroy; SDK callbacks may still arrive afterwards,
     * which is why most uses check it for null first.
     */
    private ConfSettingView mConfSettingView;

    /**
     * Last known join scope. Only handleSelectAllowJoinUserType writes it;
     * getSelectedAllowJoinUserType falls back to it and showAllowJoinUserTypeToast picks its text
     * from it.
     */
    protected ConfAllowJoinUserType mConfAllowJoinUserType = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;
    /**
     * Receives conference state pushes from the SDK between construction and onDestroy. Most
     * handlers refresh one control, and several update it only for a host or co-host.
     */
    private final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
            // The joining-scope area is shown only to a host or co-host under the new role.
            boolean isShowJoinConfArea = (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST);
            mConfSettingView.setAllowJoinConfAreaVisibility(isShowJoinConfArea ? View.VISIBLE : View.GONE);

            // Reads the scope fresh from the SDK so the menu text and cached field match the
            // conference after the role change.
            ConfAllowJoinUserType allowJoinUserType = NativeSDK.getConfStateApi().getConfAllowJoinUserType();
            handleSelectAllowJoinUserType(allowJoinUserType);
        }

        @Override
        public void onConfIsLockedChanged(boolean lockState) {
            if (mConfSettingView != null) {
                // The global lock flag is updated only while the view exists.
                ConfUIConfig.getInstance().setConfLocked(lockState);
                mConfSettingView.setConfLocked(lockState);
            }
        }

        @Override
        public void onConfSupportWaitingRoomChanged(boolean supportWaitingRoom) {
            HCLog.i(TAG, "onConfSupportWaitingRoomChanged, supportWaitingRoom = " + supportWaitingRoom);
            // Same rule as isShowWaitingRoom: the area needs both meeting support and a host or
            // co-host role.
            boolean isShowWaitingRoom = supportWaitingRoom && isHostOrCoHost();
            mConfSettingView.setEnableWaitingRoomAreaVisibility(isShowWaitingRoom ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onConfIsOpenWaitingRoomChanged(boolean waitingRoomState) {
            HCLog.i(TAG, "onConfIsOpenWaitingRoomChanged, waitingRoomState = " + waitingRoomState);
            mConfSettingView.setEnableWaitingRoomSwitchChecked(waitingRoomState);
        }

        @Override
        public void onConfAllowJoinTypeChanged(ConfAllowJoinUserType allowJoinType) {
            HCLog.i(TAG, "onConfAllowJoinTypeChanged, allowJoinType = " + allowJoinType.name());
            // The cached field must be updated first, because the toast picks its text from it.
            handleSelectAllowJoinUserType(allowJoinType);
            showAllowJoinUserTypeToast();
        }

        @Override
        public void onConfIsAllowUnmuteChanged(boolean allowUnmute) {
            HCLog.i(TAG, "onConfIsAllowUnmuteChanged, allowUnmute = " + allowUnmute);
            // Switch updates from pushes apply only for a host or co-host with a live view; others
            // see no change.
            if (isHostOrCoHost() && mConfSettingView != null) {
                mConfSettingView.setAllowUnMuteSwitchChecked(allowUnmute);
            }
        }

        @Override
        public void onConfIsShareLockedChanged(boolean isShareLocked) {
            HCLog.i(TAG, "onConfIsShareLockedChanged, isShareLocked = " + isShareLocked);
            if (isHostOrCoHost() && mConfSettingView != null) {
                // The switch means sharing is allowed, so a locked share shows as unchecked.
                mConfSettingView.setShareLockedSwitchChecked(!isShareLocked);
            }
        }

        @Override
        public void onConfIsForbiddenChatChanged(boolean isForbiddenChat) {
            HCLog.i(TAG, "onConfIsForbiddenChatChanged, isForbiddenChat = " + isForbiddenChat);
            if (isHostOrCoHost() && mConfSettingView != null) {
                // The switch means chat is allowed, the inverse of the forbidden flag.
                mConfSettingView.setAllowChatSwitchChecked(!isForbiddenChat);
            }
        }

        @Override
        public void onConfIsAllowRenameChanged(boolean isAllow) {
            HCLog.i(TAG, "onConfIsAllowRenameChanged, isAllow = " + isAllow);
            if (isHostOrCoHost() && mConfSettingView != null) {
                mConfSettingView.setAllowRenameSwitchChecked(isAllow);
            }
            // The toast appears only when the settings activity is the current one, whatever the
            // role, while the switch updates only for a host or co-host.
            Activity activity = HCActivityManager.getInstance().getCurrentActivity();
            if (mConfSettingView != null && activity instanceof ConfSettingActivity) {
                String renameToast = Utils.getResContext().getString(isAllow ? R.string.hwmconf_allow_participant_rename
                        : R.string.hwmconf_not_allow_participant_rename);
                mConfSettingView.showToast(renameToast, 2000, Gravity.CENTER);
            }
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
            // A null record info is logged and ignored.
            if (localRecordInfo == null) {
                HCLog.e(TAG,"onConfLocalRecordChanged, localRecordInfo is null.");
                return;
            }
            HCLog.i(TAG, "onConfLocalRecordChanged, clientRecMode = " + localRecordInfo.getClientRecMode());
            // The pushed record info is only logged; setClientRecMode gets no argument from here.
            if (isHostOrCoHost() && mConfSettingView != null) {
                mConfSettingView.setClientRecMode();
            }
        }

        @Override
        public void onIsAllowOpenCameraChanged(boolean isAllowAttendeeOpenCamera) {
            HCLog.i(TAG, "onIsAllowOpenCameraChanged, isAllow = " + isAllowAttendeeOpenCamera);
            if (isHostOrCoHost() && mConfSettingView != null) {
                mConfSettingView.setAllowOpenCameraSwitchChecked(isAllowAttendeeOpenCamera);
            }
        }
    };

    // join point used by the UI click hook around onClickTextMenu
    static {
        Factory factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickTextMenu",
                        "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter", "int:java.lang.String",
                        "id:rightText", "", "void"), 378);
    }

    /**
     * Registers the state callback at once, so every instance must reach onDestroy to be removed
     * from the SDK.
     */
    public ConfSettingPresenter(ConfSettingView view) {
        super(view);
        mConfSettingView = view;
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, "start onResume");
        // Closes the screen when neither a private call nor a conference is active, so settings
        // don't stay open after both end.
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall() && !NativeSDK.getConfMgrApi().isInConf()) {
            mConfSettingView.finishUi();
        }
        // Base resume runs even when the UI has just been asked to finish.
        super.onResume();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // After this, callbacks still in flight see a null view and skip their UI work.
        super.onDestroy();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        mConfSettingView = null;
        EventBus.getDefault().unregister(this);
    }

    public void onBackPressed() {
        // Leaving is delegated to the view; nothing happens after onDestroy.
        if (mConfSettingView != null) {
            mConfSettingView.leaveConfSettingActivity();
        }
    }

    /**
     * Builds the screen's initial state from the current SDK conference state through initViews.
     */
    public void initDataWithIntent(Intent intent) {
        initViews();
    }

    private void initViews() {
        // Without a view there is nothing to fill, so it logs and returns.
        if (mConfSettingView == null) {
            HCLog.e(TAG, "mConfSettingView == null");
            return;
        }

        // Computed once and reused for both the log line and the area visibility.
        boolean isShowWaitingRoom = isShowWaitingRoom();
        HCLog.i(TAG, "initDataWithIntent, isHost = " + isShowWaitingRoom
                + ", IsOpenWaitingRoom = " + NativeSDK.getConfStateApi().getConfIsOpenWaitingRoom());
        boolean isShowJoinConferenceMenu = isHostOrCoHost();
        // The joining-scope and chat areas need a host or co-host; the waiting room also needs
        // meeting support.
        mConfSettingView.setAllowJoinConfAreaVisibility(isShowJoinConferenceMenu ? View.VISIBLE : View.GONE);
        mConfSettingView.setEnableWaitingRoomAreaVisibility(isShowWaitingRoom ? View.VISIBLE : View.GONE);
        // The switch state is set even when its area is hidden.
        mConfSettingView.setEnableWaitingRoomSwitchChecked(NativeSDK.getConfStateApi().getConfIsOpenWaitingRoom());

        ConfAllowJoinUserType allowJoinUserType = NativeSDK.getConfStateApi().getConfAllowJoinUserType();
        HCLog.i(TAG, "initDataWithIntent, ConfAllowJoinUserType = "
                + (allowJoinUserType != null ? allowJoinUserType.name() : ""));
        // Sets the cached scope and the joining-scope menu text from the SDK value.
        handleSelectAllowJoinUserType(allowJoinUserType);

        boolean isShowAllowChatMenu = isHostOrCoHost();
        HCLog.i(TAG, "initDataWithIntent, isShowAllowChat = " + isShowAllowChatMenu);
        mConfSettingView.setAllowChatAreaVisibility(isShowAllowChatMenu ? View.VISIBLE : View.GONE);
        // The allow-chat switch is the inverse of the forbidden-chat flag.
        mConfSettingView.setAllowChatSwitchChecked(!NativeSDK.getConfStateApi().getConfIsForbiddenChat());
    }

    /**
     * True only when the user is host or co-host and the meeting supports a waiting room; each
     * call logs the result.
     */
    private boolean isShowWaitingRoom() {
        boolean isHost = isHostOrCoHost();
        boolean isSupport = NativeSDK.getConfStateApi().getConfSupportWaitingRoom();

        HCLog.i(TAG, " isShowWaitingRoom : " + (isHost && isSupport));
        return isHost && isSupport;
    }

    /**
     * Asks the SDK for the role each time rather than caching it, so it reflects role changes at
     * once.
     */
    private boolean isHostOrCoHost() {
        boolean isHostOrCoHost = (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST
                || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST);
        HCLog.i(TAG, " isHostOrCoHost : " + isHostOrCoHost);
        return isHostOrCoHost;
    }

    /**
     * Only notifies the view, and is skipped once the view is gone.
     */
    private void handleSelfRoleChanged(ConfRole newRole) {
        if (null != mConfSettingView) {
            HCLog.i(TAG, " handleSelfRoleChanged confRole: " + newRole);
            mConfSettingView.setSelfRoleChanged();
        }
    }

    /**
     * Dispatches a switch change by view id to its handler.
     */
    @Override
    public void onSwitchCheckedChanged(ConfSettingSwitch menuSwitch, boolean isChecked) {
        // Changes made while no press is in progress, such as setChecked calls from SDK callbacks
        // or from handlers setting a switch back, stop here and so don't reach the SDK again.
        if (!menuSwitch.isPressed()) {
            return;
        }

        // Ids come from the hwmmobileconfui resources, while the strings use the R imported from
        // the permission module.
        int switchId = menuSwitch.getId();
        if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_whistle_detection) {
            handleHowlDitect(menuSwitch, isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_beauty) {
            handleOpenOrCloseBeauty(menuSwitch, isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_video_mirror) {
            handleVideoMirrorSwitch(menuSwitch, isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_hide_self) {
            handleOpenOrClosePip(isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_lock_meeting) {
            handleLockConf(menuSwitch, isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_allow_unmute) {
            handleAllowAttendeeUnMute(menuSwitch, isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_allow_open_camera) {
            handleAllowOpenCamera(menuSwitch, isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_allow_sharing) {
            // Inverted: checking allow-sharing asks for an unlocked share, so handleLockShare gets
            // lock = false.
            handleLockShare(menuSwitch, !isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_enable_waiting_room) {
            handleOpenWaitingRoom(menuSwitch, isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_allow_chat) {
            // Inverted: checking allow-chat means mute = false for handleMuteChat.
            handleMuteChat(menuSwitch, !isChecked);
        } else if (switchId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_allow_rename) {
            handleAllowRename(menuSwitch, isChecked);
        } else {
            // Any other id is treated as a custom menu: the external listener, if one is
            // registered with ConfUI, gets the switch and a ConfInfo built from current meeting
            // info.
            HCLog.i(TAG, "switch menu id: " + switchId);
            // Meeting info is read on each custom click, so the listener sees current details.
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener listener = ConfUI.getOnMenuItemClickListener();
            if (null != listener) {
                listener.onCustomMenuItemClick(menuSwitch, confInfo);
            }
        }
    }

    /**
     * 跳转到其他Activity
     *
     * @param menuId 菜单Id
     */
    @Override
    public void goRouteOtherActivity(int menuId, String routeUrl) {
        // Each known menu id routes through a null-checked view call; other ids are only logged.
        if (menuId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_feedback_btn) {
            goRouteFeedBackActivity(routeUrl);
        } else if (menuId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_network_detect) {
            goRouteNetworkDetectionActivity(routeUrl);
        } else if (menuId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_camera_direction) {
            goRouteCameraDirectionActivity(routeUrl);
        } else {
            HCLog.i(TAG, "route menu id: " + menuId);
        }
    }

    /**
     * Builds the three record options in a fixed order, each tagged with the record type that
     * handleRecordPermissionItemClicked matches on.
     */
    private List<PopWindowItem> getAllowRecordItemList() {
        PopWindowItem allowOnlyChairAllowRecord = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(
                R.string.hwmconf_record_onlyone));
        allowOnlyChairAllowRecord.setPopWindowItemType(
                Constants.PERMIT_RECORD_TYPE.PERMIT_ONLY_SELF.getRecordType());

        PopWindowItem allowAllAttendeeAllowRecord = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(
                R.string.hwmconf_record_everyone));
        allowAllAttendeeAllowRecord.setPopWindowItemType(
                Constants.PERMIT_RECORD_TYPE.PERMIT_EVERYONE_USER.getRecordType());

        PopWindowItem allowPartAttendeeAllowRecord = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(
                R.string.hwmconf_record_partuser));
        allowPartAttendeeAllowRecord.setPopWindowItemType(
                Constants.PERMIT_RECORD_TYPE.PERMIT_PART_USER.getRecordType());

        List<PopWindowItem> itemList = new ArrayList<>();
        itemList.add(allowOnlyChairAllowRecord);
        itemList.add(allowAllAttendeeAllowRecord);
        itemList.add(allowPartAttendeeAllowRecord);
        return itemList;
    }

    @Override
    public void switchRecordPermissionChange(TextView selectView, int maxWidth, Context context) {
        List<PopWindowItem> itemList = getAllowRecordItemList();
        if (itemList.size() == 0) {
            return;
        }

        if (mConfSettingView != null) {
            mConfSettingView.showBottomSheet(itemList,
                    Utils.getResContext().getString(R.string.hwmconf_allow_record),
                    new ConfSettingPresenter$2(this, selectView, maxWidth, context));
        }
    }

    /**
     * Maps the picked record type to a ClientRecordMode and its texts, then asks the SDK. Anything
     * but PERMIT_EVERYONE_USER or PERMIT_PART_USER keeps the only-chair defaults; for example
     * PERMIT_PART_USER gives ALLOW_PART_ATTENDEE with the part-user label and result toast.
     */
    final void handleRecordPermissionItemClicked(PopWindowItem popWindowItem, TextView selectView, int maxWidth,
                                           Context context) {
        HCLog.i(TAG, " onItemClicked type: " + popWindowItem.getPopWindowItemType());
        ClientRecordMode modelType = ClientRecordMode.ALLOW_ONLY_CHAIR;
        String sucInfo = Utils.getResContext().getString(R.string.hwmconf_record_onlyone);
        String toastInfo = Utils.getResContext().getString(R.string.hwmconf_record_onlyone_result);
        // equals is called on the item's type, so that type must not be null.
        if (popWindowItem.getPopWindowItemType().equals(
                Constants.PERMIT_RECORD_TYPE.PERMIT_EVERYONE_USER.getRecordType())) {
            modelType = ClientRecordMode.ALLOW_ALL_ATTENDEE;
            sucInfo = Utils.getResContext().getString(R.string.hwmconf_record_everyone);
            toastInfo = Utils.getResContext().getString(R.string.hwmconf_record_everyone_result);
        } else if (popWindowItem.getPopWindowItemType().equals(
                Constants.PERMIT_RECORD_TYPE.PERMIT_PART_USER.getRecordType())) {
            modelType = ClientRecordMode.ALLOW_PART_ATTENDEE;
            sucInfo = Utils.getResContext().getString(R.string.hwmconf_record_partuser);
            toastInfo = Utils.getResContext().getString(R.string.hwmconf_record_partuser_result);
        }
        // sucInfo and toastInfo are reassigned above, so they are copied to locals the anonymous
        // callback can capture.
        String selectInfo = sucInfo;
        String toastInfor = toastInfo;
        // The callback runs later and reads mConfSettingView at that time, not when the request
        // was made.
        NativeSDK.getConfCtrlApi().setLocalRecordMode(modelType, new SdkCallback<ClientRecordMode>() {
            @Override
            public void onFailed(SDKERR error) {
                // On failure only a log line is written; the label keeps the earlier selection.
                HCLog.i(TAG, "local record mode failed retCode: " + error);
            }

            @Override
            public void onSuccess(ClientRecordMode clientRecordMode) {
                HCLog.i(TAG, "local record mode success");
                // The label changes only after the SDK accepts the mode, wrapped to maxWidth by
                // TextViewUtil.
                TextViewUtil.dealMaxWidthAndTextWordWrap(selectView, selectInfo, maxWidth, context);
                if (mConfSettingView != null) {
                    mConfSettingView.showToast(toastInfor, 2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Click body run through ConfSettingPresenter$AjcClosure1; the joining-scope and chat reminder
     * menus open their sheets, and other ids do nothing.
     */
    static final void onClickTextMenuBody(ConfSettingPresenter presenter, int itemId, String rightText,
                                          JoinPoint joinPoint) {
        if (itemId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_allow_join_conf) {
            presenter.handleSettingAllowIncomingUser();
        } else if (itemId == com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_chat_message_remind) {
            presenter.handleSettingChatMessageRemind();
        }
    }

    @Override
    public void onClickTextMenu(int itemId, String rightText) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, Conversions.intObject(itemId),
                    rightText);
            UiHook aspectOf = UiHook.aspectOf();
            // Order must match the state indices ConfSettingPresenter$AjcClosure1.run reads.
            Object[] args = new Object[]{this, Conversions.intObject(itemId), rightText, joinPoint};
            aspectOf.aroundJoinClickPoint((new ConfSettingPresenter$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClickWaitingRoomHelp() {
        // The help text depends on whether the meeting is a webinar.
        if (null != mConfSettingView) {
            String enableNotice;
            if (NativeSDK.getConfStateApi().getMeetingInfo().getIsWebinar()) {
                enableNotice = Utils.getResContext().getString(R.string.hwmconf_enable_waiting_room_help_in_web);
            } else {
                enableNotice = Utils.getResContext().getString(R.string.hwmconf_enable_waiting_room_help);
            }
            mConfSettingView.confirmAlertDialog(enableNotice,
                    Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                    Gravity.START,
                    (dialog, button, resultType) -> {
                dialog.dismiss();
                // This UT click fires only when the dialog is dismissed through its button.
                Foundation.getUTHandle().addUTUiUserClick("ConfSetting", "waiting_room_help_confirm", null);
            });
        }
        // Recorded on every call, even when no dialog could be shown.
        Foundation.getUTHandle().addUTUiUserClick("ConfSetting", "waiting_room_help", null);
    }

    /**
     * Returns three items whose ids getSelectedAllowJoinUserType maps, in order, to anyone,
     * company users and invited users.
     */
    protected List<PopWindowItem> getAllowJoinUserTypeItemList() {
        PopWindowItem allowOnlyChairAllowRecord = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(
                R.string.hwmconf_everyone));
        allowOnlyChairAllowRecord.setId(com.huawei.hwmmobileconfui.R.id.hwmconf_createconf_all_users);

        PopWindowItem allowAllAttendeeAllowRecord = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(
                R.string.hwmconf_enterprise_user));
        allowAllAttendeeAllowRecord.setId(com.huawei.hwmmobileconfui.R.id.hwmconf_createconf_enterprise_users);

        PopWindowItem allowPartAttendeeAllowRecord = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(
                R.string.hwmconf_invited_user));
        allowPartAttendeeAllowRecord.setId(com.huawei.hwmmobileconfui.R.id.hwmconf_createconf_invited_users);

        List<PopWindowItem> itemList = new ArrayList<>();
        itemList.add(allowOnlyChairAllowRecord);
        itemList.add(allowAllAttendeeAllowRecord);
        itemList.add(allowPartAttendeeAllowRecord);
        return itemList;
    }

    /**
     * Howling detection: the device API answers at once. On success the setting is saved through
     * the private config API, whose result is only logged, and a toast names the new state; on
     * failure the switch is set back, and the isPressed guard keeps that from counting as a new
     * user change.
     */
    private void handleHowlDitect(ConfSettingSwitch menuSwitch, boolean isHowlAutoMute) {
        HCLog.i(TAG, "isHowlAutoMute: " + isHowlAutoMute);
        SDKERR retCode = NativeSDK.getDeviceMgrApi().enableHowlingDetection(isHowlAutoMute);
        if (retCode == SDKERR.SDKERR_SUCCESS) {
            // subscribe handles both result and error, so a failed save is logged rather than
            // thrown.
            HWMBizSdk.getPrivateConfigApi()
                    .setHowlAutoMute(isHowlAutoMute)
                    .subscribe(result -> HCLog.i(TAG, "handleHowlDitect result: " + result), throwable -> HCLog.e(TAG, throwable.toString()));
            if (mConfSettingView != null) {
                mConfSettingView.showToast(Utils.getResContext().getString(
                        isHowlAutoMute ? com.huawei.hwmmobileconfui.R.string.hwmconf_on_open_ditect
                                : com.huawei.hwmmobileconfui.R.string.hwmconf_on_close_ditect),
                        2000, Gravity.CENTER);
            }
        } else {
            menuSwitch.setChecked(!isHowlAutoMute);
        }
    }

    /**
     * Same pattern as howling detection without a toast: save on device success, set the switch
     * back on failure.
     */
    private void handleOpenOrCloseBeauty(ConfSettingSwitch menuSwitch, boolean isOpenBeauty) {
        HCLog.i(TAG, "isOpenBeauty: " + isOpenBeauty);
        SDKERR retCode = NativeSDK.getDeviceMgrApi().enableBeauty(isOpenBeauty);
        if (retCode == SDKERR.SDKERR_SUCCESS) {
            HWMBizSdk.getPrivateConfigApi()
                    .setOpenBeauty(isOpenBeauty)
                    .subscribe(result -> HCLog.i(TAG, "setOpenBeauty result: " + result), throwable -> HCLog.e(TAG, throwable.toString()));
        } else {
            menuSwitch.setChecked(!isOpenBeauty);
        }
    }

    private void handleVideoMirrorSwitch(ConfSettingSwitch menuSwitch, boolean isOpenVideoMirror) {
        HCLog.i(TAG, "isEnableMirror: " + isOpenVideoMirror);
        // VideoMirrorUtil answers at once; only on success is the choice saved under
        // ENABLE_OR_DISABLE_MIRROR.
        SDKERR retCode = VideoMirrorUtil.controlCameraMirrorType(isOpenVideoMirror);
        if (retCode == SDKERR.SDKERR_SUCCESS) {
            // Stored in the same mjet_preferences file the chat reminder choice uses.
            PreferenceUtils.save("mjet_preferences",
                    "ENABLE_OR_DISABLE_MIRROR", isOpenVideoMirror, Utils.getApp());
        } else {
            menuSwitch.setChecked(!isOpenVideoMirror);
        }
    }

    /**
     * Opens the joining-scope sheet with ConfSettingPresenter$4 as callback; the UT click is
     * recorded even when the sheet is not shown.
     */
    private void handleSettingAllowIncomingUser() {
        List<PopWindowItem> itemList = getAllowJoinUserTypeItemList();
        if (itemList != null && itemList.size() != 0) {
            if (mConfSettingView != null) {
                mConfSettingView.showBottomSheet(itemList,
                        Utils.getResContext().getString(R.string.hwmconf_allow_incoming_call),
                        new ConfSettingPresenter$4(this));
            }
        }
        Foundation.getUTHandle().addUTUiUserClick("ConfSetting", "participants_allowed", null);
    }

    /**
     * Opens the chat reminder sheet with ConfSettingPresenter$5; no UT click is recorded here.
     */
    private void handleSettingChatMessageRemind() {
        List<PopWindowItem> itemList = getSettingChatMessageItemList();
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        if (mConfSettingView != null) {
            mConfSettingView.showBottomSheet(itemList,
                    Utils.getResContext().getString(R.string.hwmconf_message_notify_mode),
                    new ConfSettingPresenter$5(this));
        }
    }

    /**
     * Matches the int against each type's id, e.g. BULLET_SCREEN's id gives BULLET_SCREEN; any
     * value matching no id, including NOT_REMIND's, gives NOT_REMIND.
     */
    protected ChatMessageRemindType getSelectMessageRemindType(int i) {
        ChatMessageRemindType selectType;
        if (i == ChatMessageRemindType.BULLET_SCREEN.getId()) {
            selectType = ChatMessageRemindType.BULLET_SCREEN;
        } else if (i == ChatMessageRemindType.CHAT_BUBBLE.getId()) {
            selectType = ChatMessageRemindType.CHAT_BUBBLE;
        } else {
            selectType = ChatMessageRemindType.NOT_REMIND;
        }

        return selectType;
    }

    /**
     * Item order is bullet screen, chat bubble, not remind; each label is the same string
     * setTextMenuRightText shows for that type, so the menu text matches the pick.
     */
    protected List<PopWindowItem> getSettingChatMessageItemList() {
        PopWindowItem itemBulletScreen = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(
                R.string.hwmconf_bubble_message_mode));
        itemBulletScreen.setId(com.huawei.hwmmobileconfui.R.id.hwmconf_chat_bullet_screen);

        PopWindowItem itemChatBubble = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(
                R.string.hwmconf_bullet_message_mode));
        itemChatBubble.setId(com.huawei.hwmmobileconfui.R.id.hwmconf_chat_bubble);

        PopWindowItem itemNotRemind = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(
                R.string.hwmconf_silence_message_mode));
        itemNotRemind.setId(com.huawei.hwmmobileconfui.R.id.hwmconf_not_remind);

        List<PopWindowItem> itemList = new ArrayList<>();
        itemList.add(itemBulletScreen);
        itemList.add(itemChatBubble);
        itemList.add(itemNotRemind);
        return itemList;
    }

    final void setTextMenuRightText(ChatMessageRemindType selectedType) {
        if (mConfSettingView != null) {
            // Any type other than BULLET_SCREEN and CHAT_BUBBLE, null included, shows the silence
            // label.
            if (selectedType == ChatMessageRemindType.BULLET_SCREEN) {
                mConfSettingView.setTextMenuRightText(com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_chat_message_remind,
                        Utils.getResContext().getString(R.string.hwmconf_bubble_message_mode));
            } else if (selectedType == ChatMessageRemindType.CHAT_BUBBLE) {
                mConfSettingView.setTextMenuRightText(com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_chat_message_remind,
                        Utils.getResContext().getString(R.string.hwmconf_bullet_message_mode));
            } else {
                mConfSettingView.setTextMenuRightText(com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_chat_message_remind,
                        Utils.getResContext().getString(R.string.hwmconf_silence_message_mode));
            }
        }
    }

    /**
     * Writes the cached scope even when the view is gone, so later fallbacks and toasts use it;
     * the menu text is refreshed only while a view exists.
     */
    private void handleSelectAllowJoinUserType(ConfAllowJoinUserType userType) {
        HCLog.i(TAG, " handleSelectAllowJoinUserType userType: " + userType);
        mConfAllowJoinUserType = userType;
        if (mConfSettingView != null) {
            // Built anew on each call; maps each of the three scopes to its label string id.
            Map<ConfAllowJoinUserType, Integer> userTypeMap = new HashMap<>();
            userTypeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE, R.string.hwmconf_everyone);
            userTypeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER,
                    R.string.hwmconf_enterprise_user);
            userTypeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER,
                    R.string.hwmconf_invited_user);
            mConfSettingView.setTextMenuRightText(com.huawei.hwmmobileconfui.R.id.hwmconf_confsetting_allow_join_conf,
                    Utils.getResContext().getString(userTypeMap.get(mConfAllowJoinUserType)));
        }
    }

    /**
     * Toasts the cached scope; any other value shows nothing.
     */
    private void showAllowJoinUserTypeToast() {
        if (mConfAllowJoinUserType == ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE) {
            mConfSettingView.showToast((String) Utils.getResContext().getText(R.string
                            .hwmconf_waiting_room_allow_everyone), 2000,
                    Gravity.CENTER);
        } else if (mConfAllowJoinUserType == ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER) {
            mConfSettingView.showToast((String) Utils.getResContext().getText(R.string
                            .hwmconf_waiting_room_allow_corporate_user), 2000,
                    Gravity.CENTER);
        } else if (mConfAllowJoinUserType == ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER) {
            mConfSettingView.showToast((String) Utils.getResContext().getText(R.string
                            .hwmconf_waiting_room_allow_invited_user), 2000,
                    Gravity.CENTER);
        }
    }

    /**
     * Example: the enterprise users id gives CONF_ALLOW_JOIN_IN_COMPANY_USER; an unknown id
     * returns the cached scope unchanged.
     */
    protected ConfAllowJoinUserType getSelectedAllowJoinUserType(int menuItemId) {
        ConfAllowJoinUserType selectedItem = mConfAllowJoinUserType;
        if (menuItemId == com.huawei.hwmmobileconfui.R.id.hwmconf_createconf_all_users) {
            selectedItem = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;
        } else if (menuItemId == com.huawei.hwmmobileconfui.R.id.hwmconf_createconf_enterprise_users) {
            selectedItem = ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER;
        } else if (menuItemId == com.huawei.hwmmobileconfui.R.id.hwmconf_createconf_invited_users) {
            selectedItem = ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER;
        }
        return selectedItem;
    }

    /**
     * Sends the rename permission; success is only logged and leaves the switch as the user set
     * it. Failure sets it back and toasts, with a separate message for a timeout.
     */
    private void handleAllowRename(ConfSettingSwitch menuSwitch, boolean isChecked) {
        HCLog.i(TAG, "handleAllowRename isChecked = " + isChecked);
        NativeSDK.getConfCtrlApi().allowAttendeeRename(isChecked, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, "allowAttendeeRename Failed, retCode = " + error);
                // Set back before the toast, even when the view is gone.
                menuSwitch.setChecked(!isChecked);
                String hintMessage;
                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    hintMessage = Utils.getResContext().getString(R.string.hwmconf_set_allow_rename_time_out);
                } else {
                    hintMessage = Utils.getResContext().getString(R.string.hwmconf_set_allow_rename_fail);
                }
                if (mConfSettingView != null) {
                    mConfSettingView.showToast(hintMessage, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Boolean isAllowed) {
                HCLog.i(TAG, "allowAttendeeRename Success");
            }
        });
    }

    /**
     * isChecked here is the mute flag, the inverse of the allow-chat switch. Worked example:
     * turning allow-chat on passes false; success sets the switch to true, failure to false, its
     * previous state.
     */
    private void handleMuteChat(ConfSettingSwitch menuSwitch, boolean isChecked) {
        HCLog.i(TAG, "handleMuteChat isMute = " + isChecked);
        PrivateNativeSDK.getPrivateConfCtrlApi().muteChat(isChecked, new SdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isMuted) {
                HCLog.i(TAG, "handleMuteChat Success.");
                menuSwitch.setChecked(!isChecked);
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, "handleMuteChat Failed, retCode = " + error);
                menuSwitch.setChecked(isChecked);
                // Only a timeout gives a message; other errors leave it empty, so no toast
                // appears.
                String hintMessage = "";
                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    hintMessage = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_menu_allow_chat));
                }
                if (mConfSettingView != null && !TextUtils.isEmpty(hintMessage)) {
                    mConfSettingView.showToast(hintMessage, 2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * 开启等候室
     *
     * @param isOpen false：关闭等候室，true：开启等候室
     */
    private void handleOpenWaitingRoom(ConfSettingSwitch menuSwitch, boolean isOpen) {
        // Failure sets the switch back and shows the factory's message, or an enable- or
        // disable-specific one on timeout or when the factory gives none; success confirms the
        // switch and toasts only when opening.
        HCLog.i(TAG, "handleOpenWaitingRoom isOpen = " + isOpen);
        NativeSDK.getConfCtrlApi().openWaitingRoom(isOpen, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, "handleOpenWaitingRoom Failed, retCode = " + error);
                menuSwitch.setChecked(!isOpen);
                String hintMessage = ErrorMessageFactory.create(error);
                // For example a timeout with isOpen true shows the fail-to-enable text even if the
                // factory had a message.
                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(hintMessage)) {
                    hintMessage = Utils.getResContext().getString(isOpen
                            ? com.huawei.hwmmobileconfui.R.string.hwmconf_waiting_room_fail_to_enable_waiting_room
                            : com.huawei.hwmmobileconfui.R.string.hwmconf_waiting_room_fail_to_disable_waiting_room);
                }
                if (mConfSettingView != null) {
                    mConfSettingView.showToast(hintMessage, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Boolean success) {
                HCLog.i(TAG, "handleOpenWaitingRoom Success.");
                // Sets the switch to the requested state; the isPressed guard stops this from
                // calling back into the handler.
                menuSwitch.setChecked(isOpen);
                if (isOpen && mConfSettingView != null) {
                    mConfSettingView.showToast((String) Utils.getResContext().getText(R.string
                                    .hwmconf_enable_waiting_room_toast), 2000,
                            Gravity.CENTER);
                }
            }
        });
        // The UT click with status 1 or 0 is sent right away, before the SDK answers.
        // JSONObject.put declares JSONException, which is caught and logged here.
        try {
            Foundation.getUTHandle().addUTUiUserClick("ConfSetting", "waiting_room",
                    new JSONObject().put("waiting_room_status", isOpen ? 1 : 0));
        } catch (JSONException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * Sends the new scope. On success the cached field and menu text are set from the requested
     * value, not the callback's; on failure only a toast appears and the menu keeps the old scope.
     */
    final void setAllowJoinUserType(final ConfAllowJoinUserType allowJoinUserType) {
        NativeSDK.getConfCtrlApi().updateAllowJoinUserType(allowJoinUserType, new SdkCallback<ConfAllowJoinUserType>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, "setAllowJoinUserType Failed, retCode = " + error);
                String hintMessage = ErrorMessageFactory.create(error);
                // A timeout or an empty factory message both fall back to the generic modify-scope
                // text.
                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(hintMessage)) {
                    hintMessage = Utils.getResContext().getString(R.string
                            .hwmconf_waiting_room_fail_to_modify_scope_of_user);
                }
                if (mConfSettingView != null) {
                    mConfSettingView.showToast(hintMessage, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(ConfAllowJoinUserType allowUserType) {
                HCLog.i(TAG, "setAllowJoinUserType Success.");
                handleSelectAllowJoinUserType(allowJoinUserType);
            }
        });
    }

    /**
     * Only stores the choice in ConfUIConfig; there is no SDK call, so nothing can fail or be set
     * back.
     */
    private void handleOpenOrClosePip(boolean isOpenPip) {
        HCLog.i(TAG, "isOpenPip: " + isOpenPip);
        ConfUIConfig.getInstance().setOpenPip(isOpenPip);
    }

    /**
     * Locks or unlocks the meeting by isChecked. On failure the switch is set back only while the
     * view exists, and the toast depends on the error: a timeout gives a retry message naming lock
     * or unlock, CMS_CONF_EXCEPTION a frequent-operations message, anything else a lock or unlock
     * failure.
     */
    private void handleLockConf(ConfSettingSwitch menuSwitch, boolean isChecked) {
        NativeSDK.getConfCtrlApi().lockConf(isChecked, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, "lockConf failed");
                String content;
                if (mConfSettingView != null) {
                    // 锁会议成功才会显示，失败需要还原SwitchButton的图片
                    menuSwitch.setChecked(!isChecked);
                    if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        content = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                isChecked ? Utils.getResContext().getString(R.string.hwmconf_lock)
                                        : Utils.getResContext().getString(R.string.hwmconf_unlock));
                        mConfSettingView.showToast(content, 2000, Gravity.CENTER);
                    } else if (error == SDKERR.CMS_CONF_EXCEPTION) {
                        content = Utils.getResContext().getString(R.string.hwmconf_conf_frequent_operations);
                        mConfSettingView.showToast(content, 2000, Gravity.CENTER);
                    } else {
                        mConfSettingView.showToast(isChecked ? Utils.getResContext().getString(R.string.hwmconf_lock_failed)
                                        : Utils.getResContext().getString(R.string.hwmconf_unlock_failed),
                                2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onSuccess(Void isLocked) {
                HCLog.i(TAG, "lockConf success");
                // The global lock flag is stored before the view check, so it is kept even after
                // onDestroy.
                ConfUIConfig.getInstance().setConfLocked(isChecked);
                if (mConfSettingView == null) {
                    return;
                }
                mConfSettingView.showToast(isChecked ? Utils.getResContext().getString(R.string.hwmconf_lock_success)
                                : Utils.getResContext().getString(R.string.hwmconf_unlock_success),
                        2000, Gravity.CENTER);
            }
        });
    }

    /**
     * Failure quietly sets the switch back; success changes nothing, leaving the user's choice
     * shown.
     */
    private void handleAllowAttendeeUnMute(ConfSettingSwitch menuSwitch, boolean isAllow) {
        SdkCallback<Boolean> sdkCallback = new SdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFailed(SDKERR error) {
                menuSwitch.setChecked(!isAllow);
            }
        };
        NativeSDK.getConfCtrlApi().allowAttendeeUnMute(isAllow, sdkCallback);
    }

    private void handleAllowOpenCamera(ConfSettingSwitch menuSwitch, boolean isAllow) {
        NativeSDK.getConfCtrlApi().allowAttendeeOpenCamera(isAllow, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void avoid) {
                HCLog.i(TAG, "allowAttendeeOpenCamera onSuccess ");
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, "allowAttendeeOpenCamera onFailed " + error);
                if (menuSwitch != null) {
                    menuSwitch.setChecked(!isAllow);
                }
            }
        });

        // The UT click is recorded for the request, not the outcome, with status 1 or 0.
        try {
            Foundation.getUTHandle().addUTUiUserClick("ConfSetting", "allow_open_camera",
                    new JSONObject().put("status", isAllow ? 1 : 0));
        } catch (JSONException e) {
            HCLog.e(TAG, "[handleAllowOpenCamera]: " + e.toString());
        }
    }

    /**
     * isChecked here means lock sharing. When locking while someone else shares and this device is
     * not screen sharing, a dialog asks first: cancel sets allow-sharing back to checked, confirm
     * locks. Otherwise it locks or unlocks at once.
     */
    private void handleLockShare(ConfSettingSwitch menuSwitch, boolean isChecked) {
        // Returns with the switch as the user left it when the view is gone.
        if (mConfSettingView == null) {
            HCLog.i(TAG, "handleLockShare mConfSettingView is null");
            return;
        }
        if (isChecked && ConfShareUtil.isOtherSharing()
                && !ScreenShareManager.getInstance().isScreenSharing()) {
            String title = Utils.getResContext().getString(R.string.hwmconf_unallow_share_dialog_tips);
            String negative = Utils.getResContext().getString(R.string.hwmconf_cancel_text);
            String positive = Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str);
            mConfSettingView.showBaseDialog(title, negative, (dialog, button, resultType) -> {
                menuSwitch.setChecked(true);
                dialog.dismiss();
            }, positive, (dialog, button, resultType) -> {
                dialog.dismiss();
                // Only confirmation sends the lock request; each dialog button dismisses the
                // dialog first.
                doLockShare(menuSwitch, isChecked);
            });
        } else {
            doLockShare(menuSwitch, isChecked);
        }
    }

    /**
     * Failure sets the switch to isChecked, which undoes the change since the switch is inverted:
     * unchecking allow-sharing sends lock = true, and a failure checks it again. Success stores
     * the lock in ConfUIConfig.
     */
    private void doLockShare(ConfSettingSwitch menuSwitch, boolean isChecked) {
        NativeSDK.getConfCtrlApi().lockShare(isChecked, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, "lockShare failed");
                // The switch is restored before the view null check, so it happens even after
                // onDestroy.
                menuSwitch.setChecked(isChecked);
                String tips;
                if (mConfSettingView == null) {
                    HCLog.w(TAG, "mConfSettingView is null");
                    return;
                }
                // Timeout and other errors each get lock- or unlock-specific tips.
                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    if (isChecked) {
                        tips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_timeout_tips);
                    } else {
                        tips = Utils.getResContext().getString(R.string.hwmconf_allow_share_timeout_tips);
                    }
                    mConfSettingView.showToast(tips, 1, Gravity.CENTER);
                } else {
                    if (isChecked) {
                        tips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_fail_tips);
                    } else {
                        tips = Utils.getResContext().getString(R.string.hwmconf_allow_share_fail_tips);
                    }
                    mConfSettingView.showToast(tips, 1, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Boolean aVoid) {
                HCLog.i(TAG, "lockShare success");
                // Success leaves the switch as the user set it and only stores the lock flag.
                ConfUIConfig.getInstance().setShareLocked(isChecked);
            }
        });
    }

    /**
     * Forwards to the view, and is skipped once onDestroy has cleared it.
     */
    private void goRouteFeedBackActivity(String routeUrl) {
        if (mConfSettingView != null) {
            mConfSettingView.goRouteFeedBackActivity(routeUrl);
        }
    }

    private void goRouteNetworkDetectionActivity(String routeUrl) {
        if (mConfSettingView != null) {
            mConfSettingView.goRouteNetworkDetectionActivity(routeUrl);
        }
    }

    private void goRouteCameraDirectionActivity(String routeUrl) {
        if (mConfSettingView != null) {
            mConfSettingView.goRouteCameraDirectionActivity(routeUrl);
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any throwable is thrown as is; the RuntimeException
        // return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
