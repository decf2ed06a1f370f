/*
 * Picks one toolbar strategy from live SDK state on every build call and forwards the build to it,
 * so the menus follow the current call or conference. Five handle slots are filled with built-in
 * defaults on first use. Each setter replaces one slot and returns the proxy for chaining. A call
 * takes priority over a conference: a call picks video or audio by call type, and a conference
 * picks webinar, video or audio from its meeting info. With neither, the call-video handle is
 * used.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.CustomConfAudioToolbarHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议工具栏代理，入口
 * 使用代理模式，根据不同的Conf/Call状态（如进行中音频会议），选择对应的Handle（如音频会议工具栏Handle，即ConfAudioToolbarHandle）
 */
@OpenSdkClass(name = "ToolBarMenuProxy")
public class ToolBarMenuProxy implements IToolbarMenuStrategy {
    /**
     * Each slot stays null until its getter first runs or a setter fills it; setting null brings
     * the default back on next use.
     */
    private IToolbarMenuStrategy callAudioToolbarHandle;
    private IToolbarMenuStrategy callVideoToolbarHandle;
    private IToolbarMenuStrategy confAudioToolbarHandle;
    private IToolbarMenuStrategy confVideoToolbarHandle;
    private IToolbarMenuStrategy confWebinarToolbarHandle;

    /**
     * 判断Call、会议状态，和音视频类型，选择对应工具栏Handles
     */
    private IToolbarMenuStrategy getToolBarStrategy() {
        IToolbarMenuStrategy toolbarMenuStrategy;
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        boolean isVideoCall = PrivateNativeSDK.getPrivateCallApi().isVideoCall();
        // These are the defaults when no meeting info is available, so a conference is then
        // treated as a non-webinar video conference.
        boolean isVideoConf = true;
        boolean isWebinarConf = false;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            isWebinarConf = meetingInfo.getIsWebinar();
        }

        // An active call wins even if a conference is also reported. Example: in a call with
        // isVideoCall false, the audio-call handle is chosen whatever the meeting info says.
        if (isCallExist) {
            if (isVideoCall) {
                toolbarMenuStrategy = getCallVideoToolbarHandle();
            } else {
                toolbarMenuStrategy = getCallAudioToolbarHandle();
            }
        } else if (isConfExist) {
            if (isVideoConf) {
                // The webinar flag is only checked for video conferences, so an audio-media
                // webinar gets the conference audio handle.
                if (isWebinarConf) {
                    toolbarMenuStrategy = getConfWebinarToolbarHandle();
                } else {
                    toolbarMenuStrategy = getConfVideoToolbarHandle();
                }
            } else {
                toolbarMenuStrategy = getConfAudioToolbarHandle();
            }
        } else {
            toolbarMenuStrategy = getCallVideoToolbarHandle(); // CallVideo做为收尾
        }

        return toolbarMenuStrategy;
    }

    @Override
    public List<IConfMenu> buildMenuItems() {
        // The strategy is resolved afresh here, so the items reflect the call and conference state
        // at the moment of the request; an empty list is returned only when no strategy resolves.
        if (getToolBarStrategy() != null) {
            return getToolBarStrategy().buildMenuItems();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        // Whatever the chosen handle returns is passed through, including null, which the
        // call-audio handle returns for this menu.
        if (getToolBarStrategy() != null) {
            return getToolBarStrategy().buildMoreMenuItems();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        if (getToolBarStrategy() != null) {
            return getToolBarStrategy().buildSettingMenuItems();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Lazy getter: it creates the default built-in handle on first use and keeps it in the field
     * for later calls.
     */
    public IToolbarMenuStrategy getCallAudioToolbarHandle() {
        if (callAudioToolbarHandle == null) {
            callAudioToolbarHandle = new CallAudioToolbarHandle();
        }
        return callAudioToolbarHandle;
    }

    /**
     * Replaces the call-audio slot and returns this proxy, so several setters can be chained when
     * customising.
     */
    public ToolBarMenuProxy setCallAudioToolbarHandle(IToolbarMenuStrategy callAudioToolbarHandle) {
        this.callAudioToolbarHandle = callAudioToolbarHandle;
        return this;
    }

    public IToolbarMenuStrategy getCallVideoToolbarHandle() {
        if (callVideoToolbarHandle == null) {
            callVideoToolbarHandle = new CallVideoToolbarHandle();
        }
        return callVideoToolbarHandle;
    }

    public ToolBarMenuProxy setCallVideoToolbarHandle(IToolbarMenuStrategy callVideoToolbarHandle) {
        this.callVideoToolbarHandle = callVideoToolbarHandle;
        return this;
    }

    public IToolbarMenuStrategy getConfAudioToolbarHandle() {
        if (confAudioToolbarHandle == null) {
            // The conference-audio default is the customisable handle from the v2 package, unlike
            // the other defaults, which come from this package.
            confAudioToolbarHandle = new CustomConfAudioToolbarHandle();
        }
        return confAudioToolbarHandle;
    }

    public ToolBarMenuProxy setConfAudioToolbarHandle(IToolbarMenuStrategy confAudioToolbarHandle) {
        this.confAudioToolbarHandle = confAudioToolbarHandle;
        return this;
    }

    public IToolbarMenuStrategy getConfVideoToolbarHandle() {
        if (confVideoToolbarHandle == null) {
            confVideoToolbarHandle = new ConfVideoToolbarHandle();
        }
        return confVideoToolbarHandle;
    }

    public ToolBarMenuProxy setConfVideoToolbarHandle(IToolbarMenuStrategy confVideoToolbarHandle) {
        this.confVideoToolbarHandle = confVideoToolbarHandle;
        return this;
    }

    public IToolbarMenuStrategy getConfWebinarToolbarHandle() {
        if (confWebinarToolbarHandle == null) {
            confWebinarToolbarHandle = new ConfWebinarToolbarHandle();
        }
        return confWebinarToolbarHandle;
    }

    public ToolBarMenuProxy setConfWebinarToolbarHandle(IToolbarMenuStrategy confWebinarToolbarHandle) {
        this.confWebinarToolbarHandle = confWebinarToolbarHandle;
        return this;
    }
}
