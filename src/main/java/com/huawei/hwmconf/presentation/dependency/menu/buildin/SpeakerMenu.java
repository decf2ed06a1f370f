/*
 * Supplies fixed Android resource ids for an IConfMenu item: a view id, a top-bar drawable, and
 * one string resource for every text getter.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "SpeakerMenu")
public class SpeakerMenu implements IConfMenu {
    /**
     * The view id and drawable come from this module's R class, while the string comes from
     * com.huawei.cloudlink.permission.R.
     */
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_speaker_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_topbar_btn_earpiece;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_earpiece;
    }

    /**
     * Unchecked and checked texts are the same resource as getTextRes, so the text never varies.
     */
    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_earpiece;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_earpiece;
    }
}
