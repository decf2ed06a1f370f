/*
 * Builds the toolbar menu for an audio call. Mic and speaker entries come first; a share entry is
 * added when a global screen-share switch is on, and an invite entry when the logged-in conference
 * server type is not RTC. A switch-to-video entry comes last. No more-menu or settings-menu items
 * are offered.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.InviteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.SpeakerMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.TransVideoMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

import java.util.ArrayList;
import java.util.List;

public class CallAudioToolbarHandle implements IToolbarMenuStrategy {

    @Override
    public List<IConfMenu> buildMenuItems() {
        // A new list is made on each call, so callers may change it. Example: screen share off and
        // an RTC server give [Mic, Speaker, TransVideo].
        List<IConfMenu> confMenus = new ArrayList<>();

        confMenus.add(new MicMenu());
        confMenus.add(new SpeakerMenu());

        if (TupConfig.isNeedScreenShare()) {
            confMenus.add(new ShareMenu());
        }

        LoginPrivateStateInfo loginStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
        if (loginStateInfo.getConfServerType() != LoginConfServerType.LOGIN_CONF_SERVER_TYPE_RTC) {
            confMenus.add(new InviteMenu());
        }

        confMenus.add(new TransVideoMenu());

        return confMenus;
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        // Returns null rather than an empty list, and ToolBarMenuProxy passes that null on
        // unchanged.
        return null;
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        return null;
    }
}
