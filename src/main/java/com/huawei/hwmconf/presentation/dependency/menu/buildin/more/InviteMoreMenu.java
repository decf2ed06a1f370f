/*
 * Describes the invite-participants entry using a view ID, the invite icon and one label. The
 * default, unchecked and checked text getters all return that label, so the entry's wording never
 * depends on state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "InviteMoreMenu")
public class InviteMoreMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_inmeeting_invite_btn;
    }

    @Override
    public @DrawableRes int getImage() {
        return R.drawable.hwmconf_more_item_invite;
    }

    @Override
    public @StringRes int getTextRes() {
        // This one string resource also serves as the unchecked and checked text below.
        return com.huawei.cloudlink.permission.R.string.hwmconf_invite_participant;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_invite_participant;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_invite_participant;
    }
}
