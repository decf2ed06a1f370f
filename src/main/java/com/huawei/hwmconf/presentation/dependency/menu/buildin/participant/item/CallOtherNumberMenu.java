/*
 * Decides whether the call-other-number entry appears on a participant's item menu. Visibility
 * needs all of the following: the right role relation, the showCallOtherItem flag set through
 * setShowCallOtherItem, a join type from ConfRouter other than anonymous, and PSTN enabled in the
 * corporate config from the login API.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "CallOtherNumberMenu")
public class CallOtherNumberMenu implements IConfMenuWithState {
    /**
     * Defaults to false, so the item stays hidden until setShowCallOtherItem(true) is called.
     */
    boolean showCallOtherItem;

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_call_other_numbers;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_callother;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_call_another_number_fixed;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_call_another_number_fixed;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_call_another_number_fixed;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // 自己，或主持人、联席主持人对非主持人与会者，才能看到该item
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isRoleVisible = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
        // A missing corporate config counts as PSTN disabled; the && short-circuit keeps
        // getEnablePstn from being called on null.
        final boolean enablePstn = NativeSDK.getLoginApi().getCorpConfigInfo() != null && NativeSDK.getLoginApi().getCorpConfigInfo().getEnablePstn();
        // A host attendee's entry can show the item only to that host themselves.
        return (attendeeInfo.getIsSelf() || (isRoleVisible && attendeeInfo.getRole() != ConfRole.ROLE_HOST)) && showCallOtherItem && !ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF) && enablePstn;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_CALL_OTHER_NUMBER";
    }

    /**
     * Returns this so the flag can be set while the menu is being built.
     */
    public CallOtherNumberMenu setShowCallOtherItem(boolean showCallOtherItem) {
        this.showCallOtherItem = showCallOtherItem;
        return this;
    }
}
