/*
 * Handles an add-attendee request: a failure with any code is handed to
 * GuestPresenter.handleAddAttendeeFail, while success does nothing here.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/*package*/ class GuestPresenter$18 implements SdkCallback<Void> {
    final GuestPresenter guestPresenter;
 GuestPresenter$18(GuestPresenter guestPresenter) {
        this.guestPresenter = guestPresenter;
    }

    @Override

    public void onFailed(SDKERR retCode) {
         guestPresenter.handleAddAttendeeFail(retCode);
    }

    @Override
    public void onSuccess(Void empty) {
    }
}
