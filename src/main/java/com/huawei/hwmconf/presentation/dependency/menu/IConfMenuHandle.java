package com.huawei.hwmconf.presentation.dependency.menu;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import java.util.List;

/**
 * 创建会议菜单列表
 */

@OpenSdkClass(name = "IConfMenuHandle")
@Deprecated
public interface IConfMenuHandle {

    /**
     * 构建语音通话(1对1)菜单项
     */
    List<IConfMenu> buildAudioCallMenuItems();

    /**
     * 构建语音会议和视频菜单项
     */
    List<IConfMenu> buildAudioConfAndVideoMenuItems(boolean inConf);

    /**
     * 构建视频通话更多菜单项
     */
    List<IConfMenu> buildVideoCallMoreMenuItems();

    /**
     * 构建会议更多菜单项
     */
    List<IConfMenu> buildConfMoreMenuItems();

    /**
     * 构建参会人更多菜单项
     */
    List<IConfMenu> buildParticipantMoreMenuItems();

    /**
     * 构建参会人列表项菜单项
     */
    List<IConfMenu> buildParticipantItemMenuItems();

    /**
     * 点击自定义的会中菜单时触发此接口，开发者需要自定义实现业务逻辑
     * @param menuId 自定义的菜单id，如List<IConfMenu>中自定义的IConfMenu#getId()
     * @param hwmConfentity 当前会议信息实体，可用于判断是否处于会议中等信息
     */
    void onClickCustomMenu(int menuId, ConfInfo hwmConfentity);
}
