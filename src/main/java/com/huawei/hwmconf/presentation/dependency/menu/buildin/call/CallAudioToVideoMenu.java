/*
 * Describes a menu entry for switching a call from audio to video by supplying a view ID, an icon
 * and label resources to whatever renders IConfMenu items. It has no state of its own, and the
 * same video label is returned as the default, unchecked and checked text.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.call;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "CallAudioToVideoMenu")
public class CallAudioToVideoMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_more_menu_audio_to_video;
    }

    @Override
    public @DrawableRes int getImage() {
        // Returns 0, which is never a valid Android resource ID, so this entry carries no icon.
        return 0;
    }

    @Override
    public @StringRes int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_video;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_video;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_video;
    }
}
