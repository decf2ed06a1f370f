/*
 * Builds the chairman toggle shown on the user's own participant entry. The IDs are constants,
 * while visibility, checked state and item type are read live from NativeSDK's conference state
 * API on every call. Being host makes the entry checked and turns it into the release action;
 * otherwise it is the request action.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "ReleaseOrRequestChairManMenu")
public class ReleaseOrRequestChairManMenu implements IConfMenu, IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_release_host;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_requestchair;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_release_chairman;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        // 仅对自己显示，且自己是主持人或会议中没有主持人时显示
        boolean hideReleaseOrRequestChairManMenu = !(attendeeInfo.getIsSelf() && (isHost || !NativeSDK.getConfStateApi().getConfHasHost()));
        return !hideReleaseOrRequestChairManMenu;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        return isHost ? "CONF_CONTROL_RELEASE_CHAIRMAN" : "CONF_CONTROL_REQUEST_CHAIRMAN";
    }
}
