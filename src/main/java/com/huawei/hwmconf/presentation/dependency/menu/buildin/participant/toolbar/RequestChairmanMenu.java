/*
 * Describes the participant-toolbar button for requesting the chair role: one view id, no image,
 * and a single string resource reused by the plain, unchecked and checked caption getters, so the
 * label is fixed.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "RequestChairmanMenu")
public class RequestChairmanMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_apply_chair;
    }

    @Override
    public int getImage() {
        // Zero cannot be an Android resource id, so it stands for no image here.
        return 0;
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
        return com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman;
    }
}
