/*
 * Participant screen contract for webinars: callers set the title from an int resource id, update
 * separate audience and attendee counts, and show a popup built from ViewGroup rows that reports
 * through PopupWindowViewCallBack.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowViewCallBack;

import java.util.List;

public interface WebinarParticipantView extends InMeetingBaseView {

    void setAddAttendeesBtnVisibility(int visibility);

    void setNavigationBarTitle(int resId);

    void showMorePopupWindow(View anchorview, List<ViewGroup> popWindowItems, PopupWindowViewCallBack callBack);

    void leaveParticipantActivity(boolean needHideMore);

    void setBottomTipsParams(String str, int backgroundColor, int duration);

    void setShareBtnVisibility(int visibility);

    void updateAudienceCount(int audienceCount);

    void updateAttendeeCount(int attendeeCount);

    FrameLayout getLocalVideoHideView();
}
