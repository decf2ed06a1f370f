/*
 * Records screen-share telemetry through the foundation UT handle, tagging each event with the
 * current meeting's conference id. Every public method first checks that a UT handle exists, then
 * sends a share state type code, a result flag and an error code. When no handle is registered,
 * the event is dropped without notice.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.MeetingInfo;

public class ConfShareUtHelper {

    public static void addRecvShareDataSuccessTrack() {
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(getConfId(),
                    DataConfConstant.DataConfStateType.HWM_RECEIVE_SCREEN_SHARE.getTypeCode(), 0, 0);
        }
    }

    public static void addStartShareScreenFailedTrack(int errorCode) {
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(getConfId(),
                    DataConfConstant.DataConfStateType.HWM_START_SCREEN_SHARE.getTypeCode(), 1, errorCode);
        }
    }

    public static void addStartShareScreenSuccessTrack() {
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(getConfId(),
                    DataConfConstant.DataConfStateType.HWM_START_SCREEN_SHARE.getTypeCode(), 0, 0);
        }
    }

    private static String getConfId() {
        // Falls back to an empty string when the native SDK reports no meeting info.
        String confId = "";
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            confId = meetingInfo.getConfId();
        }
        return confId;
    }
}
