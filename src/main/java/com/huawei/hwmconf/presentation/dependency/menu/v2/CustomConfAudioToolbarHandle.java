/*
 * Builds three separate menu lists for an audio conference: the main toolbar buttons, the entries
 * behind its More button, and a two-level settings tree of titled MenuContainer groups holding
 * SwitchMenu, TextMenu and RouterMenu leaves. Each method creates new menu objects in a new
 * ArrayList on every call, shares no state with the others, and can be called in any order. Only
 * the main toolbar list depends on runtime configuration, through TupConfig.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.SpeakerMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ChatMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ConfSettingMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InterpretMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InviteMoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.RouterMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.SwitchMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.TextMenu;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

public class CustomConfAudioToolbarHandle implements IToolbarMenuStrategy {

    @Override
    public List<IConfMenu> buildMenuItems() {
        // The returned order is mic, speaker, share when enabled, participants, more.
        List<IConfMenu> confMenus = new ArrayList<>();
        confMenus.add(new MicMenu());
        confMenus.add(new SpeakerMenu());
        // Share is added only when TupConfig reports screen sharing is needed, so the list has
        // five entries in that case and four otherwise; participants sits at index 3 with share
        // and index 2 without it.
        if(TupConfig.isNeedScreenShare()) {
            confMenus.add(new ShareMenu());
        }
        confMenus.add(new ParticipantMenu());
        // This MoreMenu is the one imported from the buildin package, not the participant-toolbar
        // MoreMenu with the same simple name.
        confMenus.add(new MoreMenu());
        return confMenus;
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        // Six fixed entries with no configuration check; the add order is the returned order.
        List<IConfMenu> confMenus = new ArrayList<>();
        confMenus.add(new ChatMenu());
        confMenus.add(new InterpretMenu());
        confMenus.add(new HandsUpOrDownMenu());
        confMenus.add(new InviteMoreMenu());
        confMenus.add(new OpenOrCloseRecordMenu());
        confMenus.add(new ConfSettingMenu());
        return confMenus;
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        // Each MenuContainer takes an id, a title string and its child list, and the leaf menus
        // live only in those child lists, so the tree is two levels deep.
        List<IConfMenu> audioVideomenuChildren = new ArrayList<>();
        // Each SwitchMenu takes an id, a label string and a boolean; howling detection and rename
        // get true, while lock, unmute, sharing and chat get false.
        IConfMenu howlDetectMenu = new SwitchMenu(R.id.hwmconf_confsetting_whistle_detection,
                com.huawei.cloudlink.permission.R.string.hwmconf_setting_howling_detect,
                true);
        audioVideomenuChildren.add(howlDetectMenu);
        MenuContainer audioVideoMenuContainer = new MenuContainer(R.id.hwmconf_setting_menu_audio_video,
                com.huawei.cloudlink.permission.R.string.hwmconf_setting_audio_video,
                audioVideomenuChildren);

        List<IConfMenu> securityMenuChildren = new ArrayList<>();
        IConfMenu lockConfMenu = new SwitchMenu(R.id.hwmconf_confsetting_lock_meeting,
                com.huawei.cloudlink.permission.R.string.hwmconf_lock,
                false);
        securityMenuChildren.add(lockConfMenu);

        // TextMenu pairs its label resource with a second string resource, here the everyone text.
        IConfMenu allowJoinConfMenu = new TextMenu(R.id.hwmconf_confsetting_allow_join_conf,
                R.string.hwmconf_allow_incoming_call,
                R.string.hwmconf_everyone);
        securityMenuChildren.add(allowJoinConfMenu);

        List<IConfMenu> attendeePermissionMenuChildren = new ArrayList<>();

        // Labels mix the permission module's R and this module's R, so each referenced string must
        // exist in the module it is taken from.
        IConfMenu allowReleaseMuteMenu = new SwitchMenu(R.id.hwmconf_confsetting_allow_unmute,
                com.huawei.cloudlink.permission.R.string.hwmconf_allow_ummute_self,
                false);
        IConfMenu allowShareMuteMenu = new SwitchMenu(R.id.hwmconf_confsetting_allow_sharing,
                com.huawei.cloudlink.permission.R.string.hwmconf_allow_sharing,
                false);
        IConfMenu allowChat = new SwitchMenu(R.id.hwmconf_confsetting_allow_chat,
                R.string.hwmconf_menu_allow_chat,
                false);
        IConfMenu allowRenameMenu = new SwitchMenu(R.id.hwmconf_confsetting_allow_rename,
                com.huawei.cloudlink.permission.R.string.hwmconf_set_allow_rename,
                true);
        IConfMenu allowLocalRecordMenu = new RouterMenu(R.id.hwmconf_confsetting_local_record_permission,
                R.string.hwmconf_allow_record,
                "");

        // The permission children are added here in one block, and this add order, not the order
        // the variables were declared in, fixes their order in the group.
        attendeePermissionMenuChildren.add(allowReleaseMuteMenu);
        attendeePermissionMenuChildren.add(allowShareMuteMenu);
        attendeePermissionMenuChildren.add(allowChat );
        attendeePermissionMenuChildren.add(allowRenameMenu);
        attendeePermissionMenuChildren.add(allowLocalRecordMenu);

        List<IConfMenu> commonMenuChildren = new ArrayList<>();

        IConfMenu chatMessageRemindMenu = new TextMenu(R.id.hwmconf_confsetting_chat_message_remind,
                R.string.hwmconf_message_notify_mode,
                R.string.hwmconf_bubble_message_mode);
        commonMenuChildren.add(chatMessageRemindMenu);

        // The network check and feedback entries each carry a different custom-scheme URI string
        // as their third argument.
        IConfMenu networkDetectMenu = new RouterMenu(R.id.hwmconf_confsetting_network_detect,
                com.huawei.cloudlink.permission.R.string.hwmconf_network_check,
                "cloudlink://hwmeeting/networkdetection");

        IConfMenu feedbackMenu = new RouterMenu(R.id.hwmconf_confsetting_feedback_btn,
                com.huawei.cloudlink.permission.R.string.hwmconf_feedback,
                "cloudlink://hwmeeting/login?action=feedback");

        commonMenuChildren.add(networkDetectMenu);
        commonMenuChildren.add(feedbackMenu);

        MenuContainer commonMenuContainer = new MenuContainer(R.id.hwmconf_setting_menu_common,
                com.huawei.cloudlink.permission.R.string.hwmconf_setting_common,
                commonMenuChildren);

        MenuContainer attendeePermissionMenuContainer = new MenuContainer(R.id.hwmconf_setting_menu_paticipant_permission,
                com.huawei.cloudlink.permission.R.string.hwmconf_setting_participant_permission,
                attendeePermissionMenuChildren);

        MenuContainer securityMenuContainer = new MenuContainer(R.id.hwmconf_setting_menu_security,
                com.huawei.cloudlink.permission.R.string.hwmconf_setting_conf_in_control,
                securityMenuChildren);

        List<IConfMenu> menus = new ArrayList<>();
        // The groups are returned as audio/video, security, attendee permissions, common; only
        // these add calls set that order, which differs from the order the containers were
        // constructed in.
        menus.add(audioVideoMenuContainer);
        menus.add(securityMenuContainer);
        menus.add(attendeePermissionMenuContainer);
        menus.add(commonMenuContainer);


        return menus;

    }

}
