/*
 * Chooses the avatar image for a participant's popup-menu item, using the device type first and
 * falling back to the participant's number and name.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class ParticipantListPresenter {
    public void setUserProfileHead(AttendeeInfo attendeeInfo, PopWindowItem popWindowItem,
                                   ClientDeviceType clientDeviceType) {
        if (attendeeInfo == null || popWindowItem == null) {
            return;
        }

        popWindowItem.setUserProfile(true);

        // A value of -1 means the device type has no dedicated header image.
        int ret = DeviceTypeUtil.getDeviceTypeHead(clientDeviceType);
        if (ret == -1) {
            // A number that passes PhoneNumUtil's format check gets the fixed blue header;
            // otherwise the image resource is cleared to 0 and a circle drawable built from pinyin
            // and name is used.
            if (attendeeInfo.getNumber() != null && PhoneNumUtil.checkFormat(attendeeInfo.getNumber())) {
                popWindowItem.setItemImageRes(R.drawable.hwmconf_participant_header_blue);
            } else {
                popWindowItem.setItemImageRes(0);
                popWindowItem.setUserProfileDrawable(new CircleHeaderDefaultDrawable(Utils.getApp(),
                        attendeeInfo.getPinyin(), attendeeInfo.getName()));
            }
        } else {
            popWindowItem.setItemImageRes(ret);
        }
    }
}
