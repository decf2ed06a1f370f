/*
 * Declares what a guest-side participant screen lets other code do to it: show or hide buttons and
 * areas, refresh the attendee, waiting-room and speaker lists, and show toasts, dialogs, bottom
 * sheets and popups. It extends no other interface, so an implementation must supply every method
 * here itself, including the toast and dialog methods that sibling view interfaces inherit. Dialog
 * methods take ButtonParams.OnDialogButtonClick listeners, so the user's choice comes back to the
 * caller through those callbacks rather than as return values.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.View;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

public interface GuestView {

    void leaveParticipantActivity(boolean isFinish);

    void setHandsUpBtnVisibility(int visibility);

    void setAllMuteBtnVisibility(int visibility);

    void setCancelMuteBtnVisibility(int visibility);

    void setHandsDownBtnVisibility(int visibility);

    /**
     * Takes the whole attendee list in one call; waiting-room members come through the separate
     * updateAttendeeInWaitingRoom, so the two lists are refreshed independently.
     */
    void updateAttendee(List<AttendeeInfo> attendeeInfos);

    void searchParticipant(String name);

    void setParticipantOperAreaVisibility(int visibility);

    void updateAttendeeInWaitingRoom(List<AttendeeInfo> attendeeInfos);

    void showToast(String msg, int duration, int gravity);

    void showPwdEditDialog(String title, String message, ButtonParams.OnDialogButtonClick listener);

    void setBottomAreaVisibility(int visibility);

    /**
     * Pairs a list of actions for one attendee with a checkbox: checkBoxText labels it and
     * isCheckBoxCheck sets its starting state, and results come back through callBack.
     */
    void showParticipantBottomSheet(AttendeeInfo attendeeInfo, List<PopWindowItem> popWindowItems, String checkBoxText,
                                    PopupDialogItemCallBack callBack, boolean isCheckBoxCheck);

    void setMoreBtnVisibility(int visibility);

    void setRequestChairmanBtnVisibility(int visibility);

    void showMorePopupWindow(View anchorView, final List<PopWindowItem> popWindowItems,
                             final PopupWindowItemCallBack callBack);

    void promptDialog(String strTitle, String strContent, String strBtn, ButtonParams.OnDialogButtonClick click);

    void showEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick listener);

    void showCheckboxDialog(String title, String message, String checkBox, boolean isChecked,
                            ButtonParams.OnDialogButtonClick listener);

    void showBaseDialog(String title, String message, ButtonParams.OnDialogButtonClick confirmListener);

    /**
     * Overload of the three-argument dialog above that adds a cancel button label and a separate
     * cancel listener.
     */
    void showBaseDialog(String title, String message,
                        ButtonParams.OnDialogButtonClick confirmListener,
                        String cancelContent,
                        ButtonParams.OnDialogButtonClick cancelListener);

    void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick listener,
                                  boolean isCancelable,
                                  String title,
                                  boolean checkBoxVisible);

    void updateParticipantSpeaker(List<ConfSpeaker> confSpeakers);

    void removeMemberFromView(AttendeeInfo attendeeInfo);
}
