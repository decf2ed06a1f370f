/*
 * Provides a toggle entry through which a host or co-host grants or withdraws another
 * participant's permission to record on their own client. isVisible combines the local role and
 * the conference's client-recording support, both read from NativeSDK, with the target attendee's
 * role, capability, presence and self flag. isChecked and getItemType follow the attendee's
 * current permission.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "GrantOrCancelLocalRecordMenu")
public class GrantOrCancelLocalRecordMenu implements IConfMenuWithState {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_participant_item_local_record;
    }

    @Override
    public @DrawableRes int getImage() {
        return R.drawable.hwmconf_record_grant_permission;
    }

    @Override
    public @StringRes int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_record_grant_permission;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_record_grant_permission;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_record_cancel_permission;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // A null attendee hides the entry; the null checks in isChecked and getItemType give false
        // and an empty type.
        if (attendeeInfo == null) {
            return false;
        }

        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;

        // Stays false when the conference has no local-record info, in which case the entry is
        // hidden.
        boolean isSupportLocalRecord = false;
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            isSupportLocalRecord = NativeSDK.getConfStateApi().getConfLocalRecord().getIsSupportClientRecord();
        }

        // All conditions must hold. For example, a co-host viewing another in-conference
        // participant who has recording capability, in a conference that supports client
        // recording, sees the entry. If the target is a host, a co-host, absent from the
        // conference or the local user, the entry is hidden.
        return isHostOrCoHost && attendeeInfo.getRole() != ConfRole.ROLE_HOST && attendeeInfo.getRole() != ConfRole.ROLE_COHOST
                && isSupportLocalRecord && attendeeInfo.getHasLocalRecordCapability()
                                && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF
                                && !attendeeInfo.getIsSelf();
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        if (attendeeInfo != null) {
            // Checked means permission is already granted, so the checked label offers to cancel
            // it.
            return attendeeInfo.getHasLocalRecordPermission();
        }
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        if (attendeeInfo != null) {
            // Names the next action: an attendee who holds permission gets the cancel type, and
            // any other gets the grant type.
            return attendeeInfo.getHasLocalRecordPermission() ? "CONF_CONTROL_LOCAL_RECORD_CANCEL" : "CONF_CONTROL_LOCAL_RECORD_GRANT";
        }
        return "";
    }
}
