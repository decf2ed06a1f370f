/*
 * Asks the SDK to show one remote participant in the large remote surface view. startWatchRequest
 * reads the broadcast and roll-call state from the conference state API and the watch-lock user
 * from ConfUIConfig. It picks a single target and passes a one-item list to generalWatch. A user
 * id of 0 is treated as no user for all three sources.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteViewWatchStrategy {
    private static final String TAG = RemoteViewWatchStrategy.class.getSimpleName();

    public static void startWatchRequest(GeneralWatchResolutionLevel resolutionLevel) {
        // Without the large surface view there is nothing to render into, so no watch request is
        // sent.
        if (null == RenderManager.getIns().getRemoteLargeSurfView()) {
            HCLog.e(TAG, "GeneralWatch startWatchRequest getRemoteLargeSurfView() == null");
            return;
        }

        // These defaults cover a missing BroadcastInfo or RollCallInfo: the flag stays false and
        // the id stays 0, so that source is skipped below.
        boolean isBroadcast = false;
        int broadcastUserId = 0;
        BroadcastInfo broadcastInfo = NativeSDK.getConfStateApi().getConfBroadcastInfo();
        if (null != broadcastInfo) {
            isBroadcast = broadcastInfo.getIsBroadcasting();
            broadcastUserId = broadcastInfo.getWatchUserId();
        }
        boolean isRollCalling = false;
        int rollCalledUserId = 0;
        RollCallInfo rollCallInfo = NativeSDK.getConfStateApi().getConfRollCallInfo();
        if (null != rollCallInfo) {
            isRollCalling = rollCallInfo.getIsRollCalling();
            rollCalledUserId = rollCallInfo.getWatchUserId();
        }

        int watchLockUserId = ConfUIConfig.getInstance().getWatchLockUserId();

        HCLog.i(TAG, " startWatchRequest WatchLockUserId:" + watchLockUserId
            + " isBroadcast:" + isBroadcast + " broadcastUserId: " + broadcastUserId
            + " isRollCalling:" + isRollCalling + " rollCalledUserId: " + rollCalledUserId);
        GeneralWatchItemParamEx item;
        List<GeneralWatchItemParamEx> generalWatchItemParams = new ArrayList<>();
        item = new GeneralWatchItemParamEx();
        item.setSurfaceView(RenderManager.getIns().getRemoteLargeSurfView());
        item.setResolutionLevel(resolutionLevel);
        // Precedence is watch lock, then broadcast, then roll call, then the loudest speaker.
        // Example: lock 0, broadcasting user 5 and roll-called user 7 gives SPECIFIED_SELECTION
        // for user 5. A broadcast flag with id 0 falls through to roll call.
        if (watchLockUserId != 0) {
            item.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            item.setUserId(watchLockUserId);
        } else if (isBroadcast && 0 != broadcastUserId) {
            item.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            item.setUserId(broadcastUserId);
        } else if (isRollCalling && 0 != rollCalledUserId) {
            item.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            item.setUserId(rollCalledUserId);
        } else {
            // In automatic mode the SDK picks the speaker, so the user id is cleared to 0.
            item.setWatchType(GeneralWatchType.AUTO_MAX_SPEAKER);
            item.setUserId(0);
        }
        HCLog.i(TAG, " startWatchRequest userId: " + item.getUserId()
            + " resolutionLevel: " + item.getResolutionLevel()
            + " watchType: " + item.getWatchType());

        generalWatchItemParams.add(item);
        NativeSDK.getConfCtrlApi().generalWatch(generalWatchItemParams);
    }
}
