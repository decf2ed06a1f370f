/*
 * Handles the result of renaming another attendee from InMeetingPresenter. It logs the outcome and
 * shows a centered two-second toast on the in-meeting view when one is attached.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/*package*/ class InMeetingPresenter$1 implements SdkCallback<Void> {
    final InMeetingPresenter inMeetingPresenter;
 InMeetingPresenter$1(InMeetingPresenter inMeetingPresenter) {
        this.inMeetingPresenter = inMeetingPresenter;
    }

    @Override
    public void onSuccess(Void result) {
        HCLog.i(InMeetingPresenter.TAG, " handleRenameAudience onSuccess ");
        String hint = Utils.getResContext().getString(R.string.hwmconf_change_other_nick_name_success);
        if(inMeetingPresenter.mInMeetingView!=null)
        inMeetingPresenter.mInMeetingView.showToast(hint, 2000, Gravity.CENTER);
    }

    @Override
    public void onFailed(SDKERR error) {
        HCLog.e(InMeetingPresenter.TAG, " handleRenameAudience onFailed retCode: " + error);
        String hint;
        // Maps failure codes to messages: a conference-control timeout gives the timed-out text,
        // and a guest without permission gives the rename-not-allowed text. Every other code,
        // including null, falls back to the generic failure text.
        if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            hint = Utils.getResContext().getString(R.string.hwmconf_change_nick_name_timed_out);
        } else if (error == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
            hint = Utils.getResContext().getString(R.string.hwmconf_not_allow_participant_rename);
        } else {
            hint = Utils.getResContext().getString(R.string.hwmconf_change_nick_name_failed);
        }
        if(inMeetingPresenter.mInMeetingView!=null)
        inMeetingPresenter.mInMeetingView.showToast(hint, 2000, Gravity.CENTER);
    }
}
