/*
 * Declares the participant list screen's controls on top of the in-meeting base: add-attendee,
 * share and speaker-area visibility, bottom tips, a checkbox dialog, a bottom sheet of actions and
 * navigation to a QR code page. getParticipantActivity hands the caller the hosting Activity for
 * work that needs one.
 */
package com.huawei.hwmconf.presentation.view;

import android.app.Activity;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

public interface ParticipantView extends InMeetingBaseView {
    void setBottomTipsParams(String str, int backgroundColor, int duration);

    void setAddAttendeesBtnVisibility(int visibility);

    void leaveParticipantActivity(boolean callHide);

    void showCheckboxDialog(String title, String content,
                            boolean checkboxDefault,
                            ButtonParams.OnDialogButtonClick listener);

    void updateParticipantSpeaker(List<ConfSpeaker> confSpeakers);

    void setShareBtnVisibility(int visibility);

    /**
     * Unlike GuestView's version, this bottom sheet takes no attendee and reports through
     * PopupWindowItemCallBack.
     */
    void showParticipantBottomSheet(List<PopWindowItem> popWindowItems, String checkBoxText,
                                    PopupWindowItemCallBack callBack);

    Activity getParticipantActivity();

    void goRouteQRCodeActivity(String content);

    void setSpeakerAreaVisibility(int visibility);
}
