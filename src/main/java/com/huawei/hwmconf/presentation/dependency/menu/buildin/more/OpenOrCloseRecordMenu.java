/*
 * Supplies the cloud-recording entry of the in-meeting more menu as constant Android resource IDs.
 * The start-recording text is used when the item is unchecked and the pause text when it is
 * checked; no state is kept, so each call returns the same value.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "OpenOrCloseRecordMenu")
public class OpenOrCloseRecordMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_recording_start;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_cloud_recording;
    }

    @Override
    public int getTextRes() {
        // Matches getCheckedText, not getUnCheckedText.
        return com.huawei.cloudlink.permission.R.string.hwmconf_pause_recording;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_start_recording;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_pause_recording;
    }
}
