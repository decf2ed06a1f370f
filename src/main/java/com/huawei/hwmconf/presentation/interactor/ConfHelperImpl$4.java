/*
 * Task that, in an audio-only meeting, writes an "in meeting" label followed by the formatted
 * elapsed time into the in-meeting view.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.MeetingInfo;

class ConfHelperImpl$4 implements Runnable {
    final ConfHelperImpl confHelper;

    ConfHelperImpl$4(ConfHelperImpl confHelperImpl) {
        this.confHelper = confHelperImpl;
    }

    public void run() {
        boolean isVideoConf;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // With no meeting info the meeting counts as video, so nothing is written.
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        } else {
            isVideoConf = true;
        }
        // A start time of 0 counts as not started and is skipped. Elapsed seconds are the current
        // clock minus the start time, divided by 1000; for example, a start 90,000 ms ago gives
        // 90.
        if (this.confHelper.mInMeetingView != null && !isVideoConf && ConfUIConfig.getInstance().getStartTime() != 0) {
            this.confHelper.mInMeetingView.setAudioConfDesc(Utils.getResContext().getString(R.string.hwmconf_is_on_meeting) + " " + BaseDateUtil.formatTimeFString((System.currentTimeMillis() - ConfUIConfig.getInstance().getStartTime()) / 1000));
        }
    }
}
