/*
 * Declares the contract for the audience list during a conference. It covers toggling the
 * pre-meeting and list areas, showing the waiting-audience count, replacing the attendee and
 * speaker lists and filtering them by keyword. It also covers prompting the user through a
 * participant bottom sheet, two dialog variants, a nickname-change dialog and toasts. Unlike the
 * other view interfaces here, visibility is passed as booleans.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

public interface AudienceView {
    void updateBeforeMeetingViewVisible(boolean isVisible);

    void updateWaitingAudienceSize(int participantNumber);

    void updateAudienceListVisible(boolean isVisible);

    void updateAudienceList(List<AttendeeInfo> participants);

    void updateAudienceSpeaker(List<ConfSpeaker> confSpeakerList);

    void searchParticipant(String keyword);

    /**
     * The sheet receives the options already built by the caller, along with a flag marking
     * whether the entry is the local user.
     */
    void showParticipantBottomSheet(AttendeeInfo participant, List<PopWindowItem> participantOptList,
                                    String s, PopupDialogItemCallBack popupDialogItemCallBack, boolean isMySelf);

    void showBaseDialog(String title, ButtonParams.OnDialogButtonClick confirm, String ignore,
                        ButtonParams.OnDialogButtonClick changeToSpeaker);

    /**
     * Same callbacks as showBaseDialog, with an extra description line under the title.
     */
    void showBaseTitleDialog(String title, String description, ButtonParams.OnDialogButtonClick confirm,
                             String ignore, ButtonParams.OnDialogButtonClick changeToSpeaker);

    void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick onOk, boolean isClearBtnShow, String content);

    void showToast(String content, int toastType, int toastIcon);
}
