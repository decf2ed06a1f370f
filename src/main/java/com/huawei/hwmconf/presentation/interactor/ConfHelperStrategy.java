/*
 * Single hook deciding what the in-meeting view shows when the user leaves a conference.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.view.InMeetingView;

public interface ConfHelperStrategy {
    void showWhenLeaveConf(InMeetingView inMeetingView, ConfHelperImpl confHelperImpl);
}
