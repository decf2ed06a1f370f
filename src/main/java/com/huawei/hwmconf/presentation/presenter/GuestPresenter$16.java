/*
 * Handles the result of a remove-attendee request made by GuestPresenter. Both outcomes log and
 * record a usage event tagged with the formatted attendee name and "success" or "fail". Only a
 * conference-control timeout also shows a centered two-second toast on the guest view, if one is
 * attached.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/*package*/ class GuestPresenter$16 implements SdkCallback<Void> {
    final GuestPresenter guestPresenter;
final AttendeeInfo attendeeInfo;

 GuestPresenter$16(GuestPresenter presenter, AttendeeInfo attendeeInfo) {
        this.guestPresenter = presenter;
        this.attendeeInfo = attendeeInfo;
    }

    @Override
    public void onFailed(SDKERR retCode) {
        HCLog.i(GuestPresenter.TAG, "removeAttendee result " + retCode);
        // attendeeInfo must be non-null, since its name is read on both the failure and success
        // paths.
        Foundation.getUTHandle().addUTRemoveAttendees(StringUtil.formatName(attendeeInfo.getName()), "fail");
        // 超时：请求超时， 踢人SDK需提示ui
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String hint = String.format(Utils.getResContext().getString(
                    R.string.hwmconf_remove_timeout));
            // The view may be detached by the time the SDK answers, so a null view drops the toast
            // silently.
            if(guestPresenter.mGuestView!=null)
            guestPresenter.mGuestView.showToast(hint, 2000, Gravity.CENTER);
        }
    }

    @Override
    public void onSuccess(Void empty) {
        HCLog.i(GuestPresenter.TAG, "removeAttendee onSuccess ");
        Foundation.getUTHandle().addUTRemoveAttendees(StringUtil.formatName(attendeeInfo.getName()), "success");
    }
}
