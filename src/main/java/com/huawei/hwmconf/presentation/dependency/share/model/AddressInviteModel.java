/*
 * Share entry that opens the add-attendees page. Besides handling the click, it supplies the popup
 * item id, the icon and the name resources.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.presentation.interactor.ParticipantAddHelper;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmmobileconfui.R;

public class AddressInviteModel implements IShareModel {
    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_address_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return com.mapp.hccommonui.R.drawable.hwmconf_comui_share_to_address;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_address_invite;
    }

    @Override
    public void handleShareAction(Context context) {
        // The passed context is ignored; the page is opened from whatever activity
        // HCActivityManager reports as current.
        ParticipantAddHelper.goRouteAddAttendeesPage(
                HCActivityManager.getInstance().getCurrentActivity());
    }
}
