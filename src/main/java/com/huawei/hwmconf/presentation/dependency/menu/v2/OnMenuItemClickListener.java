package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

/**
 * Callback for custom menu clicks. It gets the clicked menu together with the current conference
 * info.
 */
public interface OnMenuItemClickListener {

    void onCustomMenuItemClick(IConfMenu menu, ConfInfo confInfo);

    /**
     * Asked before a built-in toolbar button acts; true means the host handled the click.
     */
    boolean isConfToolBarMenuItemClick(IConfMenu menu, MeetingInfo meetingInfo);
}
