/*
 * Lets the user invite more people into the current conference. The current attendee list is read
 * from the conference state API, converted to models and handed to the add-attendees handler from
 * ConfUI. When that handler reports a selection, entries already in the conference are dropped and
 * the rest go to the conference control API's addAttendee, whose failures appear as centred
 * toasts. If the handler is an AddOtherServerAttendeesHandle, it is asked to check attendees after
 * the request is sent. All members are static and keep no state between calls.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.AddOtherServerAttendeesHandle;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.List;

public class ParticipantAddHelper {
    private static final String TAG = ParticipantAddHelper.class.getSimpleName();

    /**
     * A null attendee list from the SDK is treated as empty, so the add page still opens, just
     * with no existing attendees.
     */
    public static void goRouteAddAttendeesPage(Activity currentActivity) {
        List<AttendeeInfo> attendeeInfos = new ArrayList<AttendeeInfo>();
        List<AttendeeInfo> attendeeSet = NativeSDK.getConfStateApi().getAttendeeList();
        attendeeInfos.addAll(attendeeSet == null ? new ArrayList<>() : attendeeSet);
        List<AttendeeModel> attendeeModels = new ArrayList<AttendeeModel>();
        AttendeeModel attendeeModel;
        for (int i = 0; i < attendeeInfos.size(); i++) {
            attendeeModel = AttendeeModel.transform(attendeeInfos.get(i));
            attendeeModels.add(attendeeModel);
        }
        doAddAttendees(attendeeInfos, attendeeModels, currentActivity);
    }

    /**
     * The raw attendeeInfos list is kept alongside the models so the success callback can compare
     * the returned selection against who is already in the conference.
     */
    private static void doAddAttendees(List<AttendeeInfo> attendeeInfos,
        List<AttendeeModel> attendeeModels, Activity currentActivity) {
        ConfUI.getInstance().getAddAttendees().doAddAttendees(currentActivity, attendeeModels,
            "", false, new HwmCallback<List<AttendeeModel>>() {
                @Override
                public void onSuccess(List<AttendeeModel> attendeeModelList) {
                    // For each existing attendee, the first selected entry that matches is
                    // removed; a match is the same number, or a non-empty account id equal to the
                    // attendee's user id. The break stops after one removal, so a person selected
                    // twice keeps one copy. Example: existing numbers A and B with selection A, C
                    // gives a request for C alone.
                    List<AttendeeBaseInfo> ckAttendees = AttendeeModel.transform(attendeeModelList);
                    for (int i = 0; i < attendeeInfos.size(); i++) {
                        for (int j = 0; j < ckAttendees.size(); j++) {
                            if (attendeeInfos.get(i).getNumber().equals(ckAttendees.get(j).getNumber())
                                || (!TextUtils.isEmpty(ckAttendees.get(j).getAccountId())
                                && ckAttendees.get(j).getAccountId().equals(attendeeInfos.get(i).getUserId()))) {
                                ckAttendees.remove(j);
                                break;
                            }
                        }
                    }
                    // The filtered list is sent even when it ends up empty, and the other-server
                    // check runs right after, without waiting for the SDK result.
                    ParticipantAddHelper.addAttendees(ckAttendees);
                    if (ConfUI.getInstance().getAddAttendees() instanceof AddOtherServerAttendeesHandle) {
                        AddOtherServerAttendeesHandle addOtherServerAttendeesHandle
                            = (AddOtherServerAttendeesHandle) ConfUI.getInstance().getAddAttendees();
                        addOtherServerAttendeesHandle.checkAttendees();
                    }
                }

                @Override
                public void onFailed(int retCode, String description) {
                }
            });
    }

    /**
     * The size field is set from the same list passed as attendees, so the two agree.
     */
    private static void addAttendees(List<AttendeeBaseInfo> attendeeBaseInfos) {
        AddAttendeeList addAttendeeSet = new AddAttendeeList();
        addAttendeeSet.setAttendeeSize(attendeeBaseInfos.size());
        addAttendeeSet.setAttendees(attendeeBaseInfos);
        NativeSDK.getConfCtrlApi().addAttendee(addAttendeeSet, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "addAttendee onFailed");
                // A timeout gets a fixed retry hint, built by inserting the invite button label
                // into the timeout template. Other errors use ErrorMessageFactory and show nothing
                // when it returns an empty message.
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String hint = String.format(Utils.getResContext()
                                    .getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_toolbar_btn_invite_str));
                    showToast(hint, 2000, Gravity.CENTER);
                } else {
                    String msg = ErrorMessageFactory.create(retCode);
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg, 2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onSuccess(Void obj) {
                HCLog.i(TAG, "addAttendee onSuccess");
            }
        });
    }

    /**
     * Builds the toast on the application context from Utils, not on an activity, so callers need
     * no activity reference.
     */
    private static void showToast(String msg, int time, int gravity) {
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(msg)
                .setmDuration(time)
                .setmGravity(gravity)
                .showToast();
    }
}
