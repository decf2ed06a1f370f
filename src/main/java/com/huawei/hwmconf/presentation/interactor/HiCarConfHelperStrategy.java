/*
 * Leave-conference prompt variant: shows a dialog whose confirm action leaves the conference
 * through the given ConfHelperImpl, then dismisses the dialog.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.sdk.util.Utils;

public class HiCarConfHelperStrategy implements ConfHelperStrategy {

    @Override
    public void showWhenLeaveConf(InMeetingView inMeetingView, ConfHelperImpl confHelperImpl) {
        inMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_dialog_leave_conf_str),
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, i) -> {
                    confHelperImpl.leaveConf();

                    dialog.dismiss();

                });
    }
}
