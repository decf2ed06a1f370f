/*
 * Supplies the release-chairman menu entry as constant Android resource IDs; all three text
 * getters return the same string, so the label does not change with checked state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "ReleaseChairManMenu")
public class ReleaseChairManMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_release_chairman;
    }

    @Override
    public int getImage() {
        // 0 is not a valid Android resource ID, so this entry has no icon.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_release_chairman;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_release_chairman;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_release_chairman;
    }
}
