/*
 * Relays the conference-ended notification to the SDK config's notify handler as a
 * ConfEndedReason.
 */
package com.huawei.cloudlink.bridge;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmconf.sdk.dependency.ConfEndedReason;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

public class ConfEndedNotifier extends ConfMgrNotifyCallback {
    @Override
    public void onConfEndedNotify(SDKERR sdkerr, String desc, ConfEndInfo confEndInfo) {
        if (HWMSdk.getSdkConfig() != null && HWMSdk.getSdkConfig().getNotifyHandler() != null) {
            // The reason passed on is built from the error code by ConfEndedReason.buildReason.
            HWMSdk.getSdkConfig().getNotifyHandler().onConfEnded(ConfEndedReason.buildReason(sdkerr));
        }
    }
}
