/*
 * Defines a fixed entry in the participant list's more menu for a QR code, giving its view id and
 * one QR-code text that every text getter returns.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "QrcodeMenu")
public class QrcodeMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_menu_qrcode;
    }

    @Override
    public int getImage() {
        // Returns 0 instead of a drawable resource id.
        return 0;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_QR_code;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_QR_code;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_QR_code;
    }

}
