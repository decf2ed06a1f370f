/*
 * Decides whether the invite-to-share or cancel-share entry appears on a participant's item menu
 * and which action it carries. isVisible first computes the invite case from meeting support,
 * role, attendee presence and invite capability. If the meeting allows cancelling shares, a
 * currently sharing attendee can then override that result. isChecked and getItemType both turn on
 * whether the attendee is sharing or already invited, and a null attendee yields hidden, unchecked
 * and an empty item type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "InviteOrCancelShareMenu")
public class InviteOrCancelShareMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_invite_screen_share;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_inviteshare;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_participant_invite_to_share;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_participant_stop_sharing;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_participant_invite_to_share;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        final boolean isRoleVisible = (selfConfRole == ConfRole.ROLE_COHOST) || (selfConfRole == ConfRole.ROLE_HOST);

        boolean isVisible;

        // 会议支持邀请共享->且是主持人或联席主持人->非自己->在会中且具备邀请共享能力
        if (NativeSDK.getConfStateApi().getConfSupportInviteShare()
                && isRoleVisible
                && !attendeeInfo.getIsSelf()
                && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF
                && attendeeInfo.getHasInviteShareCapability()) {
            isVisible = true;
        } else {
            isVisible = false;
        }

        // The cancel path can show the item even when the meeting does not support invite share or
        // the attendee lacks invite capability, as long as the attendee is sharing.
        if (NativeSDK.getConfStateApi().getConfEnableCancelShare()) {
            boolean enableCancelShare = false;
            if (attendeeInfo.getHasInviteShareCapability()) {
                enableCancelShare = true;
            } else {
                // Hardware and third-party clients count as cancellable even without invite-share
                // capability.
                if ((attendeeInfo.getClientDeviceType() == ClientDeviceType.CLIENT_DEVICE_HARD) ||
                        (attendeeInfo.getClientDeviceType() == ClientDeviceType.CLIENT_DEVICE_TYPE_THIRD)) {
                    enableCancelShare = true;
                }
            }

            if (enableCancelShare && attendeeInfo.getIsSharing()) {
                // This early return replaces the invite result; for a sharing attendee it applies
                // the same role, self and presence test without the support and capability checks.
                return isRoleVisible && !attendeeInfo.getIsSelf() && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
            }
        }

        return isVisible;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        // 对方未在共享，且未被邀请共享
        return !attendeeInfo.getIsSharing() && !attendeeInfo.getIsInviteShare();
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return "";
        }
        // isChecked is the negation of this condition, so a checked item always pairs with the
        // invite item type.
        return attendeeInfo.getIsSharing() || attendeeInfo.getIsInviteShare()
                ? "CONF_CONTROL_CANCLE_INVITE_SHARE" : "CONF_CONTROL_INVITE_SHARE";
    }
}
