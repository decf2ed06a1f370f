/*
 * Describes a menu entry for switching a call from video to audio by supplying its view ID, the
 * audio-switch icon and one label. All three text getters return the same string resource, so the
 * entry reads the same whether a renderer treats it as checked or unchecked.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.call;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "CallVideoToAudioMenu")
public class CallVideoToAudioMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_more_menu_video_to_audio;
    }

    @Override
    public @DrawableRes int getImage() {
        return R.drawable.hwmconf_more_item_trans_audio;
    }

    @Override
    public @StringRes int getTextRes() {
        // The default label, the unchecked label and the checked label share this one resource.
        return com.huawei.cloudlink.permission.R.string.hwmconf_video_to_audio;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_video_to_audio;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_video_to_audio;
    }
}
