package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.participant;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.CameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.AllowUnmuteOrNotMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.GrantOrCancelLocalRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.LockOrUnlockConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.LockOrUnlockShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ReleaseOrRequestChairManMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AttendeeProfileMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.BroastAndCacelMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.CallOtherNumberMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.HangupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.InviteOrCancelShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.MoveToWaitingRoomMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.MuteOrUnmuteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RecallMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.ReportMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SelectWatchOrCacnelMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetAttendeeMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetChairmanMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetOrCancelCoHostMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ContantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ParticipantShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.QrcodeMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.CancelAllMuteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.HandsDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.HandsupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.MuteAllMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.RequestChairmanMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Built-in participant list menus: the list toolbar, its "more" panel, the per-participant menu
 * (each item decides for itself whether it shows for a participant) and the navigation menus.
 */
public class ParticipantMenuHandle implements IParticipantMenuStrategy {
    @Override
    public List<IConfMenu> buildParticipantToolbarMenuItems() {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new MuteAllMenu());
        list.add(new CancelAllMuteMenu());
        list.add(new HandsupMenu());
        list.add(new HandsDownMenu());
        list.add(new RequestChairmanMenu());
        list.add(new MoreMenu());
        return list;
    }

    @Override
    public List<IConfMenu> buildParticipantToolbarMoreMenuItems() {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new AllowUnmuteOrNotMenu());
        list.add(new LockOrUnlockConfMenu());
        if (ConfUIConfig.getInstance().isSharingLockEnable()) {
            list.add(new LockOrUnlockShareMenu());
        }
        return list;
    }

    @Override
    public List<IConfMenu> buildParticipantItemMenuItems() {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new AttendeeProfileMenu());
        list.add(new MuteOrUnmuteMenu());
        list.add(new CameraMenu());
        list.add(new HandsUpOrDownMenu());
        list.add(new SelectWatchOrCacnelMenu());
        list.add(new BroastAndCacelMenu());
        list.add(new InviteOrCancelShareMenu());
        list.add(new RenameMenu());
        list.add(new GrantOrCancelLocalRecordMenu());
        list.add(new ReleaseOrRequestChairManMenu());
        list.add(new SetChairmanMenu());
        list.add(new SetOrCancelCoHostMenu());
        list.add(new SetAttendeeMenu());
        list.add(new MoveToWaitingRoomMenu());
        list.add(new RecallMenu());
        if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            list.add(new CallOtherNumberMenu());
        }
        list.add(new ReportMenu());
        list.add(new HangupMenu());
        list.add(new RemoveMenu());
        return list;
    }

    @Override
    public List<IConfMenu> buildParticipantMoreMenuItems() {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new ParticipantShareMenu());
        list.add(new ContantMenu());
        list.add(new QrcodeMenu());
        return list;
    }
}
