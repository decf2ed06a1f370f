/*
 * Supplies a toggle entry that lets a webinar audience member be allowed to speak or be blocked
 * from speaking. Visibility comes from the attendee's role plus the conference pause flag read
 * through NativeSDK, while the checked state and the action type follow the attendee's speaking
 * permission. The unchecked label offers allowing and the checked label offers blocking.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "AllowSpeakerOrNotMenu")
public class AllowSpeakerOrNotMenu implements IConfMenuWithState {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_menu_allow_speak_or_not;
    }

    @Override
    public @DrawableRes int getImage() {
        return R.drawable.hwmconf_webinar_allow_speak;
    }

    @Override
    public @StringRes int getTextRes() {
        // The default label matches the checked (block) text rather than the unchecked one.
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_block_speak;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_allow_speak;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_webinar_block_speak;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeBaseInfo) {
        // Shown only for audience-role attendees, and only while the conference is not paused. A
        // null attendee or any other role hides it.
        if (attendeeBaseInfo != null && attendeeBaseInfo.getRole() == ConfRole.ROLE_AUDIENCE) {
            boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            return !isConfPaused;
        }
        return false;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeBaseInfo) {
        if (attendeeBaseInfo != null && attendeeBaseInfo.getRole() == ConfRole.ROLE_AUDIENCE) {
            // Checked means the audience member can already speak, so the checked label offers to
            // block them.
            return attendeeBaseInfo.getAllowSpeaking();
        }
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeBaseInfo) {
        if (attendeeBaseInfo != null && attendeeBaseInfo.getRole() == ConfRole.ROLE_AUDIENCE) {
            // The type names the next action, the opposite of the current state. An attendee
            // already allowed to speak gets "CONF_CONTROL_NO_SPEAK", and any other audience member
            // gets "CONF_CONTROL_ALLOW_SPEAK".
            return attendeeBaseInfo.getAllowSpeaking() ? "CONF_CONTROL_NO_SPEAK" : "CONF_CONTROL_ALLOW_SPEAK";
        }
        // A null or non-audience attendee yields an empty type, which matches the false results
        // from isVisible and isChecked.
        return "";
    }
}
