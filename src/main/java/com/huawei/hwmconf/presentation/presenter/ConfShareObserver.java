/*
 * Bridges screen-share notifications from a public and a private SDK callback to event-bus events,
 * conference data notices and toasts. The single instance registers both callback objects when it
 * is constructed, so getInstance must be called once before any share notification reaches the UI.
 * Watching-state changes become DataShareState or leave events, connection changes become a data
 * notice or a poor-network toast, and the sharer's name is stored in the shared UI config and
 * posted.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.DataconfLeaveWhenRecvingEvent;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.greenrobot.eventbus.EventBus;

public class ConfShareObserver {
    private static final String TAG = ConfShareObserver.class.getSimpleName();

    /**
     * Field initializers run before the constructor body, so both callback fields are already set
     * when init registers them.
     */
    private ConfShareObserver() {
        init();
    }

    public static ConfShareObserver getInstance() {
        return ConfShareObserver.ConfShareObserverHolder.instance;
    }

    private void init() {
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mConfShareNotifyCallback);
        PrivateNativeSDK.getPrivateConfShareApi().addPrivateConfShareNotifyCallback(mPrivateConfShareNotifyCallback);
    }

    /**
     * START, RECV and STOP each post the matching DataShareState, and RECV also records a
     * receive-success track first. ERROR posts a leave event with true, and any other status is
     * only logged.
     */
    private final ConfShareNotifyCallback mConfShareNotifyCallback = new ConfShareNotifyCallback() {

        @Override
        public void onWatchingShareStatusChanged(ShareWatchingStatus status) {
            if (status == ShareWatchingStatus.SHARE_WATCHING_STATUS_START) {
                EventBus.getDefault().post(new DataShareState(DataShareState.State.START));
            } else if (status == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
                ConfShareUtHelper.addRecvShareDataSuccessTrack();
                EventBus.getDefault().post(new DataShareState(DataShareState.State.RECV));
            } else if (status == ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
                EventBus.getDefault().post(new DataShareState(DataShareState.State.STOP));
            } else if (status == ShareWatchingStatus.SHARE_WATCHING_STATUS_ERROR) {
                EventBus.getDefault().post(new DataconfLeaveWhenRecvingEvent(true));
            } else {
                HCLog.w(TAG, " onShareReceivingStateChanged do nothing ");
            }
        }

        @Override
        public void onShareConnectStatusChanged(ShareConnectStatus state) {
            HCLog.i(TAG, " onShareConnectStatusChanged state: " + state);
            // Success notifies listeners that the sharing component is loaded. Failure shows a
            // toast only while this device is screen sharing, and the toast is posted to the
            // global handler rather than shown on the callback's thread.
            if (state == ShareConnectStatus.SHARE_CONNECTED_SUCCESS) {
                ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_DATA_AS_COMPONENT_LOADED, null);
            } else if (state == ShareConnectStatus.SHARE_CONNECTED_FAILED
                    && ScreenShareManager.getInstance().isScreenSharing()) {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() ->
                        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                                .setmText(Utils.getResContext().getString(R.string.hwmconf_poor_network_connecting))
                                .setmDuration(5000).showToast());
            }
        }

        @Override
        public void onSharingUserInfoChanged(AttendeeInfo shareUser) {
            // A null sharer is logged and ignored, so the stored share name and listeners keep the
            // previous sharer.
            if (shareUser == null) {
                HCLog.e(TAG, " onShareUserChanged shareUser is null ");
                return;
            }
            HCLog.i(TAG, " onShareUserChanged start, userId : " + shareUser.getUserId() + ",userName : "
                    + StringUtil.formatName(shareUser.getName()));
            ConfUIConfig.getInstance().setShareName(shareUser.getName());
            EventBus.getDefault().post(new ShareNameState(shareUser.getUserId(), shareUser.getName()));
        }
    };

    private final PrivateConfShareNotifyCallback mPrivateConfShareNotifyCallback = new PrivateConfShareNotifyCallback() {

        // Annotation availability is only logged; no state or UI changes.
        @Override
        public void onAnnotationAvailableChanged(boolean available) {
            HCLog.i(TAG, " onAnnotStateChange canDoAnnotation: " + available);
        }

        @Override
        public void onReconnectTimeout() {
            // A reconnect timeout always gets a toast, posted to the global handler like the
            // connect-failure toast.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() ->
                    ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                            .setmText(Utils.getResContext().getString(R.string.hwmconf_poor_network_stop_share_rejoin_conf))
                            .setmDuration(5000).showToast());
        }
    };

    /**
     * Loaded on the first getInstance call, so construction and callback registration happen
     * lazily and once.
     */
    private static class ConfShareObserverHolder {
        private static ConfShareObserver instance = new ConfShareObserver();
    }
}
