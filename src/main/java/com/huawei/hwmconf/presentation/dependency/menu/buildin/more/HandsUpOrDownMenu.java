/*
 * Provides a toggle entry for raising or lowering hands. A non-host participant uses it on their
 * own entry, and a host or co-host sees it on another in-conference participant whose hand is
 * raised. Visibility reads the local role and the pause flag from NativeSDK, while the checked
 * state and action type follow the attendee's hand-up flag. The chainable setDarkIcon chooses the
 * icon.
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

@OpenSdkClass(name = "HandsUpOrDownMenu")
public class HandsUpOrDownMenu implements IConfMenuWithState {

    /**
     * Chooses between the two hand-up drawables in getImage. It stays false, giving the more-menu
     * icon, until setDarkIcon changes it.
     */
    private boolean isDarkIcon;

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_inmeeting_hands_up_toast;
    }

    @Override
    public @DrawableRes int getImage() {
        return isDarkIcon ? R.drawable.hwmconf_participant_popup_handup : R.drawable.hwmconf_more_item_handup;
    }

    @Override
    public @StringRes int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_handup;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_handup;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_put_hands_down;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Expects a non-null attendee, since its fields are read directly.
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // 与会者自己+非host/cohost 或者 在会中的其他与会者已举手+host/cohost
        boolean isVisible = (attendeeInfo.getIsSelf() && !isHostOrCoHost)
                || (attendeeInfo.getIsHandup() && isHostOrCoHost && !attendeeInfo.getIsSelf() &&
                attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
        // A paused conference hides the entry for audience-role attendees, overriding both cases
        // above. For example, an audience member viewing their own entry while paused gets false.
        if (attendeeInfo.getRole() == ConfRole.ROLE_AUDIENCE && isConfPaused) {
            isVisible = false;
        }
        return isVisible;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Checked means the hand is raised, so the checked label offers putting hands down.
        return attendeeInfo.getIsHandup();
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // A raised hand gives the put-down type, and any other state gives the raise type.
        return attendeeInfo.getIsHandup() ? "CONF_CONTROL_PUT_DOWN_HANDS" : "CONF_CONTROL_RAISE_HANDS";
    }

    /**
     * Returns this so the call can be chained when the menu is created.
     */
    public HandsUpOrDownMenu setDarkIcon(boolean darkIcon) {
        isDarkIcon = darkIcon;
        return this;
    }
}
