/*
 * Joins and leaves the data conference used for screen sharing. Joining needs screen sharing
 * enabled in TupConfig and a non-null parameter object, and then defers to DataConfManager.
 * Leaving stops any screen share, clears the joined flag and leaves the conference, in that order,
 * with no configuration gate. The string overload leaves only when its JSON has isEnterWaitingRoom
 * set to true. setLocalIp passes the address to the media conference only when screen sharing is
 * enabled.
 */
package com.huawei.hwmsdk.common;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.media.data.Conference;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConfHelper {

    private static final String TAG = DataConfHelper.class.getSimpleName();

    public static void joinDataConf(JoinShareConfParamInfo joinShareConfParamInfo) {
        if (!TupConfig.isNeedScreenShare()) {
            HCLog.i(TAG, " no need join data conf ");
            return;
        }
        if (joinShareConfParamInfo == null) {
            HCLog.i(TAG, " joinShareConfParamInfo is null ");
            return;
        }
        HCLog.i(TAG, " enter joinDataConf");
        DataConfManager.getIns().startJoinDataConf(joinShareConfParamInfo);
    }

    /**
     * Runs even when screen sharing is disabled, unlike joinDataConf and setLocalIp.
     */
    public static void leaveDataConf() {
        HCLog.i(TAG, " enter leaveDataConf");
        ScreenShareManager.getInstance().stopShareScreen(DataConfConstant.ChangeShareScreenEvent.TYPE_STOP, false);
        DataConfManager.getIns().setDataConfJoined(false);
        DataConfManager.getIns().leaveDataConference();
    }

    public static void leaveDataConf(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            // A missing key reads as false, so JSON without it leaves the conference untouched.
            // JSON that cannot be parsed is only logged.
            boolean isEnterWaitingRoom = jsonObject.optBoolean("isEnterWaitingRoom");
            if (isEnterWaitingRoom) {
                leaveDataConf();
            }
        } catch (JSONException e) {
            HCLog.e(TAG, " error: " + e.toString());
        }
    }

    public static void setLocalIp(String ip) {
        if (!TupConfig.isNeedScreenShare()) {
            HCLog.i(TAG, "fail to setLocal IP since isNeedScreenShare is false");
            return;
        }
        HCLog.i(TAG, " setLocalIp to data conf ");
        Conference.getInstance().SetLocalIp(ip);
    }
}
