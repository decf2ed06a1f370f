/*
 * Handles the mute-all request, the counterpart of the cancel-mute-all callback. A timeout fills
 * the retry template with the mute-all action name, success shows the all-muted host message, and
 * other failures stay silent.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/*package*/ class GuestPresenter$29 implements SdkCallback<Integer> {
    final GuestPresenter guestPresenter;
 GuestPresenter$29(GuestPresenter guestPresenter) {
        this.guestPresenter = guestPresenter;
    }

    @Override

    public void onFailed(SDKERR retCode) {
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String hint = String.format(Utils.getResContext().getString(
                    R.string.hwmconf_operation_time_out_try_again),
                    Utils.getResContext().getString(R.string.hwmconf_mute_all));
            if(guestPresenter.mGuestView!=null)
            guestPresenter.mGuestView.showToast(hint, 2000, Gravity.CENTER);
        }
    }

    @Override
    public void onSuccess(Integer integer) {
        // The Integer result is unused, and the toast is skipped when no view is attached.
        if(guestPresenter.mGuestView!=null)
        guestPresenter.mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_all_mute_host_toast), 2000, Gravity.CENTER);
    }
}
