/*
 * Supplies the resource ID of the small icon for relay notifications.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "INotificationStrategy")
public interface INotificationStrategy {

    /**
     * 构建接力通知标识
     * @return  resource id
     */
    int resSmallIcon();
}
