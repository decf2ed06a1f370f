/*
 * Builds the change-nickname entry of the participant menu. isVisible decides from the local role
 * and the target's role, self flag and state which rows show it. isChecked ignores the attendee
 * and reports whether the local user may rename, from the local role or the conference's
 * allow-rename setting. Both read state through NativeSDK.getConfStateApi() on each call.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "RenameMenu")
public class RenameMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_menu_rename;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_rename;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCoHost = selfConfRole == ConfRole.ROLE_COHOST;
        boolean isHost = selfConfRole == ConfRole.ROLE_HOST;
        // Your own row always shows the entry, whatever your state or role. For others, a host
        // sees it for anyone in the conference, and a co-host for in-conference attendees other
        // than the host and co-hosts. Example: co-host viewing an in-conference participant gives
        // true.
        boolean visible = attendeeInfo.getIsSelf()
                || ((isHost || (isCoHost && attendeeInfo.getRole() != ConfRole.ROLE_HOST
                && attendeeInfo.getRole() != ConfRole.ROLE_COHOST))
                && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
        return visible;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // The attendee argument is not used; the result depends only on the local user and the
        // conference.
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCoHost = selfConfRole == ConfRole.ROLE_COHOST;
        boolean isHost = selfConfRole == ConfRole.ROLE_HOST;
        boolean isCanRename = NativeSDK.getConfStateApi().getConfIsAllowRename();
        // True for a host or co-host regardless of the allow-rename setting; ordinary participants
        // get true only when the conference allows renaming.
        return isHost || isCoHost || isCanRename;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_CHANGE_NICK_NAME";
    }
}
