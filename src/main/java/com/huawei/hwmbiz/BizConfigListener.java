/*
 * Passes changes in the permission to send booking SMS straight to the configured
 * BizNotificationHandler, ignoring them when no configuration or handler is set.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmbiz.setting.api.ConfigListener;

public class BizConfigListener implements ConfigListener {
    @Override
    public void onSmsPermissionChanged(boolean hasPermission) {
        if(HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onBookConfSmsPermissionChanged(hasPermission);
    }
}
