/*
 * Handles the reply to a request to become chairman: a failure goes to the helper's
 * handleRequestChairmanFailed, and a success shows a toast on the in-meeting view.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

class ConfHelperImpl$11 implements SdkCallback<Void> {
    final ConfHelperImpl confHelper;

    ConfHelperImpl$11(ConfHelperImpl confHelperImpl) {
        this.confHelper = confHelperImpl;
    }

    public void onFailed(SDKERR sdkerr) {
        this.confHelper.handleRequestChairmanFailed(sdkerr);
    }

    public void onSuccess(Void v) {
        // The view can be null, and then a success shows nothing.
        if (this.confHelper.mInMeetingView != null) {
            this.confHelper.mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_request_chairman_success), 2000, 17);
        }
    }
}
