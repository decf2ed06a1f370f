/*
 * Presenter for the in-meeting screen. It turns clicks from the toolbar, incoming-call dialog, QoS
 * panel and bottom tips into calls on the native conference and call SDKs and on the area helpers
 * held by an InMeetingHelper. The constructor registers listeners on those helpers. onDestroy
 * removes them, destroys most of them and drops the helper, so no helper-backed method may run
 * after it. initDataWithIntent must be called once the view exists: it reads flags from the
 * intent, picks a call or conference start-up path from the intent action, and only then registers
 * on the default EventBus so the @Subscribe handlers start firing. In landscape, the
 * simultaneous-interpretation menu is a popup that an SDK state callback refreshes and an
 * orientation listener closes.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.ConfShareState;
import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmbiz.eventbus.JoinVmrState;
import com.huawei.hwmbiz.eventbus.ReconnectDataConfState;
import com.huawei.hwmbiz.login.model.PrivacyType;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogStyle;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupLayout;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.share.model.QRCodeShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.HomePageTabSwitchState;
import com.huawei.hwmconf.presentation.eventbus.InviteShareState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.interactor.ConfRoleStrategyFactory;
import com.huawei.hwmconf.presentation.interactor.InMeetingHelper;
import com.huawei.hwmconf.presentation.interactor.ParticipantAddHelper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.NetworkDetectionActivity;
import com.huawei.hwmconf.presentation.view.component.BottomChatTips;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.ConfIncoming;
import com.huawei.hwmconf.presentation.view.component.ConfQos;
import com.huawei.hwmconf.presentation.view.component.ConfToolbarListener;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PageCutCacheUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.IncludeOriginalVoiceType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.jni.IHwmConfState;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the callback for the QoS panel, the toolbar, the incoming-call dialog, the
 * bottom tips and the bottom chat tips. Each click therefore ends up here and is routed either to
 * a helper from mInMeetingHelper or straight to NativeSDK, usually choosing between call and
 * conference by asking PrivateNativeSDK whether a point-to-point call is active.
 */
public class InMeetingPresenter extends InMeetingBasePresenter implements
    ConfQos.Listener, ConfToolbarListener,
    ConfIncoming.Listener, BottomTips.Listener, BottomChatTips.Listener {
    static final String TAG = InMeetingPresenter.class.getSimpleName();
    
    /**
     * Set by recordDataForShowFloatWindow once the page index and fragment type are stored in
     * ConfUIConfig, and cleared in onPause. Between two pauses, onStop and a background event can
     * both ask to record, but only the first one writes.
     */
    private boolean isReCordData = false;
    
    /**
     * Defaults to true and is reset to true in onStart. onClickChat, onClickBottomChatTips and
     * setIsNormalFinish can set it to false. onDestroy stores its negation with
     * setForegroundHideFloatView. For example, leaving for the chat page and then being destroyed
     * stores true.
     */
    private boolean isNormalFinish = true;

    /**
     * Read from the "isHiCarMode" intent extra in initDataWithIntent, then passed to the device
     * helper's setCameraMode on every onResume.
     */
    private boolean isHiCarMode = false;

    /**
     * Static, so it is shared by every presenter instance. onClickInvite sets it while a call is
     * being turned into a conference, and later invites are ignored while it is true. It is
     * cleared through setIsDoingTransToConf or in onDestroy.
     */
    public static boolean isDoingTransToConf = false;

    /**
     * Set in the constructor and nulled in onDestroy. Most handlers check it for null so that SDK
     * callbacks arriving after teardown do not touch the UI.
     */
    InMeetingView mInMeetingView;

    /**
     * Read from the "isPush" intent extra. When it is true, onStart reports a push usage event.
     */
    private boolean isPush;

    /**
     * Kept in step with the sticky CorpTypeState event. When it is true, the invite menu item
     * shows the create-enterprise dialog instead of opening the add-attendees page.
     */
    private boolean isPersonalUser;

    /**
     * Source of the conference, call, share, device, data-conference, common, waiting-room and
     * chat helpers. It may be null from the constructor and is nulled in onDestroy, so callers
     * check it first.
     */
    private InMeetingHelper mInMeetingHelper;

    /**
     * Found only in setInterpretBottomLayout, and only when original-voice listening is enabled.
     * It stays null otherwise, which is why the interpreter callback checks it before use.
     */
    private Switch mSimulOriginVoiceSwitch;

    /**
     * The user's last choice to also hear the original voice. It is seeded from the SDK's
     * interpreter info when the landscape popup is built, and restored on the switch whenever the
     * listen channel is not the original channel.
     */
    private boolean lastIsEnableOriginVoice = false;

    /**
     * The base presenter gets the view first. After that, each helper's listener is registered, in
     * the same set that onDestroy later removes.
     */
    public InMeetingPresenter(InMeetingView inMeetingView, InMeetingHelper inMeetingHelper) {
        super(inMeetingView);
        mInMeetingView = inMeetingView;
        mInMeetingHelper = inMeetingHelper;
        // 注册回调
        if (inMeetingHelper != null) {
            // Registration happens only when a helper is supplied. The chat helper joins only when
            // TupConfig.isNeedConfChat() is true, matching the condition used for removal in
            // onDestroy.
            inMeetingHelper.getConfHelper().addListener();
            inMeetingHelper.getCallHelper().addListener();
            inMeetingHelper.getShareHelper().addListener();
            inMeetingHelper.getDeviceHelper().addListener();
            inMeetingHelper.getDataConfHelper().addListener();
            inMeetingHelper.getCommonHelper().addListener();
            inMeetingHelper.getWaitingRoomHelper().addListener();
            if (TupConfig.isNeedConfChat()) {
                inMeetingHelper.getChatHelper().addListener();
            }
        }
        //清除与会者信息
        ConfUIConfig.getInstance().setAttendeeList(null);
    }

    /**
     * Entry point for a "more" menu click. A null attendee ends the dispatch. Call control runs
     * first, then conference control, and the first handler that returns true consumes the item.
     * Anything left over goes to the custom menu listener set on ConfUI.
     */
    private void handleConfOrCallControl(PopWindowItem popWindowItem, AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return;
        }
        if (handleCallControl(popWindowItem, attendeeInfo)) {
            return;
        }
        if (handleConfControl(popWindowItem, attendeeInfo)) {
            return;
        }

        // custom menu item click callback
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        OnMenuItemClickListener listener = ConfUI.getOnMenuItemClickListener();
        // Only items whose tag is an IConfMenu count as custom items. An unknown item with no such
        // tag, or with no listener set, is dropped without any message.
        if (listener == null || popWindowItem.getTag() == null
            || !(popWindowItem.getTag() instanceof IConfMenu)) {
            return;
        }
        listener.onCustomMenuItemClick((IConfMenu) popWindowItem.getTag(), confInfo);
    }

    /**
     * Handles the audio/video switch and camera-switch items. It returns true when the item id
     * matched, so the caller stops, and false otherwise, including when the helper is null.
     */
    private boolean handleCallControl(PopWindowItem popWindowItem, AttendeeInfo attendeeInfo) {
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " handleCallControl mInMeetingHelper is null ");
            return false;
        }
        if (popWindowItem.getId() == R.id.hwmconf_more_menu_audio_to_video) {
            mInMeetingHelper.getCallHelper().switchToVideo();
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_more_menu_video_to_audio) {
            mInMeetingHelper.getCallHelper().switchToAudio();
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_more_menu_switch_camera) {
            // The usage event is recorded before the camera switch so that the click is counted
            // even if the switch fails.
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", "video_swap", null);
            mInMeetingHelper.getDeviceHelper().switchCamera();
            return true;
        }
        return false;
    }

    /**
     * Matches the item id against the conference menu entries and returns true for each one it
     * handles. Most entries route to a view page or a helper. It returns false when the view or
     * helper is missing, or when the id is not one of these entries.
     */
    private boolean handleConfControl(PopWindowItem popWindowItem, AttendeeInfo attendeeInfo) {
        if (mInMeetingView == null || mInMeetingHelper == null) {
            return false;
        }
        int userId = attendeeInfo.getUserId();
        if (popWindowItem.getId() == R.id.hwmconf_menu_rename) {
            // The item's checked state decides whether renaming is allowed, and the attendee's
            // current name pre-fills the dialog.
            handleRenameAudience(popWindowItem.isChecked(), userId, attendeeInfo.getName());
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_inmeeting_chat_btn) {
            mInMeetingView.goRouteConfMsgActivity();
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_more_menu_start_or_stop_share) {
            mInMeetingHelper.getShareHelper().onClickShare();
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_inmeeting_simul_interpret) {
            // Opening the interpretation menu clears its red dot. setInterpretTitleLayout turns
            // the dot back on when the user leaves the popup for the full language page.
            ConfUIConfig.getInstance().setShowInterpretRedDot(false);
            // Orientation is read from the resource configuration. A value that is neither
            // portrait nor landscape opens nothing, yet the item still counts as handled.
            int orientation = Utils.getResContext().getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mInMeetingView.goRouteLanguageChannelActivity();
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                initLandspaceInterpretPopupLayout();
                // 监听self interpreter change
                NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
            }
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_inmeeting_hands_up_toast) {
            // Passes the opposite of the item's checked state. A checked hands-up item sends
            // false, and an unchecked one sends true.
            mInMeetingHelper.getConfHelper().handleRaiseHandsUp(userId, !popWindowItem.isChecked());
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_inmeeting_recording_start) {
            // The same inversion applies: a checked recording item asks the helper to stop, and an
            // unchecked one asks it to start.
            mInMeetingHelper.getConfHelper().onClickStartRecord(!popWindowItem.isChecked());
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_inmeeting_invite_btn) {
            handleInviteAttendee();
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_inmeeting_virtual_bg) {
            mInMeetingView.goRouteVirtualBackgroundActivity();
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_inmeeting_conf_setting) {
            mInMeetingView.goRouteConfSettingActivity();
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_menu_share_conf_link) {
            onClickShareConfLink();
            return true;
        } else if (popWindowItem.getId() == R.id.hwmconf_more_menu_network_check) {
            // Opens network detection through the router with a cloudlink URL. The URL carries the
            // InMeeting entrance as its enum ordinal and the current conference id as query
            // parameters.
            Router.openUrl("cloudlink://hwmeeting/networkdetection?entrance="
                    + NetworkDetectionActivity.Entrance.InMeeting.ordinal()
                    + "&confId=" + NativeSDK.getConfStateApi().getMeetingInfo().getConfId());
            return true;
        }
        return false;
    }

    /**
     * When isChecked is false, renaming is refused with a centred toast. Otherwise a rename dialog
     * opens, pre-filled with the current name. The dialog's anonymous flag comes from the way the
     * user joined.
     */
    private void handleRenameAudience(boolean isChecked, final int userId, final String currentName) {
        if (mInMeetingView != null) {
            if (!isChecked) {
                mInMeetingView.showToast(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_not_allow_participant_rename),
                2000, Gravity.CENTER);
            } else {
                // Compares the stored join type with the anonymous-join action. The result picks
                // both the dialog variant and which nickname history the new name is saved to.
                final boolean isAnonymous = ConfRouter.ACTION_ANONYMOUS_JOIN_CONF
                    .equals(ConfRouter.getJoinConfType());
                // On confirm, the entered nickname is first saved to history and the dialog is
                // closed before the SDK rename is sent. A failed rename is therefore only logged,
                // and the saved history entry is not removed.
                mInMeetingView.showRenameDialog((dialog, button, index) -> {
                    EditDialog editDialog = (EditDialog) dialog;
                    String nickName = editDialog.getInput();
                    if (isAnonymous) {
                        CheckNickNameUtil.doSaveNickNameRecordAnonymous(nickName);
                    } else {
                        CheckNickNameUtil.doSaveNickNameRecord(nickName);
                    }
                    dialog.dismiss();
                    NativeSDK.getConfCtrlApi().rename(userId, nickName, new SdkCallback<Void>() {
                        @Override
                        public void onFailed(SDKERR error) {
                            HCLog.e(TAG, "participant rename failed.");
                        }

                        @Override
                        public void onSuccess(Void unused) {
                            HCLog.i(TAG, "participant rename success.");
                        }
                    });
                }, currentName, isAnonymous);
            }
        }
    }

    /**
     * A personal user is offered the create-enterprise dialog. Anyone else first has proximity
     * monitoring switched off so the screen stays on, and then goes to the add-attendees page.
     */
    private void handleInviteAttendee() {
        if (isPersonalUser && mInMeetingView != null) {
            mInMeetingView.showCreateEnterpriseDialog();
        } else if (mInMeetingView != null) {
            mInMeetingView.unRegisterProximityMonitoring();
            ParticipantAddHelper
                .goRouteAddAttendeesPage(mInMeetingView.getActivity());
        } else {
            HCLog.i(TAG, "handleConfControl run else");
        }
    }

    /**
     * Sticky, so the last CorpTypeState posted before initDataWithIntent registered this presenter
     * is delivered at registration time and isPersonalUser is correct from the start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterpriseTypeState(CorpTypeState corpTypeState) {
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + corpTypeState.getType());
        boolean isPersonalUser = corpTypeState.isPersonalUser();
        if (this.isPersonalUser != isPersonalUser) {
            this.isPersonalUser = isPersonalUser;
        }
    }

    /**
     * Forwards the SDK's conference-end notice to the conference helper. Nothing happens once
     * onDestroy has dropped the helper.
     */
    @Override
    public void handleConfEnded(SDKERR result, ConfEndInfo confEndInfo) {
        HCLog.i(TAG, " handleConfEnded result: " + result);
        if (mInMeetingHelper != null && mInMeetingHelper.getConfHelper() != null) {
            mInMeetingHelper.getConfHelper().handleConfEnded(result, confEndInfo);
        }
    }

    /**
     * Forwards the call-end record to the call helper under the same null guard.
     */
    @Override
    public void handleCallEnded(CallRecordInfo callEndInfo) {
        if (mInMeetingHelper != null && mInMeetingHelper.getCallHelper() != null) {
            mInMeetingHelper.getCallHelper().handleCallEnded(callEndInfo);
        }
    }

    /**
     * A thin wrapper. It does nothing while the view is null.
     */
    private void enableOrientationListener(boolean enable) {
        if (mInMeetingView != null) {
            mInMeetingView.enableOrientationListener(enable);
        }
    }

    /**
     * Chooses how the screen starts. The speaker button is always synced first. Call paths are
     * then tried before conference paths. If neither claims the intent, the screen is treated as
     * coming back from the float window: float windows are removed and call or conference state is
     * restored.
     */
    private void initViews(Intent intent) {
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " initViews mInMeetingHelper is null ");
            return;
        }

        initSpeakerBtn();

        if (initCallViews(intent)) {
            return;
        }
        if (initConfViews(intent)) {
            return;
        }
        // Reached when neither init method returned true, including when the intent or its action
        // is null, because both methods return false in that case.
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        // 从浮窗回来
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            // A live point-to-point call takes priority over conference data on this return path.
            mInMeetingHelper.getCallHelper().returnCallInitData(intent);
        } else  {
            mInMeetingHelper.getConfHelper().returnConfInitData(intent);
            mInMeetingHelper.getWaitingRoomHelper().returnConfInitData();
        }
    }

    private void initSpeakerBtn() {
        if (mInMeetingView != null) {
            // The button reflects the audio route the SDK reports now, not any value saved
            // earlier.
            AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
            HCLog.i(TAG, " initSpeakerBtn audioRouteType: " + audioRouteType);
            mInMeetingView.updateSpeakerBtn(audioRouteType);
        }
    }

    /**
     * Returns true when it has handled the intent. An already connected conference wins over any
     * action and restores its data. Otherwise the action picks incoming, join, return, start or
     * anonymous-join set-up.
     */
    private boolean initConfViews(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            HCLog.e(TAG, " initConfViews intent or intent.getAction() is null ");
            return false;
        }
        String action = intent.getAction();
        if (NativeSDK.getConfStateApi().getConfIsConnected()) {
            HCLog.i(TAG, " initConfViews conf is connected ");
            mInMeetingHelper.getConfHelper().returnConfInitData(intent);
            mInMeetingHelper.getWaitingRoomHelper().returnConfInitData();
            return true;
        }
        // Incoming conference invitation. Only the conference helper is prepared here, without a
        // waiting-room update.
        if (action.equals(ConfRouter.ACTION_NEW_INCOMING_CONF)){
            mInMeetingHelper.getConfHelper().incomingConfInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_JOIN_BY_VMR) || action.equals(ConfRouter.ACTION_JOIN_BY_ID)
            || action.equals(ConfRouter.ACTION_JOIN_CONF_ONE_KEY)) {
            // All three join actions share one set-up. The waiting-room count is refreshed right
            // after the join data is applied.
            mInMeetingHelper.getConfHelper().joinConfInitData(intent);
            mInMeetingHelper.getWaitingRoomHelper().updateWaitingCountView();
            return true;
        } else if (action.equals(ConfRouter.ACTION_RETURN_TO_CONF) && NativeSDK.getConfMgrApi().isInConf()) {
            mInMeetingHelper.getConfHelper().returnConfInitData(intent);
            mInMeetingHelper.getWaitingRoomHelper().returnConfInitData();
            return true;
        } else if (action.equals(ConfRouter.ACTION_START_CONF)) {
            // 加入自己建的会议
            mInMeetingHelper.getConfHelper().startConfInitData(intent);
            // For a self-started conference, the waiting-room count is refreshed only when the SDK
            // already reports being in the conference.
            if (NativeSDK.getConfMgrApi().isInConf()) {
                mInMeetingHelper.getWaitingRoomHelper().updateWaitingCountView();
            }
            return true;
        } else if (action.equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            // 匿名入会
            mInMeetingHelper.getConfHelper().anonymousJoinConfInitData(intent);
            return true;
        } else if (!NativeSDK.getConfMgrApi().isInConf()) {
            if (mInMeetingView != null) {
                mInMeetingView.justFinish();
            }
            return true;
        }
        // Reached only for an unmatched action while in a conference, which makes initViews fall
        // through to the float-window restore.
        return false;
    }

    /**
     * Call counterpart of initConfViews. A connected call restores its data no matter what the
     * action is. Otherwise incoming-call, start-call and CTD actions each get their own set-up.
     */
    private boolean initCallViews(final Intent intent) {
        if (intent == null || intent.getAction() == null) {
            HCLog.e(TAG, " initCallViews intent or intent.getAction() is null ");
            return false;
        }
        String action = intent.getAction();
        if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            mInMeetingHelper.getCallHelper().returnCallInitData(intent);
            return true;
        }
        if (action.equals(ConfRouter.ACTION_NEW_INCOMING_CALL)) {
            mInMeetingHelper.getCallHelper().incomingCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_START_CALL)) {
            mInMeetingHelper.getCallHelper().startCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_START_CTD)) {
            mInMeetingHelper.getCallHelper().startCTDCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_RETURN_TO_CONF)) {
            if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                mInMeetingHelper.getCallHelper().returnCallInitData(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the static flag, so the change is seen by every presenter instance and by
     * onClickInvite.
     */
    public void setIsDoingTransToConf(boolean isDoing) {
        isDoingTransToConf = isDoing;
    }

    /**
     * Delegates with no null check, so it must only be called before onDestroy drops the helper.
     */
    public void floatWindowReturnConf() {
        mInMeetingHelper.getConfHelper().floatWindowReturnConf();
    }

    /**
     * Passes the camera angle to the device helper. Like floatWindowReturnConf, it needs the
     * helper to still exist.
     */
    public void setCameraAngle(int angle) {
        mInMeetingHelper.getDeviceHelper().setCameraAngle(angle);
    }
    /**
     * A null intent does nothing at all: no flags are read, no views are set up and there is no
     * EventBus registration.
     */
    public void initDataWithIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        isPush = intent.getBooleanExtra("isPush", false);
        isHiCarMode = intent.getBooleanExtra("isHiCarMode", false);
        // 初始化界面
        initViews(intent);
        // Registration comes after initViews, so sticky events such as InviteShareState and
        // JoinVmrState are handled only once the screen state is set. onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);
    }

    public void startShareScreen(Intent data) {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getShareHelper().startShareScreen(data);
        }
    }

    // Contacts return
    public void returnContactsData(Intent data) {
        // Hands the contact-picker result to the shared add-attendees component.
        ConfUI.getInstance().getAddAttendees().dealContactSelect(data);
        
    }

    /**
     * Every activity result is passed to the add-attendees component, which is expected to filter
     * by request code itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConfUI.getInstance().getAddAttendees().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes the toolbar and prompts each time the screen comes back. Float-window clean-up and
     * the base class's onResume run even when the helper or view is missing.
     */
    @Override
    public void onResume() {
        if (mInMeetingHelper != null && mInMeetingView != null) {
            if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                // During a point-to-point call, the participant button becomes an invite button.
                // The in-conference branch below replaces this when a conference is active too.
                mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_participant_add);
                mInMeetingView.setParticipantBtnText(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_invite_str));
            }
            //会中再次展示成员btn
            if (NativeSDK.getConfMgrApi().isInConf()) {
                if (ConfUIConfig.getInstance().isConfLocked()) {
                    // The locked-participant icon mirrors the conference lock flag kept in
                    // ConfUIConfig.
                    mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_toolbar_btn_participan_lock);
                } else {
                    mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_toolbar_btn_participant);
                }
                mInMeetingView.setParticipantBtnText(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_participant_str));
                // The pending-share flag is consumed exactly once: it is cleared before
                // onClickShare, so a second resume does not start sharing again.
                if (ConfUIConfig.getInstance().isNeedClickShare()) {
                    ConfUIConfig.getInstance().setNeedClickShare(false);
                    onClickShare();
                }
            }
            // Reapplied on every resume, so the camera mode follows the flag read from the
            // launching intent.
            mInMeetingHelper.getDeviceHelper().setCameraMode(isHiCarMode);
            updateMoreRedPointVisible();
            if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
                ShowAudienceSizeInfo audienceSizeInfo = NativeSDK.getConfStateApi().getAudienceSizeInfo();
                // For webinars, the strategy of the current role updates the audience-size display
                // from the SDK's latest counts.
                ConfRoleStrategyFactory.getStrategy().updateBeforeConfAudienceSize(mInMeetingView, audienceSizeInfo);
            }
            initMessageNum();

            // The resource-inactive prompt is updated only for a webinar host whose commercial
            // status is inactive and who has not closed the inactive dialog before.
            CommercialStatusType status = NativeSDK.getConfStateApi().getCommercialStatus();
            if (status == CommercialStatusType.COMMERCIAL_STATUS_INACTIVE && ConfUIConfig.getInstance().isWebinarHost()
                && !ConfUIConfig.getInstance().isCloseInactiveDialog()) {
                mInMeetingView.updateResourceInactivePromptStatus(false);
            }
        }

        // The float-window clean-up comes before super.onResume, so the base class resumes with no
        // float window left on screen.
        doFloatWindowLogic();
        super.onResume();
    }

    /**
     * Removes every float window. It then sets the foreground-hide flag to true and replays a
     * pending add-video request that was received while the float window was showing.
     */
    private void doFloatWindowLogic() {
            // 当前在是会议使用过程中,就直接移除浮窗
            FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
            // 从浮窗回到会议时,所有的检查结果应该设置为true
            if (!ConfUIConfig.getInstance().isForegroundHideFloatView()) {
                ConfUIConfig.getInstance().setForegroundHideFloatView(true);
            }
            if (FloatWindowsManager.getInstance().hadAddVideoPrompt()) {
                // Only a prompt recorded by the float window is replayed. Otherwise no video
                // request is handled here.
                CallObserverV2.handleAddVideoRequest();
            }
    }

    @Override
    public void onStop() {
        // Saves the current page and fragment type first, so a float window shown later can
        // restore the same page.
        recordDataForShowFloatWindow();
        // 不在HiCar页面时，取消所有watch多方视频订阅
        if (HCActivityManager.getInstance().getHiCarCurActivity() == null) {
            HCLog.i(TAG,"in meeting view is invisible, cancel all watch requests " + mInMeetingView.getActivity() + " " + this);
            // An empty list asks the SDK to stop every multi-stream watch while the screen is
            // hidden. onRestart starts the current page's watch again for video meetings.
            NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState applicationState) {
        // Reacts only when the app goes to the background while the current activity is this
        // in-meeting view. Other state changes, or other screens in front, are ignored.
        if (applicationState.getState() != ApplicationState.State.BACKGROUND
                || !(HCActivityManager.getInstance().getCurActivity() instanceof InMeetingView)) {
            return;
        }
        // Records the restore data only if onStop has not already done so since the last onPause.
        if (!isReCordData) {
            recordDataForShowFloatWindow();
        }
        KeyguardManager mKeyguardManager =
                (KeyguardManager) Utils.getResContext().getSystemService(Context.KEYGUARD_SERVICE);
        // The float window is shown only when the keyguard is not locked, so nothing pops up over
        // the lock screen.
        boolean isKeyguardLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
        HCLog.i(TAG, "subscribeApplicationState isKeyguardLocked = " + isKeyguardLocked);
        if (!isKeyguardLocked) {
            FloatWindowsManager.getInstance().showFloatWindow();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeInviteShareState(InviteShareState inviteShareState) {
        // The sticky event is removed right away, so registering again later does not replay the
        // same invitation.
        EventBus.getDefault().removeStickyEvent(inviteShareState);
        if (mInMeetingView == null) {
            HCLog.i(TAG, " subscribeInviteShareState mInMeetingView is null ");
            return;
        }
        // Three cases: an invitation that skips the dialog starts sharing at once; an invitation
        // that wants the dialog shows the accept/reject dialog; no invitation does nothing.
        if (inviteShareState.isInviteShare() && !inviteShareState.isShowInviteShareDialog()) {
            onClickShare();
        } else if (inviteShareState.isInviteShare()) {
            showInviteShareDialog();
        }
    }

    public void doRejectInviteShare() {
        HCLog.i(TAG, "doRejectInviteShare");
            // Rejects the invitation. Any failure shows a toast. The text is the factory's mapped
            // message, or a generic rejection failure when that is empty, and a timeout always
            // uses the timeout text.
            NativeSDK.getConfCtrlApi().answerInviteShare(false, 0,
                new SdkCallback<InviteShareResult>() {
                    @Override
                    public void onFailed(SDKERR error) {
                        HCLog.i(TAG, "answerInviteShare failed isAccept: false");
                        String errMessage = ErrorMessageFactory.create(error);
                        if (StringUtil.isEmpty(errMessage)) {
                            errMessage = Utils.getResContext().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_reject_invited_share_fail_tips);
                        }
                        if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            errMessage = Utils.getResContext().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_reject_invited_share_timeout_tips);
                        }
                        ToastBuilder.getInstance().setmContextReference(Utils.getApp()).setmText(errMessage)
                            .setmDuration(5000).showToast();
                    }

                    @Override
                    public void onSuccess(InviteShareResult data) {
                        HCLog.i(TAG, "answerInviteShare success isAccept: false");
                    }
                });
    }

    @Override
    public void onPause() {
        // Opens the next window for recordDataForShowFloatWindow to save the page state again.
        isReCordData = false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is written after the base teardown. For example, when isNormalFinish is still
        // true, false is stored.
        ConfUIConfig.getInstance().setForegroundHideFloatView(!isNormalFinish);

        if (mInMeetingHelper != null) {
            // 移除回调
            mInMeetingHelper.getConfHelper().removeListener();
            mInMeetingHelper.getConfHelper().destroy();
            mInMeetingHelper.getCallHelper().removeListener();
            mInMeetingHelper.getCallHelper().destroy();
            mInMeetingHelper.getShareHelper().removeListener();
            mInMeetingHelper.getShareHelper().destroy();
            mInMeetingHelper.getDeviceHelper().removeListener();
            mInMeetingHelper.getDeviceHelper().destroy();
            mInMeetingHelper.getDataConfHelper().removeListener();
            mInMeetingHelper.getDataConfHelper().destroy();
            mInMeetingHelper.getCommonHelper().removeListener();
            mInMeetingHelper.getCommonHelper().destroy();
            if (TupConfig.isNeedConfChat()) {
                mInMeetingHelper.getChatHelper().removeListener();
                mInMeetingHelper.getChatHelper().destroy();
            }
            mInMeetingHelper.getWaitingRoomHelper().removeListener();
        }
        //退出会议后隐藏工具条
        if (mInMeetingView != null) {
            // The toolbar is hidden and proximity monitoring released before the view reference is
            // dropped, because later code can no longer reach the view.
            mInMeetingView.setToolbarVisibility(View.GONE);
            mInMeetingView.unRegisterProximityMonitoring();
            mInMeetingView = null;
        }
        // 退会的时候设置标志位为false
        isDoingTransToConf = false;
        enableOrientationListener(false);
        if (mInterpretOrientationListener != null) {
            // Stops the interpretation popup's orientation listener so it does not keep receiving
            // sensor updates after the screen is gone.
            mInterpretOrientationListener.disable();
            mInterpretOrientationListener = null;
        }
        mInMeetingHelper = null;
        // Drops cached contact selections so a later add-attendees page starts empty.
        PageCutCacheUtil.getInstance().clear("contactSelected");
        // Unregistering last keeps every subscriber able to run until the rest of the teardown has
        // finished.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 系统后退键监听
     */
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        // 匿名入会，后退键相当于离会
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            HCLog.i(TAG, " now is anonymous, redirect to leave click ");
            onClickLeave();
            return;
        }
        if (mInMeetingHelper != null) {
            // Otherwise the back key goes to the call helper during a point-to-point call, and to
            // the conference helper in all other cases.
            if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                mInMeetingHelper.getCallHelper().onBackPressed();
            } else {
                mInMeetingHelper.getConfHelper().onBackPressed();
            }
        }
    }

    @Override
    public void onCloseQosLayout() {
        if (mInMeetingHelper != null) {
            // Closing the QoS panel goes through the common helper, which also owns opening it in
            // onClickQos.
            mInMeetingHelper.getCommonHelper().closeQos();
        }
    }

    @Override
    public void onClickMic() {
        HCLog.i(TAG, " userClick mic ");
        // The mic button is ignored during a SIM phone call. The warning log is the only trace of
        // the click.
        if (DeviceUtil.isInSIMCall(Utils.getApp())) {
            HCLog.w(TAG, " onClickMic now is in sim call ");
            return;
        }
        // 网真观众是否被禁言
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isAllowSpeak = NativeSDK.getConfStateApi().getSelfAllowSpeak();
        // Webinar audience checks come in order: a paused webinar is reported before a lack of
        // speaking rights. A paused webinar audience member therefore sees the pause message even
        // when speaking is also disallowed.
        if (isWebinar && isAudience && isConfPaused) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_pause_and_unable_mic))
                .setmDuration(5000).showToast();
            return;
        }
        if (isWebinar && isAudience && !isAllowSpeak) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_disabled_mic))
                .setmDuration(5000).showToast();
            return;
        }

        if (mInMeetingHelper != null) {
            // The current mic state is passed as the mute flag, so the click toggles: an open mic
            // asks to mute and a closed mic asks to unmute.
            boolean isMicOpen = NativeSDK.getDeviceMgrApi().getMicState();
            List<AttendeeInfo> listData = NativeSDK.getConfStateApi().getAttendeeList();
            // 与会者列表为空时，直接设置本地麦克风状态
            if (NativeSDK.getConfMgrApi().isInConf() && listData != null && listData.size() != 0) {
                mInMeetingHelper.getConfHelper().muteSelf(isMicOpen);
            } else {
                mInMeetingHelper.getDeviceHelper().setLocalMicMute(isMicOpen);
            }
        }
    }

    @Override
    public void onClickCamera() {
        if (mInMeetingHelper != null) {
            // open is true when the camera is not already on. A camera that is on is therefore
            // turned off straight away, with no permission or host checks.
            boolean open = NativeSDK.getDeviceMgrApi().getCameraState() != DeviceStatus.DEVICE_ON;
            ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
            if (!open) {
                mInMeetingHelper.getDeviceHelper().openCamera(open);
                return;
            }
            // Turning the camera on in a conference where the host has forbidden video is refused
            // for anyone who is not host or cohost. Instead, a dialog offers to raise a hand.
            if (NativeSDK.getConfMgrApi().isInConf() && !NativeSDK.getConfStateApi().getIsAllowOpenCamera()
                    && role != ConfRole.ROLE_COHOST && role != ConfRole.ROLE_HOST) {
                boolean handsUp = NativeSDK.getConfStateApi().getSelfHandup();
                // The confirm text depends on the hand state: it is a plain confirm when the hand
                // is already up, and a raise-hand action otherwise.
                String okBn = Utils.getResContext().getString(handsUp
                        ? com.huawei.cloudlink.permission.R.string.hwmconf_confirm
                        : com.huawei.cloudlink.permission.R.string.hwmconf_handup);
                mInMeetingView.showBaseDialog(Utils.getResContext()
                                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_host_not_allow_open_video),
                        Utils.getResContext()
                                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text),
                        (dialog, button, index) -> {
                            Foundation.getUTHandle()
                                    .addUTUiUserClick("InMeeting", "unallow_open_camera_cancel", null);
                            dialog.dismiss();
                        },
                        okBn,
                        (dialog, button, index) -> {
                            Foundation.getUTHandle()
                                    .addUTUiUserClick("InMeeting", "unallow_open_camera_confirm", null);
                            // Confirming raises the hand only when it was down when the dialog was
                            // built, so an already raised hand is not lowered.
                            if (!handsUp) {
                                onClickHands();
                            }
                            dialog.dismiss();
                        });
                return;
            }
            // 权限校验，在授权成功的回调中进行真正的设置
            PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), "FRONT_CAMERA_PERMISSION", new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            HCLog.i(TAG, "checkAndRequestPermission onGrant");
                            // Low video bandwidth blocks opening the camera even after permission
                            // is granted, and shows a failure toast.
                            if (ConfUIConfig.getInstance().isLowVideoBw()) {
                                mInMeetingView.showToast(Utils.getResContext()
                                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_enable_camera_failed),
                                        2000, Gravity.CENTER);
                                return;
                            }
                            mInMeetingHelper.getDeviceHelper().openCamera(open);
                        }

                        @Override
                        public void onDeny() {
                            HCLog.e(TAG, "checkAndRequestPermission onDeny");
                        }
                    });
        }
    }

    private void updateMoreRedPointVisible() {
        // The more-menu red point is refreshed only during a conference, not during a
        // point-to-point call.
        boolean isConf = NativeSDK.getConfMgrApi().isInConf();
        if (mInMeetingHelper != null && isConf) {
            mInMeetingHelper.getDeviceHelper().showMoreRedPoint();
        }
    }

    @Override
    public void onClickShare() {
        if (mInMeetingHelper != null) {
            // Share start and stop both go through the share helper's onClickShare, which decides
            // the direction.
            mInMeetingHelper.getShareHelper().onClickShare();
        }
    }

    @Override
    public void onClickParticipant() {
        if (mInMeetingView != null) {
            mInMeetingView.goRouteParticipantActivity();
        }
    }

    @Override
    public void onClickInvite() {
        // Ignored while a call-to-conference transfer is already running, so a double tap does not
        // start two transfers.
        if (isDoingTransToConf) {
            HCLog.i(TAG, "The conf is being transferred.");
            return;
        }
        // Acts only during a connected call. Proximity monitoring is released before the
        // add-attendees page opens.
        if (mInMeetingView != null && PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            mInMeetingView.unRegisterProximityMonitoring();
            isDoingTransToConf = true;
            ParticipantPresenter.addAttendeesPageInCall(mInMeetingView.getActivity(), new SdkCallback() {
                @Override
                public void onFailed(SDKERR error) {
                    // On failure, the factory message is shown, or a generic transfer failure when
                    // it is blank, and the transfer flag is cleared through the view. Success
                    // leaves the flag set.
                    HCLog.i(TAG, " handleCallTransToConfResult retCode: " + error);
                    if (mInMeetingView != null) {
                        String errMessage = ErrorMessageFactory.create(error);
                        if (StringUtil.isBlank(errMessage)) {
                            errMessage = Utils.getResContext()
                                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_error_trans_to_conf_fail);
                        }
                        mInMeetingView.showToast(errMessage, 3000, Gravity.CENTER);
                        mInMeetingView.setIsDoingTransToConf(false);
                    }
                }

                @Override
                public void onSuccess(Object data) {

                }
            });
        }
    }

    @Override
    public void onClickCopy(String confId) {
        if (confId != null) {
            // Spaces are stripped before copying. For example, "123 456 789" is copied as
            // "123456789". A null id is passed to the clipboard helper unchanged.
            confId = confId.replace(" ", "");
        }
        ClipboardUtil.doCopy(confId, Utils.getApp());
        if (mInMeetingView != null) {
            mInMeetingView.showToast(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_id_copied),
                2000, Gravity.CENTER);
        }
    }

    @Override
    public void onClickChat() {
        if (mInMeetingView != null) {
            // Marking the finish as not normal makes onDestroy store false for the foreground-hide
            // flag when the chat page replaces this one.
            isNormalFinish = false;
            mInMeetingView.goRouteConfMsgActivity();
        }
    }

    @Override
    public void onClickHands() {
        // The user id stays 0 when the SDK has no self info. The request is then sent for user 0
        // with the opposite of the current hand state.
        int selfUserId = 0;
        SelfConstantInfo selfInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        if (selfInfo != null) {
            selfUserId = selfInfo.getUserId();
        }
        boolean isSelfHandsUp = NativeSDK.getConfStateApi().getSelfHandup();
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getConfHelper().handleRaiseHandsUp(selfUserId, !isSelfHandsUp);
        }
    }

    @Override
    public void onClickShareConfLink() {
        ConfInfo curConfInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        if (mInMeetingView != null) {
            // Webinar links have the guest URI and password blanked and use the audience share
            // type, so the shared text carries neither value.
            if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
                curConfInfo.setConfGuestUri("");
                curConfInfo.setConfPwd("");
                mInMeetingView.showSharePopWindow(curConfInfo, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
            } else {
                mInMeetingView.showSharePopWindow(curConfInfo, ShareTypeEnum.SHARE_IN_CONF);
            }
        }
    }

    @Override
    public void onClickAudienceJoin() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getConfHelper().onClickAudienceJoin();
        }
    }

    @Override
    public void onClickBubbleTips() {
    }

    @Override
    public void onClickInviteBubbleTips() {
        // The invite bubble shares the unchanged meeting info with the address-invite share type.
        ConfInfo curConfInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        if (mInMeetingView != null) {
            mInMeetingView.showSharePopWindow(curConfInfo, ShareTypeEnum.SHARE_IN_ADDRESS_INVITE);
        }
    }

    @Override
    public void onClickQrShare() {
        QRCodeShareModel qrCodeShareModel = new QRCodeShareModel();
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        // Uses the conference type stored in the meeting info itself, not the type in ConfUIConfig
        // that onClickShareConfLink checks, when deciding whether to blank the URI and password.
        if (confInfo.getConfType() == ConfType.WEBINAR) {
            confInfo.setConfGuestUri("");
            confInfo.setConfPwd("");
        }
        qrCodeShareModel.setConfInfo(confInfo);
        qrCodeShareModel.handleShareAction(Utils.getApp());
    }

    public void recordDataForShowFloatWindow() {
        // Synchronized so that onStop and a background event running at the same time cannot both
        // write. Data counts as recorded only when a view exists, so a call with a null view can
        // be retried later.
        synchronized (this) {
            // isReCordData 在onPause中被置为false, 这个为了防止多次记录数据造成数据不准
            if (isReCordData) {
                return;
            }
            if (mInMeetingView != null) {
                ConfUIConfig.getInstance().setRestorePageIndex(mInMeetingView.getViewPageCurrentItem());
                Fragment currentFragment = mInMeetingView.getCurrentFragment();
                ConfUIConfig.getInstance().setViewType(currentFragment);
                isReCordData = true;
            }
        }
    }

    @Override
    public void showMoreMenu(View view) {
        if (mInMeetingView == null || mInMeetingHelper == null) {
            HCLog.e(TAG, " showMoreMenu mInMeetingView or mInMeetingHelper is null ");
            return;
        }
        // An empty or null item list means no popup is shown at all.
        List<PopWindowItem> itemList = mInMeetingHelper.getCommonHelper().getMoreItemList();
        if (itemList == null || itemList.size() == 0) {
            HCLog.i(TAG, "showMoreMenu itemList == null");
            return;
        }
        // Each click builds an AttendeeInfo for the local user and sends it through the common
        // dispatcher. Number, name and user id default to "", "" and 0 when the SDK has no self
        // info.
        mInMeetingView.showPopupLayout(itemList, (clickedItem, position) -> {
            if (mInMeetingHelper != null && mInMeetingHelper.getConfHelper() != null) {
                String conferenceNumber = "";
                NameInfo nameInfo = null;
                int userId = 0;
                if (NativeSDK.getConfStateApi().getSelfConstantInfo() != null) {
                    conferenceNumber = NativeSDK.getConfStateApi().getSelfConstantInfo().getNumber();
                    nameInfo = NativeSDK.getConfStateApi().getSelfName();
                    userId = NativeSDK.getConfStateApi().getSelfConstantInfo().getUserId();
                }
                AttendeeInfo attendInfo = new AttendeeInfo();
                attendInfo.setNumber(conferenceNumber);
                attendInfo.setName(nameInfo == null ? "" : nameInfo.getName());
                attendInfo.setUserId(userId);
                handleConfOrCallControl(clickedItem, attendInfo);
            }
        });

        // The unread message count is refreshed whenever the menu opens, so the chat entry shows a
        // current badge.
        initMessageNum();
    }

    private void initMessageNum() {
        // The badge is updated only when conference chat is enabled and the view exists.
        if (mInMeetingView != null && TupConfig.isNeedConfChat()) {
            int unreadNum = ImChatManager.getInstance().getUnReadCount();
            mInMeetingView.setMessageNum(unreadNum);
        }
    }

    @Override
    public void onClickTransVideo() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCallHelper().switchToVideo();
        }
    }

    @Override
    public void onClickSpeaker() {
        changeSpeaker();
    }

    public void changeSpeaker() {
        // The speaker button is ignored during a SIM phone call, like the mic button.
        if (DeviceUtil.isInSIMCall(Utils.getApp())) {
            HCLog.w(TAG, " onClickSpeaker now is in sim call ");
            return;
        }
        AudioRouteType routeType = NativeSDK.getDeviceMgrApi().getAudioRoute();
        // isChecked is true when audio currently goes to the loudspeaker, so this click will move
        // it away from the speaker.
        boolean isChecked = (routeType == AudioRouteType.AUDIO_ROUTE_SPEAK);

        // On a tablet layout other than the isMatex case, leaving the speaker is refused when no
        // wired or Bluetooth headset is connected, because there is no other output, and a toast
        // is shown.
        if (LayoutUtil.isTablet(Utils.getApp()) && !LayoutUtil.isMatex()) {
            boolean isHeadSetOrBluetoothConnect = HWAudioManager.getInstance().isBluetoothHeadSetConnected()
                || HWAudioManager.getInstance().isWireHeadSetConnected();
            // 平板无蓝牙及有线耳机不处理扬声器点击事件
            if (!isHeadSetOrBluetoothConnect && isChecked) {
                HCLog.i(TAG, " pad and no HeadSetOrBluetoothConnect not deal ");
                if (mInMeetingView != null) {
                    mInMeetingView.showToast(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_convert_redio_fail),
                            2000, Gravity.CENTER);
                }
                return;
            }
        }
        if (mInMeetingHelper != null && mInMeetingView != null) {
            // The route is toggled first. Proximity is then adjusted for audio-only use: moving
            // off the speaker turns proximity monitoring on, and moving onto the speaker turns it
            // off. Video meetings and video calls leave it alone.
            NativeSDK.getDeviceMgrApi().changeAudioRouter();

            // 非视频会议且非视频呼叫时，根据扬声器状态开关距离感应
            boolean isAudio = true;
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                // Without meeting info the session counts as audio, so only the video-call check
                // can skip the proximity change.
                isAudio = (meetingInfo.getMediaType() != ConfMediaType.CONF_MEDIA_VIDEO);
            }
            if (isAudio && !PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                if (isChecked) {
                    mInMeetingView.configProximityMonitoring();
                } else {
                    mInMeetingView.unRegisterProximityMonitoring();
                }
            } else {
                HCLog.i(TAG, "isAudio: false");
            }
        }
    }

    @Override
    public void onClickLeave() {
        HCLog.i(TAG, " userClick leave ");
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " onClickLeave mInMeetingHelper is null ");
            return;
        }
        // A point-to-point call is ended directly. A conference goes through the helper, which
        // chooses between leaving and ending.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            mInMeetingHelper.getCallHelper().endCall();
        } else {
            mInMeetingHelper.getConfHelper().leaveOrEndConf();
        }
    }

    @Override
    public void onClickSwitchCamera() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getDeviceHelper().switchCamera();
        }
    }

    @Override
    public void onClickExit() {
        if (mInMeetingHelper == null) {
            return;
        }
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            // Exit hands the screen over to the call helper or the conference helper, using the
            // same in-call test as leave.
            mInMeetingHelper.getCallHelper().exit();
        } else {
            mInMeetingHelper.getConfHelper().exit();
        }
    }

    @Override
    public void onToolbarVisibilityChanged(boolean isVisible) {
        // A sticky event, so pages that subscribe later still learn the last toolbar state.
        EventBus.getDefault().postSticky(new ToolbarState(isVisible));
        if (mInMeetingView != null) {
            // The page index indicator is shown only while the toolbar is hidden, so both are
            // never on screen at the same time.
            mInMeetingView.setPageIndexVisibility(isVisible ? View.GONE : View.VISIBLE);
            mInMeetingView.updateBottomTipsLayout(isVisible);
            LayoutUtil.setStatusBarVisibility(mInMeetingView.getActivity(), isVisible);
        }
    }

    @Override
    public void onDetailBarVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void onClickQos() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCommonHelper().showQos();
        }
    }

    @Override
    public void onClickConfDetail() {
        if (mInMeetingView != null) {
            // During a point-to-point call, the detail click opens the QoS panel. In a conference
            // it toggles the toolbar and opens the detail page with both passwords masked.
            if (mInMeetingHelper != null && PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                mInMeetingHelper.getCommonHelper().showQos();
            } else {
                mInMeetingView.showOrHideToolbar();
                mInMeetingView.setDetailPageVisibility(View.VISIBLE);
                mInMeetingView.setChairPasswordShowOrHide(false);
                mInMeetingView.setGuestPasswordShowOrHide(false);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mInMeetingHelper != null) {
            // Page scroll and selection events are passed to the common helper, which owns the
            // pager behaviour.
            mInMeetingHelper.getCommonHelper().onPageScrollStateChanged(state);
        }
    }

    public void onPageSelected(int position) {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCommonHelper().onPageSelected(position);
        }
    }

    public void handleOrientationChanged(int angle) {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getDeviceHelper().orientationChanged(angle);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Popup dialogs are hidden before the rotation check. This call has no null guard on the
        // view.
        mInMeetingView.setPopupDialogHidden();
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getDeviceHelper().checkRotation();
        }
    }

    @Override
    public boolean isMorePopupWindowShow() {
        if (mInMeetingView != null) {
            return mInMeetingView.isMorePopupWindowShow();
        }
        return false;
    }

    /**
     * incoming dialog
     */
    @Override
    public void onClickAccept(boolean isVideo) {
        // The join usage event starts before the helper check, so it is recorded even when
        // accepting cannot proceed.
        HCLog.i(TAG, " userClick Accept btn " + "isVideo: " + isVideo);
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        if (mInMeetingHelper == null) {
            HCLog.i(TAG, " onClickAccept mInMeetingHelper is null ");
            return;
        }
        // The incoming dialog serves both calls and conferences. The active call state decides
        // which helper accepts.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            mInMeetingHelper.getCallHelper().acceptCall(isVideo);
        } else {
            mInMeetingHelper.getConfHelper().acceptConf(isVideo);
        }
    }

    @Override
    public void onClickReject() {
        HCLog.i(TAG, " onClickReject ");
        doReject();
        // The stored incoming-call data is cleared after the reject attempt, even when no helper
        // was available.
        ConfUIConfig.getInstance().clearIncomingCall();
    }

    private void doReject() {
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " onClickReject mInMeetingHelper is null ");
            return;
        }
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            mInMeetingHelper.getCallHelper().rejectCall();
        } else {
            mInMeetingHelper.getConfHelper().rejectConf();
        }
    }

    @Override
    public void onClickBottomTips() {
        if (mInMeetingView != null) {
            mInMeetingView.goRouteParticipantActivity();
        }
    }

    @Override
    public void onClickBottomButton(int level) {
        HCLog.i(TAG, "howling mute.");
        if (mInMeetingHelper != null && mInMeetingView != null) {
            // Level 2 is the only level this button acts on. It clears the tip, turns off howling
            // detection and unmutes the mic through the SDK or locally.
            if (level == 2) {
                // Passing an empty text with level 2 removes the tip. Howling detection is turned
                // off in ConfUIConfig before the mic is unmuted.
                mInMeetingView.setBottomTipsParams("", 2);
                ConfUIConfig.getInstance().setOpenHowlingDetection(false);
                // A connected conference is unmuted through conference control. Otherwise only the
                // local mic is unmuted.
                if (NativeSDK.getConfStateApi().getConfIsConnected()) {
                    mInMeetingHelper.getConfHelper().muteSelf(false);
                } else {
                    mInMeetingHelper.getDeviceHelper().setLocalMicMute(false);
                }
            }
        } else {
            HCLog.i(TAG, "mInMeetingHelper is null");
        }
    }

    public void onRestart() {
        // Counterpart of onStop: for video meetings, the multi-stream watch for the current pager
        // page is requested again once the screen is visible.
        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        if (mInMeetingView != null && info != null && info.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
            HCLog.i(TAG, "in meeting view is visible, start watch request on page "
                    + mInMeetingView.getViewPageCurrentItem());
            mInMeetingView.startMultiStreamScanRequest(mInMeetingView.getViewPageCurrentItem());
        }
    }

    /**
     * isVideo defaults to true when there is no meeting info, which skips proximity registration.
     */
    public void onStart() {
        // 非视频会议，注册距离感应器
        boolean isVideo = true;
        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        if (info != null) {
            isVideo = (info.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        }
        // Proximity monitoring is turned on only for an audio-only session that is connected as a
        // call or a conference, and only when audio is not on the loudspeaker.
        if (!isVideo && !PrivateNativeSDK.getPrivateCallApi().isVideoCall()
            && (PrivateNativeSDK.getPrivateCallApi().isCallConnected()
            || NativeSDK.getConfStateApi().getConfIsConnected())) {
            if (NativeSDK.getDeviceMgrApi().getAudioRoute() != AudioRouteType.AUDIO_ROUTE_SPEAK) {
                mInMeetingView.configProximityMonitoring();
            }
        }
        // Coming to the foreground marks the next finish as normal and asks for the float window
        // to be hidden.
        isNormalFinish = true;
        ConfUIConfig.getInstance().setForegroundHideFloatView(true);
        // 上报push
        if (isPush && Login.getPushApi() != null) {
            Login.getPushApi().addUTPush();
        }

        // Anonymous joins upload the stored privacy statement version on every start.
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            uploadPrivacyVersion();
        }
        HCLog.i(TAG, "onStart getFloatWindowType " + ConfUIConfig.getInstance().getFloatWindowType());
        // 浮窗类型为VIDEO时，第0页若为共享页则切到第1页
        if (ConfUIConfig.getInstance().getFloatWindowType() == Constants.ViewType.VIDEO) {
            // For a video float window, page 0 is skipped when it holds the shared-data fragment.
            // For example, with data on page 0 the pager moves to page 1.
            if ((mInMeetingView.getFragmentItem(0) instanceof DataFragment)) {
                mInMeetingView.setViewPageCurrentItem(1);
            } else {
                mInMeetingView.setViewPageCurrentItem(0);
            }
        }
        // Data and waiting-room float windows both return to page 0.
        if (ConfUIConfig.getInstance().getFloatWindowType() == Constants.ViewType.DATA
            || ConfUIConfig.getInstance().getFloatWindowType() == Constants.ViewType.WAIT_ROOM) {
            mInMeetingView.setViewPageCurrentItem(0);
        }
        // The type is reset so that a later onStart does not apply the same page switch again.
        ConfUIConfig.getInstance().setFloatWindowType(Constants.ViewType.NONE);
    }

    public void uploadPrivacyVersion() {
        // An empty string is read when no version has been saved. Either way, the upload result is
        // only logged.
        String signVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", Utils.getApp());
        HWMBizSdk.getPrivacyApi().uploadSignVersion(signVersion, true, PrivacyType.MOBILE_PRIVACY_STATEMENT)
                .subscribe(pair -> {
                    HCLog.e(TAG, "[uploadSignVersion] success: ");
                }, throwable -> {
                    HCLog.e(TAG, "[uploadSignVersion] failed: " + throwable.toString());
                });
    }

    /**
     * 主持人密码显示执行
     *
     * @param isShowPassword true 显示主持人密码 false 关闭主持人密码显示
     */
    @Override
    public void onClickShowOrHideChairmanPwd(boolean isShowPassword) {

        // Showing the host password while sharing asks for confirmation first, so it is not
        // revealed on the shared screen by accident. Hiding it, or showing it while not sharing,
        // is applied at once.
        if (isShowPassword && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            mInMeetingView.showBaseDialog(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_show_chair_password_tip),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text),
                (dialog, button, index) -> dialog.dismiss(),
                Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, index) -> {
                    mInMeetingView.setChairPasswordShowOrHide(true);
                    dialog.dismiss();
                });
            return;
        }

        // Reached when hiding, or when no sharing is active.
        mInMeetingView.setChairPasswordShowOrHide(isShowPassword);
    }

    /**
     * 参会人密码显示执行
     *
     * @param isShowPassword true 显示参会人密码 false 关闭参会人密码显示
     */
    @Override
    public void onClickShowOrHideGuestPwd(boolean isShowPassword) {

        // Same confirmation rule as the host password. It reuses the same tip text.
        if (isShowPassword && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            mInMeetingView.showBaseDialog(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_show_chair_password_tip),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text),
                (dialog, button, index) -> dialog.dismiss(),
                Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, index) -> {
                    mInMeetingView.setGuestPasswordShowOrHide(true);
                    dialog.dismiss();
                });
            return;
        }

        mInMeetingView.setGuestPasswordShowOrHide(isShowPassword);
    }

    @Override
    public void onClickBottomChatTips() {
        if (mInMeetingView != null) {
            // Like onClickChat, it marks the finish as not normal before opening the chat page.
            isNormalFinish = false;
            mInMeetingView.goRouteConfMsgActivity();
        }
    }

    private void showInviteShareDialog() {
        if (mInMeetingView != null) {
            // Any invite dialog already on screen is hidden first, so a repeated invitation shows
            // only one dialog.
            mInMeetingView.hideInviteShareDialog();
            mInMeetingView.showInviteShareDialog("",
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_invited_to_share),
                Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_invited_to_share_reject),
                (dialog, button, index) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // ut event
                    Foundation.getUTHandle().addUTUiUserClick(
                        "Participant",
                        "item_answer_screen_share_cancel",
                        null);
                    // Reject sends a refusal through the SDK. Accept below starts sharing through
                    // onClickShare.
                    doRejectInviteShare();
                }, Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_invited_to_share_accept),
                (dialog, button, index) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // ut event
                    Foundation.getUTHandle().addUTUiUserClick(
                        "Participant",
                        "item_answer_screen_share_confirm",
                        null);
                    onClickShare();
                });
        }
    }

    public void setIsNormalFinish(boolean isNormalFinish) {
        this.isNormalFinish = isNormalFinish;
    }

    public void showFloatAndSwitchToContactPage() {
        // Leaves the screen through onClickExit, then asks the home page to switch to the contacts
        // tab.
        onClickExit();
        EventBus.getDefault().post(new HomePageTabSwitchState(HomePageTabSwitchState.TabName.CONTACT));
    }

    /**
     * Registered when the landscape interpretation popup opens. It keeps the popup's list,
     * selection and original-voice switch in step with SDK changes to this user's interpreter
     * settings.
     */
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
            @Override
            public void onSelfInterpreterChanged(InterpreterInfo interpreterInfo) {
                ConfSupportLanguageType listenChannel;
                // Ignored when interpretation is off or no interpreter info arrives.
                if (NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened() == false || interpreterInfo == null) {
                    return;
                }

                List<com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter.LanguageAdapterModel>
                    languageAdapterModels = getLanguageModelList(false);

                // The item list is rebuilt and the selection moved to the new listen channel.
                // getPositionByCode gives -1 when the channel is not in the list.
                if (popupLayoutInterpret != null && languageAdapterModels != null) {
                    languageItemList = initPopWindowItemList(languageAdapterModels);
                    popupLayoutInterpret.setItemList(languageItemList);
                    listenChannel = interpreterInfo.getListenChannel();
                    popupLayoutInterpret.setSelectItem(getPositionByCode(listenChannel, languageAdapterModels));
                }

                if (mSimulOriginVoiceSwitch != null) {
                    listenChannel = getConfSupportLanguageType();
                    // Listening to the original channel forces the switch off. Any other channel
                    // restores the last choice the user made.
                    if (listenChannel == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN) {
                        mSimulOriginVoiceSwitch.setChecked(false);
                    } else {
                        mSimulOriginVoiceSwitch.setChecked(lastIsEnableOriginVoice);
                    }
                }
            }

            @Override
            public void onConfIsSimuInterpretOpenedChanged(boolean isOpend) {
                // Turning interpretation off closes the popup and clears the reference, so later
                // callbacks skip the popup.
                if (popupLayoutInterpret != null && !isOpend) {
                    popupLayoutInterpret.dismiss();
                    popupLayoutInterpret = null;
                }
            }

            @Override
            public void onConfSimuInterpretChanged(SimuInterpretInfo simuInterpretInfo) {
                // Any change to the interpretation setup closes the popup but keeps the reference.
                if (popupLayoutInterpret != null) {
                    popupLayoutInterpret.dismiss();
                }
            }
    };

    /**
     * Null until the landscape interpretation menu is first opened, and nulled again when
     * interpretation is turned off.
     */
    private PopupLayout popupLayoutInterpret;

    /**
     * The only reference that lets onDestroy and a new popup disable the previous orientation
     * listener.
     */
    private OrientationEventListener mInterpretOrientationListener;

    /**
     * Kept as a field because the SDK callback replaces it when it rebuilds the popup's items.
     */
    private List<PopWindowItem> languageItemList = new ArrayList<>();
    private void initLandspaceInterpretPopupLayout() {
        // A null model list means no popup is built.
        List<com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter.LanguageAdapterModel>
            languageAdapterModels = getLanguageModelList(false);
        if (languageAdapterModels != null) {
            languageItemList = initPopWindowItemList(languageAdapterModels);
            initPopupLayout(languageAdapterModels, languageItemList);
        }
    }

    /**
     * A linear search comparing enum constants by identity. It returns the first matching index,
     * or -1 when no model has the code.
     */
    private int getPositionByCode(ConfSupportLanguageType code,
        List<com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter.LanguageAdapterModel>
            languageAdapterModels) {
        for (int i = 0; i < languageAdapterModels.size(); i++) {
            if (languageAdapterModels.get(i).code == code) {
                return i;
            }
        }
        return -1;
    }

    private void initPopupLayout(List<com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter.LanguageAdapterModel>
            languageAdapterModels, final List<PopWindowItem> languageItemList) {
        // The popup starts with the item list built just before. The click handler below indexes
        // the same list.
        popupLayoutInterpret = new PopupLayout(Utils.getResContext(), R.style.hwmconf_popupLayout_dialog, languageItemList);

        // The original channel is the default selection when the SDK has no interpreter info for
        // this user.
        ConfSupportLanguageType familiarChannel = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        if (NativeSDK.getConfStateApi().getSelfInterpreter() != null) {
            familiarChannel = NativeSDK.getConfStateApi().getSelfInterpreter().getListenChannel();
        }
        OrientationEventListener orientationListener;
        orientationListener = new OrientationEventListener(Utils.getApp()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Orientation is given in degrees. A reading below 10 or above 350 closes the
                // popup and stops the listener. For example, 355 closes it and 90 does not.
                if (orientation < 10 || orientation > 350) {
                    if (popupLayoutInterpret != null) {
                        popupLayoutInterpret.dismiss();
                    }
                    disable();
                }
            }
        };
        // The listener stops itself once the device is back near portrait, and any earlier one is
        // disabled before this one starts.
        if (mInterpretOrientationListener != null) {
            mInterpretOrientationListener.disable();
        }
        mInterpretOrientationListener = orientationListener;
        orientationListener.enable();

        popupLayoutInterpret.setPopupDialogItemCallBack((clickedItem, position) -> {
            // position indexes both the model list and the item list, which initPopWindowItemList
            // built in the same order.
            com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter.LanguageAdapterModel currentLanguageModel =
                languageAdapterModels.get(position);
            String selectedName = languageItemList.get(position).getItemName();
            ConfSupportLanguageType selectedLanguageCode = currentLanguageModel.getCode();
            HCLog.i(TAG, "user change listen language: " + selectedName + " code: " + selectedLanguageCode);
            // Chosen language channels go to the SDK. The popup does not re-mark the selection
            // here; the interpreter callback does that.
            sendLanguageChannelParam(selectedLanguageCode);
        });
        // Items are reset on the builder before the popup is shown. The selection is applied after
        // show, matching the user's current listen channel.
        popupLayoutInterpret.setItemList(languageItemList)
                .setmWidth(DensityUtil.dp2px(248))  // 弹出框的宽度设置
                .setmHeight(-1)
                .setHasHeadLayout(true)
                .setHasBottomLayout(true)
                .setHasTitleLayout(false)
                .setHasFootLayout(false)
                .show(5);
        popupLayoutInterpret.setSelectItem(getPositionByCode(familiarChannel, languageAdapterModels));
        // 设置标题及底部布局
        setInterpretTitleLayout(popupLayoutInterpret);
        setInterpretBottomLayout(popupLayoutInterpret);
    }

    // 发送是否收听原声的设置
    private void sendLanguageChannelParam(boolean isSelectOriginal) {
        // isInterpreter is true only for a confirmed interpreter. Both channels are sent as
        // INVALID, so this request carries only the include-original-voice choice.
        boolean isInterpreter = false;
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (interpreterInfo != null) {
            isInterpreter = interpreterInfo.getIsInterpreter() && interpreterInfo.getHasConfirm();
        }
        HCLog.i(TAG, "is interpreter set language ? " + isInterpreter);
        LanguageChannelParam channelParam = new LanguageChannelParam();
        channelParam.setIsInterpreter(isInterpreter)
            .setListenChannel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_INVALID)
            .setSpeakChannel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_INVALID)
            .setIncludeOriginalVoice(isSelectOriginal ? IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_YES
                    : IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_NO);
        sendSdkLanguageParams(channelParam);
    }

    /**
     * Sends the chosen channel as both the listen and the speak channel. The original-voice field
     * is INVALID, so that setting is not part of this request.
     */
    private void sendLanguageChannelParam(ConfSupportLanguageType familiarChannel) {
        boolean isInterpreter = false;
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (interpreterInfo != null) {
            isInterpreter = interpreterInfo.getIsInterpreter() && interpreterInfo.getHasConfirm();
        }
        HCLog.i(TAG, "is interpreter set language ? " + isInterpreter);
        // 设置实际收听语言
        LanguageChannelParam channelParam = new LanguageChannelParam();
        channelParam.setIsInterpreter(isInterpreter)
            .setListenChannel(familiarChannel)
            .setSpeakChannel(familiarChannel)
            .setIncludeOriginalVoice(IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_INVALID);
        sendSdkLanguageParams(channelParam);
    }

    /**
     * 发送语言通道设置给SDK
     * @param channelParam 语言参数
     */
    private void sendSdkLanguageParams(LanguageChannelParam channelParam) {
        // Only a timeout shows a toast. Other failures and successes are only logged.
        NativeSDK.getConfCtrlApi().setLanguageChannel(channelParam,
            new SdkCallback<SetLanguageChannelType>() {

                @Override
                public void onFailed(SDKERR error) {
                    HCLog.i(TAG, "setLanguageChannel onFailed");
                    // 超时时提示
                    if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        String promptText = Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_select_listen_channel_time_out);
                        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                            .setmText(promptText).setmDuration(2000).showToast();
                    }
                }

                @Override
                public void onSuccess(SetLanguageChannelType data) {
                    HCLog.i(TAG, "setLanguageChannel onSuccess");

                }
            });
    }

    /**
     * Returns the bottom layout only when the original-voice switch is shown, and null otherwise.
     * lastIsEnableOriginVoice is seeded from the SDK before any layout check.
     */
    private View setInterpretBottomLayout(PopupLayout popupLayoutInterpret) {
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (interpreterInfo == null) {
            HCLog.e(TAG, "interpreterInfo is null");
            return null;
        }
        lastIsEnableOriginVoice = interpreterInfo.getIsListenOriginalVoice();
        PopupDialogStyle popupDialogStyle = popupLayoutInterpret.getPopupDialogStyle();
        View interpretBottomLayout = null;
        if (popupDialogStyle != null) {
            interpretBottomLayout = popupDialogStyle.getCustomBottomLayout();
        }

        if (interpretBottomLayout == null) {
            HCLog.e(TAG, " interpretBottomLayout is null ");
            return interpretBottomLayout;
        }

        // The switch row is shown only when original-voice listening is enabled in the conference
        // state. Otherwise it is hidden and no switch reference is kept.
        if (IHwmConfState.getInstance().getEnableOriginVoice()) {
            interpretBottomLayout.setVisibility(View.VISIBLE);
            mSimulOriginVoiceSwitch = (Switch) interpretBottomLayout.findViewById(R.id.hwmconf_language_simul_origin_switch);
            if (getConfSupportLanguageType() == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN) {
                mSimulOriginVoiceSwitch.setChecked(false);
            } else {
                mSimulOriginVoiceSwitch.setChecked(lastIsEnableOriginVoice);
            }
            // The whole row acts as the switch. It toggles only when the listen channel is not the
            // original one. The usage status is 1 when the switch ends up on and 0 when it ends up
            // off.
            interpretBottomLayout.setOnClickListener(v -> {
                if (getConfSupportLanguageType() != ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN) {
                    mSimulOriginVoiceSwitch.setChecked(!mSimulOriginVoiceSwitch.isChecked());
                    lastIsEnableOriginVoice = mSimulOriginVoiceSwitch.isChecked();
                    try {
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting",
                                "switch_original_voice",
                                new JSONObject().put("status", !mSimulOriginVoiceSwitch.isChecked() ? 0 : 1));
                    } catch (JSONException e) {
                        HCLog.e(TAG, "[addUTUi] json exception :" + e.toString());
                    }
                    sendLanguageChannelParam(lastIsEnableOriginVoice);
                } else {
                    HCLog.i(TAG, "Last chose language channel is original voice, switch is unclickable.");
                }
            });
        } else {
            interpretBottomLayout.setVisibility(View.GONE);
            return null;
        }

        return interpretBottomLayout;
    }

    /**
     * The title row closes the popup and opens the full language channel page. It also turns the
     * interpretation red dot back on and refreshes that menu item.
     */
    private View setInterpretTitleLayout(PopupLayout popupLayout) {
        PopupDialogStyle popupDialogStyle = popupLayout.getPopupDialogStyle();
        View interpretTitleLayout = null;
        if (popupDialogStyle != null) {
            interpretTitleLayout = popupDialogStyle.getCustomTitleLayout();
        }

        if (interpretTitleLayout == null) {
            HCLog.e(TAG, " interpretTitleLayout is null ");
            return interpretTitleLayout;
        }

        interpretTitleLayout.setClickable(true);
        interpretTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View parent = (View) v.getParent();
                // The change icon is looked up in the title row's parent and hidden before the
                // popup is dismissed.
                View twoImageChange = parent.findViewById(R.id.two_image_change);
                twoImageChange.setVisibility(View.GONE);
                popupLayout.dismiss();
                ConfUIConfig.getInstance().setShowInterpretRedDot(true);
                if (mInMeetingView != null) {
                    mInMeetingView.updateMoreItem(R.id.hwmconf_inmeeting_simul_interpret);
                    mInMeetingView.goRouteLanguageChannelActivity();
                }
            }
        });

        return interpretTitleLayout;
    }

    /**
     * 判断是否需要高亮展示item
     * @param languageAdapterModels 语言列表
     * @return 高亮语言展示集合
     */
    private List<PopWindowItem> initPopWindowItemList(
        List<com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter.LanguageAdapterModel>
            languageAdapterModels) {
        // The item whose code matches the current listen channel is checked and marked.
        // setDismissDialog(false) keeps the popup open after a pick.
        ConfSupportLanguageType selectedChannel = getConfSupportLanguageType();
        List<PopWindowItem> languageItemList = new ArrayList<>();
        for (com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter.LanguageAdapterModel languageAdapterModel:
            languageAdapterModels) {

            PopWindowItem popWindowItem = new PopWindowItem(Utils.getResContext(), languageAdapterModel.getLanguageName(),
                languageAdapterModel.code.getValue());
            // 语言名称设置
            popWindowItem.setItemName(languageAdapterModel.getLanguageName())
                .setItemCheckedName(languageAdapterModel.getLanguageName())
                .setItemUnCheckedName(languageAdapterModel.getLanguageName())
                .setItemContextName(languageAdapterModel.getLanguageName());
            // 图标设置
            popWindowItem.setItemImageRes(languageAdapterModel.drawableRes);

            if (languageAdapterModel.getCode() == selectedChannel) {
                popWindowItem.setChecked(true);
                popWindowItem.setHasWhiteRightMark(true);
            } else {
                popWindowItem.setChecked(false);
                popWindowItem.setHasWhiteRightMark(false);
            }
            popWindowItem.setDismissDialog(false);
            languageItemList.add(popWindowItem);
        }
            return languageItemList;

    }

    private ConfSupportLanguageType getConfSupportLanguageType() {
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        // Falls back to the original channel when the SDK has no interpreter info.
        ConfSupportLanguageType listenChannel = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        if (interpreterInfo != null) {
            listenChannel = interpreterInfo.getListenChannel();
        }
        return listenChannel;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberVmrState(JoinVmrState joinVmrState) {
        HCLog.i(TAG, "join vmr failed since the meeting already started");
        // The sticky event is removed before the conflict is handled, so a later registration does
        // not handle the same conflict again.
        EventBus.getDefault().removeStickyEvent(joinVmrState);
        JoinConfHelper.joinConfConflict(joinVmrState.getConfEndInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberReconnectDataConf(ReconnectDataConfState reconnectDataConfState) {
        HCLog.i(TAG, "reconnectDataConfState");
        if (mInMeetingView != null) {
            // Reports a reconnect of the shared-data session with a centred toast.
            mInMeetingView.showToast(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_share_reconnect),
                2000, Gravity.CENTER);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberShareState(ConfShareState confShareState) {
        HCLog.i(TAG, "handle share state");
        if (mInMeetingHelper != null) {
            // A share-state event triggers the same path as a tap on the share button.
            mInMeetingHelper.getShareHelper().onClickShare();
        }
    }

}
