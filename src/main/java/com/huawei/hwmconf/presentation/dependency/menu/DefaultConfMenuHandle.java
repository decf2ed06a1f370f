/*
 * Supplies the default in-meeting menus for each screen. Each build method makes a fresh
 * ArrayList, fills it with new built-in IConfMenu instances in a fixed order and returns it, so a
 * caller can change its list without affecting later calls. A few entries depend on global
 * settings read at build time: screen sharing from TupConfig, the sharing lock from ConfUIConfig
 * and the site check from HWMBizSdk's public config API. No state is kept between calls, so the
 * methods can be called in any order. Custom menu clicks are ignored.
 */
package com.huawei.hwmconf.presentation.dependency.menu;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.CameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.InviteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.SpeakerMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.TransVideoMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.call.CallAudioToVideoMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.call.CallVideoToAudioMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.GrantOrCancelLocalRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InviteMoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.LockOrUnlockConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.LockOrUnlockShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.NetworkCheckMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseBeautyMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseHowlDetectMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrClosePipMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ReleaseOrRequestChairManMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.SwitchCameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AttendeeProfileMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.BroastAndCacelMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.CallOtherNumberMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.HangupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.MuteOrUnmuteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RecallMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SelectWatchOrCacnelMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetChairmanMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ContantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ParticipantShareMenu;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class defines the default menus displayed in different interfaces.
 * If the default menu needs to be modified, the implementation of this class rewrites various build methods of {@link IConfMenuHandle}.
 */

@Deprecated
public class DefaultConfMenuHandle implements IConfMenuHandle {

    /**
     * Yields five items, or four when TupConfig.isNeedScreenShare() is false, because ShareMenu is
     * the only conditional entry.
     */
    @Override
    public List<IConfMenu> buildAudioCallMenuItems() {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new MicMenu());
        list.add(new SpeakerMenu());
        // The setting is checked on every build, so a change to it shows up the next time the menu
        // is built.
        if (TupConfig.isNeedScreenShare()) {
            list.add(new ShareMenu());
        }
        list.add(new InviteMenu());
        list.add(new TransVideoMenu());
        return list;
    }

    /**
     * With screen sharing on, the list is Mic, Speaker, Camera, Share, then Participant or Invite,
     * then More, which is six items; without sharing it has five.
     */
    @Override
    public List<IConfMenu> buildAudioConfAndVideoMenuItems(boolean inConf) {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new MicMenu());
        list.add(new SpeakerMenu());
        list.add(new CameraMenu());
        if (TupConfig.isNeedScreenShare()) {
            list.add(new ShareMenu());
        }
        // The same slot holds ParticipantMenu when inConf is true and InviteMenu otherwise, so the
        // item count does not depend on inConf.
        list.add(inConf ? new ParticipantMenu() : new InviteMenu());
        list.add(new MoreMenu());
        return list;
    }

    /**
     * All six items are always added, including both CallVideoToAudioMenu and
     * CallAudioToVideoMenu.
     */
    @Override
    public List<IConfMenu> buildVideoCallMoreMenuItems() {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new SwitchCameraMenu());
        list.add(new CallVideoToAudioMenu());
        list.add(new CallAudioToVideoMenu());
        list.add(new OpenOrClosePipMenu());
        list.add(new OpenOrCloseBeautyMenu());
        list.add(new NetworkCheckMenu());
        return list;
    }

    /**
     * Eleven items when ConfUIConfig's sharing lock is enabled, ten otherwise.
     */
    @Override
    public List<IConfMenu> buildConfMoreMenuItems() {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new ReleaseOrRequestChairManMenu());//申请主持人
        list.add(new LockOrUnlockConfMenu());//锁定
        // Read per build call; when the flag is off, LockOrUnlockShareMenu is left out. When it is
        // present, it sits directly after LockOrUnlockConfMenu.
        if (ConfUIConfig.getInstance().isSharingLockEnable()) {
            list.add(new LockOrUnlockShareMenu());//锁定共享
        }
        list.add(new HandsUpOrDownMenu());
        list.add(new SwitchCameraMenu());
        list.add(new OpenOrClosePipMenu());
        list.add(new OpenOrCloseBeautyMenu());
        list.add(new OpenOrCloseRecordMenu());
        list.add(new OpenOrCloseHowlDetectMenu());
        list.add(new InviteMoreMenu());
        list.add(new NetworkCheckMenu());
        return list;
    }


    /**
     * Two fixed entries with no conditions.
     */
    @Override
    public List<IConfMenu> buildParticipantMoreMenuItems() {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new ParticipantShareMenu());
        list.add(new ContantMenu());
        return list;
    }

    //参会人列表项菜单
    @Override
    public List<IConfMenu> buildParticipantItemMenuItems() {
        // Fourteen entries, or thirteen when isChinaSite() is false. CameraMenu, HandsUpOrDownMenu
        // and ReleaseOrRequestChairManMenu are reused from the other menus, and SetChairmanMenu is
        // listed next to ReleaseOrRequestChairManMenu.
        List<IConfMenu> list = new ArrayList<>();
        list.add(new AttendeeProfileMenu());
        list.add(new MuteOrUnmuteMenu());//静音
        list.add(new CameraMenu());// 开始/关闭视频
        list.add(new HandsUpOrDownMenu());//放下/举手
        list.add(new SelectWatchOrCacnelMenu());//选看/取消选看
        list.add(new BroastAndCacelMenu());//广播/取消广播
        list.add(new RenameMenu());//重命名
        list.add(new GrantOrCancelLocalRecordMenu());
        list.add(new ReleaseOrRequestChairManMenu());//释放主持人
        list.add(new SetChairmanMenu());//设置主持人
        list.add(new RecallMenu());
        // Only CallOtherNumberMenu depends on the site check, and when added it sits between
        // RecallMenu and HangupMenu.
        if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            list.add(new CallOtherNumberMenu());
        }
        list.add(new HangupMenu());//挂断
        list.add(new RemoveMenu());//移除
        return list;
    }

    /**
     * Empty body: this default handler defines no custom menus, so a click with any menuId and any
     * ConfInfo, null included, does nothing.
     */
    @Override
    public void onClickCustomMenu(int menuId, ConfInfo confInfo) {
        // no implement
    }
}
