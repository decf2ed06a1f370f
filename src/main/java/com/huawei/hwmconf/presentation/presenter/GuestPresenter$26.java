/*
 * Reports the result of the cancel-mute-all request from GuestPresenter as a centered two-second
 * toast when a guest view is attached. Failures other than a conference-control timeout show
 * nothing.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/*package*/ class GuestPresenter$26 implements SdkCallback<Integer> {
    final GuestPresenter guestPresenter;
 GuestPresenter$26(GuestPresenter guestPresenter) {
        this.guestPresenter = guestPresenter;
    }

    @Override

    public void onFailed(SDKERR retCode) {
        // 超时：请求超时， 取消全员静音SDK需提示ui
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            // The generic time-out template is filled with the cancel-mute-all action name, so the
            // message tells the user which operation to retry.
            String hint = String.format(Utils.getResContext().getString(
                    R.string.hwmconf_operation_time_out_try_again),
                    Utils.getResContext().getString(R.string.hwmconf_cancel_mute_all));
            if(guestPresenter.mGuestView!=null)
            guestPresenter.mGuestView.showToast(hint, 2000, Gravity.CENTER);
        }
    }

    @Override
    public void onSuccess(Integer integer) {
        // When the conference invites attendees to open their mics and the SDK supports inviting,
        // the toast says a request was sent out instead of saying everyone was unmuted; the
        // Integer result is ignored.
        boolean canSendout = NativeSDK.getConfStateApi().getIsInviteOpenMic()
                && NativeSDK.getConfStateApi().getSupportInviteMic();
        HCLog.i(GuestPresenter.TAG, "muteAllAttendee onSuccess" + canSendout);
        if (guestPresenter.mGuestView!= null) {
            guestPresenter.mGuestView.showToast(canSendout
                            ? Utils.getResContext().getString(R.string.hwmconf_unmute_all_require_sendout)
                            : Utils.getResContext().getString(R.string.hwmconf_all_unmute_host_toast),
                    2000, Gravity.CENTER);
        }
    }
}
