/*
 * Callback for accepting an incoming conference call. On failure it records a join-conference UT
 * event with the SDK error value and description. On success it hides the incoming page and stores
 * whether the call is video. It then shows the video view through the role strategy, or the audio
 * page for audio. Last, it shows the toolbar with its controls disabled, sets up the chat message
 * layout and lets the screen rotate with the sensor.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;

class ConfHelperImpl$7 implements SdkCallback<AcceptConfResultInfo> {
    final ConfHelperImpl confHelper;
    /**
     * Whether the call was accepted as video; copied into the helper's mIsVideoConf on success.
     */
    final boolean isVideo;

    ConfHelperImpl$7(ConfHelperImpl confHelperImpl, boolean isVideo) {
        this.confHelper = confHelperImpl;
        this.isVideo = isVideo;
    }

    public void onFailed(SDKERR sdkerr) {
        Foundation.getUTHandle().addUTCommonJoinConf("", 4, String.valueOf(sdkerr.getValue()), sdkerr.getDescription());
    }

    public void onSuccess(AcceptConfResultInfo acceptConfResultInfo) {
        HCLog.i(ConfHelperImpl.TAG, " acceptConf Success ");
        // Without an attached view, a success only logs, and no state, mIsVideoConf included, is
        // changed.
        if (this.confHelper.mInMeetingView != null) {
            // View.GONE hides the incoming-call page.
            this.confHelper.mInMeetingView.setIncomingPageVisibility(View.GONE);
            this.confHelper.mIsVideoConf = this.isVideo;
            if (this.isVideo) {
                // The strategy is chosen from the current self role: an audience member gets
                // AudienceStrategy and any other role gets AttendeeStrategy.
                ConfRoleStrategyFactory.getStrategy().switchVideoView(this.confHelper.mInMeetingView);
            } else {
                // Audio calls show the audio page, reload the toolbar and set
                // the speaker button from the current route.
                this.confHelper.mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
                this.confHelper.mInMeetingView.reloadToolbarMenu();
                this.confHelper.mInMeetingView.updateSpeakerBtn(NativeSDK.getDeviceMgrApi().getAudioRoute());
            }
            this.confHelper.mInMeetingView.setToolbarVisibility(View.VISIBLE);
            this.confHelper.mInMeetingView.setConfToolbarEnable(false);
            this.confHelper.mConfStateNotifyCallback.initChatMessageLayout();
            // SCREEN_ORIENTATION_SENSOR lets the screen follow the device sensor.
            this.confHelper.mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}
