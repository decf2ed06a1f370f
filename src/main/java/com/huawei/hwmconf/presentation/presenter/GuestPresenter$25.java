/*
 * Handles a request to become chairman: a failure with any code goes to
 * GuestPresenter.handleRequestChairmanFailed, and success is only logged under the presenter's
 * tag.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/*package*/ class GuestPresenter$25 implements SdkCallback<Void> {
    final GuestPresenter guestPresenter;
 GuestPresenter$25(GuestPresenter guestPresenter) {
        this.guestPresenter = guestPresenter;
    }

    @Override

    public void onFailed(SDKERR retCode) {
        guestPresenter.handleRequestChairmanFailed(retCode);
    }

    @Override
    public void onSuccess(Void empty) {
        HCLog.i(GuestPresenter.TAG, "handleRequestChairman onSuccess.");
    }
}
