/*
 * Supplies the ID and display name of the channel used for relay notifications.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "INotificationChanelStrategy")
public interface INotificationChanelStrategy {

    /**
     * 构建接力渠道id
     * @return id
     */
    String buildChannelId();

    /**
     * 构建接力渠道名称
     * @return name
     */
    String buildChannelName();
}
