/*
 * Extends the in-meeting base contract with the conference settings screen. It covers navigation
 * to the camera-direction, network-detection and feedback screens, keyed by orientation or call
 * ID, and the host permission switches for camera, unmute, sharing lock, chat, rename and the
 * waiting room. It also includes area visibility, menu right-hand text, lock and role updates,
 * client recording mode and a bottom sheet of options.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;

import java.util.List;

public interface ConfSettingView extends InMeetingBaseView{
    void goRouteCameraDirectionActivity(String videoOrient);

    void goRouteNetworkDetectionActivity(String callId);

    void goRouteFeedBackActivity(String callId);

    void setAllowOpenCameraSwitchChecked(boolean checked);

    void setAllowUnMuteSwitchChecked(boolean checked);

    void setShareLockedSwitchChecked(boolean checked);

    void setAllowChatSwitchChecked(boolean checked);

    void setAllowJoinConfAreaVisibility(int visibility);

    void setEnableWaitingRoomSwitchChecked(boolean isChecked);

    void setEnableWaitingRoomAreaVisibility(int visibility);

    void setAllowChatAreaVisibility(int visibility);

    void setTextMenuRightText(int textMenu, String rightText);

    void setSelfRoleChanged();

    void setConfLocked(boolean locked);

    void setAllowRenameSwitchChecked(boolean checked);

    void leaveConfSettingActivity();

    void setClientRecMode();

    void showBottomSheet(List<PopWindowItem> optItems, String title, PopupWindowItemCallBack popupWindowItemCallBack);

    /**
     * Redeclares the parent's five-argument dialog with the same signature.
     */
    @Override
    void showBaseDialog(String title, String content, ButtonParams.OnDialogButtonClick onLeftButtonClick,
                        String rightText, ButtonParams.OnDialogButtonClick onRightButtonClick);
}
