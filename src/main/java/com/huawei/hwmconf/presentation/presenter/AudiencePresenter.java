/*
 * Presents a webinar's audience list and the actions a host or co-host can take on one audience
 * member. onCreate registers a conference-state callback and looks up an ops address on a
 * background scheduler. onCreateView fills the view from the SDK's current audience list, and
 * onDestroy unregisters the callback, so each onCreate must be paired with an onDestroy. Clicking
 * an entry builds a bottom-sheet menu from the audience menu strategy. The chosen item is either
 * dispatched by its type string to a NativeSDK conference-control call, whose callback reports the
 * outcome as a toast, or handed to the external menu listener. The shared callback field later
 * routes state changes for the list, join permission, own role, audience size and speakers into
 * view updates.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AttendeeProfileMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.HangupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.ReportMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.view.AudienceView;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view it updates and one flag that is read while building menus. The state callback
 * field is created with each instance and is registered and removed through onCreate and
 * onDestroy.
 */
public class AudiencePresenter extends ParticipantListPresenter {
    static final String TAG = GuestPresenter.class.getSimpleName();

    /**
     * The view this presenter drives, set once in the constructor; handlers check it for null
     * before showing toasts or dialogs.
     */
    AudienceView mAudienceView;

    /**
     * Set by the ops-address lookup in onCreate. While it is false, ReportMenu entries are left
     * out of the item menu. It stays false until the lookup emits a non-empty address, and a
     * lookup error leaves it unchanged.
     */
    private boolean hasOpsAddress = false;

    public AudiencePresenter(AudienceView view) {
        HCLog.i(TAG, " AudiencePresenter " + this);
        mAudienceView = view;
    }

    public void onCreate(Bundle savedInstanceState) {
        // The same field instance is removed in onDestroy, so the removal matches this
        // registration.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);

        // The lookup runs on the foundation sub-thread scheduler, so hasOpsAddress may still be
        // false when a menu is built right after creation.
        UsgConfigImpl.getInstance(Utils.getApp()).getOpsAddress()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(
                        (String opsAddress) -> {
                            hasOpsAddress = !TextUtils.isEmpty(opsAddress);
                        },
                        (Throwable throwable) -> {
                            HCLog.i(TAG, throwable.toString());
                        }
                );
    }

    /**
     * Fills the view once from the SDK's current state; later changes arrive through
     * mConfStateNotifyCallback.
     */
    public void onCreateView() {
        if (mAudienceView == null) {
            HCLog.e(TAG, " mAudienceView obj is null ");
            return;
        }

        List<AttendeeInfo> audienceInfoList = NativeSDK.getConfStateApi().getAudienceList();
        mAudienceView.updateAudienceList(audienceInfoList);

        // Only a host gets the visibility toggle here. When audiences may not join yet, the list
        // is hidden and the before-meeting view is shown instead. No visibility call is made for
        // other roles.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            mAudienceView.updateAudienceListVisible(isAllowAudienceJoin);
            mAudienceView.updateBeforeMeetingViewVisible(!isAllowAudienceJoin);
        }
    }

    /**
     * Unregisters the callback added in onCreate; without this call, SDK events would keep
     * reaching this presenter and its view.
     */
    public void onDestroy() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    /**
     * Asks for confirmation before letting audiences view. The first button only closes the
     * dialog, while the confirm button closes it and then calls handleAllowAudienceJoin. Nothing
     * is shown when the view is null.
     */
    public void enableViewClickListener() {
        if (mAudienceView != null) {
            mAudienceView.showBaseTitleDialog(Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_or_not),
                    Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_after_start),
                    (final Dialog dialog, Button which, int whichButton) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (final Dialog dialog, Button which, int whichButton) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        handleAllowAudienceJoin();
                    });
        }
    }

    /**
     * Opens the action sheet for one audience entry. The sheet is skipped when getAudienceItemList
     * returns an empty list, which happens for a null entry, when the local user is neither host
     * nor co-host, or when no menu qualifies.
     */
    public void onAudienceItemClick(AttendeeInfo audienceInfo) {
        if (mAudienceView == null) {
            return;
        }
        List<PopWindowItem> itemList = getAudienceItemList(audienceInfo);
        if (itemList.size() == 0) {
            return;
        }
        mAudienceView.showParticipantBottomSheet(audienceInfo, itemList, audienceInfo.getName(),
                (PopWindowItem popWindowItem, int index) -> {
                HCLog.i(TAG , " onItemClicked type: " + popWindowItem.getPopWindowItemType());
                // Built-in control types are handled by confControl. Only items it does not
                // recognise fall through to the external menu listener, together with a ConfInfo
                // built from the current meeting info. Items whose tag is not an IConfMenu are
                // ignored.
                if (!confControl(popWindowItem, audienceInfo)) {
                    ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
                    OnMenuItemClickListener listener = ConfUI.getOnMenuItemClickListener();
                    if (listener == null) {
                        return;
                    }
                    if (popWindowItem.getTag() != null && popWindowItem.getTag() instanceof IConfMenu) {
                        listener.onCustomMenuItemClick((IConfMenu) popWindowItem.getTag(), confInfo);
                    }
                }
        }, false);
    }

    /**
     * Returns true when the item was consumed, including the null-attendee case, so the caller
     * does not forward it; it returns false only for types not listed here. The type strings come
     * from buildPopWindowItemWithAudience, which copies them from IConfMenuWithState.getItemType.
     */
    private boolean confControl(PopWindowItem popWindowItem, AttendeeInfo audienceInfo) {
        if (audienceInfo == null) {
            HCLog.e(TAG, " participantModel obj is null");
            return true;
        }
        int userId = audienceInfo.getUserId();
        String type = popWindowItem.getPopWindowItemType();
        if ("CONF_CONTROL_CHANGE_NICK_NAME".equals(type)) {
            ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = (selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST);
            // Rename counts as consumed but does nothing unless the local user is host or co-host
            // and the target is not the local user.
            if (isHostOrCoHost && !(audienceInfo.getIsSelf())) {
                handleChangeOtherAttendeeNickName(userId, audienceInfo.getName());
            }
        } else if ("CONF_CONTROL_PUT_DOWN_HANDS".equals(type)) {
            // Lowers the attendee's hand; this is the only call of handleRaiseHandsUp, and it
            // passes false.
            handleRaiseHandsUp(userId, false);
        } else if ("CONF_CONTROL_ALLOW_SPEAK".equals(type)) {
            handleAllowAudienceSpeak(userId, audienceInfo.getName(), audienceInfo.getIsAnonymous());
        } else if ("CONF_CONTROL_NO_SPEAK".equals(type)) {
            progressAllowAudienceSpeak(userId, false);
        } else if ("CONF_CONTROL_MUTE".equals(type)) {
            handleMuteAttendee(userId, true, audienceInfo);
        } else if ("CONF_CONTROL_UNMUTE".equals(type)) {
            handleMuteAttendee(userId, false, audienceInfo);
        } else if ("CONF_CONTROL_SET_PANELIST".equals(type)) {
            handleSwitchRole(userId, audienceInfo.getName(), audienceInfo.getIsAnonymous());
        } else if ("CONF_CONTROL_REMOVE_PARTICIPANT".equals(type)) {
            handleRemoveAudience(userId, audienceInfo.getName());
        } else if ("CONF_CONTROL_ATTENDEE_PROFILE".equals(type)) {
            handleAttendeeProfile(audienceInfo);
        } else if ("CONF_REPORT".equals(type)) {
            handleReport(audienceInfo);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Opens the report page through the router, with the attendee's name, account and conference
     * id as query parameters.
     */
    private void handleReport(AttendeeInfo attendeeInfo) {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        String confId;
        if (meetingInfo != null) {
            confId = meetingInfo.getConfId();
        } else {
            confId = "";
        }

        // A missing meeting gives an empty confId. The name and account are URL encoded before
        // they are inserted.
        Router.openUrl(String.format("cloudlink://hwmeeting/report?%s=%s&%s=%s&%s=%s", "name", Uri.encode(attendeeInfo.getName()), "account", Uri.encode(attendeeInfo.getAccountId()), "confId", confId));
    }

    /**
     * Asks the SDK to let audiences join. Only a timeout produces a toast, other failures are not
     * reported, and success is only logged. Visibility is not changed here;
     * handleConfIsAllowAudienceJoinChanged does that when the state callback reports the change.
     */
    private void handleAllowAudienceJoin() {
        NativeSDK.getConfCtrlApi().allowAudienceJoin(true, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String resultMsg = String.format(Utils.getResContext().getString(R.string.hwmconf_webinar_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_webinar_enable_attendee_view)
                            );
                    if (mAudienceView != null) {
                        mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                HCLog.i(TAG, " allowAudienceJoin Success ");
            }
        });
    }

    /**
     * Shows the rename dialog prefilled with the current name. The confirm handler casts the
     * dialog to EditDialog to read the input.
     */
    private void handleChangeOtherAttendeeNickName(int id, String curNickName) {
        if (mAudienceView == null) {
            HCLog.e(TAG, "mAudienceView obj is null");
            return;
        }

        mAudienceView.showChangeNickNameDialog((final Dialog dialog, Button which, int whichButton) -> {
            EditDialog editDialog = (EditDialog) dialog;
            final String nickName = editDialog.getInput();
            // The input is checked after trimming, so a name made only of spaces is rejected with
            // a toast and the dialog closes without calling the SDK. Otherwise the untrimmed input
            // is what gets sent.
            if (TextUtils.isEmpty(nickName.trim())) {
                String resultMsg = Utils.getResContext().getString(R.string.hwmconf_nick_name_cannot_be_empty);
                mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                /* 关闭对话框，停止处理 */
                editDialog.dismiss();
                return;
            }
            processChangeOtherAttendNickName(id, nickName);
            editDialog.dismiss();
        }, false, curNickName);
    }

    /**
     * Sends the new name for the attendee id. A timeout and any other failure map to two different
     * toasts, and success shows a confirmation.
     */
    private void processChangeOtherAttendNickName(int id, final String nickName) {
        NativeSDK.getConfCtrlApi().rename(id, nickName, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, " processChangeOtherAttendNickName onFailed retCode: " + sdkerr);
                String resultMsg;
                if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    resultMsg = Utils.getResContext().getString(R.string.hwmconf_change_nick_name_timed_out);
                } else {
                    resultMsg = Utils.getResContext().getString(R.string.hwmconf_change_nick_name_failed);
                }
                if (mAudienceView != null) {
                    mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Void aVoid) {
                HCLog.i(TAG, " handleChangeAttendeeNickName onSuccess ");
                String resultMsg = Utils.getResContext().getString(R.string.hwmconf_change_other_nick_name_success);
                if (mAudienceView != null) {
                    mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * The same method serves raising and lowering, because both the failure text and the success
     * text depend on isRaise. On a timeout, the generic retry text is filled with the action name;
     * for example, isRaise false inserts the put-hands-down label.
     */
    private void handleRaiseHandsUp(int id, boolean isRaise) {
        NativeSDK.getConfCtrlApi().attendeeHandsup(id, isRaise, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                if (mAudienceView != null) {
                    String resultMsg = isRaise ? Utils.getResContext().getString(R.string.hwmconf_hands_up_fail) : Utils.getResContext().getString(R.string.hwmconf_hands_down_fail);
                    if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        resultMsg = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                isRaise ? Utils.getResContext().getString(R.string.hwmconf_handup) : Utils.getResContext().getString(R.string.hwmconf_put_hands_down));
                    }
                    mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mAudienceView != null) {
                    if (isRaise) {
                        mAudienceView.showToast(Utils.getResContext().getString(R.string.hwmconf_hands_up_tips),
                                2000, Gravity.CENTER);
                    } else {
                        mAudienceView.showToast(Utils.getResContext().getString(R.string.hwmconf_hands_down_tips),
                                2000, Gravity.CENTER);
                    }
                }
            }
        });
    }

    /**
     * An anonymous audience member first gets a risk warning naming them. The cancel slot is null,
     * and only the confirm button calls progressAllowAudienceSpeak. A member who is not anonymous
     * is allowed to speak at once.
     */
    private void handleAllowAudienceSpeak(int userId, String displayName, boolean isAnonymous) {
        if (isAnonymous) {
            mAudienceView.showBaseTitleDialog(Utils.getResContext().getString(R.string.hwmconf_anonymous_speak_risk_warning_title),
                    String.format(Locale.getDefault(), Utils.getResContext().getString(R.string.hwmconf_anonymous_speak_risk_warning), displayName),
                    null,
                    Utils.getResContext().getString(R.string.hwmconf_confirm),
                    (final Dialog dialog, Button which, int whichButton) -> {
                    progressAllowAudienceSpeak(userId, true);
                    dialog.dismiss();
            });
        } else {
            progressAllowAudienceSpeak(userId, true);
        }
    }

    /**
     * Grants or withdraws speaking rights. On failure the message comes from ErrorMessageFactory
     * unless the error is a timeout, which gets the retry text with the allow or block label. An
     * empty message means no toast.
     */
    private void progressAllowAudienceSpeak(int id, boolean isAllow) {
        NativeSDK.getConfCtrlApi().allowAudienceSpeak(id, isAllow, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                String resultMsg = ErrorMessageFactory.create(sdkerr);
                if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    resultMsg = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            isAllow ? Utils.getResContext().getString(R.string.hwmconf_webinar_allow_speak) : Utils.getResContext().getString(R.string.hwmconf_webinar_block_speak));
                }
                if (mAudienceView != null && !TextUtils.isEmpty(resultMsg)) {
                    mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // Only granting shows a confirmation. It goes through the global ToastBuilder with
                // the application context and a 5000 ms duration rather than through the view.
                // Withdrawing shows nothing.
                if (mAudienceView != null && isAllow) {
                    ToastBuilder.getInstance()
                            .setmContextReference(Utils.getApp())
                            .setmText(Utils.getResContext().getString(R.string.hwmconf_webinar_allow_speak_prompt))
                            .setmDuration(5000)
                            .showToast();
                }
            }
        });
    }

    /**
     * Mutes or unmutes one attendee; of the failures, only a timeout is reported.
     */
    private void handleMuteAttendee(int userId, boolean isMute, AttendeeInfo participantModel) {
        if (mAudienceView == null) {
            HCLog.e(TAG, " handleMuteAttendee mAudienceView is null ");
            return;
        }

        NativeSDK.getConfCtrlApi().muteAttendee(userId, isMute, new SdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String resultMsg = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            isMute ? Utils.getResContext().getString(R.string.hwmconf_mute) : Utils.getResContext().getString(R.string.hwmconf_unmute));
                    if (mAudienceView != null) {
                        mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                HCLog.i(TAG, " muteAttendee Success ");
                // 1001 is the device type code of a soft terminal
                boolean isSoftTerminal =
                    DeviceTypeUtil.getDeviceTypeCode(participantModel.getClientDeviceType()) == 1001;
                boolean hasInviteOpenMicCapability = participantModel.getHasInviteOpenMicCapability();

                // After an unmute, a hint toast appears only when the conference uses
                // invite-to-open-mic, the SDK supports it, and the target is a soft terminal that
                // has the capability. In every other case success is silent apart from the log.
                if (!isMute && NativeSDK.getConfStateApi().getIsInviteOpenMic() && NativeSDK.getConfStateApi().getSupportInviteMic() &&
                        isSoftTerminal && hasInviteOpenMicCapability && mAudienceView != null) {
                    String resultMsg = Utils.getResContext().getString(R.string.hwmconf_unmute_require_sendout);
                    mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Promotes an audience member to panelist by requesting ConfRole.ROLE_ATTENDEE for them. The
     * click is tracked before anything else, even when the view is null.
     */
    private void handleSwitchRole(int attendeeId, String displayName, boolean isAnonymous) {
        switchRoleTrack("item_set_attendee");
        if (mAudienceView == null) {
            HCLog.e(TAG, " handleSwitchRole mAudienceView is null ");
            return;
        }
        // An anonymous member needs confirmation first. Cancel and confirm each record their own
        // tracking event, and only confirm sends the request.
        if (isAnonymous) {
            mAudienceView.showBaseTitleDialog(Utils.getResContext().getString(R.string.hwmconf_webinar_set_as_panelist_confirm_title),
                    String.format(Utils.getResContext().getString(R.string.hwmconf_webinar_set_as_panelist_confirm_message), displayName),
                    (final Dialog dialog, Button button, int i) -> {
                        dialog.dismiss();
                        switchRoleTrack("item_set_attendee_cancel");
                    }, Utils.getResContext().getString(R.string.hwmconf_confirm),
                    (final Dialog dialog, Button button, int i) -> {
                        progressSwitchRole(attendeeId, displayName);
                        dialog.dismiss();
                        switchRoleTrack("item_set_attendee_confirm");
                    });
        } else {
            progressSwitchRole(attendeeId, displayName);
        }
    }

    /**
     * Records a UI click under the Participant category with the role and a webinar flag.
     * JSONObject.put can throw JSONException, which is only logged, so tracking never interrupts
     * the action.
     */
    private void switchRoleTrack(String action) {
        try {
            Foundation.getUTHandle().addUTUiUserClick("Participant", action,
                    new JSONObject().put("role", ConfRole.ROLE_ATTENDEE).put("is_webinar", 1));
        } catch (JSONException e) {
            HCLog.e(TAG, "[switchRoleTrack]: " + e.toString());
        }
    }

    /**
     * The failure text is picked in order. Three specific CMS errors map to dedicated strings, and
     * anything else goes through ErrorMessageFactory. An empty result falls back to the generic
     * set-panelist failure text, so the toast always has text.
     */
    private void progressSwitchRole(int attendeeId, String displayName) {
        NativeSDK.getConfCtrlApi().switchRoleByHost(attendeeId, ConfRole.ROLE_ATTENDEE,
                new SdkCallback<SwitchRoleResult>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                String resultMsg;
                if (sdkerr == SDKERR.CMS_CONF_EXCEPTION) {
                    resultMsg = Utils.getResContext().getString(R.string.hwmconf_webinar_set_panelist_timeout);
                } else if (sdkerr == SDKERR.CMS_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH) {
                    resultMsg = Utils.getResContext().getString(R.string.hwmconf_webinar_max_panelists);
                } else if (sdkerr == SDKERR.CMS_DISABLE_ROLE_SWITCH_OVER) {
                    resultMsg = Utils.getResContext().getString(R.string.hwmconf_weninar_the_version_too_early);
                } else {
                    resultMsg = ErrorMessageFactory.create(sdkerr);
                }
                if (TextUtils.isEmpty(resultMsg)) {
                    resultMsg = Utils.getResContext().getString(R.string.hwmconf_webinar_set_panelist_failed);
                }
                if (mAudienceView != null) {
                    mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(SwitchRoleResult aVoid) {
                // The display name passed in is formatted into the success message, so the toast
                // names the promoted person.
                String resultMsg = Utils.getResContext().getString(R.string.hwmconf_webinar_upgrade_panelist_someone, displayName);
                if (mAudienceView != null) {
                    mAudienceView.showToast(resultMsg, 2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Tracks the first click, then asks for confirmation with the name in the message. The removal
     * is sent only from the confirm button. Both SDK outcomes are recorded in usage tracking with
     * the formatted name, and only a timeout also shows a toast.
     */
    private void handleRemoveAudience(int userId, String displayName) {
        removeAudienceTrack("item_remove");
        if (mAudienceView == null) {
            HCLog.e(TAG, " handleRemoveAudience mAudienceView is null ");
            return;
        }

        final String content = String.format(Utils.getResContext().getString(R.string.hwmconf_remove_participants_enter), displayName);
        mAudienceView.showBaseDialog(content,
                (final Dialog dialog, Button button, int i) -> {
                    removeAudienceTrack("item_remove_cancel");
                    dialog.dismiss();
                }, Utils.getResContext().getString(R.string.hwmconf_permission_dialog_confirm_string),
                (final Dialog dialog, Button button, int i) -> {
                    removeAudienceTrack("item_remove_confirm");
                    NativeSDK.getConfCtrlApi().removeAttendee(userId, new SdkCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            HCLog.i(TAG, "removeAttendee ");
                            Foundation.getUTHandle().addUTRemoveAttendees(StringUtil.formatName(displayName),
                                    "success");
                        }

                        @Override
                        public void onFailed(SDKERR sdkerr) {
                            HCLog.i(TAG, "removeAttendee result " + sdkerr);
                            Foundation.getUTHandle().addUTRemoveAttendees(StringUtil.formatName(displayName),
                                    "fail");
                            if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String text = String.format(Utils.getResContext().getString(R.string.hwmconf_remove_timeout));
                                if (mAudienceView != null) {
                                    mAudienceView.showToast(text, 2000, Gravity.CENTER);
                                }
                            }
                        }
                    });
                    // Dismisses the dialog right after the request is issued, without waiting for
                    // the SDK result.
                    dialog.dismiss();
        });
    }

    /**
     * Unlike switchRoleTrack, this records the numeric audience role value and the conference id.
     * The id stays empty when there is no meeting info.
     */
    private void removeAudienceTrack(String action) {
        String confId = "";
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            confId = meetingInfo.getConfId();
        }
        try {
            Foundation.getUTHandle().addUTUiUserClick("Participant", action,
                    new JSONObject().put("role", ConfRole.ROLE_AUDIENCE.getValue()).put("confId",
                    confId));
        } catch (JSONException e) {
            HCLog.e(TAG, "[removeAudienceTrack]: " + e.toString());
        }
    }

    /**
     * Logs the formatted name, counts the profile-view action and routes to the user profile page
     * for this attendee.
     */
    private void handleAttendeeProfile(AttendeeInfo attendeeInfo) {
        HCLog.i(TAG, " handleCheckAttendeeProfile: " + StringUtil.formatName(attendeeInfo.getName()));
        Foundation.getUTHandle().addUTActionCounter("ut_event_conf_view_profile", null);
        ConfRouter.goRouteUserProfile(attendeeInfo);
    }

    /**
     * Returns an empty immutable list for a null entry or when the local user is neither host nor
     * co-host, and a fresh list otherwise. Menus are taken from the audience menu strategy in
     * order. ReportMenu is dropped while hasOpsAddress is false, stateful menus are kept only when
     * isVisible accepts this attendee, and other menus are kept as they are. Example: if the
     * strategy yields rename, report and remove and there is no ops address, at most rename and
     * remove remain.
     */
    private List<PopWindowItem> getAudienceItemList(AttendeeInfo audienceInfo) {
        if (audienceInfo == null) {
            return Collections.emptyList();
        }
        ClientDeviceType clientDeviceType = audienceInfo.getClientDeviceType();
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = (selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST);
        if (!isHostOrCoHost) {
            return Collections.emptyList();
        }
        List<PopWindowItem> itemList = new ArrayList<>();
        List<IConfMenu> confMenus = ConfUI.getAudienceMenuStrategy().buildAudienceItemMenuItems();
        if (confMenus == null || confMenus.isEmpty()) {
            return itemList;
        }
        for (IConfMenu confMenu : confMenus) {
            if (confMenu instanceof ReportMenu && !hasOpsAddress) {
                HCLog.i(TAG, "Ops address is empty, don't show report menu");
                continue;
            }
            if (confMenu instanceof IConfMenuWithState) {
                if (((IConfMenuWithState) confMenu).isVisible(audienceInfo)) {
                    itemList.add(buildPopWindowItemWithAudience(confMenu, audienceInfo, clientDeviceType));
                }
            } else {
                itemList.add(buildPopWindowItemWithAudience(confMenu, audienceInfo, clientDeviceType));
            }
        }
        return itemList;
    }

    /**
     * Builds one sheet row from a menu. Text colours are set in order, and later ones override
     * earlier ones: first the dark default, then red for remove and hang-up, then for RenameMenu a
     * colour chosen by isChecked. When isChecked is false, the rename row uses grey text and the
     * forbid icon.
     */
    private PopWindowItem buildPopWindowItemWithAudience(IConfMenu confMenu, AttendeeInfo audienceInfo, ClientDeviceType clientDeviceType) {
        PopWindowItem popWindowItem = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(confMenu.getTextRes()));
        popWindowItem.setId(confMenu.getId());

        // attendee profile
        if (confMenu instanceof AttendeeProfileMenu) {
            setUserProfileHead(audienceInfo, popWindowItem, clientDeviceType);
            popWindowItem.setGoRouteOtherPage(true);
        } else {
            popWindowItem.setItemImageRes(confMenu.getImage());
        }

        popWindowItem.setItemCheckedName(Utils.getResContext().getString(confMenu.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(confMenu.getUnCheckedText()));
        popWindowItem.setHasItemIcon(true);
        popWindowItem.setHasRightMark(false);
        popWindowItem.setItemLayoutRes(com.huawei.hwmmobileconfui.R.drawable.hwmconf_popupdialog_item_bg);
        popWindowItem.setTextColor(com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_dark_bg_normal);
        if (confMenu instanceof RemoveMenu || confMenu instanceof HangupMenu) {
            popWindowItem.setTextColor(com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_text_red);
        }

        if (confMenu instanceof RenameMenu) {
            popWindowItem.setTextColor(((RenameMenu) confMenu).isChecked(audienceInfo) ? com.mapp.hccommonui.R.color.hwmconf_popupwindow_item_dark_bg_normal : com.mapp.hccommonui.R.color.hwmconf_custom_dial_bg_gray);
            popWindowItem.setItemImageRes(((RenameMenu) confMenu).isChecked(audienceInfo) ? com.huawei.hwmmobileconfui.R.drawable.hwmconf_participant_popup_rename : com.huawei.hwmmobileconfui.R.drawable.hwmconf_participant_popup_rename_forbid);
        }

        // The tag is what onAudienceItemClick forwards to the external listener. The item type set
        // below is the string that confControl matches, and menus without state get no type from
        // this method.
        popWindowItem.setTag(confMenu);
        if (confMenu instanceof IConfMenuWithState) {
            popWindowItem.setChecked(((IConfMenuWithState) confMenu).isChecked(audienceInfo));
            popWindowItem.setPopWindowItemType(((IConfMenuWithState) confMenu).getItemType(audienceInfo));
        }
        return popWindowItem;
    }

    /**
     * Repeats the host toggle from onCreateView, but this path does not check the local role, so
     * it applies to every role.
     */
    private void handleConfIsAllowAudienceJoinChanged(boolean isConfAllowAudienceJoin) {
        if (mAudienceView != null) {
            mAudienceView.updateAudienceListVisible(isConfAllowAudienceJoin);
            mAudienceView.updateBeforeMeetingViewVisible(!isConfAllowAudienceJoin);
        }
    }

    /**
     * The list is shown to anyone who is not host, or to a host once audiences may join. The
     * before-meeting view shows only to a host while joining is closed. Example: a host with
     * joining closed sees the before-meeting view, and after becoming co-host sees the list
     * instead.
     */
    private void handleSelfRoleChanged(ConfRole confRole) {
        if (mAudienceView != null) {
            boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            mAudienceView.updateAudienceListVisible((confRole != ConfRole.ROLE_HOST) || isAllowAudienceJoin);
            mAudienceView.updateBeforeMeetingViewVisible((confRole == ConfRole.ROLE_HOST) && !isAllowAudienceJoin);
        }
    }

    /**
     * Passes the actual audience count reported by the SDK to the view as the waiting audience
     * size.
     */
    private void handleAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
        if (mAudienceView == null || showAudienceSizeInfo == null) {
            HCLog.e(TAG, " mAudienceView or showAudienceSizeInfo is null");
            return;
        }
        mAudienceView.updateWaitingAudienceSize(showAudienceSizeInfo.getActualAudienceSize());
    }

    private void handleSpeakerListChanged(List<ConfSpeaker> speakers) {
        if (mAudienceView != null) {
            mAudienceView.updateAudienceSpeaker(speakers);
        }
    }

    /**
     * Replaces a null list with an empty one, so the view always receives a list.
     */
    private void processAudience(List<AttendeeInfo> audienceInfoList) {
        if (mAudienceView == null) {
            HCLog.e(TAG, " audienceInfoList is null");
            return;
        }

        mAudienceView.updateAudienceList(audienceInfoList == null ? Collections.emptyList() : audienceInfoList);
    }

    /**
     * Shared SDK listener. Events that carry an object are null-checked here and forwarded to the
     * matching handle or process method, which in turn checks the view before updating it.
     */
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onAudienceListChanged(AttendeeList audienceSet) {
            if (audienceSet != null) {
                processAudience(audienceSet.getAttendeeInfos());
            }
        }
        @Override
        public void onConfIsAllowAudienceJoinChanged(boolean isConfAllowAudienceJoin) {
            handleConfIsAllowAudienceJoinChanged(isConfAllowAudienceJoin);
        }
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }
        @Override
        public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
            if (showAudienceSizeInfo != null) {
                handleAudienceInfoSizeChanged(showAudienceSizeInfo);
            }
        }

        @Override
        public void onSpeakerListChanged(SpeakerList speakers) {
            if (speakers != null) {
                handleSpeakerListChanged(speakers.getSpeakers());
            }
        }
    };
}
