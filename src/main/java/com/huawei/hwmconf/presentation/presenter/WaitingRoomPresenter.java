/*
 * Chooses, when the waiting-room view is created, between showing the meeting's waiting-room web
 * page and the half-time page, based on conference state read through NativeSDK. The other
 * lifecycle callbacks only log, and showOrHideToolbar broadcasts a toolbar toggle through
 * ConfMsgHandler.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;
import android.view.View;

import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.view.WaitingRoomView;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.Locale;

public class WaitingRoomPresenter implements FragmentPresenter {

    private static final String TAG = GuestPresenter.class.getSimpleName();

    private static final String EN_SUFFIX = "&lang=en-US";

    private static final String ZH_SUFFIX = "&lang=zh-CN";

    /**
     * May be null; onCreateView checks it before touching the view.
     */
    private WaitingRoomView mWaitingRoomView;

    public WaitingRoomPresenter(WaitingRoomView view) {
        HCLog.i(TAG, " new " + this);
        this.mWaitingRoomView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate ");
    }

    @Override
    public void onCreateView() {
        HCLog.i(TAG, " onCreateView ");

        if (mWaitingRoomView == null) {
            HCLog.e(TAG, " onCreateView mWaitingRoomView is null ");
            return;
        }

        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isWebinarPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // When the audience may not join, the waiting-room URI is loaded with a language suffix:
        // only a locale equal to SIMPLIFIED_CHINESE gets zh-CN, and every other locale gets en-US.
        // Missing meeting info or URI loads an empty string with no suffix.
        if (!isAllowAudienceJoin) {
            String waitingRoomUri = "";
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null && meetingInfo.getWaitingRoomUri() != null) {
                waitingRoomUri = meetingInfo.getWaitingRoomUri();
                String suffix = EN_SUFFIX;
                if (Locale.SIMPLIFIED_CHINESE.equals(LanguageUtil.getSystemLocale(Utils.getResContext()))) {
                    suffix = ZH_SUFFIX;
                }
                waitingRoomUri = waitingRoomUri + suffix;
            }
            HCLog.i(TAG, " waitingRoomUri: " + StringUtil.formatString(waitingRoomUri));
            mWaitingRoomView.loadWaitingRoomPage(waitingRoomUri);

            mWaitingRoomView.setHalfTimePageVisibility(View.GONE);
        } else {
            // When the audience may join and the webinar is paused, the half-time page replaces
            // the waiting-room page; if it is not paused, neither visibility changes.
            if (isWebinarPaused) {
                mWaitingRoomView.setWaitingRoomPageVisibility(View.GONE);
                mWaitingRoomView.setHalfTimePageVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " onDestroy ");
    }

    @Override
    public void showOrHideToolbar() {
        // Sends the toggle with no payload; the observers registered for that key decide whether
        // to show or hide.
        ConfMsgHandler.getInstance().noticeDataChange
                (ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
    }

}
