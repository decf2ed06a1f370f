/*
 * Reports AI record support to the BizNotificationHandler as 1 for supported or 0 for not, and
 * does nothing when no configuration or handler is set.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;

public class BizPrivateConfStateListener extends PrivateConfStateNotifyCallback {

    @Override
    public void onConfSupportAiRecordChanged(boolean supportAiRecord) {
        if(HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onAIConfRecordStateChanged(supportAiRecord? 1: 0);
    }

}
