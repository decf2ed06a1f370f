/*
 * Keeps the in-meeting screen in step with the waiting room. A conference-state callback,
 * registered by addListener and removed by removeListener, forwards each waiting-list change to
 * handleWaitingListChanged. That method refreshes the participant-menu badge and shows a top
 * dialog that names a single waiter or counts several. The dialog's buttons open the participants
 * page, admit the waiter through the conference control API, or turn further notices off; a
 * main-looper handler hides the dialog five seconds after the latest show. returnConfInitData
 * replays the current waiting list once when ConfUIConfig asks for it.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;

import java.util.List;

public class WaitingRoomHelperImpl implements WaitingRoomHelper {
    private static final String TAG = WaitingRoomHelperImpl.class.getSimpleName();

    /**
     * This is the only message code for topDialogHandler; it is always cancelled before being
     * scheduled, so at most one hide is pending.
     */
    private static final int MESSAGE_HIDE_TOP_DIALOG = 0;

    private InMeetingView mInMeetingView;

    /**
     * addListener and removeListener pass this same instance, so removal matches the registered
     * callback.
     */
    ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onWaitingListChanged(AttendeeList waitingInfo) {
            handleWaitingListChanged(waitingInfo);
        }
    };

    /**
     * Bound to the main looper, so the dialog hide runs on the UI thread whichever thread
     * scheduled it.
     */
    private Handler topDialogHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_HIDE_TOP_DIALOG:
                    if (mInMeetingView != null) {
                        mInMeetingView.hideInMeetingTopDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public WaitingRoomHelperImpl(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    @Override
    public void returnConfInitData() {
        updateWaitingCountView();
        List<AttendeeInfo> attendeeInfos = NativeSDK.getConfStateApi().getWaitingList();
        if (ConfUIConfig.getInstance().isNeedShowWaitingDialog() && attendeeInfos != null) {
            HCLog.i(TAG, "returnConfInitData show waiting dialog");
            AttendeeList waitingInfos = new AttendeeList().setAttendeeInfos(attendeeInfos).setAttendeeSize(attendeeInfos.size());
            handleWaitingListChanged(waitingInfos);

            // The flag is cleared only after a non-null list was handled, so the startup notice
            // appears once; with a null list the request stays pending for the next call.
            ConfUIConfig.getInstance().setNeedShowWaitingDialog(false);
        }
    }

    @Override
    public void addListener() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void removeListener() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void updateWaitingCountView() {
        // Without a participant menu there is no badge to update, so the view is left untouched.
        if (!ConfToolbar.isHasParticipantMenu()) {
            HCLog.i(TAG, " no ParticipantMenu");
            return;
        }
        List<AttendeeInfo> waitingList = NativeSDK.getConfStateApi().getWaitingList();
        if (waitingList == null) {
            HCLog.i(TAG, " updateWaitingCountView waitingList is null!");
            return;
        }

        int waitingRoomCount = waitingList.size();
        String waitingCountStr = "";
        // Badge text: 0 gives empty text, 1 to 99 show the count, and larger counts are capped,
        // e.g. 150 gives "99+".
        if (waitingRoomCount <= 99 && waitingRoomCount > 0) {
            waitingCountStr = String.valueOf(waitingRoomCount);
        } else if (waitingRoomCount > 99) {
            waitingCountStr = "99+";
        }
        mInMeetingView.setAttendeeMenuBadgeText(waitingCountStr);
    }

    @Override
    public void handleWaitingListChanged(AttendeeList waitingInfo) {
        HCLog.i(TAG, " handleWaitingListChanged start.  waitingInfo size = " + waitingInfo.getAttendeeSize()
                + ", isNoMoreNotify = " + ConfUIConfig.getInstance().isDontShowTopDialog());
        updateWaitingCountView();
        // The notice needs at least one waiter, the don't-show flag off and a participant menu.
        // Otherwise any visible top dialog is hidden, so a stale notice does not outlive the list.
        if (waitingInfo.getAttendeeSize() > 0 && !ConfUIConfig.getInstance().isDontShowTopDialog() && ConfToolbar.isHasParticipantMenu()) {
            String showText;
            String btnOneText;
            String btnTwoText;
            // With one waiter the buttons are view and admit; with several they are
            // don't-show-again and view. The click handlers below branch on the same size so
            // actions match these labels.
            if (waitingInfo.getAttendeeSize() == 1) {
                // 有一个人正在等待进入会议，单击“查看”可跳转到“与会者”页面，把等待人“允许进入会议”。
                String name = ParticipantFilterUtil.processAttendeeName(
                        waitingInfo.getAttendeeInfos().get(0).getName());
                showText = String.format(Utils.getResContext()
                        .getString(R.string.hwmconf_waiting_room_placeholder_is_in_waiting_room), name);
                btnOneText = Utils.getResContext().getString(R.string.hwmconf_waiting_room_view);
                btnTwoText = Utils.getResContext().getString(R.string.hwmconf_waiting_room_admit);
            } else {
                // 有多个人正在等待进入会议，单击“查看”可跳转到“与会者”页面。
                showText = String.format(Utils.getResContext()
                        .getString(R.string.hwmconf_waiting_room_placeholder_people_are_in_waiting_room), waitingInfo.getAttendeeSize());
                btnOneText = Utils.getResContext().getString(R.string.hwmconf_waiting_room_dont_show_again);
                btnTwoText = Utils.getResContext().getString(R.string.hwmconf_waiting_room_view);
            }

            HCLog.i(TAG, " handleWaitingListChanged.  showText = " + showText);
            mInMeetingView.showInMeetingTopDialog(showText, btnOneText,
                (Dialog dialog, Button view, int buttonId) -> {
                    // The lambdas capture waitingInfo, so a click acts on the list as it was when
                    // this dialog was built, not on later changes. Each click also hides the
                    // dialog.
                    if (waitingInfo.getAttendeeSize() == 1) {
                        if (mInMeetingView != null) {
                            mInMeetingView.goRouteParticipantActivity();
                        }
                        Foundation.getUTHandle().addUTUiUserClick(
                                "InMeeting", "check_waiting_room", null);
                    } else {
                        // Setting this flag stops every later notice in handleWaitingListChanged;
                        // only the badge keeps updating.
                        ConfUIConfig.getInstance().setDontShowTopDialog(true);
                        Foundation.getUTHandle().addUTUiUserClick(
                                "InMeeting", "no_more_reminder", null);
                    }
                    mInMeetingView.hideInMeetingTopDialog();
                }, btnTwoText, (Dialog dialog, Button view, int buttonId) -> {
                    if (waitingInfo.getAttendeeSize() == 1) {
                        allowWaitingEnter(waitingInfo.getAttendeeInfos().get(0).getUserId());
                        Foundation.getUTHandle().addUTUiUserClick(
                                "InMeeting", "admit", null);
                    } else {
                        if (mInMeetingView != null) {
                            mInMeetingView.goRouteParticipantActivity();
                        }
                        Foundation.getUTHandle().addUTUiUserClick(
                                "InMeeting", "check_waiting_room", null);
                    }
                    mInMeetingView.hideInMeetingTopDialog();
                });

            if (null != topDialogHandler) {
                // Removing any pending hide before scheduling restarts the five-second timer, so a
                // notice shown soon after another is not hidden early by the older message.
                topDialogHandler.removeMessages(MESSAGE_HIDE_TOP_DIALOG);
                topDialogHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_TOP_DIALOG, 5 * 1000);
            }
        } else {
            HCLog.i(TAG, " handleWaitingListChanged list size is empty or isNoMoreNotify = true! or no ParticipantMenu");
            if (mInMeetingView != null) {
                mInMeetingView.hideInMeetingTopDialog();
            }
        }
    }

    /**
     * On failure, a timeout or an empty ErrorMessageFactory message falls back to a generic
     * admit-failed text, shown as a two-second centred toast on the meeting view.
     */
    private void allowWaitingEnter(int attendeeId) {
        HCLog.i(TAG, "allowWaitingEnter start. userId = " + attendeeId);
        NativeSDK.getConfCtrlApi().allowWaitingAttendeeEnter(attendeeId,
            new SdkCallback<Void>() {

                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, "allowWaitingEnter onSuccess.");
                }

                @Override
                public void onFailed(SDKERR retCode) {
                    HCLog.i(TAG, "allowWaitingEnter onFailed. retCode = " + retCode);
                    String msg = ErrorMessageFactory.create(retCode);
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(msg)) {
                        msg = Utils.getResContext().getString(R.string.hwmconf_waiting_room_fail_to_admit_guest);
                    }
                    if (mInMeetingView != null) {
                        mInMeetingView.showToast(msg, 2000, Gravity.CENTER);
                    }
                }
            });
    }
}
